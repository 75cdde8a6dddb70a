package com.evrozo.radix.messages;

public final class TopOfTheBook {
  private TopOfTheBook() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface OrderOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int64 orderID = 1;</code>
     * @return Whether the orderID field is set.
     */
    boolean hasOrderID();
    /**
     * <code>optional int64 orderID = 1;</code>
     * @return The orderID.
     */
    long getOrderID();

    /**
     * <code>optional int64 timestamp = 2;</code>
     * @return Whether the timestamp field is set.
     */
    boolean hasTimestamp();
    /**
     * <code>optional int64 timestamp = 2;</code>
     * @return The timestamp.
     */
    long getTimestamp();

    /**
     * <code>optional double quantity = 3;</code>
     * @return Whether the quantity field is set.
     */
    boolean hasQuantity();
    /**
     * <code>optional double quantity = 3;</code>
     * @return The quantity.
     */
    double getQuantity();

    /**
     * <code>optional double price = 4;</code>
     * @return Whether the price field is set.
     */
    boolean hasPrice();
    /**
     * <code>optional double price = 4;</code>
     * @return The price.
     */
    double getPrice();
  }
  public  static final class Order extends
      com.google.protobuf.GeneratedMessageLite<
          Order, Order.Builder> implements
      OrderOrBuilder {
    private Order() {
    }
    private int bitField0_;
    public static final int ORDERID_FIELD_NUMBER = 1;
    private long orderID_;
    /**
     * <code>optional int64 orderID = 1;</code>
     * @return Whether the orderID field is set.
     */
    @java.lang.Override
    public boolean hasOrderID() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional int64 orderID = 1;</code>
     * @return The orderID.
     */
    @java.lang.Override
    public long getOrderID() {
      return orderID_;
    }
    /**
     * <code>optional int64 orderID = 1;</code>
     * @param value The orderID to set.
     */
    private void setOrderIdInternal(long value) {
      bitField0_ |= 0x00000001;
      orderID_ = value;
    }
    /**
     * <code>optional int64 orderID = 1;</code>
     */
    private void clearOrderId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      orderID_ = 0L;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private long timestamp_;
    /**
     * <code>optional int64 timestamp = 2;</code>
     * @return Whether the timestamp field is set.
     */
    @java.lang.Override
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional int64 timestamp = 2;</code>
     * @return The timestamp.
     */
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <code>optional int64 timestamp = 2;</code>
     * @param value The timestamp to set.
     */
    private void setTimestampInternal(long value) {
      bitField0_ |= 0x00000002;
      timestamp_ = value;
    }
    /**
     * <code>optional int64 timestamp = 2;</code>
     */
    private void clearTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000002);
      timestamp_ = 0L;
    }

    public static final int QUANTITY_FIELD_NUMBER = 3;
    private double quantity_;
    /**
     * <code>optional double quantity = 3;</code>
     * @return Whether the quantity field is set.
     */
    @java.lang.Override
    public boolean hasQuantity() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional double quantity = 3;</code>
     * @return The quantity.
     */
    @java.lang.Override
    public double getQuantity() {
      return quantity_;
    }
    /**
     * <code>optional double quantity = 3;</code>
     * @param value The quantity to set.
     */
    private void setQuantityInternal(double value) {
      bitField0_ |= 0x00000004;
      quantity_ = value;
    }
    /**
     * <code>optional double quantity = 3;</code>
     */
    private void clearQuantity() {
      bitField0_ = (bitField0_ & ~0x00000004);
      quantity_ = 0D;
    }

    public static final int PRICE_FIELD_NUMBER = 4;
    private double price_;
    /**
     * <code>optional double price = 4;</code>
     * @return Whether the price field is set.
     */
    @java.lang.Override
    public boolean hasPrice() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional double price = 4;</code>
     * @return The price.
     */
    @java.lang.Override
    public double getPrice() {
      return price_;
    }
    /**
     * <code>optional double price = 4;</code>
     * @param value The price to set.
     */
    private void setPriceInternal(double value) {
      bitField0_ |= 0x00000008;
      price_ = value;
    }
    /**
     * <code>optional double price = 4;</code>
     */
    private void clearPrice() {
      bitField0_ = (bitField0_ & ~0x00000008);
      price_ = 0D;
    }

    public static Order parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Order parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Order parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Order parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
    public static Order parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Order parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Order parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Order parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Order parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Order parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Order parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Order parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Order prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Order, Builder> implements
        OrderOrBuilder {
      // Construct using com.evrozo.radix.messages.TopOfTheBook.Order.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int64 orderID = 1;</code>
       * @return Whether the orderID field is set.
       */
      @java.lang.Override
      public boolean hasOrderID() {
        return instance.hasOrderID();
      }
      /**
       * <code>optional int64 orderID = 1;</code>
       * @return The orderID.
       */
      @java.lang.Override
      public long getOrderID() {
        return instance.getOrderID();
      }
      /**
       * <code>optional int64 orderID = 1;</code>
       * @param value The orderID to set.
       * @return This builder for chaining.
       */
      public Builder setOrderID(long value) {
        copyOnWrite();
        instance.setOrderIdInternal(value);
        return this;
      }
      /**
       * <code>optional int64 orderID = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderID() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }

      /**
       * <code>optional int64 timestamp = 2;</code>
       * @return Whether the timestamp field is set.
       */
      @java.lang.Override
      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }
      /**
       * <code>optional int64 timestamp = 2;</code>
       * @return The timestamp.
       */
      @java.lang.Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>optional int64 timestamp = 2;</code>
       * @param value The timestamp to set.
       * @return This builder for chaining.
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestampInternal(value);
        return this;
      }
      /**
       * <code>optional int64 timestamp = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      /**
       * <code>optional double quantity = 3;</code>
       * @return Whether the quantity field is set.
       */
      @java.lang.Override
      public boolean hasQuantity() {
        return instance.hasQuantity();
      }
      /**
       * <code>optional double quantity = 3;</code>
       * @return The quantity.
       */
      @java.lang.Override
      public double getQuantity() {
        return instance.getQuantity();
      }
      /**
       * <code>optional double quantity = 3;</code>
       * @param value The quantity to set.
       * @return This builder for chaining.
       */
      public Builder setQuantity(double value) {
        copyOnWrite();
        instance.setQuantityInternal(value);
        return this;
      }
      /**
       * <code>optional double quantity = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearQuantity() {
        copyOnWrite();
        instance.clearQuantity();
        return this;
      }

      /**
       * <code>optional double price = 4;</code>
       * @return Whether the price field is set.
       */
      @java.lang.Override
      public boolean hasPrice() {
        return instance.hasPrice();
      }
      /**
       * <code>optional double price = 4;</code>
       * @return The price.
       */
      @java.lang.Override
      public double getPrice() {
        return instance.getPrice();
      }
      /**
       * <code>optional double price = 4;</code>
       * @param value The price to set.
       * @return This builder for chaining.
       */
      public Builder setPrice(double value) {
        copyOnWrite();
        instance.setPriceInternal(value);
        return this;
      }
      /**
       * <code>optional double price = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearPrice() {
        copyOnWrite();
        instance.clearPrice();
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
          return new Order();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "orderID_",
            "timestamp_",
            "quantity_",
            "price_",
          };
          java.lang.String info =
              "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1002\u0000\u0002" +
              "\u1002\u0001\u0003\u1000\u0002\u0004\u1000\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Order> parser = PARSER;
          if (parser == null) {
            synchronized (Order.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Order>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final Order DEFAULT_INSTANCE;
    static {
      Order defaultInstance = new Order();

      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Order.class, defaultInstance);
    }

    public static Order getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Order> PARSER;

    public static com.google.protobuf.Parser<Order> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TopOfTheBookMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string symbol = 1;</code>
     * @return Whether the symbol field is set.
     */
    boolean hasSymbol();
    /**
     * <code>optional string symbol = 1;</code>
     * @return The symbol.
     */
    java.lang.String getSymbol();
    /**
     * <code>optional string symbol = 1;</code>
     * @return The bytes for symbol.
     */
    com.google.protobuf.ByteString
        getSymbolBytes();

    /**
     * <code>repeated Order asks = 2;</code>
     */
    java.util.List<Order> 
        getAsksList();
    /**
     * <code>repeated Order asks = 2;</code>
     */
    Order getAsks(int index);
    /**
     * <code>repeated Order asks = 2;</code>
     */
    int getAsksCount();

    /**
     * <code>repeated Order bids = 3;</code>
     */
    java.util.List<Order> 
        getBidsList();
    /**
     * <code>repeated Order bids = 3;</code>
     */
    Order getBids(int index);
    /**
     * <code>repeated Order bids = 3;</code>
     */
    int getBidsCount();

    /**
     * <code>optional Action action = 4;</code>
     * @return Whether the action field is set.
     */
    boolean hasAction();
    /**
     * <code>optional Action action = 4;</code>
     * @return The action.
     */
    com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.Action getAction();

    /**
     * <code>optional BidAsk bidAsk = 5;</code>
     * @return Whether the bidAsk field is set.
     */
    boolean hasBidAsk();
    /**
     * <code>optional BidAsk bidAsk = 5;</code>
     * @return The bidAsk.
     */
    com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.BidAsk getBidAsk();

    /**
     * <code>optional int32 affectedRow = 6;</code>
     * @return Whether the affectedRow field is set.
     */
    boolean hasAffectedRow();
    /**
     * <code>optional int32 affectedRow = 6;</code>
     * @return The affectedRow.
     */
    int getAffectedRow();
  }
  public  static final class TopOfTheBookMessage extends
      com.google.protobuf.GeneratedMessageLite<
          TopOfTheBookMessage, TopOfTheBookMessage.Builder> implements
      TopOfTheBookMessageOrBuilder {
    private TopOfTheBookMessage() {
      symbol_ = "";
      asks_ = emptyProtobufList();
      bids_ = emptyProtobufList();
    }
    public enum Action
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>I = 0;</code>
       */
      I(0),
      /**
       * <code>U = 1;</code>
       */
      U(1),
      /**
       * <code>D = 2;</code>
       */
      D(2),
      ;

      /**
       * <code>I = 0;</code>
       */
      public static final int I_VALUE = 0;
      /**
       * <code>U = 1;</code>
       */
      public static final int U_VALUE = 1;
      /**
       * <code>D = 2;</code>
       */
      public static final int D_VALUE = 2;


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
                  static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ActionVerifier();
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
      /**
       * <code>A = 0;</code>
       */
      A(0),
      /**
       * <code>B = 1;</code>
       */
      B(1),
      ;

      /**
       * <code>A = 0;</code>
       */
      public static final int A_VALUE = 0;
      /**
       * <code>B = 1;</code>
       */
      public static final int B_VALUE = 1;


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
                  static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new BidAskVerifier();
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
    public static final int SYMBOL_FIELD_NUMBER = 1;
    private java.lang.String symbol_;
    /**
     * <code>optional string symbol = 1;</code>
     * @return Whether the symbol field is set.
     */
    @java.lang.Override
    public boolean hasSymbol() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string symbol = 1;</code>
     * @return The symbol.
     */
    @java.lang.Override
    public java.lang.String getSymbol() {
      return symbol_;
    }
    /**
     * <code>optional string symbol = 1;</code>
     * @return The bytes for symbol.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSymbolBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(symbol_);
    }
    /**
     * <code>optional string symbol = 1;</code>
     * @param value The symbol to set.
     */
    private void setSymbolInternal(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      symbol_ = value;
    }
    /**
     * <code>optional string symbol = 1;</code>
     * @param value The bytes for symbol to set.
     */
    private void setSymbolBytesInternal(
        com.google.protobuf.ByteString value) {
      symbol_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional string symbol = 1;</code>
     */
    private void clearSymbol() {
      bitField0_ = (bitField0_ & ~0x00000001);
      symbol_ = getDefaultInstance().getSymbol();
    }

    public static final int ASKS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<Order> asks_;
    /**
     * <code>repeated Order asks = 2;</code>
     */
    @java.lang.Override
    public java.util.List<Order> getAsksList() {
      return asks_;
    }
    /**
     * <code>repeated Order asks = 2;</code>
     */
    public java.util.List<? extends OrderOrBuilder> 
        getAsksOrBuilderList() {
      return asks_;
    }
    /**
     * <code>repeated Order asks = 2;</code>
     */
    @java.lang.Override
    public int getAsksCount() {
      return asks_.size();
    }
    /**
     * <code>repeated Order asks = 2;</code>
     */
    @java.lang.Override
    public Order getAsks(int index) {
      return asks_.get(index);
    }
    /**
     * <code>repeated Order asks = 2;</code>
     */
    public OrderOrBuilder getAsksOrBuilder(
        int index) {
      return asks_.get(index);
    }
    private void ensureAsksIsMutable() {
      com.google.protobuf.Internal.ProtobufList<Order> tmp = asks_;
      if (!tmp.isModifiable()) {
        asks_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated Order asks = 2;</code>
     */
    private void setAsk(
        int index, Order value) {
      value.getClass();
  ensureAsksIsMutable();
      asks_.set(index, value);
    }
    /**
     * <code>repeated Order asks = 2;</code>
     */
    private void insertAsk(
        int index, Order value) {
      value.getClass();
  ensureAsksIsMutable();
      asks_.add(index, value);
    }
    /**
     * <code>repeated Order asks = 2;</code>
     */
    private void appendAsk(Order value) {
      value.getClass();
  ensureAsksIsMutable();
      asks_.add(value);
    }
    /**
     * <code>repeated Order asks = 2;</code>
     */
    private void appendAllAsks(
        java.lang.Iterable<? extends Order> values) {
      ensureAsksIsMutable();
      com.google.protobuf.AbstractMessageLite
          .addAll(values, asks_);
    }
    /**
     * <code>repeated Order asks = 2;</code>
     */
    private void clearAsks() {
      asks_ = emptyProtobufList();
    }
    /**
     * <code>repeated Order asks = 2;</code>
     */
    private void removeAsk(int index) {
      ensureAsksIsMutable();
      asks_.remove(index);
    }

    public static final int BIDS_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<Order> bids_;
    /**
     * <code>repeated Order bids = 3;</code>
     */
    @java.lang.Override
    public java.util.List<Order> getBidsList() {
      return bids_;
    }
    /**
     * <code>repeated Order bids = 3;</code>
     */
    public java.util.List<? extends OrderOrBuilder> 
        getBidsOrBuilderList() {
      return bids_;
    }
    /**
     * <code>repeated Order bids = 3;</code>
     */
    @java.lang.Override
    public int getBidsCount() {
      return bids_.size();
    }
    /**
     * <code>repeated Order bids = 3;</code>
     */
    @java.lang.Override
    public Order getBids(int index) {
      return bids_.get(index);
    }
    /**
     * <code>repeated Order bids = 3;</code>
     */
    public OrderOrBuilder getBidsOrBuilder(
        int index) {
      return bids_.get(index);
    }
    private void ensureBidsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<Order> tmp = bids_;
      if (!tmp.isModifiable()) {
        bids_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated Order bids = 3;</code>
     */
    private void setBid(
        int index, Order value) {
      value.getClass();
  ensureBidsIsMutable();
      bids_.set(index, value);
    }
    /**
     * <code>repeated Order bids = 3;</code>
     */
    private void insertBid(
        int index, Order value) {
      value.getClass();
  ensureBidsIsMutable();
      bids_.add(index, value);
    }
    /**
     * <code>repeated Order bids = 3;</code>
     */
    private void appendBid(Order value) {
      value.getClass();
  ensureBidsIsMutable();
      bids_.add(value);
    }
    /**
     * <code>repeated Order bids = 3;</code>
     */
    private void appendAllBids(
        java.lang.Iterable<? extends Order> values) {
      ensureBidsIsMutable();
      com.google.protobuf.AbstractMessageLite
          .addAll(values, bids_);
    }
    /**
     * <code>repeated Order bids = 3;</code>
     */
    private void clearBids() {
      bids_ = emptyProtobufList();
    }
    /**
     * <code>repeated Order bids = 3;</code>
     */
    private void removeBid(int index) {
      ensureBidsIsMutable();
      bids_.remove(index);
    }

    public static final int ACTION_FIELD_NUMBER = 4;
    private int action_;
    /**
     * <code>optional Action action = 4;</code>
     * @return Whether the action field is set.
     */
    @java.lang.Override
    public boolean hasAction() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional Action action = 4;</code>
     * @return The action.
     */
    @java.lang.Override
    public com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.Action getAction() {
      com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.Action result = com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.Action.forNumber(action_);
      return result == null ? Action.I : result;
    }
    /**
     * <code>optional Action action = 4;</code>
     * @param value The action to set.
     */
    private void setActionInternal(Action value) {
      action_ = value.getNumber();
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional Action action = 4;</code>
     */
    private void clearAction() {
      bitField0_ = (bitField0_ & ~0x00000002);
      action_ = 0;
    }

    public static final int BIDASK_FIELD_NUMBER = 5;
    private int bidAsk_;
    /**
     * <code>optional BidAsk bidAsk = 5;</code>
     * @return Whether the bidAsk field is set.
     */
    @java.lang.Override
    public boolean hasBidAsk() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional BidAsk bidAsk = 5;</code>
     * @return The bidAsk.
     */
    @java.lang.Override
    public com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.BidAsk getBidAsk() {
      com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.BidAsk result = com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.BidAsk.forNumber(bidAsk_);
      return result == null ? BidAsk.A : result;
    }
    /**
     * <code>optional BidAsk bidAsk = 5;</code>
     * @param value The bidAsk to set.
     */
    private void setBidAskInternal(BidAsk value) {
      bidAsk_ = value.getNumber();
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional BidAsk bidAsk = 5;</code>
     */
    private void clearBidAsk() {
      bitField0_ = (bitField0_ & ~0x00000004);
      bidAsk_ = 0;
    }

    public static final int AFFECTEDROW_FIELD_NUMBER = 6;
    private int affectedRow_;
    /**
     * <code>optional int32 affectedRow = 6;</code>
     * @return Whether the affectedRow field is set.
     */
    @java.lang.Override
    public boolean hasAffectedRow() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional int32 affectedRow = 6;</code>
     * @return The affectedRow.
     */
    @java.lang.Override
    public int getAffectedRow() {
      return affectedRow_;
    }
    /**
     * <code>optional int32 affectedRow = 6;</code>
     * @param value The affectedRow to set.
     */
    private void setAffectedRowInternal(int value) {
      bitField0_ |= 0x00000008;
      affectedRow_ = value;
    }
    /**
     * <code>optional int32 affectedRow = 6;</code>
     */
    private void clearAffectedRow() {
      bitField0_ = (bitField0_ & ~0x00000008);
      affectedRow_ = 0;
    }

    public static TopOfTheBookMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TopOfTheBookMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TopOfTheBookMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TopOfTheBookMessage parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
    public static TopOfTheBookMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TopOfTheBookMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TopOfTheBookMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TopOfTheBookMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TopOfTheBookMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TopOfTheBookMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TopOfTheBookMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TopOfTheBookMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TopOfTheBookMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TopOfTheBookMessage, Builder> implements
        TopOfTheBookMessageOrBuilder {
      // Construct using com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string symbol = 1;</code>
       * @return Whether the symbol field is set.
       */
      @java.lang.Override
      public boolean hasSymbol() {
        return instance.hasSymbol();
      }
      /**
       * <code>optional string symbol = 1;</code>
       * @return The symbol.
       */
      @java.lang.Override
      public java.lang.String getSymbol() {
        return instance.getSymbol();
      }
      /**
       * <code>optional string symbol = 1;</code>
       * @return The bytes for symbol.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSymbolBytes() {
        return instance.getSymbolBytes();
      }
      /**
       * <code>optional string symbol = 1;</code>
       * @param value The symbol to set.
       * @return This builder for chaining.
       */
      public Builder setSymbol(
          java.lang.String value) {
        copyOnWrite();
        instance.setSymbolInternal(value);
        return this;
      }
      /**
       * <code>optional string symbol = 1;</code>
       * @param value The bytes for symbol to set.
       * @return This builder for chaining.
       */
      public Builder setSymbolBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSymbolBytesInternal(value);
        return this;
      }
      /**
       * <code>optional string symbol = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearSymbol() {
        copyOnWrite();
        instance.clearSymbol();
        return this;
      }

      /**
       * <code>repeated Order asks = 2;</code>
       */
      @java.lang.Override
      public java.util.List<Order> getAsksList() {
        return java.util.Collections.unmodifiableList(
            instance.getAsksList());
      }
      /**
       * <code>repeated Order asks = 2;</code>
       */
      @java.lang.Override
      public int getAsksCount() {
        return instance.getAsksCount();
      }/**
       * <code>repeated Order asks = 2;</code>
       */
      @java.lang.Override
      public Order getAsks(int index) {
        return instance.getAsks(index);
      }
      /**
       * <code>repeated Order asks = 2;</code>
       */
      public Builder setAsks(
          int index, Order value) {
        copyOnWrite();
        instance.setAsk(index, value);
        return this;
      }
      /**
       * <code>repeated Order asks = 2;</code>
       */
      public Builder setAsks(
          int index, Order.Builder builderForValue) {
        copyOnWrite();
        instance.setAsk(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Order asks = 2;</code>
       */
      public Builder addAsks(Order value) {
        copyOnWrite();
        instance.appendAsk(value);
        return this;
      }
      /**
       * <code>repeated Order asks = 2;</code>
       */
      public Builder addAsks(
          int index, Order value) {
        copyOnWrite();
        instance.insertAsk(index, value);
        return this;
      }
      /**
       * <code>repeated Order asks = 2;</code>
       */
      public Builder addAsks(
          Order.Builder builderForValue) {
        copyOnWrite();
        instance.appendAsk(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Order asks = 2;</code>
       */
      public Builder addAsks(
          int index,
          Order.Builder builderForValue) {
        copyOnWrite();
        instance.insertAsk(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Order asks = 2;</code>
       */
      public Builder addAllAsks(
          java.lang.Iterable<? extends Order> values) {
        copyOnWrite();
        instance.appendAllAsks(values);
        return this;
      }
      /**
       * <code>repeated Order asks = 2;</code>
       */
      public Builder clearAsks() {
        copyOnWrite();
        instance.clearAsks();
        return this;
      }
      /**
       * <code>repeated Order asks = 2;</code>
       */
      public Builder removeAsks(int index) {
        copyOnWrite();
        instance.removeAsk(index);
        return this;
      }

      /**
       * <code>repeated Order bids = 3;</code>
       */
      @java.lang.Override
      public java.util.List<Order> getBidsList() {
        return java.util.Collections.unmodifiableList(
            instance.getBidsList());
      }
      /**
       * <code>repeated Order bids = 3;</code>
       */
      @java.lang.Override
      public int getBidsCount() {
        return instance.getBidsCount();
      }/**
       * <code>repeated Order bids = 3;</code>
       */
      @java.lang.Override
      public Order getBids(int index) {
        return instance.getBids(index);
      }
      /**
       * <code>repeated Order bids = 3;</code>
       */
      public Builder setBids(
          int index, Order value) {
        copyOnWrite();
        instance.setBid(index, value);
        return this;
      }
      /**
       * <code>repeated Order bids = 3;</code>
       */
      public Builder setBids(
          int index, Order.Builder builderForValue) {
        copyOnWrite();
        instance.setBid(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Order bids = 3;</code>
       */
      public Builder addBids(Order value) {
        copyOnWrite();
        instance.appendBid(value);
        return this;
      }
      /**
       * <code>repeated Order bids = 3;</code>
       */
      public Builder addBids(
          int index, Order value) {
        copyOnWrite();
        instance.insertBid(index, value);
        return this;
      }
      /**
       * <code>repeated Order bids = 3;</code>
       */
      public Builder addBids(
          Order.Builder builderForValue) {
        copyOnWrite();
        instance.appendBid(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Order bids = 3;</code>
       */
      public Builder addBids(
          int index,
          Order.Builder builderForValue) {
        copyOnWrite();
        instance.insertBid(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated Order bids = 3;</code>
       */
      public Builder addAllBids(
          java.lang.Iterable<? extends Order> values) {
        copyOnWrite();
        instance.appendAllBids(values);
        return this;
      }
      /**
       * <code>repeated Order bids = 3;</code>
       */
      public Builder clearBids() {
        copyOnWrite();
        instance.clearBids();
        return this;
      }
      /**
       * <code>repeated Order bids = 3;</code>
       */
      public Builder removeBids(int index) {
        copyOnWrite();
        instance.removeBid(index);
        return this;
      }

      /**
       * <code>optional Action action = 4;</code>
       * @return Whether the action field is set.
       */
      @java.lang.Override
      public boolean hasAction() {
        return instance.hasAction();
      }
      /**
       * <code>optional Action action = 4;</code>
       * @return The action.
       */
      @java.lang.Override
      public com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.Action getAction() {
        return instance.getAction();
      }
      /**
       * <code>optional Action action = 4;</code>
       * @param value The action to set.
       * @return This builder for chaining.
       */
      public Builder setAction(Action value) {
        copyOnWrite();
        instance.setActionInternal(value);
        return this;
      }
      /**
       * <code>optional Action action = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearAction() {
        copyOnWrite();
        instance.clearAction();
        return this;
      }

      /**
       * <code>optional BidAsk bidAsk = 5;</code>
       * @return Whether the bidAsk field is set.
       */
      @java.lang.Override
      public boolean hasBidAsk() {
        return instance.hasBidAsk();
      }
      /**
       * <code>optional BidAsk bidAsk = 5;</code>
       * @return The bidAsk.
       */
      @java.lang.Override
      public com.evrozo.radix.messages.TopOfTheBook.TopOfTheBookMessage.BidAsk getBidAsk() {
        return instance.getBidAsk();
      }
      /**
       * <code>optional BidAsk bidAsk = 5;</code>
       * @param value The bidAsk to set.
       * @return This builder for chaining.
       */
      public Builder setBidAsk(BidAsk value) {
        copyOnWrite();
        instance.setBidAskInternal(value);
        return this;
      }
      /**
       * <code>optional BidAsk bidAsk = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearBidAsk() {
        copyOnWrite();
        instance.clearBidAsk();
        return this;
      }


      /**
       * <code>optional int32 affectedRow = 6;</code>
       * @return Whether the affectedRow field is set.
       */
      @java.lang.Override
      public boolean hasAffectedRow() {
        return instance.hasAffectedRow();
      }
      /**
       * <code>optional int32 affectedRow = 6;</code>
       * @return The affectedRow.
       */
      @java.lang.Override
      public int getAffectedRow() {
        return instance.getAffectedRow();
      }
      /**
       * <code>optional int32 affectedRow = 6;</code>
       * @param value The affectedRow to set.
       * @return This builder for chaining.
       */
      public Builder setAffectedRow(int value) {
        copyOnWrite();
        instance.setAffectedRowInternal(value);
        return this;
      }
      /**
       * <code>optional int32 affectedRow = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearAffectedRow() {
        copyOnWrite();
        instance.clearAffectedRow();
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
          return new TopOfTheBookMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "symbol_",
            "asks_",
            Order.class,
            "bids_",
            Order.class,
            "action_",
            Action.internalGetVerifier(),
            "bidAsk_",
            BidAsk.internalGetVerifier(),
            "affectedRow_",
          };
          java.lang.String info =
              "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0002\u0000\u0001\u1008\u0000\u0002" +
              "\u001b\u0003\u001b\u0004\u100c\u0001\u0005\u100c\u0002\u0006\u1004\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TopOfTheBookMessage> parser = PARSER;
          if (parser == null) {
            synchronized (TopOfTheBookMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TopOfTheBookMessage>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final TopOfTheBookMessage DEFAULT_INSTANCE;
    static {
      TopOfTheBookMessage defaultInstance = new TopOfTheBookMessage();

      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TopOfTheBookMessage.class, defaultInstance);
    }

    public static TopOfTheBookMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TopOfTheBookMessage> PARSER;

    public static com.google.protobuf.Parser<TopOfTheBookMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
