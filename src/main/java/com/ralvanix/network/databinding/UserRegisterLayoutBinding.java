/*
 * Holds direct references to the views of the registration screen so callers don't have to look
 * each one up by ID. Both inflate overloads build the view tree from R.layout.user_register_layout
 * and hand its root to bind. bind looks up eight required children in a fixed order and builds the
 * binding only if every one is found. Otherwise it throws, naming the first ID it could not find.
 * The root must be a LinearLayout, because bind casts it to one, and all fields are final and set
 * once by the private constructor.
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

public final class UserRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar registerProgressBar;

  @NonNull
  public final Toolbar registerToolbar;

  @NonNull
  public final AppCompatEditText tieRegisterPassword;

  @NonNull
  public final TextInputEditText tieRegisterUsername;

  @NonNull
  public final TextInputLayout tilLoginName;

  @NonNull
  public final LinearLayout userReLayoutRegisterButton;

  @NonNull
  public final TextView userReLayoutRegisterLoginTv;

  @NonNull
  public final LinearLayout userRegisterLoginLayout;

  private UserRegisterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar registerProgressBar, @NonNull Toolbar registerToolbar,
      @NonNull AppCompatEditText tieRegisterPassword,
      @NonNull TextInputEditText tieRegisterUsername, @NonNull TextInputLayout tilLoginName,
      @NonNull LinearLayout userReLayoutRegisterButton,
      @NonNull TextView userReLayoutRegisterLoginTv,
      @NonNull LinearLayout userRegisterLoginLayout) {
    this.rootView = rootView;
    this.registerProgressBar = registerProgressBar;
    this.registerToolbar = registerToolbar;
    this.tieRegisterPassword = tieRegisterPassword;
    this.tieRegisterUsername = tieRegisterUsername;
    this.tilLoginName = tilLoginName;
    this.userReLayoutRegisterButton = userReLayoutRegisterButton;
    this.userReLayoutRegisterLoginTv = userReLayoutRegisterLoginTv;
    this.userRegisterLoginLayout = userRegisterLoginLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from a container are not applied and the root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, because LayoutInflater
    // returns the parent, not the layout's own root, when it attaches; bind needs the layout root
    // itself.
    View root = inflater.inflate(R.layout.user_register_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRegisterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: id is set before each lookup, so a break leaves id holding the ID of the
    // first missing view for the error message after the block.
    missingId: {
      id = R.id.register_progressBar;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the ID, which triggers the break.
      ProgressBar registerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (registerProgressBar == null) {
        break missingId;
      }

      id = R.id.register_toolbar;
      Toolbar registerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (registerToolbar == null) {
        break missingId;
      }

      id = R.id.tie_register_password;
      AppCompatEditText tieRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tieRegisterPassword == null) {
        break missingId;
      }

      id = R.id.tie_register_username;
      TextInputEditText tieRegisterUsername = ViewBindings.findChildViewById(rootView, id);
      if (tieRegisterUsername == null) {
        break missingId;
      }

      id = R.id.til_login_name;
      TextInputLayout tilLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginName == null) {
        break missingId;
      }

      id = R.id.user_re_layout_register_button;
      LinearLayout userReLayoutRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (userReLayoutRegisterButton == null) {
        break missingId;
      }

      id = R.id.user_re_layout_register_login_tv;
      TextView userReLayoutRegisterLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (userReLayoutRegisterLoginTv == null) {
        break missingId;
      }

      id = R.id.user_register_login_layout;
      LinearLayout userRegisterLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterLoginLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every constructor argument is non-null
      // as the field annotations require.
      return new UserRegisterLayoutBinding((LinearLayout) rootView, registerProgressBar,
          registerToolbar, tieRegisterPassword, tieRegisterUsername, tilLoginName,
          userReLayoutRegisterButton, userReLayoutRegisterLoginTv, userRegisterLoginLayout);
    }
    // Converts the numeric ID into its resource name, for example package:id/register_toolbar, so
    // the exception names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
