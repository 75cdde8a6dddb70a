package com.evrozo.radix.messages;

public  final class Trade {
  private Trade() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code TradeMessage}
   */
  public static final class TradeMessage extends
      com.google.protobuf.GeneratedMessageLite<
          TradeMessage, TradeMessage.Builder> implements
      TradeMessageOrBuilder {
    private TradeMessage() {
      symbol_ = "";
      orderNo_ = "";
      activeBidOrAsk_ = "";
      buyer_ = "";
      seller_ = "";
    }
    private int bitField0_;
    public static final int SYMBOL_FIELD_NUMBER = 1;
    private java.lang.String symbol_;
    /**
     * <code>required string symbol = 1;</code>
     * @return Whether the symbol field is set.
     */
    @java.lang.Override
    public boolean hasSymbol() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required string symbol = 1;</code>
     * @return The symbol.
     */
    @java.lang.Override
    public java.lang.String getSymbol() {
      return symbol_;
    }
    /**
     * <code>required string symbol = 1;</code>
     * @return The bytes for symbol.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSymbolBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(symbol_);
    }
    /**
     * <code>required string symbol = 1;</code>
     * @param value The symbol to set.
     */
    private void setSymbol(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      symbol_ = value;
    }
    /**
     * <code>required string symbol = 1;</code>
     */
    private void clearSymbol() {
      bitField0_ = (bitField0_ & ~0x00000001);
      symbol_ = getDefaultInstance().getSymbol();
    }
    /**
     * <code>required string symbol = 1;</code>
     * @param value The bytes for symbol to set.
     */
    private void setSymbolBytes(
        com.google.protobuf.ByteString value) {
      symbol_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int ORDERNO_FIELD_NUMBER = 2;
    private java.lang.String orderNo_;
    /**
     * <code>optional string orderNo = 2;</code>
     * @return Whether the orderNo field is set.
     */
    @java.lang.Override
    public boolean hasOrderNo() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string orderNo = 2;</code>
     * @return The orderNo.
     */
    @java.lang.Override
    public java.lang.String getOrderNo() {
      return orderNo_;
    }
    /**
     * <code>optional string orderNo = 2;</code>
     * @return The bytes for orderNo.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOrderNoBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(orderNo_);
    }
    /**
     * <code>optional string orderNo = 2;</code>
     * @param value The orderNo to set.
     */
    private void setOrderNo(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      orderNo_ = value;
    }
    /**
     * <code>optional string orderNo = 2;</code>
     */
    private void clearOrderNo() {
      bitField0_ = (bitField0_ & ~0x00000002);
      orderNo_ = getDefaultInstance().getOrderNo();
    }
    /**
     * <code>optional string orderNo = 2;</code>
     * @param value The bytes for orderNo to set.
     */
    private void setOrderNoBytes(
        com.google.protobuf.ByteString value) {
      orderNo_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int PRICE_FIELD_NUMBER = 3;
    private float price_;
    /**
     * <code>optional float price = 3;</code>
     * @return Whether the price field is set.
     */
    @java.lang.Override
    public boolean hasPrice() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional float price = 3;</code>
     * @return The price.
     */
    @java.lang.Override
    public float getPrice() {
      return price_;
    }
    /**
     * <code>optional float price = 3;</code>
     * @param value The price to set.
     */
    private void setPrice(float value) {
      bitField0_ |= 0x00000004;
      price_ = value;
    }
    /**
     * <code>optional float price = 3;</code>
     */
    private void clearPrice() {
      bitField0_ = (bitField0_ & ~0x00000004);
      price_ = 0F;
    }

    public static final int QUANTITY_FIELD_NUMBER = 4;
    private long quantity_;
    /**
     * <code>optional int64 quantity = 4;</code>
     * @return Whether the quantity field is set.
     */
    @java.lang.Override
    public boolean hasQuantity() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional int64 quantity = 4;</code>
     * @return The quantity.
     */
    @java.lang.Override
    public long getQuantity() {
      return quantity_;
    }
    /**
     * <code>optional int64 quantity = 4;</code>
     * @param value The quantity to set.
     */
    private void setQuantity(long value) {
      bitField0_ |= 0x00000008;
      quantity_ = value;
    }
    /**
     * <code>optional int64 quantity = 4;</code>
     */
    private void clearQuantity() {
      bitField0_ = (bitField0_ & ~0x00000008);
      quantity_ = 0L;
    }

    public static final int ACTIVEBIDORASK_FIELD_NUMBER = 5;
    private java.lang.String activeBidOrAsk_;
    /**
     * <code>optional string activeBidOrAsk = 5;</code>
     * @return Whether the activeBidOrAsk field is set.
     */
    @java.lang.Override
    public boolean hasActiveBidOrAsk() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional string activeBidOrAsk = 5;</code>
     * @return The activeBidOrAsk.
     */
    @java.lang.Override
    public java.lang.String getActiveBidOrAsk() {
      return activeBidOrAsk_;
    }
    /**
     * <code>optional string activeBidOrAsk = 5;</code>
     * @return The bytes for activeBidOrAsk.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getActiveBidOrAskBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(activeBidOrAsk_);
    }
    /**
     * <code>optional string activeBidOrAsk = 5;</code>
     * @param value The activeBidOrAsk to set.
     */
    private void setActiveBidOrAsk(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000010;
      activeBidOrAsk_ = value;
    }
    /**
     * <code>optional string activeBidOrAsk = 5;</code>
     */
    private void clearActiveBidOrAsk() {
      bitField0_ = (bitField0_ & ~0x00000010);
      activeBidOrAsk_ = getDefaultInstance().getActiveBidOrAsk();
    }
    /**
     * <code>optional string activeBidOrAsk = 5;</code>
     * @param value The bytes for activeBidOrAsk to set.
     */
    private void setActiveBidOrAskBytes(
        com.google.protobuf.ByteString value) {
      activeBidOrAsk_ = value.toStringUtf8();
      bitField0_ |= 0x00000010;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 6;
    private long timestamp_;
    /**
     * <code>optional int64 timestamp = 6;</code>
     * @return Whether the timestamp field is set.
     */
    @java.lang.Override
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional int64 timestamp = 6;</code>
     * @return The timestamp.
     */
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <code>optional int64 timestamp = 6;</code>
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {
      bitField0_ |= 0x00000020;
      timestamp_ = value;
    }
    /**
     * <code>optional int64 timestamp = 6;</code>
     */
    private void clearTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000020);
      timestamp_ = 0L;
    }

    public static final int BUYER_FIELD_NUMBER = 7;
    private java.lang.String buyer_;
    /**
     * <code>optional string buyer = 7;</code>
     * @return Whether the buyer field is set.
     */
    @java.lang.Override
    public boolean hasBuyer() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional string buyer = 7;</code>
     * @return The buyer.
     */
    @java.lang.Override
    public java.lang.String getBuyer() {
      return buyer_;
    }
    /**
     * <code>optional string buyer = 7;</code>
     * @return The bytes for buyer.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBuyerBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(buyer_);
    }
    /**
     * <code>optional string buyer = 7;</code>
     * @param value The buyer to set.
     */
    private void setBuyer(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000040;
      buyer_ = value;
    }
    /**
     * <code>optional string buyer = 7;</code>
     */
    private void clearBuyer() {
      bitField0_ = (bitField0_ & ~0x00000040);
      buyer_ = getDefaultInstance().getBuyer();
    }
    /**
     * <code>optional string buyer = 7;</code>
     * @param value The bytes for buyer to set.
     */
    private void setBuyerBytes(
        com.google.protobuf.ByteString value) {
      buyer_ = value.toStringUtf8();
      bitField0_ |= 0x00000040;
    }

    public static final int SELLER_FIELD_NUMBER = 8;
    private java.lang.String seller_;
    /**
     * <code>optional string seller = 8;</code>
     * @return Whether the seller field is set.
     */
    @java.lang.Override
    public boolean hasSeller() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional string seller = 8;</code>
     * @return The seller.
     */
    @java.lang.Override
    public java.lang.String getSeller() {
      return seller_;
    }
    /**
     * <code>optional string seller = 8;</code>
     * @return The bytes for seller.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSellerBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(seller_);
    }
    /**
     * <code>optional string seller = 8;</code>
     * @param value The seller to set.
     */
    private void setSeller(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000080;
      seller_ = value;
    }
    /**
     * <code>optional string seller = 8;</code>
     */
    private void clearSeller() {
      bitField0_ = (bitField0_ & ~0x00000080);
      seller_ = getDefaultInstance().getSeller();
    }
    /**
     * <code>optional string seller = 8;</code>
     * @param value The bytes for seller to set.
     */
    private void setSellerBytes(
        com.google.protobuf.ByteString value) {
      seller_ = value.toStringUtf8();
      bitField0_ |= 0x00000080;
    }

    public static final int ISTRADEEX_FIELD_NUMBER = 9;
    private boolean isTradeEx_;
    /**
     * <code>optional bool isTradeEx = 9;</code>
     * @return Whether the isTradeEx field is set.
     */
    @java.lang.Override
    public boolean hasIsTradeEx() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional bool isTradeEx = 9;</code>
     * @return The isTradeEx.
     */
    @java.lang.Override
    public boolean getIsTradeEx() {
      return isTradeEx_;
    }
    /**
     * <code>optional bool isTradeEx = 9;</code>
     * @param value The isTradeEx to set.
     */
    private void setIsTradeEx(boolean value) {
      bitField0_ |= 0x00000100;
      isTradeEx_ = value;
    }
    /**
     * <code>optional bool isTradeEx = 9;</code>
     */
    private void clearIsTradeEx() {
      bitField0_ = (bitField0_ & ~0x00000100);
      isTradeEx_ = false;
    }

    public static TradeMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TradeMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TradeMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TradeMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TradeMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TradeMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TradeMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TradeMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TradeMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TradeMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TradeMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TradeMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TradeMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code TradeMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TradeMessage, Builder> implements
        TradeMessageOrBuilder {
      // Construct using com.evrozo.radix.messages.Trade.TradeMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string symbol = 1;</code>
       * @return Whether the symbol field is set.
       */
      @java.lang.Override
      public boolean hasSymbol() {
        return instance.hasSymbol();
      }
      /**
       * <code>required string symbol = 1;</code>
       * @return The symbol.
       */
      @java.lang.Override
      public java.lang.String getSymbol() {
        return instance.getSymbol();
      }
      /**
       * <code>required string symbol = 1;</code>
       * @return The bytes for symbol.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSymbolBytes() {
        return instance.getSymbolBytes();
      }
      /**
       * <code>required string symbol = 1;</code>
       * @param value The symbol to set.
       * @return This builder for chaining.
       */
      public Builder setSymbol(
          java.lang.String value) {
        copyOnWrite();
        instance.setSymbol(value);
        return this;
      }
      /**
       * <code>required string symbol = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearSymbol() {
        copyOnWrite();
        instance.clearSymbol();
        return this;
      }
      /**
       * <code>required string symbol = 1;</code>
       * @param value The bytes for symbol to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSymbolBytes(value);
        return this;
      }

      /**
       * <code>optional string orderNo = 2;</code>
       * @return Whether the orderNo field is set.
       */
      @java.lang.Override
      public boolean hasOrderNo() {
        return instance.hasOrderNo();
      }
      /**
       * <code>optional string orderNo = 2;</code>
       * @return The orderNo.
       */
      @java.lang.Override
      public java.lang.String getOrderNo() {
        return instance.getOrderNo();
      }
      /**
       * <code>optional string orderNo = 2;</code>
       * @return The bytes for orderNo.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getOrderNoBytes() {
        return instance.getOrderNoBytes();
      }
      /**
       * <code>optional string orderNo = 2;</code>
       * @param value The orderNo to set.
       * @return This builder for chaining.
       */
      public Builder setOrderNo(
          java.lang.String value) {
        copyOnWrite();
        instance.setOrderNo(value);
        return this;
      }
      /**
       * <code>optional string orderNo = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderNo() {
        copyOnWrite();
        instance.clearOrderNo();
        return this;
      }
      /**
       * <code>optional string orderNo = 2;</code>
       * @param value The bytes for orderNo to set.
       * @return This builder for chaining.
       */
      public Builder setOrderNoBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderNoBytes(value);
        return this;
      }

      /**
       * <code>optional float price = 3;</code>
       * @return Whether the price field is set.
       */
      @java.lang.Override
      public boolean hasPrice() {
        return instance.hasPrice();
      }
      /**
       * <code>optional float price = 3;</code>
       * @return The price.
       */
      @java.lang.Override
      public float getPrice() {
        return instance.getPrice();
      }
      /**
       * <code>optional float price = 3;</code>
       * @param value The price to set.
       * @return This builder for chaining.
       */
      public Builder setPrice(float value) {
        copyOnWrite();
        instance.setPrice(value);
        return this;
      }
      /**
       * <code>optional float price = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearPrice() {
        copyOnWrite();
        instance.clearPrice();
        return this;
      }

      /**
       * <code>optional int64 quantity = 4;</code>
       * @return Whether the quantity field is set.
       */
      @java.lang.Override
      public boolean hasQuantity() {
        return instance.hasQuantity();
      }
      /**
       * <code>optional int64 quantity = 4;</code>
       * @return The quantity.
       */
      @java.lang.Override
      public long getQuantity() {
        return instance.getQuantity();
      }
      /**
       * <code>optional int64 quantity = 4;</code>
       * @param value The quantity to set.
       * @return This builder for chaining.
       */
      public Builder setQuantity(long value) {
        copyOnWrite();
        instance.setQuantity(value);
        return this;
      }
      /**
       * <code>optional int64 quantity = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearQuantity() {
        copyOnWrite();
        instance.clearQuantity();
        return this;
      }

      /**
       * <code>optional string activeBidOrAsk = 5;</code>
       * @return Whether the activeBidOrAsk field is set.
       */
      @java.lang.Override
      public boolean hasActiveBidOrAsk() {
        return instance.hasActiveBidOrAsk();
      }
      /**
       * <code>optional string activeBidOrAsk = 5;</code>
       * @return The activeBidOrAsk.
       */
      @java.lang.Override
      public java.lang.String getActiveBidOrAsk() {
        return instance.getActiveBidOrAsk();
      }
      /**
       * <code>optional string activeBidOrAsk = 5;</code>
       * @return The bytes for activeBidOrAsk.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getActiveBidOrAskBytes() {
        return instance.getActiveBidOrAskBytes();
      }
      /**
       * <code>optional string activeBidOrAsk = 5;</code>
       * @param value The activeBidOrAsk to set.
       * @return This builder for chaining.
       */
      public Builder setActiveBidOrAsk(
          java.lang.String value) {
        copyOnWrite();
        instance.setActiveBidOrAsk(value);
        return this;
      }
      /**
       * <code>optional string activeBidOrAsk = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearActiveBidOrAsk() {
        copyOnWrite();
        instance.clearActiveBidOrAsk();
        return this;
      }
      /**
       * <code>optional string activeBidOrAsk = 5;</code>
       * @param value The bytes for activeBidOrAsk to set.
       * @return This builder for chaining.
       */
      public Builder setActiveBidOrAskBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setActiveBidOrAskBytes(value);
        return this;
      }

      /**
       * <code>optional int64 timestamp = 6;</code>
       * @return Whether the timestamp field is set.
       */
      @java.lang.Override
      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }
      /**
       * <code>optional int64 timestamp = 6;</code>
       * @return The timestamp.
       */
      @java.lang.Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>optional int64 timestamp = 6;</code>
       * @param value The timestamp to set.
       * @return This builder for chaining.
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <code>optional int64 timestamp = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      /**
       * <code>optional string buyer = 7;</code>
       * @return Whether the buyer field is set.
       */
      @java.lang.Override
      public boolean hasBuyer() {
        return instance.hasBuyer();
      }
      /**
       * <code>optional string buyer = 7;</code>
       * @return The buyer.
       */
      @java.lang.Override
      public java.lang.String getBuyer() {
        return instance.getBuyer();
      }
      /**
       * <code>optional string buyer = 7;</code>
       * @return The bytes for buyer.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getBuyerBytes() {
        return instance.getBuyerBytes();
      }
      /**
       * <code>optional string buyer = 7;</code>
       * @param value The buyer to set.
       * @return This builder for chaining.
       */
      public Builder setBuyer(
          java.lang.String value) {
        copyOnWrite();
        instance.setBuyer(value);
        return this;
      }
      /**
       * <code>optional string buyer = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearBuyer() {
        copyOnWrite();
        instance.clearBuyer();
        return this;
      }
      /**
       * <code>optional string buyer = 7;</code>
       * @param value The bytes for buyer to set.
       * @return This builder for chaining.
       */
      public Builder setBuyerBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBuyerBytes(value);
        return this;
      }

      /**
       * <code>optional string seller = 8;</code>
       * @return Whether the seller field is set.
       */
      @java.lang.Override
      public boolean hasSeller() {
        return instance.hasSeller();
      }
      /**
       * <code>optional string seller = 8;</code>
       * @return The seller.
       */
      @java.lang.Override
      public java.lang.String getSeller() {
        return instance.getSeller();
      }
      /**
       * <code>optional string seller = 8;</code>
       * @return The bytes for seller.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSellerBytes() {
        return instance.getSellerBytes();
      }
      /**
       * <code>optional string seller = 8;</code>
       * @param value The seller to set.
       * @return This builder for chaining.
       */
      public Builder setSeller(
          java.lang.String value) {
        copyOnWrite();
        instance.setSeller(value);
        return this;
      }
      /**
       * <code>optional string seller = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearSeller() {
        copyOnWrite();
        instance.clearSeller();
        return this;
      }
      /**
       * <code>optional string seller = 8;</code>
       * @param value The bytes for seller to set.
       * @return This builder for chaining.
       */
      public Builder setSellerBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSellerBytes(value);
        return this;
      }

      /**
       * <code>optional bool isTradeEx = 9;</code>
       * @return Whether the isTradeEx field is set.
       */
      @java.lang.Override
      public boolean hasIsTradeEx() {
        return instance.hasIsTradeEx();
      }
      /**
       * <code>optional bool isTradeEx = 9;</code>
       * @return The isTradeEx.
       */
      @java.lang.Override
      public boolean getIsTradeEx() {
        return instance.getIsTradeEx();
      }
      /**
       * <code>optional bool isTradeEx = 9;</code>
       * @param value The isTradeEx to set.
       * @return This builder for chaining.
       */
      public Builder setIsTradeEx(boolean value) {
        copyOnWrite();
        instance.setIsTradeEx(value);
        return this;
      }
      /**
       * <code>optional bool isTradeEx = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsTradeEx() {
        copyOnWrite();
        instance.clearIsTradeEx();
        return this;
      }
    }
    private byte memoizedIsInitialized = 2;
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TradeMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "symbol_",
              "orderNo_",
              "price_",
              "quantity_",
              "activeBidOrAsk_",
              "timestamp_",
              "buyer_",
              "seller_",
              "isTradeEx_",
            };
            java.lang.String info =
                "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0000\u0001\u0001\u1508\u0000\u0002\u1008" +
                "\u0001\u0003\u1001\u0002\u0004\u1002\u0003\u0005\u1008\u0004\u0006\u1002\u0005\u0007" +
                "\u1008\u0006\b\u1008\u0007\t\u1007\b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TradeMessage> parser = PARSER;
          if (parser == null) {
            synchronized (TradeMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TradeMessage>(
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


    private static final TradeMessage DEFAULT_INSTANCE;
    static {
      TradeMessage defaultInstance = new TradeMessage();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TradeMessage.class, defaultInstance);
    }

    public static TradeMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TradeMessage> PARSER;

    public static com.google.protobuf.Parser<TradeMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface TradeMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required string symbol = 1;</code>
     * @return Whether the symbol field is set.
     */
    boolean hasSymbol();
    /**
     * <code>required string symbol = 1;</code>
     * @return The symbol.
     */
    java.lang.String getSymbol();
    /**
     * <code>required string symbol = 1;</code>
     * @return The bytes for symbol.
     */
    com.google.protobuf.ByteString
        getSymbolBytes();

    /**
     * <code>optional string orderNo = 2;</code>
     * @return Whether the orderNo field is set.
     */
    boolean hasOrderNo();
    /**
     * <code>optional string orderNo = 2;</code>
     * @return The orderNo.
     */
    java.lang.String getOrderNo();
    /**
     * <code>optional string orderNo = 2;</code>
     * @return The bytes for orderNo.
     */
    com.google.protobuf.ByteString
        getOrderNoBytes();

    /**
     * <code>optional float price = 3;</code>
     * @return Whether the price field is set.
     */
    boolean hasPrice();
    /**
     * <code>optional float price = 3;</code>
     * @return The price.
     */
    float getPrice();

    /**
     * <code>optional int64 quantity = 4;</code>
     * @return Whether the quantity field is set.
     */
    boolean hasQuantity();
    /**
     * <code>optional int64 quantity = 4;</code>
     * @return The quantity.
     */
    long getQuantity();

    /**
     * <code>optional string activeBidOrAsk = 5;</code>
     * @return Whether the activeBidOrAsk field is set.
     */
    boolean hasActiveBidOrAsk();
    /**
     * <code>optional string activeBidOrAsk = 5;</code>
     * @return The activeBidOrAsk.
     */
    java.lang.String getActiveBidOrAsk();
    /**
     * <code>optional string activeBidOrAsk = 5;</code>
     * @return The bytes for activeBidOrAsk.
     */
    com.google.protobuf.ByteString
        getActiveBidOrAskBytes();

    /**
     * <code>optional int64 timestamp = 6;</code>
     * @return Whether the timestamp field is set.
     */
    boolean hasTimestamp();
    /**
     * <code>optional int64 timestamp = 6;</code>
     * @return The timestamp.
     */
    long getTimestamp();

    /**
     * <code>optional string buyer = 7;</code>
     * @return Whether the buyer field is set.
     */
    boolean hasBuyer();
    /**
     * <code>optional string buyer = 7;</code>
     * @return The buyer.
     */
    java.lang.String getBuyer();
    /**
     * <code>optional string buyer = 7;</code>
     * @return The bytes for buyer.
     */
    com.google.protobuf.ByteString
        getBuyerBytes();

    /**
     * <code>optional string seller = 8;</code>
     * @return Whether the seller field is set.
     */
    boolean hasSeller();
    /**
     * <code>optional string seller = 8;</code>
     * @return The seller.
     */
    java.lang.String getSeller();
    /**
     * <code>optional string seller = 8;</code>
     * @return The bytes for seller.
     */
    com.google.protobuf.ByteString
        getSellerBytes();

    /**
     * <code>optional bool isTradeEx = 9;</code>
     * @return Whether the isTradeEx field is set.
     */
    boolean hasIsTradeEx();
    /**
     * <code>optional bool isTradeEx = 9;</code>
     * @return The isTradeEx.
     */
    boolean getIsTradeEx();
  }

}
