/*
 * Tests the dialogs that BaseActivity gives SettingActivity, the drawing and timing of
 * MarqueeTextView, and StringUtil's prefix and suffix checks. The main looper is paused, so the
 * tests idle it by hand to apply fragment transactions, handler messages and marquee ticks. One
 * Canvas subclass records the x of each drawText call, and an invalidate override counts redraws.
 */
package com.jaltevex.o3tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevex.o3tv.util.StringUtil;
import com.jaltevex.o3tv.view.MarqueeTextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The dialogs of BaseActivity, MarqueeTextView and StringUtil. */
public class WidgetsTest extends AppCase {

    private static String text(androidx.fragment.app.Fragment dialog, int id) {
        // Idling runs the pending fragment transaction so the view and its text exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void messageDialogRunsItsCallbacks() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // An empty title hides the title view, and passing two callbacks shows the cancel button.
        a.showMessageDialog("", "hello", () -> clicks.add("ok"), () -> clicks.add("cancel"));
        assertEquals("hello", message(a));
        View v = a.messageDialogFragment.getView();
        assertEquals(View.GONE, v.findViewById(R.id.dialogTitle).getVisibility());
        v.findViewById(R.id.dialogLLCancel).performClick();
        assertNull(message(a));
        // The single-callback overload hides cancel.
        a.showMessageDialog("T", "m", () -> clicks.add("ok"));
        assertEquals("T", text(a.messageDialogFragment, R.id.dialogTitle));
        v = a.messageDialogFragment.getView();
        assertEquals(View.GONE, v.findViewById(R.id.dialogLLCancel).getVisibility());
        v.findViewById(R.id.dialogLLConfirm).performClick();
        assertNull(message(a));
        // Each button ran only its own callback, once, and in click order.
        assertEquals("[cancel, ok]", clicks.toString());
    }

    @Test
    public void loadingAndProgressDialogs() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.showLoadingDialog("wait");
        assertEquals("wait", text(a.loadingDialogFragment, R.id.loadingTV));
        a.closeLoadingDialog();
        assertTrue(a.loadingDialogFragment.isDismissed());
        // The message number is a percentage: below 100 it updates the progress dialog text, and
        // 100 dismisses it.
        a.handler.sendEmptyMessage(42);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在下载数据中42%", text(a.loadingIntDialogFragment, R.id.loadingTV));
        a.handler.sendEmptyMessage(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.loadingIntDialogFragment.isDismissed());
    }

    @Test
    public void marqueeScrollsLeftAndRestartsFromTheRight() {
        MarqueeTextView view = new MarqueeTextView(app, Robolectric.buildAttributeSet().build());
        List<Float> xs = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                xs.add(x);
            }
        };
        view.setText("a");
        view.draw(canvas);
        view.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.draw(canvas);
        float right = app.getResources().getDisplayMetrics().widthPixels;
        // Each draw moves the text 10 px left, to -10 and then -20. After two seconds it restarts
        // at the screen width, so the next draw lands at width minus 10.
        assertEquals(List.of(-10f, -20f, right - 10), xs);
        view.setText("");
        // Empty text draws nothing, so the list stays at three.
        view.draw(canvas);
        assertEquals(3, xs.size());
    }

    @Test
    public void marqueeWithTextBeforeAttachRunsOneLoop() {
        int[] redraws = {0};
        MarqueeTextView view = new MarqueeTextView(app, Robolectric.buildAttributeSet().build()) {
            @Override
            public void invalidate() {
                redraws[0]++;
            }
        };
        view.setText("a");
        // Text is set before attaching, so the loop first runs once the view is attached.
        Robolectric.buildActivity(SettingActivity.class).setup().get().addContentView(view, new ViewGroup.LayoutParams(100, 40));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The count is reset after the first three seconds, so only the steady rate is measured; a
        // second loop would double the 10 redraws.
        redraws[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(10, redraws[0]);
    }

    @Test
    public void stringChecks() {
        assertTrue(StringUtil.isStartWithNumber("1a"));
        assertFalse(StringUtil.isStartWithNumber("a1"));
        assertTrue(StringUtil.isEndWithNumber("a1"));
        assertFalse(StringUtil.isEndWithNumber("a"));
        assertTrue(StringUtil.isStartWithHttp("Http"));
        assertTrue(StringUtil.isStartWithHttp("http://x"));
        assertFalse(StringUtil.isStartWithHttp("ftp://x"));
    }
}
