/*
 * Tests ReportLogic.report against the JuHe stub's log and a local HTTPS server on port 443. The
 * server answers the notifyRolelog path and queues each request body for the test to read. Report
 * 5 submits role login data to the SDK and posts to the center. Report 3 only submits create-role
 * data. Report 6, with the center answering 500, logs the report error and submits nothing to the
 * SDK.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

@RunWith(RobolectricTestRunner.class)
public class ReportLogicTest {

    private final BlockingQueue<String> center = new LinkedBlockingQueue<>();
    /**
     * The status code the server answers with; a test sets it before reporting to force an error.
     */
    private int centerStatus = 200;
    private HttpsServer server;

    @Before
    public void setUp() throws Exception {
        AppActivityTest.start();
        server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/Api.php/Api/notifyRolelog", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // The declared length of 2 matches the "{}" body written next.
            exchange.sendResponseHeaders(centerStatus, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
            // The body is queued only after the response is closed, so a poll that returns a body
            // means the reply was sent.
            center.add(body);
        });
        server.start();
        UserInfos.mRoleName = "剑客 一号";
        UserInfos.mZoneIndex = "3";
        UserInfos.mZoneName = "三区";
        UserInfos.mUniqueKey = "key9";
        UserInfos.mToken = "tok9";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String sdkData() {
        return ShadowLog.getLogsForTag("JuHeSdk").get(0).msg;
    }

    @Test
    public void loginReachesSdkAndCenter() throws Exception {
        ReportLogic.report(5);
        // Type 2 is the stub's role login constant, and serverId carries the zone index 3.
        assertTrue(sdkData().matches("submitGameData type=2 .*roleName=剑客 一号, serverId=3, .*"));
        JSONObject log = new JSONObject(center.poll(20, TimeUnit.SECONDS));
        List<String> values = new ArrayList<>();
        for (String key : "roleName zoneName subType dist sku loginKey token".split(" ")) {
            values.add(log.getString(key));
        }
        // URLEncoder turns the space into + and each Chinese character into its UTF-8 percent
        // escapes.
        assertEquals(List.of(URLEncoder.encode("剑客 一号", "UTF-8"), URLEncoder.encode("三区", "UTF-8"),
                "5", "278", "MYSC", "key9", "tok9"), values);
    }

    @Test
    public void createRoleReachesSdkOnly() throws Exception {
        ReportLogic.report(3);
        assertTrue(sdkData().startsWith("submitGameData type=1 "));
        // One second with nothing queued is taken to mean no center request.
        assertNull(center.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void centerErrorIsLogged() throws Exception {
        centerStatus = 500;
        ReportLogic.report(6);
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds, and idles the main looper
        // each round until the error log appears.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("TAG_REPORTLOGIC").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("数据上报异常", ShadowLog.getLogsForTag("TAG_REPORTLOGIC").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("JuHeSdk").isEmpty());
    }
}
