/*
 * Holds typed references to the views of the member_item layout. Both inflate overloads build the
 * view tree from that layout and pass its root to bind. bind looks up six required child views by
 * ID and throws with the missing ID's resource name if any is absent. The private constructor sets
 * every field once, so each returned instance has all references non-null.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class MemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardServiceItem;

  @NonNull
  public final TextView vipDiscount;

  @NonNull
  public final LinearLayout vipItemLayout;

  @NonNull
  public final TextView vipOriginalPrice;

  @NonNull
  public final TextView vipPrice;

  @NonNull
  public final TextView vipServiceType;

  private MemberItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardServiceItem,
      @NonNull TextView vipDiscount, @NonNull LinearLayout vipItemLayout,
      @NonNull TextView vipOriginalPrice, @NonNull TextView vipPrice,
      @NonNull TextView vipServiceType) {
    this.rootView = rootView;
    this.cardServiceItem = cardServiceItem;
    this.vipDiscount = vipDiscount;
    this.vipItemLayout = vipItemLayout;
    this.vipOriginalPrice = vipOriginalPrice;
    this.vipPrice = vipPrice;
    this.vipServiceType = vipServiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params. The
    // attach is done below by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its ID.
    int id;
    // id is set before each lookup so that after a break it still names the view that was not
    // found; if vip_discount is absent, the message ends with id/vip_discount.
    missingId: {
      id = R.id.card_service_item;
      CardView cardServiceItem = ViewBindings.findChildViewById(rootView, id);
      if (cardServiceItem == null) {
        break missingId;
      }

      id = R.id.vip_discount;
      TextView vipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (vipDiscount == null) {
        break missingId;
      }

      id = R.id.vip_item_layout;
      LinearLayout vipItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipItemLayout == null) {
        break missingId;
      }

      id = R.id.vip_original_price;
      TextView vipOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipOriginalPrice == null) {
        break missingId;
      }

      id = R.id.vip_price;
      TextView vipPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipPrice == null) {
        break missingId;
      }

      id = R.id.vip_service_type;
      TextView vipServiceType = ViewBindings.findChildViewById(rootView, id);
      if (vipServiceType == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new MemberItemBinding((LinearLayout) rootView, cardServiceItem, vipDiscount,
          vipItemLayout, vipOriginalPrice, vipPrice, vipServiceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
