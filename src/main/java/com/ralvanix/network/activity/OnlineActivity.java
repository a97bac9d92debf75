/*
 * Shows a web page from the configured server URL in a WebView, with a loading animation until a
 * page finishes loading. Links that start with the server URL load in place, and any other link is
 * handed to another app through an ACTION_VIEW intent. A failed load opens a dialog that can copy
 * a support handle to the clipboard. A file input on the page opens a system chooser: the page's
 * callback is kept in uploadMessage from onShowFileChooser until onActivityResult answers it and
 * clears it.
 */
package com.ralvanix.network.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvanix.network.R;
import com.ralvanix.network.ui.CustomLongToast;
import com.ralvanix.network.util.Utils;

public class OnlineActivity extends BaseActivity {


    /**
     * Hidden until onPageFinished makes it visible in place of the loading animation.
     */
    private WebView webView;

    /**
     * Plays while the first page loads and is hidden in onPageFinished.
     */
    LottieAnimationView animationView;

    private final CustomLongToast customLongToast = new CustomLongToast();

    /**
     * Callback from the page's file input that is waiting for a result. It is non-null only while
     * a chooser is open. An older pending callback is answered with null before it is replaced, so
     * the page is not left waiting on it.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Matched in onActivityResult so that only this chooser's result is routed to uploadMessage.
     */
    private static final int FILECHOOSER_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_online);

        setLightStatus();

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.online_root), (v, insets) -> {

            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Uses the larger of the keyboard and system-bar bottom insets. For example, a 900px
            // keyboard over a 48px navigation bar gives 900px of bottom padding, which keeps the
            // page above the keyboard. Top padding stays 0.
            int bottom = Math.max(ime.bottom, systemBars.bottom);

            v.setPadding(systemBars.left, 0, systemBars.right, bottom);

            // Returning the insets unconsumed lets child views still receive them.
            return insets;
        });

        Toolbar toolbar = findViewById(R.id.online_toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        webView = findViewById(R.id.webview);
        animationView = findViewById(R.id.server_loading);

        animationView.setAnimation(R.raw.loading);
        animationView.playAnimation();

        // Used both as the page to load and as the prefix that decides which links stay inside the
        // WebView. The clients below capture it.
        String serverUrl = Utils.INSTANCE.getServerUrl();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The cache is cleared here, and caching is turned off below. Together with the timestamp
        // query in loadUrl, each visit fetches the page fresh.
        webView.clearCache(true);
        webView.clearHistory();

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

                // Also runs on later navigations. Setting the same visibility again has no further
                // effect.
                animationView.setVisibility(View.GONE);

                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                // This overload runs for failed subresources as well as the main page, so any
                // failed load opens the dialog.
                super.onReceivedError(view, request, error);

                // The first button only closes the dialog. The second shows a toast and copies the
                // handle to the clipboard.
                Utils.INSTANCE.showDialog(OnlineActivity.this,
                        "客服加载异常", "客服加载失败，请更换网络重新打开app重试。"
                                + "\n或前往微信关注公众号，即有专人为您解决问题！"
                                + "\n公众号：demo_support",
                        "知道了", "复制并关闭", v -> {
                        }, v -> {
                            customLongToast.show(OnlineActivity.this, "复制成功");
                            Utils.INSTANCE.clipboardUtil(OnlineActivity.this, "demo_support");
                        });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // A link made of serverUrl plus a path suffix returns false and loads in the
                // WebView. Any other link is opened by an external app, and returning true cancels
                // the in-page load.
                if (!url.startsWith(serverUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }
                return false;
            }

            // Older overload with the same prefix rule, for platform versions that call the String
            // form.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(serverUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                if (uploadMessage != null) {
                    // Answers the previous request with null (cancelled) before taking the new
                    // one.
                    uploadMessage.onReceiveValue(null);
                }

                uploadMessage = filePathCallback;

                // Builds the chooser intent from the accept types the page's input declares.
                Intent intent = fileChooserParams.createIntent();

                try {
                    startActivityForResult(intent, FILECHOOSER_REQUEST_CODE);
                } catch (Exception e) {
                    uploadMessage = null;
                    return false;
                }

                return true;
            }

            public void openFileChooser(ValueCallback<Uri[]> uploadMsg, String acceptType) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }

                uploadMessage = uploadMsg;

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*"); // 设置只选择图片类型
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_REQUEST_CODE);
            }
        });

        // The current-milliseconds value makes each request URL distinct, for example serverUrl
        // followed by "?t=" and the time.
        webView.loadUrl(serverUrl + "?t=" + System.currentTimeMillis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only for this request code while a callback is pending. If the result is not
        // RESULT_OK, results stays null, which the page reads as a cancelled pick.
        if (requestCode == FILECHOOSER_REQUEST_CODE && uploadMessage != null) {
            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    // No data returned: hand back a newly inserted, empty image entry
                    Uri cameraUri = webView.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    results = new Uri[]{cameraUri};
                } else {
                    // Only the single data URI is passed on.
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            // Answering and then clearing the callback keeps it from being answered twice, and
            // lets the next chooser start fresh.
            uploadMessage.onReceiveValue(results);
            uploadMessage = null;
        }
    }
}
