/*
 * Checks that ApiService calls onFailure, and never onResult, when a request can't connect or its
 * answer is not JSON. Each test sends requests to another place by setting the http.proxyPort
 * system property, then fires several calls with callbacks from record. assertAllFailed waits
 * until every callback has answered before comparing.
 */
package com.qx.pc.api;

import static org.junit.Assert.assertEquals;

import com.qx.pc.BaseApplication;
import com.qx.pc.Host;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A request that gets no answer, or one that doesn't parse, reports failure to its caller. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ServerFailureTest {
    /**
     * The callbacks write to this list and waitFor's condition reads it; a copy-on-write list lets
     * the two happen from different threads.
     */
    final List<String> answers = new CopyOnWriteArrayList<>();
    ApiService api;
    String code;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.login("teacher1", "123456");
        code = BaseApplication.loginInfo.getLoginCode();
        api = BaseApplication.getInstance().getApiService();
    }

    <T> ResultCallback<T> record(String name) {
        // Records only the request name and which callback fired, so the tests compare outcomes
        // and ignore payloads.
        return new ResultCallback<T>() {
            public void onResult(T result) { answers.add(name + " ok"); }
            public void onFailure(String status, String message) { answers.add(name + " failed"); }
        };
    }

    void assertAllFailed(String... names) throws Exception {
        // Waits for one answer per name; the set comparison below then ignores the order in which
        // answers arrived. The names array is changed in place to carry the " failed" suffix.
        Host.waitFor(() -> answers.size() == names.length);
        for (int i = 0; i < names.length; i++) {
            names[i] += " failed";
        }
        assertEquals(new HashSet<>(Arrays.asList(names)), new HashSet<>(answers));
    }

    @Test
    public void unreachableServer() throws Exception {
        // Port 1 is expected to have no listener, so each request fails to connect.
        System.setProperty("http.proxyPort", "1");
        api.getPersonInfo(code, record("personMessage"));
        api.getLookSource(code, record("lookSource"));
        api.querySource(code, record("querySource"));
        api.scanEwm("QX-EWM-0002", code, record("scanEWM"));
        assertAllFailed("personMessage", "lookSource", "querySource", "scanEWM");
    }

    @Test
    public void answerThatIsNoJson() throws Exception {
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every path with status 200 and an HTML page, so the request succeeds at the HTTP
        // level and only parsing can fail.
        busy.createContext("/", x -> {
            byte[] page = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, page.length);
            x.getResponseBody().write(page);
            x.close();
        });
        busy.start();
        try {
            System.setProperty("http.proxyPort", "" + busy.getAddress().getPort());
            api.getLookSource(code, record("lookSource"));
            api.querySource(code, record("querySource"));
            api.scanEwm("QX-EWM-0002", code, record("scanEWM"));
            assertAllFailed("lookSource", "querySource", "scanEWM");
        } finally {
            // Stopped in finally so that a failed assertion doesn't leave the server bound to its
            // port.
            busy.stop(0);
        }
    }
}
