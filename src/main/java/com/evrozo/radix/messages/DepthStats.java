package com.evrozo.radix.messages;

public final class DepthStats {
  private DepthStats() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface DepthStatsMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasSymbol();
    java.lang.String getSymbol();
    com.google.protobuf.ByteString
        getSymbolBytes();

    boolean hasTimestamp();
    long getTimestamp();

    boolean hasTotalBidQuantity();
    double getTotalBidQuantity();

    boolean hasTotalAskQuantity();
    double getTotalAskQuantity();
  }
  public  static final class DepthStatsMessage extends
      com.google.protobuf.GeneratedMessageLite<
          DepthStatsMessage, DepthStatsMessage.Builder> implements
      DepthStatsMessageOrBuilder {
    private DepthStatsMessage() {
      symbol_ = "";
    }
    private int bitField0_;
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
      java.lang.Class<?> valueClass = value.getClass();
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

    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private long timestamp_;
    @java.lang.Override
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {
      bitField0_ |= 0x00000002;
      timestamp_ = value;
    }
    private void clearTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000002);
      timestamp_ = 0L;
    }

    public static final int TOTALBIDQUANTITY_FIELD_NUMBER = 3;
    private double totalBidQuantity_;
    @java.lang.Override
    public boolean hasTotalBidQuantity() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public double getTotalBidQuantity() {
      return totalBidQuantity_;
    }
    private void setTotalBidQuantity(double value) {
      bitField0_ |= 0x00000004;
      totalBidQuantity_ = value;
    }
    private void clearTotalBidQuantity() {
      bitField0_ = (bitField0_ & ~0x00000004);
      totalBidQuantity_ = 0D;
    }

    public static final int TOTALASKQUANTITY_FIELD_NUMBER = 4;
    private double totalAskQuantity_;
    @java.lang.Override
    public boolean hasTotalAskQuantity() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public double getTotalAskQuantity() {
      return totalAskQuantity_;
    }
    private void setTotalAskQuantity(double value) {
      bitField0_ |= 0x00000008;
      totalAskQuantity_ = value;
    }
    private void clearTotalAskQuantity() {
      bitField0_ = (bitField0_ & ~0x00000008);
      totalAskQuantity_ = 0D;
    }

    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.evrozo.radix.messages.DepthStats.DepthStatsMessage prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.evrozo.radix.messages.DepthStats.DepthStatsMessage, Builder> implements
        com.evrozo.radix.messages.DepthStats.DepthStatsMessageOrBuilder {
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
      public boolean hasTotalBidQuantity() {
        return instance.hasTotalBidQuantity();
      }
      @java.lang.Override
      public double getTotalBidQuantity() {
        return instance.getTotalBidQuantity();
      }
      public Builder setTotalBidQuantity(double value) {
        copyOnWrite();
        instance.setTotalBidQuantity(value);
        return this;
      }
      public Builder clearTotalBidQuantity() {
        copyOnWrite();
        instance.clearTotalBidQuantity();
        return this;
      }

      @java.lang.Override
      public boolean hasTotalAskQuantity() {
        return instance.hasTotalAskQuantity();
      }
      @java.lang.Override
      public double getTotalAskQuantity() {
        return instance.getTotalAskQuantity();
      }
      public Builder setTotalAskQuantity(double value) {
        copyOnWrite();
        instance.setTotalAskQuantity(value);
        return this;
      }
      public Builder clearTotalAskQuantity() {
        copyOnWrite();
        instance.clearTotalAskQuantity();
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
          return new com.evrozo.radix.messages.DepthStats.DepthStatsMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "symbol_",
              "timestamp_",
              "totalBidQuantity_",
              "totalAskQuantity_",
            };
            java.lang.String info =
                "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0001\u0001\u1508\u0000\u0002" +
                "\u1002\u0001\u0003\u1000\u0002\u0004\u1000\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.evrozo.radix.messages.DepthStats.DepthStatsMessage> parser = PARSER;
          if (parser == null) {
            synchronized (com.evrozo.radix.messages.DepthStats.DepthStatsMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.evrozo.radix.messages.DepthStats.DepthStatsMessage>(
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

    private static final com.evrozo.radix.messages.DepthStats.DepthStatsMessage DEFAULT_INSTANCE;
    static {
      DepthStatsMessage defaultInstance = new DepthStatsMessage();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DepthStatsMessage.class, defaultInstance);
    }

    public static com.evrozo.radix.messages.DepthStats.DepthStatsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DepthStatsMessage> PARSER;

    public static com.google.protobuf.Parser<DepthStatsMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

}
