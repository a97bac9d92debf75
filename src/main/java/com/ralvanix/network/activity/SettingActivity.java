/*
 * Shows the routing settings screen: two mutually exclusive routing modes, a per-app proxy toggle
 * with an app picker, and a local DNS toggle. Each tap updates the widgets and stores the new
 * value at once through MmkvManager. onResume then rebuilds every widget from the stored settings,
 * so the screen is correct again after returning from the app picker. Safe mode is allowed only
 * when the stored vip_grade is 1. Choosing it resets the rulesets, forces local DNS off and greys
 * out the DNS row. The shared setAppSwitchEnable helper greys out or restores a row.
 */
package com.ralvanix.network.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ralvanix.network.R;
import com.ralvanix.network.handler.MmkvManager;
import com.ralvanix.network.handler.SettingsManager;
import com.ralvanix.network.ui.CustomLongToast;
import com.ralvanix.network.ui.SelectAppActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.tencent.mmkv.MMKV;

public class SettingActivity extends BaseActivity {
    /**
     * These rows are the tap targets. The switches inside them are flipped through their row's
     * click handler, not tapped directly.
     */
    private LinearLayout routingSafe, routingSmart, switchLayout, localDnsLayout, routingSelectApp;
    private CheckBox checkBoxSmart;
    private CheckBox checkBoxSafe;
    private SwitchMaterial routingAppSwitch;
    private SwitchMaterial localDnsSwitch;

    /**
     * Read here only for vip_grade. Every routing setting goes through MmkvManager instead.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 启用边缘到边缘显示
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_setting);

        // 获取根布局的引用，并添加 WindowInsetsListener
        View rootView = findViewById(R.id.setting_layout_root);

        // Adds left, right and bottom system-bar insets as padding but keeps top padding at 0, so
        // the status-bar inset is not applied here.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        setNightStatus();

        Toolbar toolbar = findViewById(R.id.setting_toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        routingSmart = findViewById(R.id.routing_smart);
        routingSafe = findViewById(R.id.routing_safe);
        checkBoxSmart = findViewById(R.id.checkbox_smart);
        checkBoxSafe = findViewById(R.id.checkbox_safe);
        routingAppSwitch = findViewById(R.id.routing_app_switch);
        routingSelectApp = findViewById(R.id.routing_select_app);
        switchLayout = findViewById(R.id.routing_app_switch_layout);

        localDnsLayout = findViewById(R.id.local_dns_switch_layout);
        localDnsSwitch = findViewById(R.id.local_dns_switch);


        routingSmart.setOnClickListener(v -> onRoutingSmartClick());


        routingSafe.setOnClickListener(v -> {
            // MMKV returns 0 for a missing key. A missing grade, or any grade other than 1, shows
            // the toast and leaves the mode unchanged.
            int vipGrade = mmkv.decodeInt("vip_grade");
            if (vipGrade==1){
                onRoutingSafeClick();
            }else {
                CustomLongToast customLongToast = new CustomLongToast();
                customLongToast.show(this,"超级会员才可以使用，请升级为超级会员");
            }
        });



        switchLayout.setOnClickListener(v -> {
            // The switch is flipped first, and isChecked is then read back. This keeps the picker
            // row's state and the stored pref_per_app_proxy in step with what the switch shows.
            routingAppSwitch.setChecked(!routingAppSwitch.isChecked());
            setAppSwitchEnable(routingAppSwitch.isChecked(),routingSelectApp);
            MmkvManager.INSTANCE.encodeSettings("pref_per_app_proxy", routingAppSwitch.isChecked());
        });


        localDnsLayout.setOnClickListener(v -> {
            // In safe mode this row has been disabled by setAppSwitchEnable(false). A disabled
            // view does not run its click listener, so DNS cannot be turned back on there.
            localDnsSwitch.setChecked(!localDnsSwitch.isChecked());
            MmkvManager.INSTANCE.encodeSettings("pref_local_dns_enabled", localDnsSwitch.isChecked());
        });


        // The selection made in the picker is not read here. Only the enabled state of this row is
        // refreshed, in onResume.
        routingSelectApp.setOnClickListener(v -> startActivity(new Intent(this, SelectAppActivity.class)));




    }


    @Override
    protected void onResume() {
        super.onResume();
        // A stored 0, or no stored value, means smart mode. Any other value shows safe mode.
        int mode = MmkvManager.INSTANCE.decodeSettingsInt("routing_mode", 0);
        // 在 onResume() 时同步状态
        if (mode == 0) {
            checkBoxSmart.setChecked(true);  // 选中智能模式
            checkBoxSafe.setChecked(false);

            // The DNS switch is restored only in smart mode. In safe mode it keeps whatever state
            // it already had, which performRoutingAction leaves unchecked.
            boolean localDnsSwitchEnable = MmkvManager.INSTANCE.decodeSettingsBool("pref_local_dns_enabled", false);
            setAppSwitchEnable(true,localDnsLayout);
            localDnsSwitch.setChecked(localDnsSwitchEnable);
        } else {
            checkBoxSafe.setChecked(true);  // 选中安全模式
            checkBoxSmart.setChecked(false);
            setAppSwitchEnable(false,localDnsLayout);
        }

        // This runs for both modes, so the per-app switch and the picker row always match the
        // stored preference after a resume.
        boolean appSwitchEnable = MmkvManager.INSTANCE.decodeSettingsBool("pref_per_app_proxy", false);
        setAppSwitchEnable(appSwitchEnable,routingSelectApp);
        routingAppSwitch.setChecked(appSwitchEnable);
    }



    private void onRoutingSmartClick() {
        // The two checkboxes are kept mutually exclusive by hand, here and in onRoutingSafeClick.
        checkBoxSmart.setChecked(true);  // 选中智能模式
        checkBoxSafe.setChecked(false);
        performRoutingAction("smart");
    }

    private void onRoutingSafeClick() {
        checkBoxSafe.setChecked(true);  // 选中安全模式
        checkBoxSmart.setChecked(false);
        performRoutingAction("safe");
    }




    /**
     * Passes preset index 0 for "smart" and 2 for "safe" to resetRoutingRulesetsFromPresets. Any
     * other string does nothing.
     */
    private void performRoutingAction(String type) {
        if ("smart".equals(type)) {
            SettingsManager.INSTANCE.resetRoutingRulesetsFromPresets(this, 0);
            setAppSwitchEnable(true,localDnsLayout);
        } else if ("safe".equals(type)) {
            SettingsManager.INSTANCE.resetRoutingRulesetsFromPresets(this, 2);
            // The stored value and the switch are both cleared before the row is greyed. This way
            // the row cannot stay checked while it is disabled.
            MmkvManager.INSTANCE.encodeSettings("pref_local_dns_enabled", false);
            localDnsSwitch.setChecked(false);
            setAppSwitchEnable(false,localDnsLayout);
        }

    }

    /**
     * Only direct children of the layout are recoloured. A TextView nested inside another group
     * keeps its colour, though the alpha of 1.0 or 0.5 still fades the whole row.
     */
    private void setAppSwitchEnable(boolean enable, LinearLayout layout){
        if (enable) {
            layout.setEnabled(true);
            layout.setAlpha(1.0f);  // 恢复透明度

            for (int i = 0; i < layout.getChildCount(); i++) {
                View childView = layout.getChildAt(i);
                if (childView instanceof TextView) {
                    ((TextView) childView).setTextColor(ContextCompat.getColor(this, R.color.black));
                }
            }
        } else {
            layout.setEnabled(false);

            layout.setAlpha(0.5f);

            // 遍历布局内部的子视图并设置为灰色
            for (int i = 0; i < layout.getChildCount(); i++) {
                View childView = layout.getChildAt(i);
                if (childView instanceof TextView) {
                    ((TextView) childView).setTextColor(ContextCompat.getColor(this, R.color.gray_night));
                }
            }
        }
    }




}
