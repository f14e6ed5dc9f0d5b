/*
 * Shows a modal loading dialog with an endlessly spinning image and an optional message below it.
 * onCreateView inflates the layout and calls initView to set the text and build the animator. It
 * then blocks outside taps and the back key, so only code can close the dialog. The animator is
 * started in onResume and cancelled in both dismiss and onDestroyView, and onDestroyView also
 * drops it. isDismissed lets callers check whether dismiss has run.
 */
package com.jaltevex.o3tv.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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

public class FlowLoadingDialogFragment extends DialogFragment {
    private DialogLoadingFlowerBinding viewDataBinding;
    /**
     * Null or empty content leaves the layout's own text in place, since initView only writes
     * non-empty text.
     */
    private String mContent = "";
    private ValueAnimator animator;
    /**
     * Set by dismiss; read by the end listener and by callers through isDismissed().
     */
    private boolean isDismissed = false;

    /**
     * Preset messages that callers may pass to the constructor.
     */
    public final static String LOADING = "正在加载中，请稍后";
    public final static String SUBMIT = "正在提交中，请稍后";

    public FlowLoadingDialogFragment(String content) {
        this.mContent = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initView, which reads its views and builds the animator.
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_loading_flower, container, false);
        initView();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Returning true consumes back key events, so the user cannot close the dialog; every
        // other key passes through.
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
        // Started here rather than in initView so spinning begins once the dialog is visible; this
        // relies on onCreateView having built the animator.
        animator.start();
    }

    private void initView() {
        if (!TextUtils.isEmpty(mContent)) {
            viewDataBinding.loadingTV.setText(mContent);
        }
        animator = ValueAnimator.ofFloat(1f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.addUpdateListener(valueAnimator -> {
            float currentValue = (float) valueAnimator.getAnimatedValue();
            // The pivot is recomputed on every frame from the current size, so the image turns
            // about its centre even when layout finishes after the animation starts; before layout
            // both values are 0.
            float pivotX = viewDataBinding.loadingIV.getWidth() / 2;
            float pivotY = viewDataBinding.loadingIV.getHeight() / 2;
            viewDataBinding.loadingIV.setPivotX(pivotX);
            viewDataBinding.loadingIV.setPivotY(pivotY);
            viewDataBinding.loadingIV.setRotation(currentValue);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The animation repeats without limit, so it ends only through a cancel; this
                // extra cancel runs only once dismiss has set the flag.
                if (isDismissed) {
                    animator.cancel();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers dismiss after onDestroyView has cleared the animator, or before
        // onCreateView has built one.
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
        // Cancelling stops update callbacks that would otherwise keep writing to the destroyed
        // view's binding.
        animator.cancel();
        animator = null;
    }
}
