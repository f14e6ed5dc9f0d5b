/*
 * Robolectric tests that drive MenuActivity and WebActivity against the mock server that AppCase
 * provides. storeLogin seeds the shared preferences that a login leaves, menu builds a GetAllMenu
 * reply, and start creates the activity so the requests in its startup run at once. Each test then
 * waits on the RecyclerView or on the message dialog. Together they check the menu request body,
 * which submenus become tiles, the board URL that WebActivity loads, the error messages whose
 * confirm leads to LoginActivity, and the four re-login rounds after a 401.
 */
package com.jaltevex.o3tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevex.o3tv.bean.SubMenu;
import com.jaltevex.o3tv.repository.LoginRepository;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The menu and the board page. */
public class MenuActivityTest extends AppCase {
    /**
     * The menu path serves both to register a reply and to fetch the recorded request.
     */
    static final String MENU = "/O3/v1/Service/GetAllMenu";

    /** Login info as a login leaves it; the version check answers with nothing to upgrade. */
    void storeLogin() {
        storeAddresses(url());
        // commit rather than apply, so the values are on disk before the activity reads them. The
        // token keeps its "Bearer " prefix here, yet the board URL in tileOpensTheBoardPage
        // carries only "x".
        app.getSharedPreferences("data", 0).edit().putString("token", "Bearer x")
                .putString("dbaias", "db1").putString("userid", "u1").putString("password", "p1").commit();
        // An empty JSON object gives the version check nothing to offer, so no upgrade dialog
        // appears over the menu.
        reply("/O3/v1/SysConfigData/GetLatestAppInfo", "{}");
    }

    /**
     * Arguments come in triples of ID, PrgType and FWEBBILL, so their count must be a multiple of
     * three or subs[i + 1] throws. For example, menu("1", "4", "AUTO1") yields one submenu with ID
     * 1, NAME n1, PrgType 4, FWEBBILL AUTO1 and an image URL on the mock server.
     */
    static String menu(String... subs) {
        StringBuilder s = new StringBuilder("{\"MainMenu\":[{\"NAME\":\"r\",\"SubMenus\":[");
        for (int i = 0; i < subs.length; i += 3) {
            // A comma goes before every entry except the first, which keeps the array valid JSON.
            s.append(i > 0 ? "," : "").append("{\"ID\":\"").append(subs[i]).append("\",\"NAME\":\"n").append(subs[i])
                    .append("\",\"PrgType\":\"").append(subs[i + 1]).append("\",\"FWEBBILL\":\"").append(subs[i + 2])
                    .append("\",\"FIMAGE\":\"").append(url()).append("i.png\"}");
        }
        return s.append("]}]}").toString();
    }

    static MenuActivity start() {
        // setup() runs create, start and resume, so the requests the activity sends on startup
        // have already gone out.
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    static String next(BaseActivity activity) {
        // Each call takes one intent from the shadow's queue, so the next call sees the following
        // start; if nothing was started, this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuShowsBoardTiles() throws Exception {
        storeLogin();
        // Three submenus: ID 1 has PrgType 4 with AUTO1, ID 2 has PrgType 1, and ID 3 has PrgType
        // 4 but bill X3.
        reply(MENU, menu("1", "4", "AUTO1", "2", "1", "AUTO2", "3", "4", "X3"));
        MenuActivity menu = start();
        // The request body asks the server for PrgType 4 only.
        assertEquals("{\"fPRTypes\":[4]}", request(MENU).getBody().readUtf8());
        RecyclerView rv = menu.findViewById(R.id.menuRV);
        waitFor(() -> rv.getChildCount() > 0);
        // Only ID 1 becomes a tile, so a board tile needs PrgType 4 together with an AUTO bill; X3
        // is dropped as well.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("n1", ((TextView) rv.getChildAt(0).findViewById(R.id.menuTV)).getText().toString());
        ImageView image = rv.getChildAt(0).findViewById(R.id.menuImage);
        // The drawable is compared by the resource it was created from, image_menu_bg.
        assertEquals(R.drawable.image_menu_bg, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(menu.loadingDialogFragment.isDismissed());
    }

    @Test
    public void tileOpensTheBoardPage() {
        storeLogin();
        // One submenu lists two bills separated by a comma.
        reply(MENU, menu("7", "4", "AUTO1,AUTO2"));
        MenuActivity menu = start();
        RecyclerView rv = menu.findViewById(R.id.menuRV);
        waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).findViewById(R.id.menuLL).performClick();
        // Robolectric does not launch the started intent, so the test builds WebActivity from it
        // by hand.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(view);
        // The URL joins the stored page address, "/pre", the first bill, menuid 7 (present because
        // several bills are listed), the token without "Bearer ", the account and the db alias.
        assertEquals("http://127.0.0.1:8080/pre?billNo=AUTO1&menuid=7&token=x&account=u1&dbaias=db1&password=",
                shadow.getLastLoadedUrl());
        // The loading dialog stays open until the page reports progress 100.
        assertFalse(web.loadingDialogFragment.isDismissed());
        shadow.getWebChromeClient().onProgressChanged(view, 100);
        assertTrue(web.loadingDialogFragment.isDismissed());
    }

    @Test
    public void singleBillHasNoMenuid() {
        storeLogin();
        // A hand-built intent with a single bill; in that case the URL has no menuid.
        SubMenu sub = new SubMenu("k", "n");
        sub.ID = "7";
        sub.FWEBBILL = "AUTO1";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("subMenu", sub)).setup().get();
        assertEquals("http://127.0.0.1:8080/pre?billNo=AUTO1&token=x&account=u1&dbaias=db1&password=",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void menuRepliesWithoutTilesShowMessagesWhoseConfirmGoesToLogin() {
        storeLogin();
        // Each row pairs a reply body with the expected message: no submenu qualifies as a tile,
        // MainMenu is empty, and an empty body that fails to parse.
        String[][] cases = {{menu("1", "1", "AUTO1", "2", "4", "X2"), "当前用户没有看板菜单权限"},
                {"{\"MainMenu\":[]}", "当前用户没有菜单权限"}, {"", "客户端解析看板菜单列表失败"}};
        for (String[] c : cases) {
            reply(MENU, c[0]);
            // Each case starts a fresh activity, so the dialog is read from that instance.
            MenuActivity menu = start();
            assertEquals(c[1], waitForMessage(menu));
            assertTrue(menu.loadingDialogFragment.isDismissed());
            menu.messageDialogFragment.getView().findViewById(R.id.dialogLLConfirm).performClick();
            assertEquals(LoginActivity.class.getName(), next(menu));
        }
    }

    @Test
    public void unauthorizedLogsInAgainAndAsksAgainCountingDownFromFour() throws Exception {
        storeLogin();
        // Every menu call answers 401 while the token request succeeds with t2.
        REPLIES.put(MENU, new MockResponse().setStatus("HTTP/1.1 401"));
        reply("/O3/v1/Authentication/RequestToken", "{\"token\":\"t2\",\"errtype\":\"0\"}");
        MenuActivity menu = start();
        // The first menu request carries the stored token.
        request(MENU);
        // Each of the four rounds re-logs in with the stored userid, the db alias and the password
        // as LoginRepository.encryption renders it, then asks for the menu again with "Bearer t2".
        for (int i = 0; i < 4; i++) {
            JSONObject login = new JSONObject(request("/O3/v1/Authentication/RequestToken").getBody().readUtf8());
            assertEquals("u1", login.getString("userid"));
            assertEquals("db1", login.getString("dbaias"));
            assertEquals(new LoginRepository().encryption("p1"), login.getString("password"));
            assertEquals("Bearer t2", request(MENU).getHeader("Authorization"));
        }
        assertEquals("请求401，需要用户重新登录", waitForMessage(menu));
        // The loop polls for 200 ms at a time until the queue is empty. No further Service or Auth
        // call may appear, which proves the retries stop after four.
        for (RecordedRequest r; (r = SERVER.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(r.getPath(), r.getPath().startsWith("/O3/v1/Service") || r.getPath().startsWith("/O3/v1/Auth"));
        }
    }

    @Test
    public void missingLoginOrSwitchGoesToLoginAndDeniedStorageIsShown() {
        // With nothing stored, startup goes straight to LoginActivity.
        MenuActivity menu = start();
        assertEquals(LoginActivity.class.getName(), next(menu));
        menu.findViewById(R.id.menuLL).performClick();
        assertEquals(LoginActivity.class.getName(), next(menu));
        // Request code 1 with the write permission denied.
        menu.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("用户已拒绝应用申请读写权限，可能导致应用部分功能无法使用！", waitForMessage(menu));
    }
}
