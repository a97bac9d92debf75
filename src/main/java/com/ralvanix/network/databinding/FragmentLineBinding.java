/*
 * Inflates or wraps the fragment_line layout and returns typed references to its RecyclerView and
 * its loading LinearLayout. Both inflate overloads end in bind. bind looks each view up by id
 * under the root and throws a NullPointerException naming the first id it cannot find, so a
 * returned object always holds every view. getRoot returns the same RelativeLayout that bind was
 * given.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class FragmentLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lineRecyclerView;

  @NonNull
  public final LinearLayout serverLoadingLayout;

  /**
   * Private, so bind is the only way to build one, and bind passes only views it has checked are
   * non-null.
   */
  private FragmentLineBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lineRecyclerView, @NonNull LinearLayout serverLoadingLayout) {
    this.rootView = rootView;
    this.lineRecyclerView = lineRecyclerView;
    this.serverLoadingLayout = serverLoadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the next step, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.line_recyclerView;
      RecyclerView lineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lineRecyclerView == null) {
        break missingId;
      }

      id = R.id.server_loading_layout;
      LinearLayout serverLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverLoadingLayout == null) {
        break missingId;
      }

      return new FragmentLineBinding((RelativeLayout) rootView, lineRecyclerView,
          serverLoadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
