/*
 * Shows a modal dialog with an endlessly spinning image and a percentage line that callers update
 * during a download. onCreateView inflates the layout and runs initView, which builds the animator
 * and sets the starting 0% text. It then blocks outside taps and the back key. onResume starts the
 * spin, while dismiss and onDestroyView cancel it. Both of those set isDismissed, which setPro
 * checks so that progress updates stop once the dialog is gone.
 */
package com.jaltevex.o3tv.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.databinding.DialogLoadingFlowerBinding;

public class FlowLoadingIntDialogFragment extends DialogFragment {
    private DialogLoadingFlowerBinding viewDataBinding;
    /**
     * Shown only briefly: initView writes it and then replaces it with the fixed 0% text at its
     * end.
     */
    private String mContent = "";
    private ValueAnimator animator;
    private boolean isDismissed = false;

    public final static String LOADING = "正在加载中，请稍后";
    public final static String SUBMIT = "正在提交中，请稍后";

    public FlowLoadingIntDialogFragment(String content) {
        this.mContent = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_loading_flower, container, false);
        initView();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back key events are consumed, so the user cannot close the dialog and only dismiss ends
        // it.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;//拦截返回键
            } else {
                return false;
            }

        });
        return viewDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on onCreateView having created the animator first.
        animator.start();
    }

    private void initView() {
        if (!TextUtils.isEmpty(mContent)) {
            viewDataBinding.loadingTV.setText(mContent);
        }
        // Turns from 1 to 360 degrees every 2000 ms, over and over, until cancelled.
        animator = ValueAnimator.ofFloat(1f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float currentValue = (float) valueAnimator.getAnimatedValue();
                // The centre is taken from the current size on each frame, so the image turns
                // about its middle once laid out; before layout both values are 0.
                float pivotX = viewDataBinding.loadingIV.getWidth() / 2;
                float pivotY = viewDataBinding.loadingIV.getHeight() / 2;
                viewDataBinding.loadingIV.setPivotX(pivotX);
                viewDataBinding.loadingIV.setPivotY(pivotY);
                viewDataBinding.loadingIV.setRotation(currentValue);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Overwrites any constructor text, so the dialog opens at 0% until setPro is called.
        viewDataBinding.loadingTV.setText("正在数据中0%");
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (animator != null) {
            animator.cancel();
        }
        isDismissed = true;
    }

    public boolean isDismissed() {
        return isDismissed;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops frame updates from writing to the binding of a destroyed view.
        animator.cancel();
        animator = null;
        // Setting the flag here as well makes setPro ignore calls that arrive after the view is
        // gone, even if dismiss was never called.
        isDismissed = true;
    }

    /**
     * Writes the download percentage; for example, setPro(42) shows the prefix followed by 42%.
     * The value is not range-checked.
     */
    public void setPro(int index) {
        if (!isDismissed) viewDataBinding.loadingTV.setText("正在下载数据中" + index + "%");
    }
}
