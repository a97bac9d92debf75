/*
 * Maps the fragment_user layout, rooted in a LinearLayout, to seventeen typed view fields: eight
 * text views, five linear layouts and four cards. Callers either inflate the layout through one of
 * the two inflate overloads, both of which end in bind, or call bind directly on a root they
 * already have. bind walks the seventeen ids in the same order as the fields and stops at the
 * first missing one with a NullPointerException carrying its resource name; a binding is built
 * only when all are found. The object holds no state beyond these final references.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final LinearLayout deleteAccountLayout;

  @NonNull
  public final TextView deviceNumber;

  @NonNull
  public final CardView fragmentMemberShowCard;

  @NonNull
  public final TextView fragmentMemberShowTv;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final LinearLayout logOutLayout;

  @NonNull
  public final TextView modifyPwd;

  @NonNull
  public final LinearLayout modifyPwdLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout starSeaLayout;

  @NonNull
  public final CardView userInformCardLayout;

  @NonNull
  public final TextView userInformPassword;

  @NonNull
  public final TextView userInformShowPassword;

  @NonNull
  public final TextView userInformUsername;

  @NonNull
  public final CardView userOtherCardLayout;

  @NonNull
  public final CardView userSettingCardLayout;

  /**
   * Private and reached only from bind, so no field can be null. The argument order must match the
   * call in bind, because eight of the parameters share the TextView type and a swap would still
   * compile.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteAccount,
      @NonNull LinearLayout deleteAccountLayout, @NonNull TextView deviceNumber,
      @NonNull CardView fragmentMemberShowCard, @NonNull TextView fragmentMemberShowTv,
      @NonNull TextView logOut, @NonNull LinearLayout logOutLayout, @NonNull TextView modifyPwd,
      @NonNull LinearLayout modifyPwdLayout, @NonNull LinearLayout passwordLayout,
      @NonNull LinearLayout starSeaLayout, @NonNull CardView userInformCardLayout,
      @NonNull TextView userInformPassword, @NonNull TextView userInformShowPassword,
      @NonNull TextView userInformUsername, @NonNull CardView userOtherCardLayout,
      @NonNull CardView userSettingCardLayout) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.deleteAccountLayout = deleteAccountLayout;
    this.deviceNumber = deviceNumber;
    this.fragmentMemberShowCard = fragmentMemberShowCard;
    this.fragmentMemberShowTv = fragmentMemberShowTv;
    this.logOut = logOut;
    this.logOutLayout = logOutLayout;
    this.modifyPwd = modifyPwd;
    this.modifyPwdLayout = modifyPwdLayout;
    this.passwordLayout = passwordLayout;
    this.starSeaLayout = starSeaLayout;
    this.userInformCardLayout = userInformCardLayout;
    this.userInformPassword = userInformPassword;
    this.userInformShowPassword = userInformShowPassword;
    this.userInformUsername = userInformUsername;
    this.userOtherCardLayout = userOtherCardLayout;
    this.userSettingCardLayout = userSettingCardLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller must place the returned root, and
    // its layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call even when attachToParent is true, because the root is added by
    // hand on the next line; that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Lookups run in field order and each failure breaks out with id still set. If the first
    // fourteen ids resolve but user_inform_username does not, id is R.id.user_inform_username, the
    // last two cards are never searched for and the message names that id.
    missingId: {
      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_account_layout;
      LinearLayout deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.device_number;
      TextView deviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumber == null) {
        break missingId;
      }

      id = R.id.fragment_member_show_card;
      CardView fragmentMemberShowCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMemberShowCard == null) {
        break missingId;
      }

      id = R.id.fragment_member_show_tv;
      TextView fragmentMemberShowTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMemberShowTv == null) {
        break missingId;
      }

      id = R.id.log_out;
      TextView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.log_out_layout;
      LinearLayout logOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logOutLayout == null) {
        break missingId;
      }

      id = R.id.modify_pwd;
      TextView modifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (modifyPwd == null) {
        break missingId;
      }

      id = R.id.modify_pwd_layout;
      LinearLayout modifyPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyPwdLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.star_sea_layout;
      LinearLayout starSeaLayout = ViewBindings.findChildViewById(rootView, id);
      if (starSeaLayout == null) {
        break missingId;
      }

      id = R.id.user_inform_card_layout;
      CardView userInformCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInformCardLayout == null) {
        break missingId;
      }

      id = R.id.user_inform_password;
      TextView userInformPassword = ViewBindings.findChildViewById(rootView, id);
      if (userInformPassword == null) {
        break missingId;
      }

      id = R.id.user_inform_show_password;
      TextView userInformShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (userInformShowPassword == null) {
        break missingId;
      }

      id = R.id.user_inform_username;
      TextView userInformUsername = ViewBindings.findChildViewById(rootView, id);
      if (userInformUsername == null) {
        break missingId;
      }

      id = R.id.user_other_card_layout;
      CardView userOtherCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (userOtherCardLayout == null) {
        break missingId;
      }

      id = R.id.user_setting_card_layout;
      CardView userSettingCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSettingCardLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast to LinearLayout throws a
      // ClassCastException if bind was handed a root of another type.
      return new FragmentUserBinding((LinearLayout) rootView, deleteAccount, deleteAccountLayout,
          deviceNumber, fragmentMemberShowCard, fragmentMemberShowTv, logOut, logOutLayout,
          modifyPwd, modifyPwdLayout, passwordLayout, starSeaLayout, userInformCardLayout,
          userInformPassword, userInformShowPassword, userInformUsername, userOtherCardLayout,
          userSettingCardLayout);
    }
    // getResourceName gives the full package:type/name form, so the message shows which id in
    // which package was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
