package com.ralvanix.network.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvanix.network.R;

public class CustomLongToast {

    private Toast toast;
    private Handler handler = new Handler();
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        }
    };

    public void show(Context context, String message) {
        // Cancel any existing toast
        if (toast != null) {
            toast.cancel();
        }

        // Inflate the custom toast layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.custom_toast_view, null);

        // Set the message text
        TextView messageTextView = layout.findViewById(R.id.message_text_view);
        messageTextView.setText(message);

        // Create a new Toast instance
        toast = new Toast(context);
        toast.setView(layout);

        // Cancel any pending hide tasks
        handler.removeCallbacks(hideRunnable);

        // Schedule the hide task after 3.5 seconds
        handler.postDelayed(hideRunnable, 3500);

        // Show the toast
        toast.show();
    }

    private void hideToast() {
        handler.removeCallbacks(hideRunnable);
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
