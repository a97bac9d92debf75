/*
 * Binds the pay_type_item layout, rooted at a FrameLayout, to a RadioButton, an ImageView and a
 * TextView. The inflate overloads inflate that layout and pass the root to bind. bind finds each
 * child by ID and throws a NullPointerException carrying the resource name of the first one
 * missing.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class PayTypeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton cbChannelOption;

  @NonNull
  public final ImageView payImg;

  @NonNull
  public final TextView payTv;

  private PayTypeItemBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton cbChannelOption, @NonNull ImageView payImg, @NonNull TextView payTv) {
    this.rootView = rootView;
    this.cbChannelOption = cbChannelOption;
    this.payImg = payImg;
    this.payTv = payTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and addView below does it instead, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pay_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayTypeItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its ID.
    int id;
    // Lookups run cb_channel_option, pay_img, pay_tv. A break from any of them leaves id naming
    // that view, so the exception message ends with, for example, id/pay_img.
    missingId: {
      id = R.id.cb_channel_option;
      RadioButton cbChannelOption = ViewBindings.findChildViewById(rootView, id);
      if (cbChannelOption == null) {
        break missingId;
      }

      id = R.id.pay_img;
      ImageView payImg = ViewBindings.findChildViewById(rootView, id);
      if (payImg == null) {
        break missingId;
      }

      id = R.id.pay_tv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a root of another type fails here with
      // ClassCastException.
      return new PayTypeItemBinding((FrameLayout) rootView, cbChannelOption, payImg, payTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
