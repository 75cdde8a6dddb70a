package com.belmenex.dumrul.rest.services.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.belmenex.dumrul.DumrulGraph;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.exception.ServerException;
import com.belmenex.dumrul.rest.services.MemberService_Factory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtxAnalystAuthInterceptorTest {
    private final AtomicInteger refreshes = new AtomicInteger();

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.start();
    }

    static String jwt(String user, long expiresAtSeconds) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"sub\":\"" + user + "\",\"exp\":" + expiresAtSeconds + "}")
                .getBytes(StandardCharsets.UTF_8)) + ".c2ln";
    }

    private DumrulGraph graph(String newToken) throws Exception {
        DumrulGraph graph = DumrulGraph.create(DumrulGraph.PASS, () -> {
            refreshes.incrementAndGet();
            return newToken;
        });
        assertNull(graph.init(DumrulGraph.DISCO, jwt("first", System.currentTimeMillis() / 1000 + 3600)));
        return graph;
    }

    private List<Member> members(DumrulGraph graph) throws Throwable {
        DumrulGraph.Result<List<Member>> result = new DumrulGraph.Result<>();
        MemberService_Factory.newInstance(graph.retrofit.get(), graph.manager).requestAkdMemberList(result);
        return result.get();
    }

    @Test
    public void anExpiredTokenIsRefreshedOnceAndTheRequestReplayed() throws Throwable {
        long now = System.currentTimeMillis() / 1000;
        String fresh = jwt("second", now + 3600);
        DumrulGraph graph = graph(fresh);
        graph.manager.setToken(jwt("first", now - 10));
        assertEquals("OYY", members(graph).get(0).getMemberCode());
        assertEquals(fresh, graph.manager.getToken());
        assertEquals(1, refreshes.get());
        // topach was fetched again with the new token: the alarm topic is the new user's
        assertEquals("mx/user/second/messenger", graph.manager.getTopach().getAsJsonObject("mqtt")
                .getAsJsonObject("arf_v2").get("topic").getAsString());

        // within 30 s there is no second refresh: the 401 reaches the caller
        graph.manager.setToken(jwt("second", now - 10));
        try {
            members(graph);
            throw new AssertionError("no 401");
        } catch (ServerException e) {
            assertEquals(401, e.getHttpResponseCode());
        }
        assertEquals(1, refreshes.get());
    }

    @Test
    public void a401WithoutATokenIsHandedBackAsItIs() throws Exception {
        DumrulGraph graph = graph("unused");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(graph.authInterceptor).build();
        try (Response response = client.newCall(new Request.Builder()
                .url(standin.DumrulService.BASE + "/meta/members").build()).execute()) {
            assertEquals(401, response.code());
        }
        assertEquals(0, refreshes.get());
    }
}
