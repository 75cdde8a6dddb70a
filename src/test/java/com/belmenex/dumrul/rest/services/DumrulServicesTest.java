/*
 * Exercises the REST service classes against the server that StandInServer starts. Each test
 * builds one service from the Retrofit instance and manager held by a DumrulGraph, passes a
 * DumrulGraph.Result to a request method, and then calls get on it. That call returns the value or
 * throws the failure the service reported. The server starts once for the class, while init builds
 * and logs in a fresh graph before every test, so no graph state carries over between tests.
 */
package com.belmenex.dumrul.rest.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belmenex.dumrul.DumrulGraph;
import com.belmenex.dumrul.rest.models.Bar;
import com.belmenex.dumrul.rest.models.BarPeriodType;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.MarketCategory;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.akd.Akd;
import com.belmenex.dumrul.rest.models.akd.All;
import com.belmenex.dumrul.rest.models.akdvolume.AkdVolumeItem;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingClassificationResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import standin.StandInServer;

/**
 * Robolectric supplies the Android classes with a bare Application, and ConscryptMode OFF keeps
 * Conscrypt from being installed as the security provider for the network calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DumrulServicesTest {
    private DumrulGraph graph;
    private Retrofit retrofit;

    /**
     * Runs once before any test in the class, so the server is up before the first graph is
     * initialised.
     */
    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.start();
    }

    @Before
    public void init() throws Exception {
        graph = DumrulGraph.create(DumrulGraph.PASS);
        // The test expects init to return null for this token; any other return fails setup before
        // the test body runs.
        assertNull(graph.init(DumrulGraph.DISCO, "market-data-token"));
        retrofit = graph.retrofit.get();
    }

    @Test
    public void symbolServiceGivesTheSymbolsAndOnlyTheChangedOnesAfterADate() throws Throwable {
        SymbolService service = SymbolService_Factory.newInstance(retrofit, graph.manager);
        DumrulGraph.Result<List<MAKSymbol>> all = new DumrulGraph.Result<>();
        // A null date asks for the full symbol list. The first entry is checked by position, while
        // the index and the future are found with anyMatch, so their place in the list does not
        // matter.
        service.requestAllSymbols(null, all);
        List<MAKSymbol> symbols = all.get();
        MAKSymbol garan = symbols.get(0);
        assertEquals("GARAN", garan.getSymbolCode());
        assertTrue(garan.isShare());
        assertTrue(symbols.stream().anyMatch(s -> s.getSymbolCode().equals("XU100") && s.isBistIndex()));
        assertTrue(symbols.stream().anyMatch(s -> s.getSymbolCode().equals("F_XU0301224") && s.isFuture()));

        DumrulGraph.Result<List<MAKSymbol>> changed = new DumrulGraph.Result<>();
        // The current time in milliseconds as the date asks only for symbols changed after now, so
        // a list of zero entries is expected; a non-empty reply would mean the date filter was
        // ignored.
        service.requestAllSymbols(String.valueOf(System.currentTimeMillis()), changed);
        assertEquals(0, changed.get().size());
    }

    @Test
    public void symbolServiceGivesTheMarketTreeAndTheSymbolsOfABranch() throws Throwable {
        SymbolService service = SymbolService_Factory.newInstance(retrofit, graph.manager);
        DumrulGraph.Result<List<MarketCategory>> tree = new DumrulGraph.Result<>();
        service.requestMarketSymbolTitleList(tree);
        MarketCategory bist = tree.get().get(0);
        MarketCategory stocks = bist.getSubCategory().get(0);
        assertEquals("/BIST/STOCK", stocks.getUrlPath());
        assertEquals("GARAN", stocks.getSymbolList().get(0));

        DumrulGraph.Result<List<String>> branch = new DumrulGraph.Result<>();
        // The branch is requested by the path taken from the tree, so the reply must equal the
        // list held in the tree node, in the same order, since List equality is order-sensitive.
        service.requestMarketSymbolList(branch, stocks.getUrlPath());
        assertEquals(stocks.getSymbolList(), branch.get());
    }

    @Test
    public void underlyingServiceGroupsTheUnderlyingsOfWarrantsFuturesAndOptionsByKind() throws Throwable {
        DumrulGraph.Result<UnderlyingClassificationResponse> result = new DumrulGraph.Result<>();
        UnderlyingService_Factory.newInstance(retrofit, graph.manager).requestUnderlyingClassification(result);
        UnderlyingClassificationResponse response = result.get();
        assertEquals("Pay.V", response.getWarrantList().get(0).getUid());
        assertEquals(List.of("GARAN"), response.getWarrantList().get(0).getUnderlyingList());
        assertEquals("Endeks", response.getFutureList().get(0).getDescription());
        assertEquals(List.of("XU030"), response.getFutureList().get(0).getUnderlyingList());
        assertEquals(List.of("XU030"), response.getOptionList().get(0).getUnderlyingList());
    }

    @Test
    public void barServiceEndsAtTheLastPriceAndDerivesLongerBarsFromShorterOnes() throws Throwable {
        BarService service = BarService_Factory.newInstance(retrofit, graph.manager);
        DumrulGraph.Result<List<Bar>> days = new DumrulGraph.Result<>();
        // With no end date the five daily bars end at the latest data, so the last one, index 4,
        // must close at the last price of 112.4.
        service.requestBarData("GARAN", BarPeriodType.ONE_DAY, 5, null, days);
        assertEquals(5, days.get().size());
        assertEquals(112.4, days.get().get(4).getClose(), 1e-9);

        // A fixed end time makes the five-minute and ten-minute requests cover the same window, so
        // their bars line up.
        java.util.Date end = new java.util.GregorianCalendar(2026, java.util.Calendar.DECEMBER, 14).getTime();
        DumrulGraph.Result<List<Bar>> fives = new DumrulGraph.Result<>();
        // Four five-minute bars and two ten-minute bars end at the same moment, so ten-minute bar
        // 1 spans five-minute bars 2 and 3. It takes the open of bar 2, the close of bar 3, the
        // larger of their highs and the sum of their volumes.
        service.requestBarData("GARAN", BarPeriodType.FIVE_MIN, 4, end, fives);
        DumrulGraph.Result<List<Bar>> tens = new DumrulGraph.Result<>();
        service.requestBarData("GARAN", BarPeriodType.TEN_MIN, 2, end, tens);
        List<Bar> five = fives.get();
        Bar ten = tens.get().get(1);
        assertEquals(five.get(2).getOpen(), ten.getOpen(), 1e-9);
        assertEquals(five.get(3).getClose(), ten.getClose(), 1e-9);
        assertEquals(Math.max(five.get(2).getHigh(), five.get(3).getHigh()), ten.getHigh(), 1e-9);
        assertEquals(five.get(2).getVolume() + five.get(3).getVolume(), ten.getVolume(), 1e-6);
    }

    @Test
    public void akdServiceSplitsTheDayAmongMembers() throws Throwable {
        DumrulGraph.Result<Akd> result = new DumrulGraph.Result<>();
        // The final argument caps the bid top list, which the assertion below allows to be shorter
        // than three.
        AkdService_Factory.newInstance(retrofit, graph.manager).requestAkd("GARAN", null, null, "3", result);
        Akd akd = result.get();
        assertTrue(akd.getTops().getBid().size() <= 3);
        // Every share bought by one member was sold by another, so the summed bids equal the day's
        // total and bid minus ask nets to 0. For example, bids of 700 and 300 against asks of 400
        // and 600 give 1000 bought and a net of 0.
        long bought = 0, net = 0;
        for (All agent : akd.getAll()) {
            bought += agent.getBid().getQuantity();
            net += agent.getBid().getQuantity() - agent.getAsk().getQuantity();
        }
        assertEquals(akd.getSums().getQuantity(), bought);
        assertEquals(akd.getSums().getBid().getQuantity(), akd.getSums().getAsk().getQuantity());
        assertEquals(0, net);
        // The net percents of the top buyers plus the rest bucket must cover the whole day, 100,
        // with 0.1 allowed for rounding.
        double topShare = 0;
        for (com.belmenex.dumrul.rest.models.akd.AgentInfo info : akd.getTops().getBid()) {
            topShare += info.getNetPercent();
        }
        assertEquals(100, topShare + akd.getTops().getRest().getBid().getNetPercent(), 0.1);
    }

    @Test
    public void akdVolumeRowReadsAFractionalNetAskVolume() throws Exception {
        // The JSON is parsed by the converter registered on the Retrofit instance, with no request
        // sent, to check that a fractional volume keeps its decimals.
        AkdVolumeItem item = retrofit.<AkdVolumeItem>responseBodyConverter(AkdVolumeItem.class, new Annotation[0])
                .convert(ResponseBody.create(MediaType.get("application/json"), "{\"netAskQuantity\":1500,\"netAskVolume\":18250.75}"));
        assertEquals(18250.75, item.getNetAskVolume(), 1e-9);
        assertEquals(1500, item.getNetAskQuantity().intValue());
    }

    @Test
    public void memberServiceGivesTheBrokers() throws Throwable {
        DumrulGraph.Result<List<Member>> result = new DumrulGraph.Result<>();
        MemberService_Factory.newInstance(retrofit, graph.manager).requestAkdMemberList(result);
        Member first = result.get().get(0);
        assertEquals("OYY", first.getMemberCode());
        assertEquals("OSMANLI", first.getShortName());
    }

    @Test
    public void warrantCalculatorPricesWithTheInputsInTheirPlaces() throws Throwable {
        WarrantService service = WarrantService_Factory.newInstance(retrofit, graph.manager);
        java.util.Date reference = new java.util.GregorianCalendar(2026, java.util.Calendar.DECEMBER, 1).getTime();
        DumrulGraph.Result<com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorResponseItem> result =
                new DumrulGraph.Result<>();
        service.calculator("GARANV1224", reference, 35, 45, 0, null, 130.0, result);
        // a call with strike 120 and ratio 0.1 on an underlying at 130
        assertEquals(1.0, result.get().getInstrinsicValue(), 1e-9);
        // Intrinsic value is (130 - 120) x 0.1 = 1.0, so a price above it holds time value.
        // Break-even adds price divided by ratio to the strike, so a price of 1.5 would give 120 +
        // 15 = 135.
        assertTrue(result.get().getPrice() > 1.0);
        assertEquals(120 + result.get().getPrice() / 0.1, result.get().getBreakEvenPrice(), 1e-3);
    }

    @Test
    public void tokenServiceGivesAUserTheTokenAndRefusesAWrongPassword() throws Throwable {
        // getTokenSync blocks, returns the token reply directly and reports failure by throwing.
        TokenService service = new TokenService(retrofit, graph.manager);
        String url = standin.DumrulService.BASE + "/token";
        // The expected token is the name-based UUID of the user name's bytes, so the test can
        // compute it without asking the server.
        assertEquals(java.util.UUID.nameUUIDFromBytes("demo".getBytes()).toString(),
                service.getTokenSync(new com.belmenex.dumrul.rest.models.TokenRequest("demo", "demo123", url)).getToken());
        try {
            service.getTokenSync(new com.belmenex.dumrul.rest.models.TokenRequest("demo", "wrong", url));
            // AssertionError is not an IOException, so it passes through the catch below and fails
            // the test if the wrong password is accepted.
            throw new AssertionError("no failure");
        } catch (java.io.IOException e) {
            // The refusal surfaces as an IOException whose message includes the HTTP status 401.
            assertTrue(e.getMessage().contains("401"));
        }
    }

    @Test
    public void aServiceFailsWithTheServersMessageForAnUnknownSymbol() throws Throwable {
        DumrulGraph.Result<Akd> result = new DumrulGraph.Result<>();
        // The failure is stored in the result and only thrown when get is called; the
        // ServerException then carries the HTTP code and the server's own message.
        AkdService_Factory.newInstance(retrofit, graph.manager).requestAkd("NOSUCH", null, null, null, result);
        try {
            result.get();
            throw new AssertionError("no failure");
        } catch (com.belmenex.dumrul.rest.models.exception.ServerException e) {
            assertEquals(404, e.getHttpResponseCode());
            assertTrue(e.getMessage().contains("not found"));
        }
    }
}
