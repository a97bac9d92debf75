/*
 * Holds typed references to the activity_upay layout: a button, an image, five text views, a
 * toolbar and the root RelativeLayout. inflate builds the view tree and hands it to bind. bind
 * resolves seven children by id and returns a binding only when all are found; otherwise it
 * throws, naming the first missing id. The root itself is exposed twice, through getRoot and
 * through uPayLayoutRoot.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class ActivityUpayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCheckPayment;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final RelativeLayout uPayLayoutRoot;

  /**
   * This is the androidx.appcompat Toolbar, so the view with id uPay_toolbar must be that class or
   * a subclass. A platform android.widget.Toolbar there fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar uPayToolbar;

  @NonNull
  public final TextView uPrice;

  private ActivityUpayBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCheckPayment,
      @NonNull ImageView ivQrcode, @NonNull TextView tvAddress, @NonNull TextView tvAddressLabel,
      @NonNull TextView tvCountdown, @NonNull RelativeLayout uPayLayoutRoot,
      @NonNull Toolbar uPayToolbar, @NonNull TextView uPrice) {
    this.rootView = rootView;
    this.btnCheckPayment = btnCheckPayment;
    this.ivQrcode = ivQrcode;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvCountdown = tvCountdown;
    this.uPayLayoutRoot = uPayLayoutRoot;
    this.uPayToolbar = uPayToolbar;
    this.uPrice = uPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is built without container LayoutParams and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for LayoutParams. A true
    // attachToParent with a null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_upay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id on the view
    // that was not found, and the exception below reports that one.
    missingId: {
      id = R.id.btn_check_payment;
      Button btnCheckPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPayment == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // No lookup here: the root view itself serves as uPayLayoutRoot, and findChildViewById only
      // searches the root's children and their descendants. So the same RelativeLayout is cast and
      // stored in both rootView and this field.
      RelativeLayout uPayLayoutRoot = (RelativeLayout) rootView;

      id = R.id.uPay_toolbar;
      Toolbar uPayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uPayToolbar == null) {
        break missingId;
      }

      id = R.id.u_price;
      TextView uPrice = ViewBindings.findChildViewById(rootView, id);
      if (uPrice == null) {
        break missingId;
      }

      return new ActivityUpayBinding((RelativeLayout) rootView, btnCheckPayment, ivQrcode,
          tvAddress, tvAddressLabel, tvCountdown, uPayLayoutRoot, uPayToolbar, uPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
