/*
 * Wraps one incoming market message (a symbol, derivative or computed-values message) behind three
 * read-only interfaces, so consumers can ask for any field without knowing which message arrived.
 * Each constructor stores its message in one of three fields and tags the instance with an
 * UpdateType, and every accessor picks a backing message from that tag. Fields that symbol and
 * derivative messages share branch on DERIVATIVE and otherwise read the symbol message, while
 * fields only one message carries read that message directly. The symbol code and update date
 * accessors separate all three kinds, and option class and strike price choose between the
 * derivative and computed-values messages. Callers can read getUpdateType first to learn which
 * accessors apply to a given instance.
 */
package com.belmenex.dumrul.mqtt.data;

import com.evrozo.radix.messages.ComputedValues;
import com.evrozo.radix.messages.Derivative;
import com.evrozo.radix.messages.Symbol;

/**
 * One instance stands in for a single message under all three interfaces; which getters return
 * data depends on the constructor used, because each getter below either reads one fixed field or
 * chooses a field by updateType.
 */
public class SymbolMessageWrapper implements SymbolMessage, DerivativeMessage, ComputedValuesMessage {

    /**
     * Assigned only by the symbol constructor; it is the default branch of most shared getters and
     * the only source for symbol-side fields such as capital, equity, period and market value.
     */
    private Symbol.SymbolMessage symbolMessage;
    /**
     * Assigned only by the computed-values constructor; it backs the greek and valuation getters
     * and the fallback branches of option class, strike price, symbol code and update date.
     */
    private ComputedValues.ComputedValuesMessage computedValuesMessage;
    /**
     * Assigned only by the derivative constructor; it is read whenever updateType is DERIVATIVE
     * and by the derivative-only getters such as settlement, maturity, rate, underlying and the
     * market maker fields.
     */
    private Derivative.DerivativeMessage derivativeMessage;

    /**
     * Names which of the three message fields holds data; no method in the class reassigns it or
     * any message field after construction, so the kind of a wrapper is fixed for its whole
     * lifetime.
     */
    private UpdateType updateType;

    /**
     * Only this field is set, and the derivative and computed-values fields stay null, so the
     * getters that read only those two fields are meant for the other wrapper kinds.
     */
    public SymbolMessageWrapper(Symbol.SymbolMessage symbolMessage) {
        this.symbolMessage = symbolMessage;
        this.updateType = UpdateType.SYMBOL;
    }

    /**
     * Tagging DERIVATIVE switches every shared getter to its derivative branch; the symbol-only
     * and computed-only getters do not consult this field.
     */
    public SymbolMessageWrapper(Derivative.DerivativeMessage derivativeMessage) {
        this.derivativeMessage = derivativeMessage;
        this.updateType = UpdateType.DERIVATIVE;
    }

    /**
     * The tag COMPUTED_VALUES matters to the three-way getters for symbol code and update date;
     * the two-way getters test only for DERIVATIVE, so they treat this tag the same as SYMBOL.
     */
    public SymbolMessageWrapper(ComputedValues.ComputedValuesMessage computedValuesMessage) {
        this.computedValuesMessage = computedValuesMessage;
        this.updateType = UpdateType.COMPUTED_VALUES;
    }

    @Override
    public String getActionType() {
        // The routing shared by most getters: DERIVATIVE reads the derivative message, and any
        // other tag falls through to the symbol message. Example: a wrapper built from a
        // DerivativeMessage returns derivativeMessage.getActionType(), while one built from a
        // SymbolMessage skips the if and returns symbolMessage.getActionType().
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getActionType();
        }
        return symbolMessage.getActionType();
    }

    @Override
    public double getAsk() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getAsk();
        }
        return symbolMessage.getAsk();
    }

    @Override
    public long getAskSize() {
        // Ask size is a long on both messages, so either branch returns it without conversion,
        // matching the long in the interface signature.
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getAskSize();
        }
        return symbolMessage.getAskSize();
    }

    /**
     * Symbol-only field read straight from symbolMessage with no tag check, so it applies only to
     * wrappers built from a symbol message.
     */
    @Override
    public double getBasePrice() {
        return symbolMessage.getBasePrice();
    }

    @Override
    public double getBid() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getBid();
        }
        return symbolMessage.getBid();
    }

    @Override
    public long getBidSize() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getBidSize();
        }
        return symbolMessage.getBidSize();
    }

    /**
     * Computed-values field read with no tag check; only wrappers built from a
     * ComputedValuesMessage have this field set.
     */
    @Override
    public double getBreakEven() {
        return computedValuesMessage.getBreakEven();
    }

    @Override
    public int getBrutSwap() {
        // The int brut swap comes from whichever of the two messages the tag selects; the
        // computed-values message takes no part here.
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getBrutSwap();
        }
        return symbolMessage.getBrutSwap();
    }

    @Override
    public double getCapital() {
        return symbolMessage.getCapital();
    }

    @Override
    public double getCirculationShare() {
        return symbolMessage.getCirculationShare();
    }

    @Override
    public double getCirculationSharePer() {
        return symbolMessage.getCirculationSharePer();
    }

    @Override
    public double getDailyHigh() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getDailyHigh();
        }
        return symbolMessage.getDailyHigh();
    }

    @Override
    public double getDailyLow() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getDailyLow();
        }
        return symbolMessage.getDailyLow();
    }

    @Override
    public double getDailyQuantity() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getDailyQuantity();
        }
        return symbolMessage.getDailyQuantity();
    }

    @Override
    public double getDailyVolume() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getDailyVolume();
        }
        return symbolMessage.getDailyVolume();
    }

    @Override
    public double getDayClose() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getDayClose();
        }
        return symbolMessage.getDayClose();
    }

    /**
     * The symbol side's 30-day percentage; the derivative message exposes its own under
     * getThirtyDaysDifPer, and the two accessors are kept separate rather than merged by tag.
     */
    @Override
    public double getDays30DifPer() {
        return symbolMessage.getDays30DifPer();
    }

    /**
     * Symbol counterpart of getSevenDaysDifPer, which reads only the derivative message; the two
     * names cover the same period for different message kinds.
     */
    @Override
    public double getDays7DifPer() {
        return symbolMessage.getDays7DifPer();
    }

    /**
     * First of the option sensitivity values (delta, gamma, omega, rho, theta, vega) that this
     * class reads only from the computed-values message, never branching on the tag.
     */
    @Override
    public double getDelta() {
        return computedValuesMessage.getDelta();
    }

    @Override
    public double getDifference() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getDifference();
        }
        return symbolMessage.getDifference();
    }

    @Override
    public double getDifferencePercent() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getDifferencePercent();
        }
        return symbolMessage.getDifferencePercent();
    }

    @Override
    public double getEqPrice() {
        return symbolMessage.getEqPrice();
    }

    @Override
    public double getEqQuantity() {
        return symbolMessage.getEqQuantity();
    }

    @Override
    public double getEqRemainingAskQuantity() {
        return symbolMessage.getEqRemainingAskQuantity();
    }

    @Override
    public double getEqRemainingBidQuantity() {
        return symbolMessage.getEqRemainingBidQuantity();
    }

    @Override
    public double getEquity() {
        return symbolMessage.getEquity();
    }

    /**
     * Read only from the derivative message; the symbol message's 52-week figure is served
     * separately by getWeek52DifPer, so a caller picks the accessor that matches getUpdateType.
     */
    @Override
    public double getFiftytwoWeekDifPer() {
        return derivativeMessage.getFiftytwoWeekDifPer();
    }

    @Override
    public int getFractionCount() {
        // Fraction count comes from the tagged message, unlike getTradeFraction, which reads only
        // the symbol message.
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getFractionCount();
        }
        return symbolMessage.getFractionCount();
    }

    @Override
    public double getGamma() {
        return computedValuesMessage.getGamma();
    }

    @Override
    public double getHigh() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getHigh();
        }
        return symbolMessage.getHigh();
    }

    @Override
    public double getImpliedVolatility() {
        return computedValuesMessage.getImpliedVolatility();
    }

    /**
     * The getter name keeps the message's own spelling, so it must match the ComputedValuesMessage
     * method exactly; renaming it here breaks the interface override.
     */
    @Override
    public double getInstrinsicValue() {
        return computedValuesMessage.getInstrinsicValue();
    }

    @Override
    public double getLast() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getLast();
        }
        return symbolMessage.getLast();
    }

    @Override
    public double getLastQuantity() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getLastQuantity();
        }
        return symbolMessage.getLastQuantity();
    }

    @Override
    public double getLeverage() {
        return computedValuesMessage.getLeverage();
    }

    @Override
    public double getLimitDown() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getLimitDown();
        }
        return symbolMessage.getLimitDown();
    }

    @Override
    public double getLimitUp() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getLimitUp();
        }
        return symbolMessage.getLimitUp();
    }

    @Override
    public double getLow() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getLow();
        }
        return symbolMessage.getLow();
    }

    /**
     * Symbol-only ratio read without a tag check, like the other balance-sheet style fields
     * grouped around it.
     */
    @Override
    public double getMarValBookVal() {
        return symbolMessage.getMarValBookVal();
    }

    /**
     * Start of the market maker group: name, ask, bid and their closes are read only from the
     * derivative message, with no symbol or computed-values fallback.
     */
    @Override
    public String getMarketMaker() {
        return derivativeMessage.getMarketMaker();
    }

    @Override
    public double getMarketMakerAsk() {
        return derivativeMessage.getMarketMakerAsk();
    }

    @Override
    public double getMarketMakerAskClose() {
        return derivativeMessage.getMarketMakerAskClose();
    }

    @Override
    public double getMarketMakerBid() {
        return derivativeMessage.getMarketMakerBid();
    }

    @Override
    public double getMarketMakerBidClose() {
        return derivativeMessage.getMarketMakerBidClose();
    }

    @Override
    public double getMarketValue() {
        return symbolMessage.getMarketValue();
    }

    @Override
    public double getMarketValueUsd() {
        return symbolMessage.getMarketValueUsd();
    }

    /**
     * Maturity is returned as the derivative message's String as-is; this class does not parse it.
     */
    @Override
    public String getMaturity() {
        return derivativeMessage.getMaturity();
    }

    @Override
    public double getMonthClose() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getMonthClose();
        }
        return symbolMessage.getMonthClose();
    }

    @Override
    public double getMonthHigh() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getMonthHigh();
        }
        return symbolMessage.getMonthHigh();
    }

    @Override
    public double getMonthLow() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getMonthLow();
        }
        return symbolMessage.getMonthLow();
    }

    @Override
    public double getMonthPriceMean() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getMonthPriceMean();
        }
        return symbolMessage.getMonthPriceMean();
    }

    @Override
    public double getNetProceeds() {
        return symbolMessage.getNetProceeds();
    }

    @Override
    public double getOmega() {
        return computedValuesMessage.getOmega();
    }

    @Override
    public double getOpen() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getOpen();
        }
        return symbolMessage.getOpen();
    }

    /**
     * Returns the boolean from the tagged message; compare getSessionIsOpen, which reads only the
     * symbol message.
     */
    @Override
    public boolean getOpenForTrade() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getOpenForTrade();
        }
        return symbolMessage.getOpenForTrade();
    }

    /**
     * Open interest is a long read only from the derivative message; its change is a separate
     * double accessor below.
     */
    @Override
    public long getOpenInterest() {
        return derivativeMessage.getOpenInterest();
    }

    @Override
    public double getOpenInterestChange() {
        return derivativeMessage.getOpenInterestChange();
    }

    @Override
    public String getOptionClass() {
        if (updateType == UpdateType.DERIVATIVE) {
            // Calls name() on the derivative's option class value to produce a String, so this
            // branch returns the same type as the computed-values branch, which already yields a
            // String.
            return derivativeMessage.getOptionClass().name();
        }
        // The non-derivative fallback here is the computed-values message, not the symbol message;
        // the tag check separates only DERIVATIVE from the rest, so a SYMBOL tag also takes this
        // line.
        return computedValuesMessage.getOptionClass();
    }

    /**
     * Symbol-only String field, passed through unchanged.
     */
    @Override
    public String getPeriod() {
        return symbolMessage.getPeriod();
    }

    /**
     * Pre-settlement and settlement are read only from the derivative message; neither has a
     * symbol-side counterpart in this class.
     */
    @Override
    public double getPreSettlement() {
        return derivativeMessage.getPreSettlement();
    }

    @Override
    public double getPrevYearClose() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getPrevYearClose();
        }
        return symbolMessage.getPrevYearClose();
    }

    @Override
    public double getPriceMean() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getPriceMean();
        }
        return symbolMessage.getPriceMean();
    }

    @Override
    public double getPriceProceeds() {
        return symbolMessage.getPriceProceeds();
    }

    @Override
    public double getPriceStep() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getPriceStep();
        }
        return symbolMessage.getPriceStep();
    }

    @Override
    public double getQuantity() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getQuantity();
        }
        return symbolMessage.getQuantity();
    }

    /**
     * Derivative-only field; the symbol message is not consulted even though most neighbouring
     * getters branch on the tag.
     */
    @Override
    public double getRate() {
        return derivativeMessage.getRate();
    }

    @Override
    public double getRho() {
        return computedValuesMessage.getRho();
    }

    @Override
    public String getRiskLevel() {
        return derivativeMessage.getRiskLevel();
    }

    @Override
    public double getSensitivity() {
        // Sensitivity belongs with the computed-values fields and shares their single-source
        // routing.
        return computedValuesMessage.getSensitivity();
    }

    @Override
    public boolean getSessionIsOpen() {
        return symbolMessage.getSessionIsOpen();
    }

    @Override
    public double getSettlement() {
        return derivativeMessage.getSettlement();
    }

    @Override
    public double getSettlementPerDif() {
        return derivativeMessage.getSettlementPerDif();
    }

    @Override
    public double getSevenDaysDifPer() {
        // Derivative-side seven-day percentage; the symbol message's equivalent is getDays7DifPer.
        return derivativeMessage.getSevenDaysDifPer();
    }

    @Override
    public double getShiftedNetProceed() {
        return symbolMessage.getShiftedNetProceed();
    }

    /**
     * Stock symbol code is a separate symbol-only field from getSymbolCode, which dispatches
     * across all three message kinds.
     */
    @Override
    public String getStockSymbolCode() {
        return symbolMessage.getStockSymbolCode();
    }

    @Override
    public double getStrikePrice() {
        // Same two-way split as getOptionClass: DERIVATIVE reads the derivative message, any other
        // tag reads the computed-values message.
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getStrikePrice();
        }
        return computedValuesMessage.getStrikePrice();
    }

    /**
     * Three-way dispatch: derivative and symbol messages each expose getSymbolCode, while the
     * computed-values message names the field getSymbol. Example: a wrapper from a
     * ComputedValuesMessage fails both tag checks and returns computedValuesMessage.getSymbol().
     */
    @Override
    public String getSymbolCode() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getSymbolCode();
        } else if (updateType == UpdateType.SYMBOL) {
            return symbolMessage.getSymbolCode();
        }

        return computedValuesMessage.getSymbol();
    }

    @Override
    public String getSymbolDesc() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getSymbolDesc();
        }
        return symbolMessage.getSymbolDesc();
    }

    @Override
    public String getSymbolGroup() {
        return symbolMessage.getSymbolGroup();
    }

    /**
     * Symbol id is an int on both messages; only the tag decides which one is returned.
     */
    @Override
    public int getSymbolId() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getSymbolId();
        }
        return symbolMessage.getSymbolId();
    }

    @Override
    public String getSymbolType() {
        return symbolMessage.getSymbolType();
    }

    /**
     * Theoretical price and its percentage difference keep the message's own spellings and are
     * read only from the derivative message.
     */
    @Override
    public double getTheoricalPrice() {
        return derivativeMessage.getTheoricalPrice();
    }

    @Override
    public double getTheoricelPDifPer() {
        return derivativeMessage.getTheoricelPDifPer();
    }

    @Override
    public double getTheta() {
        return computedValuesMessage.getTheta();
    }

    @Override
    public double getThirtyDaysDifPer() {
        return derivativeMessage.getThirtyDaysDifPer();
    }

    @Override
    public double getTimeValue() {
        return computedValuesMessage.getTimeValue();
    }

    /**
     * Returned as a double from either message, so callers that want a whole count must convert it
     * themselves.
     */
    @Override
    public double getTotalTradeCount() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getTotalTradeCount();
        }
        return symbolMessage.getTotalTradeCount();
    }

    @Override
    public String getTradeDate() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getTradeDate();
        }
        return symbolMessage.getTradeDate();
    }

    /**
     * Trade fraction is symbol-only, whereas the related fraction count follows the tag.
     */
    @Override
    public int getTradeFraction() {
        return symbolMessage.getTradeFraction();
    }

    /**
     * Underlying is derivative-only; for a symbol or computed-values wrapper there is no
     * alternative source in this class.
     */
    @Override
    public String getUnderlying() {
        return derivativeMessage.getUnderlying();
    }

    @Override
    public String getUpdateDate() {
        // Uses the same three-way dispatch as getSymbolCode, so each of the three message kinds
        // supplies its own update date.
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getUpdateDate();
        } else if (updateType == UpdateType.SYMBOL) {
            return symbolMessage.getUpdateDate();
        }

        return computedValuesMessage.getUpdateDate();
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    @Override
    public double getVega() {
        return computedValuesMessage.getVega();
    }

    @Override
    public double getVolume() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getVolume();
        }
        return symbolMessage.getVolume();
    }

    /**
     * Symbol-side 52-week percentage; the derivative message's version is served by
     * getFiftytwoWeekDifPer.
     */
    @Override
    public double getWeek52DifPer() {
        return symbolMessage.getWeek52DifPer();
    }

    @Override
    public double getWeekClose() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getWeekClose();
        }
        return symbolMessage.getWeekClose();
    }

    @Override
    public double getWeekHigh() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getWeekHigh();
        }
        return symbolMessage.getWeekHigh();
    }

    @Override
    public double getWeekLow() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getWeekLow();
        }
        return symbolMessage.getWeekLow();
    }

    @Override
    public double getWeekPriceMean() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getWeekPriceMean();
        }
        return symbolMessage.getWeekPriceMean();
    }

    @Override
    public double getYearClose() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getYearClose();
        }
        return symbolMessage.getYearClose();
    }

    @Override
    public double getYearHigh() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getYearHigh();
        }
        return symbolMessage.getYearHigh();
    }

    @Override
    public double getYearLow() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getYearLow();
        }
        return symbolMessage.getYearLow();
    }

    @Override
    public double getYearPriceMean() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.getYearPriceMean();
        }
        return symbolMessage.getYearPriceMean();
    }

    /**
     * Each has- method from here on follows the same routing as its matching getter, so a presence
     * check consults exactly the message that getter would read.
     */
    @Override
    public boolean hasActionType() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasActionType();
        }
        return symbolMessage.hasActionType();
    }

    @Override
    public boolean hasAsk() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasAsk();
        }
        return symbolMessage.hasAsk();
    }

    @Override
    public boolean hasAskSize() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasAskSize();
        }
        return symbolMessage.hasAskSize();
    }

    /**
     * Presence checks for symbol-only fields read symbolMessage without a tag check, just as their
     * getters do.
     */
    @Override
    public boolean hasBasePrice() {
        return symbolMessage.hasBasePrice();
    }

    @Override
    public boolean hasBid() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasBid();
        }
        return symbolMessage.hasBid();
    }

    @Override
    public boolean hasBidSize() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasBidSize();
        }
        return symbolMessage.hasBidSize();
    }

    @Override
    public boolean hasBreakEven() {
        // Presence of computed-values fields comes only from the computed-values message,
        // mirroring the greek and valuation getters.
        return computedValuesMessage.hasBreakEven();
    }

    @Override
    public boolean hasBrutSwap() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasBrutSwap();
        }
        return symbolMessage.hasBrutSwap();
    }

    @Override
    public boolean hasCapital() {
        return symbolMessage.hasCapital();
    }

    @Override
    public boolean hasCirculationShare() {
        return symbolMessage.hasCirculationShare();
    }

    @Override
    public boolean hasCirculationSharePer() {
        return symbolMessage.hasCirculationSharePer();
    }

    @Override
    public boolean hasDailyHigh() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasDailyHigh();
        }
        return symbolMessage.hasDailyHigh();
    }

    @Override
    public boolean hasDailyLow() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasDailyLow();
        }
        return symbolMessage.hasDailyLow();
    }

    @Override
    public boolean hasDailyQuantity() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasDailyQuantity();
        }
        return symbolMessage.hasDailyQuantity();
    }

    @Override
    public boolean hasDailyVolume() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasDailyVolume();
        }
        return symbolMessage.hasDailyVolume();
    }

    @Override
    public boolean hasDayClose() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasDayClose();
        }
        return symbolMessage.hasDayClose();
    }

    @Override
    public boolean hasDays30DifPer() {
        return symbolMessage.hasDays30DifPer();
    }

    @Override
    public boolean hasDays7DifPer() {
        return symbolMessage.hasDays7DifPer();
    }

    @Override
    public boolean hasDelta() {
        return computedValuesMessage.hasDelta();
    }

    @Override
    public boolean hasDifference() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasDifference();
        }
        return symbolMessage.hasDifference();
    }

    @Override
    public boolean hasDifferencePercent() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasDifferencePercent();
        }
        return symbolMessage.hasDifferencePercent();
    }

    @Override
    public boolean hasEqPrice() {
        return symbolMessage.hasEqPrice();
    }

    @Override
    public boolean hasEqQuantity() {
        return symbolMessage.hasEqQuantity();
    }

    @Override
    public boolean hasEqRemainingAskQuantity() {
        return symbolMessage.hasEqRemainingAskQuantity();
    }

    @Override
    public boolean hasEqRemainingBidQuantity() {
        return symbolMessage.hasEqRemainingBidQuantity();
    }

    @Override
    public boolean hasEquity() {
        return symbolMessage.hasEquity();
    }

    @Override
    public boolean hasFiftytwoWeekDifPer() {
        // Derivative-only presence check, paired with getFiftytwoWeekDifPer.
        return derivativeMessage.hasFiftytwoWeekDifPer();
    }

    @Override
    public boolean hasFractionCount() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasFractionCount();
        }
        return symbolMessage.hasFractionCount();
    }

    @Override
    public boolean hasGamma() {
        return computedValuesMessage.hasGamma();
    }

    @Override
    public boolean hasHigh() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasHigh();
        }
        return symbolMessage.hasHigh();
    }

    @Override
    public boolean hasImpliedVolatility() {
        return computedValuesMessage.hasImpliedVolatility();
    }

    @Override
    public boolean hasInstrinsicValue() {
        return computedValuesMessage.hasInstrinsicValue();
    }

    @Override
    public boolean hasLast() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasLast();
        }
        return symbolMessage.hasLast();
    }

    @Override
    public boolean hasLastQuantity() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasLastQuantity();
        }
        return symbolMessage.hasLastQuantity();
    }

    @Override
    public boolean hasLeverage() {
        return computedValuesMessage.hasLeverage();
    }

    @Override
    public boolean hasLimitDown() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasLimitDown();
        }
        return symbolMessage.hasLimitDown();
    }

    @Override
    public boolean hasLimitUp() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasLimitUp();
        }
        return symbolMessage.hasLimitUp();
    }

    @Override
    public boolean hasLow() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasLow();
        }
        return symbolMessage.hasLow();
    }

    @Override
    public boolean hasMarValBookVal() {
        return symbolMessage.hasMarValBookVal();
    }

    /**
     * Presence checks for the market maker group read only the derivative message, like the
     * getters they pair with.
     */
    @Override
    public boolean hasMarketMaker() {
        return derivativeMessage.hasMarketMaker();
    }

    @Override
    public boolean hasMarketMakerAsk() {
        return derivativeMessage.hasMarketMakerAsk();
    }

    @Override
    public boolean hasMarketMakerAskClose() {
        return derivativeMessage.hasMarketMakerAskClose();
    }

    @Override
    public boolean hasMarketMakerBid() {
        return derivativeMessage.hasMarketMakerBid();
    }

    @Override
    public boolean hasMarketMakerBidClose() {
        return derivativeMessage.hasMarketMakerBidClose();
    }

    @Override
    public boolean hasMarketValue() {
        return symbolMessage.hasMarketValue();
    }

    @Override
    public boolean hasMarketValueUsd() {
        return symbolMessage.hasMarketValueUsd();
    }

    @Override
    public boolean hasMaturity() {
        return derivativeMessage.hasMaturity();
    }

    @Override
    public boolean hasMonthClose() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasMonthClose();
        }
        return symbolMessage.hasMonthClose();
    }

    @Override
    public boolean hasMonthHigh() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasMonthHigh();
        }
        return symbolMessage.hasMonthHigh();
    }

    @Override
    public boolean hasMonthLow() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasMonthLow();
        }
        return symbolMessage.hasMonthLow();
    }

    @Override
    public boolean hasMonthPriceMean() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasMonthPriceMean();
        }
        return symbolMessage.hasMonthPriceMean();
    }

    @Override
    public boolean hasNetProceeds() {
        return symbolMessage.hasNetProceeds();
    }

    @Override
    public boolean hasOmega() {
        return computedValuesMessage.hasOmega();
    }

    @Override
    public boolean hasOpen() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasOpen();
        }
        return symbolMessage.hasOpen();
    }

    @Override
    public boolean hasOpenForTrade() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasOpenForTrade();
        }
        return symbolMessage.hasOpenForTrade();
    }

    @Override
    public boolean hasOpenInterest() {
        return derivativeMessage.hasOpenInterest();
    }

    @Override
    public boolean hasOpenInterestChange() {
        return derivativeMessage.hasOpenInterestChange();
    }

    @Override
    public boolean hasOptionClass() {
        // Mirrors getOptionClass: DERIVATIVE checks the derivative message and every other tag
        // checks the computed-values message.
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasOptionClass();
        }
        return computedValuesMessage.hasOptionClass();
    }

    @Override
    public boolean hasPeriod() {
        return symbolMessage.hasPeriod();
    }

    @Override
    public boolean hasPreSettlement() {
        return derivativeMessage.hasPreSettlement();
    }

    @Override
    public boolean hasPrevYearClose() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasPrevYearClose();
        }
        return symbolMessage.hasPrevYearClose();
    }

    @Override
    public boolean hasPriceMean() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasPriceMean();
        }
        return symbolMessage.hasPriceMean();
    }

    @Override
    public boolean hasPriceProceeds() {
        return symbolMessage.hasPriceProceeds();
    }

    @Override
    public boolean hasPriceStep() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasPriceStep();
        }
        return symbolMessage.hasPriceStep();
    }

    @Override
    public boolean hasQuantity() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasQuantity();
        }
        return symbolMessage.hasQuantity();
    }

    @Override
    public boolean hasRate() {
        return derivativeMessage.hasRate();
    }

    @Override
    public boolean hasRho() {
        return computedValuesMessage.hasRho();
    }

    @Override
    public boolean hasRiskLevel() {
        return derivativeMessage.hasRiskLevel();
    }

    @Override
    public boolean hasSensitivity() {
        return computedValuesMessage.hasSensitivity();
    }

    @Override
    public boolean hasSessionIsOpen() {
        return symbolMessage.hasSessionIsOpen();
    }

    @Override
    public boolean hasSettlement() {
        return derivativeMessage.hasSettlement();
    }

    @Override
    public boolean hasSettlementPerDif() {
        return derivativeMessage.hasSettlementPerDif();
    }

    @Override
    public boolean hasSevenDaysDifPer() {
        return derivativeMessage.hasSevenDaysDifPer();
    }

    @Override
    public boolean hasShiftedNetProceed() {
        return symbolMessage.hasShiftedNetProceed();
    }

    @Override
    public boolean hasStockSymbolCode() {
        return symbolMessage.hasStockSymbolCode();
    }

    @Override
    public boolean hasStrikePrice() {
        // Mirrors getStrikePrice, choosing between the derivative and computed-values messages by
        // tag.
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasStrikePrice();
        }
        return computedValuesMessage.hasStrikePrice();
    }

    @Override
    public boolean hasSymbolCode() {
        // Three-way presence check matching getSymbolCode; the computed-values branch asks
        // hasSymbol because that message names the field symbol.
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasSymbolCode();
        } else if (updateType == UpdateType.SYMBOL) {
            return symbolMessage.hasSymbolCode();
        }

        return computedValuesMessage.hasSymbol();
    }

    @Override
    public boolean hasSymbolDesc() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasSymbolDesc();
        }
        return symbolMessage.hasSymbolDesc();
    }

    @Override
    public boolean hasSymbolGroup() {
        return symbolMessage.hasSymbolGroup();
    }

    @Override
    public boolean hasSymbolId() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasSymbolId();
        }
        return symbolMessage.hasSymbolId();
    }

    @Override
    public boolean hasSymbolType() {
        return symbolMessage.hasSymbolType();
    }

    @Override
    public boolean hasTheoricalPrice() {
        return derivativeMessage.hasTheoricalPrice();
    }

    @Override
    public boolean hasTheoricelPDifPer() {
        return derivativeMessage.hasTheoricelPDifPer();
    }

    @Override
    public boolean hasTheta() {
        return computedValuesMessage.hasTheta();
    }

    @Override
    public boolean hasThirtyDaysDifPer() {
        return derivativeMessage.hasThirtyDaysDifPer();
    }

    @Override
    public boolean hasTimeValue() {
        return computedValuesMessage.hasTimeValue();
    }

    @Override
    public boolean hasTotalTradeCount() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasTotalTradeCount();
        }
        return symbolMessage.hasTotalTradeCount();
    }

    @Override
    public boolean hasTradeDate() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasTradeDate();
        }
        return symbolMessage.hasTradeDate();
    }

    @Override
    public boolean hasTradeFraction() {
        return symbolMessage.hasTradeFraction();
    }

    @Override
    public boolean hasUnderlying() {
        return derivativeMessage.hasUnderlying();
    }

    @Override
    public boolean hasUpdateDate() {
        // Three-way check matching getUpdateDate, so each message kind reports presence of its own
        // update date.
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasUpdateDate();
        } else if (updateType == UpdateType.SYMBOL) {
            return symbolMessage.hasUpdateDate();
        }

        return computedValuesMessage.hasUpdateDate();
    }

    @Override
    public boolean hasVega() {
        return computedValuesMessage.hasVega();
    }

    @Override
    public boolean hasVolume() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasVolume();
        }
        return symbolMessage.hasVolume();
    }

    @Override
    public boolean hasWeek52DifPer() {
        // Symbol-only presence check for the 52-week percentage; the derivative side is
        // hasFiftytwoWeekDifPer.
        return symbolMessage.hasWeek52DifPer();
    }

    @Override
    public boolean hasWeekClose() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasWeekClose();
        }
        return symbolMessage.hasWeekClose();
    }

    @Override
    public boolean hasWeekHigh() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasWeekHigh();
        }
        return symbolMessage.hasWeekHigh();
    }

    @Override
    public boolean hasWeekLow() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasWeekLow();
        }
        return symbolMessage.hasWeekLow();
    }

    @Override
    public boolean hasWeekPriceMean() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasWeekPriceMean();
        }
        return symbolMessage.hasWeekPriceMean();
    }

    @Override
    public boolean hasYearClose() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasYearClose();
        }
        return symbolMessage.hasYearClose();
    }

    @Override
    public boolean hasYearHigh() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasYearHigh();
        }
        return symbolMessage.hasYearHigh();
    }

    @Override
    public boolean hasYearLow() {
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasYearLow();
        }
        return symbolMessage.hasYearLow();
    }

    @Override
    public boolean hasYearPriceMean() {
        // Last of the two-way presence checks; like the rest, a COMPUTED_VALUES tag takes the
        // symbol branch here.
        if (updateType == UpdateType.DERIVATIVE) {
            return derivativeMessage.hasYearPriceMean();
        }
        return symbolMessage.hasYearPriceMean();
    }
}
