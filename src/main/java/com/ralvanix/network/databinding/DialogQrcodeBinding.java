/*
 * Binds the dialog_qrcode layout, a FrameLayout root with two required ImageViews, into typed
 * fields. The inflate overloads create the views and pass them to bind, which returns the binding
 * only when both ids resolve and otherwise throws NullPointerException.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class DialogQrcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFullQrcode;

  /**
   * The view with id tv_close must be an ImageView or a subclass. Any other class fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final ImageView tvClose;

  private DialogQrcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFullQrcode,
      @NonNull ImageView tvClose) {
    this.rootView = rootView;
    this.ivFullQrcode = ivFullQrcode;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a true attachToParent requires a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.dialog_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_full_qrcode;
      ImageView ivFullQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivFullQrcode == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast requires the layout root to be
      // a FrameLayout.
      return new DialogQrcodeBinding((FrameLayout) rootView, ivFullQrcode, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
