/*
 * Runs the app's main screen. It starts on a splash layout and reveals the tabbed main layout with
 * its drawer either after a 1.5 s timer or once an update check answers, whichever acts first. On
 * create it links four tabs to a pager and drawer entries to other screens. On a background thread
 * it loads config with a request fallback, then checks for updates by walking candidate URLs when
 * no cached one works. checkAppUpdate fills the shared update state (updateContent, downloadLink,
 * mainOrSplash), which update(), download() and the download listener then read, so a check must
 * succeed before the update dialog has content. mainOrSplash picks whether download progress shows
 * in the main update card or on the splash layout.
 */
package com.ralvanix.network.activity;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.azhon.appupdate.config.Constant;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.util.ApkUtil;
import com.ralvanix.network.R;
import com.ralvanix.network.adapter.WhitePagerAdapter;
import com.ralvanix.network.ui.CustomLongToast;
import com.ralvanix.network.ui.ProgressDialogFragment;
import com.ralvanix.network.util.A;
import com.ralvanix.network.util.AESCrypto;
import com.ralvanix.network.util.Requests;
import com.ralvanix.network.util.UrlProvider;
import com.ralvanix.network.util.Utils;
import com.ralvanix.network.viewmodel.MainViewModel;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Delay in milliseconds before startUpdateTask swaps the splash for the main layout. A parsed
     * update response cancels this timer first and decides the screen itself.
     */
    private final static int INTERVAL_MS = 1500;

    /**
     * Default MMKV store. It holds persisted flags, the launch counter, config values and the
     * cached update URL across launches.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    private final CustomLongToast customLongToast = new CustomLongToast();

    private MainViewModel viewModel; // ViewModel 实例

    /**
     * Asked for a fresh candidate by getNextUrl whenever no cached update URL is stored.
     */
    private UrlProvider urlProvider = new UrlProvider();

    private DrawerLayout drawerLayout;
    private View splashLayout;
    private RelativeLayout mainLayout;
    private Toolbar toolbar;
    private ImageView setting;
    private CardView loginStatusCard;
    private TextView loginTv;
    private TextView expireTime;
    private ImageView readStatus;
    private ProgressBar progressBar;
    private LinearLayout splashUpdateLayout;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private TextView tvRegisterProgressTip;

    private ObjectAnimator rotationAnimator; // 旋转动画

    /**
     * Bound to the main looper, so the splash timer runnable touches views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The currently scheduled reveal. It is kept so cancelUpdateTask can remove exactly this
     * runnable.
     */
    private Runnable timerRunnable;

    /**
     * APK handed over by the download listener's done callback. Later install taps on either
     * update layout reuse it instead of downloading again.
     */
    private File deepApk;

    private CardView updateCardLayout;
    private RelativeLayout mainUpdateLayout;
    private ProgressBar mainProgressBar;

    private TextView progressTvTip;
    private TextView progressTv;
    private FrameLayout mainUpdateFrame;
    private ImageView closeUpdateLayout;
    /**
     * Once true, taps on the splash layout or the update card install deepApk instead of retrying
     * or reopening the update dialog.
     */
    private boolean isDownloadFinish = false;
    /**
     * Set by the listener's error callback. Only the splash layout click reads it; that click
     * clears it and restarts the download.
     */
    private boolean isDownloadError = false;
    /**
     * Filled from the update response's data object. It stays null until a check reports a new
     * version, and download() passes it to the download manager.
     */
    private String downloadLink = null;

    private String updateContent = null;

    /**
     * True routes download progress to the main screen's update card, false to the splash progress
     * views. Only a mandatory update sets it to false, and nothing in this class sets it back.
     */
    private boolean mainOrSplash = true;

    /**
     * Volatile because initA writes it on its own thread while update callbacks read it. Once it
     * is true, a "-1" response on the uncached-URL path stops retrying instead of calling
     * checkAppUpdate again.
     */
    volatile private boolean stopRecursion = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        setLightStatus();


        // Pads the root by the system bar insets on the left, right and bottom but keeps top
        // padding at 0, so content draws under the status bar. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout_root), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        viewPager = findViewById(R.id.main_list_view);
        tabLayout = findViewById(R.id.main_tab_layout);

        splashLayout = findViewById(R.id.splash_layout);

        mainLayout = findViewById(R.id.main_layout);
        drawerLayout = findViewById(R.id.main_drawer_layout);

        toolbar = findViewById(R.id.main_toolbar);
        setting = findViewById(R.id.main_setting);
        loginStatusCard = findViewById(R.id.user_login_card_layout);
        loginTv = findViewById(R.id.login_status_tv);

        expireTime = findViewById(R.id.user_time_show_tv);

        readStatus = findViewById(R.id.read_status_tip);

        progressBar = findViewById(R.id.progress_register);
        mainProgressBar = findViewById(R.id.progress_download);

        splashUpdateLayout = findViewById(R.id.splash_update_layout);
        tvRegisterProgressTip = findViewById(R.id.tv_register_progress_tip);


        updateCardLayout = findViewById(R.id.main_card_update_layout);
        mainUpdateLayout = findViewById(R.id.main_update_layout);
        progressTv = findViewById(R.id.progress_tv);
        progressTvTip = findViewById(R.id.progress_tip_tv);
        mainUpdateFrame = findViewById(R.id.main_update_frame);
        closeUpdateLayout = findViewById(R.id.close_update_tip);



        // With four pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a fragment.
        viewPager.setOffscreenPageLimit(3);

        WhitePagerAdapter adapter = new WhitePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);


        // Every tab first gets an unselected custom view, and each call also sets the toolbar
        // title, so the loop leaves the title of tab 3. Tab 0 is then restyled as selected, which
        // restores the home title to match the pager's starting page.
        setupTabIcons();
        updateTabIconAndText(0, true);

        // setTabIconAndText also sets the toolbar title and settings icon, so the last callback to
        // run decides them. TabLayout dispatches unselect before select, so the newly selected
        // tab's title wins.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Jumps without a page animation so the pager keeps step with the tab strip.
                viewPager.setCurrentItem(position, false);
                updateTabIconAndText(position, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                updateTabIconAndText(position, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        // The navigation icon, which initUI swaps between a plain and a notify variant, opens the
        // drawer.
        toolbar.setNavigationOnClickListener(
                v -> drawerLayout.open()
        );
        findViewById(R.id.main_setting).setOnClickListener(view -> startActivity(new Intent(this, SettingActivity.class)));


        findViewById(R.id.close).setOnClickListener(view -> drawerLayout.close());

        // Logged-in users jump to page 3, the user-center tab; everyone else goes to the login
        // screen. The drawer closes either way.
        loginTv.setOnClickListener(view -> {
            if (Utils.INSTANCE.getLoginStatus()) {
                viewPager.setCurrentItem(3, false);
            } else {
                Intent login = new Intent(this, LoginActivity.class);
                startActivity(login);
            }
            drawerLayout.close();
        });

        // Same routing as the login text, so tapping anywhere on the card behaves alike.
        loginStatusCard.setOnClickListener(view -> {
            if (Utils.INSTANCE.getLoginStatus()) {
                viewPager.setCurrentItem(3, false);
            } else {
                Intent login = new Intent(this, LoginActivity.class);
                startActivity(login);
            }
            drawerLayout.close();
        });

        findViewById(R.id.online_service_layout).setOnClickListener(view -> {
            Intent customerService = new Intent(this, OnlineActivity.class);
            startActivity(customerService);
            drawerLayout.close();
        });

        findViewById(R.id.common_question).setOnClickListener(view -> {
            Intent question = new Intent(this, QuestionActivity.class);
            startActivity(question);
            drawerLayout.close();
        });

        findViewById(R.id.notice_layout).setOnClickListener(view -> {
            Intent notice = new Intent(this, NoticeActivity.class);
            startActivity(notice);
            drawerLayout.close();
            // Marks the notice as read. The next initUI, on resume, switches to the plain
            // navigation icon and hides the red dot.
            mmkv.encode("isReadNotification", true);
        });


        findViewById(R.id.share_layout).setOnClickListener(view -> {
            shareAppDialog();
        });

        findViewById(R.id.check_update_layout).setOnClickListener(view -> {
            // Manual check: isApp false spins the check icon and reports through a toast or dialog
            // instead of revealing the main layout.
            checkAppUpdate(false, false);
        });

        findViewById(R.id.about_layout).setOnClickListener(view -> {
            // Opens the stored website URL in whichever app handles ACTION_VIEW.
            String websiteUrl = mmkv.decodeString("website_url");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(websiteUrl));
            startActivity(intent);
        });

        findViewById(R.id.log_layout).setOnClickListener(view -> {
            logUpload();
        });

        TextView versionTv = findViewById(R.id.app_version);
        // The displayed version is a fixed literal formatted into the string resource, not read
        // from package info.
        String version = getString(R.string.app_version_tv, "2.1");
        versionTv.setText(version);

        // Splash update area: after a finished download a tap installs the saved APK, and after an
        // error it clears the flag and downloads again. Taps while a download is running do
        // nothing.
        splashUpdateLayout.setOnClickListener(view -> {
            if (isDownloadFinish) {
                ApkUtil.Companion.installApk(this,
                        Constant.INSTANCE.getAUTHORITIES(), deepApk);
            } else {
                if (isDownloadError) {
                    isDownloadError = false;
                    download();
                }
            }
        });

        // Main update card: installs once the download has finished, otherwise reopens the update
        // dialog, whose button starts the download in the card's views.
        updateCardLayout.setOnClickListener(view -> {
            if (isDownloadFinish) {
                ApkUtil.Companion.installApk(this,
                        Constant.INSTANCE.getAUTHORITIES(), deepApk);
            } else {
                update();
            }
        });

        closeUpdateLayout.setOnClickListener(view -> updateCardLayout.setVisibility(View.GONE));


        // Startup order: show the splash, start the background config load, then check for updates
        // from the cached URL. The initA thread may start a second check against update_url_2 if
        // its config asks for one.
        initActivity();
        initA();
        checkAppUpdate(true, false);

        // The launch counter runs before the reveal timer starts. The timer and the update
        // responses then race to reveal the main layout.
        initAd();
        startUpdateTask();

        // A logout event refreshes the drawer header right away instead of waiting for the next
        // onResume.
        viewModel.getIsLoggedOut().observe(this, isLoggedOut -> {
            if (isLoggedOut) {
                initUI();
            }
        });

    }

    /**
     * Increments the persisted launch count on every onCreate. From the sixth launch (count 6 > 5)
     * it sets ad_start to true, and nothing here resets it. The Utils toggle runs on every launch
     * regardless of the count.
     */
    private void initAd() {
        int launchCount = mmkv.getInt(KEY_LAUNCH_COUNT, 0);
        launchCount++;
        mmkv.encode(KEY_LAUNCH_COUNT, launchCount);

        if (launchCount > LAUNCH_THRESHOLD) {
            mmkv.encode("ad_start", true);
        }
        Utils.INSTANCE.toggle();
    }

    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final int LAUNCH_THRESHOLD = 5;

    /**
     * Hides the main layout so only the splash shows until the timer or an update response reveals
     * the main layout.
     */
    private void initActivity() {
        mainLayout.setVisibility(View.GONE);
        splashLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates tab_item for each tab with no parent, fills it as unselected, then attaches it as
     * the tab's custom view. Null tabs are skipped.
     */
    private void setupTabIcons() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = getLayoutInflater().inflate(R.layout.tab_item, null);

                ImageView tabIcon = tabView.findViewById(R.id.tab_icon);
                TextView tabText = tabView.findViewById(R.id.tab_tv);
                setTabIconAndText(tabView, tabIcon, tabText, i, false);
                tab.setCustomView(tabView);
            }
        }
    }

    /**
     * Restyles the existing custom view of one tab. Tabs without a custom view are left alone, so
     * this only works after setupTabIcons.
     */
    private void updateTabIconAndText(int position, boolean isSelected) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && tab.getCustomView() != null) {
            View tabView = tab.getCustomView();
            ImageView tabIcon = tabView.findViewById(R.id.tab_icon);
            TextView tabText = tabView.findViewById(R.id.tab_tv);
            setTabIconAndText(tabView, tabIcon, tabText, position, isSelected);
        }
    }

    /**
     * Picks the icon, label, toolbar title and settings-icon visibility by position 0 to 3; any
     * other position changes nothing. Selected tabs use main_bg, except tab 2, which uses a fixed
     * red. The settings icon shows only on tabs 0 and 3.
     */
    private void setTabIconAndText(@NonNull View tabView, ImageView tabIcon, TextView tabText, int position, boolean isSelected) {

        int selectedColor = ContextCompat.getColor(tabView.getContext(), R.color.main_bg);
        int unselectedColor = ContextCompat.getColor(tabView.getContext(), R.color.black);

        int memberColor = Color.parseColor("#A92A21");


        switch (position) {
            case 0:
                tabIcon.setImageResource(R.drawable.home_24);
                tabIcon.setColorFilter(isSelected ? selectedColor : unselectedColor, PorterDuff.Mode.SRC_IN);
                tabText.setText("主页");
                tabText.setTextColor(isSelected ? selectedColor : unselectedColor);
                toolbar.setTitle(R.string.app_name);
                setting.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabIcon.setImageResource(R.drawable.world_24);
                tabIcon.setColorFilter(isSelected ? selectedColor : unselectedColor, PorterDuff.Mode.SRC_IN);
                tabText.setText("线路");
                tabText.setTextColor(isSelected ? selectedColor : unselectedColor);
                toolbar.setTitle(R.string.select_node);
                setting.setVisibility(View.GONE);

                break;
            case 2:
                tabIcon.setImageResource(R.drawable.crown_24);
                tabIcon.setColorFilter(isSelected ? memberColor : unselectedColor, PorterDuff.Mode.SRC_IN);
                tabText.setText("会员");
                tabText.setTextColor(isSelected ? memberColor : unselectedColor);
                toolbar.setTitle(R.string.buy_member);
                setting.setVisibility(View.GONE);
                break;
            case 3:
                tabIcon.setImageResource(R.drawable.user_24);
                tabIcon.setColorFilter(isSelected ? selectedColor : unselectedColor, PorterDuff.Mode.SRC_IN);
                tabText.setText("我");
                tabText.setTextColor(isSelected ? selectedColor : unselectedColor);
                toolbar.setTitle(R.string.user_center);
                setting.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * On a new thread, fetches a string from A.queryA and parses it as JSON with keys A, B,
     * isUpdate and C. Any exception, from the lookup or a missing key, drops into the
     * request-based fallback below. Each path ends in initData.
     */
    private void initA() {
        new Thread(() -> {
            try {
                String taxInfo = A.queryA("txt.example");
                Log.d("com.ralvanix.network", "initA: TXT解析结果" + taxInfo);
                JSONObject initData = new JSONObject(taxInfo);
                String A = initData.getString("A");
                String B = initData.getString("B");
                boolean isUpdate = initData.getBoolean("isUpdate");

                // The update check starts before C is read. If C is missing and throws, that check
                // is already running when the fallback below begins.
                if (isUpdate) {
                    mmkv.encode("update_url_2", initData.getString("updateUrl"));
                    // Stops the uncached-URL retry loop, so a failure of this update_url_2 check
                    // does not loop forever.
                    stopRecursion = true; // 停止递归
                    checkAppUpdate(true, true);
                }

                int status = initData.getInt("C");
                // A C of 0 accepts the fetched A and B. Any other value stores fixed defaults
                // instead.
                if (status == 0) {
                    mmkv.encode("FIRST_A", A);
                    mmkv.encode("SECOND_B", B);
                } else {
                    mmkv.encode("FIRST_A", "https://api.example/");
                    mmkv.encode("SECOND_B", "api.example");
                }

                initData();
            } catch (Exception e) {
                String error = e.getMessage();
                Log.d("com.ralvanix.network", "initA: TXT解析报错" + error);
                Requests.INSTANCE.uploadTXT(this, error, this);
                Requests.INSTANCE.getA(this, response -> {
                    Log.d("com.ralvanix.network", "initA: 云函数结果" + response);
                    try {
                        JSONObject initData = new JSONObject(response);
                        String A = initData.getString("A");
                        String B = initData.getString("B");
                        mmkv.encode("FIRST_A", A);
                        mmkv.encode("SECOND_B", B);

                        boolean isUpdate = initData.getBoolean("isUpdate");
                        if (isUpdate) {
                            mmkv.encode("update_url_2", initData.getString("updateUrl"));
                            stopRecursion = true; // 停止递归
                            checkAppUpdate(true, true);
                        }

                        initData();
                    } catch (Exception e1) {
                        String error2 = e1.getMessage();
                        Log.d("com.ralvanix.network", "initA: 云函数解析报错" + e1.getMessage());
                        Requests.INSTANCE.uploadCloud(this, error2, this);
                        mmkv.encode("FIRST_A", "https://api.example/");
                        mmkv.encode("SECOND_B", "api.example");
                        initData();
                    }
                });
            }
        }).start();
    }


    /**
     * Fires the node, IP, question and ad requests, which run after FIRST_A and SECOND_B have been
     * stored. The install report runs only while first_open is false or unset.
     */
    private void initData() {
        Requests.INSTANCE.getNodeUrl(this);
        Requests.INSTANCE.initIP(this);
        Requests.INSTANCE.getQuestion(this);
        Requests.INSTANCE.getAdUrl(this);
        if (!mmkv.decodeBool("first_open", false)) {
            Requests.INSTANCE.initInstalled(this, this);
        }
    }

    /**
     * The text joins a fixed slogan with the stored website URL. The first button copies it to the
     * clipboard and confirms with a toast; the second sends it as plain text through a system
     * chooser.
     */
    private void shareAppDialog() {
        String websiteLink = "最好用的加速器！下载地址：" + mmkv.decodeString("website_url");
        Utils util = Utils.INSTANCE;
        util.showDialog(this, "推荐文案", websiteLink, "复制推荐文案", "立即分享",
                view -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", websiteLink);
                    clipboard.setPrimaryClip(clip);
                    customLongToast.show(getApplicationContext(), "推荐文案已经复制到剪贴板，快去粘贴吧。");
                },
                view -> {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, websiteLink);
                    startActivity(Intent.createChooser(shareIntent, "分享到"));
                });

    }

    /**
     * Refreshes the drawer header on every resume, so changes made on the login or notice screens
     * show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initUI();
    }


    /**
     * Shows the expiry date, then either the username or the login prompt, then the navigation
     * icon with or without the notify dot.
     */
    private void initUI() {
        expireTime.setText(getString(R.string.user_expired_date, Utils.INSTANCE.getExpireTime()));
        if (Utils.INSTANCE.getLoginStatus()) {
            loginTv.setText(Utils.INSTANCE.getUsername());
        } else {
            loginTv.setText(getString(R.string.login_status_tv));
        }

        // An unset key reads as false, so the notify icon and dot show until the notice screen has
        // been opened once.
        if (Boolean.TRUE.equals(mmkv.decodeBool("isReadNotification"))) {
            toolbar.setNavigationIcon(R.drawable.drawer_top);
            readStatus.setVisibility(View.GONE);
        } else {
            toolbar.setNavigationIcon(R.drawable.drawer_top_notify);
            readStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation, then shows a progress dialog while uploadLogNow runs. The dialog is
     * hidden before parsing, so it closes even for a malformed response, which is only logged.
     * Code 1000 shows a success dialog; any other code shows msg with copy and customer-service
     * buttons.
     */
    private void logUpload() {
        Utils util = Utils.INSTANCE;
        util.showDialog(this,
                getString(R.string.log_upload_tv), getString(R.string.dialog_desc_log),
                "取消", getString(R.string.menu_log), view -> {
                },
                view -> {
                    showProgressDialog();
                    util.uploadLogNow(this, response -> {
                        try {
                            hideProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            int i = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (i == 1000) {
                                util.showDialog(this, "日志上传成功",
                                        getString(R.string.dialog_log_success_desc),
                                        "取消", getString(R.string.dialog_btn_connect_intercom),
                                        v -> {
                                        },
                                        v -> {
                                            Intent customerService = new Intent(this, OnlineActivity.class);
                                            startActivity(customerService);
                                        });
                            } else {
                                final String text = getString(R.string.toast_log_failed, msg);
                                util.showDialog(this, "日志上传失败",
                                        text,
                                        "复制", getString(R.string.dialog_btn_connect_intercom),
                                        v -> {
                                            util.clipboardUtil(this, text);
                                            customLongToast.show(this, "复制成功");
                                        },
                                        v -> {
                                            Intent customerService = new Intent(this, OnlineActivity.class);
                                            startActivity(customerService);
                                        });
                            }
                        } catch (Exception e) {
                            Log.d("com.ralvanix.network", "上传日志报错: " + e.getMessage());
                        }
                    });
                });
    }


    // 显示 ProgressDialogFragment
    private void showProgressDialog() {
        // The tag "ProgressDialog" links this to hideProgressDialog, which finds the dialog by the
        // same tag.
        ProgressDialogFragment dialog = ProgressDialogFragment.newInstance();
        dialog.show(getSupportFragmentManager(), "ProgressDialog");
    }

    // 隐藏 ProgressDialogFragment
    private void hideProgressDialog() {
        // Does nothing when no fragment has that tag, for example if the dialog was never shown.
        ProgressDialogFragment dialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("ProgressDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a new animator on each call that turns the check icon one full turn per second,
     * linearly and without end, until stopImageRotation cancels it.
     */
    private void startImageRotation() {
        ImageView rotationImage = findViewById(R.id.check_update_img);

        rotationAnimator = ObjectAnimator.ofFloat(rotationImage, "rotation", 0f, 360f);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    /**
     * Acts only on a running animator, and resets the angle to 0 so the icon is not left tilted
     * mid-turn.
     */
    private void stopImageRotation() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            ImageView rotationImage = findViewById(R.id.check_update_img);
            rotationImage.setRotation(0f);
        }
    }

    /**
     * Cancels any earlier runnable first, so repeated calls never queue two reveals. The new
     * runnable shows the main layout 1500 ms later.
     */
    public void startUpdateTask() {
        cancelUpdateTask();
        timerRunnable = () -> {
            mainLayout.setVisibility(View.VISIBLE);
            splashLayout.setVisibility(View.GONE);
            Log.d("TimerTask", "任务已执行");
        };
        handler.postDelayed(timerRunnable, INTERVAL_MS);
    }

    /**
     * Called when an update response parses, so that result decides the screen, and in onDestroy,
     * so no reveal runs against a destroyed activity.
     */
    public void cancelUpdateTask() {
        if (handler != null && timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
            Log.d("TimerTask", "任务已取消");
        }
    }


    /**
     * isApp true is the automatic path: it reveals the main layout itself and shows the
     * optional-update card. False is the manual path with spinner, toast and direct dialog. isTXT
     * reads update_url_2 instead of update_url.
     */
    private void checkAppUpdate(Boolean isApp, boolean isTXT) {
        if (!isApp) {
            startImageRotation();
        }

        String updateUrl;
        if (isTXT) {
            Log.d("com.ralvanix.network", "checkAppUpdate: 启动备用方案------死神不会降临");
            updateUrl = mmkv.getString("update_url_2", null);
        } else {
            updateUrl = mmkv.getString("update_url", null);
        }


        // With no cached URL, the next candidate from the provider is tried. A "-1" response means
        // the request failed and triggers a retry as an automatic check on update_url, unless
        // stopRecursion is set. For example, a first launch with no cache gets "-1", calls
        // checkAppUpdate(true, false), still finds no update_url, and asks the provider again. A
        // manual check that fails this way continues as an automatic one, after its spinner has
        // already stopped.
        if (updateUrl == null || updateUrl.isEmpty()) {
            // 从头开始测试可用性
            String nextUrl = urlProvider.getNextUrl();
            // 第一次没法工作，没有缓存直接测第一个
            Requests.INSTANCE.updateData(MainActivity.this, nextUrl
                    , response -> {
                        if (!isApp) {
                            stopImageRotation();
                        }

                        if (response.equals("-1")) {
                            if (stopRecursion) {
                                Log.d("com.ralvanix.network", "checkAppUpdate: 无限递归已停止");
                            } else {
                                Log.d("com.ralvanix.network", "checkAppUpdate: 无限递归已开始");
                                checkAppUpdate(true, false);
                            }
                        } else {
                            try {
                                // The response is AES-decrypted with a fixed key and parsed. From
                                // the timer cancel onward, this callback decides whether the
                                // splash is left.
                                JSONObject jsonObject = new JSONObject(AESCrypto.decrypt(response, "08090a0b0c0d0e0f").toString());
                                cancelUpdateTask();
                                // A true message means a newer version exists. is_mandatory 1
                                // routes progress to the splash views and opens the dialog without
                                // revealing the main layout. An optional update on startup reveals
                                // the main layout and shows the update card, while a manual check
                                // opens the dialog directly.
                                if (jsonObject.getBoolean("message")) {
                                    JSONObject updateData = jsonObject.getJSONObject("data");
                                    updateContent = updateData.getString("update_content");
                                    downloadLink = updateData.getString("download_link");
                                    if (updateData.getInt("is_mandatory") == 1) {
                                        mainOrSplash = false;
                                        update();
                                    } else {
                                        if (isApp) {
                                            mainLayout.setVisibility(View.VISIBLE);
                                            splashLayout.setVisibility(View.GONE);
                                            updateCardLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            update();
                                        }
                                    }

                                } else {
                                    if (isApp) {
                                        mainLayout.setVisibility(View.VISIBLE);
                                        splashLayout.setVisibility(View.GONE);
                                    } else {
                                        customLongToast.show(this, "当前已是最新版本");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The candidate is cached for later checks whenever the response was
                            // not "-1", even if decrypting or parsing it threw.
                            mmkv.encode("update_url", nextUrl);
                        }
                    });

        } else {
            // A cached URL is tried directly. On "-1" it is removed and the check restarts as an
            // automatic one, which then falls into the uncached branch and asks the provider for a
            // new candidate. On the isTXT path this removes update_url, not update_url_2.
            Requests.INSTANCE.updateData(MainActivity.this, updateUrl
                    , response -> {
                        if (!isApp) {
                            stopImageRotation();
                        }

                        if (response.equals("-1")) {
                            mmkv.remove("update_url");
                            checkAppUpdate(true, false);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(AESCrypto.decrypt(response, "08090a0b0c0d0e0f").toString());
                                cancelUpdateTask();
                                if (jsonObject.getBoolean("message")) {
                                    JSONObject updateData = jsonObject.getJSONObject("data");
                                    updateContent = updateData.getString("update_content");
                                    downloadLink = updateData.getString("download_link");
                                    if (updateData.getInt("is_mandatory") == 1) {
                                        mainOrSplash = false;
                                        update();
                                    } else {
                                        if (isApp) {
                                            mainLayout.setVisibility(View.VISIBLE);
                                            splashLayout.setVisibility(View.GONE);
                                            updateCardLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            update();
                                        }
                                    }

                                } else {
                                    if (isApp) {
                                        mainLayout.setVisibility(View.VISIBLE);
                                        splashLayout.setVisibility(View.GONE);
                                    } else {
                                        customLongToast.show(this, "当前已是最新版本");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Rewrites the same key read above, so a working URL stays cached.
                            mmkv.putString("update_url", updateUrl);
                        }
                    });
        }

    }

    /**
     * One-button dialog showing updateContent. The click opens the progress area that mainOrSplash
     * selects, hiding the main frame in main mode, and starts the download.
     */
    private void update() {
        Utils util = Utils.INSTANCE;
        util.showDialog(this,
                "新版本升级"
                , updateContent,
                "立即更新",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mainOrSplash) {
                            mainUpdateFrame.setVisibility(View.GONE);
                            mainUpdateLayout.setVisibility(View.VISIBLE);
                            download();
                        } else {
                            splashUpdateLayout.setVisibility(View.VISIBLE);
                            download();
                        }
                    }
                }
        );
    }

    /**
     * Resets the chosen progress views to 0 and the preparing message, then builds a new download
     * manager for downloadLink with a fixed file name and the shared listener.
     */
    private void download() {
        if (mainOrSplash) {
            mainProgressBar.setProgress(0);
            progressTvTip.setText("正在准备下载");
            progressTv.setText("0%");
        } else {
            progressBar.setProgress(0);
            tvRegisterProgressTip.setText("正在准备下载");
        }

        new DownloadManager.Builder(this)
                .apkUrl(downloadLink)
                .apkName("DeepVpn.apk")
                .smallIcon(R.mipmap.ic_launcher)
                .onDownloadListener(listenerAdapter)
                .build()
                .download();
    }

    private final OnDownloadListenerAdapter listenerAdapter = new OnDownloadListenerAdapter() {
        @Override
        public void downloading(int max, int progress) {
            // Divides as double so integer division does not truncate to 0. For example, max 2000
            // and progress 500 give 0.25 × 100 = 25. With max 0 and progress 0, 0.0/0 is NaN,
            // which casts to 0.
            int curr = (int) ((double) progress / max * 100.0);
            if (mainOrSplash) {
                progressTvTip.setText("下载中...");
                progressTv.setText(curr + "%");
                mainProgressBar.setProgress(curr);
            } else {
                progressBar.setProgress(curr);
                tvRegisterProgressTip.setText("下载中...");
            }
        }

        @Override
        public void done(File apk) {
            deepApk = apk;
            isDownloadFinish = true;
            ApkUtil.Companion.installApk(
                    MainActivity.this,
                    Constant.INSTANCE.getAUTHORITIES(),
                    apk
            );
            if (mainOrSplash) {
                progressTvTip.setText("点击安装新版本");
            } else {
                tvRegisterProgressTip.setText("点击安装新版本");
            }
        }

        @Override
        public void error(@NonNull Throwable e) {
            if (mainOrSplash) {
                progressTvTip.setText("网络异常，点击重试");
            } else {
                tvRegisterProgressTip.setText("网络异常，点击重试");
            }
            isDownloadError = true;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelUpdateTask();
    }

    public native static boolean iO00oo0LoLLii1O();
}
