/*
 * Binds the pay_channel_list_layout view tree, rooted at a RelativeLayout, to typed fields for a
 * RecyclerView and a ScrollView. The inflate overloads inflate that layout and hand the root to
 * bind, which throws a NullPointerException with the resource name of the first required child it
 * cannot find. Unlike the child fields, layout2 is not looked up by ID but is the root itself.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class PayChannelListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RecyclerView recyclerPayChannelList;

  @NonNull
  public final ScrollView scrollView;

  private PayChannelListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout2, @NonNull RecyclerView recyclerPayChannelList,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.layout2 = layout2;
    this.recyclerPayChannelList = recyclerPayChannelList;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayChannelListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayChannelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only provides layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pay_channel_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayChannelListLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if both children exist.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.recycler_pay_channel_list;
      RecyclerView recyclerPayChannelList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayChannelList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new PayChannelListLayoutBinding((RelativeLayout) rootView, rootLayout,
          recyclerPayChannelList, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
