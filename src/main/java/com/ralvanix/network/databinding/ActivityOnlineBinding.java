/*
 * Gives typed access to the activity_online layout: root, toolbar, a Lottie loading animation and
 * a WebView. inflate builds the tree and passes the root to bind, which fetches toolbar, animation
 * and web view in that order. The first missing child stops binding with a NullPointerException
 * that names its id.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvanix.network.R;

public final class ActivityOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout onlineRoot;

  @NonNull
  public final Toolbar onlineToolbar;

  @NonNull
  public final LottieAnimationView serverLoading;

  /**
   * The WebView is returned as found; no settings or client are applied to it here.
   */
  @NonNull
  public final WebView webview;

  private ActivityOnlineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout onlineRoot,
      @NonNull Toolbar onlineToolbar, @NonNull LottieAnimationView serverLoading,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.onlineRoot = onlineRoot;
    this.onlineToolbar = onlineToolbar;
    this.serverLoading = serverLoading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only if asked, so the returned root is always
    // the inflated layout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // onlineRoot and the rootView field refer to the same cast object; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout onlineRoot = (LinearLayout) rootView;
      id = R.id.online_toolbar;
      Toolbar onlineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (onlineToolbar == null) {
        break missingId;
      }

      id = R.id.server_loading;
      // The found view is cast to the variable's type when assigned, so a view of another class
      // under this id raises ClassCastException instead of taking the missing-id path.
      LottieAnimationView serverLoading = ViewBindings.findChildViewById(rootView, id);
      if (serverLoading == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityOnlineBinding((LinearLayout) rootView, onlineRoot, onlineToolbar,
          serverLoading, webview);
    }
    // id holds whichever of online_toolbar, server_loading or webview failed last, so the message
    // names exactly that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
