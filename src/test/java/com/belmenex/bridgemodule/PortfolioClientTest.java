/*
 * Exercises the bridge client's portfolio summary, statement and money-transfer requests against
 * the HTTPS server started by StandInServer, logging in afresh before every test. Each request
 * goes through await, which waits for the listener and hands back either the answer or the error
 * object, so the tests check outcomes with instanceof instead of catching exceptions. Balances are
 * read back from the collateral inquiry as comma-grouped strings and are parsed where a test does
 * arithmetic on them. A test's assertions expect the server state that the login and the test's
 * own earlier steps leave behind.
 */
package com.belmenex.bridgemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belmenex.bridgemodule.data.ExtractItem;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.ExtractType;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTItem;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.enums.EnumEFTAccountType;
import com.belmenex.bridgemodule.enums.EnumEFTApproveType;
import com.belmenex.bridgemodule.enums.EnumEFTType;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumFXActionType;
import com.belmenex.bridgemodule.enums.EnumFXCurrType;
import com.belmenex.bridgemodule.enums.EnumFXTransferType;
import com.belmenex.bridgemodule.enums.ViopTransferType;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.exceptions.ServiceMessageError;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.bridgemodule.requests.login.LoginRequests;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.Calendar;
import java.util.function.Consumer;

import standin.StandInServer;

/** The portfolio, statement and money-transfer calls of the bridge client against the bridge stand-in, logged in as demo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PortfolioClientTest {

    /**
     * The request helper singleton, shared by all tests; every call a test makes through it comes
     * after logIn has run.
     */
    private static final MTXBridgeRequestHelper HELPER = MTXBridgeRequestHelper.getInstance();

    /**
     * Starts the server once for the class, before any logIn needs to reach it.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    @Before
    public void logIn() throws Exception {
        // The manager singleton carries over from the previous test, so it is reset to the KURUM
        // login type before the URL and credentials are set again; the port comes from a system
        // property and falls back to 443.
        MTXBridgeManager manager = MTXBridgeManager.getInstance();
        manager.reset(LoginType.KURUM);
        manager.setServiceUrl("https://online.brokerage.example:" + Integer.getInteger("standin.https.port", 443) + "/MTXBridge");
        manager.setUserName("demo");
        manager.setPassWord("demo123");
        manager.setCustomerNo("100234");
        // Any answer other than login data, such as a RequestError, fails the setup and with it
        // the test.
        assertTrue(await(l -> LoginRequests.getInstance().loginToKurum((MTXBridgeListener<MTXBridgeLoginData>) l, "")) instanceof MTXBridgeLoginData);
    }

    /** Runs a call and the main looper until its listener hears back; returns the value or the RequestError. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object await(Consumer<MTXBridgeListener> call) throws InterruptedException {
        // Delegates to BridgeClientTest.await with Object.class, so every answer comes back
        // untyped and callers cast it; the raw listener type lets this one helper serve calls
        // whose listeners expect different types.
        return BridgeClientTest.await(Object.class, call::accept);
    }

    /**
     * Makes a fresh collateral inquiry on every call, so a value read after an order shows the
     * server's state at that moment; the value comes back as the server formats it, for example
     * "228,850.00".
     */
    private static String value(String exchange, String code) throws InterruptedException {
        MTXBridgeCollateralList list = (MTXBridgeCollateralList) await(l -> HELPER.requestCollateral_Inquiry(exchange, null, l));
        return MTXBridgeItem.getMTXBridgeItemByCode(list.getItem(), code).getValue();
    }

    /**
     * The current date and time moved back by the given number of days; daysAgo(0) is now, and
     * Calendar.add carries the change across month and year ends.
     */
    private static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return c;
    }

    /**
     * Expects TPL to equal the positions' value, 1500 x 112.40 = 168,600 plus 200 x 300.50 =
     * 60,100, that is 228,850.00; an order of 50 at 100.0 must then lower both CBK and NAK by 50 x
     * 100.0 = 5000.
     */
    @Test
    public void portfolioSummaryShowsPositionsAndCashThatAWaitingBuyHolds() throws Exception {
        // GARAN 1500 x 112.40 and THYAO 200 x 300.50
        assertEquals("228,850.00", value("4", "TPL"));
        // Grouping commas are removed before parsing, so "12,345.00" becomes 12345.0.
        double cash = Double.parseDouble(value("4", "CBK").replace(",", ""));

        // An order on exchange "4" with limit price 100.0 and quantity 50; the code strings in the
        // setters go to the server as they are, and the request only has to come back as order
        // response data.
        MTXBridgeOrderItem order = new MTXBridgeOrderItem();
        order.setSide("1");
        order.setSymbol("GARAN");
        order.setExchangeId("4");
        order.setMarketCode("Z");
        order.setOrderType("2");
        order.setLimitPrice(100.0);
        order.setOrderQty(50);
        order.setTimeInForce("0");
        order.setTransactionType("1");
        assertTrue(await(l -> HELPER.requestNewOrderProcess(order, l)) instanceof MTXBridgeOrderResponseData);

        // Both balances are read after the order response has arrived and must drop by exactly the
        // order's value, compared within 0.001 to absorb floating-point rounding.
        assertEquals(cash - 5000, Double.parseDouble(value("4", "CBK").replace(",", "")), 0.001);
        assertEquals(cash - 5000, Double.parseDouble(value("4", "NAK").replace(",", "")), 0.001);
    }

    /**
     * Reads three statements: the account statement of the last 30 days, the GARAN share statement
     * for the window from 60 to 20 days ago, and a cash statement whose start lies after its end.
     */
    @Test
    public void statementsListTheMovementsOfTheDateRange() throws Exception {
        // Columns are read by index from each row's list of strings, so these checks depend on the
        // server's column order as well as on the order of the movements within the 30-day range.
        ExtractItem account = (ExtractItem) await(l -> HELPER.getExtract(daysAgo(30), daysAgo(0), EnumExchangeID.ISE_Shares, ExtractType.ACCOUNT, null, l));
        assertEquals("Tarih", account.getHeaders().get(0));
        assertEquals("Devir", account.getRowData().get(0).get(1));
        assertEquals("293,700.00", account.getRowData().get(0).get(4));
        assertTrue(account.getRowData().get(2).get(1).startsWith("THYAO Alis 200"));

        // Narrowing to GARAN and to the window from 60 to 20 days ago must leave exactly one row,
        // whose column 4 holds the same 1500 as the GARAN position.
        ExtractItem shares = (ExtractItem) await(l -> HELPER.getExtract(daysAgo(60), daysAgo(20), EnumExchangeID.ISE_Shares, ExtractType.SHARE, "GARAN", l));
        assertEquals(1, shares.getRowData().size());
        assertEquals("1500", shares.getRowData().get(0).get(4));

        // The start date is today and the end date 30 days back; this reversed range must come
        // back as a ServiceMessageError.
        Object reversed = await(l -> HELPER.getExtract(daysAgo(0), daysAgo(30), EnumExchangeID.ISE_Shares, ExtractType.CASH, "A", l));
        assertTrue(reversed instanceof ServiceMessageError);
    }

    /**
     * Sends an EFT of the given amount, dated now, with the fixed receiver, currency and option
     * values below, and returns the answer or the error.
     */
    private static Object eft(String amount) throws InterruptedException {
        return await(l -> HELPER.requestEFT(amount, "", "", "TR330006200040100006299001", EnumEFTAccountType.IBAN, "DEMO KULLANICI", "TRY",
                Calendar.getInstance(), EnumEFTType.Hesaba, "Transfer", EnumEFTApproveType.IslemiGerceklestir, EnumExchangeID.ISE_Shares, l));
    }

    /**
     * The refusal is tried first, before any accepted transfer has taken part of the balance. The
     * accepted 1500.00 transfer is expected at index 0 of the list with modify option 1; after one
     * cancel it must show 0, and a second cancel with the same request number must be refused.
     */
    @Test
    public void eftIsListedAsPendingCanBeCancelledOnceAndIsRefusedAboveTheBalance() throws Exception {
        // 9,999,999.00 is expected to exceed the balance, giving a ServiceMessageError whose
        // message contains "yetersiz".
        Object refused = eft("9999999.00");
        assertTrue(refused instanceof ServiceMessageError);
        assertTrue(((ServiceMessageError) refused).getMessage().contains("yetersiz"));

        assertTrue(eft("1500.00") instanceof BaseResponse);
        MTXBridgeEFTItem sent = ((MTXBridgeEFTList) await(l -> HELPER.requestEFTList(EnumExchangeID.ISE_Shares, l))).getItems().get(0);
        assertEquals(1500, sent.getAmount(), 0.001);
        assertEquals(1, sent.getModifyOption());

        assertTrue(await(l -> HELPER.requestMoneyTransferCancel(sent.getRequestNo(), l)) instanceof BaseResponse);
        // The list is fetched again after the cancel; the item read before it keeps its old
        // values.
        MTXBridgeEFTItem cancelled = ((MTXBridgeEFTList) await(l -> HELPER.requestEFTList(EnumExchangeID.ISE_Shares, l))).getItems().get(0);
        assertEquals(0, cancelled.getModifyOption());
        // Cancelling the same request number again must fail, so a transfer can be cancelled only
        // once.
        assertTrue(await(l -> HELPER.requestMoneyTransferCancel(sent.getRequestNo(), l)) instanceof ServiceMessageError);
    }

    /**
     * Deposits 100.0 USD to the FX account and expects its TRP to read 2600.00, then moves 4000 to
     * VIOP and expects both TOT and N04 on exchange "9" to read 54,000.00.
     */
    @Test
    public void fxAndViopCollateralTransfersMoveTheBalances() throws Exception {
        Object fx = await(l -> HELPER.requestFXTransfer(EnumFXTransferType.DEPOSIT, EnumFXActionType.Optimus_KAS_Control, "100.0", EnumFXCurrType.USD,
                "FX100234", EnumExchangeID.ISE_Shares, null, null, null, null, null, l));
        // String.valueOf(fx) serves as the failure message, so a refused transfer shows the error
        // object it returned.
        assertTrue(String.valueOf(fx), fx instanceof BaseResponse);
        MTXBridgeCollateralList fxCollateral = (MTXBridgeCollateralList) await(l -> HELPER.requestFXCollateral_Inquiry("1", "FX100234", l));
        assertEquals("2600.00", MTXBridgeItem.getMTXBridgeItemByCode(fxCollateral.getItem(), "TRP").getValue());

        assertTrue(await(l -> HELPER.transferViopGuarantee(4000, ViopTransferType.TO_VIOP, l)) instanceof BaseResponse);
        assertEquals("54,000.00", value("9", "TOT"));
        assertEquals("54,000.00", value("9", "N04"));
    }
}
