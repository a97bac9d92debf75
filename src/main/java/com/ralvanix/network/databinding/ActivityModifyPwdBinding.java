/*
 * Gives typed access to the views of the activity_modify_pwd layout, so callers do not repeat id
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * each required child by id in a fixed order, then either builds the holder or throws a
 * NullPointerException that names the first id it could not find. Fields are final and set only by
 * the private constructor, so a holder exists only when every view was found.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class ActivityModifyPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout modifyPwdLayout;

  /**
   * Same object as the one getRoot returns; bind takes it by casting the passed view, not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout modifyPwdLayoutRoot;

  @NonNull
  public final ProgressBar modifyPwdProgressBar;

  @NonNull
  public final Toolbar modifyPwdToolbar;

  @NonNull
  public final AppCompatEditText tieNewPassword;

  private ActivityModifyPwdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modifyPwdLayout, @NonNull LinearLayout modifyPwdLayoutRoot,
      @NonNull ProgressBar modifyPwdProgressBar, @NonNull Toolbar modifyPwdToolbar,
      @NonNull AppCompatEditText tieNewPassword) {
    this.rootView = rootView;
    this.modifyPwdLayout = modifyPwdLayout;
    this.modifyPwdLayoutRoot = modifyPwdLayoutRoot;
    this.modifyPwdProgressBar = modifyPwdProgressBar;
    this.modifyPwdToolbar = modifyPwdToolbar;
    this.tieNewPassword = tieNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and that root is what bind needs. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared throw below. id is
    // assigned before every lookup, so after a break it still holds the id that was missing.
    missingId: {
      id = R.id.modify_pwd_layout;
      LinearLayout modifyPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyPwdLayout == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a missing modify_pwd_layout is reported before a
      // wrong root type could raise ClassCastException.
      LinearLayout modifyPwdLayoutRoot = (LinearLayout) rootView;
      id = R.id.modify_pwd_progressBar;
      ProgressBar modifyPwdProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (modifyPwdProgressBar == null) {
        break missingId;
      }

      id = R.id.modify_pwd_toolbar;
      Toolbar modifyPwdToolbar = ViewBindings.findChildViewById(rootView, id);
      if (modifyPwdToolbar == null) {
        break missingId;
      }

      id = R.id.tie_new_password;
      AppCompatEditText tieNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tieNewPassword == null) {
        break missingId;
      }

      return new ActivityModifyPwdBinding((LinearLayout) rootView, modifyPwdLayout,
          modifyPwdLayoutRoot, modifyPwdProgressBar, modifyPwdToolbar, tieNewPassword);
    }
    // Example: if only tie_new_password is absent, id still equals R.id.tie_new_password here. The
    // message then ends with that resource's full name, in package:id/tie_new_password form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
