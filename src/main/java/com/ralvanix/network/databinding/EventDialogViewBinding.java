/*
 * Binds the event_dialog_view layout, a LinearLayout root with two Buttons, a CheckBox and two
 * TextViews, into typed fields. The inflate overloads create the tree and hand it to bind. bind
 * returns a binding only when all five children resolve, and otherwise throws NullPointerException
 * naming the first absent id.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class EventDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * The view with id cb_no_more_today must be a CheckBox or a subclass, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final CheckBox cbNoMoreToday;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private EventDialogViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull CheckBox cbNoMoreToday, @NonNull TextView content,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.cbNoMoreToday = cbNoMoreToday;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams, and attachment happens separately below. So a true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.event_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // btn_left, btn_right, content and title use the same R.id values as DialogViewBinding. Each
      // binding searches only below its own root, so the two dialogs do not pick up each other's
      // views.
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cb_no_more_today;
      CheckBox cbNoMoreToday = ViewBindings.findChildViewById(rootView, id);
      if (cbNoMoreToday == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new EventDialogViewBinding((LinearLayout) rootView, btnLeft, btnRight, cbNoMoreToday,
          content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
