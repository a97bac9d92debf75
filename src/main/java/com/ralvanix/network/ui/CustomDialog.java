/*
 * Dialog with a title, content text and up to two buttons, whose values callers may set before or
 * after the dialog is created. Each setter stores its value and updates the view only once the
 * view exists. onCreate then replays the stored values, so text set before show() still appears.
 * Each button runs the caller's listener, if one is set, and then dismisses. onStart sizes the
 * window to 85% of the screen width.
 */
package com.ralvanix.network.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralvanix.network.R;

public class CustomDialog extends Dialog {

    private TextView titleTextView;
    private TextView contentTextView;
    private Button leftButton;
    private Button rightButton;

    private String title;
    private String content;
    private String leftButtonText;
    private String rightButtonText;

    private View.OnClickListener leftButtonClickListener;
    private View.OnClickListener rightButtonClickListener;

    /**
     * themeResId goes to Dialog and styles the dialog window.
     */
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_view);

        titleTextView = findViewById(R.id.title);
        contentTextView = findViewById(R.id.content);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);

        // 设置默认按钮点击事件
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftButtonClickListener != null) {
                    leftButtonClickListener.onClick(v);
                }
                dismiss(); // 默认关闭对话框
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightButtonClickListener != null) {
                    rightButtonClickListener.onClick(v);
                }
                dismiss(); // 默认关闭对话框
            }
        });

        // 设置默认属性
        setTitle(title);
        setContent(content);
        setLeftButtonText(leftButtonText);
        setRightButtonText(rightButtonText);
    }

    // 设置标题
    public void setTitle(String title) {
        this.title = title;
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    // 设置内容
    public void setContent(String content) {
        this.content = content;
        if (contentTextView != null) {
            contentTextView.setText(content);
        }
    }

    // 设置左按钮文本，并根据 null 状态控制显示
    public void setLeftButtonText(String text) {
        this.leftButtonText = text;
        if (leftButton != null) {
            // Only null hides the button; any other text, even an empty string, shows it. Passing
            // null to one setter gives a one-button dialog.
            if (text == null) {
                leftButton.setVisibility(View.GONE);
            } else {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(text);
            }
        }
    }

    // 设置右按钮文本，并根据 null 状态控制显示
    public void setRightButtonText(String text) {
        this.rightButtonText = text;
        if (rightButton != null) {
            if (text == null) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(text);
            }
        }
    }

    // 设置左按钮点击事件
    public void setLeftButtonClickListener(View.OnClickListener listener) {
        // Can be set at any time, because the click handler reads this field only when the button
        // is clicked.
        this.leftButtonClickListener = listener;
    }

    // 设置右按钮点击事件
    public void setRightButtonClickListener(View.OnClickListener listener) {
        this.rightButtonClickListener = listener;
    }

    // 显示对话框
    public void showDialog() {
        show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 设置对话框宽度为屏幕宽度的 85%
        Window window = getWindow();
        if (window != null) {
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // For example, a screen 1080 px wide gives (int)(1080 × 0.85) = 918 px. This runs in
            // onStart, so the width is applied each time the dialog is shown.
            layoutParams.width = (int) (screenWidth * 0.85f); // 设置宽度为屏幕宽度的 85%
            window.setAttributes(layoutParams);
        }
    }
}
