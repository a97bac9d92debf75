/*
 * Binds the main screen layout to typed fields: a LinearLayout root plus a DrawerLayout, Toolbar,
 * TabLayout, ViewPager, update and progress views, and an included splash layout. bind resolves
 * sixteen children by id in a fixed order, casts the root for mainLayoutRoot, and wraps the splash
 * include in its own binding before passing everything to the private constructor. The first
 * absent id ends the lookup, and its resource name goes into a NullPointerException. Both inflate
 * overloads route through bind, so this check runs on every inflation.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralvanix.network.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * rootView and mainLayoutRoot reference the same object, because bind casts the root for each.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeUpdateTip;

  @NonNull
  public final CardView mainCardUpdateLayout;

  @NonNull
  public final DrawerLayout mainDrawerLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout mainLayoutRoot;

  @NonNull
  public final ViewPager mainListView;

  @NonNull
  public final ImageView mainSetting;

  @NonNull
  public final TabLayout mainTabLayout;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final FrameLayout mainUpdateFrame;

  @NonNull
  public final RelativeLayout mainUpdateLayout;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final TextView progressTipTv;

  @NonNull
  public final TextView progressTv;

  /**
   * Holds a nested binding rather than a View; the splash layout's own views are reached through
   * this field.
   */
  @NonNull
  public final ActivitySplashBinding splashLayout;

  @NonNull
  public final LinearLayout tabViewLayout;

  @NonNull
  public final TextView updateTv;

  /**
   * Parameters follow field declaration order. Many share a type, so the call in bind must keep
   * exactly this order or views land in the wrong fields.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeUpdateTip,
      @NonNull CardView mainCardUpdateLayout, @NonNull DrawerLayout mainDrawerLayout,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout mainLayoutRoot,
      @NonNull ViewPager mainListView, @NonNull ImageView mainSetting,
      @NonNull TabLayout mainTabLayout, @NonNull Toolbar mainToolbar,
      @NonNull FrameLayout mainUpdateFrame, @NonNull RelativeLayout mainUpdateLayout,
      @NonNull ProgressBar progressDownload, @NonNull TextView progressTipTv,
      @NonNull TextView progressTv, @NonNull ActivitySplashBinding splashLayout,
      @NonNull LinearLayout tabViewLayout, @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.closeUpdateTip = closeUpdateTip;
    this.mainCardUpdateLayout = mainCardUpdateLayout;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mainLayout = mainLayout;
    this.mainLayoutRoot = mainLayoutRoot;
    this.mainListView = mainListView;
    this.mainSetting = mainSetting;
    this.mainTabLayout = mainTabLayout;
    this.mainToolbar = mainToolbar;
    this.mainUpdateFrame = mainUpdateFrame;
    this.mainUpdateLayout = mainUpdateLayout;
    this.progressDownload = progressDownload;
    this.progressTipTv = progressTipTv;
    this.progressTv = progressTv;
    this.splashLayout = splashLayout;
    this.tabViewLayout = tabViewLayout;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the root is never attached to a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in both modes and attaches afterwards, keeping bind's input identical
    // either way. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the throw below can name the view that failed.
    int id;
    missingId: {
      id = R.id.close_update_tip;
      ImageView closeUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (closeUpdateTip == null) {
        break missingId;
      }

      id = R.id.main_card_update_layout;
      CardView mainCardUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainCardUpdateLayout == null) {
        break missingId;
      }

      id = R.id.main_drawer_layout;
      DrawerLayout mainDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // A cast without lookup: a layout whose root is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      LinearLayout mainLayoutRoot = (LinearLayout) rootView;

      id = R.id.main_list_view;
      ViewPager mainListView = ViewBindings.findChildViewById(rootView, id);
      if (mainListView == null) {
        break missingId;
      }

      id = R.id.main_setting;
      ImageView mainSetting = ViewBindings.findChildViewById(rootView, id);
      if (mainSetting == null) {
        break missingId;
      }

      id = R.id.main_tab_layout;
      TabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.main_update_frame;
      FrameLayout mainUpdateFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainUpdateFrame == null) {
        break missingId;
      }

      id = R.id.main_update_layout;
      RelativeLayout mainUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainUpdateLayout == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.progress_tip_tv;
      TextView progressTipTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTipTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.splash_layout;
      // Looked up as a plain View, because the include is wrapped by ActivitySplashBinding.bind
      // next rather than used directly.
      View splashLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashLayout == null) {
        break missingId;
      }
      // The splash include is bound before tab_view_layout and update_tv are looked up, so its
      // binding runs even if a later view turns out to be absent.
      ActivitySplashBinding binding_splashLayout = ActivitySplashBinding.bind(splashLayout);

      id = R.id.tab_view_layout;
      LinearLayout tabViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabViewLayout == null) {
        break missingId;
      }

      id = R.id.update_tv;
      TextView updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      // Reaching here means all sixteen lookups succeeded. rootView is cast again for the private
      // root field, matching mainLayoutRoot.
      return new ActivityMainBinding((LinearLayout) rootView, closeUpdateTip, mainCardUpdateLayout,
          mainDrawerLayout, mainLayout, mainLayoutRoot, mainListView, mainSetting, mainTabLayout,
          mainToolbar, mainUpdateFrame, mainUpdateLayout, progressDownload, progressTipTv,
          progressTv, binding_splashLayout, tabViewLayout, updateTv);
    }
    // Reached only through break. For example, if main_toolbar is absent, id still holds
    // R.id.main_toolbar, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
