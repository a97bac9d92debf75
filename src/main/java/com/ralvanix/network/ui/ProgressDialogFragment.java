package com.ralvanix.network.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ralvanix.network.databinding.ProgressDialogBinding;

/**
 * A spinner dialog (R.layout.progress_dialog) that callers show and later find by its tag to
 * dismiss it.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance() {
        return new ProgressDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return ProgressDialogBinding.inflate(inflater, container, false).getRoot();
    }

    /**
     * Adds the dialog at once rather than on a later frame, so a findFragmentByTag right after
     * show (callers show and hide in the same callback) finds it and can dismiss it.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        showNow(manager, tag);
    }
}
