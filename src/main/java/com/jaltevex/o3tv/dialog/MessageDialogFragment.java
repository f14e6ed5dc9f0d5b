/*
 * Shows a dialog with an optional title, scrollable content and a confirm button, plus a cancel
 * button when showCancel is set. The constructor stores the texts and callbacks. onCreateView
 * inflates the layout, and initView applies those values, hiding what is empty or turned off. Each
 * button runs its callback, if one was given, and then dismisses the dialog. onResume moves focus
 * to the confirm button on every resume, and isDismissed reports whether dismiss has run.
 */
package com.jaltevex.o3tv.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.databinding.DialogMessageBinding;

public class MessageDialogFragment extends DialogFragment {
    private DialogMessageBinding viewDataBinding;
    private String title = "";
    private String content = "";
    private String confirmBtnText = "";
    private String cancelBtnText = "";
    /**
     * When false, the cancel row is hidden and cancelBtnText and cancelButtonOnClick are never
     * used.
     */
    private boolean showCancel = false;
    private boolean isDismissed = false;
    private ConfirmButtonOnClick confirmButtonOnClick;
    private CancelButtonOnClick cancelButtonOnClick;

    public MessageDialogFragment(String title, String content, boolean showCancel, String confirmBtnText, String cancelBtnText, ConfirmButtonOnClick confirmButtonOnClick, CancelButtonOnClick cancelButtonOnClick) {
        this.title = title;
        this.content = content;
        this.showCancel = showCancel;
        this.confirmBtnText = confirmBtnText;
        this.cancelBtnText = cancelBtnText;
        this.confirmButtonOnClick = confirmButtonOnClick;
        this.cancelButtonOnClick = cancelButtonOnClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_message, container, false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView();
        return viewDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whatever view holds focus is cleared first, so the request below is the one that takes
        // effect.
        View focusView = viewDataBinding.getRoot().findFocus();
        if (focusView != null) {
            focusView.clearFocus();
        }
        // The button is made visible and focusable before the request, because requestFocus does
        // nothing on a view that cannot take focus.
        viewDataBinding.dialogLLConfirm.setVisibility(View.VISIBLE);
        viewDataBinding.dialogLLConfirm.setFocusable(true);
        viewDataBinding.dialogLLConfirm.setFocusableInTouchMode(true);
        viewDataBinding.dialogLLConfirm.requestFocus();
    }

    private void initView() {
        // A null or empty title hides the title view rather than leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            viewDataBinding.dialogTitle.setVisibility(View.GONE);
        } else {
            viewDataBinding.dialogTitle.setText(title);
        }
        viewDataBinding.dialogContent.setText(content);
        // Lets long content scroll inside its text view instead of growing the dialog.
        viewDataBinding.dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (showCancel) {
            viewDataBinding.dialogLLCancel.setVisibility(View.VISIBLE);
            viewDataBinding.dialogLLCancel.setOnClickListener(view -> {
                if (cancelButtonOnClick != null) {
                    // The callback runs before dismiss, so it still sees the dialog as open.
                    cancelButtonOnClick.onClick();
                }
                dismiss();
            });
            // Empty text keeps the label defined in the layout; the same holds for the confirm
            // label below.
            if (!TextUtils.isEmpty(cancelBtnText)) {
                viewDataBinding.dialogBtnCancel.setText(cancelBtnText);
            }
        } else {
            viewDataBinding.dialogLLCancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmBtnText)) {
            viewDataBinding.dialogBtnConfirm.setText(confirmBtnText);
        }
        viewDataBinding.dialogLLConfirm.setOnClickListener(view -> {
            if (confirmButtonOnClick != null) {
                confirmButtonOnClick.onClick();
            }
            dismiss();
        });
    }

    /**
     * These callbacks take no arguments; the dialog closes itself after calling them.
     */
    public interface ConfirmButtonOnClick {
        void onClick();
    }

    public interface CancelButtonOnClick {
        void onClick();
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
