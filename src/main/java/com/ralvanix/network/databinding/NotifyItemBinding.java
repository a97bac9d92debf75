/*
 * Binds the notify_item layout, whose root is a CardView, to typed fields for its two text views.
 * The inflate overloads inflate that layout and pass the root to bind. bind finds
 * tv_notify_content and then tv_time, and throws a NullPointerException naming the first one
 * missing.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class NotifyItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvNotifyContent;

  @NonNull
  public final TextView tvTime;

  private NotifyItemBinding(@NonNull CardView rootView, @NonNull TextView tvNotifyContent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvNotifyContent = tvNotifyContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to parent below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its ID.
    int id;
    // Lookup order decides which ID is reported: if both views are absent, only tv_notify_content
    // appears in the message.
    missingId: {
      id = R.id.tv_notify_content;
      TextView tvNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root of another type passes both lookups and then fails this cast with
      // ClassCastException.
      return new NotifyItemBinding((CardView) rootView, tvNotifyContent, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
