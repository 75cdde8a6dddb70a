package com.evrozo.radix.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Symbol {
  private Symbol() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface SymbolMessageOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required sint32 symbolId_ = 1;</code>
     * @return Whether the symbolId field is set.
     */
    boolean hasSymbolId();
    /**
     * <code>required sint32 symbolId_ = 1;</code>
     * @return The symbolId.
     */
    int getSymbolId();

    /**
     * <code>optional string symbolCode_ = 2;</code>
     * @return Whether the symbolCode field is set.
     */
    boolean hasSymbolCode();
    /**
     * <code>optional string symbolCode_ = 2;</code>
     * @return The symbolCode.
     */
    String getSymbolCode();
    /**
     * <code>optional string symbolCode_ = 2;</code>
     * @return The bytes for symbolCode.
     */
    ByteString
        getSymbolCodeBytes();

    /**
     * <code>optional string symbolDesc_ = 3;</code>
     * @return Whether the symbolDesc field is set.
     */
    boolean hasSymbolDesc();
    /**
     * <code>optional string symbolDesc_ = 3;</code>
     * @return The symbolDesc.
     */
    String getSymbolDesc();
    /**
     * <code>optional string symbolDesc_ = 3;</code>
     * @return The bytes for symbolDesc.
     */
    ByteString
        getSymbolDescBytes();

    /**
     * <code>optional string updateDate_ = 4;</code>
     * @return Whether the updateDate field is set.
     */
    boolean hasUpdateDate();
    /**
     * <code>optional string updateDate_ = 4;</code>
     * @return The updateDate.
     */
    String getUpdateDate();
    /**
     * <code>optional string updateDate_ = 4;</code>
     * @return The bytes for updateDate.
     */
    ByteString
        getUpdateDateBytes();

    /**
     * <code>optional double bid_ = 5;</code>
     * @return Whether the bid field is set.
     */
    boolean hasBid();
    /**
     * <code>optional double bid_ = 5;</code>
     * @return The bid.
     */
    double getBid();

    /**
     * <code>optional double ask_ = 6;</code>
     * @return Whether the ask field is set.
     */
    boolean hasAsk();
    /**
     * <code>optional double ask_ = 6;</code>
     * @return The ask.
     */
    double getAsk();

    /**
     * <code>optional double low_ = 7;</code>
     * @return Whether the low field is set.
     */
    boolean hasLow();
    /**
     * <code>optional double low_ = 7;</code>
     * @return The low.
     */
    double getLow();

    /**
     * <code>optional double high_ = 8;</code>
     * @return Whether the high field is set.
     */
    boolean hasHigh();
    /**
     * <code>optional double high_ = 8;</code>
     * @return The high.
     */
    double getHigh();

    /**
     * <code>optional double last_ = 9;</code>
     * @return Whether the last field is set.
     */
    boolean hasLast();
    /**
     * <code>optional double last_ = 9;</code>
     * @return The last.
     */
    double getLast();

    /**
     * <code>optional double dayClose_ = 10;</code>
     * @return Whether the dayClose field is set.
     */
    boolean hasDayClose();
    /**
     * <code>optional double dayClose_ = 10;</code>
     * @return The dayClose.
     */
    double getDayClose();

    /**
     * <code>optional int32 fractionCount_ = 11;</code>
     * @return Whether the fractionCount field is set.
     */
    boolean hasFractionCount();
    /**
     * <code>optional int32 fractionCount_ = 11;</code>
     * @return The fractionCount.
     */
    int getFractionCount();

    /**
     * <code>optional double dailyLow_ = 12;</code>
     * @return Whether the dailyLow field is set.
     */
    boolean hasDailyLow();
    /**
     * <code>optional double dailyLow_ = 12;</code>
     * @return The dailyLow.
     */
    double getDailyLow();

    /**
     * <code>optional double dailyHigh_ = 13;</code>
     * @return Whether the dailyHigh field is set.
     */
    boolean hasDailyHigh();
    /**
     * <code>optional double dailyHigh_ = 13;</code>
     * @return The dailyHigh.
     */
    double getDailyHigh();

    /**
     * <code>optional double quantity_ = 14;</code>
     * @return Whether the quantity field is set.
     */
    boolean hasQuantity();
    /**
     * <code>optional double quantity_ = 14;</code>
     * @return The quantity.
     */
    double getQuantity();

    /**
     * <code>optional double volume_ = 15;</code>
     * @return Whether the volume field is set.
     */
    boolean hasVolume();
    /**
     * <code>optional double volume_ = 15;</code>
     * @return The volume.
     */
    double getVolume();

    /**
     * <code>optional double difference_ = 16;</code>
     * @return Whether the difference field is set.
     */
    boolean hasDifference();
    /**
     * <code>optional double difference_ = 16;</code>
     * @return The difference.
     */
    double getDifference();

    /**
     * <code>optional double differencePercent_ = 17;</code>
     * @return Whether the differencePercent field is set.
     */
    boolean hasDifferencePercent();
    /**
     * <code>optional double differencePercent_ = 17;</code>
     * @return The differencePercent.
     */
    double getDifferencePercent();

    /**
     * <code>optional double days7DifPer_ = 18;</code>
     * @return Whether the days7DifPer field is set.
     */
    boolean hasDays7DifPer();
    /**
     * <code>optional double days7DifPer_ = 18;</code>
     * @return The days7DifPer.
     */
    double getDays7DifPer();

    /**
     * <code>optional double days30DifPer_ = 19;</code>
     * @return Whether the days30DifPer field is set.
     */
    boolean hasDays30DifPer();
    /**
     * <code>optional double days30DifPer_ = 19;</code>
     * @return The days30DifPer.
     */
    double getDays30DifPer();

    /**
     * <code>optional double week52DifPer_ = 20;</code>
     * @return Whether the week52DifPer field is set.
     */
    boolean hasWeek52DifPer();
    /**
     * <code>optional double week52DifPer_ = 20;</code>
     * @return The week52DifPer.
     */
    double getWeek52DifPer();

    /**
     * <code>optional double monthHigh_ = 21;</code>
     * @return Whether the monthHigh field is set.
     */
    boolean hasMonthHigh();
    /**
     * <code>optional double monthHigh_ = 21;</code>
     * @return The monthHigh.
     */
    double getMonthHigh();

    /**
     * <code>optional double monthLow_ = 22;</code>
     * @return Whether the monthLow field is set.
     */
    boolean hasMonthLow();
    /**
     * <code>optional double monthLow_ = 22;</code>
     * @return The monthLow.
     */
    double getMonthLow();

    /**
     * <code>optional double yearHigh_ = 23;</code>
     * @return Whether the yearHigh field is set.
     */
    boolean hasYearHigh();
    /**
     * <code>optional double yearHigh_ = 23;</code>
     * @return The yearHigh.
     */
    double getYearHigh();

    /**
     * <code>optional double yearLow_ = 24;</code>
     * @return Whether the yearLow field is set.
     */
    boolean hasYearLow();
    /**
     * <code>optional double yearLow_ = 24;</code>
     * @return The yearLow.
     */
    double getYearLow();

    /**
     * <code>optional double priceMean_ = 25;</code>
     * @return Whether the priceMean field is set.
     */
    boolean hasPriceMean();
    /**
     * <code>optional double priceMean_ = 25;</code>
     * @return The priceMean.
     */
    double getPriceMean();

    /**
     * <code>optional double limitUp_ = 26;</code>
     * @return Whether the limitUp field is set.
     */
    boolean hasLimitUp();
    /**
     * <code>optional double limitUp_ = 26;</code>
     * @return The limitUp.
     */
    double getLimitUp();

    /**
     * <code>optional double limitDown_ = 27;</code>
     * @return Whether the limitDown field is set.
     */
    boolean hasLimitDown();
    /**
     * <code>optional double limitDown_ = 27;</code>
     * @return The limitDown.
     */
    double getLimitDown();

    /**
     * <code>optional double netProceeds_ = 28;</code>
     * @return Whether the netProceeds field is set.
     */
    boolean hasNetProceeds();
    /**
     * <code>optional double netProceeds_ = 28;</code>
     * @return The netProceeds.
     */
    double getNetProceeds();

    /**
     * <code>optional double priceProceeds_ = 29;</code>
     * @return Whether the priceProceeds field is set.
     */
    boolean hasPriceProceeds();
    /**
     * <code>optional double priceProceeds_ = 29;</code>
     * @return The priceProceeds.
     */
    double getPriceProceeds();

    /**
     * <code>optional double marketValue_ = 30;</code>
     * @return Whether the marketValue field is set.
     */
    boolean hasMarketValue();
    /**
     * <code>optional double marketValue_ = 30;</code>
     * @return The marketValue.
     */
    double getMarketValue();

    /**
     * <code>optional double marketValueUsd_ = 31;</code>
     * @return Whether the marketValueUsd field is set.
     */
    boolean hasMarketValueUsd();
    /**
     * <code>optional double marketValueUsd_ = 31;</code>
     * @return The marketValueUsd.
     */
    double getMarketValueUsd();

    /**
     * <code>optional double marValBookVal_ = 32;</code>
     * @return Whether the marValBookVal field is set.
     */
    boolean hasMarValBookVal();
    /**
     * <code>optional double marValBookVal_ = 32;</code>
     * @return The marValBookVal.
     */
    double getMarValBookVal();

    /**
     * <code>optional double equity_ = 33;</code>
     * @return Whether the equity field is set.
     */
    boolean hasEquity();
    /**
     * <code>optional double equity_ = 33;</code>
     * @return The equity.
     */
    double getEquity();

    /**
     * <code>optional double capital_ = 34;</code>
     * @return Whether the capital field is set.
     */
    boolean hasCapital();
    /**
     * <code>optional double capital_ = 34;</code>
     * @return The capital.
     */
    double getCapital();

    /**
     * <code>optional double circulationShare_ = 35;</code>
     * @return Whether the circulationShare field is set.
     */
    boolean hasCirculationShare();
    /**
     * <code>optional double circulationShare_ = 35;</code>
     * @return The circulationShare.
     */
    double getCirculationShare();

    /**
     * <code>optional double circulationSharePer_ = 36;</code>
     * @return Whether the circulationSharePer field is set.
     */
    boolean hasCirculationSharePer();
    /**
     * <code>optional double circulationSharePer_ = 36;</code>
     * @return The circulationSharePer.
     */
    double getCirculationSharePer();

    /**
     * <code>optional string symbolGroup_ = 37;</code>
     * @return Whether the symbolGroup field is set.
     */
    boolean hasSymbolGroup();
    /**
     * <code>optional string symbolGroup_ = 37;</code>
     * @return The symbolGroup.
     */
    String getSymbolGroup();
    /**
     * <code>optional string symbolGroup_ = 37;</code>
     * @return The bytes for symbolGroup.
     */
    ByteString
        getSymbolGroupBytes();

    /**
     * <code>optional double dailyVolume_ = 38;</code>
     * @return Whether the dailyVolume field is set.
     */
    boolean hasDailyVolume();
    /**
     * <code>optional double dailyVolume_ = 38;</code>
     * @return The dailyVolume.
     */
    double getDailyVolume();

    /**
     * <code>optional bool sessionIsOpen_ = 39;</code>
     * @return Whether the sessionIsOpen field is set.
     */
    boolean hasSessionIsOpen();
    /**
     * <code>optional bool sessionIsOpen_ = 39;</code>
     * @return The sessionIsOpen.
     */
    boolean getSessionIsOpen();

    /**
     * <code>optional bool openForTrade_ = 40;</code>
     * @return Whether the openForTrade field is set.
     */
    boolean hasOpenForTrade();
    /**
     * <code>optional bool openForTrade_ = 40;</code>
     * @return The openForTrade.
     */
    boolean getOpenForTrade();

    /**
     * <code>optional double priceStep_ = 41;</code>
     * @return Whether the priceStep field is set.
     */
    boolean hasPriceStep();
    /**
     * <code>optional double priceStep_ = 41;</code>
     * @return The priceStep.
     */
    double getPriceStep();

    /**
     * <code>optional double basePrice_ = 42;</code>
     * @return Whether the basePrice field is set.
     */
    boolean hasBasePrice();
    /**
     * <code>optional double basePrice_ = 42;</code>
     * @return The basePrice.
     */
    double getBasePrice();

    /**
     * <code>optional string symbolType_ = 43;</code>
     * @return Whether the symbolType field is set.
     */
    boolean hasSymbolType();
    /**
     * <code>optional string symbolType_ = 43;</code>
     * @return The symbolType.
     */
    String getSymbolType();
    /**
     * <code>optional string symbolType_ = 43;</code>
     * @return The bytes for symbolType.
     */
    ByteString
        getSymbolTypeBytes();

    /**
     * <code>optional int32 tradeFraction_ = 44;</code>
     * @return Whether the tradeFraction field is set.
     */
    boolean hasTradeFraction();
    /**
     * <code>optional int32 tradeFraction_ = 44;</code>
     * @return The tradeFraction.
     */
    int getTradeFraction();

    /**
     * <code>optional string stockSymbolCode_ = 45;</code>
     * @return Whether the stockSymbolCode field is set.
     */
    boolean hasStockSymbolCode();
    /**
     * <code>optional string stockSymbolCode_ = 45;</code>
     * @return The stockSymbolCode.
     */
    String getStockSymbolCode();
    /**
     * <code>optional string stockSymbolCode_ = 45;</code>
     * @return The bytes for stockSymbolCode.
     */
    ByteString
        getStockSymbolCodeBytes();

    /**
     * <code>optional string tradeDate_ = 46;</code>
     * @return Whether the tradeDate field is set.
     */
    boolean hasTradeDate();
    /**
     * <code>optional string tradeDate_ = 46;</code>
     * @return The tradeDate.
     */
    String getTradeDate();
    /**
     * <code>optional string tradeDate_ = 46;</code>
     * @return The bytes for tradeDate.
     */
    ByteString
        getTradeDateBytes();

    /**
     * <code>optional double open_ = 47;</code>
     * @return Whether the open field is set.
     */
    boolean hasOpen();
    /**
     * <code>optional double open_ = 47;</code>
     * @return The open.
     */
    double getOpen();

    /**
     * <code>optional double dailyQuantity_ = 48;</code>
     * @return Whether the dailyQuantity field is set.
     */
    boolean hasDailyQuantity();
    /**
     * <code>optional double dailyQuantity_ = 48;</code>
     * @return The dailyQuantity.
     */
    double getDailyQuantity();

    /**
     * <code>optional string actionType_ = 49;</code>
     * @return Whether the actionType field is set.
     */
    boolean hasActionType();
    /**
     * <code>optional string actionType_ = 49;</code>
     * @return The actionType.
     */
    String getActionType();
    /**
     * <code>optional string actionType_ = 49;</code>
     * @return The bytes for actionType.
     */
    ByteString
        getActionTypeBytes();

    /**
     * <code>optional int32 brutSwap_ = 50 [deprecated = true];</code>
     * @return Whether the brutSwap field is set.
     */
    @Deprecated boolean hasBrutSwap();
    /**
     * <code>optional int32 brutSwap_ = 50 [deprecated = true];</code>
     * @return The brutSwap.
     */
    @Deprecated int getBrutSwap();

    /**
     * <code>optional double totalTradeCount_ = 51;</code>
     * @return Whether the totalTradeCount field is set.
     */
    boolean hasTotalTradeCount();
    /**
     * <code>optional double totalTradeCount_ = 51;</code>
     * @return The totalTradeCount.
     */
    double getTotalTradeCount();

    /**
     * <code>optional double lastQuantity_ = 52;</code>
     * @return Whether the lastQuantity field is set.
     */
    boolean hasLastQuantity();
    /**
     * <code>optional double lastQuantity_ = 52;</code>
     * @return The lastQuantity.
     */
    double getLastQuantity();

    /**
     * <code>optional double weekLow_ = 53;</code>
     * @return Whether the weekLow field is set.
     */
    boolean hasWeekLow();
    /**
     * <code>optional double weekLow_ = 53;</code>
     * @return The weekLow.
     */
    double getWeekLow();

    /**
     * <code>optional double weekHigh_ = 54;</code>
     * @return Whether the weekHigh field is set.
     */
    boolean hasWeekHigh();
    /**
     * <code>optional double weekHigh_ = 54;</code>
     * @return The weekHigh.
     */
    double getWeekHigh();

    /**
     * <code>optional double weekClose_ = 55;</code>
     * @return Whether the weekClose field is set.
     */
    boolean hasWeekClose();
    /**
     * <code>optional double weekClose_ = 55;</code>
     * @return The weekClose.
     */
    double getWeekClose();

    /**
     * <code>optional double monthClose_ = 56;</code>
     * @return Whether the monthClose field is set.
     */
    boolean hasMonthClose();
    /**
     * <code>optional double monthClose_ = 56;</code>
     * @return The monthClose.
     */
    double getMonthClose();

    /**
     * <code>optional double yearClose_ = 57;</code>
     * @return Whether the yearClose field is set.
     */
    boolean hasYearClose();
    /**
     * <code>optional double yearClose_ = 57;</code>
     * @return The yearClose.
     */
    double getYearClose();

    /**
     * <code>optional string period_ = 58;</code>
     * @return Whether the period field is set.
     */
    boolean hasPeriod();
    /**
     * <code>optional string period_ = 58;</code>
     * @return The period.
     */
    String getPeriod();
    /**
     * <code>optional string period_ = 58;</code>
     * @return The bytes for period.
     */
    ByteString
        getPeriodBytes();

    /**
     * <code>optional double shiftedNetProceed_ = 59;</code>
     * @return Whether the shiftedNetProceed field is set.
     */
    boolean hasShiftedNetProceed();
    /**
     * <code>optional double shiftedNetProceed_ = 59;</code>
     * @return The shiftedNetProceed.
     */
    double getShiftedNetProceed();

    /**
     * <code>optional int64 askSize_ = 60;</code>
     * @return Whether the askSize field is set.
     */
    boolean hasAskSize();
    /**
     * <code>optional int64 askSize_ = 60;</code>
     * @return The askSize.
     */
    long getAskSize();

    /**
     * <code>optional int64 bidSize_ = 61;</code>
     * @return Whether the bidSize field is set.
     */
    boolean hasBidSize();
    /**
     * <code>optional int64 bidSize_ = 61;</code>
     * @return The bidSize.
     */
    long getBidSize();

    /**
     * <code>optional double eqPrice_ = 62;</code>
     * @return Whether the eqPrice field is set.
     */
    boolean hasEqPrice();
    /**
     * <code>optional double eqPrice_ = 62;</code>
     * @return The eqPrice.
     */
    double getEqPrice();

    /**
     * <code>optional double eqQuantity_ = 63;</code>
     * @return Whether the eqQuantity field is set.
     */
    boolean hasEqQuantity();
    /**
     * <code>optional double eqQuantity_ = 63;</code>
     * @return The eqQuantity.
     */
    double getEqQuantity();

    /**
     * <code>optional double eqRemainingBidQuantity_ = 64;</code>
     * @return Whether the eqRemainingBidQuantity field is set.
     */
    boolean hasEqRemainingBidQuantity();
    /**
     * <code>optional double eqRemainingBidQuantity_ = 64;</code>
     * @return The eqRemainingBidQuantity.
     */
    double getEqRemainingBidQuantity();

    /**
     * <code>optional double eqRemainingAskQuantity_ = 65;</code>
     * @return Whether the eqRemainingAskQuantity field is set.
     */
    boolean hasEqRemainingAskQuantity();
    /**
     * <code>optional double eqRemainingAskQuantity_ = 65;</code>
     * @return The eqRemainingAskQuantity.
     */
    double getEqRemainingAskQuantity();

    /**
     * <code>optional double prevYearClose_ = 66;</code>
     * @return Whether the prevYearClose field is set.
     */
    boolean hasPrevYearClose();
    /**
     * <code>optional double prevYearClose_ = 66;</code>
     * @return The prevYearClose.
     */
    double getPrevYearClose();

    /**
     * <code>optional int32 direction_ = 67;</code>
     * @return Whether the direction field is set.
     */
    boolean hasDirection();
    /**
     * <code>optional int32 direction_ = 67;</code>
     * @return The direction.
     */
    int getDirection();

    /**
     * <code>optional double weekPriceMean_ = 68;</code>
     * @return Whether the weekPriceMean field is set.
     */
    boolean hasWeekPriceMean();
    /**
     * <code>optional double weekPriceMean_ = 68;</code>
     * @return The weekPriceMean.
     */
    double getWeekPriceMean();

    /**
     * <code>optional double monthPriceMean_ = 69;</code>
     * @return Whether the monthPriceMean field is set.
     */
    boolean hasMonthPriceMean();
    /**
     * <code>optional double monthPriceMean_ = 69;</code>
     * @return The monthPriceMean.
     */
    double getMonthPriceMean();

    /**
     * <code>optional double yearPriceMean_ = 70;</code>
     * @return Whether the yearPriceMean field is set.
     */
    boolean hasYearPriceMean();
    /**
     * <code>optional double yearPriceMean_ = 70;</code>
     * @return The yearPriceMean.
     */
    double getYearPriceMean();
  }

  public static final class SymbolMessage extends
      GeneratedMessageLite<
          SymbolMessage, SymbolMessage.Builder> implements
      SymbolMessageOrBuilder {
    private SymbolMessage() {
      symbolCode_ = "";
      symbolDesc_ = "";
      updateDate_ = "";
      symbolGroup_ = "";
      symbolType_ = "";
      stockSymbolCode_ = "";
      tradeDate_ = "";
      actionType_ = "";
      period_ = "";
    }
    private int bitField0_;
    private int bitField1_;
    private int bitField2_;
    // 2 = not yet computed; the message has a required field
    private byte memoizedIsInitialized = 2;
    public static final int SYMBOLID_FIELD_NUMBER = 1;
    private int symbolId_;
    /**
     * <code>required sint32 symbolId_ = 1;</code>
     * @return Whether the symbolId field is set.
     */
    @Override
    public boolean hasSymbolId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required sint32 symbolId_ = 1;</code>
     * @return The symbolId.
     */
    @Override
    public int getSymbolId() {
      return symbolId_;
    }
    /**
     * <code>required sint32 symbolId_ = 1;</code>
     * @param value The symbolId to set.
     */
    private void setSymbolId(int value) {
      bitField0_ |= 0x00000001;
      symbolId_ = value;
    }
    /**
     * <code>required sint32 symbolId_ = 1;</code>
     */
    private void clearSymbolId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      symbolId_ = 0;
    }

    public static final int SYMBOLCODE_FIELD_NUMBER = 2;
    private String symbolCode_;
    /**
     * <code>optional string symbolCode_ = 2;</code>
     * @return Whether the symbolCode field is set.
     */
    @Override
    public boolean hasSymbolCode() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string symbolCode_ = 2;</code>
     * @return The symbolCode.
     */
    @Override
    public String getSymbolCode() {
      return symbolCode_;
    }
    /**
     * <code>optional string symbolCode_ = 2;</code>
     * @return The bytes for symbolCode.
     */
    @Override
    public ByteString
        getSymbolCodeBytes() {
      return ByteString.copyFromUtf8(symbolCode_);
    }
    /**
     * <code>optional string symbolCode_ = 2;</code>
     * @param value The symbolCode to set.
     */
    private void setSymbolCode(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      symbolCode_ = value;
    }
    /**
     * <code>optional string symbolCode_ = 2;</code>
     */
    private void clearSymbolCode() {
      bitField0_ = (bitField0_ & ~0x00000002);
      symbolCode_ = getDefaultInstance().getSymbolCode();
    }
    /**
     * <code>optional string symbolCode_ = 2;</code>
     * @param value The bytes for symbolCode to set.
     */
    private void setSymbolCodeBytes(
        ByteString value) {
      symbolCode_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int SYMBOLDESC_FIELD_NUMBER = 3;
    private String symbolDesc_;
    /**
     * <code>optional string symbolDesc_ = 3;</code>
     * @return Whether the symbolDesc field is set.
     */
    @Override
    public boolean hasSymbolDesc() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional string symbolDesc_ = 3;</code>
     * @return The symbolDesc.
     */
    @Override
    public String getSymbolDesc() {
      return symbolDesc_;
    }
    /**
     * <code>optional string symbolDesc_ = 3;</code>
     * @return The bytes for symbolDesc.
     */
    @Override
    public ByteString
        getSymbolDescBytes() {
      return ByteString.copyFromUtf8(symbolDesc_);
    }
    /**
     * <code>optional string symbolDesc_ = 3;</code>
     * @param value The symbolDesc to set.
     */
    private void setSymbolDesc(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      symbolDesc_ = value;
    }
    /**
     * <code>optional string symbolDesc_ = 3;</code>
     */
    private void clearSymbolDesc() {
      bitField0_ = (bitField0_ & ~0x00000004);
      symbolDesc_ = getDefaultInstance().getSymbolDesc();
    }
    /**
     * <code>optional string symbolDesc_ = 3;</code>
     * @param value The bytes for symbolDesc to set.
     */
    private void setSymbolDescBytes(
        ByteString value) {
      symbolDesc_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static final int UPDATEDATE_FIELD_NUMBER = 4;
    private String updateDate_;
    /**
     * <code>optional string updateDate_ = 4;</code>
     * @return Whether the updateDate field is set.
     */
    @Override
    public boolean hasUpdateDate() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string updateDate_ = 4;</code>
     * @return The updateDate.
     */
    @Override
    public String getUpdateDate() {
      return updateDate_;
    }
    /**
     * <code>optional string updateDate_ = 4;</code>
     * @return The bytes for updateDate.
     */
    @Override
    public ByteString
        getUpdateDateBytes() {
      return ByteString.copyFromUtf8(updateDate_);
    }
    /**
     * <code>optional string updateDate_ = 4;</code>
     * @param value The updateDate to set.
     */
    private void setUpdateDate(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000008;
      updateDate_ = value;
    }
    /**
     * <code>optional string updateDate_ = 4;</code>
     */
    private void clearUpdateDate() {
      bitField0_ = (bitField0_ & ~0x00000008);
      updateDate_ = getDefaultInstance().getUpdateDate();
    }
    /**
     * <code>optional string updateDate_ = 4;</code>
     * @param value The bytes for updateDate to set.
     */
    private void setUpdateDateBytes(
        ByteString value) {
      updateDate_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int BID_FIELD_NUMBER = 5;
    private double bid_;
    /**
     * <code>optional double bid_ = 5;</code>
     * @return Whether the bid field is set.
     */
    @Override
    public boolean hasBid() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional double bid_ = 5;</code>
     * @return The bid.
     */
    @Override
    public double getBid() {
      return bid_;
    }
    /**
     * <code>optional double bid_ = 5;</code>
     * @param value The bid to set.
     */
    private void setBid(double value) {
      bitField0_ |= 0x00000010;
      bid_ = value;
    }
    /**
     * <code>optional double bid_ = 5;</code>
     */
    private void clearBid() {
      bitField0_ = (bitField0_ & ~0x00000010);
      bid_ = 0D;
    }

    public static final int ASK_FIELD_NUMBER = 6;
    private double ask_;
    /**
     * <code>optional double ask_ = 6;</code>
     * @return Whether the ask field is set.
     */
    @Override
    public boolean hasAsk() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional double ask_ = 6;</code>
     * @return The ask.
     */
    @Override
    public double getAsk() {
      return ask_;
    }
    /**
     * <code>optional double ask_ = 6;</code>
     * @param value The ask to set.
     */
    private void setAsk(double value) {
      bitField0_ |= 0x00000020;
      ask_ = value;
    }
    /**
     * <code>optional double ask_ = 6;</code>
     */
    private void clearAsk() {
      bitField0_ = (bitField0_ & ~0x00000020);
      ask_ = 0D;
    }

    public static final int LOW_FIELD_NUMBER = 7;
    private double low_;
    /**
     * <code>optional double low_ = 7;</code>
     * @return Whether the low field is set.
     */
    @Override
    public boolean hasLow() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional double low_ = 7;</code>
     * @return The low.
     */
    @Override
    public double getLow() {
      return low_;
    }
    /**
     * <code>optional double low_ = 7;</code>
     * @param value The low to set.
     */
    private void setLow(double value) {
      bitField0_ |= 0x00000040;
      low_ = value;
    }
    /**
     * <code>optional double low_ = 7;</code>
     */
    private void clearLow() {
      bitField0_ = (bitField0_ & ~0x00000040);
      low_ = 0D;
    }

    public static final int HIGH_FIELD_NUMBER = 8;
    private double high_;
    /**
     * <code>optional double high_ = 8;</code>
     * @return Whether the high field is set.
     */
    @Override
    public boolean hasHigh() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional double high_ = 8;</code>
     * @return The high.
     */
    @Override
    public double getHigh() {
      return high_;
    }
    /**
     * <code>optional double high_ = 8;</code>
     * @param value The high to set.
     */
    private void setHigh(double value) {
      bitField0_ |= 0x00000080;
      high_ = value;
    }
    /**
     * <code>optional double high_ = 8;</code>
     */
    private void clearHigh() {
      bitField0_ = (bitField0_ & ~0x00000080);
      high_ = 0D;
    }

    public static final int LAST_FIELD_NUMBER = 9;
    private double last_;
    /**
     * <code>optional double last_ = 9;</code>
     * @return Whether the last field is set.
     */
    @Override
    public boolean hasLast() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional double last_ = 9;</code>
     * @return The last.
     */
    @Override
    public double getLast() {
      return last_;
    }
    /**
     * <code>optional double last_ = 9;</code>
     * @param value The last to set.
     */
    private void setLast(double value) {
      bitField0_ |= 0x00000100;
      last_ = value;
    }
    /**
     * <code>optional double last_ = 9;</code>
     */
    private void clearLast() {
      bitField0_ = (bitField0_ & ~0x00000100);
      last_ = 0D;
    }

    public static final int DAYCLOSE_FIELD_NUMBER = 10;
    private double dayClose_;
    /**
     * <code>optional double dayClose_ = 10;</code>
     * @return Whether the dayClose field is set.
     */
    @Override
    public boolean hasDayClose() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional double dayClose_ = 10;</code>
     * @return The dayClose.
     */
    @Override
    public double getDayClose() {
      return dayClose_;
    }
    /**
     * <code>optional double dayClose_ = 10;</code>
     * @param value The dayClose to set.
     */
    private void setDayClose(double value) {
      bitField0_ |= 0x00000200;
      dayClose_ = value;
    }
    /**
     * <code>optional double dayClose_ = 10;</code>
     */
    private void clearDayClose() {
      bitField0_ = (bitField0_ & ~0x00000200);
      dayClose_ = 0D;
    }

    public static final int FRACTIONCOUNT_FIELD_NUMBER = 11;
    private int fractionCount_;
    /**
     * <code>optional int32 fractionCount_ = 11;</code>
     * @return Whether the fractionCount field is set.
     */
    @Override
    public boolean hasFractionCount() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional int32 fractionCount_ = 11;</code>
     * @return The fractionCount.
     */
    @Override
    public int getFractionCount() {
      return fractionCount_;
    }
    /**
     * <code>optional int32 fractionCount_ = 11;</code>
     * @param value The fractionCount to set.
     */
    private void setFractionCount(int value) {
      bitField0_ |= 0x00000400;
      fractionCount_ = value;
    }
    /**
     * <code>optional int32 fractionCount_ = 11;</code>
     */
    private void clearFractionCount() {
      bitField0_ = (bitField0_ & ~0x00000400);
      fractionCount_ = 0;
    }

    public static final int DAILYLOW_FIELD_NUMBER = 12;
    private double dailyLow_;
    /**
     * <code>optional double dailyLow_ = 12;</code>
     * @return Whether the dailyLow field is set.
     */
    @Override
    public boolean hasDailyLow() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional double dailyLow_ = 12;</code>
     * @return The dailyLow.
     */
    @Override
    public double getDailyLow() {
      return dailyLow_;
    }
    /**
     * <code>optional double dailyLow_ = 12;</code>
     * @param value The dailyLow to set.
     */
    private void setDailyLow(double value) {
      bitField0_ |= 0x00000800;
      dailyLow_ = value;
    }
    /**
     * <code>optional double dailyLow_ = 12;</code>
     */
    private void clearDailyLow() {
      bitField0_ = (bitField0_ & ~0x00000800);
      dailyLow_ = 0D;
    }

    public static final int DAILYHIGH_FIELD_NUMBER = 13;
    private double dailyHigh_;
    /**
     * <code>optional double dailyHigh_ = 13;</code>
     * @return Whether the dailyHigh field is set.
     */
    @Override
    public boolean hasDailyHigh() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional double dailyHigh_ = 13;</code>
     * @return The dailyHigh.
     */
    @Override
    public double getDailyHigh() {
      return dailyHigh_;
    }
    /**
     * <code>optional double dailyHigh_ = 13;</code>
     * @param value The dailyHigh to set.
     */
    private void setDailyHigh(double value) {
      bitField0_ |= 0x00001000;
      dailyHigh_ = value;
    }
    /**
     * <code>optional double dailyHigh_ = 13;</code>
     */
    private void clearDailyHigh() {
      bitField0_ = (bitField0_ & ~0x00001000);
      dailyHigh_ = 0D;
    }

    public static final int QUANTITY_FIELD_NUMBER = 14;
    private double quantity_;
    /**
     * <code>optional double quantity_ = 14;</code>
     * @return Whether the quantity field is set.
     */
    @Override
    public boolean hasQuantity() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <code>optional double quantity_ = 14;</code>
     * @return The quantity.
     */
    @Override
    public double getQuantity() {
      return quantity_;
    }
    /**
     * <code>optional double quantity_ = 14;</code>
     * @param value The quantity to set.
     */
    private void setQuantity(double value) {
      bitField0_ |= 0x00002000;
      quantity_ = value;
    }
    /**
     * <code>optional double quantity_ = 14;</code>
     */
    private void clearQuantity() {
      bitField0_ = (bitField0_ & ~0x00002000);
      quantity_ = 0D;
    }

    public static final int VOLUME_FIELD_NUMBER = 15;
    private double volume_;
    /**
     * <code>optional double volume_ = 15;</code>
     * @return Whether the volume field is set.
     */
    @Override
    public boolean hasVolume() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <code>optional double volume_ = 15;</code>
     * @return The volume.
     */
    @Override
    public double getVolume() {
      return volume_;
    }
    /**
     * <code>optional double volume_ = 15;</code>
     * @param value The volume to set.
     */
    private void setVolume(double value) {
      bitField0_ |= 0x00004000;
      volume_ = value;
    }
    /**
     * <code>optional double volume_ = 15;</code>
     */
    private void clearVolume() {
      bitField0_ = (bitField0_ & ~0x00004000);
      volume_ = 0D;
    }

    public static final int DIFFERENCE_FIELD_NUMBER = 16;
    private double difference_;
    /**
     * <code>optional double difference_ = 16;</code>
     * @return Whether the difference field is set.
     */
    @Override
    public boolean hasDifference() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     * <code>optional double difference_ = 16;</code>
     * @return The difference.
     */
    @Override
    public double getDifference() {
      return difference_;
    }
    /**
     * <code>optional double difference_ = 16;</code>
     * @param value The difference to set.
     */
    private void setDifference(double value) {
      bitField0_ |= 0x00008000;
      difference_ = value;
    }
    /**
     * <code>optional double difference_ = 16;</code>
     */
    private void clearDifference() {
      bitField0_ = (bitField0_ & ~0x00008000);
      difference_ = 0D;
    }

    public static final int DIFFERENCEPERCENT_FIELD_NUMBER = 17;
    private double differencePercent_;
    /**
     * <code>optional double differencePercent_ = 17;</code>
     * @return Whether the differencePercent field is set.
     */
    @Override
    public boolean hasDifferencePercent() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    /**
     * <code>optional double differencePercent_ = 17;</code>
     * @return The differencePercent.
     */
    @Override
    public double getDifferencePercent() {
      return differencePercent_;
    }
    /**
     * <code>optional double differencePercent_ = 17;</code>
     * @param value The differencePercent to set.
     */
    private void setDifferencePercent(double value) {
      bitField0_ |= 0x00010000;
      differencePercent_ = value;
    }
    /**
     * <code>optional double differencePercent_ = 17;</code>
     */
    private void clearDifferencePercent() {
      bitField0_ = (bitField0_ & ~0x00010000);
      differencePercent_ = 0D;
    }

    public static final int DAYS7DIFPER_FIELD_NUMBER = 18;
    private double days7DifPer_;
    /**
     * <code>optional double days7DifPer_ = 18;</code>
     * @return Whether the days7DifPer field is set.
     */
    @Override
    public boolean hasDays7DifPer() {
      return ((bitField0_ & 0x00020000) != 0);
    }
    /**
     * <code>optional double days7DifPer_ = 18;</code>
     * @return The days7DifPer.
     */
    @Override
    public double getDays7DifPer() {
      return days7DifPer_;
    }
    /**
     * <code>optional double days7DifPer_ = 18;</code>
     * @param value The days7DifPer to set.
     */
    private void setDays7DifPer(double value) {
      bitField0_ |= 0x00020000;
      days7DifPer_ = value;
    }
    /**
     * <code>optional double days7DifPer_ = 18;</code>
     */
    private void clearDays7DifPer() {
      bitField0_ = (bitField0_ & ~0x00020000);
      days7DifPer_ = 0D;
    }

    public static final int DAYS30DIFPER_FIELD_NUMBER = 19;
    private double days30DifPer_;
    /**
     * <code>optional double days30DifPer_ = 19;</code>
     * @return Whether the days30DifPer field is set.
     */
    @Override
    public boolean hasDays30DifPer() {
      return ((bitField0_ & 0x00040000) != 0);
    }
    /**
     * <code>optional double days30DifPer_ = 19;</code>
     * @return The days30DifPer.
     */
    @Override
    public double getDays30DifPer() {
      return days30DifPer_;
    }
    /**
     * <code>optional double days30DifPer_ = 19;</code>
     * @param value The days30DifPer to set.
     */
    private void setDays30DifPer(double value) {
      bitField0_ |= 0x00040000;
      days30DifPer_ = value;
    }
    /**
     * <code>optional double days30DifPer_ = 19;</code>
     */
    private void clearDays30DifPer() {
      bitField0_ = (bitField0_ & ~0x00040000);
      days30DifPer_ = 0D;
    }

    public static final int WEEK52DIFPER_FIELD_NUMBER = 20;
    private double week52DifPer_;
    /**
     * <code>optional double week52DifPer_ = 20;</code>
     * @return Whether the week52DifPer field is set.
     */
    @Override
    public boolean hasWeek52DifPer() {
      return ((bitField0_ & 0x00080000) != 0);
    }
    /**
     * <code>optional double week52DifPer_ = 20;</code>
     * @return The week52DifPer.
     */
    @Override
    public double getWeek52DifPer() {
      return week52DifPer_;
    }
    /**
     * <code>optional double week52DifPer_ = 20;</code>
     * @param value The week52DifPer to set.
     */
    private void setWeek52DifPer(double value) {
      bitField0_ |= 0x00080000;
      week52DifPer_ = value;
    }
    /**
     * <code>optional double week52DifPer_ = 20;</code>
     */
    private void clearWeek52DifPer() {
      bitField0_ = (bitField0_ & ~0x00080000);
      week52DifPer_ = 0D;
    }

    public static final int MONTHHIGH_FIELD_NUMBER = 21;
    private double monthHigh_;
    /**
     * <code>optional double monthHigh_ = 21;</code>
     * @return Whether the monthHigh field is set.
     */
    @Override
    public boolean hasMonthHigh() {
      return ((bitField0_ & 0x00100000) != 0);
    }
    /**
     * <code>optional double monthHigh_ = 21;</code>
     * @return The monthHigh.
     */
    @Override
    public double getMonthHigh() {
      return monthHigh_;
    }
    /**
     * <code>optional double monthHigh_ = 21;</code>
     * @param value The monthHigh to set.
     */
    private void setMonthHigh(double value) {
      bitField0_ |= 0x00100000;
      monthHigh_ = value;
    }
    /**
     * <code>optional double monthHigh_ = 21;</code>
     */
    private void clearMonthHigh() {
      bitField0_ = (bitField0_ & ~0x00100000);
      monthHigh_ = 0D;
    }

    public static final int MONTHLOW_FIELD_NUMBER = 22;
    private double monthLow_;
    /**
     * <code>optional double monthLow_ = 22;</code>
     * @return Whether the monthLow field is set.
     */
    @Override
    public boolean hasMonthLow() {
      return ((bitField0_ & 0x00200000) != 0);
    }
    /**
     * <code>optional double monthLow_ = 22;</code>
     * @return The monthLow.
     */
    @Override
    public double getMonthLow() {
      return monthLow_;
    }
    /**
     * <code>optional double monthLow_ = 22;</code>
     * @param value The monthLow to set.
     */
    private void setMonthLow(double value) {
      bitField0_ |= 0x00200000;
      monthLow_ = value;
    }
    /**
     * <code>optional double monthLow_ = 22;</code>
     */
    private void clearMonthLow() {
      bitField0_ = (bitField0_ & ~0x00200000);
      monthLow_ = 0D;
    }

    public static final int YEARHIGH_FIELD_NUMBER = 23;
    private double yearHigh_;
    /**
     * <code>optional double yearHigh_ = 23;</code>
     * @return Whether the yearHigh field is set.
     */
    @Override
    public boolean hasYearHigh() {
      return ((bitField0_ & 0x00400000) != 0);
    }
    /**
     * <code>optional double yearHigh_ = 23;</code>
     * @return The yearHigh.
     */
    @Override
    public double getYearHigh() {
      return yearHigh_;
    }
    /**
     * <code>optional double yearHigh_ = 23;</code>
     * @param value The yearHigh to set.
     */
    private void setYearHigh(double value) {
      bitField0_ |= 0x00400000;
      yearHigh_ = value;
    }
    /**
     * <code>optional double yearHigh_ = 23;</code>
     */
    private void clearYearHigh() {
      bitField0_ = (bitField0_ & ~0x00400000);
      yearHigh_ = 0D;
    }

    public static final int YEARLOW_FIELD_NUMBER = 24;
    private double yearLow_;
    /**
     * <code>optional double yearLow_ = 24;</code>
     * @return Whether the yearLow field is set.
     */
    @Override
    public boolean hasYearLow() {
      return ((bitField0_ & 0x00800000) != 0);
    }
    /**
     * <code>optional double yearLow_ = 24;</code>
     * @return The yearLow.
     */
    @Override
    public double getYearLow() {
      return yearLow_;
    }
    /**
     * <code>optional double yearLow_ = 24;</code>
     * @param value The yearLow to set.
     */
    private void setYearLow(double value) {
      bitField0_ |= 0x00800000;
      yearLow_ = value;
    }
    /**
     * <code>optional double yearLow_ = 24;</code>
     */
    private void clearYearLow() {
      bitField0_ = (bitField0_ & ~0x00800000);
      yearLow_ = 0D;
    }

    public static final int PRICEMEAN_FIELD_NUMBER = 25;
    private double priceMean_;
    /**
     * <code>optional double priceMean_ = 25;</code>
     * @return Whether the priceMean field is set.
     */
    @Override
    public boolean hasPriceMean() {
      return ((bitField0_ & 0x01000000) != 0);
    }
    /**
     * <code>optional double priceMean_ = 25;</code>
     * @return The priceMean.
     */
    @Override
    public double getPriceMean() {
      return priceMean_;
    }
    /**
     * <code>optional double priceMean_ = 25;</code>
     * @param value The priceMean to set.
     */
    private void setPriceMean(double value) {
      bitField0_ |= 0x01000000;
      priceMean_ = value;
    }
    /**
     * <code>optional double priceMean_ = 25;</code>
     */
    private void clearPriceMean() {
      bitField0_ = (bitField0_ & ~0x01000000);
      priceMean_ = 0D;
    }

    public static final int LIMITUP_FIELD_NUMBER = 26;
    private double limitUp_;
    /**
     * <code>optional double limitUp_ = 26;</code>
     * @return Whether the limitUp field is set.
     */
    @Override
    public boolean hasLimitUp() {
      return ((bitField0_ & 0x02000000) != 0);
    }
    /**
     * <code>optional double limitUp_ = 26;</code>
     * @return The limitUp.
     */
    @Override
    public double getLimitUp() {
      return limitUp_;
    }
    /**
     * <code>optional double limitUp_ = 26;</code>
     * @param value The limitUp to set.
     */
    private void setLimitUp(double value) {
      bitField0_ |= 0x02000000;
      limitUp_ = value;
    }
    /**
     * <code>optional double limitUp_ = 26;</code>
     */
    private void clearLimitUp() {
      bitField0_ = (bitField0_ & ~0x02000000);
      limitUp_ = 0D;
    }

    public static final int LIMITDOWN_FIELD_NUMBER = 27;
    private double limitDown_;
    /**
     * <code>optional double limitDown_ = 27;</code>
     * @return Whether the limitDown field is set.
     */
    @Override
    public boolean hasLimitDown() {
      return ((bitField0_ & 0x04000000) != 0);
    }
    /**
     * <code>optional double limitDown_ = 27;</code>
     * @return The limitDown.
     */
    @Override
    public double getLimitDown() {
      return limitDown_;
    }
    /**
     * <code>optional double limitDown_ = 27;</code>
     * @param value The limitDown to set.
     */
    private void setLimitDown(double value) {
      bitField0_ |= 0x04000000;
      limitDown_ = value;
    }
    /**
     * <code>optional double limitDown_ = 27;</code>
     */
    private void clearLimitDown() {
      bitField0_ = (bitField0_ & ~0x04000000);
      limitDown_ = 0D;
    }

    public static final int NETPROCEEDS_FIELD_NUMBER = 28;
    private double netProceeds_;
    /**
     * <code>optional double netProceeds_ = 28;</code>
     * @return Whether the netProceeds field is set.
     */
    @Override
    public boolean hasNetProceeds() {
      return ((bitField0_ & 0x08000000) != 0);
    }
    /**
     * <code>optional double netProceeds_ = 28;</code>
     * @return The netProceeds.
     */
    @Override
    public double getNetProceeds() {
      return netProceeds_;
    }
    /**
     * <code>optional double netProceeds_ = 28;</code>
     * @param value The netProceeds to set.
     */
    private void setNetProceeds(double value) {
      bitField0_ |= 0x08000000;
      netProceeds_ = value;
    }
    /**
     * <code>optional double netProceeds_ = 28;</code>
     */
    private void clearNetProceeds() {
      bitField0_ = (bitField0_ & ~0x08000000);
      netProceeds_ = 0D;
    }

    public static final int PRICEPROCEEDS_FIELD_NUMBER = 29;
    private double priceProceeds_;
    /**
     * <code>optional double priceProceeds_ = 29;</code>
     * @return Whether the priceProceeds field is set.
     */
    @Override
    public boolean hasPriceProceeds() {
      return ((bitField0_ & 0x10000000) != 0);
    }
    /**
     * <code>optional double priceProceeds_ = 29;</code>
     * @return The priceProceeds.
     */
    @Override
    public double getPriceProceeds() {
      return priceProceeds_;
    }
    /**
     * <code>optional double priceProceeds_ = 29;</code>
     * @param value The priceProceeds to set.
     */
    private void setPriceProceeds(double value) {
      bitField0_ |= 0x10000000;
      priceProceeds_ = value;
    }
    /**
     * <code>optional double priceProceeds_ = 29;</code>
     */
    private void clearPriceProceeds() {
      bitField0_ = (bitField0_ & ~0x10000000);
      priceProceeds_ = 0D;
    }

    public static final int MARKETVALUE_FIELD_NUMBER = 30;
    private double marketValue_;
    /**
     * <code>optional double marketValue_ = 30;</code>
     * @return Whether the marketValue field is set.
     */
    @Override
    public boolean hasMarketValue() {
      return ((bitField0_ & 0x20000000) != 0);
    }
    /**
     * <code>optional double marketValue_ = 30;</code>
     * @return The marketValue.
     */
    @Override
    public double getMarketValue() {
      return marketValue_;
    }
    /**
     * <code>optional double marketValue_ = 30;</code>
     * @param value The marketValue to set.
     */
    private void setMarketValue(double value) {
      bitField0_ |= 0x20000000;
      marketValue_ = value;
    }
    /**
     * <code>optional double marketValue_ = 30;</code>
     */
    private void clearMarketValue() {
      bitField0_ = (bitField0_ & ~0x20000000);
      marketValue_ = 0D;
    }

    public static final int MARKETVALUEUSD_FIELD_NUMBER = 31;
    private double marketValueUsd_;
    /**
     * <code>optional double marketValueUsd_ = 31;</code>
     * @return Whether the marketValueUsd field is set.
     */
    @Override
    public boolean hasMarketValueUsd() {
      return ((bitField0_ & 0x40000000) != 0);
    }
    /**
     * <code>optional double marketValueUsd_ = 31;</code>
     * @return The marketValueUsd.
     */
    @Override
    public double getMarketValueUsd() {
      return marketValueUsd_;
    }
    /**
     * <code>optional double marketValueUsd_ = 31;</code>
     * @param value The marketValueUsd to set.
     */
    private void setMarketValueUsd(double value) {
      bitField0_ |= 0x40000000;
      marketValueUsd_ = value;
    }
    /**
     * <code>optional double marketValueUsd_ = 31;</code>
     */
    private void clearMarketValueUsd() {
      bitField0_ = (bitField0_ & ~0x40000000);
      marketValueUsd_ = 0D;
    }

    public static final int MARVALBOOKVAL_FIELD_NUMBER = 32;
    private double marValBookVal_;
    /**
     * <code>optional double marValBookVal_ = 32;</code>
     * @return Whether the marValBookVal field is set.
     */
    @Override
    public boolean hasMarValBookVal() {
      return ((bitField0_ & 0x80000000) != 0);
    }
    /**
     * <code>optional double marValBookVal_ = 32;</code>
     * @return The marValBookVal.
     */
    @Override
    public double getMarValBookVal() {
      return marValBookVal_;
    }
    /**
     * <code>optional double marValBookVal_ = 32;</code>
     * @param value The marValBookVal to set.
     */
    private void setMarValBookVal(double value) {
      bitField0_ |= 0x80000000;
      marValBookVal_ = value;
    }
    /**
     * <code>optional double marValBookVal_ = 32;</code>
     */
    private void clearMarValBookVal() {
      bitField0_ = (bitField0_ & ~0x80000000);
      marValBookVal_ = 0D;
    }

    public static final int EQUITY_FIELD_NUMBER = 33;
    private double equity_;
    /**
     * <code>optional double equity_ = 33;</code>
     * @return Whether the equity field is set.
     */
    @Override
    public boolean hasEquity() {
      return ((bitField1_ & 0x00000001) != 0);
    }
    /**
     * <code>optional double equity_ = 33;</code>
     * @return The equity.
     */
    @Override
    public double getEquity() {
      return equity_;
    }
    /**
     * <code>optional double equity_ = 33;</code>
     * @param value The equity to set.
     */
    private void setEquity(double value) {
      bitField1_ |= 0x00000001;
      equity_ = value;
    }
    /**
     * <code>optional double equity_ = 33;</code>
     */
    private void clearEquity() {
      bitField1_ = (bitField1_ & ~0x00000001);
      equity_ = 0D;
    }

    public static final int CAPITAL_FIELD_NUMBER = 34;
    private double capital_;
    /**
     * <code>optional double capital_ = 34;</code>
     * @return Whether the capital field is set.
     */
    @Override
    public boolean hasCapital() {
      return ((bitField1_ & 0x00000002) != 0);
    }
    /**
     * <code>optional double capital_ = 34;</code>
     * @return The capital.
     */
    @Override
    public double getCapital() {
      return capital_;
    }
    /**
     * <code>optional double capital_ = 34;</code>
     * @param value The capital to set.
     */
    private void setCapital(double value) {
      bitField1_ |= 0x00000002;
      capital_ = value;
    }
    /**
     * <code>optional double capital_ = 34;</code>
     */
    private void clearCapital() {
      bitField1_ = (bitField1_ & ~0x00000002);
      capital_ = 0D;
    }

    public static final int CIRCULATIONSHARE_FIELD_NUMBER = 35;
    private double circulationShare_;
    /**
     * <code>optional double circulationShare_ = 35;</code>
     * @return Whether the circulationShare field is set.
     */
    @Override
    public boolean hasCirculationShare() {
      return ((bitField1_ & 0x00000004) != 0);
    }
    /**
     * <code>optional double circulationShare_ = 35;</code>
     * @return The circulationShare.
     */
    @Override
    public double getCirculationShare() {
      return circulationShare_;
    }
    /**
     * <code>optional double circulationShare_ = 35;</code>
     * @param value The circulationShare to set.
     */
    private void setCirculationShare(double value) {
      bitField1_ |= 0x00000004;
      circulationShare_ = value;
    }
    /**
     * <code>optional double circulationShare_ = 35;</code>
     */
    private void clearCirculationShare() {
      bitField1_ = (bitField1_ & ~0x00000004);
      circulationShare_ = 0D;
    }

    public static final int CIRCULATIONSHAREPER_FIELD_NUMBER = 36;
    private double circulationSharePer_;
    /**
     * <code>optional double circulationSharePer_ = 36;</code>
     * @return Whether the circulationSharePer field is set.
     */
    @Override
    public boolean hasCirculationSharePer() {
      return ((bitField1_ & 0x00000008) != 0);
    }
    /**
     * <code>optional double circulationSharePer_ = 36;</code>
     * @return The circulationSharePer.
     */
    @Override
    public double getCirculationSharePer() {
      return circulationSharePer_;
    }
    /**
     * <code>optional double circulationSharePer_ = 36;</code>
     * @param value The circulationSharePer to set.
     */
    private void setCirculationSharePer(double value) {
      bitField1_ |= 0x00000008;
      circulationSharePer_ = value;
    }
    /**
     * <code>optional double circulationSharePer_ = 36;</code>
     */
    private void clearCirculationSharePer() {
      bitField1_ = (bitField1_ & ~0x00000008);
      circulationSharePer_ = 0D;
    }

    public static final int SYMBOLGROUP_FIELD_NUMBER = 37;
    private String symbolGroup_;
    /**
     * <code>optional string symbolGroup_ = 37;</code>
     * @return Whether the symbolGroup field is set.
     */
    @Override
    public boolean hasSymbolGroup() {
      return ((bitField1_ & 0x00000010) != 0);
    }
    /**
     * <code>optional string symbolGroup_ = 37;</code>
     * @return The symbolGroup.
     */
    @Override
    public String getSymbolGroup() {
      return symbolGroup_;
    }
    /**
     * <code>optional string symbolGroup_ = 37;</code>
     * @return The bytes for symbolGroup.
     */
    @Override
    public ByteString
        getSymbolGroupBytes() {
      return ByteString.copyFromUtf8(symbolGroup_);
    }
    /**
     * <code>optional string symbolGroup_ = 37;</code>
     * @param value The symbolGroup to set.
     */
    private void setSymbolGroup(
        String value) {
      value.getClass();
  bitField1_ |= 0x00000010;
      symbolGroup_ = value;
    }
    /**
     * <code>optional string symbolGroup_ = 37;</code>
     */
    private void clearSymbolGroup() {
      bitField1_ = (bitField1_ & ~0x00000010);
      symbolGroup_ = getDefaultInstance().getSymbolGroup();
    }
    /**
     * <code>optional string symbolGroup_ = 37;</code>
     * @param value The bytes for symbolGroup to set.
     */
    private void setSymbolGroupBytes(
        ByteString value) {
      symbolGroup_ = value.toStringUtf8();
      bitField1_ |= 0x00000010;
    }

    public static final int DAILYVOLUME_FIELD_NUMBER = 38;
    private double dailyVolume_;
    /**
     * <code>optional double dailyVolume_ = 38;</code>
     * @return Whether the dailyVolume field is set.
     */
    @Override
    public boolean hasDailyVolume() {
      return ((bitField1_ & 0x00000020) != 0);
    }
    /**
     * <code>optional double dailyVolume_ = 38;</code>
     * @return The dailyVolume.
     */
    @Override
    public double getDailyVolume() {
      return dailyVolume_;
    }
    /**
     * <code>optional double dailyVolume_ = 38;</code>
     * @param value The dailyVolume to set.
     */
    private void setDailyVolume(double value) {
      bitField1_ |= 0x00000020;
      dailyVolume_ = value;
    }
    /**
     * <code>optional double dailyVolume_ = 38;</code>
     */
    private void clearDailyVolume() {
      bitField1_ = (bitField1_ & ~0x00000020);
      dailyVolume_ = 0D;
    }

    public static final int SESSIONISOPEN_FIELD_NUMBER = 39;
    private boolean sessionIsOpen_;
    /**
     * <code>optional bool sessionIsOpen_ = 39;</code>
     * @return Whether the sessionIsOpen field is set.
     */
    @Override
    public boolean hasSessionIsOpen() {
      return ((bitField1_ & 0x00000040) != 0);
    }
    /**
     * <code>optional bool sessionIsOpen_ = 39;</code>
     * @return The sessionIsOpen.
     */
    @Override
    public boolean getSessionIsOpen() {
      return sessionIsOpen_;
    }
    /**
     * <code>optional bool sessionIsOpen_ = 39;</code>
     * @param value The sessionIsOpen to set.
     */
    private void setSessionIsOpen(boolean value) {
      bitField1_ |= 0x00000040;
      sessionIsOpen_ = value;
    }
    /**
     * <code>optional bool sessionIsOpen_ = 39;</code>
     */
    private void clearSessionIsOpen() {
      bitField1_ = (bitField1_ & ~0x00000040);
      sessionIsOpen_ = false;
    }

    public static final int OPENFORTRADE_FIELD_NUMBER = 40;
    private boolean openForTrade_;
    /**
     * <code>optional bool openForTrade_ = 40;</code>
     * @return Whether the openForTrade field is set.
     */
    @Override
    public boolean hasOpenForTrade() {
      return ((bitField1_ & 0x00000080) != 0);
    }
    /**
     * <code>optional bool openForTrade_ = 40;</code>
     * @return The openForTrade.
     */
    @Override
    public boolean getOpenForTrade() {
      return openForTrade_;
    }
    /**
     * <code>optional bool openForTrade_ = 40;</code>
     * @param value The openForTrade to set.
     */
    private void setOpenForTrade(boolean value) {
      bitField1_ |= 0x00000080;
      openForTrade_ = value;
    }
    /**
     * <code>optional bool openForTrade_ = 40;</code>
     */
    private void clearOpenForTrade() {
      bitField1_ = (bitField1_ & ~0x00000080);
      openForTrade_ = false;
    }

    public static final int PRICESTEP_FIELD_NUMBER = 41;
    private double priceStep_;
    /**
     * <code>optional double priceStep_ = 41;</code>
     * @return Whether the priceStep field is set.
     */
    @Override
    public boolean hasPriceStep() {
      return ((bitField1_ & 0x00000100) != 0);
    }
    /**
     * <code>optional double priceStep_ = 41;</code>
     * @return The priceStep.
     */
    @Override
    public double getPriceStep() {
      return priceStep_;
    }
    /**
     * <code>optional double priceStep_ = 41;</code>
     * @param value The priceStep to set.
     */
    private void setPriceStep(double value) {
      bitField1_ |= 0x00000100;
      priceStep_ = value;
    }
    /**
     * <code>optional double priceStep_ = 41;</code>
     */
    private void clearPriceStep() {
      bitField1_ = (bitField1_ & ~0x00000100);
      priceStep_ = 0D;
    }

    public static final int BASEPRICE_FIELD_NUMBER = 42;
    private double basePrice_;
    /**
     * <code>optional double basePrice_ = 42;</code>
     * @return Whether the basePrice field is set.
     */
    @Override
    public boolean hasBasePrice() {
      return ((bitField1_ & 0x00000200) != 0);
    }
    /**
     * <code>optional double basePrice_ = 42;</code>
     * @return The basePrice.
     */
    @Override
    public double getBasePrice() {
      return basePrice_;
    }
    /**
     * <code>optional double basePrice_ = 42;</code>
     * @param value The basePrice to set.
     */
    private void setBasePrice(double value) {
      bitField1_ |= 0x00000200;
      basePrice_ = value;
    }
    /**
     * <code>optional double basePrice_ = 42;</code>
     */
    private void clearBasePrice() {
      bitField1_ = (bitField1_ & ~0x00000200);
      basePrice_ = 0D;
    }

    public static final int SYMBOLTYPE_FIELD_NUMBER = 43;
    private String symbolType_;
    /**
     * <code>optional string symbolType_ = 43;</code>
     * @return Whether the symbolType field is set.
     */
    @Override
    public boolean hasSymbolType() {
      return ((bitField1_ & 0x00000400) != 0);
    }
    /**
     * <code>optional string symbolType_ = 43;</code>
     * @return The symbolType.
     */
    @Override
    public String getSymbolType() {
      return symbolType_;
    }
    /**
     * <code>optional string symbolType_ = 43;</code>
     * @return The bytes for symbolType.
     */
    @Override
    public ByteString
        getSymbolTypeBytes() {
      return ByteString.copyFromUtf8(symbolType_);
    }
    /**
     * <code>optional string symbolType_ = 43;</code>
     * @param value The symbolType to set.
     */
    private void setSymbolType(
        String value) {
      value.getClass();
  bitField1_ |= 0x00000400;
      symbolType_ = value;
    }
    /**
     * <code>optional string symbolType_ = 43;</code>
     */
    private void clearSymbolType() {
      bitField1_ = (bitField1_ & ~0x00000400);
      symbolType_ = getDefaultInstance().getSymbolType();
    }
    /**
     * <code>optional string symbolType_ = 43;</code>
     * @param value The bytes for symbolType to set.
     */
    private void setSymbolTypeBytes(
        ByteString value) {
      symbolType_ = value.toStringUtf8();
      bitField1_ |= 0x00000400;
    }

    public static final int TRADEFRACTION_FIELD_NUMBER = 44;
    private int tradeFraction_;
    /**
     * <code>optional int32 tradeFraction_ = 44;</code>
     * @return Whether the tradeFraction field is set.
     */
    @Override
    public boolean hasTradeFraction() {
      return ((bitField1_ & 0x00000800) != 0);
    }
    /**
     * <code>optional int32 tradeFraction_ = 44;</code>
     * @return The tradeFraction.
     */
    @Override
    public int getTradeFraction() {
      return tradeFraction_;
    }
    /**
     * <code>optional int32 tradeFraction_ = 44;</code>
     * @param value The tradeFraction to set.
     */
    private void setTradeFraction(int value) {
      bitField1_ |= 0x00000800;
      tradeFraction_ = value;
    }
    /**
     * <code>optional int32 tradeFraction_ = 44;</code>
     */
    private void clearTradeFraction() {
      bitField1_ = (bitField1_ & ~0x00000800);
      tradeFraction_ = 0;
    }

    public static final int STOCKSYMBOLCODE_FIELD_NUMBER = 45;
    private String stockSymbolCode_;
    /**
     * <code>optional string stockSymbolCode_ = 45;</code>
     * @return Whether the stockSymbolCode field is set.
     */
    @Override
    public boolean hasStockSymbolCode() {
      return ((bitField1_ & 0x00001000) != 0);
    }
    /**
     * <code>optional string stockSymbolCode_ = 45;</code>
     * @return The stockSymbolCode.
     */
    @Override
    public String getStockSymbolCode() {
      return stockSymbolCode_;
    }
    /**
     * <code>optional string stockSymbolCode_ = 45;</code>
     * @return The bytes for stockSymbolCode.
     */
    @Override
    public ByteString
        getStockSymbolCodeBytes() {
      return ByteString.copyFromUtf8(stockSymbolCode_);
    }
    /**
     * <code>optional string stockSymbolCode_ = 45;</code>
     * @param value The stockSymbolCode to set.
     */
    private void setStockSymbolCode(
        String value) {
      value.getClass();
  bitField1_ |= 0x00001000;
      stockSymbolCode_ = value;
    }
    /**
     * <code>optional string stockSymbolCode_ = 45;</code>
     */
    private void clearStockSymbolCode() {
      bitField1_ = (bitField1_ & ~0x00001000);
      stockSymbolCode_ = getDefaultInstance().getStockSymbolCode();
    }
    /**
     * <code>optional string stockSymbolCode_ = 45;</code>
     * @param value The bytes for stockSymbolCode to set.
     */
    private void setStockSymbolCodeBytes(
        ByteString value) {
      stockSymbolCode_ = value.toStringUtf8();
      bitField1_ |= 0x00001000;
    }

    public static final int TRADEDATE_FIELD_NUMBER = 46;
    private String tradeDate_;
    /**
     * <code>optional string tradeDate_ = 46;</code>
     * @return Whether the tradeDate field is set.
     */
    @Override
    public boolean hasTradeDate() {
      return ((bitField1_ & 0x00002000) != 0);
    }
    /**
     * <code>optional string tradeDate_ = 46;</code>
     * @return The tradeDate.
     */
    @Override
    public String getTradeDate() {
      return tradeDate_;
    }
    /**
     * <code>optional string tradeDate_ = 46;</code>
     * @return The bytes for tradeDate.
     */
    @Override
    public ByteString
        getTradeDateBytes() {
      return ByteString.copyFromUtf8(tradeDate_);
    }
    /**
     * <code>optional string tradeDate_ = 46;</code>
     * @param value The tradeDate to set.
     */
    private void setTradeDate(
        String value) {
      value.getClass();
  bitField1_ |= 0x00002000;
      tradeDate_ = value;
    }
    /**
     * <code>optional string tradeDate_ = 46;</code>
     */
    private void clearTradeDate() {
      bitField1_ = (bitField1_ & ~0x00002000);
      tradeDate_ = getDefaultInstance().getTradeDate();
    }
    /**
     * <code>optional string tradeDate_ = 46;</code>
     * @param value The bytes for tradeDate to set.
     */
    private void setTradeDateBytes(
        ByteString value) {
      tradeDate_ = value.toStringUtf8();
      bitField1_ |= 0x00002000;
    }

    public static final int OPEN_FIELD_NUMBER = 47;
    private double open_;
    /**
     * <code>optional double open_ = 47;</code>
     * @return Whether the open field is set.
     */
    @Override
    public boolean hasOpen() {
      return ((bitField1_ & 0x00004000) != 0);
    }
    /**
     * <code>optional double open_ = 47;</code>
     * @return The open.
     */
    @Override
    public double getOpen() {
      return open_;
    }
    /**
     * <code>optional double open_ = 47;</code>
     * @param value The open to set.
     */
    private void setOpen(double value) {
      bitField1_ |= 0x00004000;
      open_ = value;
    }
    /**
     * <code>optional double open_ = 47;</code>
     */
    private void clearOpen() {
      bitField1_ = (bitField1_ & ~0x00004000);
      open_ = 0D;
    }

    public static final int DAILYQUANTITY_FIELD_NUMBER = 48;
    private double dailyQuantity_;
    /**
     * <code>optional double dailyQuantity_ = 48;</code>
     * @return Whether the dailyQuantity field is set.
     */
    @Override
    public boolean hasDailyQuantity() {
      return ((bitField1_ & 0x00008000) != 0);
    }
    /**
     * <code>optional double dailyQuantity_ = 48;</code>
     * @return The dailyQuantity.
     */
    @Override
    public double getDailyQuantity() {
      return dailyQuantity_;
    }
    /**
     * <code>optional double dailyQuantity_ = 48;</code>
     * @param value The dailyQuantity to set.
     */
    private void setDailyQuantity(double value) {
      bitField1_ |= 0x00008000;
      dailyQuantity_ = value;
    }
    /**
     * <code>optional double dailyQuantity_ = 48;</code>
     */
    private void clearDailyQuantity() {
      bitField1_ = (bitField1_ & ~0x00008000);
      dailyQuantity_ = 0D;
    }

    public static final int ACTIONTYPE_FIELD_NUMBER = 49;
    private String actionType_;
    /**
     * <code>optional string actionType_ = 49;</code>
     * @return Whether the actionType field is set.
     */
    @Override
    public boolean hasActionType() {
      return ((bitField1_ & 0x00010000) != 0);
    }
    /**
     * <code>optional string actionType_ = 49;</code>
     * @return The actionType.
     */
    @Override
    public String getActionType() {
      return actionType_;
    }
    /**
     * <code>optional string actionType_ = 49;</code>
     * @return The bytes for actionType.
     */
    @Override
    public ByteString
        getActionTypeBytes() {
      return ByteString.copyFromUtf8(actionType_);
    }
    /**
     * <code>optional string actionType_ = 49;</code>
     * @param value The actionType to set.
     */
    private void setActionType(
        String value) {
      value.getClass();
  bitField1_ |= 0x00010000;
      actionType_ = value;
    }
    /**
     * <code>optional string actionType_ = 49;</code>
     */
    private void clearActionType() {
      bitField1_ = (bitField1_ & ~0x00010000);
      actionType_ = getDefaultInstance().getActionType();
    }
    /**
     * <code>optional string actionType_ = 49;</code>
     * @param value The bytes for actionType to set.
     */
    private void setActionTypeBytes(
        ByteString value) {
      actionType_ = value.toStringUtf8();
      bitField1_ |= 0x00010000;
    }

    public static final int BRUTSWAP_FIELD_NUMBER = 50;
    private int brutSwap_;
    /**
     * <code>optional int32 brutSwap_ = 50 [deprecated = true];</code>
     * @return Whether the brutSwap field is set.
     */
    @Override
    @Deprecated
    public boolean hasBrutSwap() {
      return ((bitField1_ & 0x00020000) != 0);
    }
    /**
     * <code>optional int32 brutSwap_ = 50 [deprecated = true];</code>
     * @return The brutSwap.
     */
    @Override
    @Deprecated
    public int getBrutSwap() {
      return brutSwap_;
    }
    /**
     * <code>optional int32 brutSwap_ = 50 [deprecated = true];</code>
     * @param value The brutSwap to set.
     */
    private void setBrutSwap(int value) {
      bitField1_ |= 0x00020000;
      brutSwap_ = value;
    }
    /**
     * <code>optional int32 brutSwap_ = 50 [deprecated = true];</code>
     */
    private void clearBrutSwap() {
      bitField1_ = (bitField1_ & ~0x00020000);
      brutSwap_ = 0;
    }

    public static final int TOTALTRADECOUNT_FIELD_NUMBER = 51;
    private double totalTradeCount_;
    /**
     * <code>optional double totalTradeCount_ = 51;</code>
     * @return Whether the totalTradeCount field is set.
     */
    @Override
    public boolean hasTotalTradeCount() {
      return ((bitField1_ & 0x00040000) != 0);
    }
    /**
     * <code>optional double totalTradeCount_ = 51;</code>
     * @return The totalTradeCount.
     */
    @Override
    public double getTotalTradeCount() {
      return totalTradeCount_;
    }
    /**
     * <code>optional double totalTradeCount_ = 51;</code>
     * @param value The totalTradeCount to set.
     */
    private void setTotalTradeCount(double value) {
      bitField1_ |= 0x00040000;
      totalTradeCount_ = value;
    }
    /**
     * <code>optional double totalTradeCount_ = 51;</code>
     */
    private void clearTotalTradeCount() {
      bitField1_ = (bitField1_ & ~0x00040000);
      totalTradeCount_ = 0D;
    }

    public static final int LASTQUANTITY_FIELD_NUMBER = 52;
    private double lastQuantity_;
    /**
     * <code>optional double lastQuantity_ = 52;</code>
     * @return Whether the lastQuantity field is set.
     */
    @Override
    public boolean hasLastQuantity() {
      return ((bitField1_ & 0x00080000) != 0);
    }
    /**
     * <code>optional double lastQuantity_ = 52;</code>
     * @return The lastQuantity.
     */
    @Override
    public double getLastQuantity() {
      return lastQuantity_;
    }
    /**
     * <code>optional double lastQuantity_ = 52;</code>
     * @param value The lastQuantity to set.
     */
    private void setLastQuantity(double value) {
      bitField1_ |= 0x00080000;
      lastQuantity_ = value;
    }
    /**
     * <code>optional double lastQuantity_ = 52;</code>
     */
    private void clearLastQuantity() {
      bitField1_ = (bitField1_ & ~0x00080000);
      lastQuantity_ = 0D;
    }

    public static final int WEEKLOW_FIELD_NUMBER = 53;
    private double weekLow_;
    /**
     * <code>optional double weekLow_ = 53;</code>
     * @return Whether the weekLow field is set.
     */
    @Override
    public boolean hasWeekLow() {
      return ((bitField1_ & 0x00100000) != 0);
    }
    /**
     * <code>optional double weekLow_ = 53;</code>
     * @return The weekLow.
     */
    @Override
    public double getWeekLow() {
      return weekLow_;
    }
    /**
     * <code>optional double weekLow_ = 53;</code>
     * @param value The weekLow to set.
     */
    private void setWeekLow(double value) {
      bitField1_ |= 0x00100000;
      weekLow_ = value;
    }
    /**
     * <code>optional double weekLow_ = 53;</code>
     */
    private void clearWeekLow() {
      bitField1_ = (bitField1_ & ~0x00100000);
      weekLow_ = 0D;
    }

    public static final int WEEKHIGH_FIELD_NUMBER = 54;
    private double weekHigh_;
    /**
     * <code>optional double weekHigh_ = 54;</code>
     * @return Whether the weekHigh field is set.
     */
    @Override
    public boolean hasWeekHigh() {
      return ((bitField1_ & 0x00200000) != 0);
    }
    /**
     * <code>optional double weekHigh_ = 54;</code>
     * @return The weekHigh.
     */
    @Override
    public double getWeekHigh() {
      return weekHigh_;
    }
    /**
     * <code>optional double weekHigh_ = 54;</code>
     * @param value The weekHigh to set.
     */
    private void setWeekHigh(double value) {
      bitField1_ |= 0x00200000;
      weekHigh_ = value;
    }
    /**
     * <code>optional double weekHigh_ = 54;</code>
     */
    private void clearWeekHigh() {
      bitField1_ = (bitField1_ & ~0x00200000);
      weekHigh_ = 0D;
    }

    public static final int WEEKCLOSE_FIELD_NUMBER = 55;
    private double weekClose_;
    /**
     * <code>optional double weekClose_ = 55;</code>
     * @return Whether the weekClose field is set.
     */
    @Override
    public boolean hasWeekClose() {
      return ((bitField1_ & 0x00400000) != 0);
    }
    /**
     * <code>optional double weekClose_ = 55;</code>
     * @return The weekClose.
     */
    @Override
    public double getWeekClose() {
      return weekClose_;
    }
    /**
     * <code>optional double weekClose_ = 55;</code>
     * @param value The weekClose to set.
     */
    private void setWeekClose(double value) {
      bitField1_ |= 0x00400000;
      weekClose_ = value;
    }
    /**
     * <code>optional double weekClose_ = 55;</code>
     */
    private void clearWeekClose() {
      bitField1_ = (bitField1_ & ~0x00400000);
      weekClose_ = 0D;
    }

    public static final int MONTHCLOSE_FIELD_NUMBER = 56;
    private double monthClose_;
    /**
     * <code>optional double monthClose_ = 56;</code>
     * @return Whether the monthClose field is set.
     */
    @Override
    public boolean hasMonthClose() {
      return ((bitField1_ & 0x00800000) != 0);
    }
    /**
     * <code>optional double monthClose_ = 56;</code>
     * @return The monthClose.
     */
    @Override
    public double getMonthClose() {
      return monthClose_;
    }
    /**
     * <code>optional double monthClose_ = 56;</code>
     * @param value The monthClose to set.
     */
    private void setMonthClose(double value) {
      bitField1_ |= 0x00800000;
      monthClose_ = value;
    }
    /**
     * <code>optional double monthClose_ = 56;</code>
     */
    private void clearMonthClose() {
      bitField1_ = (bitField1_ & ~0x00800000);
      monthClose_ = 0D;
    }

    public static final int YEARCLOSE_FIELD_NUMBER = 57;
    private double yearClose_;
    /**
     * <code>optional double yearClose_ = 57;</code>
     * @return Whether the yearClose field is set.
     */
    @Override
    public boolean hasYearClose() {
      return ((bitField1_ & 0x01000000) != 0);
    }
    /**
     * <code>optional double yearClose_ = 57;</code>
     * @return The yearClose.
     */
    @Override
    public double getYearClose() {
      return yearClose_;
    }
    /**
     * <code>optional double yearClose_ = 57;</code>
     * @param value The yearClose to set.
     */
    private void setYearClose(double value) {
      bitField1_ |= 0x01000000;
      yearClose_ = value;
    }
    /**
     * <code>optional double yearClose_ = 57;</code>
     */
    private void clearYearClose() {
      bitField1_ = (bitField1_ & ~0x01000000);
      yearClose_ = 0D;
    }

    public static final int PERIOD_FIELD_NUMBER = 58;
    private String period_;
    /**
     * <code>optional string period_ = 58;</code>
     * @return Whether the period field is set.
     */
    @Override
    public boolean hasPeriod() {
      return ((bitField1_ & 0x02000000) != 0);
    }
    /**
     * <code>optional string period_ = 58;</code>
     * @return The period.
     */
    @Override
    public String getPeriod() {
      return period_;
    }
    /**
     * <code>optional string period_ = 58;</code>
     * @return The bytes for period.
     */
    @Override
    public ByteString
        getPeriodBytes() {
      return ByteString.copyFromUtf8(period_);
    }
    /**
     * <code>optional string period_ = 58;</code>
     * @param value The period to set.
     */
    private void setPeriod(
        String value) {
      value.getClass();
  bitField1_ |= 0x02000000;
      period_ = value;
    }
    /**
     * <code>optional string period_ = 58;</code>
     */
    private void clearPeriod() {
      bitField1_ = (bitField1_ & ~0x02000000);
      period_ = getDefaultInstance().getPeriod();
    }
    /**
     * <code>optional string period_ = 58;</code>
     * @param value The bytes for period to set.
     */
    private void setPeriodBytes(
        ByteString value) {
      period_ = value.toStringUtf8();
      bitField1_ |= 0x02000000;
    }

    public static final int SHIFTEDNETPROCEED_FIELD_NUMBER = 59;
    private double shiftedNetProceed_;
    /**
     * <code>optional double shiftedNetProceed_ = 59;</code>
     * @return Whether the shiftedNetProceed field is set.
     */
    @Override
    public boolean hasShiftedNetProceed() {
      return ((bitField1_ & 0x04000000) != 0);
    }
    /**
     * <code>optional double shiftedNetProceed_ = 59;</code>
     * @return The shiftedNetProceed.
     */
    @Override
    public double getShiftedNetProceed() {
      return shiftedNetProceed_;
    }
    /**
     * <code>optional double shiftedNetProceed_ = 59;</code>
     * @param value The shiftedNetProceed to set.
     */
    private void setShiftedNetProceed(double value) {
      bitField1_ |= 0x04000000;
      shiftedNetProceed_ = value;
    }
    /**
     * <code>optional double shiftedNetProceed_ = 59;</code>
     */
    private void clearShiftedNetProceed() {
      bitField1_ = (bitField1_ & ~0x04000000);
      shiftedNetProceed_ = 0D;
    }

    public static final int ASKSIZE_FIELD_NUMBER = 60;
    private long askSize_;
    /**
     * <code>optional int64 askSize_ = 60;</code>
     * @return Whether the askSize field is set.
     */
    @Override
    public boolean hasAskSize() {
      return ((bitField1_ & 0x08000000) != 0);
    }
    /**
     * <code>optional int64 askSize_ = 60;</code>
     * @return The askSize.
     */
    @Override
    public long getAskSize() {
      return askSize_;
    }
    /**
     * <code>optional int64 askSize_ = 60;</code>
     * @param value The askSize to set.
     */
    private void setAskSize(long value) {
      bitField1_ |= 0x08000000;
      askSize_ = value;
    }
    /**
     * <code>optional int64 askSize_ = 60;</code>
     */
    private void clearAskSize() {
      bitField1_ = (bitField1_ & ~0x08000000);
      askSize_ = 0L;
    }

    public static final int BIDSIZE_FIELD_NUMBER = 61;
    private long bidSize_;
    /**
     * <code>optional int64 bidSize_ = 61;</code>
     * @return Whether the bidSize field is set.
     */
    @Override
    public boolean hasBidSize() {
      return ((bitField1_ & 0x10000000) != 0);
    }
    /**
     * <code>optional int64 bidSize_ = 61;</code>
     * @return The bidSize.
     */
    @Override
    public long getBidSize() {
      return bidSize_;
    }
    /**
     * <code>optional int64 bidSize_ = 61;</code>
     * @param value The bidSize to set.
     */
    private void setBidSize(long value) {
      bitField1_ |= 0x10000000;
      bidSize_ = value;
    }
    /**
     * <code>optional int64 bidSize_ = 61;</code>
     */
    private void clearBidSize() {
      bitField1_ = (bitField1_ & ~0x10000000);
      bidSize_ = 0L;
    }

    public static final int EQPRICE_FIELD_NUMBER = 62;
    private double eqPrice_;
    /**
     * <code>optional double eqPrice_ = 62;</code>
     * @return Whether the eqPrice field is set.
     */
    @Override
    public boolean hasEqPrice() {
      return ((bitField1_ & 0x20000000) != 0);
    }
    /**
     * <code>optional double eqPrice_ = 62;</code>
     * @return The eqPrice.
     */
    @Override
    public double getEqPrice() {
      return eqPrice_;
    }
    /**
     * <code>optional double eqPrice_ = 62;</code>
     * @param value The eqPrice to set.
     */
    private void setEqPrice(double value) {
      bitField1_ |= 0x20000000;
      eqPrice_ = value;
    }
    /**
     * <code>optional double eqPrice_ = 62;</code>
     */
    private void clearEqPrice() {
      bitField1_ = (bitField1_ & ~0x20000000);
      eqPrice_ = 0D;
    }

    public static final int EQQUANTITY_FIELD_NUMBER = 63;
    private double eqQuantity_;
    /**
     * <code>optional double eqQuantity_ = 63;</code>
     * @return Whether the eqQuantity field is set.
     */
    @Override
    public boolean hasEqQuantity() {
      return ((bitField1_ & 0x40000000) != 0);
    }
    /**
     * <code>optional double eqQuantity_ = 63;</code>
     * @return The eqQuantity.
     */
    @Override
    public double getEqQuantity() {
      return eqQuantity_;
    }
    /**
     * <code>optional double eqQuantity_ = 63;</code>
     * @param value The eqQuantity to set.
     */
    private void setEqQuantity(double value) {
      bitField1_ |= 0x40000000;
      eqQuantity_ = value;
    }
    /**
     * <code>optional double eqQuantity_ = 63;</code>
     */
    private void clearEqQuantity() {
      bitField1_ = (bitField1_ & ~0x40000000);
      eqQuantity_ = 0D;
    }

    public static final int EQREMAININGBIDQUANTITY_FIELD_NUMBER = 64;
    private double eqRemainingBidQuantity_;
    /**
     * <code>optional double eqRemainingBidQuantity_ = 64;</code>
     * @return Whether the eqRemainingBidQuantity field is set.
     */
    @Override
    public boolean hasEqRemainingBidQuantity() {
      return ((bitField1_ & 0x80000000) != 0);
    }
    /**
     * <code>optional double eqRemainingBidQuantity_ = 64;</code>
     * @return The eqRemainingBidQuantity.
     */
    @Override
    public double getEqRemainingBidQuantity() {
      return eqRemainingBidQuantity_;
    }
    /**
     * <code>optional double eqRemainingBidQuantity_ = 64;</code>
     * @param value The eqRemainingBidQuantity to set.
     */
    private void setEqRemainingBidQuantity(double value) {
      bitField1_ |= 0x80000000;
      eqRemainingBidQuantity_ = value;
    }
    /**
     * <code>optional double eqRemainingBidQuantity_ = 64;</code>
     */
    private void clearEqRemainingBidQuantity() {
      bitField1_ = (bitField1_ & ~0x80000000);
      eqRemainingBidQuantity_ = 0D;
    }

    public static final int EQREMAININGASKQUANTITY_FIELD_NUMBER = 65;
    private double eqRemainingAskQuantity_;
    /**
     * <code>optional double eqRemainingAskQuantity_ = 65;</code>
     * @return Whether the eqRemainingAskQuantity field is set.
     */
    @Override
    public boolean hasEqRemainingAskQuantity() {
      return ((bitField2_ & 0x00000001) != 0);
    }
    /**
     * <code>optional double eqRemainingAskQuantity_ = 65;</code>
     * @return The eqRemainingAskQuantity.
     */
    @Override
    public double getEqRemainingAskQuantity() {
      return eqRemainingAskQuantity_;
    }
    /**
     * <code>optional double eqRemainingAskQuantity_ = 65;</code>
     * @param value The eqRemainingAskQuantity to set.
     */
    private void setEqRemainingAskQuantity(double value) {
      bitField2_ |= 0x00000001;
      eqRemainingAskQuantity_ = value;
    }
    /**
     * <code>optional double eqRemainingAskQuantity_ = 65;</code>
     */
    private void clearEqRemainingAskQuantity() {
      bitField2_ = (bitField2_ & ~0x00000001);
      eqRemainingAskQuantity_ = 0D;
    }

    public static final int PREVYEARCLOSE_FIELD_NUMBER = 66;
    private double prevYearClose_;
    /**
     * <code>optional double prevYearClose_ = 66;</code>
     * @return Whether the prevYearClose field is set.
     */
    @Override
    public boolean hasPrevYearClose() {
      return ((bitField2_ & 0x00000002) != 0);
    }
    /**
     * <code>optional double prevYearClose_ = 66;</code>
     * @return The prevYearClose.
     */
    @Override
    public double getPrevYearClose() {
      return prevYearClose_;
    }
    /**
     * <code>optional double prevYearClose_ = 66;</code>
     * @param value The prevYearClose to set.
     */
    private void setPrevYearClose(double value) {
      bitField2_ |= 0x00000002;
      prevYearClose_ = value;
    }
    /**
     * <code>optional double prevYearClose_ = 66;</code>
     */
    private void clearPrevYearClose() {
      bitField2_ = (bitField2_ & ~0x00000002);
      prevYearClose_ = 0D;
    }

    public static final int DIRECTION_FIELD_NUMBER = 67;
    private int direction_;
    /**
     * <code>optional int32 direction_ = 67;</code>
     * @return Whether the direction field is set.
     */
    @Override
    public boolean hasDirection() {
      return ((bitField2_ & 0x00000004) != 0);
    }
    /**
     * <code>optional int32 direction_ = 67;</code>
     * @return The direction.
     */
    @Override
    public int getDirection() {
      return direction_;
    }
    /**
     * <code>optional int32 direction_ = 67;</code>
     * @param value The direction to set.
     */
    private void setDirection(int value) {
      bitField2_ |= 0x00000004;
      direction_ = value;
    }
    /**
     * <code>optional int32 direction_ = 67;</code>
     */
    private void clearDirection() {
      bitField2_ = (bitField2_ & ~0x00000004);
      direction_ = 0;
    }

    public static final int WEEKPRICEMEAN_FIELD_NUMBER = 68;
    private double weekPriceMean_;
    /**
     * <code>optional double weekPriceMean_ = 68;</code>
     * @return Whether the weekPriceMean field is set.
     */
    @Override
    public boolean hasWeekPriceMean() {
      return ((bitField2_ & 0x00000008) != 0);
    }
    /**
     * <code>optional double weekPriceMean_ = 68;</code>
     * @return The weekPriceMean.
     */
    @Override
    public double getWeekPriceMean() {
      return weekPriceMean_;
    }
    /**
     * <code>optional double weekPriceMean_ = 68;</code>
     * @param value The weekPriceMean to set.
     */
    private void setWeekPriceMean(double value) {
      bitField2_ |= 0x00000008;
      weekPriceMean_ = value;
    }
    /**
     * <code>optional double weekPriceMean_ = 68;</code>
     */
    private void clearWeekPriceMean() {
      bitField2_ = (bitField2_ & ~0x00000008);
      weekPriceMean_ = 0D;
    }

    public static final int MONTHPRICEMEAN_FIELD_NUMBER = 69;
    private double monthPriceMean_;
    /**
     * <code>optional double monthPriceMean_ = 69;</code>
     * @return Whether the monthPriceMean field is set.
     */
    @Override
    public boolean hasMonthPriceMean() {
      return ((bitField2_ & 0x00000010) != 0);
    }
    /**
     * <code>optional double monthPriceMean_ = 69;</code>
     * @return The monthPriceMean.
     */
    @Override
    public double getMonthPriceMean() {
      return monthPriceMean_;
    }
    /**
     * <code>optional double monthPriceMean_ = 69;</code>
     * @param value The monthPriceMean to set.
     */
    private void setMonthPriceMean(double value) {
      bitField2_ |= 0x00000010;
      monthPriceMean_ = value;
    }
    /**
     * <code>optional double monthPriceMean_ = 69;</code>
     */
    private void clearMonthPriceMean() {
      bitField2_ = (bitField2_ & ~0x00000010);
      monthPriceMean_ = 0D;
    }

    public static final int YEARPRICEMEAN_FIELD_NUMBER = 70;
    private double yearPriceMean_;
    /**
     * <code>optional double yearPriceMean_ = 70;</code>
     * @return Whether the yearPriceMean field is set.
     */
    @Override
    public boolean hasYearPriceMean() {
      return ((bitField2_ & 0x00000020) != 0);
    }
    /**
     * <code>optional double yearPriceMean_ = 70;</code>
     * @return The yearPriceMean.
     */
    @Override
    public double getYearPriceMean() {
      return yearPriceMean_;
    }
    /**
     * <code>optional double yearPriceMean_ = 70;</code>
     * @param value The yearPriceMean to set.
     */
    private void setYearPriceMean(double value) {
      bitField2_ |= 0x00000020;
      yearPriceMean_ = value;
    }
    /**
     * <code>optional double yearPriceMean_ = 70;</code>
     */
    private void clearYearPriceMean() {
      bitField2_ = (bitField2_ & ~0x00000020);
      yearPriceMean_ = 0D;
    }

    public static SymbolMessage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SymbolMessage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SymbolMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SymbolMessage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SymbolMessage parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SymbolMessage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SymbolMessage parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SymbolMessage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SymbolMessage parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SymbolMessage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SymbolMessage parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static SymbolMessage parseFrom(ByteBuffer data,
                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SymbolMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SymbolMessage, Builder> implements
        SymbolMessageOrBuilder {
      // Construct using
      // com.evrozo.radix.messages.Symbol.SymbolMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required sint32 symbolId_ = 1;</code>
       * @return Whether the symbolId field is set.
       */
      @Override
      public boolean hasSymbolId() {
        return instance.hasSymbolId();
      }
      /**
       * <code>required sint32 symbolId_ = 1;</code>
       * @return The symbolId.
       */
      @Override
      public int getSymbolId() {
        return instance.getSymbolId();
      }
      /**
       * <code>required sint32 symbolId_ = 1;</code>
       * @param value The symbolId to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolId(int value) {
        copyOnWrite();
        instance.setSymbolId(value);
        return this;
      }
      /**
       * <code>required sint32 symbolId_ = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearSymbolId() {
        copyOnWrite();
        instance.clearSymbolId();
        return this;
      }

      /**
       * <code>optional string symbolCode_ = 2;</code>
       * @return Whether the symbolCode field is set.
       */
      @Override
      public boolean hasSymbolCode() {
        return instance.hasSymbolCode();
      }
      /**
       * <code>optional string symbolCode_ = 2;</code>
       * @return The symbolCode.
       */
      @Override
      public String getSymbolCode() {
        return instance.getSymbolCode();
      }
      /**
       * <code>optional string symbolCode_ = 2;</code>
       * @return The bytes for symbolCode.
       */
      @Override
      public ByteString
          getSymbolCodeBytes() {
        return instance.getSymbolCodeBytes();
      }
      /**
       * <code>optional string symbolCode_ = 2;</code>
       * @param value The symbolCode to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolCode(
          String value) {
        copyOnWrite();
        instance.setSymbolCode(value);
        return this;
      }
      /**
       * <code>optional string symbolCode_ = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearSymbolCode() {
        copyOnWrite();
        instance.clearSymbolCode();
        return this;
      }
      /**
       * <code>optional string symbolCode_ = 2;</code>
       * @param value The bytes for symbolCode to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolCodeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSymbolCodeBytes(value);
        return this;
      }

      /**
       * <code>optional string symbolDesc_ = 3;</code>
       * @return Whether the symbolDesc field is set.
       */
      @Override
      public boolean hasSymbolDesc() {
        return instance.hasSymbolDesc();
      }
      /**
       * <code>optional string symbolDesc_ = 3;</code>
       * @return The symbolDesc.
       */
      @Override
      public String getSymbolDesc() {
        return instance.getSymbolDesc();
      }
      /**
       * <code>optional string symbolDesc_ = 3;</code>
       * @return The bytes for symbolDesc.
       */
      @Override
      public ByteString
          getSymbolDescBytes() {
        return instance.getSymbolDescBytes();
      }
      /**
       * <code>optional string symbolDesc_ = 3;</code>
       * @param value The symbolDesc to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolDesc(
          String value) {
        copyOnWrite();
        instance.setSymbolDesc(value);
        return this;
      }
      /**
       * <code>optional string symbolDesc_ = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearSymbolDesc() {
        copyOnWrite();
        instance.clearSymbolDesc();
        return this;
      }
      /**
       * <code>optional string symbolDesc_ = 3;</code>
       * @param value The bytes for symbolDesc to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolDescBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSymbolDescBytes(value);
        return this;
      }

      /**
       * <code>optional string updateDate_ = 4;</code>
       * @return Whether the updateDate field is set.
       */
      @Override
      public boolean hasUpdateDate() {
        return instance.hasUpdateDate();
      }
      /**
       * <code>optional string updateDate_ = 4;</code>
       * @return The updateDate.
       */
      @Override
      public String getUpdateDate() {
        return instance.getUpdateDate();
      }
      /**
       * <code>optional string updateDate_ = 4;</code>
       * @return The bytes for updateDate.
       */
      @Override
      public ByteString
          getUpdateDateBytes() {
        return instance.getUpdateDateBytes();
      }
      /**
       * <code>optional string updateDate_ = 4;</code>
       * @param value The updateDate to set.
       * @return This builder for chaining.
       */
      public Builder setUpdateDate(
          String value) {
        copyOnWrite();
        instance.setUpdateDate(value);
        return this;
      }
      /**
       * <code>optional string updateDate_ = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearUpdateDate() {
        copyOnWrite();
        instance.clearUpdateDate();
        return this;
      }
      /**
       * <code>optional string updateDate_ = 4;</code>
       * @param value The bytes for updateDate to set.
       * @return This builder for chaining.
       */
      public Builder setUpdateDateBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUpdateDateBytes(value);
        return this;
      }

      /**
       * <code>optional double bid_ = 5;</code>
       * @return Whether the bid field is set.
       */
      @Override
      public boolean hasBid() {
        return instance.hasBid();
      }
      /**
       * <code>optional double bid_ = 5;</code>
       * @return The bid.
       */
      @Override
      public double getBid() {
        return instance.getBid();
      }
      /**
       * <code>optional double bid_ = 5;</code>
       * @param value The bid to set.
       * @return This builder for chaining.
       */
      public Builder setBid(double value) {
        copyOnWrite();
        instance.setBid(value);
        return this;
      }
      /**
       * <code>optional double bid_ = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearBid() {
        copyOnWrite();
        instance.clearBid();
        return this;
      }

      /**
       * <code>optional double ask_ = 6;</code>
       * @return Whether the ask field is set.
       */
      @Override
      public boolean hasAsk() {
        return instance.hasAsk();
      }
      /**
       * <code>optional double ask_ = 6;</code>
       * @return The ask.
       */
      @Override
      public double getAsk() {
        return instance.getAsk();
      }
      /**
       * <code>optional double ask_ = 6;</code>
       * @param value The ask to set.
       * @return This builder for chaining.
       */
      public Builder setAsk(double value) {
        copyOnWrite();
        instance.setAsk(value);
        return this;
      }
      /**
       * <code>optional double ask_ = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearAsk() {
        copyOnWrite();
        instance.clearAsk();
        return this;
      }

      /**
       * <code>optional double low_ = 7;</code>
       * @return Whether the low field is set.
       */
      @Override
      public boolean hasLow() {
        return instance.hasLow();
      }
      /**
       * <code>optional double low_ = 7;</code>
       * @return The low.
       */
      @Override
      public double getLow() {
        return instance.getLow();
      }
      /**
       * <code>optional double low_ = 7;</code>
       * @param value The low to set.
       * @return This builder for chaining.
       */
      public Builder setLow(double value) {
        copyOnWrite();
        instance.setLow(value);
        return this;
      }
      /**
       * <code>optional double low_ = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearLow() {
        copyOnWrite();
        instance.clearLow();
        return this;
      }

      /**
       * <code>optional double high_ = 8;</code>
       * @return Whether the high field is set.
       */
      @Override
      public boolean hasHigh() {
        return instance.hasHigh();
      }
      /**
       * <code>optional double high_ = 8;</code>
       * @return The high.
       */
      @Override
      public double getHigh() {
        return instance.getHigh();
      }
      /**
       * <code>optional double high_ = 8;</code>
       * @param value The high to set.
       * @return This builder for chaining.
       */
      public Builder setHigh(double value) {
        copyOnWrite();
        instance.setHigh(value);
        return this;
      }
      /**
       * <code>optional double high_ = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearHigh() {
        copyOnWrite();
        instance.clearHigh();
        return this;
      }

      /**
       * <code>optional double last_ = 9;</code>
       * @return Whether the last field is set.
       */
      @Override
      public boolean hasLast() {
        return instance.hasLast();
      }
      /**
       * <code>optional double last_ = 9;</code>
       * @return The last.
       */
      @Override
      public double getLast() {
        return instance.getLast();
      }
      /**
       * <code>optional double last_ = 9;</code>
       * @param value The last to set.
       * @return This builder for chaining.
       */
      public Builder setLast(double value) {
        copyOnWrite();
        instance.setLast(value);
        return this;
      }
      /**
       * <code>optional double last_ = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearLast() {
        copyOnWrite();
        instance.clearLast();
        return this;
      }

      /**
       * <code>optional double dayClose_ = 10;</code>
       * @return Whether the dayClose field is set.
       */
      @Override
      public boolean hasDayClose() {
        return instance.hasDayClose();
      }
      /**
       * <code>optional double dayClose_ = 10;</code>
       * @return The dayClose.
       */
      @Override
      public double getDayClose() {
        return instance.getDayClose();
      }
      /**
       * <code>optional double dayClose_ = 10;</code>
       * @param value The dayClose to set.
       * @return This builder for chaining.
       */
      public Builder setDayClose(double value) {
        copyOnWrite();
        instance.setDayClose(value);
        return this;
      }
      /**
       * <code>optional double dayClose_ = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearDayClose() {
        copyOnWrite();
        instance.clearDayClose();
        return this;
      }

      /**
       * <code>optional int32 fractionCount_ = 11;</code>
       * @return Whether the fractionCount field is set.
       */
      @Override
      public boolean hasFractionCount() {
        return instance.hasFractionCount();
      }
      /**
       * <code>optional int32 fractionCount_ = 11;</code>
       * @return The fractionCount.
       */
      @Override
      public int getFractionCount() {
        return instance.getFractionCount();
      }
      /**
       * <code>optional int32 fractionCount_ = 11;</code>
       * @param value The fractionCount to set.
       * @return This builder for chaining.
       */
      public Builder setFractionCount(int value) {
        copyOnWrite();
        instance.setFractionCount(value);
        return this;
      }
      /**
       * <code>optional int32 fractionCount_ = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearFractionCount() {
        copyOnWrite();
        instance.clearFractionCount();
        return this;
      }

      /**
       * <code>optional double dailyLow_ = 12;</code>
       * @return Whether the dailyLow field is set.
       */
      @Override
      public boolean hasDailyLow() {
        return instance.hasDailyLow();
      }
      /**
       * <code>optional double dailyLow_ = 12;</code>
       * @return The dailyLow.
       */
      @Override
      public double getDailyLow() {
        return instance.getDailyLow();
      }
      /**
       * <code>optional double dailyLow_ = 12;</code>
       * @param value The dailyLow to set.
       * @return This builder for chaining.
       */
      public Builder setDailyLow(double value) {
        copyOnWrite();
        instance.setDailyLow(value);
        return this;
      }
      /**
       * <code>optional double dailyLow_ = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearDailyLow() {
        copyOnWrite();
        instance.clearDailyLow();
        return this;
      }

      /**
       * <code>optional double dailyHigh_ = 13;</code>
       * @return Whether the dailyHigh field is set.
       */
      @Override
      public boolean hasDailyHigh() {
        return instance.hasDailyHigh();
      }
      /**
       * <code>optional double dailyHigh_ = 13;</code>
       * @return The dailyHigh.
       */
      @Override
      public double getDailyHigh() {
        return instance.getDailyHigh();
      }
      /**
       * <code>optional double dailyHigh_ = 13;</code>
       * @param value The dailyHigh to set.
       * @return This builder for chaining.
       */
      public Builder setDailyHigh(double value) {
        copyOnWrite();
        instance.setDailyHigh(value);
        return this;
      }
      /**
       * <code>optional double dailyHigh_ = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearDailyHigh() {
        copyOnWrite();
        instance.clearDailyHigh();
        return this;
      }

      /**
       * <code>optional double quantity_ = 14;</code>
       * @return Whether the quantity field is set.
       */
      @Override
      public boolean hasQuantity() {
        return instance.hasQuantity();
      }
      /**
       * <code>optional double quantity_ = 14;</code>
       * @return The quantity.
       */
      @Override
      public double getQuantity() {
        return instance.getQuantity();
      }
      /**
       * <code>optional double quantity_ = 14;</code>
       * @param value The quantity to set.
       * @return This builder for chaining.
       */
      public Builder setQuantity(double value) {
        copyOnWrite();
        instance.setQuantity(value);
        return this;
      }
      /**
       * <code>optional double quantity_ = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearQuantity() {
        copyOnWrite();
        instance.clearQuantity();
        return this;
      }

      /**
       * <code>optional double volume_ = 15;</code>
       * @return Whether the volume field is set.
       */
      @Override
      public boolean hasVolume() {
        return instance.hasVolume();
      }
      /**
       * <code>optional double volume_ = 15;</code>
       * @return The volume.
       */
      @Override
      public double getVolume() {
        return instance.getVolume();
      }
      /**
       * <code>optional double volume_ = 15;</code>
       * @param value The volume to set.
       * @return This builder for chaining.
       */
      public Builder setVolume(double value) {
        copyOnWrite();
        instance.setVolume(value);
        return this;
      }
      /**
       * <code>optional double volume_ = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearVolume() {
        copyOnWrite();
        instance.clearVolume();
        return this;
      }

      /**
       * <code>optional double difference_ = 16;</code>
       * @return Whether the difference field is set.
       */
      @Override
      public boolean hasDifference() {
        return instance.hasDifference();
      }
      /**
       * <code>optional double difference_ = 16;</code>
       * @return The difference.
       */
      @Override
      public double getDifference() {
        return instance.getDifference();
      }
      /**
       * <code>optional double difference_ = 16;</code>
       * @param value The difference to set.
       * @return This builder for chaining.
       */
      public Builder setDifference(double value) {
        copyOnWrite();
        instance.setDifference(value);
        return this;
      }
      /**
       * <code>optional double difference_ = 16;</code>
       * @return This builder for chaining.
       */
      public Builder clearDifference() {
        copyOnWrite();
        instance.clearDifference();
        return this;
      }

      /**
       * <code>optional double differencePercent_ = 17;</code>
       * @return Whether the differencePercent field is set.
       */
      @Override
      public boolean hasDifferencePercent() {
        return instance.hasDifferencePercent();
      }
      /**
       * <code>optional double differencePercent_ = 17;</code>
       * @return The differencePercent.
       */
      @Override
      public double getDifferencePercent() {
        return instance.getDifferencePercent();
      }
      /**
       * <code>optional double differencePercent_ = 17;</code>
       * @param value The differencePercent to set.
       * @return This builder for chaining.
       */
      public Builder setDifferencePercent(double value) {
        copyOnWrite();
        instance.setDifferencePercent(value);
        return this;
      }
      /**
       * <code>optional double differencePercent_ = 17;</code>
       * @return This builder for chaining.
       */
      public Builder clearDifferencePercent() {
        copyOnWrite();
        instance.clearDifferencePercent();
        return this;
      }

      /**
       * <code>optional double days7DifPer_ = 18;</code>
       * @return Whether the days7DifPer field is set.
       */
      @Override
      public boolean hasDays7DifPer() {
        return instance.hasDays7DifPer();
      }
      /**
       * <code>optional double days7DifPer_ = 18;</code>
       * @return The days7DifPer.
       */
      @Override
      public double getDays7DifPer() {
        return instance.getDays7DifPer();
      }
      /**
       * <code>optional double days7DifPer_ = 18;</code>
       * @param value The days7DifPer to set.
       * @return This builder for chaining.
       */
      public Builder setDays7DifPer(double value) {
        copyOnWrite();
        instance.setDays7DifPer(value);
        return this;
      }
      /**
       * <code>optional double days7DifPer_ = 18;</code>
       * @return This builder for chaining.
       */
      public Builder clearDays7DifPer() {
        copyOnWrite();
        instance.clearDays7DifPer();
        return this;
      }

      /**
       * <code>optional double days30DifPer_ = 19;</code>
       * @return Whether the days30DifPer field is set.
       */
      @Override
      public boolean hasDays30DifPer() {
        return instance.hasDays30DifPer();
      }
      /**
       * <code>optional double days30DifPer_ = 19;</code>
       * @return The days30DifPer.
       */
      @Override
      public double getDays30DifPer() {
        return instance.getDays30DifPer();
      }
      /**
       * <code>optional double days30DifPer_ = 19;</code>
       * @param value The days30DifPer to set.
       * @return This builder for chaining.
       */
      public Builder setDays30DifPer(double value) {
        copyOnWrite();
        instance.setDays30DifPer(value);
        return this;
      }
      /**
       * <code>optional double days30DifPer_ = 19;</code>
       * @return This builder for chaining.
       */
      public Builder clearDays30DifPer() {
        copyOnWrite();
        instance.clearDays30DifPer();
        return this;
      }

      /**
       * <code>optional double week52DifPer_ = 20;</code>
       * @return Whether the week52DifPer field is set.
       */
      @Override
      public boolean hasWeek52DifPer() {
        return instance.hasWeek52DifPer();
      }
      /**
       * <code>optional double week52DifPer_ = 20;</code>
       * @return The week52DifPer.
       */
      @Override
      public double getWeek52DifPer() {
        return instance.getWeek52DifPer();
      }
      /**
       * <code>optional double week52DifPer_ = 20;</code>
       * @param value The week52DifPer to set.
       * @return This builder for chaining.
       */
      public Builder setWeek52DifPer(double value) {
        copyOnWrite();
        instance.setWeek52DifPer(value);
        return this;
      }
      /**
       * <code>optional double week52DifPer_ = 20;</code>
       * @return This builder for chaining.
       */
      public Builder clearWeek52DifPer() {
        copyOnWrite();
        instance.clearWeek52DifPer();
        return this;
      }

      /**
       * <code>optional double monthHigh_ = 21;</code>
       * @return Whether the monthHigh field is set.
       */
      @Override
      public boolean hasMonthHigh() {
        return instance.hasMonthHigh();
      }
      /**
       * <code>optional double monthHigh_ = 21;</code>
       * @return The monthHigh.
       */
      @Override
      public double getMonthHigh() {
        return instance.getMonthHigh();
      }
      /**
       * <code>optional double monthHigh_ = 21;</code>
       * @param value The monthHigh to set.
       * @return This builder for chaining.
       */
      public Builder setMonthHigh(double value) {
        copyOnWrite();
        instance.setMonthHigh(value);
        return this;
      }
      /**
       * <code>optional double monthHigh_ = 21;</code>
       * @return This builder for chaining.
       */
      public Builder clearMonthHigh() {
        copyOnWrite();
        instance.clearMonthHigh();
        return this;
      }

      /**
       * <code>optional double monthLow_ = 22;</code>
       * @return Whether the monthLow field is set.
       */
      @Override
      public boolean hasMonthLow() {
        return instance.hasMonthLow();
      }
      /**
       * <code>optional double monthLow_ = 22;</code>
       * @return The monthLow.
       */
      @Override
      public double getMonthLow() {
        return instance.getMonthLow();
      }
      /**
       * <code>optional double monthLow_ = 22;</code>
       * @param value The monthLow to set.
       * @return This builder for chaining.
       */
      public Builder setMonthLow(double value) {
        copyOnWrite();
        instance.setMonthLow(value);
        return this;
      }
      /**
       * <code>optional double monthLow_ = 22;</code>
       * @return This builder for chaining.
       */
      public Builder clearMonthLow() {
        copyOnWrite();
        instance.clearMonthLow();
        return this;
      }

      /**
       * <code>optional double yearHigh_ = 23;</code>
       * @return Whether the yearHigh field is set.
       */
      @Override
      public boolean hasYearHigh() {
        return instance.hasYearHigh();
      }
      /**
       * <code>optional double yearHigh_ = 23;</code>
       * @return The yearHigh.
       */
      @Override
      public double getYearHigh() {
        return instance.getYearHigh();
      }
      /**
       * <code>optional double yearHigh_ = 23;</code>
       * @param value The yearHigh to set.
       * @return This builder for chaining.
       */
      public Builder setYearHigh(double value) {
        copyOnWrite();
        instance.setYearHigh(value);
        return this;
      }
      /**
       * <code>optional double yearHigh_ = 23;</code>
       * @return This builder for chaining.
       */
      public Builder clearYearHigh() {
        copyOnWrite();
        instance.clearYearHigh();
        return this;
      }

      /**
       * <code>optional double yearLow_ = 24;</code>
       * @return Whether the yearLow field is set.
       */
      @Override
      public boolean hasYearLow() {
        return instance.hasYearLow();
      }
      /**
       * <code>optional double yearLow_ = 24;</code>
       * @return The yearLow.
       */
      @Override
      public double getYearLow() {
        return instance.getYearLow();
      }
      /**
       * <code>optional double yearLow_ = 24;</code>
       * @param value The yearLow to set.
       * @return This builder for chaining.
       */
      public Builder setYearLow(double value) {
        copyOnWrite();
        instance.setYearLow(value);
        return this;
      }
      /**
       * <code>optional double yearLow_ = 24;</code>
       * @return This builder for chaining.
       */
      public Builder clearYearLow() {
        copyOnWrite();
        instance.clearYearLow();
        return this;
      }

      /**
       * <code>optional double priceMean_ = 25;</code>
       * @return Whether the priceMean field is set.
       */
      @Override
      public boolean hasPriceMean() {
        return instance.hasPriceMean();
      }
      /**
       * <code>optional double priceMean_ = 25;</code>
       * @return The priceMean.
       */
      @Override
      public double getPriceMean() {
        return instance.getPriceMean();
      }
      /**
       * <code>optional double priceMean_ = 25;</code>
       * @param value The priceMean to set.
       * @return This builder for chaining.
       */
      public Builder setPriceMean(double value) {
        copyOnWrite();
        instance.setPriceMean(value);
        return this;
      }
      /**
       * <code>optional double priceMean_ = 25;</code>
       * @return This builder for chaining.
       */
      public Builder clearPriceMean() {
        copyOnWrite();
        instance.clearPriceMean();
        return this;
      }

      /**
       * <code>optional double limitUp_ = 26;</code>
       * @return Whether the limitUp field is set.
       */
      @Override
      public boolean hasLimitUp() {
        return instance.hasLimitUp();
      }
      /**
       * <code>optional double limitUp_ = 26;</code>
       * @return The limitUp.
       */
      @Override
      public double getLimitUp() {
        return instance.getLimitUp();
      }
      /**
       * <code>optional double limitUp_ = 26;</code>
       * @param value The limitUp to set.
       * @return This builder for chaining.
       */
      public Builder setLimitUp(double value) {
        copyOnWrite();
        instance.setLimitUp(value);
        return this;
      }
      /**
       * <code>optional double limitUp_ = 26;</code>
       * @return This builder for chaining.
       */
      public Builder clearLimitUp() {
        copyOnWrite();
        instance.clearLimitUp();
        return this;
      }

      /**
       * <code>optional double limitDown_ = 27;</code>
       * @return Whether the limitDown field is set.
       */
      @Override
      public boolean hasLimitDown() {
        return instance.hasLimitDown();
      }
      /**
       * <code>optional double limitDown_ = 27;</code>
       * @return The limitDown.
       */
      @Override
      public double getLimitDown() {
        return instance.getLimitDown();
      }
      /**
       * <code>optional double limitDown_ = 27;</code>
       * @param value The limitDown to set.
       * @return This builder for chaining.
       */
      public Builder setLimitDown(double value) {
        copyOnWrite();
        instance.setLimitDown(value);
        return this;
      }
      /**
       * <code>optional double limitDown_ = 27;</code>
       * @return This builder for chaining.
       */
      public Builder clearLimitDown() {
        copyOnWrite();
        instance.clearLimitDown();
        return this;
      }

      /**
       * <code>optional double netProceeds_ = 28;</code>
       * @return Whether the netProceeds field is set.
       */
      @Override
      public boolean hasNetProceeds() {
        return instance.hasNetProceeds();
      }
      /**
       * <code>optional double netProceeds_ = 28;</code>
       * @return The netProceeds.
       */
      @Override
      public double getNetProceeds() {
        return instance.getNetProceeds();
      }
      /**
       * <code>optional double netProceeds_ = 28;</code>
       * @param value The netProceeds to set.
       * @return This builder for chaining.
       */
      public Builder setNetProceeds(double value) {
        copyOnWrite();
        instance.setNetProceeds(value);
        return this;
      }
      /**
       * <code>optional double netProceeds_ = 28;</code>
       * @return This builder for chaining.
       */
      public Builder clearNetProceeds() {
        copyOnWrite();
        instance.clearNetProceeds();
        return this;
      }

      /**
       * <code>optional double priceProceeds_ = 29;</code>
       * @return Whether the priceProceeds field is set.
       */
      @Override
      public boolean hasPriceProceeds() {
        return instance.hasPriceProceeds();
      }
      /**
       * <code>optional double priceProceeds_ = 29;</code>
       * @return The priceProceeds.
       */
      @Override
      public double getPriceProceeds() {
        return instance.getPriceProceeds();
      }
      /**
       * <code>optional double priceProceeds_ = 29;</code>
       * @param value The priceProceeds to set.
       * @return This builder for chaining.
       */
      public Builder setPriceProceeds(double value) {
        copyOnWrite();
        instance.setPriceProceeds(value);
        return this;
      }
      /**
       * <code>optional double priceProceeds_ = 29;</code>
       * @return This builder for chaining.
       */
      public Builder clearPriceProceeds() {
        copyOnWrite();
        instance.clearPriceProceeds();
        return this;
      }

      /**
       * <code>optional double marketValue_ = 30;</code>
       * @return Whether the marketValue field is set.
       */
      @Override
      public boolean hasMarketValue() {
        return instance.hasMarketValue();
      }
      /**
       * <code>optional double marketValue_ = 30;</code>
       * @return The marketValue.
       */
      @Override
      public double getMarketValue() {
        return instance.getMarketValue();
      }
      /**
       * <code>optional double marketValue_ = 30;</code>
       * @param value The marketValue to set.
       * @return This builder for chaining.
       */
      public Builder setMarketValue(double value) {
        copyOnWrite();
        instance.setMarketValue(value);
        return this;
      }
      /**
       * <code>optional double marketValue_ = 30;</code>
       * @return This builder for chaining.
       */
      public Builder clearMarketValue() {
        copyOnWrite();
        instance.clearMarketValue();
        return this;
      }

      /**
       * <code>optional double marketValueUsd_ = 31;</code>
       * @return Whether the marketValueUsd field is set.
       */
      @Override
      public boolean hasMarketValueUsd() {
        return instance.hasMarketValueUsd();
      }
      /**
       * <code>optional double marketValueUsd_ = 31;</code>
       * @return The marketValueUsd.
       */
      @Override
      public double getMarketValueUsd() {
        return instance.getMarketValueUsd();
      }
      /**
       * <code>optional double marketValueUsd_ = 31;</code>
       * @param value The marketValueUsd to set.
       * @return This builder for chaining.
       */
      public Builder setMarketValueUsd(double value) {
        copyOnWrite();
        instance.setMarketValueUsd(value);
        return this;
      }
      /**
       * <code>optional double marketValueUsd_ = 31;</code>
       * @return This builder for chaining.
       */
      public Builder clearMarketValueUsd() {
        copyOnWrite();
        instance.clearMarketValueUsd();
        return this;
      }

      /**
       * <code>optional double marValBookVal_ = 32;</code>
       * @return Whether the marValBookVal field is set.
       */
      @Override
      public boolean hasMarValBookVal() {
        return instance.hasMarValBookVal();
      }
      /**
       * <code>optional double marValBookVal_ = 32;</code>
       * @return The marValBookVal.
       */
      @Override
      public double getMarValBookVal() {
        return instance.getMarValBookVal();
      }
      /**
       * <code>optional double marValBookVal_ = 32;</code>
       * @param value The marValBookVal to set.
       * @return This builder for chaining.
       */
      public Builder setMarValBookVal(double value) {
        copyOnWrite();
        instance.setMarValBookVal(value);
        return this;
      }
      /**
       * <code>optional double marValBookVal_ = 32;</code>
       * @return This builder for chaining.
       */
      public Builder clearMarValBookVal() {
        copyOnWrite();
        instance.clearMarValBookVal();
        return this;
      }

      /**
       * <code>optional double equity_ = 33;</code>
       * @return Whether the equity field is set.
       */
      @Override
      public boolean hasEquity() {
        return instance.hasEquity();
      }
      /**
       * <code>optional double equity_ = 33;</code>
       * @return The equity.
       */
      @Override
      public double getEquity() {
        return instance.getEquity();
      }
      /**
       * <code>optional double equity_ = 33;</code>
       * @param value The equity to set.
       * @return This builder for chaining.
       */
      public Builder setEquity(double value) {
        copyOnWrite();
        instance.setEquity(value);
        return this;
      }
      /**
       * <code>optional double equity_ = 33;</code>
       * @return This builder for chaining.
       */
      public Builder clearEquity() {
        copyOnWrite();
        instance.clearEquity();
        return this;
      }

      /**
       * <code>optional double capital_ = 34;</code>
       * @return Whether the capital field is set.
       */
      @Override
      public boolean hasCapital() {
        return instance.hasCapital();
      }
      /**
       * <code>optional double capital_ = 34;</code>
       * @return The capital.
       */
      @Override
      public double getCapital() {
        return instance.getCapital();
      }
      /**
       * <code>optional double capital_ = 34;</code>
       * @param value The capital to set.
       * @return This builder for chaining.
       */
      public Builder setCapital(double value) {
        copyOnWrite();
        instance.setCapital(value);
        return this;
      }
      /**
       * <code>optional double capital_ = 34;</code>
       * @return This builder for chaining.
       */
      public Builder clearCapital() {
        copyOnWrite();
        instance.clearCapital();
        return this;
      }

      /**
       * <code>optional double circulationShare_ = 35;</code>
       * @return Whether the circulationShare field is set.
       */
      @Override
      public boolean hasCirculationShare() {
        return instance.hasCirculationShare();
      }
      /**
       * <code>optional double circulationShare_ = 35;</code>
       * @return The circulationShare.
       */
      @Override
      public double getCirculationShare() {
        return instance.getCirculationShare();
      }
      /**
       * <code>optional double circulationShare_ = 35;</code>
       * @param value The circulationShare to set.
       * @return This builder for chaining.
       */
      public Builder setCirculationShare(double value) {
        copyOnWrite();
        instance.setCirculationShare(value);
        return this;
      }
      /**
       * <code>optional double circulationShare_ = 35;</code>
       * @return This builder for chaining.
       */
      public Builder clearCirculationShare() {
        copyOnWrite();
        instance.clearCirculationShare();
        return this;
      }

      /**
       * <code>optional double circulationSharePer_ = 36;</code>
       * @return Whether the circulationSharePer field is set.
       */
      @Override
      public boolean hasCirculationSharePer() {
        return instance.hasCirculationSharePer();
      }
      /**
       * <code>optional double circulationSharePer_ = 36;</code>
       * @return The circulationSharePer.
       */
      @Override
      public double getCirculationSharePer() {
        return instance.getCirculationSharePer();
      }
      /**
       * <code>optional double circulationSharePer_ = 36;</code>
       * @param value The circulationSharePer to set.
       * @return This builder for chaining.
       */
      public Builder setCirculationSharePer(double value) {
        copyOnWrite();
        instance.setCirculationSharePer(value);
        return this;
      }
      /**
       * <code>optional double circulationSharePer_ = 36;</code>
       * @return This builder for chaining.
       */
      public Builder clearCirculationSharePer() {
        copyOnWrite();
        instance.clearCirculationSharePer();
        return this;
      }

      /**
       * <code>optional string symbolGroup_ = 37;</code>
       * @return Whether the symbolGroup field is set.
       */
      @Override
      public boolean hasSymbolGroup() {
        return instance.hasSymbolGroup();
      }
      /**
       * <code>optional string symbolGroup_ = 37;</code>
       * @return The symbolGroup.
       */
      @Override
      public String getSymbolGroup() {
        return instance.getSymbolGroup();
      }
      /**
       * <code>optional string symbolGroup_ = 37;</code>
       * @return The bytes for symbolGroup.
       */
      @Override
      public ByteString
          getSymbolGroupBytes() {
        return instance.getSymbolGroupBytes();
      }
      /**
       * <code>optional string symbolGroup_ = 37;</code>
       * @param value The symbolGroup to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolGroup(
          String value) {
        copyOnWrite();
        instance.setSymbolGroup(value);
        return this;
      }
      /**
       * <code>optional string symbolGroup_ = 37;</code>
       * @return This builder for chaining.
       */
      public Builder clearSymbolGroup() {
        copyOnWrite();
        instance.clearSymbolGroup();
        return this;
      }
      /**
       * <code>optional string symbolGroup_ = 37;</code>
       * @param value The bytes for symbolGroup to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolGroupBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSymbolGroupBytes(value);
        return this;
      }

      /**
       * <code>optional double dailyVolume_ = 38;</code>
       * @return Whether the dailyVolume field is set.
       */
      @Override
      public boolean hasDailyVolume() {
        return instance.hasDailyVolume();
      }
      /**
       * <code>optional double dailyVolume_ = 38;</code>
       * @return The dailyVolume.
       */
      @Override
      public double getDailyVolume() {
        return instance.getDailyVolume();
      }
      /**
       * <code>optional double dailyVolume_ = 38;</code>
       * @param value The dailyVolume to set.
       * @return This builder for chaining.
       */
      public Builder setDailyVolume(double value) {
        copyOnWrite();
        instance.setDailyVolume(value);
        return this;
      }
      /**
       * <code>optional double dailyVolume_ = 38;</code>
       * @return This builder for chaining.
       */
      public Builder clearDailyVolume() {
        copyOnWrite();
        instance.clearDailyVolume();
        return this;
      }

      /**
       * <code>optional bool sessionIsOpen_ = 39;</code>
       * @return Whether the sessionIsOpen field is set.
       */
      @Override
      public boolean hasSessionIsOpen() {
        return instance.hasSessionIsOpen();
      }
      /**
       * <code>optional bool sessionIsOpen_ = 39;</code>
       * @return The sessionIsOpen.
       */
      @Override
      public boolean getSessionIsOpen() {
        return instance.getSessionIsOpen();
      }
      /**
       * <code>optional bool sessionIsOpen_ = 39;</code>
       * @param value The sessionIsOpen to set.
       * @return This builder for chaining.
       */
      public Builder setSessionIsOpen(boolean value) {
        copyOnWrite();
        instance.setSessionIsOpen(value);
        return this;
      }
      /**
       * <code>optional bool sessionIsOpen_ = 39;</code>
       * @return This builder for chaining.
       */
      public Builder clearSessionIsOpen() {
        copyOnWrite();
        instance.clearSessionIsOpen();
        return this;
      }

      /**
       * <code>optional bool openForTrade_ = 40;</code>
       * @return Whether the openForTrade field is set.
       */
      @Override
      public boolean hasOpenForTrade() {
        return instance.hasOpenForTrade();
      }
      /**
       * <code>optional bool openForTrade_ = 40;</code>
       * @return The openForTrade.
       */
      @Override
      public boolean getOpenForTrade() {
        return instance.getOpenForTrade();
      }
      /**
       * <code>optional bool openForTrade_ = 40;</code>
       * @param value The openForTrade to set.
       * @return This builder for chaining.
       */
      public Builder setOpenForTrade(boolean value) {
        copyOnWrite();
        instance.setOpenForTrade(value);
        return this;
      }
      /**
       * <code>optional bool openForTrade_ = 40;</code>
       * @return This builder for chaining.
       */
      public Builder clearOpenForTrade() {
        copyOnWrite();
        instance.clearOpenForTrade();
        return this;
      }

      /**
       * <code>optional double priceStep_ = 41;</code>
       * @return Whether the priceStep field is set.
       */
      @Override
      public boolean hasPriceStep() {
        return instance.hasPriceStep();
      }
      /**
       * <code>optional double priceStep_ = 41;</code>
       * @return The priceStep.
       */
      @Override
      public double getPriceStep() {
        return instance.getPriceStep();
      }
      /**
       * <code>optional double priceStep_ = 41;</code>
       * @param value The priceStep to set.
       * @return This builder for chaining.
       */
      public Builder setPriceStep(double value) {
        copyOnWrite();
        instance.setPriceStep(value);
        return this;
      }
      /**
       * <code>optional double priceStep_ = 41;</code>
       * @return This builder for chaining.
       */
      public Builder clearPriceStep() {
        copyOnWrite();
        instance.clearPriceStep();
        return this;
      }

      /**
       * <code>optional double basePrice_ = 42;</code>
       * @return Whether the basePrice field is set.
       */
      @Override
      public boolean hasBasePrice() {
        return instance.hasBasePrice();
      }
      /**
       * <code>optional double basePrice_ = 42;</code>
       * @return The basePrice.
       */
      @Override
      public double getBasePrice() {
        return instance.getBasePrice();
      }
      /**
       * <code>optional double basePrice_ = 42;</code>
       * @param value The basePrice to set.
       * @return This builder for chaining.
       */
      public Builder setBasePrice(double value) {
        copyOnWrite();
        instance.setBasePrice(value);
        return this;
      }
      /**
       * <code>optional double basePrice_ = 42;</code>
       * @return This builder for chaining.
       */
      public Builder clearBasePrice() {
        copyOnWrite();
        instance.clearBasePrice();
        return this;
      }

      /**
       * <code>optional string symbolType_ = 43;</code>
       * @return Whether the symbolType field is set.
       */
      @Override
      public boolean hasSymbolType() {
        return instance.hasSymbolType();
      }
      /**
       * <code>optional string symbolType_ = 43;</code>
       * @return The symbolType.
       */
      @Override
      public String getSymbolType() {
        return instance.getSymbolType();
      }
      /**
       * <code>optional string symbolType_ = 43;</code>
       * @return The bytes for symbolType.
       */
      @Override
      public ByteString
          getSymbolTypeBytes() {
        return instance.getSymbolTypeBytes();
      }
      /**
       * <code>optional string symbolType_ = 43;</code>
       * @param value The symbolType to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolType(
          String value) {
        copyOnWrite();
        instance.setSymbolType(value);
        return this;
      }
      /**
       * <code>optional string symbolType_ = 43;</code>
       * @return This builder for chaining.
       */
      public Builder clearSymbolType() {
        copyOnWrite();
        instance.clearSymbolType();
        return this;
      }
      /**
       * <code>optional string symbolType_ = 43;</code>
       * @param value The bytes for symbolType to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolTypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSymbolTypeBytes(value);
        return this;
      }

      /**
       * <code>optional int32 tradeFraction_ = 44;</code>
       * @return Whether the tradeFraction field is set.
       */
      @Override
      public boolean hasTradeFraction() {
        return instance.hasTradeFraction();
      }
      /**
       * <code>optional int32 tradeFraction_ = 44;</code>
       * @return The tradeFraction.
       */
      @Override
      public int getTradeFraction() {
        return instance.getTradeFraction();
      }
      /**
       * <code>optional int32 tradeFraction_ = 44;</code>
       * @param value The tradeFraction to set.
       * @return This builder for chaining.
       */
      public Builder setTradeFraction(int value) {
        copyOnWrite();
        instance.setTradeFraction(value);
        return this;
      }
      /**
       * <code>optional int32 tradeFraction_ = 44;</code>
       * @return This builder for chaining.
       */
      public Builder clearTradeFraction() {
        copyOnWrite();
        instance.clearTradeFraction();
        return this;
      }

      /**
       * <code>optional string stockSymbolCode_ = 45;</code>
       * @return Whether the stockSymbolCode field is set.
       */
      @Override
      public boolean hasStockSymbolCode() {
        return instance.hasStockSymbolCode();
      }
      /**
       * <code>optional string stockSymbolCode_ = 45;</code>
       * @return The stockSymbolCode.
       */
      @Override
      public String getStockSymbolCode() {
        return instance.getStockSymbolCode();
      }
      /**
       * <code>optional string stockSymbolCode_ = 45;</code>
       * @return The bytes for stockSymbolCode.
       */
      @Override
      public ByteString
          getStockSymbolCodeBytes() {
        return instance.getStockSymbolCodeBytes();
      }
      /**
       * <code>optional string stockSymbolCode_ = 45;</code>
       * @param value The stockSymbolCode to set.
       * @return This builder for chaining.
       */
      public Builder setStockSymbolCode(
          String value) {
        copyOnWrite();
        instance.setStockSymbolCode(value);
        return this;
      }
      /**
       * <code>optional string stockSymbolCode_ = 45;</code>
       * @return This builder for chaining.
       */
      public Builder clearStockSymbolCode() {
        copyOnWrite();
        instance.clearStockSymbolCode();
        return this;
      }
      /**
       * <code>optional string stockSymbolCode_ = 45;</code>
       * @param value The bytes for stockSymbolCode to set.
       * @return This builder for chaining.
       */
      public Builder setStockSymbolCodeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setStockSymbolCodeBytes(value);
        return this;
      }

      /**
       * <code>optional string tradeDate_ = 46;</code>
       * @return Whether the tradeDate field is set.
       */
      @Override
      public boolean hasTradeDate() {
        return instance.hasTradeDate();
      }
      /**
       * <code>optional string tradeDate_ = 46;</code>
       * @return The tradeDate.
       */
      @Override
      public String getTradeDate() {
        return instance.getTradeDate();
      }
      /**
       * <code>optional string tradeDate_ = 46;</code>
       * @return The bytes for tradeDate.
       */
      @Override
      public ByteString
          getTradeDateBytes() {
        return instance.getTradeDateBytes();
      }
      /**
       * <code>optional string tradeDate_ = 46;</code>
       * @param value The tradeDate to set.
       * @return This builder for chaining.
       */
      public Builder setTradeDate(
          String value) {
        copyOnWrite();
        instance.setTradeDate(value);
        return this;
      }
      /**
       * <code>optional string tradeDate_ = 46;</code>
       * @return This builder for chaining.
       */
      public Builder clearTradeDate() {
        copyOnWrite();
        instance.clearTradeDate();
        return this;
      }
      /**
       * <code>optional string tradeDate_ = 46;</code>
       * @param value The bytes for tradeDate to set.
       * @return This builder for chaining.
       */
      public Builder setTradeDateBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTradeDateBytes(value);
        return this;
      }

      /**
       * <code>optional double open_ = 47;</code>
       * @return Whether the open field is set.
       */
      @Override
      public boolean hasOpen() {
        return instance.hasOpen();
      }
      /**
       * <code>optional double open_ = 47;</code>
       * @return The open.
       */
      @Override
      public double getOpen() {
        return instance.getOpen();
      }
      /**
       * <code>optional double open_ = 47;</code>
       * @param value The open to set.
       * @return This builder for chaining.
       */
      public Builder setOpen(double value) {
        copyOnWrite();
        instance.setOpen(value);
        return this;
      }
      /**
       * <code>optional double open_ = 47;</code>
       * @return This builder for chaining.
       */
      public Builder clearOpen() {
        copyOnWrite();
        instance.clearOpen();
        return this;
      }

      /**
       * <code>optional double dailyQuantity_ = 48;</code>
       * @return Whether the dailyQuantity field is set.
       */
      @Override
      public boolean hasDailyQuantity() {
        return instance.hasDailyQuantity();
      }
      /**
       * <code>optional double dailyQuantity_ = 48;</code>
       * @return The dailyQuantity.
       */
      @Override
      public double getDailyQuantity() {
        return instance.getDailyQuantity();
      }
      /**
       * <code>optional double dailyQuantity_ = 48;</code>
       * @param value The dailyQuantity to set.
       * @return This builder for chaining.
       */
      public Builder setDailyQuantity(double value) {
        copyOnWrite();
        instance.setDailyQuantity(value);
        return this;
      }
      /**
       * <code>optional double dailyQuantity_ = 48;</code>
       * @return This builder for chaining.
       */
      public Builder clearDailyQuantity() {
        copyOnWrite();
        instance.clearDailyQuantity();
        return this;
      }

      /**
       * <code>optional string actionType_ = 49;</code>
       * @return Whether the actionType field is set.
       */
      @Override
      public boolean hasActionType() {
        return instance.hasActionType();
      }
      /**
       * <code>optional string actionType_ = 49;</code>
       * @return The actionType.
       */
      @Override
      public String getActionType() {
        return instance.getActionType();
      }
      /**
       * <code>optional string actionType_ = 49;</code>
       * @return The bytes for actionType.
       */
      @Override
      public ByteString
          getActionTypeBytes() {
        return instance.getActionTypeBytes();
      }
      /**
       * <code>optional string actionType_ = 49;</code>
       * @param value The actionType to set.
       * @return This builder for chaining.
       */
      public Builder setActionType(
          String value) {
        copyOnWrite();
        instance.setActionType(value);
        return this;
      }
      /**
       * <code>optional string actionType_ = 49;</code>
       * @return This builder for chaining.
       */
      public Builder clearActionType() {
        copyOnWrite();
        instance.clearActionType();
        return this;
      }
      /**
       * <code>optional string actionType_ = 49;</code>
       * @param value The bytes for actionType to set.
       * @return This builder for chaining.
       */
      public Builder setActionTypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setActionTypeBytes(value);
        return this;
      }

      /**
       * <code>optional int32 brutSwap_ = 50 [deprecated = true];</code>
       * @return Whether the brutSwap field is set.
       */
      @Override
      @Deprecated
      public boolean hasBrutSwap() {
        return instance.hasBrutSwap();
      }
      /**
       * <code>optional int32 brutSwap_ = 50 [deprecated = true];</code>
       * @return The brutSwap.
       */
      @Override
      @Deprecated
      public int getBrutSwap() {
        return instance.getBrutSwap();
      }
      /**
       * <code>optional int32 brutSwap_ = 50 [deprecated = true];</code>
       * @param value The brutSwap to set.
       * @return This builder for chaining.
       */
      @Deprecated
      public Builder setBrutSwap(int value) {
        copyOnWrite();
        instance.setBrutSwap(value);
        return this;
      }
      /**
       * <code>optional int32 brutSwap_ = 50 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated
      public Builder clearBrutSwap() {
        copyOnWrite();
        instance.clearBrutSwap();
        return this;
      }

      /**
       * <code>optional double totalTradeCount_ = 51;</code>
       * @return Whether the totalTradeCount field is set.
       */
      @Override
      public boolean hasTotalTradeCount() {
        return instance.hasTotalTradeCount();
      }
      /**
       * <code>optional double totalTradeCount_ = 51;</code>
       * @return The totalTradeCount.
       */
      @Override
      public double getTotalTradeCount() {
        return instance.getTotalTradeCount();
      }
      /**
       * <code>optional double totalTradeCount_ = 51;</code>
       * @param value The totalTradeCount to set.
       * @return This builder for chaining.
       */
      public Builder setTotalTradeCount(double value) {
        copyOnWrite();
        instance.setTotalTradeCount(value);
        return this;
      }
      /**
       * <code>optional double totalTradeCount_ = 51;</code>
       * @return This builder for chaining.
       */
      public Builder clearTotalTradeCount() {
        copyOnWrite();
        instance.clearTotalTradeCount();
        return this;
      }

      /**
       * <code>optional double lastQuantity_ = 52;</code>
       * @return Whether the lastQuantity field is set.
       */
      @Override
      public boolean hasLastQuantity() {
        return instance.hasLastQuantity();
      }
      /**
       * <code>optional double lastQuantity_ = 52;</code>
       * @return The lastQuantity.
       */
      @Override
      public double getLastQuantity() {
        return instance.getLastQuantity();
      }
      /**
       * <code>optional double lastQuantity_ = 52;</code>
       * @param value The lastQuantity to set.
       * @return This builder for chaining.
       */
      public Builder setLastQuantity(double value) {
        copyOnWrite();
        instance.setLastQuantity(value);
        return this;
      }
      /**
       * <code>optional double lastQuantity_ = 52;</code>
       * @return This builder for chaining.
       */
      public Builder clearLastQuantity() {
        copyOnWrite();
        instance.clearLastQuantity();
        return this;
      }

      /**
       * <code>optional double weekLow_ = 53;</code>
       * @return Whether the weekLow field is set.
       */
      @Override
      public boolean hasWeekLow() {
        return instance.hasWeekLow();
      }
      /**
       * <code>optional double weekLow_ = 53;</code>
       * @return The weekLow.
       */
      @Override
      public double getWeekLow() {
        return instance.getWeekLow();
      }
      /**
       * <code>optional double weekLow_ = 53;</code>
       * @param value The weekLow to set.
       * @return This builder for chaining.
       */
      public Builder setWeekLow(double value) {
        copyOnWrite();
        instance.setWeekLow(value);
        return this;
      }
      /**
       * <code>optional double weekLow_ = 53;</code>
       * @return This builder for chaining.
       */
      public Builder clearWeekLow() {
        copyOnWrite();
        instance.clearWeekLow();
        return this;
      }

      /**
       * <code>optional double weekHigh_ = 54;</code>
       * @return Whether the weekHigh field is set.
       */
      @Override
      public boolean hasWeekHigh() {
        return instance.hasWeekHigh();
      }
      /**
       * <code>optional double weekHigh_ = 54;</code>
       * @return The weekHigh.
       */
      @Override
      public double getWeekHigh() {
        return instance.getWeekHigh();
      }
      /**
       * <code>optional double weekHigh_ = 54;</code>
       * @param value The weekHigh to set.
       * @return This builder for chaining.
       */
      public Builder setWeekHigh(double value) {
        copyOnWrite();
        instance.setWeekHigh(value);
        return this;
      }
      /**
       * <code>optional double weekHigh_ = 54;</code>
       * @return This builder for chaining.
       */
      public Builder clearWeekHigh() {
        copyOnWrite();
        instance.clearWeekHigh();
        return this;
      }

      /**
       * <code>optional double weekClose_ = 55;</code>
       * @return Whether the weekClose field is set.
       */
      @Override
      public boolean hasWeekClose() {
        return instance.hasWeekClose();
      }
      /**
       * <code>optional double weekClose_ = 55;</code>
       * @return The weekClose.
       */
      @Override
      public double getWeekClose() {
        return instance.getWeekClose();
      }
      /**
       * <code>optional double weekClose_ = 55;</code>
       * @param value The weekClose to set.
       * @return This builder for chaining.
       */
      public Builder setWeekClose(double value) {
        copyOnWrite();
        instance.setWeekClose(value);
        return this;
      }
      /**
       * <code>optional double weekClose_ = 55;</code>
       * @return This builder for chaining.
       */
      public Builder clearWeekClose() {
        copyOnWrite();
        instance.clearWeekClose();
        return this;
      }

      /**
       * <code>optional double monthClose_ = 56;</code>
       * @return Whether the monthClose field is set.
       */
      @Override
      public boolean hasMonthClose() {
        return instance.hasMonthClose();
      }
      /**
       * <code>optional double monthClose_ = 56;</code>
       * @return The monthClose.
       */
      @Override
      public double getMonthClose() {
        return instance.getMonthClose();
      }
      /**
       * <code>optional double monthClose_ = 56;</code>
       * @param value The monthClose to set.
       * @return This builder for chaining.
       */
      public Builder setMonthClose(double value) {
        copyOnWrite();
        instance.setMonthClose(value);
        return this;
      }
      /**
       * <code>optional double monthClose_ = 56;</code>
       * @return This builder for chaining.
       */
      public Builder clearMonthClose() {
        copyOnWrite();
        instance.clearMonthClose();
        return this;
      }

      /**
       * <code>optional double yearClose_ = 57;</code>
       * @return Whether the yearClose field is set.
       */
      @Override
      public boolean hasYearClose() {
        return instance.hasYearClose();
      }
      /**
       * <code>optional double yearClose_ = 57;</code>
       * @return The yearClose.
       */
      @Override
      public double getYearClose() {
        return instance.getYearClose();
      }
      /**
       * <code>optional double yearClose_ = 57;</code>
       * @param value The yearClose to set.
       * @return This builder for chaining.
       */
      public Builder setYearClose(double value) {
        copyOnWrite();
        instance.setYearClose(value);
        return this;
      }
      /**
       * <code>optional double yearClose_ = 57;</code>
       * @return This builder for chaining.
       */
      public Builder clearYearClose() {
        copyOnWrite();
        instance.clearYearClose();
        return this;
      }

      /**
       * <code>optional string period_ = 58;</code>
       * @return Whether the period field is set.
       */
      @Override
      public boolean hasPeriod() {
        return instance.hasPeriod();
      }
      /**
       * <code>optional string period_ = 58;</code>
       * @return The period.
       */
      @Override
      public String getPeriod() {
        return instance.getPeriod();
      }
      /**
       * <code>optional string period_ = 58;</code>
       * @return The bytes for period.
       */
      @Override
      public ByteString
          getPeriodBytes() {
        return instance.getPeriodBytes();
      }
      /**
       * <code>optional string period_ = 58;</code>
       * @param value The period to set.
       * @return This builder for chaining.
       */
      public Builder setPeriod(
          String value) {
        copyOnWrite();
        instance.setPeriod(value);
        return this;
      }
      /**
       * <code>optional string period_ = 58;</code>
       * @return This builder for chaining.
       */
      public Builder clearPeriod() {
        copyOnWrite();
        instance.clearPeriod();
        return this;
      }
      /**
       * <code>optional string period_ = 58;</code>
       * @param value The bytes for period to set.
       * @return This builder for chaining.
       */
      public Builder setPeriodBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPeriodBytes(value);
        return this;
      }

      /**
       * <code>optional double shiftedNetProceed_ = 59;</code>
       * @return Whether the shiftedNetProceed field is set.
       */
      @Override
      public boolean hasShiftedNetProceed() {
        return instance.hasShiftedNetProceed();
      }
      /**
       * <code>optional double shiftedNetProceed_ = 59;</code>
       * @return The shiftedNetProceed.
       */
      @Override
      public double getShiftedNetProceed() {
        return instance.getShiftedNetProceed();
      }
      /**
       * <code>optional double shiftedNetProceed_ = 59;</code>
       * @param value The shiftedNetProceed to set.
       * @return This builder for chaining.
       */
      public Builder setShiftedNetProceed(double value) {
        copyOnWrite();
        instance.setShiftedNetProceed(value);
        return this;
      }
      /**
       * <code>optional double shiftedNetProceed_ = 59;</code>
       * @return This builder for chaining.
       */
      public Builder clearShiftedNetProceed() {
        copyOnWrite();
        instance.clearShiftedNetProceed();
        return this;
      }

      /**
       * <code>optional int64 askSize_ = 60;</code>
       * @return Whether the askSize field is set.
       */
      @Override
      public boolean hasAskSize() {
        return instance.hasAskSize();
      }
      /**
       * <code>optional int64 askSize_ = 60;</code>
       * @return The askSize.
       */
      @Override
      public long getAskSize() {
        return instance.getAskSize();
      }
      /**
       * <code>optional int64 askSize_ = 60;</code>
       * @param value The askSize to set.
       * @return This builder for chaining.
       */
      public Builder setAskSize(long value) {
        copyOnWrite();
        instance.setAskSize(value);
        return this;
      }
      /**
       * <code>optional int64 askSize_ = 60;</code>
       * @return This builder for chaining.
       */
      public Builder clearAskSize() {
        copyOnWrite();
        instance.clearAskSize();
        return this;
      }

      /**
       * <code>optional int64 bidSize_ = 61;</code>
       * @return Whether the bidSize field is set.
       */
      @Override
      public boolean hasBidSize() {
        return instance.hasBidSize();
      }
      /**
       * <code>optional int64 bidSize_ = 61;</code>
       * @return The bidSize.
       */
      @Override
      public long getBidSize() {
        return instance.getBidSize();
      }
      /**
       * <code>optional int64 bidSize_ = 61;</code>
       * @param value The bidSize to set.
       * @return This builder for chaining.
       */
      public Builder setBidSize(long value) {
        copyOnWrite();
        instance.setBidSize(value);
        return this;
      }
      /**
       * <code>optional int64 bidSize_ = 61;</code>
       * @return This builder for chaining.
       */
      public Builder clearBidSize() {
        copyOnWrite();
        instance.clearBidSize();
        return this;
      }

      /**
       * <code>optional double eqPrice_ = 62;</code>
       * @return Whether the eqPrice field is set.
       */
      @Override
      public boolean hasEqPrice() {
        return instance.hasEqPrice();
      }
      /**
       * <code>optional double eqPrice_ = 62;</code>
       * @return The eqPrice.
       */
      @Override
      public double getEqPrice() {
        return instance.getEqPrice();
      }
      /**
       * <code>optional double eqPrice_ = 62;</code>
       * @param value The eqPrice to set.
       * @return This builder for chaining.
       */
      public Builder setEqPrice(double value) {
        copyOnWrite();
        instance.setEqPrice(value);
        return this;
      }
      /**
       * <code>optional double eqPrice_ = 62;</code>
       * @return This builder for chaining.
       */
      public Builder clearEqPrice() {
        copyOnWrite();
        instance.clearEqPrice();
        return this;
      }

      /**
       * <code>optional double eqQuantity_ = 63;</code>
       * @return Whether the eqQuantity field is set.
       */
      @Override
      public boolean hasEqQuantity() {
        return instance.hasEqQuantity();
      }
      /**
       * <code>optional double eqQuantity_ = 63;</code>
       * @return The eqQuantity.
       */
      @Override
      public double getEqQuantity() {
        return instance.getEqQuantity();
      }
      /**
       * <code>optional double eqQuantity_ = 63;</code>
       * @param value The eqQuantity to set.
       * @return This builder for chaining.
       */
      public Builder setEqQuantity(double value) {
        copyOnWrite();
        instance.setEqQuantity(value);
        return this;
      }
      /**
       * <code>optional double eqQuantity_ = 63;</code>
       * @return This builder for chaining.
       */
      public Builder clearEqQuantity() {
        copyOnWrite();
        instance.clearEqQuantity();
        return this;
      }

      /**
       * <code>optional double eqRemainingBidQuantity_ = 64;</code>
       * @return Whether the eqRemainingBidQuantity field is set.
       */
      @Override
      public boolean hasEqRemainingBidQuantity() {
        return instance.hasEqRemainingBidQuantity();
      }
      /**
       * <code>optional double eqRemainingBidQuantity_ = 64;</code>
       * @return The eqRemainingBidQuantity.
       */
      @Override
      public double getEqRemainingBidQuantity() {
        return instance.getEqRemainingBidQuantity();
      }
      /**
       * <code>optional double eqRemainingBidQuantity_ = 64;</code>
       * @param value The eqRemainingBidQuantity to set.
       * @return This builder for chaining.
       */
      public Builder setEqRemainingBidQuantity(double value) {
        copyOnWrite();
        instance.setEqRemainingBidQuantity(value);
        return this;
      }
      /**
       * <code>optional double eqRemainingBidQuantity_ = 64;</code>
       * @return This builder for chaining.
       */
      public Builder clearEqRemainingBidQuantity() {
        copyOnWrite();
        instance.clearEqRemainingBidQuantity();
        return this;
      }

      /**
       * <code>optional double eqRemainingAskQuantity_ = 65;</code>
       * @return Whether the eqRemainingAskQuantity field is set.
       */
      @Override
      public boolean hasEqRemainingAskQuantity() {
        return instance.hasEqRemainingAskQuantity();
      }
      /**
       * <code>optional double eqRemainingAskQuantity_ = 65;</code>
       * @return The eqRemainingAskQuantity.
       */
      @Override
      public double getEqRemainingAskQuantity() {
        return instance.getEqRemainingAskQuantity();
      }
      /**
       * <code>optional double eqRemainingAskQuantity_ = 65;</code>
       * @param value The eqRemainingAskQuantity to set.
       * @return This builder for chaining.
       */
      public Builder setEqRemainingAskQuantity(double value) {
        copyOnWrite();
        instance.setEqRemainingAskQuantity(value);
        return this;
      }
      /**
       * <code>optional double eqRemainingAskQuantity_ = 65;</code>
       * @return This builder for chaining.
       */
      public Builder clearEqRemainingAskQuantity() {
        copyOnWrite();
        instance.clearEqRemainingAskQuantity();
        return this;
      }

      /**
       * <code>optional double prevYearClose_ = 66;</code>
       * @return Whether the prevYearClose field is set.
       */
      @Override
      public boolean hasPrevYearClose() {
        return instance.hasPrevYearClose();
      }
      /**
       * <code>optional double prevYearClose_ = 66;</code>
       * @return The prevYearClose.
       */
      @Override
      public double getPrevYearClose() {
        return instance.getPrevYearClose();
      }
      /**
       * <code>optional double prevYearClose_ = 66;</code>
       * @param value The prevYearClose to set.
       * @return This builder for chaining.
       */
      public Builder setPrevYearClose(double value) {
        copyOnWrite();
        instance.setPrevYearClose(value);
        return this;
      }
      /**
       * <code>optional double prevYearClose_ = 66;</code>
       * @return This builder for chaining.
       */
      public Builder clearPrevYearClose() {
        copyOnWrite();
        instance.clearPrevYearClose();
        return this;
      }

      /**
       * <code>optional int32 direction_ = 67;</code>
       * @return Whether the direction field is set.
       */
      @Override
      public boolean hasDirection() {
        return instance.hasDirection();
      }
      /**
       * <code>optional int32 direction_ = 67;</code>
       * @return The direction.
       */
      @Override
      public int getDirection() {
        return instance.getDirection();
      }
      /**
       * <code>optional int32 direction_ = 67;</code>
       * @param value The direction to set.
       * @return This builder for chaining.
       */
      public Builder setDirection(int value) {
        copyOnWrite();
        instance.setDirection(value);
        return this;
      }
      /**
       * <code>optional int32 direction_ = 67;</code>
       * @return This builder for chaining.
       */
      public Builder clearDirection() {
        copyOnWrite();
        instance.clearDirection();
        return this;
      }

      /**
       * <code>optional double weekPriceMean_ = 68;</code>
       * @return Whether the weekPriceMean field is set.
       */
      @Override
      public boolean hasWeekPriceMean() {
        return instance.hasWeekPriceMean();
      }
      /**
       * <code>optional double weekPriceMean_ = 68;</code>
       * @return The weekPriceMean.
       */
      @Override
      public double getWeekPriceMean() {
        return instance.getWeekPriceMean();
      }
      /**
       * <code>optional double weekPriceMean_ = 68;</code>
       * @param value The weekPriceMean to set.
       * @return This builder for chaining.
       */
      public Builder setWeekPriceMean(double value) {
        copyOnWrite();
        instance.setWeekPriceMean(value);
        return this;
      }
      /**
       * <code>optional double weekPriceMean_ = 68;</code>
       * @return This builder for chaining.
       */
      public Builder clearWeekPriceMean() {
        copyOnWrite();
        instance.clearWeekPriceMean();
        return this;
      }

      /**
       * <code>optional double monthPriceMean_ = 69;</code>
       * @return Whether the monthPriceMean field is set.
       */
      @Override
      public boolean hasMonthPriceMean() {
        return instance.hasMonthPriceMean();
      }
      /**
       * <code>optional double monthPriceMean_ = 69;</code>
       * @return The monthPriceMean.
       */
      @Override
      public double getMonthPriceMean() {
        return instance.getMonthPriceMean();
      }
      /**
       * <code>optional double monthPriceMean_ = 69;</code>
       * @param value The monthPriceMean to set.
       * @return This builder for chaining.
       */
      public Builder setMonthPriceMean(double value) {
        copyOnWrite();
        instance.setMonthPriceMean(value);
        return this;
      }
      /**
       * <code>optional double monthPriceMean_ = 69;</code>
       * @return This builder for chaining.
       */
      public Builder clearMonthPriceMean() {
        copyOnWrite();
        instance.clearMonthPriceMean();
        return this;
      }

      /**
       * <code>optional double yearPriceMean_ = 70;</code>
       * @return Whether the yearPriceMean field is set.
       */
      @Override
      public boolean hasYearPriceMean() {
        return instance.hasYearPriceMean();
      }
      /**
       * <code>optional double yearPriceMean_ = 70;</code>
       * @return The yearPriceMean.
       */
      @Override
      public double getYearPriceMean() {
        return instance.getYearPriceMean();
      }
      /**
       * <code>optional double yearPriceMean_ = 70;</code>
       * @param value The yearPriceMean to set.
       * @return This builder for chaining.
       */
      public Builder setYearPriceMean(double value) {
        copyOnWrite();
        instance.setYearPriceMean(value);
        return this;
      }
      /**
       * <code>optional double yearPriceMean_ = 70;</code>
       * @return This builder for chaining.
       */
      public Builder clearYearPriceMean() {
        copyOnWrite();
        instance.clearYearPriceMean();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SymbolMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "bitField1_",
            "bitField2_",
            "symbolId_",
            "symbolCode_",
            "symbolDesc_",
            "updateDate_",
            "bid_",
            "ask_",
            "low_",
            "high_",
            "last_",
            "dayClose_",
            "fractionCount_",
            "dailyLow_",
            "dailyHigh_",
            "quantity_",
            "volume_",
            "difference_",
            "differencePercent_",
            "days7DifPer_",
            "days30DifPer_",
            "week52DifPer_",
            "monthHigh_",
            "monthLow_",
            "yearHigh_",
            "yearLow_",
            "priceMean_",
            "limitUp_",
            "limitDown_",
            "netProceeds_",
            "priceProceeds_",
            "marketValue_",
            "marketValueUsd_",
            "marValBookVal_",
            "equity_",
            "capital_",
            "circulationShare_",
            "circulationSharePer_",
            "symbolGroup_",
            "dailyVolume_",
            "sessionIsOpen_",
            "openForTrade_",
            "priceStep_",
            "basePrice_",
            "symbolType_",
            "tradeFraction_",
            "stockSymbolCode_",
            "tradeDate_",
            "open_",
            "dailyQuantity_",
            "actionType_",
            "brutSwap_",
            "totalTradeCount_",
            "lastQuantity_",
            "weekLow_",
            "weekHigh_",
            "weekClose_",
            "monthClose_",
            "yearClose_",
            "period_",
            "shiftedNetProceed_",
            "askSize_",
            "bidSize_",
            "eqPrice_",
            "eqQuantity_",
            "eqRemainingBidQuantity_",
            "eqRemainingAskQuantity_",
            "prevYearClose_",
            "direction_",
            "weekPriceMean_",
            "monthPriceMean_",
            "yearPriceMean_",
          };
          String info =
              "\u0001F\u0000\u0003\u0001FF\u0000\u0000\u0001\u0001\u150f\u0000\u0002\u1008\u0001" +
              "\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1000\u0004\u0006\u1000\u0005\u0007\u1000" +
              "\u0006\b\u1000\u0007\t\u1000\b\n\u1000\t\u000b\u1004\n\f\u1000\u000b\r\u1000\f\u000e" +
              "\u1000\r\u000f\u1000\u000e\u0010\u1000\u000f\u0011\u1000\u0010\u0012\u1000\u0011\u0013" +
              "\u1000\u0012\u0014\u1000\u0013\u0015\u1000\u0014\u0016\u1000\u0015\u0017\u1000\u0016\u0018" +
              "\u1000\u0017\u0019\u1000\u0018\u001a\u1000\u0019\u001b\u1000\u001a\u001c\u1000\u001b\u001d" +
              "\u1000\u001c\u001e\u1000\u001d\u001f\u1000\u001e \u1000\u001f!\u1000 \"\u1000!#\u1000\"$" +
              "\u1000#%\u1008$&\u1000%\'\u1007&(\u1007\')\u1000(*\u1000)+\u1008*,\u1004+-\u1008,.\u1008-" +
              "/\u1000.0\u1000/1\u100802\u100413\u100024\u100035\u100046\u100057\u100068\u100079\u10008:" +
              "\u10089;\u1000:<\u1002;=\u1002<>\u1000=?\u1000>@\u1000?A\u1000@B\u1000AC\u1004BD\u1000CE\u1000D" +
              "F\u1000E";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SymbolMessage> parser = PARSER;
          if (parser == null) {
            synchronized (SymbolMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return memoizedIsInitialized;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
      return null;
    }
  }
  throw new UnsupportedOperationException();
    }


    private static final SymbolMessage DEFAULT_INSTANCE;
    static {
      SymbolMessage defaultInstance = new SymbolMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
          SymbolMessage.class, defaultInstance);
    }

    public static SymbolMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SymbolMessage> PARSER;

    public static Parser<SymbolMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
