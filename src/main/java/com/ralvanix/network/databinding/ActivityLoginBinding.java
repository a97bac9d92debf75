/*
 * Binds the login screen layout, whose root LinearLayout holds two included sub-layouts, one for
 * login and one for registration. Each include is found by id and handed to its own binding class,
 * so the result nests those two bindings. A missing include raises the same missing-view
 * NullPointerException, naming its id.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragLoginRoot;

  @NonNull
  public final UserLoginLayoutBinding includeUserLogin;

  @NonNull
  public final UserRegisterLayoutBinding includeUserRegister;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragLoginRoot, @NonNull UserLoginLayoutBinding includeUserLogin,
      @NonNull UserRegisterLayoutBinding includeUserRegister) {
    this.rootView = rootView;
    this.fragLoginRoot = fragLoginRoot;
    this.includeUserLogin = includeUserLogin;
    this.includeUserRegister = includeUserRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fragLoginRoot and rootView end up as the same LinearLayout, obtained by cast rather than
      // by lookup.
      LinearLayout fragLoginRoot = (LinearLayout) rootView;

      id = R.id.include_user_login;
      View includeUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (includeUserLogin == null) {
        break missingId;
      }
      // The login include is bound before the register include is looked up, so
      // UserLoginLayoutBinding.bind runs first.
      UserLoginLayoutBinding binding_includeUserLogin = UserLoginLayoutBinding.bind(includeUserLogin);

      id = R.id.include_user_register;
      View includeUserRegister = ViewBindings.findChildViewById(rootView, id);
      if (includeUserRegister == null) {
        break missingId;
      }
      UserRegisterLayoutBinding binding_includeUserRegister = UserRegisterLayoutBinding.bind(includeUserRegister);

      return new ActivityLoginBinding((LinearLayout) rootView, fragLoginRoot,
          binding_includeUserLogin, binding_includeUserRegister);
    }
    // Reached only via break. id still holds include_user_login or include_user_register,
    // whichever was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
