/*
 * Exercises the app's fund request tasks directly, with no screen, against the server
 * StandInServer starts, for a customer whose number and password are set on the MTXBridgeManager
 * singleton before each test. The generic run helper builds a task from a factory that is given a
 * TaskHandler, executes the task, and blocks through settleUntil until the handler has stored a
 * response. The tests then inspect that response field by field. The first test follows one buy
 * order through the balance check, the order listing, a cancellation and a repeated cancellation.
 * Its assertions therefore depend on the order of those calls and on the state the server keeps
 * between them.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.evrozo.osmanli.be.models.FundOrder;
import com.evrozo.osmanli.be.models.besinfoportfolio.BesInfoPortfolioInfoItem;
import com.evrozo.osmanli.be.models.FundOrderInfo;
import com.evrozo.osmanli.be.response.BaseResponse;
import com.evrozo.osmanli.be.response.BesFonPortfolioResponse;
import com.evrozo.osmanli.be.response.FundAvilableBalanceResponse;
import com.evrozo.osmanli.be.response.FundCancelOrderResponse;
import com.evrozo.osmanli.be.response.FundExtreResponse;
import com.evrozo.osmanli.be.response.FundNewOrdersResponse;
import com.evrozo.osmanli.be.response.FundOrdersResponse;
import com.evrozo.osmanli.be.response.PortfolioSummaryReportHistoricalResponse;
import com.evrozo.osmanli.be.response.PortfolioSummaryReportResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.BesFunPortfolioTask;
import com.evrozo.osmanli.be.task.FundAvilableBalanceTask;
import com.evrozo.osmanli.be.task.FundCancelOrderTask;
import com.evrozo.osmanli.be.task.FundExtreTask;
import com.evrozo.osmanli.be.task.FundNewOrderTask;
import com.evrozo.osmanli.be.task.FundOrdersTask;
import com.evrozo.osmanli.be.task.PortfolioSummaryReportHistoricalTask;
import com.evrozo.osmanli.be.task.PortfolioSummaryReportTask;
import com.evrozo.osmanli.listener.TaskHandler;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import standin.StandInServer;

/** A logged-in customer's fund orders, statement and portfolio reports, through the app's fund tasks and the stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FundOrdersTest {

    /**
     * Started once for the class; the server keeps balances and orders from one request to the
     * next, as the first test's balance going from 250,000.00 to 240,000.00 and back shows.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    @Before
    public void loggedIn() throws Exception {
        StarterActivityTest.start();
        // what the login keeps for the fund requests
        MTXBridgeManager.getInstance().setCustomerNo("demo");
        // Set on the shared singleton before every test, so each test starts with the same
        // credentials whatever an earlier test left there.
        MTXBridgeManager.getInstance().setPassWord("demo123");
    }

    /** Runs the task the factory makes with a handler, until its handler hears the reply. */
    static <T extends BaseResponse> T run(Function<TaskHandler<T>, com.evrozo.osmanli.be.task.AsyncTask<String, Void, String>> task) throws Exception {
        // The handler writes the reply here; if onTaskComplete is handed null, the reference stays
        // null and the settle condition below never becomes true.
        AtomicReference<T> reply = new AtomicReference<>();
        task.apply(new TaskHandler<T>(null) {
            @Override
            public void onTaskComplete(T result) {
                reply.set(result);
            }
        }).execute();
        StarterActivityTest.settleUntil(() -> reply.get() != null);
        return reply.get();
    }

    /**
     * In these tests "S" orders carry an amount and draw on the cash balance, while "B" orders
     * carry a nominal that is checked against the fund holding; the field an order does not use is
     * left at 0.
     */
    static FundOrder order(String type, String code, int id, double amount, double nominal) {
        FundOrder order = new FundOrder();
        order.setFundTransactionTypeValue(type);
        order.setFundCode(code);
        order.setFundId(id);
        order.setFundAmount(amount);
        order.setFundNominal(nominal);
        return order;
    }

    @Test
    public void aBuyWithinTheBalanceWaitsUntilCancelledAndSalesStayWithinTheHolding() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        FundAvilableBalanceResponse balance = run(h -> new FundAvilableBalanceTask(c, h));
        assertEquals("250,000.00", balance.fundAvilableBalanceModel.result.bakiye);

        // 300000 is more than the 250,000.00 balance, so the order is refused and the description
        // quotes that balance; the 10000 order that follows fits.
        FundNewOrdersResponse tooMuch = run(h -> new FundNewOrderTask(c, h, order("S", "AVT", 102, 300000, 0)));
        assertEquals(ResponseStatus.UNSUCCESSFUL, tooMuch.getStatus());
        assertEquals("Yetersiz bakiye. Kullanılabilir bakiye: 250,000.00 TL", tooMuch.getDescription());
        FundNewOrdersResponse bought = run(h -> new FundNewOrderTask(c, h, order("S", "AVT", 102, 10000, 0)));
        assertEquals(ResponseStatus.OK, bought.getStatus());
        // The OSL holding allows a sale of 15000, so a nominal of 15001 is one over and is
        // refused.
        FundNewOrdersResponse oversold = run(h -> new FundNewOrderTask(c, h, order("B", "OSL", 101, 0, 15001)));
        assertEquals("Portföyünüzde yeterli fon payı yok. Satılabilir adet: 15000", oversold.getDescription());

        FundOrdersResponse orders = run(h -> new FundOrdersTask(c, h));
        // The new AVT order is expected first in the list, pending and cancellable, with its 10000
        // held out of the balance: 250,000.00 minus 10,000.00 gives 240,000.00.
        FundOrderInfo pending = orders.fundOrdersModel.result.items[0];
        assertEquals("A", pending.eMIR);
        assertEquals(1, pending.iPTAL_EDILEBILIR);
        balance = run(h -> new FundAvilableBalanceTask(c, h));
        assertEquals("240,000.00", balance.fundAvilableBalanceModel.result.bakiye);

        // The order's number goes to the cancel task as a string; after the cancel, the same row
        // reports 0 as cancellable and the 10000 is back in the balance.
        FundCancelOrderResponse cancel = run(h -> new FundCancelOrderTask(c, h, String.valueOf(pending.iSLEM_NO)));
        assertEquals(ResponseStatus.OK, cancel.getStatus());
        orders = run(h -> new FundOrdersTask(c, h));
        assertEquals(0, orders.fundOrdersModel.result.items[0].iPTAL_EDILEBILIR);
        balance = run(h -> new FundAvilableBalanceTask(c, h));
        assertEquals("250,000.00", balance.fundAvilableBalanceModel.result.bakiye);
        // A second cancel of the same number is refused, so an order can be cancelled only once.
        FundCancelOrderResponse again = run(h -> new FundCancelOrderTask(c, h, String.valueOf(pending.iSLEM_NO)));
        assertEquals(ResponseStatus.UNSUCCESSFUL, again.getStatus());

        // the statement of the last ten days: the DBA purchase nine days ago and the AVT one three days ago
        FundExtreResponse statement = run(h -> new FundExtreTask(c, h, LocalDate.now().minusDays(10).toString(), LocalDate.now().toString()));
        // The range runs from ten days back to today, in LocalDate's ISO form; the AVT entry is
        // the second of the two, and its first movement carries the balance that is checked.
        assertEquals(2, statement.fundExtreModel.result.items.length);
        assertEquals("AVT", statement.fundExtreModel.result.items[1].fONKODU);
        assertEquals("1750", statement.fundExtreModel.result.items[1].hAREKET[0].bAKIYE);
    }

    @Test
    public void theSummaryReportsValueSharesFundsAndCash() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        PortfolioSummaryReportResponse summary = run(h -> new PortfolioSummaryReportTask(c, h));
        assertEquals(ResponseStatus.OK, summary.getStatus());
        // GARAN 1500 x 112.40 + THYAO 200 x 301.25 + ASELS 400 x 148.90, and the two accounts' cash
        assertTrue(summary.portfolioSummaryReportModel.result.items[0].toString().contains("price=288410.0"));
        // The sums behind item 0 are 168600 + 60250 + 59560 = 288410, and item 2 carries 268000 in
        // cash; both values are matched as text inside each item's toString.
        assertTrue(summary.portfolioSummaryReportModel.result.items[2].toString().contains("price=268000.0"));

        // Period "1" returns twelve points, the last one dated today at midnight in ISO form; an
        // unknown period such as "7" is refused rather than answered with an empty list.
        PortfolioSummaryReportHistoricalResponse weekly = run(h -> new PortfolioSummaryReportHistoricalTask(c, h, "1"));
        assertEquals(12, weekly.portfolioSummaryReportHistoricalModel.result.items.length);
        assertEquals(LocalDate.now() + "T00:00:00", weekly.portfolioSummaryReportHistoricalModel.result.items[11].tarih);
        PortfolioSummaryReportHistoricalResponse unknown = run(h -> new PortfolioSummaryReportHistoricalTask(c, h, "7"));
        assertEquals(ResponseStatus.UNSUCCESSFUL, unknown.getStatus());
    }

    @Test
    public void theBesListShowsTheCustomersPensionFunds() throws Exception {
        // Only the first pension fund row is checked, with its TL value compared within a
        // tolerance of 0.001.
        BesFonPortfolioResponse bes = run(h -> new BesFunPortfolioTask(RuntimeEnvironment.getApplication(), h));
        assertEquals(ResponseStatus.OK, bes.getStatus());
        BesInfoPortfolioInfoItem fir = bes.besFonPortfolio.result.get(0);
        assertEquals("FIR", fir.getBesFonKod());
        assertEquals(10141.44, fir.getTLDegeri(), 0.001);
    }
}
