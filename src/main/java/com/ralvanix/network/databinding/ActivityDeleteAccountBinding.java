/*
 * Binds the account-deletion layout to typed fields: inflate builds the view tree, and bind looks
 * up each required child by id and stores it in a final field of one holder. Lookup stops at the
 * first absent child and throws a NullPointerException naming that id's resource. The root is cast
 * to LinearLayout and serves as both the private root and the deleteLayoutRoot field.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteAccountLayout;

  @NonNull
  public final ProgressBar deleteAccountProgressBar;

  @NonNull
  public final Toolbar deleteAccountToolbar;

  @NonNull
  public final TextView deleteAccountTv;

  @NonNull
  public final LinearLayout deleteLayoutRoot;

  @NonNull
  public final AppCompatEditText verifyPassword;

  private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteAccountLayout, @NonNull ProgressBar deleteAccountProgressBar,
      @NonNull Toolbar deleteAccountToolbar, @NonNull TextView deleteAccountTv,
      @NonNull LinearLayout deleteLayoutRoot, @NonNull AppCompatEditText verifyPassword) {
    this.rootView = rootView;
    this.deleteAccountLayout = deleteAccountLayout;
    this.deleteAccountProgressBar = deleteAccountProgressBar;
    this.deleteAccountToolbar = deleteAccountToolbar;
    this.deleteAccountTv = deleteAccountTv;
    this.deleteLayoutRoot = deleteLayoutRoot;
    this.verifyPassword = verifyPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so bind gets the same input in either
    // mode. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: any null lookup breaks out to the throw below, and
    // reaching the return means every required view was found.
    missingId: {
      id = R.id.delete_account_layout;
      LinearLayout deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.delete_account_progressBar;
      ProgressBar deleteAccountProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountProgressBar == null) {
        break missingId;
      }

      id = R.id.delete_account_toolbar;
      Toolbar deleteAccountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountToolbar == null) {
        break missingId;
      }

      id = R.id.delete_account_tv;
      TextView deleteAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTv == null) {
        break missingId;
      }

      // There is no lookup here. The root is cast directly, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      LinearLayout deleteLayoutRoot = (LinearLayout) rootView;

      id = R.id.verify_password;
      AppCompatEditText verifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (verifyPassword == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((LinearLayout) rootView, deleteAccountLayout,
          deleteAccountProgressBar, deleteAccountToolbar, deleteAccountTv, deleteLayoutRoot,
          verifyPassword);
    }
    // For example, a layout lacking verify_password leaves id at R.id.verify_password, and the
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
