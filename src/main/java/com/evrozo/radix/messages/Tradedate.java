package com.evrozo.radix.messages;

public final class Tradedate {
  private Tradedate() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public  static final class TradeDateMessage extends
      com.google.protobuf.GeneratedMessageLite<
          TradeDateMessage, TradeDateMessage.Builder> implements
      TradeDateMessageOrBuilder {
    private TradeDateMessage() {
      symbol_ = "";
      tradedate_ = "";
    }
    private int bitField0_;
    // 2 until the required fields have been checked, then 1 or 0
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
    private void setSymbolBytes(
        com.google.protobuf.ByteString value) {
      symbol_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }
    private void clearSymbol() {  bitField0_ = (bitField0_ & ~0x00000001);
      symbol_ = getDefaultInstance().getSymbol();
    }
    public static final int TRADEDATE_FIELD_NUMBER = 2;
    private java.lang.String tradedate_;
    @java.lang.Override
    public boolean hasTradedate() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public java.lang.String getTradedate() {
      return tradedate_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTradedateBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(tradedate_);
    }
    private void setTradedate(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      tradedate_ = value;
    }
    private void setTradedateBytes(
        com.google.protobuf.ByteString value) {
      tradedate_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }
    private void clearTradedate() {  bitField0_ = (bitField0_ & ~0x00000002);
      tradedate_ = getDefaultInstance().getTradedate();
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
    public static TradeDateMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TradeDateMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TradeDateMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TradeDateMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TradeDateMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TradeDateMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TradeDateMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TradeDateMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TradeDateMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TradeDateMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TradeDateMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TradeDateMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TradeDateMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TradeDateMessage, Builder> implements
        TradeDateMessageOrBuilder {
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
      public Builder setSymbolBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSymbolBytes(value);
        return this;
      }
      public Builder clearSymbol() {
        copyOnWrite();
        instance.clearSymbol();
        return this;
      }


      @java.lang.Override
      public boolean hasTradedate() {
        return instance.hasTradedate();
      }
      @java.lang.Override
      public java.lang.String getTradedate() {
        return instance.getTradedate();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTradedateBytes() {
        return instance.getTradedateBytes();
      }
      public Builder setTradedate(
          java.lang.String value) {
        copyOnWrite();
        instance.setTradedate(value);
        return this;
      }
      public Builder setTradedateBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTradedateBytes(value);
        return this;
      }
      public Builder clearTradedate() {
        copyOnWrite();
        instance.clearTradedate();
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
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TradeDateMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "symbol_",
              "tradedate_",
              "timestamp_",
            };
            java.lang.String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0001\u0001\u1508\u0000\u0002\u1008" +
                "\u0001\u0003\u1002\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TradeDateMessage> parser = PARSER;
          if (parser == null) {
            synchronized (TradeDateMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TradeDateMessage>(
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


    private static final TradeDateMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TradeDateMessage();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TradeDateMessage.class, DEFAULT_INSTANCE);
    }

    public static TradeDateMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TradeDateMessage> PARSER;

    public static com.google.protobuf.Parser<TradeDateMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface TradeDateMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasSymbol();
    java.lang.String getSymbol();
    com.google.protobuf.ByteString
        getSymbolBytes();

    boolean hasTradedate();
    java.lang.String getTradedate();
    com.google.protobuf.ByteString
        getTradedateBytes();

    boolean hasTimestamp();
    long getTimestamp();
  }
}
