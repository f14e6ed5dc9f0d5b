/*
 * Tests the version check that MenuActivity starts and the APK download that follows.
 * menu(versionCode) seeds login preferences, a one-tile menu reply and a version reply whose
 * download URL points at APK on the mock server, then starts the activity. An equal version must
 * show neither a dialog nor a message. A higher one shows UpgradeDialogFragment, whose button
 * downloads the file into external storage and fires an install intent. UpgradeRepository is also
 * driven directly for progress, error, failure and a foreign host.
 */
package com.jaltevex.o3tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.jaltevex.o3tv.bean.UpgradeRequestInfo;
import com.jaltevex.o3tv.dialog.UpgradeDialogFragment;
import com.jaltevex.o3tv.module.VersionViewModule;
import com.jaltevex.o3tv.repository.UpgradeRepository;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The version check and the upgrade download. */
public class UpgradeTest extends AppCase {
    /**
     * The server path of the APK; the same relative path is where the file lands under external
     * storage.
     */
    static final String APK = "/Download/o3tv.apk";

    /** MenuActivity as after a login, the server offering the given version code. */
    MenuActivity menu(String versionCode) {
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("requestUrl", url())
                .putString("pageUrl", "http://127.0.0.1:8080").putString("token", "Bearer x")
                .putString("dbaias", "db").putString("userid", "u").putString("password", "p").commit();
        reply("/O3/v1/Service/GetAllMenu",
                "{\"MainMenu\":[{\"SubMenus\":[{\"ID\":\"1\",\"NAME\":\"n\",\"PrgType\":\"4\",\"FWEBBILL\":\"AUTO1\"}]}]}");
        // substring(1) drops the leading slash, because url() already ends with one.
        reply("/O3/v1/SysConfigData/GetLatestAppInfo", "{\"Fversioncode\":\"" + versionCode
                + "\",\"Fversionupdatedesc\":\"new\",\"Fversiondownloadurl\":\"" + url() + APK.substring(1) + "\"}");
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** FileProvider keeps the external root it first saw in a static; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, so reflection is the only way to reach it.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static UpgradeDialogFragment dialog(MenuActivity menu) {
        // The lookup uses the tag the dialog is shown with; it returns null until the dialog is
        // added.
        return (UpgradeDialogFragment) menu.getSupportFragmentManager().findFragmentByTag("UpgradeDialogFragment");
    }

    @Test
    public void sameVersionOffersNoUpgrade() throws Exception {
        // 62303 is expected to match the running app's code, and 62304 in the next test is one
        // above it.
        MenuActivity menu = menu("62303");
        assertEquals("GET /O3/v1/SysConfigData/GetLatestAppInfo?appType=1 HTTP/1.1",
                request("/O3/v1/SysConfigData/GetLatestAppInfo").getRequestLine());
        VersionViewModule version = new ViewModelProvider(menu, new ViewModelProvider.NewInstanceFactory()).get(VersionViewModule.class);
        // The test waits until the view model holds the parsed reply, so the absence of a dialog
        // is checked after the comparison rather than before the reply arrives.
        waitFor(() -> version.getVersionInfo().getValue() != null);
        assertNull(message(menu));
        assertNull(dialog(menu));
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        byte[] bytes = new byte[40000];
        // Bytes cycle through 0 to 255, so a dropped or reordered chunk breaks the array
        // comparison.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        REPLIES.put(APK, new MockResponse().setBody(new Buffer().write(bytes)));
        MenuActivity menu = menu("62304");
        // A non-null view means onCreateView has run and the description text is set.
        waitFor(() -> dialog(menu) != null && dialog(menu).getView() != null);
        UpgradeDialogFragment dialog = dialog(menu);
        View view = dialog.getView();
        assertEquals("new", ((TextView) view.findViewById(R.id.upgradeInfoTV)).getText().toString());
        view.findViewById(R.id.upgradeLL).performClick();
        waitFor(dialog::isDismissed);
        // The view was kept from before dismissal so the final progress can still be read.
        assertEquals(100, ((ProgressBar) view.findViewById(R.id.upgradeProgress)).getProgress());
        File file = new File(Environment.getExternalStorageDirectory(), "Download/o3tv.apk");
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        // The install intent is started from the application, so it is read from the application's
        // shadow.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The FileProvider URI maps the external storage root to "external" followed by the saved
        // path.
        assertEquals("content://com.jaltevex.myapplication.fileprovider/external/Download/o3tv.apk", install.getDataString());
        // Without the read grant, the installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertNull(message(menu));
    }

    /** The download reports percentages then "100"; an error status goes to error, no answer to failure; a new host is used. */
    @Test
    public void downloadReportsProgressErrorAndFailure() throws Exception {
        // A copy-on-write list lets the callbacks add entries while waitFor reads the list.
        List<String> seen = new CopyOnWriteArrayList<>();
        UpgradeRequestInfo info = new UpgradeRequestInfo();
        info.setUrl(url() + APK.substring(1));
        info.setFileName("o3tv.apk");
        Runnable download = () -> new UpgradeRepository().request(info, seen::add,
                (code, msg) -> seen.add("error " + code), () -> seen.add("failure"));
        REPLIES.put(APK, new MockResponse().setBody(new Buffer().write(new byte[40000])));
        new VersionViewModule().upgrade(null);
        download.run();
        waitFor(() -> seen.contains("100"));
        // The success values must be percentages from 1 to 99, at least one of them, then a final
        // 100, for example "25,50,75,100".
        assertTrue(seen.toString(), String.join(",", seen).matches("([1-9][0-9]?,)+100"));
        reply(APK, 500);
        download.run();
        waitFor(() -> seen.contains("error 500"));
        REPLIES.put(APK, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        download.run();
        waitFor(() -> seen.contains("failure"));

        // A second server shows that the request goes to the host named in the info URL, not to a
        // configured host.
        MockWebServer otherHost = new MockWebServer();
        otherHost.enqueue(new MockResponse().setBody("apk"));
        info.setUrl(otherHost.url(APK).toString());
        download.run();
        // takeRequest returns null after five seconds, and getPath then throws, which fails the
        // test.
        assertEquals(APK, otherHost.takeRequest(5, TimeUnit.SECONDS).getPath());
        otherHost.shutdown();
    }
}
