package com.evrozo.radix.messages;

public final class DepthTable {

    private DepthTable() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
    public interface DepthTableMessageOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      boolean hasSymbol();
      java.lang.String getSymbol();
      com.google.protobuf.ByteString
          getSymbolBytes();

      boolean hasTimestamp();
      long getTimestamp();

      java.util.List<DepthCell> 
          getAsksList();
      DepthCell getAsks(int index);
      int getAsksCount();

      java.util.List<DepthCell> 
          getBidsList();
      DepthCell getBids(int index);
      int getBidsCount();

      boolean hasAction();
      DepthTableMessage.Action getAction();

      boolean hasBidAsk();
      DepthTableMessage.BidAsk getBidAsk();

      boolean hasRow();
      int getRow();

      boolean hasActionPrice();
      double getActionPrice();

      boolean hasActionQuantity();
      long getActionQuantity();

      boolean hasActionOrderCount();
      long getActionOrderCount();

      boolean hasDateSymbol();
      java.lang.String getDateSymbol();
      com.google.protobuf.ByteString
          getDateSymbolBytes();
    }
    public static final class DepthTableMessage extends
        com.google.protobuf.GeneratedMessageLite<
            DepthTableMessage, DepthTableMessage.Builder> implements
            DepthTableMessageOrBuilder {
      private DepthTableMessage() {
        symbol_ = "";
        dateSymbol_ = "";
        asks_ = emptyProtobufList();
        bids_ = emptyProtobufList();
      }
      public enum Action
          implements com.google.protobuf.Internal.EnumLite {
        I(0),
        U(1),
        D(2),
        ;

        public static final int I_VALUE = 0;
        public static final int U_VALUE = 1;
        public static final int D_VALUE = 2;


        @java.lang.Override
        public final int getNumber() {
          return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static Action valueOf(int value) {
          return forNumber(value);
        }

        public static Action forNumber(int value) {
          switch (value) {
            case 0: return I;
            case 1: return U;
            case 2: return D;
            default: return null;
          }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<Action>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
            Action> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<Action>() {
                @java.lang.Override
                public Action findValueByNumber(int number) {
                  return Action.forNumber(number);
                }
              };

        public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
          return ActionVerifier.INSTANCE;
        }

        private static final class ActionVerifier implements
             com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new ActionVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Action.forNumber(number) != null;
            }
          };

        private final int value;

        private Action(int value) {
          this.value = value;
        }

      }

      public enum BidAsk
          implements com.google.protobuf.Internal.EnumLite {
        A(0),
        B(1),
        ;

        public static final int A_VALUE = 0;
        public static final int B_VALUE = 1;


        @java.lang.Override
        public final int getNumber() {
          return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static BidAsk valueOf(int value) {
          return forNumber(value);
        }

        public static BidAsk forNumber(int value) {
          switch (value) {
            case 0: return A;
            case 1: return B;
            default: return null;
          }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<BidAsk>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
            BidAsk> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<BidAsk>() {
                @java.lang.Override
                public BidAsk findValueByNumber(int number) {
                  return BidAsk.forNumber(number);
                }
              };

        public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
          return BidAskVerifier.INSTANCE;
        }

        private static final class BidAskVerifier implements
             com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new BidAskVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return BidAsk.forNumber(number) != null;
            }
          };

        private final int value;

        private BidAsk(int value) {
          this.value = value;
        }

      }

      private int bitField0_;
      // 2 = not yet computed
      private byte memoizedIsInitialized = 2;
      public static final int SYMBOL_FIELD_NUMBER = 1;
      private java.lang.String symbol_;
      @java.lang.Override
      public boolean hasSymbol() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @java.lang.Override
      public java.lang.String getSymbol() {
        return symbol_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSymbolBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(symbol_);
      }
      private void setSymbol(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000001;
        symbol_ = value;
      }
      private void clearSymbol() {
        bitField0_ = (bitField0_ & ~0x00000001);
        symbol_ = getDefaultInstance().getSymbol();
      }
      private void setSymbolBytes(
          com.google.protobuf.ByteString value) {
        symbol_ = value.toStringUtf8();
         bitField0_ |= 0x00000001;
      }

      public static final int DATESYMBOL_FIELD_NUMBER = 2;
      private java.lang.String dateSymbol_;
      @java.lang.Override
      public boolean hasDateSymbol() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      @java.lang.Override
      public java.lang.String getDateSymbol() {
        return dateSymbol_;
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDateSymbolBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(dateSymbol_);
      }
      private void setDateSymbol(
          java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        dateSymbol_ = value;
      }
      private void clearDateSymbol() {
        bitField0_ = (bitField0_ & ~0x00000002);
        dateSymbol_ = getDefaultInstance().getDateSymbol();
      }
      private void setDateSymbolBytes(
          com.google.protobuf.ByteString value) {
        dateSymbol_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }

      public static final int TIMESTAMP_FIELD_NUMBER = 3;
      private long timestamp_;
      @java.lang.Override
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      @java.lang.Override
      public long getTimestamp() {
        return timestamp_;
      }
      private void setTimestamp(long value) {
        bitField0_ |= 0x00000004;
        timestamp_ = value;
      }
      private void clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000004);
        timestamp_ = 0L;
      }

      public static final int ASKS_FIELD_NUMBER = 4;
      private com.google.protobuf.Internal.ProtobufList<DepthCell> asks_;
      @java.lang.Override
      public java.util.List<DepthCell> getAsksList() {
        return asks_;
      }
      public java.util.List<? extends DepthCellOrBuilder>
          getAsksOrBuilderList() {
        return asks_;
      }
      @java.lang.Override
      public int getAsksCount() {
        return asks_.size();
      }
      @java.lang.Override
      public DepthCell getAsks(int index) {
        return asks_.get(index);
      }
      public DepthCellOrBuilder getAsksOrBuilder(
          int index) {
        return asks_.get(index);
      }
      private void ensureAsksIsMutable() {
        com.google.protobuf.Internal.ProtobufList<DepthCell> tmp = asks_;
        if (!tmp.isModifiable()) {
          asks_ =
              com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
         }
      }

      private void setAsks(
          int index, DepthCell value) {
        value.getClass();
        ensureAsksIsMutable();
        asks_.set(index, value);
      }
      private void addAsks(DepthCell value) {
        value.getClass();
        ensureAsksIsMutable();
        asks_.add(value);
      }
      private void addAsks(
          int index, DepthCell value) {
        value.getClass();
        ensureAsksIsMutable();
        asks_.add(index, value);
      }
      private void addAllAsks(
          java.lang.Iterable<? extends DepthCell> values) {
        ensureAsksIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, asks_);
      }
      private void clearAsks() {
        asks_ = emptyProtobufList();
      }
      private void removeAsks(int index) {
        ensureAsksIsMutable();
        asks_.remove(index);
      }

      public static final int BIDS_FIELD_NUMBER = 5;
      private com.google.protobuf.Internal.ProtobufList<DepthCell> bids_;
      @java.lang.Override
      public java.util.List<DepthCell> getBidsList() {
        return bids_;
      }
      public java.util.List<? extends DepthCellOrBuilder>
          getBidsOrBuilderList() {
        return bids_;
      }
      @java.lang.Override
      public int getBidsCount() {
        return bids_.size();
      }
      @java.lang.Override
      public DepthCell getBids(int index) {
        return bids_.get(index);
      }
      public DepthCellOrBuilder getBidsOrBuilder(
          int index) {
        return bids_.get(index);
      }
      private void ensureBidsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<DepthCell> tmp = bids_;
        if (!tmp.isModifiable()) {
          bids_ =
              com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
         }
      }

      private void setBids(
          int index, DepthCell value) {
        value.getClass();
        ensureBidsIsMutable();
        bids_.set(index, value);
      }
      private void addBids(DepthCell value) {
        value.getClass();
        ensureBidsIsMutable();
        bids_.add(value);
      }
      private void addBids(
          int index, DepthCell value) {
        value.getClass();
        ensureBidsIsMutable();
        bids_.add(index, value);
      }
      private void addAllBids(
          java.lang.Iterable<? extends DepthCell> values) {
        ensureBidsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, bids_);
      }
      private void clearBids() {
        bids_ = emptyProtobufList();
      }
      private void removeBids(int index) {
        ensureBidsIsMutable();
        bids_.remove(index);
      }

      public static final int ACTION_FIELD_NUMBER = 6;
      private int action_;
      @java.lang.Override
      public boolean hasAction() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      @java.lang.Override
      public Action getAction() {
        Action result = Action.forNumber(action_);
        return result == null ? Action.I : result;
      }
      private void setAction(Action value) {
        action_ = value.getNumber();
        bitField0_ |= 0x00000008;
      }
      private void clearAction() {
        bitField0_ = (bitField0_ & ~0x00000008);
        action_ = 0;
      }

      public static final int BIDASK_FIELD_NUMBER = 7;
      private int bidAsk_;
      @java.lang.Override
      public boolean hasBidAsk() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      @java.lang.Override
      public BidAsk getBidAsk() {
        BidAsk result = BidAsk.forNumber(bidAsk_);
        return result == null ? BidAsk.A : result;
      }
      private void setBidAsk(BidAsk value) {
        bidAsk_ = value.getNumber();
        bitField0_ |= 0x00000010;
      }
      private void clearBidAsk() {
        bitField0_ = (bitField0_ & ~0x00000010);
        bidAsk_ = 0;
      }

      public static final int ROW_FIELD_NUMBER = 8;
      private int row_;
      @java.lang.Override
      public boolean hasRow() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      @java.lang.Override
      public int getRow() {
        return row_;
      }
      private void setRow(int value) {
        bitField0_ |= 0x00000020;
        row_ = value;
      }
      private void clearRow() {
        bitField0_ = (bitField0_ & ~0x00000020);
        row_ = 0;
      }

      public static final int ACTIONPRICE_FIELD_NUMBER = 9;
      private double actionPrice_;
      @java.lang.Override
      public boolean hasActionPrice() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      @java.lang.Override
      public double getActionPrice() {
        return actionPrice_;
      }
      private void setActionPrice(double value) {
        bitField0_ |= 0x00000040;
        actionPrice_ = value;
      }
      private void clearActionPrice() {
        bitField0_ = (bitField0_ & ~0x00000040);
        actionPrice_ = 0D;
      }

      public static final int ACTIONQUANTITY_FIELD_NUMBER = 10;
      private long actionQuantity_;
      @java.lang.Override
      public boolean hasActionQuantity() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      @java.lang.Override
      public long getActionQuantity() {
        return actionQuantity_;
      }
      private void setActionQuantity(long value) {
        bitField0_ |= 0x00000080;
        actionQuantity_ = value;
      }
      private void clearActionQuantity() {
        bitField0_ = (bitField0_ & ~0x00000080);
        actionQuantity_ = 0L;
      }

      public static final int ACTIONORDERCOUNT_FIELD_NUMBER = 11;
      private long actionOrderCount_;
      @java.lang.Override
      public boolean hasActionOrderCount() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      @java.lang.Override
      public long getActionOrderCount() {
        return actionOrderCount_;
      }
      private void setActionOrderCount(long value) {
        bitField0_ |= 0x00000100;
        actionOrderCount_ = value;
      }
      private void clearActionOrderCount() {
        bitField0_ = (bitField0_ & ~0x00000100);
        actionOrderCount_ = 0L;
      }

      public static DepthTableMessage parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static DepthTableMessage parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static DepthTableMessage parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static DepthTableMessage parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static DepthTableMessage parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static DepthTableMessage parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static DepthTableMessage parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static DepthTableMessage parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static DepthTableMessage parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static DepthTableMessage parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static DepthTableMessage parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static DepthTableMessage parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(DepthTableMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            DepthTableMessage, Builder> implements
          DepthTableMessageOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @java.lang.Override
        public boolean hasSymbol() {
          return instance.hasSymbol();
        }
        @java.lang.Override
        public java.lang.String getSymbol() {
          return instance.getSymbol();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getSymbolBytes() {
          return instance.getSymbolBytes();
        }
        public Builder setSymbol(
            java.lang.String value) {
          copyOnWrite();
          instance.setSymbol(value);
          return this;
        }
        public Builder clearSymbol() {
          copyOnWrite();
          instance.clearSymbol();
          return this;
        }
        public Builder setSymbolBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setSymbolBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasDateSymbol() {
          return instance.hasDateSymbol();
        }
        @java.lang.Override
        public java.lang.String getDateSymbol() {
          return instance.getDateSymbol();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
            getDateSymbolBytes() {
          return instance.getDateSymbolBytes();
        }
        public Builder setDateSymbol(
            java.lang.String value) {
          copyOnWrite();
          instance.setDateSymbol(value);
          return this;
        }
        public Builder clearDateSymbol() {
          copyOnWrite();
          instance.clearDateSymbol();
          return this;
        }
        public Builder setDateSymbolBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setDateSymbolBytes(value);
          return this;
        }

        @java.lang.Override
        public boolean hasTimestamp() {
          return instance.hasTimestamp();
        }
        @java.lang.Override
        public long getTimestamp() {
          return instance.getTimestamp();
        }
        public Builder setTimestamp(long value) {
          copyOnWrite();
          instance.setTimestamp(value);
          return this;
        }
        public Builder clearTimestamp() {
          copyOnWrite();
          instance.clearTimestamp();
          return this;
        }

        @java.lang.Override
        public java.util.List<DepthCell> getAsksList() {
          return java.util.Collections.unmodifiableList(
              instance.getAsksList());
        }
        @java.lang.Override
        public int getAsksCount() {
          return instance.getAsksCount();
        }
        @java.lang.Override
        public DepthCell getAsks(int index) {
          return instance.getAsks(index);
        }
        public Builder setAsks(
            int index, DepthCell value) {
          copyOnWrite();
          instance.setAsks(index, value);
          return this;
        }
        public Builder setAsks(
            int index, DepthCell.Builder builderForValue) {
          copyOnWrite();
          instance.setAsks(index, builderForValue.build());
          return this;
        }
        public Builder addAsks(DepthCell value) {
          copyOnWrite();
          instance.addAsks(value);
          return this;
        }
        public Builder addAsks(
            int index, DepthCell value) {
          copyOnWrite();
          instance.addAsks(index, value);
          return this;
        }
        public Builder addAsks(
            DepthCell.Builder builderForValue) {
          copyOnWrite();
          instance.addAsks(builderForValue.build());
          return this;
        }
        public Builder addAsks(
            int index, DepthCell.Builder builderForValue) {
          copyOnWrite();
          instance.addAsks(index, builderForValue.build());
          return this;
        }
        public Builder addAllAsks(
            java.lang.Iterable<? extends DepthCell> values) {
          copyOnWrite();
          instance.addAllAsks(values);
          return this;
        }
        public Builder clearAsks() {
          copyOnWrite();
          instance.clearAsks();
          return this;
        }
        public Builder removeAsks(int index) {
          copyOnWrite();
          instance.removeAsks(index);
          return this;
        }

        @java.lang.Override
        public java.util.List<DepthCell> getBidsList() {
          return java.util.Collections.unmodifiableList(
              instance.getBidsList());
        }
        @java.lang.Override
        public int getBidsCount() {
          return instance.getBidsCount();
        }
        @java.lang.Override
        public DepthCell getBids(int index) {
          return instance.getBids(index);
        }
        public Builder setBids(
            int index, DepthCell value) {
          copyOnWrite();
          instance.setBids(index, value);
          return this;
        }
        public Builder setBids(
            int index, DepthCell.Builder builderForValue) {
          copyOnWrite();
          instance.setBids(index, builderForValue.build());
          return this;
        }
        public Builder addBids(DepthCell value) {
          copyOnWrite();
          instance.addBids(value);
          return this;
        }
        public Builder addBids(
            int index, DepthCell value) {
          copyOnWrite();
          instance.addBids(index, value);
          return this;
        }
        public Builder addBids(
            DepthCell.Builder builderForValue) {
          copyOnWrite();
          instance.addBids(builderForValue.build());
          return this;
        }
        public Builder addBids(
            int index, DepthCell.Builder builderForValue) {
          copyOnWrite();
          instance.addBids(index, builderForValue.build());
          return this;
        }
        public Builder addAllBids(
            java.lang.Iterable<? extends DepthCell> values) {
          copyOnWrite();
          instance.addAllBids(values);
          return this;
        }
        public Builder clearBids() {
          copyOnWrite();
          instance.clearBids();
          return this;
        }
        public Builder removeBids(int index) {
          copyOnWrite();
          instance.removeBids(index);
          return this;
        }

        @java.lang.Override
        public boolean hasAction() {
          return instance.hasAction();
        }
        @java.lang.Override
        public Action getAction() {
          return instance.getAction();
        }
        public Builder setAction(Action value) {
          copyOnWrite();
          instance.setAction(value);
          return this;
        }
        public Builder clearAction() {
          copyOnWrite();
          instance.clearAction();
          return this;
        }

        @java.lang.Override
        public boolean hasBidAsk() {
          return instance.hasBidAsk();
        }
        @java.lang.Override
        public BidAsk getBidAsk() {
          return instance.getBidAsk();
        }
        public Builder setBidAsk(BidAsk value) {
          copyOnWrite();
          instance.setBidAsk(value);
          return this;
        }
        public Builder clearBidAsk() {
          copyOnWrite();
          instance.clearBidAsk();
          return this;
        }

        @java.lang.Override
        public boolean hasRow() {
          return instance.hasRow();
        }
        @java.lang.Override
        public int getRow() {
          return instance.getRow();
        }
        public Builder setRow(int value) {
          copyOnWrite();
          instance.setRow(value);
          return this;
        }
        public Builder clearRow() {
          copyOnWrite();
          instance.clearRow();
          return this;
        }

        @java.lang.Override
        public boolean hasActionPrice() {
          return instance.hasActionPrice();
        }
        @java.lang.Override
        public double getActionPrice() {
          return instance.getActionPrice();
        }
        public Builder setActionPrice(double value) {
          copyOnWrite();
          instance.setActionPrice(value);
          return this;
        }
        public Builder clearActionPrice() {
          copyOnWrite();
          instance.clearActionPrice();
          return this;
        }

        @java.lang.Override
        public boolean hasActionQuantity() {
          return instance.hasActionQuantity();
        }
        @java.lang.Override
        public long getActionQuantity() {
          return instance.getActionQuantity();
        }
        public Builder setActionQuantity(long value) {
          copyOnWrite();
          instance.setActionQuantity(value);
          return this;
        }
        public Builder clearActionQuantity() {
          copyOnWrite();
          instance.clearActionQuantity();
          return this;
        }

        @java.lang.Override
        public boolean hasActionOrderCount() {
          return instance.hasActionOrderCount();
        }
        @java.lang.Override
        public long getActionOrderCount() {
          return instance.getActionOrderCount();
        }
        public Builder setActionOrderCount(long value) {
          copyOnWrite();
          instance.setActionOrderCount(value);
          return this;
        }
        public Builder clearActionOrderCount() {
          copyOnWrite();
          instance.clearActionOrderCount();
          return this;
        }

      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new DepthTableMessage();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "symbol_",
                "dateSymbol_",
                "timestamp_",
                "asks_",
                DepthCell.class,
                "bids_",
                DepthCell.class,
                "action_",
                Action.internalGetVerifier(),
                "bidAsk_",
                BidAsk.internalGetVerifier(),
                "row_",
                "actionPrice_",
                "actionQuantity_",
                "actionOrderCount_",
              };
              java.lang.String info =
                  "\u0001\u000b\u0000\u0001\u0001\u000b\u000b\u0000\u0002\u0003\u0001\u1508\u0000" +
                  "\u0002\u1008\u0001\u0003\u1002\u0002\u0004\u041b\u0005\u041b\u0006\u100c\u0003\u0007" +
                  "\u100c\u0004\b\u1004\u0005\t\u1000\u0006\n\u1002\u0007\u000b\u1002\b";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<DepthTableMessage> parser = PARSER;
            if (parser == null) {
              synchronized (DepthTableMessage.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<DepthTableMessage>(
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


      private static final DepthTableMessage DEFAULT_INSTANCE;
      static {
        DepthTableMessage defaultInstance = new DepthTableMessage();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          DepthTableMessage.class, defaultInstance);
      }

      public static DepthTableMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<DepthTableMessage> PARSER;

      public static com.google.protobuf.Parser<DepthTableMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface DepthCellOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      boolean hasPrice();
      double getPrice();

      boolean hasQuantity();
      long getQuantity();

      boolean hasTimestamp();
      long getTimestamp();

      boolean hasOrderCount();
      long getOrderCount();
    }
    public static final class DepthCell extends
        com.google.protobuf.GeneratedMessageLite<
            DepthCell, DepthCell.Builder> implements
            DepthCellOrBuilder {
      private DepthCell() {
      }
      private int bitField0_;
      // 2 = not yet computed
      private byte memoizedIsInitialized = 2;
      public static final int PRICE_FIELD_NUMBER = 1;
      private double price_;
      @java.lang.Override
      public boolean hasPrice() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @java.lang.Override
      public double getPrice() {
        return price_;
      }
      private void setPrice(double value) {
        bitField0_ |= 0x00000001;
        price_ = value;
      }
      private void clearPrice() {
        bitField0_ = (bitField0_ & ~0x00000001);
        price_ = 0D;
      }

      public static final int QUANTITY_FIELD_NUMBER = 2;
      private long quantity_;
      @java.lang.Override
      public boolean hasQuantity() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      @java.lang.Override
      public long getQuantity() {
        return quantity_;
      }
      private void setQuantity(long value) {
        bitField0_ |= 0x00000002;
        quantity_ = value;
      }
      private void clearQuantity() {
        bitField0_ = (bitField0_ & ~0x00000002);
        quantity_ = 0L;
      }

      public static final int TIMESTAMP_FIELD_NUMBER = 3;
      private long timestamp_;
      @java.lang.Override
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      @java.lang.Override
      public long getTimestamp() {
        return timestamp_;
      }
      private void setTimestamp(long value) {
        bitField0_ |= 0x00000004;
        timestamp_ = value;
      }
      private void clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000004);
        timestamp_ = 0L;
      }

      public static final int ORDERCOUNT_FIELD_NUMBER = 4;
      private long orderCount_;
      @java.lang.Override
      public boolean hasOrderCount() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      @java.lang.Override
      public long getOrderCount() {
        return orderCount_;
      }
      private void setOrderCount(long value) {
        bitField0_ |= 0x00000008;
        orderCount_ = value;
      }
      private void clearOrderCount() {
        bitField0_ = (bitField0_ & ~0x00000008);
        orderCount_ = 0L;
      }

      public static DepthCell parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static DepthCell parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static DepthCell parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static DepthCell parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static DepthCell parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static DepthCell parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static DepthCell parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static DepthCell parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static DepthCell parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static DepthCell parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static DepthCell parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static DepthCell parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(DepthCell prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            DepthCell, Builder> implements
          DepthCellOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @java.lang.Override
        public boolean hasPrice() {
          return instance.hasPrice();
        }
        @java.lang.Override
        public double getPrice() {
          return instance.getPrice();
        }
        public Builder setPrice(double value) {
          copyOnWrite();
          instance.setPrice(value);
          return this;
        }
        public Builder clearPrice() {
          copyOnWrite();
          instance.clearPrice();
          return this;
        }

        @java.lang.Override
        public boolean hasQuantity() {
          return instance.hasQuantity();
        }
        @java.lang.Override
        public long getQuantity() {
          return instance.getQuantity();
        }
        public Builder setQuantity(long value) {
          copyOnWrite();
          instance.setQuantity(value);
          return this;
        }
        public Builder clearQuantity() {
          copyOnWrite();
          instance.clearQuantity();
          return this;
        }

        @java.lang.Override
        public boolean hasTimestamp() {
          return instance.hasTimestamp();
        }
        @java.lang.Override
        public long getTimestamp() {
          return instance.getTimestamp();
        }
        public Builder setTimestamp(long value) {
          copyOnWrite();
          instance.setTimestamp(value);
          return this;
        }
        public Builder clearTimestamp() {
          copyOnWrite();
          instance.clearTimestamp();
          return this;
        }

        @java.lang.Override
        public boolean hasOrderCount() {
          return instance.hasOrderCount();
        }
        @java.lang.Override
        public long getOrderCount() {
          return instance.getOrderCount();
        }
        public Builder setOrderCount(long value) {
          copyOnWrite();
          instance.setOrderCount(value);
          return this;
        }
        public Builder clearOrderCount() {
          copyOnWrite();
          instance.clearOrderCount();
          return this;
        }

      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      protected final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new DepthCell();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "price_",
                "quantity_",
                "timestamp_",
                "orderCount_",
              };
              java.lang.String info =
                  "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0004" +
                  "\u0001\u1500\u0000\u0002\u1502\u0001\u0003\u1502\u0002\u0004\u1502\u0003";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<DepthCell> parser = PARSER;
            if (parser == null) {
              synchronized (DepthCell.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<DepthCell>(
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


      private static final DepthCell DEFAULT_INSTANCE;
      static {
        DepthCell defaultInstance = new DepthCell();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          DepthCell.class, defaultInstance);
      }

      public static DepthCell getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<DepthCell> PARSER;

      public static com.google.protobuf.Parser<DepthCell> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }


}
