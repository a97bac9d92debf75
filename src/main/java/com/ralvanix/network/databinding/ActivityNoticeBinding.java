/*
 * Gives typed access to the root, list and toolbar of the activity_notice layout. inflate builds
 * the tree and delegates to bind, which resolves the two required children, the list first. The
 * first child that is not found aborts binding with a NullPointerException naming its id.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noticeLayoutRoot;

  /**
   * Only the RecyclerView itself is exposed; its adapter and layout manager are left for the
   * caller to set.
   */
  @NonNull
  public final RecyclerView noticeRecyclerview;

  @NonNull
  public final Toolbar noticeToolbar;

  private ActivityNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noticeLayoutRoot, @NonNull RecyclerView noticeRecyclerview,
      @NonNull Toolbar noticeToolbar) {
    this.rootView = rootView;
    this.noticeLayoutRoot = noticeLayoutRoot;
    this.noticeRecyclerview = noticeRecyclerview;
    this.noticeToolbar = noticeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a LinearLayout fails at
      // once with ClassCastException.
      LinearLayout noticeLayoutRoot = (LinearLayout) rootView;
      id = R.id.notice_recyclerview;
      RecyclerView noticeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (noticeRecyclerview == null) {
        break missingId;
      }

      id = R.id.notice_toolbar;
      Toolbar noticeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noticeToolbar == null) {
        break missingId;
      }

      return new ActivityNoticeBinding((LinearLayout) rootView, noticeLayoutRoot,
          noticeRecyclerview, noticeToolbar);
    }
    // Example: if notice_recyclerview exists but notice_toolbar does not, the second break leaves
    // id at R.id.notice_toolbar, and getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
