package com.evrozo.radix.messages;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.Collections;
import java.util.List;

public final class Meta {
    private Meta() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface MetaMessageOrBuilder extends MessageLiteOrBuilder {
        boolean hasActionType();

        String getActionType();

        ByteString getActionTypeBytes();

        boolean hasCloneId();

        int getCloneId();

        boolean hasContractGroupId();

        String getContractGroupId();

        ByteString getContractGroupIdBytes();

        boolean hasContractGroupName();

        String getContractGroupName();

        ByteString getContractGroupNameBytes();

        boolean hasDeleted();

        boolean getDeleted();

        boolean hasDescription();

        String getDescription();

        ByteString getDescriptionBytes();

        boolean hasExchangeCode();

        String getExchangeCode();

        ByteString getExchangeCodeBytes();

        boolean hasExchangeId();

        int getExchangeId();

        boolean hasFraction();

        int getFraction();

        boolean hasFxSymbolId();

        int getFxSymbolId();

        List<String> getIndexesList();

        int getIndexesCount();

        String getIndexes(int index);

        ByteString getIndexesBytes(int index);

        boolean hasIsProxy();

        boolean getIsProxy();

        boolean hasIsinCode();

        String getIsinCode();

        ByteString getIsinCodeBytes();

        boolean hasIssuer();

        String getIssuer();

        ByteString getIssuerBytes();

        boolean hasMarketCode();

        String getMarketCode();

        ByteString getMarketCodeBytes();

        boolean hasMarketId();

        int getMarketId();

        boolean hasMarketMaker();

        String getMarketMaker();

        ByteString getMarketMakerBytes();

        boolean hasMaturity();

        String getMaturity();

        ByteString getMaturityBytes();

        boolean hasModifiedAt();

        long getModifiedAt();

        boolean hasMultiplier();

        double getMultiplier();

        boolean hasOpeningDate();

        String getOpeningDate();

        ByteString getOpeningDateBytes();

        boolean hasOptionClass();

        String getOptionClass();

        ByteString getOptionClassBytes();

        boolean hasOptionType();

        String getOptionType();

        ByteString getOptionTypeBytes();

        boolean hasPreSettlementCode();

        String getPreSettlementCode();

        ByteString getPreSettlementCodeBytes();

        boolean hasRatio();

        double getRatio();

        boolean hasSectorCode();

        String getSectorCode();

        ByteString getSectorCodeBytes();

        boolean hasSectorId();

        int getSectorId();

        boolean hasSettlementType();

        String getSettlementType();

        ByteString getSettlementTypeBytes();

        boolean hasStockSymbolCode();

        String getStockSymbolCode();

        ByteString getStockSymbolCodeBytes();

        boolean hasStrikePrice();

        double getStrikePrice();

        boolean hasSubmarketCode();

        String getSubmarketCode();

        ByteString getSubmarketCodeBytes();

        boolean hasSubmarketId();

        int getSubmarketId();

        boolean hasSwapType();

        String getSwapType();

        ByteString getSwapTypeBytes();

        boolean hasSymbolCode();

        String getSymbolCode();

        ByteString getSymbolCodeBytes();

        boolean hasSymbolGroup();

        String getSymbolGroup();

        ByteString getSymbolGroupBytes();

        boolean hasSymbolId();

        int getSymbolId();

        boolean hasSymbolType();

        String getSymbolType();

        ByteString getSymbolTypeBytes();

        boolean hasTradeFraction();

        int getTradeFraction();

        boolean hasTradeStatus();

        int getTradeStatus();

        boolean hasTradeableStatus();

        int getTradeableStatus();

        boolean hasUnderlying();

        String getUnderlying();

        ByteString getUnderlyingBytes();
    }

    public static final class MetaMessage extends GeneratedMessageLite<MetaMessage, MetaMessage.Builder> implements MetaMessageOrBuilder {
        public static final int ACTIONTYPE_FIELD_NUMBER = 39;
        public static final int CLONEID_FIELD_NUMBER = 25;
        public static final int CONTRACTGROUPID_FIELD_NUMBER = 21;
        public static final int CONTRACTGROUPNAME_FIELD_NUMBER = 20;
        public static final int DELETED_FIELD_NUMBER = 3;
        public static final int DESCRIPTION_FIELD_NUMBER = 5;
        public static final int EXCHANGECODE_FIELD_NUMBER = 9;
        public static final int EXCHANGEID_FIELD_NUMBER = 8;
        public static final int FRACTION_FIELD_NUMBER = 12;
        public static final int FXSYMBOLID_FIELD_NUMBER = 38;
        public static final int INDEXES_FIELD_NUMBER = 14;
        public static final int ISINCODE_FIELD_NUMBER = 41;
        public static final int ISPROXY_FIELD_NUMBER = 35;
        public static final int ISSUER_FIELD_NUMBER = 26;
        public static final int MARKETCODE_FIELD_NUMBER = 10;
        public static final int MARKETID_FIELD_NUMBER = 31;
        public static final int MARKETMAKER_FIELD_NUMBER = 36;
        public static final int MATURITY_FIELD_NUMBER = 17;
        public static final int MODIFIEDAT_FIELD_NUMBER = 4;
        public static final int MULTIPLIER_FIELD_NUMBER = 22;
        public static final int OPENINGDATE_FIELD_NUMBER = 27;
        public static final int OPTIONCLASS_FIELD_NUMBER = 18;
        public static final int OPTIONTYPE_FIELD_NUMBER = 16;
        public static final int PRESETTLEMENTCODE_FIELD_NUMBER = 24;
        public static final int RATIO_FIELD_NUMBER = 37;
        public static final int SECTORCODE_FIELD_NUMBER = 7;
        public static final int SECTORID_FIELD_NUMBER = 6;
        public static final int SETTLEMENTTYPE_FIELD_NUMBER = 23;
        public static final int STOCKSYMBOLCODE_FIELD_NUMBER = 30;
        public static final int STRIKEPRICE_FIELD_NUMBER = 19;
        public static final int SUBMARKETCODE_FIELD_NUMBER = 11;
        public static final int SUBMARKETID_FIELD_NUMBER = 34;
        public static final int SWAPTYPE_FIELD_NUMBER = 40;
        public static final int SYMBOLCODE_FIELD_NUMBER = 2;
        public static final int SYMBOLGROUP_FIELD_NUMBER = 28;
        public static final int SYMBOLID_FIELD_NUMBER = 1;
        public static final int SYMBOLTYPE_FIELD_NUMBER = 29;
        private static volatile Parser<MetaMessage> PARSER;
        public static final int TRADEABLESTATUS_FIELD_NUMBER = 33;
        public static final int TRADEFRACTION_FIELD_NUMBER = 13;
        public static final int TRADESTATUS_FIELD_NUMBER = 32;
        public static final int UNDERLYING_FIELD_NUMBER = 15;
        private static final MetaMessage DEFAULT_INSTANCE = new MetaMessage();
        private int bitField0_;
        private int bitField1_;
        private int symbolId_;
        private String symbolCode_ = "";
        private boolean deleted_;
        private long modifiedAt_;
        private String description_ = "";
        private int sectorId_;
        private String sectorCode_ = "";
        private int exchangeId_;
        private String exchangeCode_ = "";
        private String marketCode_ = "";
        private String submarketCode_ = "";
        private int fraction_;
        private int tradeFraction_;
        private Internal.ProtobufList<String> indexes_ = GeneratedMessageLite.emptyProtobufList();
        private String underlying_ = "";
        private String optionType_ = "";
        private String maturity_ = "";
        private String optionClass_ = "";
        private double strikePrice_;
        private String contractGroupName_ = "";
        private String contractGroupId_ = "";
        private double multiplier_;
        private String settlementType_ = "";
        private String preSettlementCode_ = "";
        private int cloneId_;
        private String issuer_ = "";
        private String openingDate_ = "";
        private String symbolGroup_ = "";
        private String symbolType_ = "";
        private String stockSymbolCode_ = "";
        private int marketId_;
        private int tradeStatus_;
        private int tradeableStatus_;
        private int submarketId_;
        private boolean isProxy_;
        private String marketMaker_ = "";
        private double ratio_;
        private int fxSymbolId_;
        private String actionType_ = "";
        private String swapType_ = "";
        private String isinCode_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(MetaMessage.class, DEFAULT_INSTANCE);
        }

        private MetaMessage() {
        }

        public boolean hasSymbolId() {
            boolean present;
            if ((this.bitField0_ & 1) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getSymbolId() {
            return this.symbolId_;
        }

        private void setSymbolId2(int value) {
            this.bitField0_ |= 1;
            this.symbolId_ = value;
        }

        private void clearSymbolId2() {
            this.bitField0_ &= -2;
            this.symbolId_ = 0;
        }

        public boolean hasSymbolCode() {
            boolean present;
            if ((this.bitField0_ & 2) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getSymbolCode() {
            return this.symbolCode_;
        }

        public ByteString getSymbolCodeBytes() {
            return ByteString.copyFromUtf8(this.symbolCode_);
        }

        private void setSymbolCode2(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.symbolCode_ = value;
        }

        private void clearSymbolCode2() {
            this.bitField0_ &= -3;
            this.symbolCode_ = getDefaultInstance().getSymbolCode();
        }

        private void setSymbolCodeBytes2(ByteString value) {
            this.symbolCode_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        public boolean hasDeleted() {
            boolean present;
            if ((this.bitField0_ & 4) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public boolean getDeleted() {
            return this.deleted_;
        }

        private void setDeleted2(boolean value) {
            this.bitField0_ |= 4;
            this.deleted_ = value;
        }

        private void clearDeleted2() {
            this.bitField0_ &= -5;
            this.deleted_ = false;
        }

        public boolean hasModifiedAt() {
            boolean present;
            if ((this.bitField0_ & 8) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public long getModifiedAt() {
            return this.modifiedAt_;
        }

        private void setModifiedAt2(long value) {
            this.bitField0_ |= 8;
            this.modifiedAt_ = value;
        }

        private void clearModifiedAt2() {
            this.bitField0_ &= -9;
            this.modifiedAt_ = 0L;
        }

        public boolean hasDescription() {
            boolean present;
            if ((this.bitField0_ & 16) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getDescription() {
            return this.description_;
        }

        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(this.description_);
        }

        private void setDescription2(String value) {
            value.getClass();
            this.bitField0_ |= 16;
            this.description_ = value;
        }

        private void clearDescription2() {
            this.bitField0_ &= -17;
            this.description_ = getDefaultInstance().getDescription();
        }

        private void setDescriptionBytes2(ByteString value) {
            this.description_ = value.toStringUtf8();
            this.bitField0_ |= 16;
        }

        public boolean hasSectorId() {
            boolean present;
            if ((this.bitField0_ & 32) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getSectorId() {
            return this.sectorId_;
        }

        private void setSectorId2(int value) {
            this.bitField0_ |= 32;
            this.sectorId_ = value;
        }

        private void clearSectorId2() {
            this.bitField0_ &= -33;
            this.sectorId_ = 0;
        }

        public boolean hasSectorCode() {
            boolean present;
            if ((this.bitField0_ & 64) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getSectorCode() {
            return this.sectorCode_;
        }

        public ByteString getSectorCodeBytes() {
            return ByteString.copyFromUtf8(this.sectorCode_);
        }

        private void setSectorCode2(String value) {
            value.getClass();
            this.bitField0_ |= 64;
            this.sectorCode_ = value;
        }

        private void clearSectorCode2() {
            this.bitField0_ &= -65;
            this.sectorCode_ = getDefaultInstance().getSectorCode();
        }

        private void setSectorCodeBytes2(ByteString value) {
            this.sectorCode_ = value.toStringUtf8();
            this.bitField0_ |= 64;
        }

        public boolean hasExchangeId() {
            boolean present;
            if ((this.bitField0_ & 128) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getExchangeId() {
            return this.exchangeId_;
        }

        private void setExchangeId2(int value) {
            this.bitField0_ |= 128;
            this.exchangeId_ = value;
        }

        private void clearExchangeId2() {
            this.bitField0_ &= -129;
            this.exchangeId_ = 0;
        }

        public boolean hasExchangeCode() {
            boolean present;
            if ((this.bitField0_ & 256) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getExchangeCode() {
            return this.exchangeCode_;
        }

        public ByteString getExchangeCodeBytes() {
            return ByteString.copyFromUtf8(this.exchangeCode_);
        }

        private void setExchangeCode2(String value) {
            value.getClass();
            this.bitField0_ |= 256;
            this.exchangeCode_ = value;
        }

        private void clearExchangeCode2() {
            this.bitField0_ &= -257;
            this.exchangeCode_ = getDefaultInstance().getExchangeCode();
        }

        private void setExchangeCodeBytes2(ByteString value) {
            this.exchangeCode_ = value.toStringUtf8();
            this.bitField0_ |= 256;
        }

        public boolean hasMarketCode() {
            boolean present;
            if ((this.bitField0_ & 512) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getMarketCode() {
            return this.marketCode_;
        }

        public ByteString getMarketCodeBytes() {
            return ByteString.copyFromUtf8(this.marketCode_);
        }

        private void setMarketCode2(String value) {
            value.getClass();
            this.bitField0_ |= 512;
            this.marketCode_ = value;
        }

        private void clearMarketCode2() {
            this.bitField0_ &= -513;
            this.marketCode_ = getDefaultInstance().getMarketCode();
        }

        private void setMarketCodeBytes2(ByteString value) {
            this.marketCode_ = value.toStringUtf8();
            this.bitField0_ |= 512;
        }

        public boolean hasSubmarketCode() {
            boolean present;
            if ((this.bitField0_ & 1024) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getSubmarketCode() {
            return this.submarketCode_;
        }

        public ByteString getSubmarketCodeBytes() {
            return ByteString.copyFromUtf8(this.submarketCode_);
        }

        private void setSubmarketCode2(String value) {
            value.getClass();
            this.bitField0_ |= 1024;
            this.submarketCode_ = value;
        }

        private void clearSubmarketCode2() {
            this.bitField0_ &= -1025;
            this.submarketCode_ = getDefaultInstance().getSubmarketCode();
        }

        private void setSubmarketCodeBytes2(ByteString value) {
            this.submarketCode_ = value.toStringUtf8();
            this.bitField0_ |= 1024;
        }

        public boolean hasFraction() {
            boolean present;
            if ((this.bitField0_ & 2048) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getFraction() {
            return this.fraction_;
        }

        private void setFraction2(int value) {
            this.bitField0_ |= 2048;
            this.fraction_ = value;
        }

        private void clearFraction2() {
            this.bitField0_ &= -2049;
            this.fraction_ = 0;
        }

        public boolean hasTradeFraction() {
            boolean present;
            if ((this.bitField0_ & 4096) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getTradeFraction() {
            return this.tradeFraction_;
        }

        private void setTradeFraction2(int value) {
            this.bitField0_ |= 4096;
            this.tradeFraction_ = value;
        }

        private void clearTradeFraction2() {
            this.bitField0_ &= -4097;
            this.tradeFraction_ = 0;
        }

        public List<String> getIndexesList() {
            return this.indexes_;
        }

        public int getIndexesCount() {
            return this.indexes_.size();
        }

        public String getIndexes(int index) {
            return this.indexes_.get(index);
        }

        public ByteString getIndexesBytes(int index) {
            return ByteString.copyFromUtf8(this.indexes_.get(index));
        }

        // Replaces a shared immutable list with a mutable copy before any change.
        private void ensureIndexesIsMutable() {
            Internal.ProtobufList<String> list = this.indexes_;
            if (!list.isModifiable()) {
                this.indexes_ = GeneratedMessageLite.mutableCopy(list);
            }
        }

        private void setIndexes2(int index, String value) {
            value.getClass();
            ensureIndexesIsMutable();
            this.indexes_.set(index, value);
        }

        private void addIndexes2(String value) {
            value.getClass();
            ensureIndexesIsMutable();
            this.indexes_.add(value);
        }

        private void addAllIndexes2(Iterable<String> values) {
            ensureIndexesIsMutable();
            AbstractMessageLite.addAll(values, this.indexes_);
        }

        private void clearIndexes2() {
            this.indexes_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addIndexesBytes2(ByteString value) {
            ensureIndexesIsMutable();
            this.indexes_.add(value.toStringUtf8());
        }

        public boolean hasUnderlying() {
            boolean present;
            if ((this.bitField0_ & 8192) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getUnderlying() {
            return this.underlying_;
        }

        public ByteString getUnderlyingBytes() {
            return ByteString.copyFromUtf8(this.underlying_);
        }

        private void setUnderlying2(String value) {
            value.getClass();
            this.bitField0_ |= 8192;
            this.underlying_ = value;
        }

        private void clearUnderlying2() {
            this.bitField0_ &= -8193;
            this.underlying_ = getDefaultInstance().getUnderlying();
        }

        private void setUnderlyingBytes2(ByteString value) {
            this.underlying_ = value.toStringUtf8();
            this.bitField0_ |= 8192;
        }

        public boolean hasOptionType() {
            boolean present;
            if ((this.bitField0_ & 16384) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getOptionType() {
            return this.optionType_;
        }

        public ByteString getOptionTypeBytes() {
            return ByteString.copyFromUtf8(this.optionType_);
        }

        private void setOptionType2(String value) {
            value.getClass();
            this.bitField0_ |= 16384;
            this.optionType_ = value;
        }

        private void clearOptionType2() {
            this.bitField0_ &= -16385;
            this.optionType_ = getDefaultInstance().getOptionType();
        }

        private void setOptionTypeBytes2(ByteString value) {
            this.optionType_ = value.toStringUtf8();
            this.bitField0_ |= 16384;
        }

        public boolean hasMaturity() {
            boolean present;
            if ((this.bitField0_ & 32768) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getMaturity() {
            return this.maturity_;
        }

        public ByteString getMaturityBytes() {
            return ByteString.copyFromUtf8(this.maturity_);
        }

        private void setMaturity2(String value) {
            value.getClass();
            this.bitField0_ |= 32768;
            this.maturity_ = value;
        }

        private void clearMaturity2() {
            this.bitField0_ &= -32769;
            this.maturity_ = getDefaultInstance().getMaturity();
        }

        private void setMaturityBytes2(ByteString value) {
            this.maturity_ = value.toStringUtf8();
            this.bitField0_ |= 32768;
        }

        public boolean hasOptionClass() {
            boolean present;
            if ((this.bitField0_ & 65536) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getOptionClass() {
            return this.optionClass_;
        }

        public ByteString getOptionClassBytes() {
            return ByteString.copyFromUtf8(this.optionClass_);
        }

        private void setOptionClass2(String value) {
            value.getClass();
            this.bitField0_ |= 65536;
            this.optionClass_ = value;
        }

        private void clearOptionClass2() {
            this.bitField0_ &= -65537;
            this.optionClass_ = getDefaultInstance().getOptionClass();
        }

        private void setOptionClassBytes2(ByteString value) {
            this.optionClass_ = value.toStringUtf8();
            this.bitField0_ |= 65536;
        }

        public boolean hasStrikePrice() {
            boolean present;
            if ((this.bitField0_ & 131072) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public double getStrikePrice() {
            return this.strikePrice_;
        }

        private void setStrikePrice2(double value) {
            this.bitField0_ |= 131072;
            this.strikePrice_ = value;
        }

        private void clearStrikePrice2() {
            this.bitField0_ &= -131073;
            this.strikePrice_ = 0.0D;
        }

        public boolean hasContractGroupName() {
            boolean present;
            if ((this.bitField0_ & 262144) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getContractGroupName() {
            return this.contractGroupName_;
        }

        public ByteString getContractGroupNameBytes() {
            return ByteString.copyFromUtf8(this.contractGroupName_);
        }

        private void setContractGroupName2(String value) {
            value.getClass();
            this.bitField0_ |= 262144;
            this.contractGroupName_ = value;
        }

        private void clearContractGroupName2() {
            this.bitField0_ &= -262145;
            this.contractGroupName_ = getDefaultInstance().getContractGroupName();
        }

        private void setContractGroupNameBytes2(ByteString value) {
            this.contractGroupName_ = value.toStringUtf8();
            this.bitField0_ |= 262144;
        }

        public boolean hasContractGroupId() {
            boolean present;
            if ((this.bitField0_ & 524288) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getContractGroupId() {
            return this.contractGroupId_;
        }

        public ByteString getContractGroupIdBytes() {
            return ByteString.copyFromUtf8(this.contractGroupId_);
        }

        private void setContractGroupId2(String value) {
            value.getClass();
            this.bitField0_ |= 524288;
            this.contractGroupId_ = value;
        }

        private void clearContractGroupId2() {
            this.bitField0_ &= -524289;
            this.contractGroupId_ = getDefaultInstance().getContractGroupId();
        }

        private void setContractGroupIdBytes2(ByteString value) {
            this.contractGroupId_ = value.toStringUtf8();
            this.bitField0_ |= 524288;
        }

        public boolean hasMultiplier() {
            boolean present;
            if ((this.bitField0_ & 1048576) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public double getMultiplier() {
            return this.multiplier_;
        }

        private void setMultiplier2(double value) {
            this.bitField0_ |= 1048576;
            this.multiplier_ = value;
        }

        private void clearMultiplier2() {
            this.bitField0_ &= -1048577;
            this.multiplier_ = 0.0D;
        }

        public boolean hasSettlementType() {
            boolean present;
            if ((this.bitField0_ & 2097152) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getSettlementType() {
            return this.settlementType_;
        }

        public ByteString getSettlementTypeBytes() {
            return ByteString.copyFromUtf8(this.settlementType_);
        }

        private void setSettlementType2(String value) {
            value.getClass();
            this.bitField0_ |= 2097152;
            this.settlementType_ = value;
        }

        private void clearSettlementType2() {
            this.bitField0_ &= -2097153;
            this.settlementType_ = getDefaultInstance().getSettlementType();
        }

        private void setSettlementTypeBytes2(ByteString value) {
            this.settlementType_ = value.toStringUtf8();
            this.bitField0_ |= 2097152;
        }

        public boolean hasPreSettlementCode() {
            boolean present;
            if ((this.bitField0_ & 4194304) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getPreSettlementCode() {
            return this.preSettlementCode_;
        }

        public ByteString getPreSettlementCodeBytes() {
            return ByteString.copyFromUtf8(this.preSettlementCode_);
        }

        private void setPreSettlementCode2(String value) {
            value.getClass();
            this.bitField0_ |= 4194304;
            this.preSettlementCode_ = value;
        }

        private void clearPreSettlementCode2() {
            this.bitField0_ &= -4194305;
            this.preSettlementCode_ = getDefaultInstance().getPreSettlementCode();
        }

        private void setPreSettlementCodeBytes2(ByteString value) {
            this.preSettlementCode_ = value.toStringUtf8();
            this.bitField0_ |= 4194304;
        }

        public boolean hasCloneId() {
            boolean present;
            if ((this.bitField0_ & 8388608) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getCloneId() {
            return this.cloneId_;
        }

        private void setCloneId2(int value) {
            this.bitField0_ |= 8388608;
            this.cloneId_ = value;
        }

        private void clearCloneId2() {
            this.bitField0_ &= -8388609;
            this.cloneId_ = 0;
        }

        public boolean hasIssuer() {
            boolean present;
            if ((this.bitField0_ & 16777216) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getIssuer() {
            return this.issuer_;
        }

        public ByteString getIssuerBytes() {
            return ByteString.copyFromUtf8(this.issuer_);
        }

        private void setIssuer2(String value) {
            value.getClass();
            this.bitField0_ |= 16777216;
            this.issuer_ = value;
        }

        private void clearIssuer2() {
            this.bitField0_ &= -16777217;
            this.issuer_ = getDefaultInstance().getIssuer();
        }

        private void setIssuerBytes2(ByteString value) {
            this.issuer_ = value.toStringUtf8();
            this.bitField0_ |= 16777216;
        }

        public boolean hasOpeningDate() {
            boolean present;
            if ((this.bitField0_ & 33554432) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getOpeningDate() {
            return this.openingDate_;
        }

        public ByteString getOpeningDateBytes() {
            return ByteString.copyFromUtf8(this.openingDate_);
        }

        private void setOpeningDate2(String value) {
            value.getClass();
            this.bitField0_ |= 33554432;
            this.openingDate_ = value;
        }

        private void clearOpeningDate2() {
            this.bitField0_ &= -33554433;
            this.openingDate_ = getDefaultInstance().getOpeningDate();
        }

        private void setOpeningDateBytes2(ByteString value) {
            this.openingDate_ = value.toStringUtf8();
            this.bitField0_ |= 33554432;
        }

        public boolean hasSymbolGroup() {
            boolean present;
            if ((this.bitField0_ & 67108864) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getSymbolGroup() {
            return this.symbolGroup_;
        }

        public ByteString getSymbolGroupBytes() {
            return ByteString.copyFromUtf8(this.symbolGroup_);
        }

        private void setSymbolGroup2(String value) {
            value.getClass();
            this.bitField0_ |= 67108864;
            this.symbolGroup_ = value;
        }

        private void clearSymbolGroup2() {
            this.bitField0_ &= -67108865;
            this.symbolGroup_ = getDefaultInstance().getSymbolGroup();
        }

        private void setSymbolGroupBytes2(ByteString value) {
            this.symbolGroup_ = value.toStringUtf8();
            this.bitField0_ |= 67108864;
        }

        public boolean hasSymbolType() {
            boolean present;
            if ((this.bitField0_ & 134217728) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getSymbolType() {
            return this.symbolType_;
        }

        public ByteString getSymbolTypeBytes() {
            return ByteString.copyFromUtf8(this.symbolType_);
        }

        private void setSymbolType2(String value) {
            value.getClass();
            this.bitField0_ |= 134217728;
            this.symbolType_ = value;
        }

        private void clearSymbolType2() {
            this.bitField0_ &= -134217729;
            this.symbolType_ = getDefaultInstance().getSymbolType();
        }

        private void setSymbolTypeBytes2(ByteString value) {
            this.symbolType_ = value.toStringUtf8();
            this.bitField0_ |= 134217728;
        }

        public boolean hasStockSymbolCode() {
            boolean present;
            if ((this.bitField0_ & 268435456) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getStockSymbolCode() {
            return this.stockSymbolCode_;
        }

        public ByteString getStockSymbolCodeBytes() {
            return ByteString.copyFromUtf8(this.stockSymbolCode_);
        }

        private void setStockSymbolCode2(String value) {
            value.getClass();
            this.bitField0_ |= 268435456;
            this.stockSymbolCode_ = value;
        }

        private void clearStockSymbolCode2() {
            this.bitField0_ &= -268435457;
            this.stockSymbolCode_ = getDefaultInstance().getStockSymbolCode();
        }

        private void setStockSymbolCodeBytes2(ByteString value) {
            this.stockSymbolCode_ = value.toStringUtf8();
            this.bitField0_ |= 268435456;
        }

        public boolean hasMarketId() {
            boolean present;
            if ((this.bitField0_ & 536870912) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getMarketId() {
            return this.marketId_;
        }

        private void setMarketId2(int value) {
            this.bitField0_ |= 536870912;
            this.marketId_ = value;
        }

        private void clearMarketId2() {
            this.bitField0_ &= -536870913;
            this.marketId_ = 0;
        }

        public boolean hasTradeStatus() {
            boolean present;
            if ((this.bitField0_ & 1073741824) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getTradeStatus() {
            return this.tradeStatus_;
        }

        private void setTradeStatus2(int value) {
            this.bitField0_ |= 1073741824;
            this.tradeStatus_ = value;
        }

        private void clearTradeStatus2() {
            this.bitField0_ &= -1073741825;
            this.tradeStatus_ = 0;
        }

        public boolean hasTradeableStatus() {
            boolean present;
            if ((this.bitField0_ & Integer.MIN_VALUE) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getTradeableStatus() {
            return this.tradeableStatus_;
        }

        private void setTradeableStatus2(int value) {
            this.bitField0_ |= Integer.MIN_VALUE;
            this.tradeableStatus_ = value;
        }

        private void clearTradeableStatus2() {
            this.bitField0_ &= Integer.MAX_VALUE;
            this.tradeableStatus_ = 0;
        }

        public boolean hasSubmarketId() {
            boolean present;
            if ((this.bitField1_ & 1) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getSubmarketId() {
            return this.submarketId_;
        }

        private void setSubmarketId2(int value) {
            this.bitField1_ |= 1;
            this.submarketId_ = value;
        }

        private void clearSubmarketId2() {
            this.bitField1_ &= -2;
            this.submarketId_ = 0;
        }

        public boolean hasIsProxy() {
            boolean present;
            if ((this.bitField1_ & 2) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public boolean getIsProxy() {
            return this.isProxy_;
        }

        private void setIsProxy2(boolean value) {
            this.bitField1_ |= 2;
            this.isProxy_ = value;
        }

        private void clearIsProxy2() {
            this.bitField1_ &= -3;
            this.isProxy_ = false;
        }

        public boolean hasMarketMaker() {
            boolean present;
            if ((this.bitField1_ & 4) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getMarketMaker() {
            return this.marketMaker_;
        }

        public ByteString getMarketMakerBytes() {
            return ByteString.copyFromUtf8(this.marketMaker_);
        }

        private void setMarketMaker2(String value) {
            value.getClass();
            this.bitField1_ |= 4;
            this.marketMaker_ = value;
        }

        private void clearMarketMaker2() {
            this.bitField1_ &= -5;
            this.marketMaker_ = getDefaultInstance().getMarketMaker();
        }

        private void setMarketMakerBytes2(ByteString value) {
            this.marketMaker_ = value.toStringUtf8();
            this.bitField1_ |= 4;
        }

        public boolean hasRatio() {
            boolean present;
            if ((this.bitField1_ & 8) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public double getRatio() {
            return this.ratio_;
        }

        private void setRatio2(double value) {
            this.bitField1_ |= 8;
            this.ratio_ = value;
        }

        private void clearRatio2() {
            this.bitField1_ &= -9;
            this.ratio_ = 0.0D;
        }

        public boolean hasFxSymbolId() {
            boolean present;
            if ((this.bitField1_ & 16) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public int getFxSymbolId() {
            return this.fxSymbolId_;
        }

        private void setFxSymbolId2(int value) {
            this.bitField1_ |= 16;
            this.fxSymbolId_ = value;
        }

        private void clearFxSymbolId2() {
            this.bitField1_ &= -17;
            this.fxSymbolId_ = 0;
        }

        public boolean hasActionType() {
            boolean present;
            if ((this.bitField1_ & 32) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getActionType() {
            return this.actionType_;
        }

        public ByteString getActionTypeBytes() {
            return ByteString.copyFromUtf8(this.actionType_);
        }

        private void setActionType2(String value) {
            value.getClass();
            this.bitField1_ |= 32;
            this.actionType_ = value;
        }

        private void clearActionType2() {
            this.bitField1_ &= -33;
            this.actionType_ = getDefaultInstance().getActionType();
        }

        private void setActionTypeBytes2(ByteString value) {
            this.actionType_ = value.toStringUtf8();
            this.bitField1_ |= 32;
        }

        public boolean hasSwapType() {
            boolean present;
            if ((this.bitField1_ & 64) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getSwapType() {
            return this.swapType_;
        }

        public ByteString getSwapTypeBytes() {
            return ByteString.copyFromUtf8(this.swapType_);
        }

        private void setSwapType2(String value) {
            value.getClass();
            this.bitField1_ |= 64;
            this.swapType_ = value;
        }

        private void clearSwapType2() {
            this.bitField1_ &= -65;
            this.swapType_ = getDefaultInstance().getSwapType();
        }

        private void setSwapTypeBytes2(ByteString value) {
            this.swapType_ = value.toStringUtf8();
            this.bitField1_ |= 64;
        }

        public boolean hasIsinCode() {
            boolean present;
            if ((this.bitField1_ & 128) != 0) {
                present = true;
            } else {
                present = false;
            }

            return present;
        }

        public String getIsinCode() {
            return this.isinCode_;
        }

        public ByteString getIsinCodeBytes() {
            return ByteString.copyFromUtf8(this.isinCode_);
        }

        private void setIsinCode2(String value) {
            value.getClass();
            this.bitField1_ |= 128;
            this.isinCode_ = value;
        }

        private void clearIsinCode2() {
            this.bitField1_ &= -129;
            this.isinCode_ = getDefaultInstance().getIsinCode();
        }

        private void setIsinCodeBytes2(ByteString value) {
            this.isinCode_ = value.toStringUtf8();
            this.bitField1_ |= 128;
        }

        public static MetaMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MetaMessage) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MetaMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MetaMessage) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MetaMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MetaMessage) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MetaMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MetaMessage) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MetaMessage parseFrom(InputStream input) throws IOException {
            return (MetaMessage) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MetaMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MetaMessage) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MetaMessage parseDelimitedFrom(InputStream input) throws IOException {
            return (MetaMessage) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MetaMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MetaMessage) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MetaMessage parseFrom(CodedInputStream input) throws IOException {
            return (MetaMessage) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MetaMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MetaMessage) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MetaMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (MetaMessage) parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static MetaMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MetaMessage) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static MetaMessage.Builder newBuilder() {
            return (MetaMessage.Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static MetaMessage.Builder newBuilder(MetaMessage prototype) {
            return (MetaMessage.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MetaMessage();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"bitField0_", "bitField1_", "symbolId_", "symbolCode_", "deleted_", "modifiedAt_", "description_", "sectorId_", "sectorCode_", "exchangeId_", "exchangeCode_", "marketCode_", "submarketCode_", "fraction_", "tradeFraction_", "indexes_", "underlying_", "optionType_", "maturity_", "optionClass_", "strikePrice_", "contractGroupName_", "contractGroupId_", "multiplier_", "settlementType_", "preSettlementCode_", "cloneId_", "issuer_", "openingDate_", "symbolGroup_", "symbolType_", "stockSymbolCode_", "marketId_", "tradeStatus_", "tradeableStatus_", "submarketId_", "isProxy_", "marketMaker_", "ratio_", "fxSymbolId_", "actionType_", "swapType_", "isinCode_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001)\u0000\u0002\u0001))\u0000\u0001\u0000\u0001\u100f\u0000\u0002\u1008\u0001\u0003\u1007\u0002\u0004\u1002\u0003\u0005\u1008\u0004\u0006\u1004\u0005\u0007\u1008\u0006\b\u1004\u0007\t\u1008\b\n\u1008\t\u000b\u1008\n\f\u1004\u000b\r\u1004\f\u000e\u001a\u000f\u1008\r\u0010\u1008\u000e\u0011\u1008\u000f\u0012\u1008\u0010\u0013\u1000\u0011\u0014\u1008\u0012\u0015\u1008\u0013\u0016\u1000\u0014\u0017\u1008\u0015\u0018\u1008\u0016\u0019\u1004\u0017\u001a\u1008\u0018\u001b\u1008\u0019\u001c\u1008\u001a\u001d\u1008\u001b\u001e\u1008\u001c\u001f\u1004\u001d \u1004\u001e!\u1004\u001f\"\u1004 #\u1007!$\u1008\"%\u1000#&\u1004$'\u1008%(\u1008&)\u1008'", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<MetaMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (MetaMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<MetaMessage>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static MetaMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MetaMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<MetaMessage, MetaMessage.Builder> implements MetaMessageOrBuilder {
            private Builder() {
                super(MetaMessage.DEFAULT_INSTANCE);
            }

            public boolean hasSymbolId() {
                return ((MetaMessage)this.instance).hasSymbolId();
            }

            public int getSymbolId() {
                return ((MetaMessage)this.instance).getSymbolId();
            }

            public MetaMessage.Builder setSymbolId(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSymbolId2(value);
                return this;
            }

            public MetaMessage.Builder clearSymbolId() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearSymbolId2();
                return this;
            }

            public boolean hasSymbolCode() {
                return ((MetaMessage)this.instance).hasSymbolCode();
            }

            public String getSymbolCode() {
                return ((MetaMessage)this.instance).getSymbolCode();
            }

            public ByteString getSymbolCodeBytes() {
                return ((MetaMessage)this.instance).getSymbolCodeBytes();
            }

            public MetaMessage.Builder setSymbolCode(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSymbolCode2(value);
                return this;
            }

            public MetaMessage.Builder clearSymbolCode() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearSymbolCode2();
                return this;
            }

            public MetaMessage.Builder setSymbolCodeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSymbolCodeBytes2(value);
                return this;
            }

            public boolean hasDeleted() {
                return ((MetaMessage)this.instance).hasDeleted();
            }

            public boolean getDeleted() {
                return ((MetaMessage)this.instance).getDeleted();
            }

            public MetaMessage.Builder setDeleted(boolean value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setDeleted2(value);
                return this;
            }

            public MetaMessage.Builder clearDeleted() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearDeleted2();
                return this;
            }

            public boolean hasModifiedAt() {
                return ((MetaMessage)this.instance).hasModifiedAt();
            }

            public long getModifiedAt() {
                return ((MetaMessage)this.instance).getModifiedAt();
            }

            public MetaMessage.Builder setModifiedAt(long value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setModifiedAt2(value);
                return this;
            }

            public MetaMessage.Builder clearModifiedAt() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearModifiedAt2();
                return this;
            }

            public boolean hasDescription() {
                return ((MetaMessage)this.instance).hasDescription();
            }

            public String getDescription() {
                return ((MetaMessage)this.instance).getDescription();
            }

            public ByteString getDescriptionBytes() {
                return ((MetaMessage)this.instance).getDescriptionBytes();
            }

            public MetaMessage.Builder setDescription(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setDescription2(value);
                return this;
            }

            public MetaMessage.Builder clearDescription() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearDescription2();
                return this;
            }

            public MetaMessage.Builder setDescriptionBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setDescriptionBytes2(value);
                return this;
            }

            public boolean hasSectorId() {
                return ((MetaMessage)this.instance).hasSectorId();
            }

            public int getSectorId() {
                return ((MetaMessage)this.instance).getSectorId();
            }

            public MetaMessage.Builder setSectorId(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSectorId2(value);
                return this;
            }

            public MetaMessage.Builder clearSectorId() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearSectorId2();
                return this;
            }

            public boolean hasSectorCode() {
                return ((MetaMessage)this.instance).hasSectorCode();
            }

            public String getSectorCode() {
                return ((MetaMessage)this.instance).getSectorCode();
            }

            public ByteString getSectorCodeBytes() {
                return ((MetaMessage)this.instance).getSectorCodeBytes();
            }

            public MetaMessage.Builder setSectorCode(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSectorCode2(value);
                return this;
            }

            public MetaMessage.Builder clearSectorCode() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearSectorCode2();
                return this;
            }

            public MetaMessage.Builder setSectorCodeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSectorCodeBytes2(value);
                return this;
            }

            public boolean hasExchangeId() {
                return ((MetaMessage)this.instance).hasExchangeId();
            }

            public int getExchangeId() {
                return ((MetaMessage)this.instance).getExchangeId();
            }

            public MetaMessage.Builder setExchangeId(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setExchangeId2(value);
                return this;
            }

            public MetaMessage.Builder clearExchangeId() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearExchangeId2();
                return this;
            }

            public boolean hasExchangeCode() {
                return ((MetaMessage)this.instance).hasExchangeCode();
            }

            public String getExchangeCode() {
                return ((MetaMessage)this.instance).getExchangeCode();
            }

            public ByteString getExchangeCodeBytes() {
                return ((MetaMessage)this.instance).getExchangeCodeBytes();
            }

            public MetaMessage.Builder setExchangeCode(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setExchangeCode2(value);
                return this;
            }

            public MetaMessage.Builder clearExchangeCode() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearExchangeCode2();
                return this;
            }

            public MetaMessage.Builder setExchangeCodeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setExchangeCodeBytes2(value);
                return this;
            }

            public boolean hasMarketCode() {
                return ((MetaMessage)this.instance).hasMarketCode();
            }

            public String getMarketCode() {
                return ((MetaMessage)this.instance).getMarketCode();
            }

            public ByteString getMarketCodeBytes() {
                return ((MetaMessage)this.instance).getMarketCodeBytes();
            }

            public MetaMessage.Builder setMarketCode(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setMarketCode2(value);
                return this;
            }

            public MetaMessage.Builder clearMarketCode() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearMarketCode2();
                return this;
            }

            public MetaMessage.Builder setMarketCodeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setMarketCodeBytes2(value);
                return this;
            }

            public boolean hasSubmarketCode() {
                return ((MetaMessage)this.instance).hasSubmarketCode();
            }

            public String getSubmarketCode() {
                return ((MetaMessage)this.instance).getSubmarketCode();
            }

            public ByteString getSubmarketCodeBytes() {
                return ((MetaMessage)this.instance).getSubmarketCodeBytes();
            }

            public MetaMessage.Builder setSubmarketCode(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSubmarketCode2(value);
                return this;
            }

            public MetaMessage.Builder clearSubmarketCode() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearSubmarketCode2();
                return this;
            }

            public MetaMessage.Builder setSubmarketCodeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSubmarketCodeBytes2(value);
                return this;
            }

            public boolean hasFraction() {
                return ((MetaMessage)this.instance).hasFraction();
            }

            public int getFraction() {
                return ((MetaMessage)this.instance).getFraction();
            }

            public MetaMessage.Builder setFraction(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setFraction2(value);
                return this;
            }

            public MetaMessage.Builder clearFraction() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearFraction2();
                return this;
            }

            public boolean hasTradeFraction() {
                return ((MetaMessage)this.instance).hasTradeFraction();
            }

            public int getTradeFraction() {
                return ((MetaMessage)this.instance).getTradeFraction();
            }

            public MetaMessage.Builder setTradeFraction(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setTradeFraction2(value);
                return this;
            }

            public MetaMessage.Builder clearTradeFraction() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearTradeFraction2();
                return this;
            }

            public List<String> getIndexesList() {
                return Collections.unmodifiableList(((MetaMessage)this.instance).getIndexesList());
            }

            public int getIndexesCount() {
                return ((MetaMessage)this.instance).getIndexesCount();
            }

            public String getIndexes(int index) {
                return ((MetaMessage)this.instance).getIndexes(index);
            }

            public ByteString getIndexesBytes(int index) {
                return ((MetaMessage)this.instance).getIndexesBytes(index);
            }

            public MetaMessage.Builder setIndexes(int index, String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setIndexes2(index, value);
                return this;
            }

            public MetaMessage.Builder addAllIndexes(Iterable<String> values) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).addAllIndexes2(values);
                return this;
            }

            public MetaMessage.Builder addIndexes(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).addIndexes2(value);
                return this;
            }

            public MetaMessage.Builder addIndexesBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).addIndexesBytes2(value);
                return this;
            }

            public MetaMessage.Builder clearIndexes() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearIndexes2();
                return this;
            }

            public boolean hasUnderlying() {
                return ((MetaMessage)this.instance).hasUnderlying();
            }

            public String getUnderlying() {
                return ((MetaMessage)this.instance).getUnderlying();
            }

            public ByteString getUnderlyingBytes() {
                return ((MetaMessage)this.instance).getUnderlyingBytes();
            }

            public MetaMessage.Builder setUnderlying(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setUnderlying2(value);
                return this;
            }

            public MetaMessage.Builder clearUnderlying() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearUnderlying2();
                return this;
            }

            public MetaMessage.Builder setUnderlyingBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setUnderlyingBytes2(value);
                return this;
            }

            public boolean hasOptionType() {
                return ((MetaMessage)this.instance).hasOptionType();
            }

            public String getOptionType() {
                return ((MetaMessage)this.instance).getOptionType();
            }

            public ByteString getOptionTypeBytes() {
                return ((MetaMessage)this.instance).getOptionTypeBytes();
            }

            public MetaMessage.Builder setOptionType(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setOptionType2(value);
                return this;
            }

            public MetaMessage.Builder clearOptionType() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearOptionType2();
                return this;
            }

            public MetaMessage.Builder setOptionTypeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setOptionTypeBytes2(value);
                return this;
            }

            public boolean hasMaturity() {
                return ((MetaMessage)this.instance).hasMaturity();
            }

            public String getMaturity() {
                return ((MetaMessage)this.instance).getMaturity();
            }

            public ByteString getMaturityBytes() {
                return ((MetaMessage)this.instance).getMaturityBytes();
            }

            public MetaMessage.Builder setMaturity(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setMaturity2(value);
                return this;
            }

            public MetaMessage.Builder clearMaturity() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearMaturity2();
                return this;
            }

            public MetaMessage.Builder setMaturityBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setMaturityBytes2(value);
                return this;
            }

            public boolean hasOptionClass() {
                return ((MetaMessage)this.instance).hasOptionClass();
            }

            public String getOptionClass() {
                return ((MetaMessage)this.instance).getOptionClass();
            }

            public ByteString getOptionClassBytes() {
                return ((MetaMessage)this.instance).getOptionClassBytes();
            }

            public MetaMessage.Builder setOptionClass(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setOptionClass2(value);
                return this;
            }

            public MetaMessage.Builder clearOptionClass() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearOptionClass2();
                return this;
            }

            public MetaMessage.Builder setOptionClassBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setOptionClassBytes2(value);
                return this;
            }

            public boolean hasStrikePrice() {
                return ((MetaMessage)this.instance).hasStrikePrice();
            }

            public double getStrikePrice() {
                return ((MetaMessage)this.instance).getStrikePrice();
            }

            public MetaMessage.Builder setStrikePrice(double value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setStrikePrice2(value);
                return this;
            }

            public MetaMessage.Builder clearStrikePrice() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearStrikePrice2();
                return this;
            }

            public boolean hasContractGroupName() {
                return ((MetaMessage)this.instance).hasContractGroupName();
            }

            public String getContractGroupName() {
                return ((MetaMessage)this.instance).getContractGroupName();
            }

            public ByteString getContractGroupNameBytes() {
                return ((MetaMessage)this.instance).getContractGroupNameBytes();
            }

            public MetaMessage.Builder setContractGroupName(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setContractGroupName2(value);
                return this;
            }

            public MetaMessage.Builder clearContractGroupName() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearContractGroupName2();
                return this;
            }

            public MetaMessage.Builder setContractGroupNameBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setContractGroupNameBytes2(value);
                return this;
            }

            public boolean hasContractGroupId() {
                return ((MetaMessage)this.instance).hasContractGroupId();
            }

            public String getContractGroupId() {
                return ((MetaMessage)this.instance).getContractGroupId();
            }

            public ByteString getContractGroupIdBytes() {
                return ((MetaMessage)this.instance).getContractGroupIdBytes();
            }

            public MetaMessage.Builder setContractGroupId(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setContractGroupId2(value);
                return this;
            }

            public MetaMessage.Builder clearContractGroupId() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearContractGroupId2();
                return this;
            }

            public MetaMessage.Builder setContractGroupIdBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setContractGroupIdBytes2(value);
                return this;
            }

            public boolean hasMultiplier() {
                return ((MetaMessage)this.instance).hasMultiplier();
            }

            public double getMultiplier() {
                return ((MetaMessage)this.instance).getMultiplier();
            }

            public MetaMessage.Builder setMultiplier(double value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setMultiplier2(value);
                return this;
            }

            public MetaMessage.Builder clearMultiplier() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearMultiplier2();
                return this;
            }

            public boolean hasSettlementType() {
                return ((MetaMessage)this.instance).hasSettlementType();
            }

            public String getSettlementType() {
                return ((MetaMessage)this.instance).getSettlementType();
            }

            public ByteString getSettlementTypeBytes() {
                return ((MetaMessage)this.instance).getSettlementTypeBytes();
            }

            public MetaMessage.Builder setSettlementType(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSettlementType2(value);
                return this;
            }

            public MetaMessage.Builder clearSettlementType() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearSettlementType2();
                return this;
            }

            public MetaMessage.Builder setSettlementTypeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSettlementTypeBytes2(value);
                return this;
            }

            public boolean hasPreSettlementCode() {
                return ((MetaMessage)this.instance).hasPreSettlementCode();
            }

            public String getPreSettlementCode() {
                return ((MetaMessage)this.instance).getPreSettlementCode();
            }

            public ByteString getPreSettlementCodeBytes() {
                return ((MetaMessage)this.instance).getPreSettlementCodeBytes();
            }

            public MetaMessage.Builder setPreSettlementCode(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setPreSettlementCode2(value);
                return this;
            }

            public MetaMessage.Builder clearPreSettlementCode() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearPreSettlementCode2();
                return this;
            }

            public MetaMessage.Builder setPreSettlementCodeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setPreSettlementCodeBytes2(value);
                return this;
            }

            public boolean hasCloneId() {
                return ((MetaMessage)this.instance).hasCloneId();
            }

            public int getCloneId() {
                return ((MetaMessage)this.instance).getCloneId();
            }

            public MetaMessage.Builder setCloneId(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setCloneId2(value);
                return this;
            }

            public MetaMessage.Builder clearCloneId() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearCloneId2();
                return this;
            }

            public boolean hasIssuer() {
                return ((MetaMessage)this.instance).hasIssuer();
            }

            public String getIssuer() {
                return ((MetaMessage)this.instance).getIssuer();
            }

            public ByteString getIssuerBytes() {
                return ((MetaMessage)this.instance).getIssuerBytes();
            }

            public MetaMessage.Builder setIssuer(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setIssuer2(value);
                return this;
            }

            public MetaMessage.Builder clearIssuer() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearIssuer2();
                return this;
            }

            public MetaMessage.Builder setIssuerBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setIssuerBytes2(value);
                return this;
            }

            public boolean hasOpeningDate() {
                return ((MetaMessage)this.instance).hasOpeningDate();
            }

            public String getOpeningDate() {
                return ((MetaMessage)this.instance).getOpeningDate();
            }

            public ByteString getOpeningDateBytes() {
                return ((MetaMessage)this.instance).getOpeningDateBytes();
            }

            public MetaMessage.Builder setOpeningDate(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setOpeningDate2(value);
                return this;
            }

            public MetaMessage.Builder clearOpeningDate() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearOpeningDate2();
                return this;
            }

            public MetaMessage.Builder setOpeningDateBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setOpeningDateBytes2(value);
                return this;
            }

            public boolean hasSymbolGroup() {
                return ((MetaMessage)this.instance).hasSymbolGroup();
            }

            public String getSymbolGroup() {
                return ((MetaMessage)this.instance).getSymbolGroup();
            }

            public ByteString getSymbolGroupBytes() {
                return ((MetaMessage)this.instance).getSymbolGroupBytes();
            }

            public MetaMessage.Builder setSymbolGroup(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSymbolGroup2(value);
                return this;
            }

            public MetaMessage.Builder clearSymbolGroup() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearSymbolGroup2();
                return this;
            }

            public MetaMessage.Builder setSymbolGroupBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSymbolGroupBytes2(value);
                return this;
            }

            public boolean hasSymbolType() {
                return ((MetaMessage)this.instance).hasSymbolType();
            }

            public String getSymbolType() {
                return ((MetaMessage)this.instance).getSymbolType();
            }

            public ByteString getSymbolTypeBytes() {
                return ((MetaMessage)this.instance).getSymbolTypeBytes();
            }

            public MetaMessage.Builder setSymbolType(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSymbolType2(value);
                return this;
            }

            public MetaMessage.Builder clearSymbolType() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearSymbolType2();
                return this;
            }

            public MetaMessage.Builder setSymbolTypeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSymbolTypeBytes2(value);
                return this;
            }

            public boolean hasStockSymbolCode() {
                return ((MetaMessage)this.instance).hasStockSymbolCode();
            }

            public String getStockSymbolCode() {
                return ((MetaMessage)this.instance).getStockSymbolCode();
            }

            public ByteString getStockSymbolCodeBytes() {
                return ((MetaMessage)this.instance).getStockSymbolCodeBytes();
            }

            public MetaMessage.Builder setStockSymbolCode(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setStockSymbolCode2(value);
                return this;
            }

            public MetaMessage.Builder clearStockSymbolCode() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearStockSymbolCode2();
                return this;
            }

            public MetaMessage.Builder setStockSymbolCodeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setStockSymbolCodeBytes2(value);
                return this;
            }

            public boolean hasMarketId() {
                return ((MetaMessage)this.instance).hasMarketId();
            }

            public int getMarketId() {
                return ((MetaMessage)this.instance).getMarketId();
            }

            public MetaMessage.Builder setMarketId(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setMarketId2(value);
                return this;
            }

            public MetaMessage.Builder clearMarketId() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearMarketId2();
                return this;
            }

            public boolean hasTradeStatus() {
                return ((MetaMessage)this.instance).hasTradeStatus();
            }

            public int getTradeStatus() {
                return ((MetaMessage)this.instance).getTradeStatus();
            }

            public MetaMessage.Builder setTradeStatus(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setTradeStatus2(value);
                return this;
            }

            public MetaMessage.Builder clearTradeStatus() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearTradeStatus2();
                return this;
            }

            public boolean hasTradeableStatus() {
                return ((MetaMessage)this.instance).hasTradeableStatus();
            }

            public int getTradeableStatus() {
                return ((MetaMessage)this.instance).getTradeableStatus();
            }

            public MetaMessage.Builder setTradeableStatus(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setTradeableStatus2(value);
                return this;
            }

            public MetaMessage.Builder clearTradeableStatus() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearTradeableStatus2();
                return this;
            }

            public boolean hasSubmarketId() {
                return ((MetaMessage)this.instance).hasSubmarketId();
            }

            public int getSubmarketId() {
                return ((MetaMessage)this.instance).getSubmarketId();
            }

            public MetaMessage.Builder setSubmarketId(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSubmarketId2(value);
                return this;
            }

            public MetaMessage.Builder clearSubmarketId() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearSubmarketId2();
                return this;
            }

            public boolean hasIsProxy() {
                return ((MetaMessage)this.instance).hasIsProxy();
            }

            public boolean getIsProxy() {
                return ((MetaMessage)this.instance).getIsProxy();
            }

            public MetaMessage.Builder setIsProxy(boolean value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setIsProxy2(value);
                return this;
            }

            public MetaMessage.Builder clearIsProxy() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearIsProxy2();
                return this;
            }

            public boolean hasMarketMaker() {
                return ((MetaMessage)this.instance).hasMarketMaker();
            }

            public String getMarketMaker() {
                return ((MetaMessage)this.instance).getMarketMaker();
            }

            public ByteString getMarketMakerBytes() {
                return ((MetaMessage)this.instance).getMarketMakerBytes();
            }

            public MetaMessage.Builder setMarketMaker(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setMarketMaker2(value);
                return this;
            }

            public MetaMessage.Builder clearMarketMaker() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearMarketMaker2();
                return this;
            }

            public MetaMessage.Builder setMarketMakerBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setMarketMakerBytes2(value);
                return this;
            }

            public boolean hasRatio() {
                return ((MetaMessage)this.instance).hasRatio();
            }

            public double getRatio() {
                return ((MetaMessage)this.instance).getRatio();
            }

            public MetaMessage.Builder setRatio(double value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setRatio2(value);
                return this;
            }

            public MetaMessage.Builder clearRatio() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearRatio2();
                return this;
            }

            public boolean hasFxSymbolId() {
                return ((MetaMessage)this.instance).hasFxSymbolId();
            }

            public int getFxSymbolId() {
                return ((MetaMessage)this.instance).getFxSymbolId();
            }

            public MetaMessage.Builder setFxSymbolId(int value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setFxSymbolId2(value);
                return this;
            }

            public MetaMessage.Builder clearFxSymbolId() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearFxSymbolId2();
                return this;
            }

            public boolean hasActionType() {
                return ((MetaMessage)this.instance).hasActionType();
            }

            public String getActionType() {
                return ((MetaMessage)this.instance).getActionType();
            }

            public ByteString getActionTypeBytes() {
                return ((MetaMessage)this.instance).getActionTypeBytes();
            }

            public MetaMessage.Builder setActionType(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setActionType2(value);
                return this;
            }

            public MetaMessage.Builder clearActionType() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearActionType2();
                return this;
            }

            public MetaMessage.Builder setActionTypeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setActionTypeBytes2(value);
                return this;
            }

            public boolean hasSwapType() {
                return ((MetaMessage)this.instance).hasSwapType();
            }

            public String getSwapType() {
                return ((MetaMessage)this.instance).getSwapType();
            }

            public ByteString getSwapTypeBytes() {
                return ((MetaMessage)this.instance).getSwapTypeBytes();
            }

            public MetaMessage.Builder setSwapType(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSwapType2(value);
                return this;
            }

            public MetaMessage.Builder clearSwapType() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearSwapType2();
                return this;
            }

            public MetaMessage.Builder setSwapTypeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setSwapTypeBytes2(value);
                return this;
            }

            public boolean hasIsinCode() {
                return ((MetaMessage)this.instance).hasIsinCode();
            }

            public String getIsinCode() {
                return ((MetaMessage)this.instance).getIsinCode();
            }

            public ByteString getIsinCodeBytes() {
                return ((MetaMessage)this.instance).getIsinCodeBytes();
            }

            public MetaMessage.Builder setIsinCode(String value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setIsinCode2(value);
                return this;
            }

            public MetaMessage.Builder clearIsinCode() {
                this.copyOnWrite();
                ((MetaMessage)this.instance).clearIsinCode2();
                return this;
            }

            public MetaMessage.Builder setIsinCodeBytes(ByteString value) {
                this.copyOnWrite();
                ((MetaMessage)this.instance).setIsinCodeBytes2(value);
                return this;
            }
        }
    }
}
