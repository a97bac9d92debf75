/*
 * Binds the custom_toast_view layout, whose root is a CardView with one required TextView below
 * it. bind either returns a binding holding both or throws NullPointerException when the text view
 * is absent.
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

public final class CustomToastViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView messageTextView;

  private CustomToastViewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastViewBinding bind(@NonNull View rootView) {
    // The root is cast instead of looked up because findChildViewById searches only below the
    // root. rootView and cardView end up as the same object, and a root that is not a CardView
    // throws ClassCastException here.
    CardView cardView = (CardView) rootView;

    int id = R.id.message_text_view;
    TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup the missing-view message is built inline, with no labeled block to
    // break out of.
    if (messageTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomToastViewBinding((CardView) rootView, cardView, messageTextView);
  }
}
