/*
 * Checks the market-data manager's initialization against the server: a first run that fills the
 * store, a second run that completes from the stored data while its discovery address is wrong,
 * cancellation of a run in progress, and failure when neither the server nor stored data is there.
 * Every graph comes from DumrulGraph.create, so graphs made within one test share the
 * application's database, preferences and files.
 */
package com.belmenex.dumrul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.exception.InitializationException;
import com.belmenex.dumrul.rest.models.exception.InitializationStep;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DumrulManagerTest {
    /**
     * The token passed to every init in this class.
     */
    static final String TOKEN = "market-data-token";

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.start();
    }

    /**
     * The first graph fills the database and stores the discovery and topach; the second, on the
     * same application, gets a discovery address with "-none" appended and must still complete
     * with the same discovery as the first.
     */
    @Test
    public void firstRunFillsTheStoreAndTheNextRunReusesIt() throws Exception {
        DumrulGraph first = DumrulGraph.create(DumrulGraph.PASS);
        assertNull(first.init(DumrulGraph.DISCO, TOKEN));
        assertEquals("GARANTI BANKASI", first.dbManager.getSymbol("GARAN").getSymbolDesc());
        assertEquals(4, first.dbManager.getSymbol("GARAN").getExchangeId().intValue());
        // Symbols and members are both looked up in the database that the first init filled.
        Member member = first.dbManager.getMemberByMemberCode("OYY");
        assertEquals("OSMANLI", member.getShortName());
        // the warrants' underlyings, grouped by their kind ("Pay.V")
        assertEquals("GARAN", first.dbManager.getUnderlyingClassificationsBySymbolCode("Pay").get(0)
                .getUnderlyingList().get(0));
        assertTrue(first.manager.getTopach().getAsJsonObject("mqtt").has("market"));

        // the next start finds the store, and the cached discovery and topach when the server cannot be reached
        DumrulGraph next = DumrulGraph.create(DumrulGraph.PASS);
        assertNull(next.init(DumrulGraph.DISCO + "-none", TOKEN));
        assertEquals(first.manager.getDiscovery(), next.manager.getDiscovery());
        assertEquals("GARAN", next.dbManager.getSymbol("GARAN").getSymbolCode());
    }

    @Test
    public void cancellingTheFirstRunEndsInitInsteadOfWaiting() throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // The interceptor holds the /meta/symbols request until it is released, which keeps init
        // at that step so the cancel lands while a call is in flight.
        DumrulGraph graph = DumrulGraph.create(chain -> {
            if (chain.request().url().encodedPath().endsWith("/meta/symbols")) {
                held.countDown();
                try {
                    release.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            return chain.proceed(chain.request());
        });
        LinkedBlockingQueue<Object> result = new LinkedBlockingQueue<>();
        // init blocks until an outcome arrives or 30 seconds pass, so it runs on its own thread
        // while the test thread cancels; its outcome is turned into a string for the check.
        new Thread(() -> {
            try {
                result.add(String.valueOf(graph.init(DumrulGraph.DISCO, TOKEN)));
            } catch (InterruptedException ignored) {
            }
        }).start();
        // Waiting for the held request ensures the cancel comes after init has reached the symbols
        // call.
        assertTrue(held.await(30, TimeUnit.SECONDS));
        graph.manager.cancelHtppCalls();
        // The outcome must arrive within 10 seconds, before the interceptor's 30-second wait runs
        // out; the request is released only afterwards, so the held thread then finishes instead
        // of waiting out its timeout.
        Object outcome = result.poll(10, TimeUnit.SECONDS);
        release.countDown();
        // The outcome string doubles as the failure message, so "timed out" or "null" shows what
        // came back.
        assertTrue(String.valueOf(outcome), String.valueOf(outcome).contains("Operation cancelled"));
    }

    @Test
    public void initFailsAtDiscoveryWithoutServerOrCache() throws Exception {
        Object outcome = DumrulGraph.create(DumrulGraph.PASS).init(DumrulGraph.DISCO + "-none", TOKEN);
        assertEquals(InitializationStep.GET_DISCOVERY, ((InitializationException) outcome).getInitializationStep());
    }
}
