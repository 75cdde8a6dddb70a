package com.belmenex.dumrul.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.DumrulGraph;
import com.belmenex.dumrul.eventbus.MessengerNotificationEvent;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler_Factory;
import com.belmenex.dumrul.mqtt.listener.MtxSymbolUpdateListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier_Factory;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;
import com.belmenex.dumrul.rest.services.PriceAlarmService_Factory;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtxMqttConnectionManagerTest {
    private DumrulGraph graph;
    private MtxMqttConnectionManager connections;

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.start();
    }

    @Before
    public void init() throws Exception {
        graph = DumrulGraph.create(DumrulGraph.PASS);
        assertNull(graph.init(DumrulGraph.DISCO, "mqtt-user-" + System.nanoTime()));
        connections = MtxMqttConnectionManager_Factory.newInstance(graph.manager,
                SymbolUpdateHandler_Factory.newInstance(graph.symbolCacheManager, graph.logger,
                        graph.numberFormatHelper, graph.dbManager, DefaultMAKSymbolModifier_Factory.newInstance()),
                graph.symbolCacheManager, graph.logger, MqttConnectionProtocol.TCP,
                UnusedConnectionCache_Factory.newInstance(graph.logger));
    }

    @After
    public void close() {
        connections.closeAllConnections(false);
    }

    private SubscriptionRequest subscribe(String symbol, CountDownLatch updates) {
        SubscriptionRequest request = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, new String[]{symbol},
                new MtxSymbolUpdateListener() {
                    @Override
                    public void onSymbolUpdate(@NonNull String symbolCode, boolean isSnapshot) {
                        updates.countDown();
                    }
                });
        connections.sendRequest(request);
        return request;
    }

    @Test
    public void aSubscriptionUpdatesTheCachedSymbol() throws Exception {
        MAKSymbol garan = graph.symbolCacheManager.getSymbol("GARAN");
        assertEquals(0, garan.getLast(), 0);
        CountDownLatch updates = new CountDownLatch(2);
        subscribe("GARAN", updates);
        assertTrue(updates.await(15, TimeUnit.SECONDS));
        assertEquals(112.4, garan.getLast(), 5);
        assertEquals(garan.getLast(), graph.symbolCacheManager.getSymbol("GARAN").getLast(), 0);
        assertTrue(garan.isRealTime());
    }

    @Test
    public void theServerClockFollowsTheTimestampTopic() throws Exception {
        graph.manager.getServerTime().setTimeInMillis(0);
        connections.openConnectionForTimestamp();
        long deadline = System.currentTimeMillis() + 15_000;
        while (graph.manager.getServerTime().getTimeInMillis() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertEquals(System.currentTimeMillis(), graph.manager.getServerTime().getTimeInMillis(), 5_000);
    }

    /** Receives the messenger's alerts. */
    public static class Alerts {
        final LinkedBlockingQueue<MessengerNotificationEvent> events = new LinkedBlockingQueue<>();

        @Subscribe
        public void onAlert(MessengerNotificationEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aPriceAlarmThatIsMetArrivesAsAnAlert() throws Throwable {
        DumrulGraph.Result<String> added = new DumrulGraph.Result<>();
        PriceAlarmService_Factory.newInstance(graph.retrofit.get(), graph.manager, graph.numberFormatHelper,
                graph.symbolCacheManager).addAlarm("THYAO", AlarmConditionType.LAST_PRICE, AlarmType.LESS, 100000,
                false, true, false, false, null, "en", added);
        added.get();
        Alerts alerts = new Alerts();
        connections.startListeningMessenger(alerts);
        try {
            connections.sendRequest(new SubscriptionRequest(RequestType.ARF_V2, (topic, snapshot, message) -> { }));
            subscribe("THYAO", new CountDownLatch(1));
            MessengerNotificationEvent alert = alerts.events.poll(15, TimeUnit.SECONDS);
            assertEquals("ALERT", alert.getCode());
            assertTrue(alert.getContent(), alert.getContent().contains("THYAO"));
        } finally {
            connections.stopListeningMessenger(alerts);
        }
    }
}
