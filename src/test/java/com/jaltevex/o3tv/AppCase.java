/*
 * Base for Robolectric tests that drive the app's screens against one MockWebServer. A static
 * dispatcher answers each request from the REPLIES map, keyed by URL path, or with 404. Before
 * each test, resetServer empties REPLIES, drains requests still recorded from earlier tests and
 * points ProjectInit's API host at the server, so every test starts from a known state. Helpers
 * register replies, pull recorded requests by path, store addresses in preferences, and pump the
 * main looper until network results reach the UI.
 */
package com.jaltevex.o3tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltevex.o3tv.net.app.ProjectInit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared harness: one server on this machine for the whole run (the app keeps its Retrofit
 * services in statics), answering each path with what the test put into REPLIES.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    static final MockWebServer SERVER = new MockWebServer();
    /**
     * A concurrent map, because the dispatcher reads it on server threads while tests write to it.
     */
    static final Map<String, MockResponse> REPLIES = new ConcurrentHashMap<>();

    static {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse reply = REPLIES.get(request.getRequestUrl().encodedPath());
                // Unregistered paths get 404, which the tests expect to appear as the
                // not-connected message.
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        try {
            SERVER.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetServer() throws Exception {
        REPLIES.clear();
        while (SERVER.takeRequest(1, TimeUnit.MILLISECONDS) != null) ;
        ProjectInit.init(app).withApiHost(url()).configure();
    }

    static String url() {
        return SERVER.url("/").toString();
    }

    /** Answers path with the envelope that ProjectSuccess reads, Data holding the given JSON. */
    static void reply(String path, String data) {
        // Data is a JSON string holding the given text, not nested JSON: data [] becomes
        // {"ErrCode":0,"Data":"[]"}.
        REPLIES.put(path, new MockResponse().setBody("{\"ErrCode\":0,\"Data\":" + JSONObject.quote(data) + "}"));
    }

    static void reply(String path, int status) {
        REPLIES.put(path, new MockResponse().setResponseCode(status));
    }

    static RecordedRequest request(String path) throws InterruptedException {
        // Requests to other paths are taken and dropped along the way, and each wait lasts up to 5
        // seconds, so the search fails only after 5 quiet seconds.
        for (RecordedRequest r; (r = SERVER.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getRequestUrl().encodedPath().equals(path)) return r;
        }
        throw new AssertionError("no request to " + path);
    }

    /** Stores the addresses as SettingActivity does. */
    void storeAddresses(String requestUrl) {
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("requestUrl", requestUrl).putString("pageUrl", "http://127.0.0.1:8080").commit();
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Gives up after 10 seconds, checking about every 10 ms.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The content of the message dialog the activity shows last, or null. */
    static String message(BaseActivity activity) {
        // Idling first lets pending fragment transactions attach the dialog's view.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.messageDialogFragment;
        if (dialog == null || activity.messageDialogFragment.isDismissed() || dialog.getView() == null) return null;
        return ((TextView) dialog.getView().findViewById(R.id.dialogContent)).getText().toString();
    }

    static String waitForMessage(BaseActivity activity) {
        waitFor(() -> message(activity) != null);
        return message(activity);
    }
}
