/*
 * Runs as a JUnit test so that Robolectric can host the activity, then steps it by hand. Every
 * wait sleeps 20 ms and idles the main looper, because replies from the live server arrive on
 * other threads. State is read straight from the activity's dialog fields and from the latest
 * popup window Robolectric tracks, and nothing is asserted.
 */
package com.jaltevex.o3tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app against a running O3 server; not a test (surefire's default run skips it):
 * mvn test -Dtest=AppLauncher -Do3.requestUrl=http://127.0.0.1:8090/ [-Do3.user=… -Do3.password=…]
 * Stores the address as the settings screen does, opens the launcher activity and prints what
 * the login screen shows: the message, or the DB rows; with a user it picks the first row and
 * logs in, and prints the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws InterruptedException {
        String requestUrl = System.getProperty("o3.requestUrl", "");
        // pageUrl falls back to the request address when o3.pageUrl is not given.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("requestUrl", requestUrl)
                .putString("pageUrl", System.getProperty("o3.pageUrl", requestUrl)).commit();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Skipped when no loading dialog was created; otherwise it polls, with no deadline, until
        // the dialog is dismissed.
        while (login.loadingDialogFragment != null && !login.loadingDialogFragment.isDismissed()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no message after loading, tapping the DB field opens the drop-down; the tap itself
        // can also raise a message, which the next check catches.
        if (login.messageDialogFragment == null) {
            login.findViewById(R.id.db).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (login.messageDialogFragment != null) {
            printMessage(login);
            return;
        }
        // The drop-down is the most recent popup window Robolectric saw, and it holds the
        // RecyclerView of DB rows.
        RecyclerView rows = shadowOf(login.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("DB row: " + ((TextView) rows.getChildAt(i)).getText());
        }
        if (System.getProperty("o3.user") != null) {
            rows.getChildAt(0).performClick();
            ((TextView) login.findViewById(R.id.user)).setText(System.getProperty("o3.user"));
            ((TextView) login.findViewById(R.id.password)).setText(System.getProperty("o3.password", ""));
            login.findViewById(R.id.loginLL).performClick();
            // Ends on the first of a message dialog or a started activity, with no deadline.
            while (login.messageDialogFragment == null && shadowOf(login).peekNextStartedActivity() == null) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (login.messageDialogFragment != null) printMessage(login);
            else System.out.println("opened: " + shadowOf(login).peekNextStartedActivity().getComponent().getShortClassName());
        }
    }

    private static void printMessage(BaseActivity activity) {
        // Idles first so the dialog's view is attached before its text view is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("message: " + ((TextView) activity.messageDialogFragment.getView().findViewById(R.id.dialogContent)).getText());
    }
}
