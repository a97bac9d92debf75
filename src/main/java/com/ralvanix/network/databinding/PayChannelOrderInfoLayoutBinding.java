/*
 * Binds the pay_channel_order_info_layout view tree, rooted at a LinearLayout, to four typed
 * TextView fields. Both inflate overloads inflate that layout and route the root through bind.
 * bind looks up text_extra_desc, text_original_price, text_pay_price and text_pay_type in that
 * order and stops at the first one missing. All fields are final and set once, so callers can use
 * them without null checks after a successful bind.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class PayChannelOrderInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textExtraDesc;

  @NonNull
  public final TextView textOriginalPrice;

  @NonNull
  public final TextView textPayPrice;

  @NonNull
  public final TextView textPayType;

  private PayChannelOrderInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textExtraDesc, @NonNull TextView textOriginalPrice,
      @NonNull TextView textPayPrice, @NonNull TextView textPayType) {
    this.rootView = rootView;
    this.textExtraDesc = textExtraDesc;
    this.textOriginalPrice = textOriginalPrice;
    this.textPayPrice = textPayPrice;
    this.textPayType = textPayType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayChannelOrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attach, so the root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayChannelOrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; with attachToParent true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.pay_channel_order_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayChannelOrderInfoLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its ID.
    int id;
    // After a break, id still holds the ID being looked up. For example, if only text_pay_price is
    // absent, the two earlier views are found and discarded and the message ends with
    // id/text_pay_price.
    missingId: {
      id = R.id.text_extra_desc;
      TextView textExtraDesc = ViewBindings.findChildViewById(rootView, id);
      if (textExtraDesc == null) {
        break missingId;
      }

      id = R.id.text_original_price;
      TextView textOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = R.id.text_pay_price;
      TextView textPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPayPrice == null) {
        break missingId;
      }

      id = R.id.text_pay_type;
      TextView textPayType = ViewBindings.findChildViewById(rootView, id);
      if (textPayType == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed.
      return new PayChannelOrderInfoLayoutBinding((LinearLayout) rootView, textExtraDesc,
          textOriginalPrice, textPayPrice, textPayType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
