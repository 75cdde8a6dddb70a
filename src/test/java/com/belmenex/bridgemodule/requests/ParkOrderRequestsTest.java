/*
 * Takes a parked order through its whole life on exchange "4": it is inserted, listed, updated to
 * a new quantity and deleted, and a second delete is refused. The login happens inside the single
 * test rather than in a setup method. Every call goes through await, which returns the answer or
 * the error object, so each step is checked with instanceof.
 */
package com.belmenex.bridgemodule.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.BridgeClientTest;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.enums.EnumParkOrderTransaction;
import com.belmenex.bridgemodule.exceptions.ServiceMessageError;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.bridgemodule.requests.login.LoginRequests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.function.Consumer;

import standin.StandInServer;

/** Parked orders through MTXBridgeRequestHelper.getParkOrderRequests against the bridge stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ParkOrderRequestsTest {

    /**
     * Starts the server once, before the test runs.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /**
     * A typed wrapper over BridgeClientTest.await with Object.class, so answers come back untyped
     * and the helpers below cast them.
     */
    private static Object await(Consumer<MTXBridgeListener<Object>> call) throws InterruptedException {
        return BridgeClientTest.await(Object.class, call);
    }

    /**
     * Fetches the parked orders of exchange "4" afresh on every call; the raw listener cast lets
     * the untyped listener stand where the request expects its own listener type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<MTXBridgeOrderItem> parked() throws InterruptedException {
        return (List<MTXBridgeOrderItem>) await(l -> MTXBridgeRequestHelper.getInstance().getParkOrderRequests().requestParkOrders("4", (MTXBridgeListener) l));
    }

    /**
     * Sends one insert, update or delete for the given order on exchange "4" and returns the
     * answer or the error.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object park(EnumParkOrderTransaction action, MTXBridgeOrderItem order) throws InterruptedException {
        return await(l -> MTXBridgeRequestHelper.getInstance().getParkOrderRequests().parkOrderTransaction(action, "4", order, (MTXBridgeListener) l));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void orderIsParkedListedChangedAndDropped() throws Exception {
        // Resets the manager singleton so no earlier settings carry over, then logs in; any answer
        // other than login data fails the test.
        MTXBridgeManager manager = MTXBridgeManager.getInstance();
        manager.reset(LoginType.KURUM);
        manager.setServiceUrl("https://online.brokerage.example:" + Integer.getInteger("standin.https.port", 443) + "/MTXBridge");
        manager.setUserName("demo");
        manager.setPassWord("demo123");
        manager.setCustomerNo("100234");
        assertTrue(await(l -> LoginRequests.getInstance().loginToKurum((MTXBridgeListener) l, "")) instanceof MTXBridgeLoginData);

        // The order sets no exchange id of its own; each park call passes the exchange instead,
        // and the empty expire date is sent as it is.
        MTXBridgeOrderItem order = new MTXBridgeOrderItem();
        order.setSide("1");
        order.setSymbol("GARAN");
        order.setMarketCode("BIST");
        order.setOrderType("2");
        order.setLimitPrice(111.5);
        order.setOrderQty(250);
        order.setTimeInForce("0");
        order.setTransactionType("1");
        order.setExpireDate("");
        assertTrue(park(EnumParkOrderTransaction.ACTIION_INSERT, order) instanceof BaseResponse);

        // Index 0 is taken to be the order just parked; the limit price is compared within 1e-9
        // and the quantity exactly.
        MTXBridgeOrderItem listed = parked().get(0);
        assertEquals("GARAN", listed.getSymbol());
        assertEquals(111.5, listed.getLimitPrice(), 1e-9);
        assertEquals(250, listed.getOrderQty(), 0);

        // the listed order goes back by its key with a new quantity
        listed.setOrderQty(300);
        // The update sends the listed item, not the original object, so it carries whatever the
        // server filled in when listing it; the fresh list must then show 300.
        assertTrue(park(EnumParkOrderTransaction.ACTIION_UPDATE, listed) instanceof BaseResponse);
        assertEquals(300, parked().get(0).getOrderQty(), 0);

        // After the delete the list must be empty, which also shows that the update replaced the
        // entry instead of adding a second one.
        assertTrue(park(EnumParkOrderTransaction.ACTIION_DELETE, listed) instanceof BaseResponse);
        assertTrue(parked().isEmpty());
        // a key that is no longer parked is refused
        assertTrue(park(EnumParkOrderTransaction.ACTIION_DELETE, listed) instanceof ServiceMessageError);
    }
}
