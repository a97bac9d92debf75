/*
 * Binds the user_login_layout view tree, rooted at a LinearLayout, to typed fields. These cover a
 * progress bar, a toolbar, the password and username text fields, two TextInputLayouts, two
 * further LinearLayouts and one TextView. The inflate overloads inflate that layout and pass the
 * root to bind, which looks up all nine required children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The fields are final and set once in
 * the private constructor, so a successful bind yields references that never change for the life
 * of the binding.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class UserLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final Toolbar loginToolbar;

  /**
   * This field is declared as AppCompatEditText while the username field is a TextInputEditText,
   * so only AppCompatEditText members are available here without a cast.
   */
  @NonNull
  public final AppCompatEditText tieLoginPassword;

  @NonNull
  public final TextInputEditText tieLoginUsername;

  /**
   * This view is found by its own ID, separately from tieLoginUsername, so both IDs must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final TextInputLayout tilLoginName;

  @NonNull
  public final TextInputLayout tilLoginPassword;

  @NonNull
  public final LinearLayout userLgLayoutLoginButton;

  @NonNull
  public final LinearLayout userLoginNoUsername;

  @NonNull
  public final TextView userReLayoutLoginRegisterTv;

  private UserLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loginProgressBar, @NonNull Toolbar loginToolbar,
      @NonNull AppCompatEditText tieLoginPassword, @NonNull TextInputEditText tieLoginUsername,
      @NonNull TextInputLayout tilLoginName, @NonNull TextInputLayout tilLoginPassword,
      @NonNull LinearLayout userLgLayoutLoginButton, @NonNull LinearLayout userLoginNoUsername,
      @NonNull TextView userReLayoutLoginRegisterTv) {
    this.rootView = rootView;
    this.loginProgressBar = loginProgressBar;
    this.loginToolbar = loginToolbar;
    this.tieLoginPassword = tieLoginPassword;
    this.tieLoginUsername = tieLoginUsername;
    this.tilLoginName = tilLoginName;
    this.tilLoginPassword = tilLoginPassword;
    this.userLgLayoutLoginButton = userLgLayoutLoginButton;
    this.userLoginNoUsername = userLoginNoUsername;
    this.userReLayoutLoginRegisterTv = userReLayoutLoginRegisterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its ID.
    int id;
    // The nine lookups run in field order starting with login_progressBar. For example, if only
    // user_login_no_username is absent, the seven views before it are found and discarded and the
    // message ends with id/user_login_no_username.
    missingId: {
      id = R.id.login_progressBar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      Toolbar loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.tie_login_password;
      AppCompatEditText tieLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tieLoginPassword == null) {
        break missingId;
      }

      id = R.id.tie_login_username;
      TextInputEditText tieLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (tieLoginUsername == null) {
        break missingId;
      }

      id = R.id.til_login_name;
      TextInputLayout tilLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginName == null) {
        break missingId;
      }

      id = R.id.til_login_password;
      TextInputLayout tilLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginPassword == null) {
        break missingId;
      }

      id = R.id.user_lg_layout_login_button;
      LinearLayout userLgLayoutLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (userLgLayoutLoginButton == null) {
        break missingId;
      }

      id = R.id.user_login_no_username;
      LinearLayout userLoginNoUsername = ViewBindings.findChildViewById(rootView, id);
      if (userLoginNoUsername == null) {
        break missingId;
      }

      id = R.id.user_re_layout_login_register_tv;
      TextView userReLayoutLoginRegisterTv = ViewBindings.findChildViewById(rootView, id);
      if (userReLayoutLoginRegisterTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all nine lookups, so a wrongly typed root is only
      // detected once every child is present.
      return new UserLoginLayoutBinding((LinearLayout) rootView, loginProgressBar, loginToolbar,
          tieLoginPassword, tieLoginUsername, tilLoginName, tilLoginPassword, userLgLayoutLoginButton,
          userLoginNoUsername, userReLayoutLoginRegisterTv);
    }
    // getResourceName gives the package:type/entry form, so the message carries the full resource
    // name rather than the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
