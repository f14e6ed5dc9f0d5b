/*
 * Tests the login screen's DB drop-down and the settings round trip through the shared mock
 * server. The reply on the DB-list path decides what appears: a list becomes rows, while an empty
 * list, an object, a 404 and a closed port each lead to a different message dialog. The settings
 * test uses a second MockWebServer, so the refetch after saving is seen on the new address only.
 */
package com.jaltevex.o3tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The server settings and the DB list on the login screen. */
public class DbListTest extends AppCase {

    /** Taps the DB field and reads the drop-down rows as the screen shows them. */
    static List<CheckedTextView> rows(LoginActivity login) {
        // Each call taps the field again and reads whichever popup is newest.
        login.findViewById(R.id.db).performClick();
        PopupWindow popup = shadowOf(login.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv);
        // Rows are laid out only after the adapter has data, so the looper is pumped until at
        // least one appears; with an empty list this times out.
        waitFor(() -> rv.getChildCount() > 0);
        List<CheckedTextView> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add((CheckedTextView) rv.getChildAt(i));
        return rows;
    }

    static LoginActivity startLogin() {
        return Robolectric.setupActivity(LoginActivity.class);
    }

    @Test
    public void entriesBecomeRowsAndAPickedAliasFillsTheDbField() throws Exception {
        storeAddresses(url());
        reply("/O3/v1/Service/GetDBInfo", "[{\"DataBaseAias\":\"A1\",\"CDescribe\":\"Main\"},{\"DataBaseAias\":\"B2\",\"CDescribe\":\"Test\"}]");
        LoginActivity login = startLogin();
        waitFor(() -> login.loadingDialogFragment.isDismissed());
        List<CheckedTextView> rows = rows(login);
        // Each row shows alias and description joined by |, in server order.
        assertEquals(Arrays.asList("A1|Main", "B2|Test"), Arrays.asList(rows.get(0).getText().toString(), rows.get(1).getText().toString()));
        rows.get(1).performClick();
        // Picking a row puts only the alias into the field.
        assertEquals("B2", ((TextView) login.findViewById(R.id.db)).getText().toString());
        ((TextView) login.findViewById(R.id.user)).setText("u1");
        login.findViewById(R.id.loginLL).performClick();
        // The picked alias travels in the token request body under dbaias.
        assertTrue(request("/O3/v1/Authentication/RequestToken").getBody().readUtf8().contains("\"dbaias\":\"B2\""));
    }

    @Test
    public void emptyUnparsableAndMissingListsShowTheirMessages() throws Exception {
        storeAddresses(url());
        reply("/O3/v1/Service/GetDBInfo", "[]");
        LoginActivity login = startLogin();
        // An empty array already yields a message during start-up, before any tap.
        assertEquals("获取账套信息空？", waitForMessage(login));
        login.findViewById(R.id.db).performClick();
        // Tapping the DB field with no entries shows a second, separate message instead of rows.
        assertEquals("未获取到DB账套信息", waitForMessage(login));

        reply("/O3/v1/Service/GetDBInfo", "{\"DataBaseAias\":\"A1\"}");
        // A JSON object where an array is expected gives the parse-error message with the raw data
        // appended.
        assertEquals("获取账套解析错误:{\"DataBaseAias\":\"A1\"}", waitForMessage(startLogin()));

        reply("/O3/v1/Service/GetDBInfo", 404);
        assertEquals("未连接到服务器，请检查网络状态或者服务器IP地址是否正确", waitForMessage(startLogin()));

        // Binding port 0 picks a free port, and closing it leaves a port that refuses connections,
        // which the app is expected to report with the timeout message.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        storeAddresses("http://127.0.0.1:" + closed.getLocalPort() + "/");
        assertEquals("网络连接超时，请检查网络状态或者服务器IP地址是否正确", waitForMessage(startLogin()));
    }

    /** The settings screen stores both addresses; back on login the DB list comes from the new one. */
    @Test
    public void settingsStoreTheAddressesAndLoginAsksTheNewOne() throws Exception {
        storeAddresses(url());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Waits for the start-up DB request, so loading has finished before settings is opened.
        request("/O3/v1/Service/GetDBInfo");
        login.get().findViewById(R.id.settingLL).performClick();
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        EditText requestUrl = setting.findViewById(R.id.requestUrl);
        // The settings field is pre-filled from the stored request address.
        assertEquals(url(), requestUrl.getText().toString());

        MockWebServer other = new MockWebServer();
        other.start();
        try {
            requestUrl.setText(other.url("/").toString());
            ((EditText) setting.findViewById(R.id.pageUrl)).setText("http://127.0.0.1:8081/board");
            setting.findViewById(R.id.saveLL).performClick();
            assertTrue(setting.isFinishing());
            SharedPreferences sp = app.getSharedPreferences("data", Context.MODE_PRIVATE);
            assertEquals(other.url("/").toString(), sp.getString("requestUrl", ""));
            assertEquals("http://127.0.0.1:8081/board", sp.getString("pageUrl", ""));

            // Taking login through stop and restart makes it ask for the DB list again, now from
            // the second server.
            login.pause().stop().restart();
            assertEquals("/O3/v1/Service/GetDBInfo", other.takeRequest(5, TimeUnit.SECONDS).getPath());
        } finally {
            // Runs even when an assertion fails, so the second server does not outlive the test.
            other.shutdown();
        }
    }
}
