/*
 * Gives typed access to the activity_setting layout: two checkboxes, two Material switches, the
 * rows that contain them, and a toolbar. inflate builds the view tree and hands its root to bind.
 * bind resolves every required child in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first id that could not be found. Each switch and its
 * surrounding row are looked up separately and exposed as separate fields.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * checkboxSafe and checkboxSmart are separate views from the routingSafe and routingSmart rows
   * below; each is found by its own id.
   */
  @NonNull
  public final CheckBox checkboxSafe;

  @NonNull
  public final CheckBox checkboxSmart;

  /**
   * The switch control itself; its enclosing row is held separately in localDnsSwitchLayout.
   */
  @NonNull
  public final SwitchMaterial localDnsSwitch;

  @NonNull
  public final LinearLayout localDnsSwitchLayout;

  @NonNull
  public final LinearLayout routingAppLayout;

  /**
   * The switch, found by routing_app_switch; routingAppSwitchLayout is a separate row view with
   * its own id.
   */
  @NonNull
  public final SwitchMaterial routingAppSwitch;

  @NonNull
  public final LinearLayout routingAppSwitchLayout;

  @NonNull
  public final LinearLayout routingSafe;

  @NonNull
  public final LinearLayout routingSelectApp;

  @NonNull
  public final LinearLayout routingSmart;

  /**
   * Same object as the rootView field and getRoot, taken by cast in bind.
   */
  @NonNull
  public final LinearLayout settingLayoutRoot;

  @NonNull
  public final Toolbar settingToolbar;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxSafe,
      @NonNull CheckBox checkboxSmart, @NonNull SwitchMaterial localDnsSwitch,
      @NonNull LinearLayout localDnsSwitchLayout, @NonNull LinearLayout routingAppLayout,
      @NonNull SwitchMaterial routingAppSwitch, @NonNull LinearLayout routingAppSwitchLayout,
      @NonNull LinearLayout routingSafe, @NonNull LinearLayout routingSelectApp,
      @NonNull LinearLayout routingSmart, @NonNull LinearLayout settingLayoutRoot,
      @NonNull Toolbar settingToolbar) {
    this.rootView = rootView;
    this.checkboxSafe = checkboxSafe;
    this.checkboxSmart = checkboxSmart;
    this.localDnsSwitch = localDnsSwitch;
    this.localDnsSwitchLayout = localDnsSwitchLayout;
    this.routingAppLayout = routingAppLayout;
    this.routingAppSwitch = routingAppSwitch;
    this.routingAppSwitchLayout = routingAppSwitchLayout;
    this.routingSafe = routingSafe;
    this.routingSelectApp = routingSelectApp;
    this.routingSmart = routingSmart;
    this.settingLayoutRoot = settingLayoutRoot;
    this.settingToolbar = settingToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root itself. If attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup assigns id before searching, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      // Eleven children are checked in the order written, from checkbox_safe to setting_toolbar;
      // only the first absent one is reported, even if several are missing.
      id = R.id.checkbox_safe;
      CheckBox checkboxSafe = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSafe == null) {
        break missingId;
      }

      id = R.id.checkbox_smart;
      CheckBox checkboxSmart = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSmart == null) {
        break missingId;
      }

      id = R.id.local_dns_switch;
      // A view found under this id but of another class fails with ClassCastException on
      // assignment, not through the missing-id path.
      SwitchMaterial localDnsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (localDnsSwitch == null) {
        break missingId;
      }

      id = R.id.local_dns_switch_layout;
      LinearLayout localDnsSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (localDnsSwitchLayout == null) {
        break missingId;
      }

      id = R.id.routing_app_layout;
      LinearLayout routingAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (routingAppLayout == null) {
        break missingId;
      }

      id = R.id.routing_app_switch;
      SwitchMaterial routingAppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (routingAppSwitch == null) {
        break missingId;
      }

      id = R.id.routing_app_switch_layout;
      LinearLayout routingAppSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (routingAppSwitchLayout == null) {
        break missingId;
      }

      id = R.id.routing_safe;
      LinearLayout routingSafe = ViewBindings.findChildViewById(rootView, id);
      if (routingSafe == null) {
        break missingId;
      }

      id = R.id.routing_select_app;
      LinearLayout routingSelectApp = ViewBindings.findChildViewById(rootView, id);
      if (routingSelectApp == null) {
        break missingId;
      }

      id = R.id.routing_smart;
      LinearLayout routingSmart = ViewBindings.findChildViewById(rootView, id);
      if (routingSmart == null) {
        break missingId;
      }

      // The cast follows ten successful lookups, so any of those missing is reported before a
      // wrong root type would surface.
      LinearLayout settingLayoutRoot = (LinearLayout) rootView;
      id = R.id.setting_toolbar;
      Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, checkboxSafe, checkboxSmart,
          localDnsSwitch, localDnsSwitchLayout, routingAppLayout, routingAppSwitch,
          routingAppSwitchLayout, routingSafe, routingSelectApp, routingSmart, settingLayoutRoot,
          settingToolbar);
    }
    // Example: if routing_select_app and routing_smart are both absent, the break at
    // routing_select_app fires first. id is then R.id.routing_select_app, and the message names
    // only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
