/*
 * Drives PriceAlarmService and PrimeAlarmService through adding, listing, reading, switching off
 * and deleting rules against the server that StandInServer starts. Each test logs in a fresh graph
 * under a user name made unique with System.nanoTime, so the alarm list holds only that test's
 * rules. This is what lets the tests read the first entry and expect an empty list after a delete.
 * A rule's id is parsed from the rule_id field of the JSON string that addAlarm hands back.
 */
package com.belmenex.dumrul.rest.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.belmenex.dumrul.DumrulGraph;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;
import com.belmenex.dumrul.rest.models.alarm.Sending;
import com.belmenex.dumrul.rest.models.alarm.SendingType;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PriceAlarmServiceTest {
    private PriceAlarmService service;
    private DumrulGraph graph;

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.start();
    }

    @Before
    public void init() throws Exception {
        graph = DumrulGraph.create(DumrulGraph.PASS);
        // a user of their own, so that other tests' rules stay apart
        assertNull(graph.init(DumrulGraph.DISCO, "alarm-user-" + System.nanoTime()));
        service = PriceAlarmService_Factory.newInstance(graph.retrofit.get(), graph.manager, graph.numberFormatHelper,
                graph.symbolCacheManager);
    }

    /**
     * Blocks on the result and returns the user's whole alarm list, rethrowing any failure the
     * service reported.
     */
    private ArrayList<Alarm> list() throws Throwable {
        DumrulGraph.Result<ArrayList<Alarm>> all = new DumrulGraph.Result<>();
        service.getAllAlarms(all);
        return all.get();
    }

    @Test
    public void aRuleIsAddedListedAndDeleted() throws Throwable {
        DumrulGraph.Result<String> added = new DumrulGraph.Result<>();
        service.addAlarm("GARAN", AlarmConditionType.LAST_PRICE, AlarmType.GREATER, 120.5, true, true, false, false,
                null, "tr", added);
        // addAlarm yields the raw JSON reply as a string, so the id must be parsed out before
        // delete can use it.
        String id = JsonParser.parseString(added.get()).getAsJsonObject().get("rule_id").getAsString();

        Alarm alarm = list().get(0);
        assertEquals(id, alarm.getAlarmID());
        assertEquals("GARAN", alarm.getSymbol());
        assertEquals(AlarmConditionType.LAST_PRICE, alarm.getAlarmConditionType());
        assertEquals(AlarmType.GREATER, alarm.getAlarmType());
        // The limit round-trips within 1e-9, while the sending's message shows it with two
        // decimals, 120.5 as "120.50".
        assertEquals(120.5, alarm.getLimit(), 1e-9);
        assertEquals(SendingType.MQTT, alarm.getSendings().get(0).getSendOption());
        assertTrue(alarm.getSendings().get(0).getMessage().contains("120.50"));

        DumrulGraph.Result<Void> deleted = new DumrulGraph.Result<>();
        service.deleteAlarm(id, deleted);
        deleted.get();
        // After a successful delete, the fresh user's list is empty again.
        assertEquals(0, list().size());
    }

    @Test
    public void aRuleCanBeSwitchedOffAndKeepsItsEndTime() throws Throwable {
        DumrulGraph.Result<String> added = new DumrulGraph.Result<>();
        // One day ahead: 24 x 60 x 60 x 1000 = 86,400,000 ms added to the current time.
        long end = System.currentTimeMillis() + 86_400_000L;
        service.addAlarm("AKBNK", AlarmConditionType.BUYING, AlarmType.LESS, 55, true, false, false, true, end, "en",
                added);
        String id = JsonParser.parseString(added.get()).getAsJsonObject().get("rule_id").getAsString();

        DumrulGraph.Result<Boolean> updated = new DumrulGraph.Result<>();
        // Passing false switches the rule off, and true in the result confirms the update. The
        // following getAlarm shows the rule inactive with its end time unchanged, so switching off
        // does not reset it.
        service.updateAlarm(false, id, updated);
        assertTrue(updated.get());
        DumrulGraph.Result<Alarm> one = new DumrulGraph.Result<>();
        service.getAlarm(id, one);
        assertFalse(one.get().getActive());
        assertEquals(end, one.get().getKeepUntilMiliseconds());
    }

    @Test
    public void anEventAlarmAskingForMailAndWebKeepsThoseSendings() throws Throwable {
        // Built from the same graph parts as the price service, so it lists the rules of the same
        // user.
        PrimeAlarmService prime = PrimeAlarmService_Factory.newInstance(graph.retrofit.get(), graph.manager,
                graph.numberFormatHelper, graph.symbolCacheManager);
        DumrulGraph.Result<String> added = new DumrulGraph.Result<>();
        prime.addAlarm("GARAN", null, true, false, true, true, null, "tr", added);
        added.get();
        DumrulGraph.Result<ArrayList<Alarm>> all = new DumrulGraph.Result<>();
        prime.getAllAlarms(all);
        ArrayList<SendingType> options = new ArrayList<>();
        for (Sending sending : all.get().get(0).getSendings()) {
            options.add(sending.getSendOption());
        }
        // the mail, the web (trader) and the push entry; a push URL reads back as TRADER
        assertEquals(Arrays.asList(SendingType.MAIL, SendingType.TRADER, SendingType.TRADER), options);
    }

    @Test
    public void deletingAnUnknownRuleFails() throws Throwable {
        DumrulGraph.Result<Void> deleted = new DumrulGraph.Result<>();
        // An id that was never created must make the delete fail.
        service.deleteAlarm("999999", deleted);
        try {
            deleted.get();
            // fail throws an AssertionError, which is not an Exception, so it escapes the catch
            // below and fails the test if the delete succeeds.
            fail("deleted an unknown rule");
        } catch (Exception expected) {
            // A failed delete must leave the list as it was, empty for this fresh user.
            assertEquals(0, list().size());
        }
    }
}
