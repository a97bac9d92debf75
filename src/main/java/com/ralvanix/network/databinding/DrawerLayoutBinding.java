/*
 * Binds the drawer_layout view tree into public final fields: a RelativeLayout root and sixteen
 * required children, made up of LinearLayouts, TextViews, ImageViews, an androidx Toolbar and a
 * CardView. inflate creates the tree and passes it to bind. bind looks up each child by id in
 * alphabetical order of its field and returns a binding only when all sixteen are found, so
 * callers can use every field without null checks.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView checkUpdateImg;

  @NonNull
  public final LinearLayout checkUpdateLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout commonQuestion;

  @NonNull
  public final TextView drawerMemberShowTv;

  /**
   * Must be the androidx.appcompat Toolbar class or a subclass in the layout. A platform
   * android.widget.Toolbar with this id throws ClassCastException in bind.
   */
  @NonNull
  public final Toolbar drawerToolbar;

  @NonNull
  public final LinearLayout logLayout;

  @NonNull
  public final TextView loginStatusTv;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final LinearLayout onlineServiceLayout;

  @NonNull
  public final ImageView readStatusTip;

  @NonNull
  public final LinearLayout shareLayout;

  /**
   * A CardView child found by lookup, not the root. The view with id user_login_card_layout must
   * be an androidx CardView or a subclass.
   */
  @NonNull
  public final CardView userLoginCardLayout;

  @NonNull
  public final TextView userTimeShowTv;

  /**
   * Private, so a binding can only come from bind, which passes a non-null value for every
   * argument.
   */
  private DrawerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull TextView appVersion, @NonNull ImageView checkUpdateImg,
      @NonNull LinearLayout checkUpdateLayout, @NonNull ImageView close,
      @NonNull LinearLayout commonQuestion, @NonNull TextView drawerMemberShowTv,
      @NonNull Toolbar drawerToolbar, @NonNull LinearLayout logLayout,
      @NonNull TextView loginStatusTv, @NonNull LinearLayout noticeLayout,
      @NonNull LinearLayout onlineServiceLayout, @NonNull ImageView readStatusTip,
      @NonNull LinearLayout shareLayout, @NonNull CardView userLoginCardLayout,
      @NonNull TextView userTimeShowTv) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.appVersion = appVersion;
    this.checkUpdateImg = checkUpdateImg;
    this.checkUpdateLayout = checkUpdateLayout;
    this.close = close;
    this.commonQuestion = commonQuestion;
    this.drawerMemberShowTv = drawerMemberShowTv;
    this.drawerToolbar = drawerToolbar;
    this.logLayout = logLayout;
    this.loginStatusTv = loginStatusTv;
    this.noticeLayout = noticeLayout;
    this.onlineServiceLayout = onlineServiceLayout;
    this.readStatusTip = readStatusTip;
    this.shareLayout = shareLayout;
    this.userLoginCardLayout = userLoginCardLayout;
    this.userTimeShowTv = userTimeShowTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container LayoutParams and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so parent only shapes LayoutParams. attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the view that failed. If both
    // close and share_layout are missing, close is checked first, so only close is reported and
    // share_layout is never searched.
    missingId: {
      id = R.id.about_layout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.check_update_img;
      ImageView checkUpdateImg = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateImg == null) {
        break missingId;
      }

      id = R.id.check_update_layout;
      LinearLayout checkUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      // findChildViewById returns through an unchecked generic cast. A view with this id that is
      // not an ImageView therefore throws ClassCastException at this assignment rather than
      // yielding null.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.common_question;
      LinearLayout commonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (commonQuestion == null) {
        break missingId;
      }

      id = R.id.drawer_member_show_tv;
      TextView drawerMemberShowTv = ViewBindings.findChildViewById(rootView, id);
      if (drawerMemberShowTv == null) {
        break missingId;
      }

      id = R.id.drawer_toolbar;
      Toolbar drawerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (drawerToolbar == null) {
        break missingId;
      }

      id = R.id.log_layout;
      LinearLayout logLayout = ViewBindings.findChildViewById(rootView, id);
      if (logLayout == null) {
        break missingId;
      }

      id = R.id.login_status_tv;
      TextView loginStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (loginStatusTv == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.online_service_layout;
      LinearLayout onlineServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineServiceLayout == null) {
        break missingId;
      }

      id = R.id.read_status_tip;
      ImageView readStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (readStatusTip == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.user_login_card_layout;
      CardView userLoginCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLoginCardLayout == null) {
        break missingId;
      }

      id = R.id.user_time_show_tv;
      TextView userTimeShowTv = ViewBindings.findChildViewById(rootView, id);
      if (userTimeShowTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, so swapping two LinearLayouts would still compile but bind the wrong views.
      return new DrawerLayoutBinding((RelativeLayout) rootView, aboutLayout, appVersion,
          checkUpdateImg, checkUpdateLayout, close, commonQuestion, drawerMemberShowTv,
          drawerToolbar, logLayout, loginStatusTv, noticeLayout, onlineServiceLayout, readStatusTip,
          shareLayout, userLoginCardLayout, userTimeShowTv);
    }
    // Builds the message from the resource name of the first missing id, such as
    // com.ralvanix.network:id/about_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
