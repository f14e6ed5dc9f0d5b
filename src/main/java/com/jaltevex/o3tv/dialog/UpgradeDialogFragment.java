/*
 * Shows an upgrade prompt with a title, release notes, and a button that starts downloading from
 * the given url, while a progress bar tracks the download. The VersionViewModule comes from the
 * activity's ViewModelProvider, and upgrade() is called on it. Its success message LiveData feeds
 * progress back to the dialog as text. Tapping outside does not close the dialog, and it dismisses
 * itself when progress reaches 100.
 */
package com.jaltevex.o3tv.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.databinding.DialogUpgradeBinding;
import com.jaltevex.o3tv.module.VersionViewModule;

public class UpgradeDialogFragment extends DialogFragment {
    private DialogUpgradeBinding viewDataBinding;
    private String title = "";
    private String content = "";
    private String url = "";
    private boolean isDismissed = false;

    public UpgradeDialogFragment(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_upgrade, container, false);
        // Scoped to the activity, so this dialog and the activity use the same VersionViewModule
        // instance.
        viewDataBinding.setVersionViewModule(new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(VersionViewModule.class));
        initView();
        initObserver();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return viewDataBinding.getRoot();
    }

    private void initObserver() {
        // The fragment is the lifecycle owner, so updates are delivered only while it is at least
        // started.
        viewDataBinding.getVersionViewModule().getSuccessMsg().observe(this, s -> {
            try {
                // Messages that are not integers throw and are ignored. For "45" the bar moves to
                // 45, and only the exact string "100" closes the dialog.
                int index = Integer.parseInt(s);
                viewDataBinding.upgradeProgress.setProgress(index);
                if ("100".equals(s)) {
                    dismiss();
                }
            } catch (Exception e) {
                return;
            }
        });
    }

    private void initView() {
        viewDataBinding.upgradeTitleTV.setText(title);
        viewDataBinding.upgradeInfoTV.setText(content);
        viewDataBinding.upgradeLL.setOnClickListener(view -> {
            // Disabling the click first stops repeated presses from starting the upgrade more than
            // once.
            view.setClickable(false);
            viewDataBinding.getVersionViewModule().upgrade(url);
        });
        // A max of 100 matches the percentage values the observer passes to setProgress.
        viewDataBinding.upgradeProgress.setMax(100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts key focus on the upgrade button each time the dialog resumes.
        viewDataBinding.upgradeLL.requestFocus();
        viewDataBinding.upgradeLL.setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isDismissed = true;
    }

    public boolean isDismissed() {
        return isDismissed;
    }
}
