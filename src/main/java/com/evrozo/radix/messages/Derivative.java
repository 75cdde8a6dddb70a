package com.evrozo.radix.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Derivative {

    private  Derivative (){}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {

    }

    public static final class DerivativeMessage extends GeneratedMessageLite<DerivativeMessage, DerivativeMessage.Builder> implements DerivativeMessageOrBuilder {

            private DerivativeMessage() {
                    symbolCode_ = "";
                    symbolDesc_ = "";
                    updateDate_ = "";
                    maturity_ = "";
                    underlying_ = "";
                    marketMaker_ = "";
                    riskLevel_ = "";
                    tradeDate_ = "";
                    actionType_ = "";
            }
            private int bitField0_;
            private int bitField1_;
            private int bitField2_;
            public static final int SYMBOLID_FIELD_NUMBER = 1;
            private int symbolId_;

            @Override
            public boolean hasSymbolId() {
                    return ((bitField0_ & 0x00000001) != 0);
            }

            @Override
            public int getSymbolId() {
                    return symbolId_;
            }

            private void setSymbolId(int value) {
                    bitField0_ |= 0x00000001;
                    symbolId_ = value;
            }

            private void clearSymbolId() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    symbolId_ = 0;
            }

            public static final int SYMBOLCODE_FIELD_NUMBER = 2;
            private String symbolCode_;

            @Override
            public boolean hasSymbolCode() {
                    return ((bitField0_ & 0x00000002) != 0);
            }

            @Override
            public String getSymbolCode() {
                    return symbolCode_;
            }

            @Override
            public ByteString getSymbolCodeBytes() {
                    return ByteString.copyFromUtf8(symbolCode_);
            }

            private void setSymbolCode(
                    String value) {
                    value.getClass();
                    bitField0_ |= 0x00000002;
                    symbolCode_ = value;
            }
            private void setSymbolCodeBytes(
                    ByteString value) {
                    symbolCode_ = value.toStringUtf8();
                    bitField0_ |= 0x00000002;
            }
            private void clearSymbolCode() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    symbolCode_ = getDefaultInstance().getSymbolCode();
            }

            public static final int SYMBOLDESC_FIELD_NUMBER = 3;
            private String symbolDesc_;

            @Override
            public boolean hasSymbolDesc() {
                    return ((bitField0_ & 0x00000004) != 0);
            }

            @Override
            public String getSymbolDesc() {
                    return symbolDesc_;
            }

            @Override
            public ByteString getSymbolDescBytes() {
                    return ByteString.copyFromUtf8(symbolDesc_);
            }

            private void setSymbolDesc(
                    String value) {
                    value.getClass();
                    bitField0_ |= 0x00000004;
                    symbolDesc_ = value;
            }
            private void setSymbolDescBytes(
                    ByteString value) {
                    symbolDesc_ = value.toStringUtf8();
                    bitField0_ |= 0x00000004;
            }
            private void clearSymbolDesc() {
                    bitField0_ = (bitField0_ & ~0x00000004);
                    symbolDesc_ = getDefaultInstance().getSymbolDesc();
            }

            public static final int UPDATEDATE_FIELD_NUMBER = 4;
            private String updateDate_;

            @Override
            public boolean hasUpdateDate() {
                    return ((bitField0_ & 0x00000008) != 0);
            }

            @Override
            public String getUpdateDate() {
                    return updateDate_;
            }

            @Override
            public ByteString getUpdateDateBytes() {
                    return ByteString.copyFromUtf8(updateDate_);
            }

            private void setUpdateDate(
                    String value) {
                    value.getClass();
                    bitField0_ |= 0x00000008;
                    updateDate_ = value;
            }
            private void setUpdateDateBytes(
                    ByteString value) {
                    updateDate_ = value.toStringUtf8();
                    bitField0_ |= 0x00000008;
            }
            private void clearUpdateDate() {
                    bitField0_ = (bitField0_ & ~0x00000008);
                    updateDate_ = getDefaultInstance().getUpdateDate();
            }

            public static final int BID_FIELD_NUMBER = 5;
            private double bid_;

            @Override
            public boolean hasBid() {
                    return ((bitField0_ & 0x00000010) != 0);
            }

            @Override
            public double getBid() {
                    return bid_;
            }

            private void setBid(double value) {
                    bitField0_ |= 0x00000010;
                    bid_ = value;
            }

            private void clearBid() {
                    bitField0_ = (bitField0_ & ~0x00000010);
                    bid_ = 0D;
            }

            public static final int ASK_FIELD_NUMBER = 6;
            private double ask_;

            @Override
            public boolean hasAsk() {
                    return ((bitField0_ & 0x00000020) != 0);
            }

            @Override
            public double getAsk() {
                    return ask_;
            }

            private void setAsk(double value) {
                    bitField0_ |= 0x00000020;
                    ask_ = value;
            }

            private void clearAsk() {
                    bitField0_ = (bitField0_ & ~0x00000020);
                    ask_ = 0D;
            }

            public static final int LOW_FIELD_NUMBER = 7;
            private double low_;

            @Override
            public boolean hasLow() {
                    return ((bitField0_ & 0x00000040) != 0);
            }

            @Override
            public double getLow() {
                    return low_;
            }

            private void setLow(double value) {
                    bitField0_ |= 0x00000040;
                    low_ = value;
            }

            private void clearLow() {
                    bitField0_ = (bitField0_ & ~0x00000040);
                    low_ = 0D;
            }

            public static final int HIGH_FIELD_NUMBER = 8;
            private double high_;

            @Override
            public boolean hasHigh() {
                    return ((bitField0_ & 0x00000080) != 0);
            }

            @Override
            public double getHigh() {
                    return high_;
            }

            private void setHigh(double value) {
                    bitField0_ |= 0x00000080;
                    high_ = value;
            }

            private void clearHigh() {
                    bitField0_ = (bitField0_ & ~0x00000080);
                    high_ = 0D;
            }

            public static final int LAST_FIELD_NUMBER = 9;
            private double last_;

            @Override
            public boolean hasLast() {
                    return ((bitField0_ & 0x00000100) != 0);
            }

            @Override
            public double getLast() {
                    return last_;
            }

            private void setLast(double value) {
                    bitField0_ |= 0x00000100;
                    last_ = value;
            }

            private void clearLast() {
                    bitField0_ = (bitField0_ & ~0x00000100);
                    last_ = 0D;
            }

            public static final int DAYCLOSE_FIELD_NUMBER = 10;
            private double dayClose_;

            @Override
            public boolean hasDayClose() {
                    return ((bitField0_ & 0x00000200) != 0);
            }

            @Override
            public double getDayClose() {
                    return dayClose_;
            }

            private void setDayClose(double value) {
                    bitField0_ |= 0x00000200;
                    dayClose_ = value;
            }

            private void clearDayClose() {
                    bitField0_ = (bitField0_ & ~0x00000200);
                    dayClose_ = 0D;
            }

            public static final int FRACTIONCOUNT_FIELD_NUMBER = 11;
            private int fractionCount_;

            @Override
            public boolean hasFractionCount() {
                    return ((bitField0_ & 0x00000400) != 0);
            }

            @Override
            public int getFractionCount() {
                    return fractionCount_;
            }

            private void setFractionCount(int value) {
                    bitField0_ |= 0x00000400;
                    fractionCount_ = value;
            }

            private void clearFractionCount() {
                    bitField0_ = (bitField0_ & ~0x00000400);
                    fractionCount_ = 0;
            }

            public static final int STRIKEPRICE_FIELD_NUMBER = 12;
            private double strikePrice_;

            @Override
            public boolean hasStrikePrice() {
                    return ((bitField0_ & 0x00000800) != 0);
            }

            @Override
            public double getStrikePrice() {
                    return strikePrice_;
            }

            private void setStrikePrice(double value) {
                    bitField0_ |= 0x00000800;
                    strikePrice_ = value;
            }

            private void clearStrikePrice() {
                    bitField0_ = (bitField0_ & ~0x00000800);
                    strikePrice_ = 0D;
            }

            public static final int MATURITY_FIELD_NUMBER = 13;
            private String maturity_;

            @Override
            public boolean hasMaturity() {
                    return ((bitField0_ & 0x00001000) != 0);
            }

            @Override
            public String getMaturity() {
                    return maturity_;
            }

            @Override
            public ByteString getMaturityBytes() {
                    return ByteString.copyFromUtf8(maturity_);
            }

            private void setMaturity(
                    String value) {
                    value.getClass();
                    bitField0_ |= 0x00001000;
                    maturity_ = value;
            }
            private void setMaturityBytes(
                    ByteString value) {
                    maturity_ = value.toStringUtf8();
                    bitField0_ |= 0x00001000;
            }
            private void clearMaturity() {
                    bitField0_ = (bitField0_ & ~0x00001000);
                    maturity_ = getDefaultInstance().getMaturity();
            }

            public static final int UNDERLYING_FIELD_NUMBER = 14;
            private String underlying_;

            @Override
            public boolean hasUnderlying() {
                    return ((bitField0_ & 0x00002000) != 0);
            }

            @Override
            public String getUnderlying() {
                    return underlying_;
            }

            @Override
            public ByteString getUnderlyingBytes() {
                    return ByteString.copyFromUtf8(underlying_);
            }

            private void setUnderlying(
                    String value) {
                    value.getClass();
                    bitField0_ |= 0x00002000;
                    underlying_ = value;
            }
            private void setUnderlyingBytes(
                    ByteString value) {
                    underlying_ = value.toStringUtf8();
                    bitField0_ |= 0x00002000;
            }
            private void clearUnderlying() {
                    bitField0_ = (bitField0_ & ~0x00002000);
                    underlying_ = getDefaultInstance().getUnderlying();
            }

            public static final int OPTIONCLASS_FIELD_NUMBER = 15;
            private int optionClass_;

            @Override
            public boolean hasOptionClass() {
                    return ((bitField0_ & 0x00004000) != 0);
            }

            @Override
            public OptionClass getOptionClass() {
                    OptionClass result = OptionClass.forNumber(optionClass_);
                    return result == null ? OptionClass.P : result;
            }

            private void setOptionClass(OptionClass
                                                value) {
                    optionClass_ = value.getNumber();
                    bitField0_ |= 0x00004000;
            }

            private void clearOptionClass() {
                    bitField0_ = (bitField0_ & ~0x00004000);
                    optionClass_ = 0;
            }


            public static final int DAILYLOW_FIELD_NUMBER = 16;
            private double dailyLow_;

            @Override
            public boolean hasDailyLow() {
                    return ((bitField0_ & 0x00008000) != 0);
            }

            @Override
            public double getDailyLow() {
                    return dailyLow_;
            }

            private void setDailyLow(double value) {
                    bitField0_ |= 0x00008000;
                    dailyLow_ = value;
            }

            private void clearDailyLow() {
                    bitField0_ = (bitField0_ & ~0x00008000);
                    dailyLow_ = 0D;
            }

            public static final int DAILYHIGH_FIELD_NUMBER = 17;
            private double dailyHigh_;

            @Override
            public boolean hasDailyHigh() {
                    return ((bitField0_ & 0x00010000) != 0);
            }

            @Override
            public double getDailyHigh() {
                    return dailyHigh_;
            }

            private void setDailyHigh(double value) {
                    bitField0_ |= 0x00010000;
                    dailyHigh_ = value;
            }

            private void clearDailyHigh() {
                    bitField0_ = (bitField0_ & ~0x00010000);
                    dailyHigh_ = 0D;
            }

            public static final int QUANTITY_FIELD_NUMBER = 18;
            private double quantity_;

            @Override
            public boolean hasQuantity() {
                    return ((bitField0_ & 0x00020000) != 0);
            }

            @Override
            public double getQuantity() {
                    return quantity_;
            }

            private void setQuantity(double value) {
                    bitField0_ |= 0x00020000;
                    quantity_ = value;
            }

            private void clearQuantity() {
                    bitField0_ = (bitField0_ & ~0x00020000);
                    quantity_ = 0D;
            }

            public static final int VOLUME_FIELD_NUMBER = 19;
            private double volume_;

            @Override
            public boolean hasVolume() {
                    return ((bitField0_ & 0x00040000) != 0);
            }

            @Override
            public double getVolume() {
                    return volume_;
            }

            private void setVolume(double value) {
                    bitField0_ |= 0x00040000;
                    volume_ = value;
            }

            private void clearVolume() {
                    bitField0_ = (bitField0_ & ~0x00040000);
                    volume_ = 0D;
            }

            public static final int DIFFERENCE_FIELD_NUMBER = 20;
            private double difference_;

            @Override
            public boolean hasDifference() {
                    return ((bitField0_ & 0x00080000) != 0);
            }

            @Override
            public double getDifference() {
                    return difference_;
            }

            private void setDifference(double value) {
                    bitField0_ |= 0x00080000;
                    difference_ = value;
            }

            private void clearDifference() {
                    bitField0_ = (bitField0_ & ~0x00080000);
                    difference_ = 0D;
            }

            public static final int DIFFERENCEPERCENT_FIELD_NUMBER = 21;
            private double differencePercent_;

            @Override
            public boolean hasDifferencePercent() {
                    return ((bitField0_ & 0x00100000) != 0);
            }

            @Override
            public double getDifferencePercent() {
                    return differencePercent_;
            }

            private void setDifferencePercent(double value) {
                    bitField0_ |= 0x00100000;
                    differencePercent_ = value;
            }

            private void clearDifferencePercent() {
                    bitField0_ = (bitField0_ & ~0x00100000);
                    differencePercent_ = 0D;
            }

            public static final int SEVENDAYSDIFPER_FIELD_NUMBER = 22;
            private double sevenDaysDifPer_;

            @Override
            public boolean hasSevenDaysDifPer() {
                    return ((bitField0_ & 0x00200000) != 0);
            }

            @Override
            public double getSevenDaysDifPer() {
                    return sevenDaysDifPer_;
            }

            private void setSevenDaysDifPer(double value) {
                    bitField0_ |= 0x00200000;
                    sevenDaysDifPer_ = value;
            }

            private void clearSevenDaysDifPer() {
                    bitField0_ = (bitField0_ & ~0x00200000);
                    sevenDaysDifPer_ = 0D;
            }

            public static final int THIRTYDAYSDIFPER_FIELD_NUMBER = 23;
            private double thirtyDaysDifPer_;

            @Override
            public boolean hasThirtyDaysDifPer() {
                    return ((bitField0_ & 0x00400000) != 0);
            }

            @Override
            public double getThirtyDaysDifPer() {
                    return thirtyDaysDifPer_;
            }

            private void setThirtyDaysDifPer(double value) {
                    bitField0_ |= 0x00400000;
                    thirtyDaysDifPer_ = value;
            }

            private void clearThirtyDaysDifPer() {
                    bitField0_ = (bitField0_ & ~0x00400000);
                    thirtyDaysDifPer_ = 0D;
            }

            public static final int FIFTYTWOWEEKDIFPER_FIELD_NUMBER = 24;
            private double fiftytwoWeekDifPer_;

            @Override
            public boolean hasFiftytwoWeekDifPer() {
                    return ((bitField0_ & 0x00800000) != 0);
            }

            @Override
            public double getFiftytwoWeekDifPer() {
                    return fiftytwoWeekDifPer_;
            }

            private void setFiftytwoWeekDifPer(double value) {
                    bitField0_ |= 0x00800000;
                    fiftytwoWeekDifPer_ = value;
            }

            private void clearFiftytwoWeekDifPer() {
                    bitField0_ = (bitField0_ & ~0x00800000);
                    fiftytwoWeekDifPer_ = 0D;
            }

            public static final int MONTHHIGH_FIELD_NUMBER = 25;
            private double monthHigh_;

            @Override
            public boolean hasMonthHigh() {
                    return ((bitField0_ & 0x01000000) != 0);
            }

            @Override
            public double getMonthHigh() {
                    return monthHigh_;
            }

            private void setMonthHigh(double value) {
                    bitField0_ |= 0x01000000;
                    monthHigh_ = value;
            }

            private void clearMonthHigh() {
                    bitField0_ = (bitField0_ & ~0x01000000);
                    monthHigh_ = 0D;
            }

            public static final int MONTHLOW_FIELD_NUMBER = 26;
            private double monthLow_;

            @Override
            public boolean hasMonthLow() {
                    return ((bitField0_ & 0x02000000) != 0);
            }

            @Override
            public double getMonthLow() {
                    return monthLow_;
            }

            private void setMonthLow(double value) {
                    bitField0_ |= 0x02000000;
                    monthLow_ = value;
            }

            private void clearMonthLow() {
                    bitField0_ = (bitField0_ & ~0x02000000);
                    monthLow_ = 0D;
            }

            public static final int YEARHIGH_FIELD_NUMBER = 27;
            private double yearHigh_;

            @Override
            public boolean hasYearHigh() {
                    return ((bitField0_ & 0x04000000) != 0);
            }

            @Override
            public double getYearHigh() {
                    return yearHigh_;
            }

            private void setYearHigh(double value) {
                    bitField0_ |= 0x04000000;
                    yearHigh_ = value;
            }

            private void clearYearHigh() {
                    bitField0_ = (bitField0_ & ~0x04000000);
                    yearHigh_ = 0D;
            }

            public static final int YEARLOW_FIELD_NUMBER = 28;
            private double yearLow_;

            @Override
            public boolean hasYearLow() {
                    return ((bitField0_ & 0x08000000) != 0);
            }

            @Override
            public double getYearLow() {
                    return yearLow_;
            }

            private void setYearLow(double value) {
                    bitField0_ |= 0x08000000;
                    yearLow_ = value;
            }

            private void clearYearLow() {
                    bitField0_ = (bitField0_ & ~0x08000000);
                    yearLow_ = 0D;
            }

            public static final int PRICEMEAN_FIELD_NUMBER = 29;
            private double priceMean_;

            @Override
            public boolean hasPriceMean() {
                    return ((bitField0_ & 0x10000000) != 0);
            }

            @Override
            public double getPriceMean() {
                    return priceMean_;
            }

            private void setPriceMean(double value) {
                    bitField0_ |= 0x10000000;
                    priceMean_ = value;
            }

            private void clearPriceMean() {
                    bitField0_ = (bitField0_ & ~0x10000000);
                    priceMean_ = 0D;
            }

            public static final int LIMITUP_FIELD_NUMBER = 30;
            private double limitUp_;

            @Override
            public boolean hasLimitUp() {
                    return ((bitField0_ & 0x20000000) != 0);
            }

            @Override
            public double getLimitUp() {
                    return limitUp_;
            }

            private void setLimitUp(double value) {
                    bitField0_ |= 0x20000000;
                    limitUp_ = value;
            }

            private void clearLimitUp() {
                    bitField0_ = (bitField0_ & ~0x20000000);
                    limitUp_ = 0D;
            }

            public static final int LIMITDOWN_FIELD_NUMBER = 31;
            private double limitDown_;

            @Override
            public boolean hasLimitDown() {
                    return ((bitField0_ & 0x40000000) != 0);
            }

            @Override
            public double getLimitDown() {
                    return limitDown_;
            }

            private void setLimitDown(double value) {
                    bitField0_ |= 0x40000000;
                    limitDown_ = value;
            }

            private void clearLimitDown() {
                    bitField0_ = (bitField0_ & ~0x40000000);
                    limitDown_ = 0D;
            }

            public static final int SETTLEMENT_FIELD_NUMBER = 32;
            private double settlement_;

            @Override
            public boolean hasSettlement() {
                    return ((bitField0_ & 0x80000000) != 0);
            }

            @Override
            public double getSettlement() {
                    return settlement_;
            }

            private void setSettlement(double value) {
                    bitField0_ |= 0x80000000;
                    settlement_ = value;
            }

            private void clearSettlement() {
                    bitField0_ = (bitField0_ & ~0x80000000);
                    settlement_ = 0D;
            }

            public static final int SETTLEMENTPERDIF_FIELD_NUMBER = 33;
            private double settlementPerDif_;

            @Override
            public boolean hasSettlementPerDif() {
                    return ((bitField1_ & 0x00000001) != 0);
            }

            @Override
            public double getSettlementPerDif() {
                    return settlementPerDif_;
            }

            private void setSettlementPerDif(double value) {
                    bitField1_ |= 0x00000001;
                    settlementPerDif_ = value;
            }

            private void clearSettlementPerDif() {
                    bitField1_ = (bitField1_ & ~0x00000001);
                    settlementPerDif_ = 0D;
            }

            public static final int OPENINTEREST_FIELD_NUMBER = 34;
            private long openInterest_;

            @Override
            public boolean hasOpenInterest() {
                    return ((bitField1_ & 0x00000002) != 0);
            }

            @Override
            public long getOpenInterest() {
                    return openInterest_;
            }

            private void setOpenInterest(long value) {
                    bitField1_ |= 0x00000002;
                    openInterest_ = value;
            }

            private void clearOpenInterest() {
                    bitField1_ = (bitField1_ & ~0x00000002);
                    openInterest_ = 0L;
            }

            public static final int THEORICALPRICE_FIELD_NUMBER = 35;
            private double theoricalPrice_;

            @Override
            public boolean hasTheoricalPrice() {
                    return ((bitField1_ & 0x00000004) != 0);
            }

            @Override
            public double getTheoricalPrice() {
                    return theoricalPrice_;
            }

            private void setTheoricalPrice(double value) {
                    bitField1_ |= 0x00000004;
                    theoricalPrice_ = value;
            }

            private void clearTheoricalPrice() {
                    bitField1_ = (bitField1_ & ~0x00000004);
                    theoricalPrice_ = 0D;
            }

            public static final int THEORICELPDIFPER_FIELD_NUMBER = 36;
            private double theoricelPDifPer_;

            @Override
            public boolean hasTheoricelPDifPer() {
                    return ((bitField1_ & 0x00000008) != 0);
            }

            @Override
            public double getTheoricelPDifPer() {
                    return theoricelPDifPer_;
            }

            private void setTheoricelPDifPer(double value) {
                    bitField1_ |= 0x00000008;
                    theoricelPDifPer_ = value;
            }

            private void clearTheoricelPDifPer() {
                    bitField1_ = (bitField1_ & ~0x00000008);
                    theoricelPDifPer_ = 0D;
            }

            public static final int DAILYVOLUME_FIELD_NUMBER = 37;
            private double dailyVolume_;

            @Override
            public boolean hasDailyVolume() {
                    return ((bitField1_ & 0x00000010) != 0);
            }

            @Override
            public double getDailyVolume() {
                    return dailyVolume_;
            }

            private void setDailyVolume(double value) {
                    bitField1_ |= 0x00000010;
                    dailyVolume_ = value;
            }

            private void clearDailyVolume() {
                    bitField1_ = (bitField1_ & ~0x00000010);
                    dailyVolume_ = 0D;
            }

            public static final int PRICESTEP_FIELD_NUMBER = 38;
            private double priceStep_;

            @Override
            public boolean hasPriceStep() {
                    return ((bitField1_ & 0x00000020) != 0);
            }

            @Override
            public double getPriceStep() {
                    return priceStep_;
            }

            private void setPriceStep(double value) {
                    bitField1_ |= 0x00000020;
                    priceStep_ = value;
            }

            private void clearPriceStep() {
                    bitField1_ = (bitField1_ & ~0x00000020);
                    priceStep_ = 0D;
            }

            public static final int OPENFORTRADE_FIELD_NUMBER = 39;
            private boolean openForTrade_;

            @Override
            public boolean hasOpenForTrade() {
                    return ((bitField1_ & 0x00000040) != 0);
            }

            @Override
            public boolean getOpenForTrade() {
                    return openForTrade_;
            }

            private void setOpenForTrade(boolean value) {
                    bitField1_ |= 0x00000040;
                    openForTrade_ = value;
            }

            private void clearOpenForTrade() {
                    bitField1_ = (bitField1_ & ~0x00000040);
                    openForTrade_ = false;
            }

            public static final int TRADEDATE_FIELD_NUMBER = 40;
            private String tradeDate_;

            @Override
            public boolean hasTradeDate() {
                    return ((bitField1_ & 0x00000080) != 0);
            }

            @Override
            public String getTradeDate() {
                    return tradeDate_;
            }

            @Override
            public ByteString getTradeDateBytes() {
                    return ByteString.copyFromUtf8(tradeDate_);
            }

            private void setTradeDate(
                    String value) {
                    value.getClass();
                    bitField1_ |= 0x00000080;
                    tradeDate_ = value;
            }
            private void setTradeDateBytes(
                    ByteString value) {
                    tradeDate_ = value.toStringUtf8();
                    bitField1_ |= 0x00000080;
            }
            private void clearTradeDate() {
                    bitField1_ = (bitField1_ & ~0x00000080);
                    tradeDate_ = getDefaultInstance().getTradeDate();
            }

            public static final int OPEN_FIELD_NUMBER = 41;
            private double open_;

            @Override
            public boolean hasOpen() {
                    return ((bitField1_ & 0x00000100) != 0);
            }

            @Override
            public double getOpen() {
                    return open_;
            }

            private void setOpen(double value) {
                    bitField1_ |= 0x00000100;
                    open_ = value;
            }

            private void clearOpen() {
                    bitField1_ = (bitField1_ & ~0x00000100);
                    open_ = 0D;
            }

            public static final int DAILYQUANTITY_FIELD_NUMBER = 42;
            private double dailyQuantity_;

            @Override
            public boolean hasDailyQuantity() {
                    return ((bitField1_ & 0x00000200) != 0);
            }

            @Override
            public double getDailyQuantity() {
                    return dailyQuantity_;
            }

            private void setDailyQuantity(double value) {
                    bitField1_ |= 0x00000200;
                    dailyQuantity_ = value;
            }

            private void clearDailyQuantity() {
                    bitField1_ = (bitField1_ & ~0x00000200);
                    dailyQuantity_ = 0D;
            }

            public static final int ACTIONTYPE_FIELD_NUMBER = 43;
            private String actionType_;

            @Override
            public boolean hasActionType() {
                    return ((bitField1_ & 0x00000400) != 0);
            }

            @Override
            public String getActionType() {
                    return actionType_;
            }

            @Override
            public ByteString getActionTypeBytes() {
                    return ByteString.copyFromUtf8(actionType_);
            }

            private void setActionType(
                    String value) {
                    value.getClass();
                    bitField1_ |= 0x00000400;
                    actionType_ = value;
            }

            private void setActionTypeBytes(
                    ByteString value) {
                    actionType_ = value.toStringUtf8();
                    bitField1_ |= 0x00000400;
            }

            private void clearActionType() {
                    bitField1_ = (bitField1_ & ~0x00000400);
                    actionType_ = getDefaultInstance().getActionType();
            }

            public static final int BRUTSWAP_FIELD_NUMBER = 44;
            private int brutSwap_;
            @Deprecated
            @Override
            public boolean hasBrutSwap() {
                    return ((bitField1_ & 0x00000800) != 0);
            }
            @Deprecated
            @Override
            public int getBrutSwap() {
                    return brutSwap_;
            }

            private void setBrutSwap(int value) {
                    bitField1_ |= 0x00000800;
                    brutSwap_ = value;
            }

            private void clearBrutSwap() {
                    bitField1_ = (bitField1_ & ~0x00000800);
                    brutSwap_ = 0;
            }

            public static final int TOTALTRADECOUNT_FIELD_NUMBER = 45;
            private double totalTradeCount_;

            @Override
            public boolean hasTotalTradeCount() {
                    return ((bitField1_ & 0x00001000) != 0);
            }

            @Override
            public double getTotalTradeCount() {
                    return totalTradeCount_;
            }

            private void setTotalTradeCount(double value) {
                    bitField1_ |= 0x00001000;
                    totalTradeCount_ = value;
            }

            private void clearTotalTradeCount() {
                    bitField1_ = (bitField1_ & ~0x00001000);
                    totalTradeCount_ = 0D;
            }


            public static final int LASTQUANTITY_FIELD_NUMBER = 46;
            private double lastQuantity_;

            @Override
            public boolean hasLastQuantity() {
                    return ((bitField1_ & 0x00002000) != 0);
            }

            @Override
            public double getLastQuantity() {
                    return lastQuantity_;
            }

            private void setLastQuantity(double value) {
                    bitField1_ |= 0x00002000;
                    lastQuantity_ = value;
            }

            private void clearLastQuantity() {
                    bitField1_ = (bitField1_ & ~0x00002000);
                    lastQuantity_ = 0D;
            }

            public static final int OPENINTERESTCHANGE_FIELD_NUMBER = 47;
            private double openInterestChange_;

            @Override
            public boolean hasOpenInterestChange() {
                    return ((bitField1_ & 0x00004000) != 0);
            }

            @Override
            public double getOpenInterestChange() {
                    return openInterestChange_;
            }

            private void setOpenInterestChange(double value) {
                    bitField1_ |= 0x00004000;
                    openInterestChange_ = value;
            }

            private void clearOpenInterestChange() {
                    bitField1_ = (bitField1_ & ~0x00004000);
                    openInterestChange_ = 0D;
            }

            public static final int WEEKLOW_FIELD_NUMBER = 48;
            private double weekLow_;

            @Override
            public boolean hasWeekLow() {
                    return ((bitField1_ & 0x00008000) != 0);
            }

            @Override
            public double getWeekLow() {
                    return weekLow_;
            }

            private void setWeekLow(double value) {
                    bitField1_ |= 0x00008000;
                    weekLow_ = value;
            }

            private void clearWeekLow() {
                    bitField1_ = (bitField1_ & ~0x00008000);
                    weekLow_ = 0D;
            }

            public static final int WEEKHIGH_FIELD_NUMBER = 49;
            private double weekHigh_;

            @Override
            public boolean hasWeekHigh() {
                    return ((bitField1_ & 0x00010000) != 0);
            }

            @Override
            public double getWeekHigh() {
                    return weekHigh_;
            }

            private void setWeekHigh(double value) {
                    bitField1_ |= 0x00010000;
                    weekHigh_ = value;
            }

            private void clearWeekHigh() {
                    bitField1_ = (bitField1_ & ~0x00010000);
                    weekHigh_ = 0D;
            }

            public static final int WEEKCLOSE_FIELD_NUMBER = 50;
            private double weekClose_;

            @Override
            public boolean hasWeekClose() {
                    return ((bitField1_ & 0x00020000) != 0);
            }

            @Override
            public double getWeekClose() {
                    return weekClose_;
            }

            private void setWeekClose(double value) {
                    bitField1_ |= 0x00020000;
                    weekClose_ = value;
            }

            private void clearWeekClose() {
                    bitField1_ = (bitField1_ & ~0x00020000);
                    weekClose_ = 0D;
            }

            public static final int MONTHCLOSE_FIELD_NUMBER = 51;
            private double monthClose_;

            @Override
            public boolean hasMonthClose() {
                    return ((bitField1_ & 0x00040000) != 0);
            }

            @Override
            public double getMonthClose() {
                    return monthClose_;
            }

            private void setMonthClose(double value) {
                    bitField1_ |= 0x00040000;
                    monthClose_ = value;
            }

            private void clearMonthClose() {
                    bitField1_ = (bitField1_ & ~0x00040000);
                    monthClose_ = 0D;
            }

            public static final int YEARCLOSE_FIELD_NUMBER = 52;
            private double yearClose_;

            @Override
            public boolean hasYearClose() {
                    return ((bitField1_ & 0x00080000) != 0);
            }

            @Override
            public double getYearClose() {
                    return yearClose_;
            }

            private void setYearClose(double value) {
                    bitField1_ |= 0x00080000;
                    yearClose_ = value;
            }

            private void clearYearClose() {
                    bitField1_ = (bitField1_ & ~0x00080000);
                    yearClose_ = 0D;
            }

            public static final int PRESETTLEMENT_FIELD_NUMBER = 53;
            private double preSettlement_;

            @Override
            public boolean hasPreSettlement() {
                    return ((bitField1_ & 0x00100000) != 0);
            }

            @Override
            public double getPreSettlement() {
                    return preSettlement_;
            }

            private void setPreSettlement(double value) {
                    bitField1_ |= 0x00100000;
                    preSettlement_ = value;
            }

            private void clearPreSettlement() {
                    bitField1_ = (bitField1_ & ~0x00100000);
                    preSettlement_ = 0D;
            }

            public static final int ASKSIZE_FIELD_NUMBER = 54;
            private long askSize_;

            @Override
            public boolean hasAskSize() {
                    return ((bitField1_ & 0x00200000) != 0);
            }

            @Override
            public long getAskSize() {
                    return askSize_;
            }

            private void setAskSize(long value) {
                    bitField1_ |= 0x00200000;
                    askSize_ = value;
            }

            private void clearAskSize() {
                    bitField1_ = (bitField1_ & ~0x00200000);
                    askSize_ = 0L;
            }

            public static final int BIDSIZE_FIELD_NUMBER = 55;
            private long bidSize_;

            @Override
            public boolean hasBidSize() {
                    return ((bitField1_ & 0x00400000) != 0);
            }

            @Override
            public long getBidSize() {
                    return bidSize_;
            }

            private void setBidSize(long value) {
                    bitField1_ |= 0x00400000;
                    bidSize_ = value;
            }

            private void clearBidSize() {
                    bitField1_ = (bitField1_ & ~0x00400000);
                    bidSize_ = 0L;
            }

            public static final int RATE_FIELD_NUMBER = 56;
            private double rate_;

            @Override
            public boolean hasRate() {
                    return ((bitField1_ & 0x00800000) != 0);
            }

            @Override
            public double getRate() {
                    return rate_;
            }

            private void setRate(double value) {
                    bitField1_ |= 0x00800000;
                    rate_ = value;
            }

            private void clearRate() {
                    bitField1_ = (bitField1_ & ~0x00800000);
                    rate_ = 0D;
            }

            public static final int MARKETMAKER_FIELD_NUMBER = 57;
            private String marketMaker_;

            @Override
            public boolean hasMarketMaker() {
                    return ((bitField1_ & 0x01000000) != 0);
            }

            @Override
            public String getMarketMaker() {
                    return marketMaker_;
            }

            @Override
            public ByteString getMarketMakerBytes() {
                    return ByteString.copyFromUtf8(marketMaker_);
            }

            private void setMarketMaker(
                    String value) {
                    value.getClass();
                    bitField1_ |= 0x01000000;
                    marketMaker_ = value;
            }
            private void setMarketMakerBytes(
                    ByteString value) {
                    marketMaker_ = value.toStringUtf8();
                    bitField1_ |= 0x01000000;
            }
            private void clearMarketMaker() {
                    bitField1_ = (bitField1_ & ~0x01000000);
                    marketMaker_ = getDefaultInstance().getMarketMaker();
            }

            public static final int MARKETMAKERASK_FIELD_NUMBER = 58;
            private double marketMakerAsk_;

            @Override
            public boolean hasMarketMakerAsk() {
                    return ((bitField1_ & 0x02000000) != 0);
            }

            @Override
            public double getMarketMakerAsk() {
                    return marketMakerAsk_;
            }

            private void setMarketMakerAsk(double value) {
                    bitField1_ |= 0x02000000;
                    marketMakerAsk_ = value;
            }

            private void clearMarketMakerAsk() {
                    bitField1_ = (bitField1_ & ~0x02000000);
                    marketMakerAsk_ = 0D;
            }

            public static final int MARKETMAKERBID_FIELD_NUMBER = 59;
            private double marketMakerBid_;

            @Override
            public boolean hasMarketMakerBid() {
                    return ((bitField1_ & 0x04000000) != 0);
            }

            @Override
            public double getMarketMakerBid() {
                    return marketMakerBid_;
            }

            private void setMarketMakerBid(double value) {
                    bitField1_ |= 0x04000000;
                    marketMakerBid_ = value;
            }

            private void clearMarketMakerBid() {
                    bitField1_ = (bitField1_ & ~0x04000000);
                    marketMakerBid_ = 0D;
            }

            public static final int PREVYEARCLOSE_FIELD_NUMBER = 60;
            private double prevYearClose_;

            @Override
            public boolean hasPrevYearClose() {
                    return ((bitField1_ & 0x08000000) != 0);
            }

            @Override
            public double getPrevYearClose() {
                    return prevYearClose_;
            }

            private void setPrevYearClose(double value) {
                    bitField1_ |= 0x08000000;
                    prevYearClose_ = value;
            }

            private void clearPrevYearClose() {
                    bitField1_ = (bitField1_ & ~0x08000000);
                    prevYearClose_ = 0D;
            }

            public static final int RISKLEVEL_FIELD_NUMBER = 61;
            private String riskLevel_;

            @Override
            public boolean hasRiskLevel() {
                    return ((bitField1_ & 0x10000000) != 0);
            }

            @Override
            public String getRiskLevel() {
                    return riskLevel_;
            }

            @Override
            public ByteString getRiskLevelBytes() {
                    return ByteString.copyFromUtf8(riskLevel_);
            }

            private void setRiskLevel(
                    String value) {
                    value.getClass();
                    bitField1_ |= 0x10000000;
                    riskLevel_ = value;
            }
            private void setRiskLevelBytes(
                    ByteString value) {
                    riskLevel_ = value.toStringUtf8();
                    bitField1_ |= 0x10000000;
            }
            private void clearRiskLevel() {
                    bitField1_ = (bitField1_ & ~0x10000000);
                    riskLevel_ = getDefaultInstance().getRiskLevel();
            }

            public static final int MARKETMAKERASKCLOSE_FIELD_NUMBER = 62;
            private double marketMakerAskClose_;

            @Override
            public boolean hasMarketMakerAskClose() {
                    return ((bitField1_ & 0x20000000) != 0);
            }

            @Override
            public double getMarketMakerAskClose() {
                    return marketMakerAskClose_;
            }

            private void setMarketMakerAskClose(double value) {
                    bitField1_ |= 0x20000000;
                    marketMakerAskClose_ = value;
            }

            private void clearMarketMakerAskClose() {
                    bitField1_ = (bitField1_ & ~0x20000000);
                    marketMakerAskClose_ = 0D;
            }

            public static final int MARKETMAKERBIDCLOSE_FIELD_NUMBER = 63;
            private double marketMakerBidClose_;

            @Override
            public boolean hasMarketMakerBidClose() {
                    return ((bitField1_ & 0x40000000) != 0);
            }

            @Override
            public double getMarketMakerBidClose() {
                    return marketMakerBidClose_;
            }

            private void setMarketMakerBidClose(double value) {
                    bitField1_ |= 0x40000000;
                    marketMakerBidClose_ = value;
            }

            private void clearMarketMakerBidClose() {
                    bitField1_ = (bitField1_ & ~0x40000000);
                    marketMakerBidClose_ = 0D;
            }

            public static final int WEEKPRICEMEAN_FIELD_NUMBER = 64;
            private double weekPriceMean_;

            @Override
            public boolean hasWeekPriceMean() {
                    return ((bitField1_ & 0x80000000) != 0);
            }

            @Override
            public double getWeekPriceMean() {
                    return weekPriceMean_;
            }

            private void setWeekPriceMean(double value) {
                    bitField1_ |= 0x80000000;
                    weekPriceMean_ = value;
            }

            private void clearWeekPriceMean() {
                    bitField1_ = (bitField1_ & ~0x80000000);
                    weekPriceMean_ = 0D;
            }

            public static final int MONTHPRICEMEAN_FIELD_NUMBER = 65;
            private double monthPriceMean_;

            @Override
            public boolean hasMonthPriceMean() {
                    return ((bitField2_ & 0x00000001) != 0);
            }

            @Override
            public double getMonthPriceMean() {
                    return monthPriceMean_;
            }

            private void setMonthPriceMean(double value) {
                    bitField2_ |= 0x00000001;
                    monthPriceMean_ = value;
            }

            private void clearMonthPriceMean() {
                    bitField2_ = (bitField2_ & ~0x00000001);
                    monthPriceMean_ = 0D;
            }

            public static final int YEARPRICEMEAN_FIELD_NUMBER = 66;
            private double yearPriceMean_;

            @Override
            public boolean hasYearPriceMean() {
                    return ((bitField2_ & 0x00000002) != 0);
            }

            @Override
            public double getYearPriceMean() {
                    return yearPriceMean_;
            }

            private void setYearPriceMean(double value) {
                    bitField2_ |= 0x00000002;
                    yearPriceMean_ = value;
            }

            private void clearYearPriceMean() {
                    bitField2_ = (bitField2_ & ~0x00000002);
                    yearPriceMean_ = 0D;
            }


            public enum OptionClass
                    implements Internal.EnumLite {
                    P(0),
                    C(1),;

                        public static final int P_VALUE = 0;
                        public static final int C_VALUE = 1;


                        @Override
                        public final int getNumber() {
                        return value;
                        }

                        /**
                         * @deprecated Use {@link #forNumber(int)} instead.
                         */
                        @Deprecated
                        public static OptionClass valueOf(int value) {
                        return forNumber(value);
                        }

                        public static OptionClass forNumber(int value) {
                        switch (value) {
                                case 0: return P;
                                case 1: return C;
                                default: return null;
                        }
                        }

                        public static Internal.EnumLiteMap<OptionClass>
                        internalGetValueMap() {
                        return internalValueMap;
                        }

                        private static final Internal.EnumLiteMap<OptionClass>
                                internalValueMap =
                                        new Internal.EnumLiteMap<OptionClass>() {
                                        @Override
                                        public OptionClass findValueByNumber (int number){
                                                return OptionClass.forNumber(number);
                                        }
                                    };

            private static final class OptionClassVerifier
                    implements Internal.EnumVerifier {
                    static final Internal.EnumVerifier INSTANCE =
                            new OptionClassVerifier();

                        @Override
                        public boolean isInRange(int number) {
                        return OptionClass.forNumber(number) != null;
                        }
                    }

            public static Internal.EnumVerifier internalGetVerifier() {
                    return OptionClassVerifier.INSTANCE;
            }

            private final int value;

            private OptionClass(int value) {
                    this.value = value;
            }
    }


            private byte memoizedIsInitialized = 2;

            @Override
            protected final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                    switch (method) {
                            case NEW_MUTABLE_INSTANCE: {
                                    return new DerivativeMessage();
                            }
                            case NEW_BUILDER: {
                                    return new Builder();
                            }
                            case BUILD_MESSAGE_INFO: {
                                    Object[] objects = new Object[]{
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
                                                "strikePrice_",
                                                "maturity_",
                                                "underlying_",
                                                "optionClass_",
                                                OptionClass.internalGetVerifier(),
                                                "dailyLow_",
                                                "dailyHigh_",
                                                "quantity_",
                                                "volume_",
                                                "difference_",
                                                "differencePercent_",
                                                "sevenDaysDifPer_",
                                                "thirtyDaysDifPer_",
                                                "fiftytwoWeekDifPer_",
                                                "monthHigh_",
                                                "monthLow_",
                                                "yearHigh_",
                                                "yearLow_",
                                                "priceMean_",
                                                "limitUp_",
                                                "limitDown_",
                                                "settlement_",
                                                "settlementPerDif_",
                                                "openInterest_",
                                                "theoricalPrice_",
                                                "theoricelPDifPer_",
                                                "dailyVolume_",
                                                "priceStep_",
                                                "openForTrade_",
                                                "tradeDate_",
                                                "open_",
                                                "dailyQuantity_",
                                                "actionType_",
                                                "brutSwap_",
                                                "totalTradeCount_",
                                                "lastQuantity_",
                                                "openInterestChange_",
                                                "weekLow_",
                                                "weekHigh_",
                                                "weekClose_",
                                                "monthClose_",
                                                "yearClose_",
                                                "preSettlement_",
                                                "askSize_",
                                                "bidSize_",
                                                "rate_",
                                                "marketMaker_",
                                                "marketMakerAsk_",
                                                "marketMakerBid_",
                                                "prevYearClose_",
                                                "riskLevel_",
                                                "marketMakerAskClose_",
                                                "marketMakerBidClose_",
                                                "weekPriceMean_",
                                                "monthPriceMean_",
                                                "yearPriceMean_",
                                    };
                                        String info =
                                                "\u0001B\0\u0003\u0001BB\0\0\u0001\u0001\u150f\0\u0002\u1008\u0001\u0003" +
                                                        "\u1008\u0002\u0004\u1008\u0003\u0005\u1000\u0004\u0006\u1000\u0005\u0007" +
                                                        "\u1000\u0006\b\u1000\u0007\t\u1000\b\n\u1000\t\u000b\u1004\n\f\u1000\u000b" +
                                                        "\r\u1008\f\u000e\u1008\r\u000f\u100c\u000e\u0010\u1000\u000f\u0011\u1000" +
                                                        "\u0010\u0012\u1000\u0011\u0013\u1000\u0012\u0014\u1000\u0013\u0015\u1000" +
                                                        "\u0014\u0016\u1000\u0015\u0017\u1000\u0016\u0018\u1000\u0017\u0019\u1000" +
                                                        "\u0018\u001a\u1000\u0019\u001b\u1000\u001a\u001c\u1000\u001b\u001d\u1000" +
                                                        "\u001c\u001e\u1000\u001d\u001f\u1000\u001e \u1000\u001f!\u1000 \"\u1002!" +
                                                        "#\u1000\"$\u1000#%\u1000$&\u1000%'\u1007&(\u1008')\u1000(*\u1000)+\u1008*" +
                                                        ",\u1004+-\u1000,.\u1000-/\u1000.0\u1000/1\u100002\u100013\u100024\u10003" +
                                                        "5\u100046\u100257\u100268\u100079\u10088:\u10009;\u1000:<\u1000;=\u1008" +
                                                        "<>\u1000=?\u1000>@\u1000?A\u1000@B\u1000A";
                                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                                }
                                case GET_DEFAULT_INSTANCE: {
                                        return DEFAULT_INSTANCE;
                                }
                                case GET_PARSER: {
                                        Parser<DerivativeMessage> parser = PARSER;
                                        if (parser == null) {
                                                synchronized (DerivativeMessage.class) {
                                                        parser = PARSER;
                                                        if (parser == null) {
                                                                parser =
                                                                        new DefaultInstanceBasedParser<DerivativeMessage>(DEFAULT_INSTANCE);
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

            public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DerivativeMessage, Builder> implements
                    DerivativeMessageOrBuilder {
                    private Builder() {
                        super(DEFAULT_INSTANCE);
                    }

                        @Override
                        public boolean hasSymbolId() {
                            return instance.hasSymbolId();
                        }

                        @Override
                        public int getSymbolId() {
                            return instance.getSymbolId();
                        }

                        public Builder setSymbolId(int value) {
                            copyOnWrite();
                            instance.setSymbolId(value);
                            return this;
                        }

                        public Builder clearSymbolId() {
                            copyOnWrite();
                            instance.clearSymbolId();
                            return this;
                        }

                        @Override
                        public boolean hasSymbolCode() {
                            return instance.hasSymbolCode();
                        }

                        @Override
                        public String getSymbolCode() {
                            return instance.getSymbolCode();
                        }

                        @Override
                        public ByteString
                        getSymbolCodeBytes() {
                            return instance.getSymbolCodeBytes();
                        }

                        public Builder setSymbolCode(
                                String value) {
                            copyOnWrite();
                            instance.setSymbolCode(value);
                            return this;
                        }
                        public Builder setSymbolCodeBytes(
                                ByteString value) {
                            copyOnWrite();
                            instance.setSymbolCodeBytes(value);
                            return this;
                        }
                        public Builder clearSymbolCode() {
                            copyOnWrite();
                            instance.clearSymbolCode();
                            return this;
                        }

                        @Override
                        public boolean hasSymbolDesc() {
                            return instance.hasSymbolDesc();
                        }

                        @Override
                        public String getSymbolDesc() {
                            return instance.getSymbolDesc();
                        }

                        @Override
                        public ByteString
                        getSymbolDescBytes() {
                            return instance.getSymbolDescBytes();
                        }

                        public Builder setSymbolDesc(
                                String value) {
                            copyOnWrite();
                            instance.setSymbolDesc(value);
                            return this;
                        }
                        public Builder setSymbolDescBytes(
                                ByteString value) {
                            copyOnWrite();
                            instance.setSymbolDescBytes(value);
                            return this;
                        }
                        public Builder clearSymbolDesc() {
                            copyOnWrite();
                            instance.clearSymbolDesc();
                            return this;
                        }

                        @Override
                        public boolean hasUpdateDate() {
                            return instance.hasUpdateDate();
                        }

                        @Override
                        public String getUpdateDate() {
                            return instance.getUpdateDate();
                        }

                        @Override
                        public ByteString
                        getUpdateDateBytes() {
                            return instance.getUpdateDateBytes();
                        }

                        public Builder setUpdateDate(
                                String value) {
                            copyOnWrite();
                            instance.setUpdateDate(value);
                            return this;
                        }
                        public Builder setUpdateDateBytes(
                                ByteString value) {
                            copyOnWrite();
                            instance.setUpdateDateBytes(value);
                            return this;
                        }
                        public Builder clearUpdateDate() {
                            copyOnWrite();
                            instance.clearUpdateDate();
                            return this;
                        }

                        @Override
                        public boolean hasBid() {
                            return instance.hasBid();
                        }

                        @Override
                        public double getBid() {
                            return instance.getBid();
                        }

                        public Builder setBid(double value) {
                            copyOnWrite();
                            instance.setBid(value);
                            return this;
                        }

                        public Builder clearBid() {
                            copyOnWrite();
                            instance.clearBid();
                            return this;
                        }

                        @Override
                        public boolean hasAsk() {
                            return instance.hasAsk();
                        }

                        @Override
                        public double getAsk() {
                            return instance.getAsk();
                        }

                        public Builder setAsk(double value) {
                            copyOnWrite();
                            instance.setAsk(value);
                            return this;
                        }

                        public Builder clearAsk() {
                            copyOnWrite();
                            instance.clearAsk();
                            return this;
                        }

                        @Override
                        public boolean hasLow() {
                            return instance.hasLow();
                        }

                        @Override
                        public double getLow() {
                            return instance.getLow();
                        }

                        public Builder setLow(double value) {
                            copyOnWrite();
                            instance.setLow(value);
                            return this;
                        }

                        public Builder clearLow() {
                            copyOnWrite();
                            instance.clearLow();
                            return this;
                        }

                        @Override
                        public boolean hasHigh() {
                            return instance.hasHigh();
                        }

                        @Override
                        public double getHigh() {
                            return instance.getHigh();
                        }

                        public Builder setHigh(double value) {
                            copyOnWrite();
                            instance.setHigh(value);
                            return this;
                        }

                        public Builder clearHigh() {
                            copyOnWrite();
                            instance.clearHigh();
                            return this;
                        }

                        @Override
                        public boolean hasLast() {
                            return instance.hasLast();
                        }

                        @Override
                        public double getLast() {
                            return instance.getLast();
                        }

                        public Builder setLast(double value) {
                            copyOnWrite();
                            instance.setLast(value);
                            return this;
                        }

                        public Builder clearLast() {
                            copyOnWrite();
                            instance.clearLast();
                            return this;
                        }

                        @Override
                        public boolean hasDayClose() {
                            return instance.hasDayClose();
                        }

                        @Override
                        public double getDayClose() {
                            return instance.getDayClose();
                        }

                        public Builder setDayClose(double value) {
                            copyOnWrite();
                            instance.setDayClose(value);
                            return this;
                        }

                        public Builder clearDayClose() {
                            copyOnWrite();
                            instance.clearDayClose();
                            return this;
                        }

                        @Override
                        public boolean hasFractionCount() {
                            return instance.hasFractionCount();
                        }

                        @Override
                        public int getFractionCount() {
                            return instance.getFractionCount();
                        }

                        public Builder setFractionCount(int value) {
                            copyOnWrite();
                            instance.setFractionCount(value);
                            return this;
                        }

                        public Builder clearFractionCount() {
                            copyOnWrite();
                            instance.clearFractionCount();
                            return this;
                        }

                        @Override
                        public boolean hasStrikePrice() {
                            return instance.hasStrikePrice();
                        }

                        @Override
                        public double getStrikePrice() {
                            return instance.getStrikePrice();
                        }

                        public Builder setStrikePrice(double value) {
                            copyOnWrite();
                            instance.setStrikePrice(value);
                            return this;
                        }

                        public Builder clearStrikePrice() {
                            copyOnWrite();
                            instance.clearStrikePrice();
                            return this;
                        }

                        @Override
                        public boolean hasMaturity() {
                            return instance.hasMaturity();
                        }

                        @Override
                        public String getMaturity() {
                            return instance.getMaturity();
                        }

                        @Override
                        public ByteString
                        getMaturityBytes() {
                            return instance.getMaturityBytes();
                        }

                        public Builder setMaturity(
                                String value) {
                            copyOnWrite();
                            instance.setMaturity(value);
                            return this;
                        }
                        public Builder setMaturityBytes(
                                ByteString value) {
                            copyOnWrite();
                            instance.setMaturityBytes(value);
                            return this;
                        }
                        public Builder clearMaturity() {
                            copyOnWrite();
                            instance.clearMaturity();
                            return this;
                        }

                        @Override
                        public boolean hasUnderlying() {
                            return instance.hasUnderlying();
                        }

                        @Override
                        public String getUnderlying() {
                            return instance.getUnderlying();
                        }

                        @Override
                        public ByteString
                        getUnderlyingBytes() {
                            return instance.getUnderlyingBytes();
                        }

                        public Builder setUnderlying(
                                String value) {
                            copyOnWrite();
                            instance.setUnderlying(value);
                            return this;
                        }
                        public Builder setUnderlyingBytes(
                                ByteString value) {
                            copyOnWrite();
                            instance.setUnderlyingBytes(value);
                            return this;
                        }
                        public Builder clearUnderlying() {
                            copyOnWrite();
                            instance.clearUnderlying();
                            return this;
                        }

                        @Override
                        public boolean hasOptionClass() {
                            return instance.hasOptionClass();
                        }

                        @Override
                        public OptionClass getOptionClass() {
                            return instance.getOptionClass();
                        }

                        public Builder setOptionClass(OptionClass
                                                              value) {
                            copyOnWrite();
                            instance.setOptionClass(value);
                            return this;
                        }

                        public Builder clearOptionClass() {
                            copyOnWrite();
                            instance.clearOptionClass();
                            return this;
                        }


                        @Override
                        public boolean hasDailyLow() {
                            return instance.hasDailyLow();
                        }

                        @Override
                        public double getDailyLow() {
                            return instance.getDailyLow();
                        }

                        public Builder setDailyLow(double value) {
                            copyOnWrite();
                            instance.setDailyLow(value);
                            return this;
                        }

                        public Builder clearDailyLow() {
                            copyOnWrite();
                            instance.clearDailyLow();
                            return this;
                        }

                        @Override
                        public boolean hasDailyHigh() {
                            return instance.hasDailyHigh();
                        }

                        @Override
                        public double getDailyHigh() {
                            return instance.getDailyHigh();
                        }

                        public Builder setDailyHigh(double value) {
                            copyOnWrite();
                            instance.setDailyHigh(value);
                            return this;
                        }

                        public Builder clearDailyHigh() {
                            copyOnWrite();
                            instance.clearDailyHigh();
                            return this;
                        }

                        @Override
                        public boolean hasQuantity() {
                            return instance.hasQuantity();
                        }

                        @Override
                        public double getQuantity() {
                            return instance.getQuantity();
                        }

                        public Builder setQuantity(double value) {
                            copyOnWrite();
                            instance.setQuantity(value);
                            return this;
                        }

                        public Builder clearQuantity() {
                            copyOnWrite();
                            instance.clearQuantity();
                            return this;
                        }

                        @Override
                        public boolean hasVolume() {
                            return instance.hasVolume();
                        }

                        @Override
                        public double getVolume() {
                            return instance.getVolume();
                        }

                        public Builder setVolume(double value) {
                            copyOnWrite();
                            instance.setVolume(value);
                            return this;
                        }

                        public Builder clearVolume() {
                            copyOnWrite();
                            instance.clearVolume();
                            return this;
                        }

                        @Override
                        public boolean hasDifference() {
                            return instance.hasDifference();
                        }

                        @Override
                        public double getDifference() {
                            return instance.getDifference();
                        }

                        public Builder setDifference(double value) {
                            copyOnWrite();
                            instance.setDifference(value);
                            return this;
                        }

                        public Builder clearDifference() {
                            copyOnWrite();
                            instance.clearDifference();
                            return this;
                        }

                        @Override
                        public boolean hasDifferencePercent() {
                            return instance.hasDifferencePercent();
                        }

                        @Override
                        public double getDifferencePercent() {
                            return instance.getDifferencePercent();
                        }

                        public Builder setDifferencePercent(double value) {
                            copyOnWrite();
                            instance.setDifferencePercent(value);
                            return this;
                        }

                        public Builder clearDifferencePercent() {
                            copyOnWrite();
                            instance.clearDifferencePercent();
                            return this;
                        }

                        @Override
                        public boolean hasSevenDaysDifPer() {
                            return instance.hasSevenDaysDifPer();
                        }

                        @Override
                        public double getSevenDaysDifPer() {
                            return instance.getSevenDaysDifPer();
                        }

                        public Builder setSevenDaysDifPer(double value) {
                            copyOnWrite();
                            instance.setSevenDaysDifPer(value);
                            return this;
                        }

                        public Builder clearSevenDaysDifPer() {
                            copyOnWrite();
                            instance.clearSevenDaysDifPer();
                            return this;
                        }

                        @Override
                        public boolean hasThirtyDaysDifPer() {
                            return instance.hasThirtyDaysDifPer();
                        }

                        @Override
                        public double getThirtyDaysDifPer() {
                            return instance.getThirtyDaysDifPer();
                        }

                        public Builder setThirtyDaysDifPer(double value) {
                            copyOnWrite();
                            instance.setThirtyDaysDifPer(value);
                            return this;
                        }

                        public Builder clearThirtyDaysDifPer() {
                            copyOnWrite();
                            instance.clearThirtyDaysDifPer();
                            return this;
                        }

                        @Override
                        public boolean hasFiftytwoWeekDifPer() {
                            return instance.hasFiftytwoWeekDifPer();
                        }

                        @Override
                        public double getFiftytwoWeekDifPer() {
                            return instance.getFiftytwoWeekDifPer();
                        }

                        public Builder setFiftytwoWeekDifPer(double value) {
                            copyOnWrite();
                            instance.setFiftytwoWeekDifPer(value);
                            return this;
                        }

                        public Builder clearFiftytwoWeekDifPer() {
                            copyOnWrite();
                            instance.clearFiftytwoWeekDifPer();
                            return this;
                        }

                        @Override
                        public boolean hasMonthHigh() {
                            return instance.hasMonthHigh();
                        }

                        @Override
                        public double getMonthHigh() {
                            return instance.getMonthHigh();
                        }

                        public Builder setMonthHigh(double value) {
                            copyOnWrite();
                            instance.setMonthHigh(value);
                            return this;
                        }

                        public Builder clearMonthHigh() {
                            copyOnWrite();
                            instance.clearMonthHigh();
                            return this;
                        }

                        @Override
                        public boolean hasMonthLow() {
                            return instance.hasMonthLow();
                        }

                        @Override
                        public double getMonthLow() {
                            return instance.getMonthLow();
                        }

                        public Builder setMonthLow(double value) {
                            copyOnWrite();
                            instance.setMonthLow(value);
                            return this;
                        }

                        public Builder clearMonthLow() {
                            copyOnWrite();
                            instance.clearMonthLow();
                            return this;
                        }

                        @Override
                        public boolean hasYearHigh() {
                            return instance.hasYearHigh();
                        }

                        @Override
                        public double getYearHigh() {
                            return instance.getYearHigh();
                        }

                        public Builder setYearHigh(double value) {
                            copyOnWrite();
                            instance.setYearHigh(value);
                            return this;
                        }

                        public Builder clearYearHigh() {
                            copyOnWrite();
                            instance.clearYearHigh();
                            return this;
                        }

                        @Override
                        public boolean hasYearLow() {
                            return instance.hasYearLow();
                        }

                        @Override
                        public double getYearLow() {
                            return instance.getYearLow();
                        }

                        public Builder setYearLow(double value) {
                            copyOnWrite();
                            instance.setYearLow(value);
                            return this;
                        }

                        public Builder clearYearLow() {
                            copyOnWrite();
                            instance.clearYearLow();
                            return this;
                        }

                        @Override
                        public boolean hasPriceMean() {
                            return instance.hasPriceMean();
                        }

                        @Override
                        public double getPriceMean() {
                            return instance.getPriceMean();
                        }

                        public Builder setPriceMean(double value) {
                            copyOnWrite();
                            instance.setPriceMean(value);
                            return this;
                        }

                        public Builder clearPriceMean() {
                            copyOnWrite();
                            instance.clearPriceMean();
                            return this;
                        }

                        @Override
                        public boolean hasLimitUp() {
                            return instance.hasLimitUp();
                        }

                        @Override
                        public double getLimitUp() {
                            return instance.getLimitUp();
                        }

                        public Builder setLimitUp(double value) {
                            copyOnWrite();
                            instance.setLimitUp(value);
                            return this;
                        }

                        public Builder clearLimitUp() {
                            copyOnWrite();
                            instance.clearLimitUp();
                            return this;
                        }

                        @Override
                        public boolean hasLimitDown() {
                            return instance.hasLimitDown();
                        }

                        @Override
                        public double getLimitDown() {
                            return instance.getLimitDown();
                        }

                        public Builder setLimitDown(double value) {
                            copyOnWrite();
                            instance.setLimitDown(value);
                            return this;
                        }

                        public Builder clearLimitDown() {
                            copyOnWrite();
                            instance.clearLimitDown();
                            return this;
                        }

                        @Override
                        public boolean hasSettlement() {
                            return instance.hasSettlement();
                        }

                        @Override
                        public double getSettlement() {
                            return instance.getSettlement();
                        }

                        public Builder setSettlement(double value) {
                            copyOnWrite();
                            instance.setSettlement(value);
                            return this;
                        }

                        public Builder clearSettlement() {
                            copyOnWrite();
                            instance.clearSettlement();
                            return this;
                        }

                        @Override
                        public boolean hasSettlementPerDif() {
                            return instance.hasSettlementPerDif();
                        }

                        @Override
                        public double getSettlementPerDif() {
                            return instance.getSettlementPerDif();
                        }

                        public Builder setSettlementPerDif(double value) {
                            copyOnWrite();
                            instance.setSettlementPerDif(value);
                            return this;
                        }

                        public Builder clearSettlementPerDif() {
                            copyOnWrite();
                            instance.clearSettlementPerDif();
                            return this;
                        }

                        @Override
                        public boolean hasOpenInterest() {
                            return instance.hasOpenInterest();
                        }

                        @Override
                        public long getOpenInterest() {
                            return instance.getOpenInterest();
                        }

                        public Builder setOpenInterest(long value) {
                            copyOnWrite();
                            instance.setOpenInterest(value);
                            return this;
                        }

                        public Builder clearOpenInterest() {
                            copyOnWrite();
                            instance.clearOpenInterest();
                            return this;
                        }

                        @Override
                        public boolean hasTheoricalPrice() {
                            return instance.hasTheoricalPrice();
                        }

                        @Override
                        public double getTheoricalPrice() {
                            return instance.getTheoricalPrice();
                        }

                        public Builder setTheoricalPrice(double value) {
                            copyOnWrite();
                            instance.setTheoricalPrice(value);
                            return this;
                        }

                        public Builder clearTheoricalPrice() {
                            copyOnWrite();
                            instance.clearTheoricalPrice();
                            return this;
                        }

                        @Override
                        public boolean hasTheoricelPDifPer() {
                            return instance.hasTheoricelPDifPer();
                        }

                        @Override
                        public double getTheoricelPDifPer() {
                            return instance.getTheoricelPDifPer();
                        }

                        public Builder setTheoricelPDifPer(double value) {
                            copyOnWrite();
                            instance.setTheoricelPDifPer(value);
                            return this;
                        }

                        public Builder clearTheoricelPDifPer() {
                            copyOnWrite();
                            instance.clearTheoricelPDifPer();
                            return this;
                        }

                        @Override
                        public boolean hasDailyVolume() {
                            return instance.hasDailyVolume();
                        }

                        @Override
                        public double getDailyVolume() {
                            return instance.getDailyVolume();
                        }

                        public Builder setDailyVolume(double value) {
                            copyOnWrite();
                            instance.setDailyVolume(value);
                            return this;
                        }

                        public Builder clearDailyVolume() {
                            copyOnWrite();
                            instance.clearDailyVolume();
                            return this;
                        }

                        @Override
                        public boolean hasPriceStep() {
                            return instance.hasPriceStep();
                        }

                        @Override
                        public double getPriceStep() {
                            return instance.getPriceStep();
                        }

                        public Builder setPriceStep(double value) {
                            copyOnWrite();
                            instance.setPriceStep(value);
                            return this;
                        }

                        public Builder clearPriceStep() {
                            copyOnWrite();
                            instance.clearPriceStep();
                            return this;
                        }

                        @Override
                        public boolean hasOpenForTrade() {
                            return instance.hasOpenForTrade();
                        }

                        @Override
                        public boolean getOpenForTrade() {
                            return instance.getOpenForTrade();
                        }

                        public Builder setOpenForTrade(boolean value) {
                            copyOnWrite();
                            instance.setOpenForTrade(value);
                            return this;
                        }

                        public Builder clearOpenForTrade() {
                            copyOnWrite();
                            instance.clearOpenForTrade();
                            return this;
                        }

                        @Override
                        public boolean hasTradeDate() {
                            return instance.hasTradeDate();
                        }

                        @Override
                        public String getTradeDate() {
                            return instance.getTradeDate();
                        }

                        @Override
                        public ByteString
                        getTradeDateBytes() {
                            return instance.getTradeDateBytes();
                        }

                        public Builder setTradeDate(
                                String value) {
                            copyOnWrite();
                            instance.setTradeDate(value);
                            return this;
                        }
                        public Builder setTradeDateBytes(
                                ByteString value) {
                            copyOnWrite();
                            instance.setTradeDateBytes(value);
                            return this;
                        }
                        public Builder clearTradeDate() {
                            copyOnWrite();
                            instance.clearTradeDate();
                            return this;
                        }

                        @Override
                        public boolean hasOpen() {
                            return instance.hasOpen();
                        }

                        @Override
                        public double getOpen() {
                            return instance.getOpen();
                        }

                        public Builder setOpen(double value) {
                            copyOnWrite();
                            instance.setOpen(value);
                            return this;
                        }

                        public Builder clearOpen() {
                            copyOnWrite();
                            instance.clearOpen();
                            return this;
                        }

                        @Override
                        public boolean hasDailyQuantity() {
                            return instance.hasDailyQuantity();
                        }

                        @Override
                        public double getDailyQuantity() {
                            return instance.getDailyQuantity();
                        }

                        public Builder setDailyQuantity(double value) {
                            copyOnWrite();
                            instance.setDailyQuantity(value);
                            return this;
                        }

                        public Builder clearDailyQuantity() {
                            copyOnWrite();
                            instance.clearDailyQuantity();
                            return this;
                        }

                        @Override
                        public boolean hasActionType() {
                            return instance.hasActionType();
                        }

                        @Override
                        public String getActionType() {
                            return instance.getActionType();
                        }

                        @Override
                        public ByteString
                        getActionTypeBytes() {
                            return instance.getActionTypeBytes();
                        }

                        public Builder setActionType(
                                String value) {
                            copyOnWrite();
                            instance.setActionType(value);
                            return this;
                        }
                        public Builder setActionTypeBytes(
                                ByteString value) {
                            copyOnWrite();
                            instance.setActionTypeBytes(value);
                            return this;
                        }
                        public Builder clearActionType() {
                            copyOnWrite();
                            instance.clearActionType();
                            return this;
                        }

                        @Override
                        @Deprecated
                        public boolean hasBrutSwap() {
                            return instance.hasBrutSwap();
                        }
                        @Deprecated
                        @Override
                        public int getBrutSwap() {
                            return instance.getBrutSwap();
                        }
                        @Deprecated
                        public Builder setBrutSwap(int value) {
                            copyOnWrite();
                            instance.setBrutSwap(value);
                            return this;
                        }

                        @Deprecated
                        public Builder clearBrutSwap() {
                            copyOnWrite();
                            instance.clearBrutSwap();
                            return this;
                        }

                        @Override
                        public boolean hasTotalTradeCount() {
                            return instance.hasTotalTradeCount();
                        }

                        @Override
                        public double getTotalTradeCount() {
                            return instance.getTotalTradeCount();
                        }

                        public Builder setTotalTradeCount(double value) {
                            copyOnWrite();
                            instance.setTotalTradeCount(value);
                            return this;
                        }

                        public Builder clearTotalTradeCount() {
                            copyOnWrite();
                            instance.clearTotalTradeCount();
                            return this;
                        }


                        @Override
                        public boolean hasLastQuantity() {
                            return instance.hasLastQuantity();
                        }

                        @Override
                        public double getLastQuantity() {
                            return instance.getLastQuantity();
                        }

                        public Builder setLastQuantity(double value) {
                            copyOnWrite();
                            instance.setLastQuantity(value);
                            return this;
                        }

                        public Builder clearLastQuantity() {
                            copyOnWrite();
                            instance.clearLastQuantity();
                            return this;
                        }

                        @Override
                        public boolean hasOpenInterestChange() {
                            return instance.hasOpenInterestChange();
                        }

                        @Override
                        public double getOpenInterestChange() {
                            return instance.getOpenInterestChange();
                        }

                        public Builder setOpenInterestChange(double value) {
                            copyOnWrite();
                            instance.setOpenInterestChange(value);
                            return this;
                        }

                        public Builder clearOpenInterestChange() {
                            copyOnWrite();
                            instance.clearOpenInterestChange();
                            return this;
                        }

                        @Override
                        public boolean hasWeekLow() {
                            return instance.hasWeekLow();
                        }

                        @Override
                        public double getWeekLow() {
                            return instance.getWeekLow();
                        }

                        public Builder setWeekLow(double value) {
                            copyOnWrite();
                            instance.setWeekLow(value);
                            return this;
                        }

                        public Builder clearWeekLow() {
                            copyOnWrite();
                            instance.clearWeekLow();
                            return this;
                        }

                        @Override
                        public boolean hasWeekHigh() {
                            return instance.hasWeekHigh();
                        }

                        @Override
                        public double getWeekHigh() {
                            return instance.getWeekHigh();
                        }

                        public Builder setWeekHigh(double value) {
                            copyOnWrite();
                            instance.setWeekHigh(value);
                            return this;
                        }

                        public Builder clearWeekHigh() {
                            copyOnWrite();
                            instance.clearWeekHigh();
                            return this;
                        }

                        @Override
                        public boolean hasWeekClose() {
                            return instance.hasWeekClose();
                        }

                        @Override
                        public double getWeekClose() {
                            return instance.getWeekClose();
                        }

                        public Builder setWeekClose(double value) {
                            copyOnWrite();
                            instance.setWeekClose(value);
                            return this;
                        }

                        public Builder clearWeekClose() {
                            copyOnWrite();
                            instance.clearWeekClose();
                            return this;
                        }

                        @Override
                        public boolean hasMonthClose() {
                            return instance.hasMonthClose();
                        }

                        @Override
                        public double getMonthClose() {
                            return instance.getMonthClose();
                        }

                        public Builder setMonthClose(double value) {
                            copyOnWrite();
                            instance.setMonthClose(value);
                            return this;
                        }

                        public Builder clearMonthClose() {
                            copyOnWrite();
                            instance.clearMonthClose();
                            return this;
                        }

                        @Override
                        public boolean hasYearClose() {
                            return instance.hasYearClose();
                        }

                        @Override
                        public double getYearClose() {
                            return instance.getYearClose();
                        }

                        public Builder setYearClose(double value) {
                            copyOnWrite();
                            instance.setYearClose(value);
                            return this;
                        }

                        public Builder clearYearClose() {
                            copyOnWrite();
                            instance.clearYearClose();
                            return this;
                        }

                        @Override
                        public boolean hasPreSettlement() {
                            return instance.hasPreSettlement();
                        }

                        @Override
                        public double getPreSettlement() {
                            return instance.getPreSettlement();
                        }

                        public Builder setPreSettlement(double value) {
                            copyOnWrite();
                            instance.setPreSettlement(value);
                            return this;
                        }

                        public Builder clearPreSettlement() {
                            copyOnWrite();
                            instance.clearPreSettlement();
                            return this;
                        }

                        @Override
                        public boolean hasAskSize() {
                            return instance.hasAskSize();
                        }

                        @Override
                        public long getAskSize() {
                            return instance.getAskSize();
                        }

                        public Builder setAskSize(long value) {
                            copyOnWrite();
                            instance.setAskSize(value);
                            return this;
                        }

                        public Builder clearAskSize() {
                            copyOnWrite();
                            instance.clearAskSize();
                            return this;
                        }

                        @Override
                        public boolean hasBidSize() {
                            return instance.hasBidSize();
                        }

                        @Override
                        public long getBidSize() {
                            return instance.getBidSize();
                        }

                        public Builder setBidSize(long value) {
                            copyOnWrite();
                            instance.setBidSize(value);
                            return this;
                        }

                        public Builder clearBidSize() {
                            copyOnWrite();
                            instance.clearBidSize();
                            return this;
                        }

                        @Override
                        public boolean hasRate() {
                            return instance.hasRate();
                        }

                        @Override
                        public double getRate() {
                            return instance.getRate();
                        }

                        public Builder setRate(double value) {
                            copyOnWrite();
                            instance.setRate(value);
                            return this;
                        }

                        public Builder clearRate() {
                            copyOnWrite();
                            instance.clearRate();
                            return this;
                        }

                        @Override
                        public boolean hasMarketMaker() {
                            return instance.hasMarketMaker();
                        }

                        @Override
                        public String getMarketMaker() {
                            return instance.getMarketMaker();
                        }

                        @Override
                        public ByteString
                        getMarketMakerBytes() {
                            return instance.getMarketMakerBytes();
                        }

                        public Builder setMarketMaker(
                                String value) {
                            copyOnWrite();
                            instance.setMarketMaker(value);
                            return this;
                        }
                        public Builder setMarketMakerBytes(
                                ByteString value) {
                            copyOnWrite();
                            instance.setMarketMakerBytes(value);
                            return this;
                        }
                        public Builder clearMarketMaker() {
                            copyOnWrite();
                            instance.clearMarketMaker();
                            return this;
                        }

                        @Override
                        public boolean hasMarketMakerAsk() {
                            return instance.hasMarketMakerAsk();
                        }

                        @Override
                        public double getMarketMakerAsk() {
                            return instance.getMarketMakerAsk();
                        }

                        public Builder setMarketMakerAsk(double value) {
                            copyOnWrite();
                            instance.setMarketMakerAsk(value);
                            return this;
                        }

                        public Builder clearMarketMakerAsk() {
                            copyOnWrite();
                            instance.clearMarketMakerAsk();
                            return this;
                        }

                        @Override
                        public boolean hasMarketMakerBid() {
                            return instance.hasMarketMakerBid();
                        }

                        @Override
                        public double getMarketMakerBid() {
                            return instance.getMarketMakerBid();
                        }

                        public Builder setMarketMakerBid(double value) {
                            copyOnWrite();
                            instance.setMarketMakerBid(value);
                            return this;
                        }

                        public Builder clearMarketMakerBid() {
                            copyOnWrite();
                            instance.clearMarketMakerBid();
                            return this;
                        }

                        @Override
                        public boolean hasPrevYearClose() {
                            return instance.hasPrevYearClose();
                        }

                        @Override
                        public double getPrevYearClose() {
                            return instance.getPrevYearClose();
                        }

                        public Builder setPrevYearClose(double value) {
                            copyOnWrite();
                            instance.setPrevYearClose(value);
                            return this;
                        }

                        public Builder clearPrevYearClose() {
                            copyOnWrite();
                            instance.clearPrevYearClose();
                            return this;
                        }

                        @Override
                        public boolean hasRiskLevel() {
                            return instance.hasRiskLevel();
                        }

                        @Override
                        public String getRiskLevel() {
                            return instance.getRiskLevel();
                        }

                        @Override
                        public ByteString
                        getRiskLevelBytes() {
                            return instance.getRiskLevelBytes();
                        }

                        public Builder setRiskLevel(
                                String value) {
                            copyOnWrite();
                            instance.setRiskLevel(value);
                            return this;
                        }
                        public Builder setRiskLevelBytes(
                                ByteString value) {
                            copyOnWrite();
                            instance.setRiskLevelBytes(value);
                            return this;
                        }
                        public Builder clearRiskLevel() {
                            copyOnWrite();
                            instance.clearRiskLevel();
                            return this;
                        }

                        @Override
                        public boolean hasMarketMakerAskClose() {
                            return instance.hasMarketMakerAskClose();
                        }

                        @Override
                        public double getMarketMakerAskClose() {
                            return instance.getMarketMakerAskClose();
                        }

                        public Builder setMarketMakerAskClose(double value) {
                            copyOnWrite();
                            instance.setMarketMakerAskClose(value);
                            return this;
                        }

                        public Builder clearMarketMakerAskClose() {
                            copyOnWrite();
                            instance.clearMarketMakerAskClose();
                            return this;
                        }

                        @Override
                        public boolean hasMarketMakerBidClose() {
                            return instance.hasMarketMakerBidClose();
                        }

                        @Override
                        public double getMarketMakerBidClose() {
                            return instance.getMarketMakerBidClose();
                        }

                        public Builder setMarketMakerBidClose(double value) {
                            copyOnWrite();
                            instance.setMarketMakerBidClose(value);
                            return this;
                        }

                        public Builder clearMarketMakerBidClose() {
                            copyOnWrite();
                            instance.clearMarketMakerBidClose();
                            return this;
                        }

                        @Override
                        public boolean hasWeekPriceMean() {
                            return instance.hasWeekPriceMean();
                        }

                        @Override
                        public double getWeekPriceMean() {
                            return instance.getWeekPriceMean();
                        }

                        public Builder setWeekPriceMean(double value) {
                            copyOnWrite();
                            instance.setWeekPriceMean(value);
                            return this;
                        }

                        public Builder clearWeekPriceMean() {
                            copyOnWrite();
                            instance.clearWeekPriceMean();
                            return this;
                        }

                        @Override
                        public boolean hasMonthPriceMean() {
                            return instance.hasMonthPriceMean();
                        }

                        @Override
                        public double getMonthPriceMean() {
                            return instance.getMonthPriceMean();
                        }

                        public Builder setMonthPriceMean(double value) {
                            copyOnWrite();
                            instance.setMonthPriceMean(value);
                            return this;
                        }

                        public Builder clearMonthPriceMean() {
                            copyOnWrite();
                            instance.clearMonthPriceMean();
                            return this;
                        }

                        @Override
                        public boolean hasYearPriceMean() {
                            return instance.hasYearPriceMean();
                        }

                        @Override
                        public double getYearPriceMean() {
                            return instance.getYearPriceMean();
                        }

                        public Builder setYearPriceMean(double value) {
                            copyOnWrite();
                            instance.setYearPriceMean(value);
                            return this;
                        }

                        public Builder clearYearPriceMean() {
                            copyOnWrite();
                            instance.clearYearPriceMean();
                            return this;
                        }
            }
            private static final DerivativeMessage DEFAULT_INSTANCE;
            static {
                    DerivativeMessage defaultInstance = new DerivativeMessage();
                    DEFAULT_INSTANCE = defaultInstance;
                    GeneratedMessageLite.registerDefaultInstance(
                            DerivativeMessage.class, defaultInstance);
            }

            public static DerivativeMessage getDefaultInstance() {
                    return DEFAULT_INSTANCE;
            }

            private static volatile Parser<DerivativeMessage> PARSER;

            public static Parser<DerivativeMessage> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
            }

            public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(DerivativeMessage prototype) {
                    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static DerivativeMessage parseDelimitedFrom(InputStream input) throws IOException {
                    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static DerivativeMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static DerivativeMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static DerivativeMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static DerivativeMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static DerivativeMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static DerivativeMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static DerivativeMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static DerivativeMessage parseFrom(InputStream input) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static DerivativeMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static DerivativeMessage parseFrom(CodedInputStream input) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static DerivativeMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
    }

    public interface DerivativeMessageOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasSymbolId();

        int getSymbolId();

        boolean hasSymbolCode();

        String getSymbolCode();

        ByteString
        getSymbolCodeBytes();

        boolean hasSymbolDesc();

        String getSymbolDesc();

        ByteString
        getSymbolDescBytes();

        boolean hasUpdateDate();

        String getUpdateDate();

        ByteString
        getUpdateDateBytes();

        boolean hasBid();

        double getBid();

        boolean hasAsk();

        double getAsk();

        boolean hasLow();

        double getLow();

        boolean hasHigh();

        double getHigh();

        boolean hasLast();

        double getLast();

        boolean hasDayClose();

        double getDayClose();

        boolean hasFractionCount();

        int getFractionCount();

        boolean hasStrikePrice();

        double getStrikePrice();

        boolean hasMaturity();

        String getMaturity();

        ByteString
        getMaturityBytes();

        boolean hasUnderlying();

        String getUnderlying();

        ByteString
        getUnderlyingBytes();

        boolean hasOptionClass();

        DerivativeMessage.OptionClass getOptionClass();

        boolean hasDailyLow();

        double getDailyLow();

        boolean hasDailyHigh();

        double getDailyHigh();

        boolean hasQuantity();

        double getQuantity();

        boolean hasVolume();

        double getVolume();

        boolean hasDifference();

        double getDifference();

        boolean hasDifferencePercent();

        double getDifferencePercent();

        boolean hasSevenDaysDifPer();

        double getSevenDaysDifPer();

        boolean hasThirtyDaysDifPer();

        double getThirtyDaysDifPer();

        boolean hasFiftytwoWeekDifPer();

        double getFiftytwoWeekDifPer();

        boolean hasMonthHigh();

        double getMonthHigh();

        boolean hasMonthLow();

        double getMonthLow();

        boolean hasYearHigh();

        double getYearHigh();

        boolean hasYearLow();

        double getYearLow();

        boolean hasPriceMean();

        double getPriceMean();

        boolean hasLimitUp();

        double getLimitUp();

        boolean hasLimitDown();

        double getLimitDown();

        boolean hasSettlement();

        double getSettlement();

        boolean hasSettlementPerDif();

        double getSettlementPerDif();

        boolean hasOpenInterest();

        long getOpenInterest();

        boolean hasTheoricalPrice();

        double getTheoricalPrice();

        boolean hasTheoricelPDifPer();

        double getTheoricelPDifPer();

        boolean hasDailyVolume();

        double getDailyVolume();

        boolean hasPriceStep();

        double getPriceStep();

        boolean hasOpenForTrade();

        boolean getOpenForTrade();

        boolean hasTradeDate();

        String getTradeDate();

        ByteString
        getTradeDateBytes();

        boolean hasOpen();

        double getOpen();

        boolean hasDailyQuantity();

        double getDailyQuantity();

        boolean hasActionType();

        String getActionType();

        ByteString
        getActionTypeBytes();

        @Deprecated
        boolean hasBrutSwap();
        @Deprecated
        int getBrutSwap();

        boolean hasTotalTradeCount();

        double getTotalTradeCount();

        boolean hasLastQuantity();

        double getLastQuantity();

        boolean hasOpenInterestChange();

        double getOpenInterestChange();

        boolean hasWeekLow();

        double getWeekLow();

        boolean hasWeekHigh();

        double getWeekHigh();

        boolean hasWeekClose();

        double getWeekClose();

        boolean hasMonthClose();

        double getMonthClose();

        boolean hasYearClose();

        double getYearClose();

        boolean hasPreSettlement();

        double getPreSettlement();

        boolean hasAskSize();

        long getAskSize();

        boolean hasBidSize();

        long getBidSize();

        boolean hasRate();

        double getRate();

        boolean hasMarketMaker();

        String getMarketMaker();

        ByteString
        getMarketMakerBytes();

        boolean hasMarketMakerAsk();

        double getMarketMakerAsk();

        boolean hasMarketMakerBid();

        double getMarketMakerBid();

        boolean hasPrevYearClose();

        double getPrevYearClose();

        boolean hasRiskLevel();

        String getRiskLevel();

        ByteString
        getRiskLevelBytes();

        boolean hasMarketMakerAskClose();

        double getMarketMakerAskClose();

        boolean hasMarketMakerBidClose();

        double getMarketMakerBidClose();

        boolean hasWeekPriceMean();

        double getWeekPriceMean();

        boolean hasMonthPriceMean();

        double getMonthPriceMean();

        boolean hasYearPriceMean();

        double getYearPriceMean();
    }
}
