/*
 * Scrolls one line of text leftward by drawing it with its own red Paint at a moving x position. A
 * Handler message loop starts two seconds after text is set or the view is attached, then
 * invalidates every 300 ms, and each onDraw shifts the text 10 pixels left. Once the text has
 * fully passed the left edge, it restarts at the screen width. Detaching or setting empty text
 * stops the loop.
 */
package com.jaltevex.o3tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 滚动TextView
 *
 */
public class MarqueeTextView extends AppCompatTextView {
    //文本宽度
    private float mTextWidth;

    //屏幕宽度
    private float windowWidth;

    // TextView中文字Y轴坐标
    private float baseLine = 0;

    // 控制文本向左移动
    private float mCoordinateX;

    //控制滚动与否
    private boolean mStopMarquee = true;

    private String mText;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run once super returns, so paint already exists here even though it
        // is declared further down.
        paint.setColor(Color.RED);// 设置画笔颜色
        paint.setTextSize(20);// 设置字体大小
    }

    /**
     * This overloads TextView.setText rather than overriding it, so only calls with a String
     * argument reach it, and the TextView's own text is left unchanged.
     */
    public void setText(String text) {
        mText = text;
        // 计算文本宽度
        mTextWidth = mText == null ? 0 : paint.measureText(mText);
        // 获取屏幕宽度
        windowWidth = getResources().getDisplayMetrics().widthPixels;
        if (mText != null && !TextUtils.isEmpty(mText)) {
            // Only a stopped marquee schedules a first tick; while it is running, just the text
            // and width update, which keeps a second message chain from stacking up.
            if (mStopMarquee) {
                mStopMarquee = false;
                mHandler.sendEmptyMessageDelayed(0, 2000);
            }
        } else {
            mHandler.removeMessages(0);
            mStopMarquee = true;
            invalidate();
        }
    }

    /**
     * 控制文本移动
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // 超出屏幕后从头开始
                if (mCoordinateX < 0 && Math.abs(mCoordinateX) > mTextWidth) {
                    mCoordinateX = windowWidth;
                }
                // 当stop状态为true时停止滚动
                if (mStopMarquee) {
                    return;
                }
                //0.3秒后重新输出
                invalidate();
                sendEmptyMessageDelayed(0, 300);
            }
        }
    };

    /**
     * 当屏幕切换时重启滚动
     */
    @Override
    protected void onAttachedToWindow() {
        if (mText != null&&!mText.isEmpty()) {
            mStopMarquee = false;
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mStopMarquee = true;
        if(mHandler.hasMessages(0))
        mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    private Paint paint = new Paint();

    /**
     * super.onDraw is never called, so only mText is painted, never the TextView's own text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 计算baseLine使文字垂直居中显示
        if (baseLine == 0) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int top = fontMetrics.top;
            int bottom = fontMetrics.bottom;
            // Computed once and cached. For example, top -19, bottom 5 and height 60 give 24/2 - 5
            // + 30 = 37 in integer arithmetic; later height changes are not picked up.
            baseLine = (bottom - top) / 2 - bottom + canvas.getHeight() / 2;
        }
        mCoordinateX -= 10;// 滚动速度设定
        if (mText != null&&!mText.isEmpty()) {
            canvas.drawText(mText, mCoordinateX, baseLine, paint);
        }
    }
}
