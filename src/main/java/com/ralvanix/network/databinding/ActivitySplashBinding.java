/*
 * Holds typed references to the splash layout's root RelativeLayout and its three required
 * children: a ProgressBar, a LinearLayout and a TextView. Both inflate overloads end in bind,
 * which looks up each child by id and either returns a binding with every field set or throws, so
 * a returned instance never holds a null view.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressRegister;

  @NonNull
  public final LinearLayout splashUpdateLayout;

  @NonNull
  public final TextView tvRegisterProgressTip;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressRegister, @NonNull LinearLayout splashUpdateLayout,
      @NonNull TextView tvRegisterProgressTip) {
    this.rootView = rootView;
    this.progressRegister = progressRegister;
    this.splashUpdateLayout = splashUpdateLayout;
    this.tvRegisterProgressTip = tvRegisterProgressTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root, and the view
    // is attached separately below. Because of that, attachToParent true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still names the view that was missing. The
    // first missing view in this order is the one reported.
    missingId: {
      id = R.id.progress_register;
      ProgressBar progressRegister = ViewBindings.findChildViewById(rootView, id);
      if (progressRegister == null) {
        break missingId;
      }

      id = R.id.splash_update_layout;
      LinearLayout splashUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashUpdateLayout == null) {
        break missingId;
      }

      id = R.id.tv_register_progress_tip;
      TextView tvRegisterProgressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterProgressTip == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, progressRegister,
          splashUpdateLayout, tvRegisterProgressTip);
    }
    // Turns the int id into its full resource name, such as
    // com.ralvanix.network:id/progress_register, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
