/*
 * Keeps a cache of market symbols current in two ways. Full symbol messages are parsed from JSON
 * on a cached thread pool, passed to the symbol modifier and collected into one pending batch
 * task; a Timer writes that batch to the database 5 seconds after the batch is created. Partial
 * updates arrive as a SymbolMessageWrapper and are applied in place to the cached MAKSymbol: only
 * fields whose has-flag is set are copied, and dependent ratios and percentages are recomputed
 * from the new inputs. The pending batch lives in updateTaskMap under one fixed key, and
 * taskMapLock guards its creation, the additions to it and its removal.
 */
package com.belmenex.dumrul.mqtt.data;

import com.evrozo.mobile.framework.helpers.NumberFormatHelper;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.radix.messages.Messenger;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.helpers.JsonUtil;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SymbolUpdateHandler {
    /**
     * Tag passed to the logger by the batch task.
     */
    private static final String TAG = SymbolUpdateHandler.class.getSimpleName();
    /**
     * The only key ever used, so the map holds at most one pending batch at a time.
     */
    private static final String UPDATE_TASK_MAP_KEY = "UPDATE_TASK_MAP_KEY";

    /**
     * Threads for parsing and modifying incoming messages, so handleSymbolUpdateMessage returns
     * without doing that work on the caller's thread.
     */
    private final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Guards the lookup, creation and removal of the pending task and the additions to its list,
     * which together span several steps that the concurrent map alone does not make atomic.
     */
    private final Object taskMapLock = new Object();
    private ConcurrentHashMap<String, SymbolUpdateTask> updateTaskMap = new ConcurrentHashMap<>();
    private SymbolCacheManager symbolCacheManager;
    private Logger logger;
    private NumberFormatHelper numberFormatHelper;
    private DumrulDatabaseManager dumrulDatabaseManager;
    private MAKSymbolModifier symbolModifier;

    @Inject
    public SymbolUpdateHandler(SymbolCacheManager symbolCacheManager, Logger logger, NumberFormatHelper numberFormatHelper,
                               DumrulDatabaseManager dumrulDatabaseManager, MAKSymbolModifier symbolModifier) {
        this.symbolCacheManager = symbolCacheManager;
        this.logger = logger;
        this.numberFormatHelper = numberFormatHelper;
        this.dumrulDatabaseManager = dumrulDatabaseManager;
        this.symbolModifier = symbolModifier;
    }

    /**
     * Book value is equity divided by capital, for example 500 / 100 = 5; when capital is zero the
     * previous book value is left unchanged.
     */
    private void calculateBookValue(MAKSymbol symbol) {
        if (symbol.getCapital() != 0) {
            symbol.setBookValue(symbol.getEquity() / symbol.getCapital());
        }
    }

    /**
     * Circulating share count is capital times the percentage over 100, for example 200 * 25 / 100
     * = 50; there is no division by an input here, so no zero guard is needed.
     */
    private void calculateCirculationShare(MAKSymbol symbol) {
        symbol.setCirculationShare(symbol.getCapital() * symbol.getCirculationSharePer() / 100);
    }

    /**
     * The reference price is last, falling back to dayClose when last is zero. For example, last
     * 110 and monthClose 100 give (110 - 100) / 100 * 100 = 10. If the reference price or
     * monthClose is zero, the stored value is kept.
     */
    private void calculateDays30DifferencePercent(MAKSymbol symbol) {
        double last = 0d;
        if (symbol.getLast() != 0d) {
            last = symbol.getLast();
        } else {
            last = symbol.getDayClose();
        }

        if (last != 0 && symbol.getMonthClose() != 0) {
            symbol.setDays30DifPer(((last - symbol.getMonthClose()) / symbol.getMonthClose() * 100d));
        }
    }

    /**
     * Same rule as the 30-day percentage, but measured against weekClose: last 95 and weekClose
     * 100 give -5.
     */
    private void calculateDays7DifferencePercent(MAKSymbol symbol) {
        double last = 0d;
        if (symbol.getLast() != 0d) {
            last = symbol.getLast();
        } else {
            last = symbol.getDayClose();
        }

        if (last != 0 && symbol.getWeekClose() != 0) {
            symbol.setDays7DifPer(((last - symbol.getWeekClose()) / symbol.getWeekClose() * 100d));
        }
    }

    /**
     * Runs only when both last and dayClose are nonzero. For example, last 105 and dayClose 100
     * set difference 5 and then, through the percentage method, 5 percent.
     */
    private void calculateDifference(MAKSymbol symbol) {
        if (symbol.getLast() != 0 && symbol.getDayClose() != 0) {
            symbol.setDifference(symbol.getLast() - symbol.getDayClose());
            calculateDifferencePercent(symbol);
        }
    }

    /**
     * Reads the stored difference, so it has to run after calculateDifference has set that value.
     */
    private void calculateDifferencePercent(MAKSymbol symbol) {
        if (symbol.getDayClose() != 0d) {
            symbol.setDifferencePercent((symbol.getDifference() / symbol.getDayClose()) * 100d);
        }
    }

    /**
     * A zero eqPrice resets the percentage to 0. Otherwise it is measured against last, or against
     * dayClose when last is zero; if both are zero the old value stays. For example, eqPrice 102
     * and last 100 give 2.
     */
    private void calculateEqPriceDifferencePercent(MAKSymbol symbol) {
        if (symbol.getEqPrice() == 0d) {
            symbol.setEqPriceDifPer(0d);
        } else if (symbol.getLast() == 0d) {
            if (symbol.getDayClose() != 0d) {
                symbol.setEqPriceDifPer(((symbol.getEqPrice() - symbol.getDayClose()) / symbol.getDayClose()) * 100d);
            }
        } else {
            symbol.setEqPriceDifPer(((symbol.getEqPrice() - symbol.getLast()) / symbol.getLast()) * 100d);
        }
    }

    /**
     * Net remaining quantity is bid minus ask, for example 300 - 120 = 180; a negative result
     * means more remains on the ask side.
     */
    private void calculateEqRemainingQuantity(MAKSymbol symbol) {
        symbol.setEqRemainingQuantity(symbol.getEqRemainingBidQuantity() - symbol.getEqRemainingAskQuantity());
    }

    /**
     * Market-value-to-book ratio; skipped when equity is zero, which keeps the previous ratio.
     */
    private void calculateMarValBookVal(MAKSymbol symbol) {
        if (symbol.getEquity() != 0) {
            symbol.setMarValBookVal(symbol.getMarketValue() / symbol.getEquity());
        }
    }

    /**
     * Compares the current market-maker midpoint with the closing midpoint. For example, ask 11
     * and bid 9 give 10, close ask 9.5 and bid 8.5 give 9, and the result is (10 - 9) / 9 * 100 ≈
     * 11.11. Nothing is written if either midpoint is zero.
     */
    private void calculateMarketMakerDifferencePercent(MAKSymbol symbol) {
        double marketMaker = (symbol.getMarketMakerAsk() + symbol.getMarketMakerBid()) / 2;
        double marketMakerClose = (symbol.getMarketMakerAskClose() + symbol.getMarketMakerBidClose()) / 2;

        if (marketMaker != 0 && marketMakerClose != 0) {
            symbol.setMarketMakerDifPer(((marketMaker - marketMakerClose) / marketMakerClose) * 100);
        }
    }

    /**
     * Capital times the reference price (last, or dayClose when last is zero), followed by the
     * market-value-to-book ratio, so every caller also refreshes that ratio.
     */
    private void calculateMarketValue(MAKSymbol symbol) {
        double last = symbol.getLast() != 0d ? symbol.getLast() : symbol.getDayClose();
        symbol.setMarketValue(symbol.getCapital() * last);
        calculateMarValBookVal(symbol);
    }

    /**
     * Reference price divided by net proceeds per unit of capital, then divided by 1000. For
     * example, last 20, shiftedNetProceed 4000 and capital 100 give 20 / 40 / 1000 = 0.0005.
     * Negative results are clamped to 0, and nothing changes when either input is zero.
     */
    private void calculatePriceProceeds(MAKSymbol symbol) {
        if (symbol.getShiftedNetProceed() != 0 && symbol.getCapital() != 0d) {
            double last = symbol.getLast() != 0d ? symbol.getLast() : symbol.getDayClose();
            symbol.setPriceProceeds(last / (symbol.getShiftedNetProceed() / symbol.getCapital()) / 1000d);
            if (symbol.getPriceProceeds() < 0) {
                symbol.setPriceProceeds(0);
            }
        }
    }

    /**
     * Same structure as the eq-price percentage, but uses theoricalPrice. A zero theoretical price
     * resets the value to 0, and zero last and dayClose leave it unchanged.
     */
    private void calculateTheoricalPriceDifferencePercent(MAKSymbol symbol) {
        if (symbol.getTheoricalPrice() == 0d) {
            symbol.setTheoricelPdifPer(0d);
        } else if (symbol.getLast() == 0d) {
            if (symbol.getDayClose() != 0d) {
                symbol.setTheoricelPdifPer(((symbol.getTheoricalPrice() - symbol.getDayClose()) / symbol.getDayClose()) * 100d);
            }
        } else {
            symbol.setTheoricelPdifPer(((symbol.getTheoricalPrice() - symbol.getLast()) / symbol.getLast()) * 100d);
        }
    }

    /**
     * 52-week percentage against yearClose, using the same reference-price fallback and zero guard
     * as the weekly and monthly versions.
     */
    private void calculateWeek52DifferencePercent(MAKSymbol symbol) {
        double last = 0d;
        if (symbol.getLast() != 0d) {
            last = symbol.getLast();
        } else {
            last = symbol.getDayClose();
        }

        if (last != 0 && symbol.getYearClose() != 0) {
            symbol.setWeek52DifPer(((last - symbol.getYearClose()) / symbol.getYearClose() * 100d));
        }
    }

    /**
     * Percentage against prevYearClose, using the same fallback and guard, so last 0, dayClose 120
     * and prevYearClose 100 give 20.
     */
    private void calculateYearDifferencePercent(MAKSymbol symbol) {
        double last = 0d;
        if (symbol.getLast() != 0d) {
            last = symbol.getLast();
        } else {
            last = symbol.getDayClose();
        }

        if (last != 0 && symbol.getPrevYearClose() != 0) {
            symbol.setYearDifPer(((last - symbol.getPrevYearClose()) / symbol.getPrevYearClose() * 100d));
        }
    }

    /**
     * Returns the pending batch, or creates it and schedules it once on a new Timer with a 5000 ms
     * delay. Every symbol added within that window goes into the same batch. Java monitors are
     * reentrant, so callers that already hold taskMapLock can call this.
     */
    private SymbolUpdateTask getUpdateTask() {
        synchronized (taskMapLock) {
            SymbolUpdateTask updateTask = updateTaskMap.get(UPDATE_TASK_MAP_KEY);

            if (updateTask == null) {
                updateTask = new SymbolUpdateTask();
                updateTaskMap.put(UPDATE_TASK_MAP_KEY, updateTask);
                Timer timer = new Timer();
                timer.schedule(updateTask, 5000);
            }

            return updateTask;
        }
    }

    /**
     * Called when the batch task starts running, so the next message creates a fresh batch.
     */
    private void removeUpdateTask() {
        synchronized (taskMapLock) {
            updateTaskMap.remove(UPDATE_TASK_MAP_KEY);
        }
    }


    /**
     * Queues the message and returns at once. Parsing, modification and batching run on a pool
     * thread.
     */
    public void handleSymbolUpdateMessage(Messenger.MessengerMessage message) {
        Runnable runnable = () -> {
            MAKSymbol symbol = JsonUtil.convertJsonToObject(message.getContent(), MAKSymbol.class);
            symbolModifier.modify(symbol);

            // Holding the lock across the lookup and the add means the task cannot be removed from
            // the map between the two steps.
            synchronized (taskMapLock) {
                getUpdateTask().addSymbol(symbol);
            }
        };

        cachedThreadPool.execute(runnable);
    }


    /**
     * Mutates the cached symbol directly instead of making a copy. The lookup result is used
     * without a null check, so the symbol code must already be cached. Which groups of fields are
     * applied depends on the update type.
     */
    public void updateSymbolMessage(SymbolMessageWrapper wrapper) {
        MAKSymbol symbol = symbolCacheManager.getSymbol(wrapper.getSymbolCode());

        // Price and period fields shared by plain symbols and derivatives.
        if (wrapper.getUpdateType() == UpdateType.SYMBOL || wrapper.getUpdateType() == UpdateType.DERIVATIVE) {
            if (wrapper.hasUpdateDate()) {
                symbol.setUpdateDate(String.valueOf(wrapper.getUpdateDate()));
            }

            if (wrapper.hasTradeDate()) {
                symbol.setTradeDate(wrapper.getTradeDate());
            }

            if (wrapper.hasActionType()) {
                symbol.setActionType(wrapper.getActionType());
            }

            // A new last price triggers formatting, the price-direction flags and every
            // recalculation that depends on last. An unset fraction defaults to 2 decimals.
            if (wrapper.hasLast()) {
                Integer fraction = symbol.getFraction();
                if (fraction == null) {
                    fraction = 2;
                }
                // Formatting to the symbol's fraction and parsing back stores last at that
                // precision, with 0d passed as the conversion fallback.
                String newLastString = numberFormatHelper.format(wrapper.getLast(), fraction);
                symbol.setLast(numberFormatHelper.convert(newLastString, fraction, 0d));
                // The previous price is compared with the new last: a drop gives -1, a rise gives
                // 1, and no change sets the arrow to 0 but leaves priceDifference at its old
                // value.
                if (symbol.getPrice() > symbol.getLast()) {
                    symbol.setSideArrow(-1);
                    symbol.setPriceDifference(-1);
                } else if (symbol.getPrice() < symbol.getLast()) {
                    symbol.setSideArrow(1);
                    symbol.setPriceDifference(1);
                } else {
                    symbol.setSideArrow(0);
                }

                // Price is overwritten only after the comparison, because the flags need the old
                // value.
                symbol.setPriceUpdate(symbol.getPrice() != symbol.getLast());
                symbol.setPrice(symbol.getLast());

                // Every derived value that uses last or its dayClose fallback is recomputed here;
                // calculateMarketValue also refreshes the market-value-to-book ratio.
                calculateDifference(symbol);
                calculateDays7DifferencePercent(symbol);
                calculateDays30DifferencePercent(symbol);
                calculateWeek52DifferencePercent(symbol);
                calculateYearDifferencePercent(symbol);
                calculateMarketValue(symbol);
                calculatePriceProceeds(symbol);

                // Derivatives compare last with the theoretical price; every other update in this
                // block compares it with the eq price.
                if (wrapper.getUpdateType() == UpdateType.DERIVATIVE) {
                    calculateTheoricalPriceDifferencePercent(symbol);
                } else {
                    calculateEqPriceDifferencePercent(symbol);
                }
            }

            if (wrapper.hasAsk()) {
                symbol.setAsk(wrapper.getAsk());
            }

            if (wrapper.hasBid()) {
                symbol.setBid(wrapper.getBid());
            }

            if (wrapper.hasLow()) {
                symbol.setLow(wrapper.getLow());
            }

            if (wrapper.hasHigh()) {
                symbol.setHigh(wrapper.getHigh());
            }

            // A new dayClose refreshes only the difference and its percentage here; the
            // fallback-based percentages are left as they are.
            if (wrapper.hasDayClose()) {
                symbol.setDayClose(wrapper.getDayClose());
                calculateDifference(symbol);
            }

            if (wrapper.hasDailyLow()) {
                symbol.setDailyLow(wrapper.getDailyLow());
            }

            if (wrapper.hasDailyHigh()) {
                symbol.setDailyHigh(wrapper.getDailyHigh());
            }

            if (wrapper.hasQuantity()) {
                symbol.setQuantity(wrapper.getQuantity());
            }

            if (wrapper.hasOpen()) {
                symbol.setOpen(wrapper.getOpen());
            }

            // Change is new cumulative volume minus the stored one, taken before the overwrite,
            // for example 1500 - 1200 = 300.
            if (wrapper.hasVolume()) {
                symbol.setVolumeDiff(wrapper.getVolume() - symbol.getVolume());
                symbol.setVolume(wrapper.getVolume());
            }

            if (wrapper.hasWeekLow()) {
                symbol.setWeekLow(wrapper.getWeekLow());
            }

            if (wrapper.hasWeekHigh()) {
                symbol.setWeekHigh(wrapper.getWeekHigh());
            }

            // Each period-close update below recomputes its own percentage from the current
            // reference price.
            if (wrapper.hasWeekClose()) {
                symbol.setWeekClose(wrapper.getWeekClose());
                calculateDays7DifferencePercent(symbol);
            }

            if (wrapper.hasMonthLow()) {
                symbol.setMonthLow(wrapper.getMonthLow());
            }

            if (wrapper.hasMonthHigh()) {
                symbol.setMonthHigh(wrapper.getMonthHigh());
            }

            if (wrapper.hasMonthClose()) {
                symbol.setMonthClose(wrapper.getMonthClose());
                calculateDays30DifferencePercent(symbol);
            }

            if (wrapper.hasYearLow()) {
                symbol.setYearLow(wrapper.getYearLow());
            }

            if (wrapper.hasYearHigh()) {
                symbol.setYearHigh(wrapper.getYearHigh());
            }

            if (wrapper.hasYearClose()) {
                symbol.setYearClose(wrapper.getYearClose());
                calculateWeek52DifferencePercent(symbol);
            }

            if (wrapper.hasPrevYearClose()) {
                symbol.setPrevYearClose(wrapper.getPrevYearClose());
                calculateYearDifferencePercent(symbol);
            }

            // Runs after the last and dayClose blocks, so a supplied difference or percentage
            // overrides the values computed earlier in this call.
            if (wrapper.hasDifference()) {
                symbol.setDifference(wrapper.getDifference());
            }

            if (wrapper.hasDifferencePercent()) {
                symbol.setDifferencePercent(wrapper.getDifferencePercent());
            }

            if (wrapper.hasLimitUp()) {
                symbol.setLimitUp(wrapper.getLimitUp());
            }

            if (wrapper.hasLimitDown()) {
                symbol.setLimitDown(wrapper.getLimitDown());
            }

            if (wrapper.hasPriceMean()) {
                symbol.setPriceMean(wrapper.getPriceMean());
            }

            if (wrapper.hasDailyVolume()) {
                symbol.setDailyVolume(wrapper.getDailyVolume());
            }

            if (wrapper.hasOpenForTrade()) {
                symbol.setOpenForTrade(wrapper.getOpenForTrade());
            }

            if (wrapper.hasPriceStep()) {
                symbol.setPriceStep(wrapper.getPriceStep());
            }

            if (wrapper.hasDailyQuantity()) {
                symbol.setDailyQuantity(wrapper.getDailyQuantity());
            }

            if (wrapper.hasTotalTradeCount()) {
                symbol.setTotalTradeCount(wrapper.getTotalTradeCount());
            }

            if (wrapper.hasLastQuantity()) {
                symbol.setLastQuantity(wrapper.getLastQuantity());
            }

            if (wrapper.hasAskSize()) {
                symbol.setAskSize(wrapper.getAskSize());
            }

            if (wrapper.hasBidSize()) {
                symbol.setBidSize(wrapper.getBidSize());
            }

            if (wrapper.hasWeekPriceMean()) {
                symbol.setWeekPriceMean(wrapper.getWeekPriceMean());
            }

            if (wrapper.hasMonthPriceMean()) {
                symbol.setMonthPriceMean(wrapper.getMonthPriceMean());
            }

            if (wrapper.hasYearPriceMean()) {
                symbol.setYearPriceMean(wrapper.getYearPriceMean());
            }
        }

        // ortak
        if (wrapper.getUpdateType() == UpdateType.DERIVATIVE || wrapper.getUpdateType() == UpdateType.COMPUTED_VALUES) {
            // Strike price applies to both derivatives and computed-value updates.
            if (wrapper.hasStrikePrice()) {
                symbol.setStrikePrice(wrapper.getStrikePrice());
            }
        }


        // Derivative-only fields. The supplied period percentages overwrite any values computed in
        // the shared block above.
        if (wrapper.getUpdateType() == UpdateType.DERIVATIVE) {
            if (wrapper.hasMaturity()) {
                symbol.setMaturity(wrapper.getMaturity());
            }

            if (wrapper.hasSevenDaysDifPer()) {
                symbol.setDays7DifPer(wrapper.getSevenDaysDifPer());
            }

            if (wrapper.hasThirtyDaysDifPer()) {
                symbol.setDays30DifPer(wrapper.getThirtyDaysDifPer());
            }

            if (wrapper.hasFiftytwoWeekDifPer()) {
                symbol.setWeek52DifPer(wrapper.getFiftytwoWeekDifPer());
            }

            if (wrapper.hasSettlement()) {
                symbol.setSettlement(wrapper.getSettlement());
            }

            if (wrapper.hasSettlementPerDif()) {
                symbol.setSettlementPerDif(wrapper.getSettlementPerDif());
            }

            if (wrapper.hasOpenInterest()) {
                symbol.setOpenInterest(wrapper.getOpenInterest());
            }

            // The recomputed percentage is overwritten on the next step if the message also
            // carries a theoretical percentage.
            if (wrapper.hasTheoricalPrice()) {
                symbol.setTheoricalPrice(wrapper.getTheoricalPrice());
                calculateTheoricalPriceDifferencePercent(symbol);
            }

            if (wrapper.hasTheoricelPDifPer()) {
                symbol.setTheoricelPdifPer(wrapper.getTheoricelPDifPer());
            }

            if (wrapper.hasOpenInterestChange()) {
                symbol.setOpenInterestChange(wrapper.getOpenInterestChange());
            }

            if (wrapper.hasPreSettlement()) {
                symbol.setPreSettlement(wrapper.getPreSettlement());
            }

            if (wrapper.hasRate()) {
                symbol.setRate(wrapper.getRate());
            }

            if (wrapper.hasMarketMaker()) {
                symbol.setMarketMaker(wrapper.getMarketMaker());
            }

            // Each of the four market-maker inputs triggers a recalculation, so the final
            // percentage reflects every field present in the message.
            if (wrapper.hasMarketMakerAsk()) {
                symbol.setMarketMakerAsk(wrapper.getMarketMakerAsk());
                calculateMarketMakerDifferencePercent(symbol);
            }

            if (wrapper.hasMarketMakerBid()) {
                symbol.setMarketMakerBid(wrapper.getMarketMakerBid());
                calculateMarketMakerDifferencePercent(symbol);
            }

            if (wrapper.hasMarketMakerAskClose()) {
                symbol.setMarketMakerAskClose(wrapper.getMarketMakerAskClose());
                calculateMarketMakerDifferencePercent(symbol);
            }

            if (wrapper.hasMarketMakerBidClose()) {
                symbol.setMarketMakerBidClose(wrapper.getMarketMakerBidClose());
                calculateMarketMakerDifferencePercent(symbol);
            }

            // The shared block above already applied prevYearClose and its percentage; this
            // assigns it again without recalculating.
            if (wrapper.hasPrevYearClose()) {
                symbol.setPrevYearClose(wrapper.getPrevYearClose());
            }

            if (wrapper.hasRiskLevel()) {
                symbol.setRiskLevel(wrapper.getRiskLevel());
            }
        } else if (wrapper.getUpdateType() == UpdateType.SYMBOL) {
            if (wrapper.hasDays7DifPer()) {
                symbol.setDays7DifPer(wrapper.getDays7DifPer());
            }

            if (wrapper.hasDays30DifPer()) {
                symbol.setDays30DifPer(wrapper.getDays30DifPer());
            }

            if (wrapper.hasWeek52DifPer()) {
                symbol.setWeek52DifPer(wrapper.getWeek52DifPer());
            }

            if (wrapper.hasSessionIsOpen()) {
                symbol.setSessionIsOpen(wrapper.getSessionIsOpen());
            }

            if (wrapper.hasPeriod()) {
                symbol.setPeriod(wrapper.getPeriod());
            }

            if (wrapper.hasEquity()) {
                symbol.setEquity(wrapper.getEquity());
                calculateBookValue(symbol);
            }

            // Capital feeds market value, book value and price/proceeds, so all three are
            // refreshed.
            if (wrapper.hasCapital()) {
                symbol.setCapital(wrapper.getCapital());
                calculateMarketValue(symbol);
                calculateBookValue(symbol);
                calculatePriceProceeds(symbol);
            }

            if (wrapper.hasNetProceeds()) {
                symbol.setNetProceeds(wrapper.getNetProceeds());
            }

            // When a message carries both priceProceeds and shiftedNetProceed, the later
            // shiftedNetProceed block recomputes the value and replaces this one unless its inputs
            // are zero.
            if (wrapper.hasPriceProceeds()) {
                symbol.setPriceProceeds(wrapper.getPriceProceeds());
            }

            // A supplied market value replaces the computed one and refreshes the ratio, and a
            // supplied ratio later in this block replaces that result in turn.
            if (wrapper.hasMarketValue()) {
                symbol.setMarketValue(wrapper.getMarketValue());
                calculateMarValBookVal(symbol);
            }

            if (wrapper.hasMarketValueUsd()) {
                symbol.setMarketValueUsd(wrapper.getMarketValueUsd());
            }

            if (wrapper.hasMarValBookVal()) {
                symbol.setMarValBookVal(wrapper.getMarValBookVal());
            }

            if (wrapper.hasCirculationShare()) {
                symbol.setCirculationShare(wrapper.getCirculationShare());
            }

            if (wrapper.hasCirculationSharePer()) {
                symbol.setCirculationSharePer(wrapper.getCirculationSharePer());
            }

            if (wrapper.hasBasePrice()) {
                symbol.setBasePrice(wrapper.getBasePrice());
            }

            if (wrapper.hasShiftedNetProceed()) {
                symbol.setShiftedNetProceed(wrapper.getShiftedNetProceed());
                calculatePriceProceeds(symbol);
            }

            if (wrapper.hasEqPrice()) {
                symbol.setEqPrice(wrapper.getEqPrice());
                calculateEqPriceDifferencePercent(symbol);
            }

            if (wrapper.hasEqQuantity()) {
                symbol.setEqQuantity(wrapper.getEqQuantity());
            }

            // Either side of the remaining quantity refreshes the net value, which is computed
            // from the stored other side.
            if (wrapper.hasEqRemainingAskQuantity()) {
                symbol.setEqRemainingAskQuantity(wrapper.getEqRemainingAskQuantity());
                calculateEqRemainingQuantity(symbol);
            }

            if (wrapper.hasEqRemainingBidQuantity()) {
                symbol.setEqRemainingBidQuantity(wrapper.getEqRemainingBidQuantity());
                calculateEqRemainingQuantity(symbol);
            }
        } else if (wrapper.getUpdateType() == UpdateType.COMPUTED_VALUES) {
            if (wrapper.hasBreakEven()) {
                symbol.setBreakEven(wrapper.getBreakEven());
            }

            if (wrapper.hasDelta()) {
                symbol.setDelta(wrapper.getDelta());
            }

            if (wrapper.hasGamma()) {
                symbol.setGamma(wrapper.getGamma());
            }

            if (wrapper.hasImpliedVolatility()) {
                symbol.setImpliedVolatility(wrapper.getImpliedVolatility());
            }

            if (wrapper.hasInstrinsicValue()) {
                symbol.setInstrinsicValue(wrapper.getInstrinsicValue());
            }

            if (wrapper.hasLeverage()) {
                symbol.setLeverage(wrapper.getLeverage());
            }

            if (wrapper.hasOmega()) {
                symbol.setOmega(wrapper.getOmega());
            }

            if (wrapper.hasRho()) {
                symbol.setRho(wrapper.getRho());
            }

            if (wrapper.hasSensitivity()) {
                symbol.setSensitivity(wrapper.getSensitivity());
            }

            if (wrapper.hasTheta()) {
                symbol.setTheta(wrapper.getTheta());
            }

            if (wrapper.hasTimeValue()) {
                symbol.setTimeValue(wrapper.getTimeValue());
            }

            if (wrapper.hasVega()) {
                symbol.setVega(wrapper.getVega());
            }
        }
    }

    /**
     * A one-shot batch: it collects parsed symbols until the timer fires and then writes them
     * together. The list has no lock of its own; additions are made while the outer class holds
     * taskMapLock.
     */
    private class SymbolUpdateTask extends TimerTask {
        private List<MAKSymbol> symbols = new ArrayList<>();

        void addSymbol(MAKSymbol symbol) {
            symbols.add(symbol);
        }

        @Override
        public void run() {
            // Leaving the map first sends messages that arrive during the write to a new batch
            // instead of this list.
            removeUpdateTask();

            logger.log(LogType.INFO, TAG, "Bulk symbolUpdateTask started. symbol size: " + symbols.size());
            // The whole collected list is written in one database call.
            dumrulDatabaseManager.insertOrUpdateObjects(symbols, MAKSymbol.class);
            logger.log(LogType.INFO, TAG, "Bulk symbolUpdateTask finished");
        }
    }
}
