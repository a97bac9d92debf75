/*
 * Gives typed access to the activity_select_app layout: a progress bar, a list, the root and a
 * toolbar. inflate builds the view tree and passes the root to bind. bind looks up
 * init_app_progressBar, recycler_view and select_app_toolbar in that order and stops at the first
 * one absent, throwing a NullPointerException with that id's resource name. Instances come only
 * from bind, through the private constructor.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class ActivitySelectAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; the progress bar's visibility is managed by the caller.
   */
  @NonNull
  public final ProgressBar initAppProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as getRoot returns, cast from the view given to bind.
   */
  @NonNull
  public final LinearLayout selectAppLayoutRoot;

  @NonNull
  public final Toolbar selectAppToolbar;

  private ActivitySelectAppBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar initAppProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout selectAppLayoutRoot, @NonNull Toolbar selectAppToolbar) {
    this.rootView = rootView;
    this.initAppProgressBar = initAppProgressBar;
    this.recyclerView = recyclerView;
    this.selectAppLayoutRoot = selectAppLayoutRoot;
    this.selectAppToolbar = selectAppToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout root, not parent, is what bind needs, hence attachToRoot false with an
    // optional manual addView.
    View root = inflater.inflate(R.layout.activity_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: the
      // progress bar is checked first.
      id = R.id.init_app_progressBar;
      ProgressBar initAppProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (initAppProgressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after two lookups succeed, so a missing progress bar or list is
      // reported ahead of a wrong root class.
      LinearLayout selectAppLayoutRoot = (LinearLayout) rootView;
      id = R.id.select_app_toolbar;
      Toolbar selectAppToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectAppToolbar == null) {
        break missingId;
      }

      return new ActivitySelectAppBinding((LinearLayout) rootView, initAppProgressBar, recyclerView,
          selectAppLayoutRoot, selectAppToolbar);
    }
    // Example: if recycler_view is missing, the second break fires with id equal to
    // R.id.recycler_view, and the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
