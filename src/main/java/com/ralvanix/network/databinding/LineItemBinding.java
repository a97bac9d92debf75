/*
 * Gives typed access to the line_item layout: a RelativeLayout root holding a card, a check box,
 * an image and a text view. inflate creates the views and passes the root to bind, which can also
 * take an existing root. bind resolves the four ids in order and either returns a binding with all
 * four set or throws a NullPointerException naming the first missing id.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class LineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView lineCard;

  @NonNull
  public final CheckBox lineCheck;

  @NonNull
  public final ImageView lineImg;

  @NonNull
  public final TextView lineName;

  /**
   * Kept private so every instance comes from bind with checked, non-null views.
   */
  private LineItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView lineCard,
      @NonNull CheckBox lineCheck, @NonNull ImageView lineImg, @NonNull TextView lineName) {
    this.rootView = rootView;
    this.lineCard = lineCard;
    this.lineCheck = lineCheck;
    this.lineImg = lineImg;
    this.lineName = lineName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Order matters only for the error: with line_card and line_check present but line_img and
    // line_name both absent, id is R.id.line_img when the break fires, so only that one is
    // reported.
    missingId: {
      id = R.id.line_card;
      CardView lineCard = ViewBindings.findChildViewById(rootView, id);
      if (lineCard == null) {
        break missingId;
      }

      id = R.id.line_check;
      CheckBox lineCheck = ViewBindings.findChildViewById(rootView, id);
      if (lineCheck == null) {
        break missingId;
      }

      id = R.id.line_img;
      ImageView lineImg = ViewBindings.findChildViewById(rootView, id);
      if (lineImg == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      // Throws a ClassCastException instead if the root is not a RelativeLayout.
      return new LineItemBinding((RelativeLayout) rootView, lineCard, lineCheck, lineImg, lineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
