/*
 * Drives login end to end. start registers a one-entry DB list and waits for loading to finish,
 * login fills the form and taps the button, and answer reads and confirms each message so the next
 * wait does not see it again. The tests check the body sent to the token path, the preferences
 * saved on success, the opening of MenuActivity, and the message shown for form errors, server
 * errtypes and network failures.
 */
package com.jaltevex.o3tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.Gson;
import com.jaltevex.o3tv.bean.LoginRequestInfo;
import com.jaltevex.o3tv.module.LoginViewModule;
import com.jaltevex.o3tv.net.app.ProjectInit;
import com.jaltevex.o3tv.repository.LoginRepository;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Login. */
public class LoginTest extends AppCase {
    static final String TOKEN = "/O3/v1/Authentication/RequestToken";

    /** Starts login as the app does, the server listing one DB. */
    private static LoginActivity start() {
        reply("/O3/v1/Service/GetDBInfo", "[{\"DataBaseAias\":\"A1\",\"CDescribe\":\"Main\"}]");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> login.loadingDialogFragment.isDismissed());
        return login;
    }

    private static void pickDb(LoginActivity login) {
        DbListTest.rows(login).get(0).performClick();
    }

    /** Fills user and password, answers the login with reply (unless null) and clicks login. */
    private static void login(LoginActivity login, String user, String reply) {
        ((EditText) login.findViewById(R.id.user)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText("p1");
        // Passing null leaves the last registered reply, or 404, in place, for cases that stop
        // before sending or reuse an earlier status.
        if (reply != null) reply(TOKEN, reply);
        login.findViewById(R.id.loginLL).performClick();
    }

    /** The message shown, confirmed away. */
    private static String answer(LoginActivity login) {
        String message = waitForMessage(login);
        // Confirming dismisses the dialog, so message() returns null again until the next one
        // shows.
        login.messageDialogFragment.getView().findViewById(R.id.dialogLLConfirm).performClick();
        return message;
    }

    private static void waitForMenu(LoginActivity login) {
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so a later waitForMenu waits for a new start.
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsInAndOpensTheMenu() throws Exception {
        storeAddresses(url());
        LoginActivity login = start();
        pickDb(login);
        login(login, "u1", "{\"token\":\"abc\"}");
        Map<?, ?> sent = new Gson().fromJson(request(TOKEN).getBody().readUtf8(), Map.class);
        // Gson reads every value here as a String, so map equality compares the exact fields, with
        // the password in its encrypted form.
        assertEquals(Map.of("userid", "u1", "password", new LoginRepository().encryption("p1"), "dbaias", "A1",
                "errtype", "", "loginType", "web", "orgid", "100004"), sent);
        waitForMenu(login);
        assertEquals("u1", app.getSharedPreferences("data", 0).getString("userid", ""));
        assertEquals("A1", app.getSharedPreferences("data", 0).getString("dbaias", ""));
        // Calling the view module directly with the same values must send the same body as the
        // screen did.
        new LoginViewModule().login(new LoginRequestInfo("u1", "p1", "A1", "", "web", "100004"), app);
        assertEquals(sent, new Gson().fromJson(request(TOKEN).getBody().readUtf8(), Map.class));
    }

    @Test
    public void checksTheFormAndShowsEachAnswer() throws Exception {
        storeAddresses(url());
        LoginActivity login = start();
        login(login, "u1", null);
        assertEquals("请选择DB账套", answer(login));
        pickDb(login);
        login(login, "", null);
        assertEquals("请输入用户名", answer(login));

        // errtype 3 with a token still counts as success and opens the menu.
        login(login, "u1", "{\"token\":\"t3\",\"errtype\":\"3\"}");
        waitForMenu(login);
        Map<?, ?> first = new Gson().fromJson(request(TOKEN).getBody().readUtf8(), Map.class);
        assertEquals(List.of("u1", "A1"), List.of(first.get("userid"), first.get("dbaias")));
        String[][] answers = {{"1", "用户不存在"}, {"2", "账号或密码错误"}, {"4", "软件服务到期日已过，请申请或购买下一年度服务"},
                {"5", "软件未注册请先注册再使用"}, {"11", "当前用户无手机端浏览权限"}, {"100", "当前用户与组织不匹配"}, {"7", "7"}};
        for (String[] a : answers) {
            login(login, "u1", "{\"errtype\":\"" + a[0] + "\"}");
            assertEquals(a[1], answer(login));
        }
        // The first token request after the t3 login carries that token as a bearer header.
        assertEquals(List.of("Bearer t3"), request(TOKEN).getHeaders().values("Authorization"));
        login(login, "u1", "{}");
        assertEquals("后台登录系统未返回token", answer(login));
        login(login, "u1", "x");
        assertEquals("登录解析数据发生异常:x", answer(login));

        String down = "未连接到服务器，请检查网络状态或者服务器IP地址是否正确";
        reply(TOKEN, 404);
        login(login, "u1", null);
        // 404 and 500 both show the same not-connected message.
        assertEquals(down, answer(login));
        reply(TOKEN, 500);
        login(login, "u1", null);
        assertEquals(down, answer(login));
        // Bound on the mock server's own host, so only the port differs in the rewritten API
        // address.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName(SERVER.getHostName()));
        closed.close();
        // The changed host lasts only for this test, because resetServer re-initializes
        // ProjectInit before the next one.
        ProjectInit.getConfigurator().withApiHost(SERVER.url("/").newBuilder().port(closed.getLocalPort()).build().toString());
        login(login, "u1", null);
        assertEquals("网络连接超时，请检查网络状态或者服务器IP地址是否正确", answer(login));
    }
}
