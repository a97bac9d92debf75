/*
 * Binds the ad_dialog layout, a LinearLayout root holding two required ImageViews, into typed
 * fields. Both inflate overloads funnel into bind, which looks the two images up by id and throws
 * NullPointerException naming the first one not found.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView qrSaveImg;

  private AdDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImageView,
      @NonNull ImageView qrSaveImg) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.qrSaveImg = qrSaveImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for LayoutParams. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search. If qr_save_img is missing after closeImageView was found,
    // the break leaves id at qr_save_img, and that name goes into the message.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.qr_save_img;
      ImageView qrSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (qrSaveImg == null) {
        break missingId;
      }

      return new AdDialogBinding((LinearLayout) rootView, closeImageView, qrSaveImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
