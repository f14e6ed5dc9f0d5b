/*
 * Checks how the launcher login screen starts with and without stored server addresses.
 */
package com.jaltevex.o3tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher activity starts. */
public class LoginActivityTest extends AppCase {

    @Test
    public void withoutAddressesShowsTheConfigurationError() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // No addresses are stored in this test, so start-up shows the configuration error.
        assertEquals("看板服务器IP地址配置错误", waitForMessage(login));
    }

    @Test
    public void withAddressesShowsLoadingAndAsksForTheDbList() throws Exception {
        storeAddresses(url());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertNotNull(login.loadingDialogFragment);
        // The DB list is requested with POST as soon as the screen is set up.
        assertEquals("POST", request("/O3/v1/Service/GetDBInfo").getMethod());
    }
}
