/*
 * Tests the bridge client against StandInServer under Robolectric: login, orders, session renewal,
 * password change, configuration, price ladders and entity groups, plus checks that need no
 * server. Before each test the MTXBridgeManager singleton is reset and given the service and price
 * URLs and the credentials again. Requests answer through an MTXBridgeListener. await wraps a
 * single call and idles the main looper until the listener answers, so tests read back either the
 * result or a RequestError subclass. Tests that need a session call login first.
 */
package com.belmenex.bridgemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceList;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;
import com.belmenex.bridgemodule.data.models.configuration.MtxBridgePriceData;
import com.belmenex.bridgemodule.data.models.entitygroup.EntityGroupType;
import com.belmenex.bridgemodule.data.models.entitygroup.MTXEntityGroup;
import com.belmenex.bridgemodule.data.models.entitygroup.MTXEntitySubGroup;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderID;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.enums.Enum9000;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.ViopTransferType;
import com.belmenex.bridgemodule.exceptions.AccountExpiredError;
import com.belmenex.bridgemodule.exceptions.PasswordChangeError;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.exceptions.ServiceMessageError;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.bridgemodule.requests.ChangePasswordRequests;
import com.belmenex.bridgemodule.requests.login.LoginRequests;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import retrofit2.Response;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BridgeClientTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    @Before
    public void logOut() {
        MTXBridgeManager manager = MTXBridgeManager.getInstance();
        manager.reset(LoginType.KURUM);
        // Both URLs take their port from the standin.https.port system property and fall back to
        // 443 when it is unset.
        manager.setServiceUrl("https://online.brokerage.example:" + Integer.getInteger("standin.https.port", 443) + "/MTXBridge");
        manager.setPriceInfoUrl("https://prices.example:" + Integer.getInteger("standin.https.port", 443) + "/FinanceDataCenter/IMKB-OZEL/Default.aspx/");
        manager.setUserName("demo");
        manager.setPassWord("demo123");
        manager.setCustomerNo("100234");
    }

    /** Runs a call and the main looper until its listener hears back; returns the value or the RequestError. */
    public static <T> Object await(Class<T> type, Consumer<MTXBridgeListener<T>> call) throws InterruptedException {
        // Holds the value or error from whichever callback ran; it stays null if neither ran.
        AtomicReference<Object> answer = new AtomicReference<>();
        call.accept(new MTXBridgeListener<T>() {
            @Override
            public void onSuccess(T value) {
                answer.set(value);
            }

            @Override
            public void onError(RequestError error) {
                answer.set(error);
            }
        });
        // Runs up to 500 rounds of idling the main looper and sleeping 20 ms, about ten seconds,
        // and stops as soon as an answer is set. On timeout it returns null.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return answer.get();
    }

    private static void login() throws InterruptedException {
        Object answer = await(MTXBridgeLoginData.class, l -> LoginRequests.getInstance().loginToKurum(l, ""));
        // The answer's text is the failure message, so a RequestError shows why login failed.
        assertTrue(String.valueOf(answer), answer instanceof MTXBridgeLoginData);
    }

    private static MTXBridgeOrderList waitingOrders(String filter) throws InterruptedException {
        // Uses the same "4" as the exchange id of the order placed below; the tests use "B" to
        // list waiting orders and "I" for cancelled ones.
        return (MTXBridgeOrderList) await(MTXBridgeOrderList.class, l -> MTXBridgeRequestHelper.getInstance().requestOrderList("4", new ArrayList<>(Arrays.asList(filter)), l));
    }

    @Test
    public void marketCodesGiveTheirOwnMarket() {
        // A code that starts with a digit maps to a constant with a leading underscore, since Java
        // names cannot begin with a digit.
        assertEquals(Enum9000.Y, Enum9000.getEnum("Y"));
        assertEquals(Enum9000._3, Enum9000.getEnum("3"));
    }

    @Test
    public void loginReturnsTheUsersAccounts() throws Exception {
        MTXBridgeLoginData data = (MTXBridgeLoginData) await(MTXBridgeLoginData.class, l -> LoginRequests.getInstance().loginToKurum(l, ""));

        assertEquals(Arrays.asList("100234-1", "100234-2"), data.getAccountList());
        MTXBridgeManager manager = MTXBridgeManager.getInstance();
        // The first account of the login answer becomes the manager's current account.
        assertEquals("100234-1", manager.getAccountId());
        assertEquals(Arrays.asList("100234-1", "100234-2"), manager.getIseAccountList());
        // Exchange code 9 maps to an account that is not in the login's account list.
        assertEquals("100234-91", manager.findExchangeAccountId("9"));
        assertTrue(manager.getSessionKey().length() > 1);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        MTXBridgeManager.getInstance().setPassWord("wrong");

        Object answer = await(MTXBridgeLoginData.class, l -> LoginRequests.getInstance().loginToKurum(l, ""));

        assertTrue(answer instanceof ServiceMessageError);
        assertTrue(((ServiceMessageError) answer).getMessage().contains("hatali"));
        // A refused login leaves the manager not ready for trade.
        assertFalse(MTXBridgeManager.getInstance().isReadyForTrade());
    }

    @Test
    public void newOrderIsListedAndCanBeCancelled() throws Exception {
        login();
        MTXBridgeOrderItem order = new MTXBridgeOrderItem();
        // Taken before sending, so the client order id can be matched against the listed order
        // later.
        MTXBridgeOrderID id = order.getID();
        order.setSide("1");
        order.setSymbol("GARAN");
        order.setExchangeId("4");
        order.setMarketCode("Z");
        order.setOrderType("2");
        order.setLimitPrice(110.0);
        order.setOrderQty(100);
        order.setTimeInForce("0");
        order.setTransactionType("1");

        MTXBridgeOrderResponseData sent = (MTXBridgeOrderResponseData) await(MTXBridgeOrderResponseData.class, l -> MTXBridgeRequestHelper.getInstance().requestNewOrderProcess(order, l));
        String orderId = sent.getID().getOrderID();

        MTXBridgeOrderItem listed = null;
        // Finds the new order among the waiting orders by the order id the server returned.
        for (MTXBridgeOrderItem item : waitingOrders("B").getOrderItem()) {
            if (item.getID().getOrderID().equals(orderId)) {
                listed = item;
            }
        }
        assertEquals("GARAN", listed.getSymbol());
        assertEquals(100, listed.getOrderQty(), 0);
        // The client order id created with the item survives the round trip through the server.
        assertEquals(id.getClOrdID(), listed.getID().getClOrdID());

        MTXBridgeOrderItem toCancel = listed;
        Object cancelled = await(MTXBridgeOrderResponseData.class, l -> MTXBridgeRequestHelper.getInstance().requestOrderCancelProcess("4", toCancel, l));
        assertTrue(String.valueOf(cancelled), cancelled instanceof MTXBridgeOrderResponseData);

        // After the cancel, the order must be gone from the waiting list and present in the
        // cancelled list.
        for (MTXBridgeOrderItem item : waitingOrders("B").getOrderItem()) {
            assertNotEquals(orderId, item.getID().getOrderID());
        }
        boolean inCancelledList = false;
        for (MTXBridgeOrderItem item : waitingOrders("I").getOrderItem()) {
            inCancelledList |= item.getID().getOrderID().equals(orderId);
        }
        assertTrue(inCancelledList);
        // a second cancel is refused: the order no longer waits
        Object again = await(MTXBridgeOrderResponseData.class, l -> MTXBridgeRequestHelper.getInstance().requestOrderCancelProcess("4", toCancel, l));
        assertTrue(again instanceof ServiceMessageError);
    }

    @Test
    public void expiredSessionIsRenewedOnceWithC8AndTheRequestResent() throws Exception {
        login();
        MTXBridgeManager manager = MTXBridgeManager.getInstance();
        // Renewal is switched on and a stale key is set, so the next request meets an expired
        // session.
        manager.setTokenRefreshAvailable(true);
        manager.setSessionKey("stale0000", true);

        // the guarantee transfer comes back 3401, C8 renews the session, the transfer is sent again with its amount
        Object moved = await(BaseResponse.class, l -> MTXBridgeRequestHelper.getInstance().transferViopGuarantee(1500, ViopTransferType.TO_VIOP, l));
        assertTrue(String.valueOf(moved), moved instanceof BaseResponse);
        // The renewal replaced the stale key.
        assertNotEquals("stale0000", manager.getSessionKey());
        MTXBridgeBalanceList balance = (MTXBridgeBalanceList) await(MTXBridgeBalanceList.class, l -> MTXBridgeRequestHelper.getInstance().requestBalanceList(EnumExchangeID.ISE_Shares, l));
        assertEquals(248500, balance.getItems().get(0).getCashBalance(), 0.001);

        // a second expiry within ten seconds of the renewal ends the session instead
        manager.setSessionKey("stale0001", true);
        AtomicReference<Object> heard = new AtomicReference<>();
        // The listener is only recorded, not awaited, because the wait below watches the manager's
        // state instead.
        MTXBridgeRequestHelper.getInstance().requestOrderList("4", null, new MTXBridgeListener<MTXBridgeOrderList>() {
            @Override
            public void onSuccess(MTXBridgeOrderList value) {
                heard.set(value);
            }

            @Override
            public void onError(RequestError error) {
                heard.set(error);
            }
        });
        // Waits, for about ten seconds at most, until the manager leaves the ready state.
        for (int i = 0; i < 500 && manager.isReadyForTrade(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(manager.isReadyForTrade());
        assertTrue(manager.getAccountList().isEmpty());
        // Neither callback had run by the time the session ended.
        assertEquals(null, heard.get());
    }

    @Test
    public void passwordChangeNeedsTheCurrentPasswordAndTakesEffect() throws Exception {
        MTXBridgeManager manager = MTXBridgeManager.getInstance();
        manager.setUserName("ayse");
        manager.setPassWord("ayse2024");
        login();

        Object refused = await(BaseResponse.class, l -> ChangePasswordRequests.getInstance().changeCompanyPassword("wrong1", "ayse2025", LoginType.KURUM, l));
        assertTrue(refused instanceof ServiceMessageError);
        Object changed = await(BaseResponse.class, l -> ChangePasswordRequests.getInstance().changeCompanyPassword("ayse2024", "ayse2025", LoginType.KURUM, l));
        assertTrue(String.valueOf(changed), changed instanceof BaseResponse);

        // The old password must now be refused and the new one accepted, which shows the change
        // reached the server.
        manager.setPassWord("ayse2024");
        assertTrue(await(MTXBridgeLoginData.class, l -> LoginRequests.getInstance().loginToKurum(l, "")) instanceof ServiceMessageError);
        manager.setPassWord("ayse2025");
        login();
    }

    @Test
    public void configurationGivesOrderTypesAndPriceSteps() throws Exception {
        Object answer = await(MTXBridgeConfiguration.class, l -> MTXBridgeRequestHelper.getInstance().requestConfiguration(l));
        assertTrue(String.valueOf(answer), answer instanceof MTXBridgeConfiguration);

        MTXBridgeManager manager = MTXBridgeManager.getInstance();
        assertEquals("LMT", manager.getOrderTypeMap().get("2").getValue());
        // compareTo ignores scale, unlike BigDecimal.equals, so 0.02 also matches a step returned
        // as 0.020.
        assertEquals(0, new BigDecimal("0.02").compareTo(manager.getStepFromPrice(new BigDecimal("20"), "S", true)));
        assertEquals(0, new BigDecimal("0.01").compareTo(manager.getStepFromPrice(new BigDecimal("20"), "S", false)));

        // the price page's limits and the configured steps give the order screen's price ladder
        MtxBridgePriceData prices = (MtxBridgePriceData) await(MtxBridgePriceData.class,
                l -> MTXBridgeRequestHelper.getInstance().requestPriceInfo(EnumExchangeID.ISE_Shares, l, "GARAN", "S", "", true));
        // The prices are doubles, so they are compared within 1e-9.
        assertEquals(121.9, prices.getHigh(), 1e-9);
        assertEquals(99.9, prices.getLow(), 1e-9);
        // 0.05 steps below 100, 0.1 steps above
        assertEquals(99.9, prices.getPriceList().get(0), 1e-9);
        assertEquals(99.95, prices.getPriceList().get(1), 1e-9);
        // From 99.9 in 0.05 steps: 99.95 at index 1 and 100.0 at index 2, then 0.1 steps give
        // 100.1 at index 3.
        assertEquals(100.1, prices.getPriceList().get(3), 1e-9);
        assertEquals(121.9, prices.getPriceList().get(prices.getPriceList().size() - 1), 1e-9);
        // contains uses exact double equality, so the ladder must hold 112.4 exactly.
        assertTrue(prices.getPriceList().contains(112.4));
    }

    @Test
    public void entityGroupsSortTheUnderlyingsIntoFutureAndOptionGroups() throws Exception {
        // A class literal cannot carry ArrayList<MTXEntityGroup>, so the raw ArrayList class and a
        // raw listener are passed, and the result is cast back unchecked.
        @SuppressWarnings("unchecked")
        ArrayList<MTXEntityGroup> groups = (ArrayList<MTXEntityGroup>) await(ArrayList.class,
                l -> MTXBridgeRequestHelper.getInstance().requestEntityGroups(EnumExchangeID.ISE_Futures, (MTXBridgeListener) l));

        assertEquals(EntityGroupType.FUTURE, groups.get(0).getEntityGroupEnum());
        MTXEntitySubGroup shareFutures = groups.get(0).getMtxEntitySubGroups().get(1);
        assertEquals(2, shareFutures.getUnderlyingSymbolArrayList().size());
        assertEquals("THYAO", shareFutures.getUnderlyingSymbolArrayList().get(1).getUnderlyingSymbol());
        assertEquals(EntityGroupType.OPTION, groups.get(1).getEntityGroupEnum());
        assertEquals(1, groups.get(1).getMtxEntitySubGroups().get(0).getUnderlyingSymbolArrayList().size());
    }

    @Test
    public void stateFalseCodesMapToTheirErrors() throws Exception {
        // Code 3002 and code 10120 each get their own error class, while 1234 falls to the general
        // ServiceMessageError.
        assertEquals(PasswordChangeError.class, errorFor(3002).getClass());
        assertEquals(AccountExpiredError.class, errorFor(10120).getClass());
        assertEquals(ServiceMessageError.class, errorFor(1234).getClass());
    }

    private static Object errorFor(int code) {
        // A body with state false wrapped in a successful HTTP response, so the error comes from
        // the body rather than from an HTTP failure.
        BaseResponse body = new BaseResponse();
        body.setState(false);
        body.setCode(code);
        body.setDescription("code " + code);
        body.setMsgType("AF");
        AtomicReference<Object> answer = new AtomicReference<>();
        ResponseHelper.handleResponse(Response.success(body), new MTXBridgeListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse value) {
                answer.set(value);
            }

            @Override
            public void onError(RequestError error) {
                answer.set(error);
            }
        }, response -> response);
        // Read right after the call without idling the looper, so the answer is there only if
        // handleResponse calls the listener before it returns.
        return answer.get();
    }
}
