package com.evrozo.radix.messages;

public final class ComputedValues {
  private ComputedValues() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface ComputedValuesMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ComputedValuesMessage)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required string symbol = 1;</code>
     */
    boolean hasSymbol();
    /**
     * <code>required string symbol = 1;</code>
     */
    java.lang.String getSymbol();
    /**
     * <code>required string symbol = 1;</code>
     */
    com.google.protobuf.ByteString
        getSymbolBytes();

    /**
     * <code>optional string updateDate = 2;</code>
     */
    boolean hasUpdateDate();
    /**
     * <code>optional string updateDate = 2;</code>
     */
    java.lang.String getUpdateDate();
    /**
     * <code>optional string updateDate = 2;</code>
     */
    com.google.protobuf.ByteString
        getUpdateDateBytes();

    /**
     * <code>optional string optionClass = 3;</code>
     */
    boolean hasOptionClass();
    /**
     * <code>optional string optionClass = 3;</code>
     */
    java.lang.String getOptionClass();
    /**
     * <code>optional string optionClass = 3;</code>
     */
    com.google.protobuf.ByteString
        getOptionClassBytes();

    /**
     * <code>optional double strikePrice = 4;</code>
     */
    boolean hasStrikePrice();
    /**
     * <code>optional double strikePrice = 4;</code>
     */
    double getStrikePrice();

    /**
     * <code>optional double impliedVolatility = 5;</code>
     */
    boolean hasImpliedVolatility();
    /**
     * <code>optional double impliedVolatility = 5;</code>
     */
    double getImpliedVolatility();

    /**
     * <code>optional double instrinsicValue = 6;</code>
     */
    boolean hasInstrinsicValue();
    /**
     * <code>optional double instrinsicValue = 6;</code>
     */
    double getInstrinsicValue();

    /**
     * <code>optional double timeValue = 7;</code>
     */
    boolean hasTimeValue();
    /**
     * <code>optional double timeValue = 7;</code>
     */
    double getTimeValue();

    /**
     * <code>optional double leverage = 8;</code>
     */
    boolean hasLeverage();
    /**
     * <code>optional double leverage = 8;</code>
     */
    double getLeverage();

    /**
     * <code>optional double delta = 9;</code>
     */
    boolean hasDelta();
    /**
     * <code>optional double delta = 9;</code>
     */
    double getDelta();

    /**
     * <code>optional double gamma = 10;</code>
     */
    boolean hasGamma();
    /**
     * <code>optional double gamma = 10;</code>
     */
    double getGamma();

    /**
     * <code>optional double theta = 11;</code>
     */
    boolean hasTheta();
    /**
     * <code>optional double theta = 11;</code>
     */
    double getTheta();

    /**
     * <code>optional double vega = 12;</code>
     */
    boolean hasVega();
    /**
     * <code>optional double vega = 12;</code>
     */
    double getVega();

    /**
     * <code>optional double rho = 13;</code>
     */
    boolean hasRho();
    /**
     * <code>optional double rho = 13;</code>
     */
    double getRho();

    /**
     * <code>optional double breakEven = 14;</code>
     */
    boolean hasBreakEven();
    /**
     * <code>optional double breakEven = 14;</code>
     */
    double getBreakEven();

    /**
     * <code>optional double omega = 15;</code>
     */
    boolean hasOmega();
    /**
     * <code>optional double omega = 15;</code>
     */
    double getOmega();

    /**
     * <code>optional double sensitivity = 16;</code>
     */
    boolean hasSensitivity();
    /**
     * <code>optional double sensitivity = 16;</code>
     */
    double getSensitivity();
  }
  /**
   * Protobuf type {@code ComputedValuesMessage}
   */
  public  static final class ComputedValuesMessage extends
      com.google.protobuf.GeneratedMessageLite<
          ComputedValuesMessage, ComputedValuesMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:ComputedValuesMessage)
      ComputedValuesMessageOrBuilder {
    private ComputedValuesMessage() {
      symbol_ = "";
      updateDate_ = "";
      optionClass_ = "";
    }
    private int bitField0_;
    // Cached result of the required-field check; 2 means not yet computed.
    private byte memoizedIsInitialized = 2;
    public static final int SYMBOL_FIELD_NUMBER = 1;
    private java.lang.String symbol_;
    /**
     * <code>required string symbol = 1;</code>
     */
    public boolean hasSymbol() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string symbol = 1;</code>
     */
    public java.lang.String getSymbol() {
      return symbol_;
    }
    /**
     * <code>required string symbol = 1;</code>
     */
    public com.google.protobuf.ByteString
        getSymbolBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(symbol_);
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
    private void setSymbolBytes(
        com.google.protobuf.ByteString value) {
      symbol_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int UPDATEDATE_FIELD_NUMBER = 2;
    private java.lang.String updateDate_;
    /**
     * <code>optional string updateDate = 2;</code>
     */
    public boolean hasUpdateDate() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string updateDate = 2;</code>
     */
    public java.lang.String getUpdateDate() {
      return updateDate_;
    }
    /**
     * <code>optional string updateDate = 2;</code>
     */
    public com.google.protobuf.ByteString
        getUpdateDateBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(updateDate_);
    }
    /**
     * <code>optional string updateDate = 2;</code>
     */
    private void clearUpdateDate() {
      bitField0_ = (bitField0_ & ~0x00000002);
      updateDate_ = getDefaultInstance().getUpdateDate();
    }
    /**
     * <code>optional string updateDate = 2;</code>
     */
    private void setUpdateDate(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      updateDate_ = value;
    }
    /**
     * <code>optional string updateDate = 2;</code>
     */
    private void setUpdateDateBytes(
        com.google.protobuf.ByteString value) {
      updateDate_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int OPTIONCLASS_FIELD_NUMBER = 3;
    private java.lang.String optionClass_;
    /**
     * <code>optional string optionClass = 3;</code>
     */
    public boolean hasOptionClass() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string optionClass = 3;</code>
     */
    public java.lang.String getOptionClass() {
      return optionClass_;
    }
    /**
     * <code>optional string optionClass = 3;</code>
     */
    public com.google.protobuf.ByteString
        getOptionClassBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(optionClass_);
    }
    /**
     * <code>optional string optionClass = 3;</code>
     */
    private void clearOptionClass() {
      bitField0_ = (bitField0_ & ~0x00000004);
      optionClass_ = getDefaultInstance().getOptionClass();
    }
    /**
     * <code>optional string optionClass = 3;</code>
     */
    private void setOptionClass(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      optionClass_ = value;
    }
    /**
     * <code>optional string optionClass = 3;</code>
     */
    private void setOptionClassBytes(
        com.google.protobuf.ByteString value) {
      optionClass_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static final int STRIKEPRICE_FIELD_NUMBER = 4;
    private double strikePrice_;
    /**
     * <code>optional double strikePrice = 4;</code>
     */
    public boolean hasStrikePrice() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional double strikePrice = 4;</code>
     */
    public double getStrikePrice() {
      return strikePrice_;
    }
    /**
     * <code>optional double strikePrice = 4;</code>
     */
    private void clearStrikePrice() {
      bitField0_ = (bitField0_ & ~0x00000008);
      strikePrice_ = 0D;
    }
    /**
     * <code>optional double strikePrice = 4;</code>
     */
    private void setStrikePrice(double value) {
      bitField0_ |= 0x00000008;
      strikePrice_ = value;
    }

    public static final int IMPLIEDVOLATILITY_FIELD_NUMBER = 5;
    private double impliedVolatility_;
    /**
     * <code>optional double impliedVolatility = 5;</code>
     */
    public boolean hasImpliedVolatility() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional double impliedVolatility = 5;</code>
     */
    public double getImpliedVolatility() {
      return impliedVolatility_;
    }
    /**
     * <code>optional double impliedVolatility = 5;</code>
     */
    private void clearImpliedVolatility() {
      bitField0_ = (bitField0_ & ~0x00000010);
      impliedVolatility_ = 0D;
    }
    /**
     * <code>optional double impliedVolatility = 5;</code>
     */
    private void setImpliedVolatility(double value) {
      bitField0_ |= 0x00000010;
      impliedVolatility_ = value;
    }

    public static final int INSTRINSICVALUE_FIELD_NUMBER = 6;
    private double instrinsicValue_;
    /**
     * <code>optional double instrinsicValue = 6;</code>
     */
    public boolean hasInstrinsicValue() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional double instrinsicValue = 6;</code>
     */
    public double getInstrinsicValue() {
      return instrinsicValue_;
    }
    /**
     * <code>optional double instrinsicValue = 6;</code>
     */
    private void clearInstrinsicValue() {
      bitField0_ = (bitField0_ & ~0x00000020);
      instrinsicValue_ = 0D;
    }
    /**
     * <code>optional double instrinsicValue = 6;</code>
     */
    private void setInstrinsicValue(double value) {
      bitField0_ |= 0x00000020;
      instrinsicValue_ = value;
    }

    public static final int TIMEVALUE_FIELD_NUMBER = 7;
    private double timeValue_;
    /**
     * <code>optional double timeValue = 7;</code>
     */
    public boolean hasTimeValue() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional double timeValue = 7;</code>
     */
    public double getTimeValue() {
      return timeValue_;
    }
    /**
     * <code>optional double timeValue = 7;</code>
     */
    private void clearTimeValue() {
      bitField0_ = (bitField0_ & ~0x00000040);
      timeValue_ = 0D;
    }
    /**
     * <code>optional double timeValue = 7;</code>
     */
    private void setTimeValue(double value) {
      bitField0_ |= 0x00000040;
      timeValue_ = value;
    }

    public static final int LEVERAGE_FIELD_NUMBER = 8;
    private double leverage_;
    /**
     * <code>optional double leverage = 8;</code>
     */
    public boolean hasLeverage() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional double leverage = 8;</code>
     */
    public double getLeverage() {
      return leverage_;
    }
    /**
     * <code>optional double leverage = 8;</code>
     */
    private void clearLeverage() {
      bitField0_ = (bitField0_ & ~0x00000080);
      leverage_ = 0D;
    }
    /**
     * <code>optional double leverage = 8;</code>
     */
    private void setLeverage(double value) {
      bitField0_ |= 0x00000080;
      leverage_ = value;
    }

    public static final int DELTA_FIELD_NUMBER = 9;
    private double delta_;
    /**
     * <code>optional double delta = 9;</code>
     */
    public boolean hasDelta() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional double delta = 9;</code>
     */
    public double getDelta() {
      return delta_;
    }
    /**
     * <code>optional double delta = 9;</code>
     */
    private void clearDelta() {
      bitField0_ = (bitField0_ & ~0x00000100);
      delta_ = 0D;
    }
    /**
     * <code>optional double delta = 9;</code>
     */
    private void setDelta(double value) {
      bitField0_ |= 0x00000100;
      delta_ = value;
    }

    public static final int GAMMA_FIELD_NUMBER = 10;
    private double gamma_;
    /**
     * <code>optional double gamma = 10;</code>
     */
    public boolean hasGamma() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional double gamma = 10;</code>
     */
    public double getGamma() {
      return gamma_;
    }
    /**
     * <code>optional double gamma = 10;</code>
     */
    private void clearGamma() {
      bitField0_ = (bitField0_ & ~0x00000200);
      gamma_ = 0D;
    }
    /**
     * <code>optional double gamma = 10;</code>
     */
    private void setGamma(double value) {
      bitField0_ |= 0x00000200;
      gamma_ = value;
    }

    public static final int THETA_FIELD_NUMBER = 11;
    private double theta_;
    /**
     * <code>optional double theta = 11;</code>
     */
    public boolean hasTheta() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional double theta = 11;</code>
     */
    public double getTheta() {
      return theta_;
    }
    /**
     * <code>optional double theta = 11;</code>
     */
    private void clearTheta() {
      bitField0_ = (bitField0_ & ~0x00000400);
      theta_ = 0D;
    }
    /**
     * <code>optional double theta = 11;</code>
     */
    private void setTheta(double value) {
      bitField0_ |= 0x00000400;
      theta_ = value;
    }

    public static final int VEGA_FIELD_NUMBER = 12;
    private double vega_;
    /**
     * <code>optional double vega = 12;</code>
     */
    public boolean hasVega() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional double vega = 12;</code>
     */
    public double getVega() {
      return vega_;
    }
    /**
     * <code>optional double vega = 12;</code>
     */
    private void clearVega() {
      bitField0_ = (bitField0_ & ~0x00000800);
      vega_ = 0D;
    }
    /**
     * <code>optional double vega = 12;</code>
     */
    private void setVega(double value) {
      bitField0_ |= 0x00000800;
      vega_ = value;
    }

    public static final int RHO_FIELD_NUMBER = 13;
    private double rho_;
    /**
     * <code>optional double rho = 13;</code>
     */
    public boolean hasRho() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional double rho = 13;</code>
     */
    public double getRho() {
      return rho_;
    }
    /**
     * <code>optional double rho = 13;</code>
     */
    private void clearRho() {
      bitField0_ = (bitField0_ & ~0x00001000);
      rho_ = 0D;
    }
    /**
     * <code>optional double rho = 13;</code>
     */
    private void setRho(double value) {
      bitField0_ |= 0x00001000;
      rho_ = value;
    }

    public static final int BREAKEVEN_FIELD_NUMBER = 14;
    private double breakEven_;
    /**
     * <code>optional double breakEven = 14;</code>
     */
    public boolean hasBreakEven() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional double breakEven = 14;</code>
     */
    public double getBreakEven() {
      return breakEven_;
    }
    /**
     * <code>optional double breakEven = 14;</code>
     */
    private void clearBreakEven() {
      bitField0_ = (bitField0_ & ~0x00002000);
      breakEven_ = 0D;
    }
    /**
     * <code>optional double breakEven = 14;</code>
     */
    private void setBreakEven(double value) {
      bitField0_ |= 0x00002000;
      breakEven_ = value;
    }

    public static final int OMEGA_FIELD_NUMBER = 15;
    private double omega_;
    /**
     * <code>optional double omega = 15;</code>
     */
    public boolean hasOmega() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional double omega = 15;</code>
     */
    public double getOmega() {
      return omega_;
    }
    /**
     * <code>optional double omega = 15;</code>
     */
    private void clearOmega() {
      bitField0_ = (bitField0_ & ~0x00004000);
      omega_ = 0D;
    }
    /**
     * <code>optional double omega = 15;</code>
     */
    private void setOmega(double value) {
      bitField0_ |= 0x00004000;
      omega_ = value;
    }

    public static final int SENSITIVITY_FIELD_NUMBER = 16;
    private double sensitivity_;
    /**
     * <code>optional double sensitivity = 16;</code>
     */
    public boolean hasSensitivity() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>optional double sensitivity = 16;</code>
     */
    public double getSensitivity() {
      return sensitivity_;
    }
    /**
     * <code>optional double sensitivity = 16;</code>
     */
    private void clearSensitivity() {
      bitField0_ = (bitField0_ & ~0x00008000);
      sensitivity_ = 0D;
    }
    /**
     * <code>optional double sensitivity = 16;</code>
     */
    private void setSensitivity(double value) {
      bitField0_ |= 0x00008000;
      sensitivity_ = value;
    }

    public static ComputedValuesMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ComputedValuesMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ComputedValuesMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ComputedValuesMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ComputedValuesMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ComputedValuesMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ComputedValuesMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ComputedValuesMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ComputedValuesMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ComputedValuesMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ComputedValuesMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ComputedValuesMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ComputedValuesMessage prototype) {
      return (Builder) ComputedValuesMessage.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ComputedValuesMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ComputedValuesMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:ComputedValuesMessage)
        ComputedValuesMessageOrBuilder {
      // Construct using ComputedValues.ComputedValuesMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string symbol = 1;</code>
       */
      public boolean hasSymbol() {
        return instance.hasSymbol();
      }
      /**
       * <code>required string symbol = 1;</code>
       */
      public java.lang.String getSymbol() {
        return instance.getSymbol();
      }
      /**
       * <code>required string symbol = 1;</code>
       */
      public com.google.protobuf.ByteString
          getSymbolBytes() {
        return instance.getSymbolBytes();
      }
      /**
       * <code>required string symbol = 1;</code>
       */
      public Builder setSymbol(
          java.lang.String value) {
        copyOnWrite();
        instance.setSymbol(value);
        return this;
      }
      /**
       * <code>required string symbol = 1;</code>
       */
      public Builder clearSymbol() {
        copyOnWrite();
        instance.clearSymbol();
        return this;
      }
      /**
       * <code>required string symbol = 1;</code>
       */
      public Builder setSymbolBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSymbolBytes(value);
        return this;
      }

      /**
       * <code>optional string updateDate = 2;</code>
       */
      public boolean hasUpdateDate() {
        return instance.hasUpdateDate();
      }
      /**
       * <code>optional string updateDate = 2;</code>
       */
      public java.lang.String getUpdateDate() {
        return instance.getUpdateDate();
      }
      /**
       * <code>optional string updateDate = 2;</code>
       */
      public com.google.protobuf.ByteString
          getUpdateDateBytes() {
        return instance.getUpdateDateBytes();
      }
      /**
       * <code>optional string updateDate = 2;</code>
       */
      public Builder setUpdateDate(
          java.lang.String value) {
        copyOnWrite();
        instance.setUpdateDate(value);
        return this;
      }
      /**
       * <code>optional string updateDate = 2;</code>
       */
      public Builder clearUpdateDate() {
        copyOnWrite();
        instance.clearUpdateDate();
        return this;
      }
      /**
       * <code>optional string updateDate = 2;</code>
       */
      public Builder setUpdateDateBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUpdateDateBytes(value);
        return this;
      }

      /**
       * <code>optional string optionClass = 3;</code>
       */
      public boolean hasOptionClass() {
        return instance.hasOptionClass();
      }
      /**
       * <code>optional string optionClass = 3;</code>
       */
      public java.lang.String getOptionClass() {
        return instance.getOptionClass();
      }
      /**
       * <code>optional string optionClass = 3;</code>
       */
      public com.google.protobuf.ByteString
          getOptionClassBytes() {
        return instance.getOptionClassBytes();
      }
      /**
       * <code>optional string optionClass = 3;</code>
       */
      public Builder setOptionClass(
          java.lang.String value) {
        copyOnWrite();
        instance.setOptionClass(value);
        return this;
      }
      /**
       * <code>optional string optionClass = 3;</code>
       */
      public Builder clearOptionClass() {
        copyOnWrite();
        instance.clearOptionClass();
        return this;
      }
      /**
       * <code>optional string optionClass = 3;</code>
       */
      public Builder setOptionClassBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOptionClassBytes(value);
        return this;
      }

      /**
       * <code>optional double strikePrice = 4;</code>
       */
      public boolean hasStrikePrice() {
        return instance.hasStrikePrice();
      }
      /**
       * <code>optional double strikePrice = 4;</code>
       */
      public double getStrikePrice() {
        return instance.getStrikePrice();
      }
      /**
       * <code>optional double strikePrice = 4;</code>
       */
      public Builder setStrikePrice(double value) {
        copyOnWrite();
        instance.setStrikePrice(value);
        return this;
      }
      /**
       * <code>optional double strikePrice = 4;</code>
       */
      public Builder clearStrikePrice() {
        copyOnWrite();
        instance.clearStrikePrice();
        return this;
      }

      /**
       * <code>optional double impliedVolatility = 5;</code>
       */
      public boolean hasImpliedVolatility() {
        return instance.hasImpliedVolatility();
      }
      /**
       * <code>optional double impliedVolatility = 5;</code>
       */
      public double getImpliedVolatility() {
        return instance.getImpliedVolatility();
      }
      /**
       * <code>optional double impliedVolatility = 5;</code>
       */
      public Builder setImpliedVolatility(double value) {
        copyOnWrite();
        instance.setImpliedVolatility(value);
        return this;
      }
      /**
       * <code>optional double impliedVolatility = 5;</code>
       */
      public Builder clearImpliedVolatility() {
        copyOnWrite();
        instance.clearImpliedVolatility();
        return this;
      }

      /**
       * <code>optional double instrinsicValue = 6;</code>
       */
      public boolean hasInstrinsicValue() {
        return instance.hasInstrinsicValue();
      }
      /**
       * <code>optional double instrinsicValue = 6;</code>
       */
      public double getInstrinsicValue() {
        return instance.getInstrinsicValue();
      }
      /**
       * <code>optional double instrinsicValue = 6;</code>
       */
      public Builder setInstrinsicValue(double value) {
        copyOnWrite();
        instance.setInstrinsicValue(value);
        return this;
      }
      /**
       * <code>optional double instrinsicValue = 6;</code>
       */
      public Builder clearInstrinsicValue() {
        copyOnWrite();
        instance.clearInstrinsicValue();
        return this;
      }

      /**
       * <code>optional double timeValue = 7;</code>
       */
      public boolean hasTimeValue() {
        return instance.hasTimeValue();
      }
      /**
       * <code>optional double timeValue = 7;</code>
       */
      public double getTimeValue() {
        return instance.getTimeValue();
      }
      /**
       * <code>optional double timeValue = 7;</code>
       */
      public Builder setTimeValue(double value) {
        copyOnWrite();
        instance.setTimeValue(value);
        return this;
      }
      /**
       * <code>optional double timeValue = 7;</code>
       */
      public Builder clearTimeValue() {
        copyOnWrite();
        instance.clearTimeValue();
        return this;
      }

      /**
       * <code>optional double leverage = 8;</code>
       */
      public boolean hasLeverage() {
        return instance.hasLeverage();
      }
      /**
       * <code>optional double leverage = 8;</code>
       */
      public double getLeverage() {
        return instance.getLeverage();
      }
      /**
       * <code>optional double leverage = 8;</code>
       */
      public Builder setLeverage(double value) {
        copyOnWrite();
        instance.setLeverage(value);
        return this;
      }
      /**
       * <code>optional double leverage = 8;</code>
       */
      public Builder clearLeverage() {
        copyOnWrite();
        instance.clearLeverage();
        return this;
      }

      /**
       * <code>optional double delta = 9;</code>
       */
      public boolean hasDelta() {
        return instance.hasDelta();
      }
      /**
       * <code>optional double delta = 9;</code>
       */
      public double getDelta() {
        return instance.getDelta();
      }
      /**
       * <code>optional double delta = 9;</code>
       */
      public Builder setDelta(double value) {
        copyOnWrite();
        instance.setDelta(value);
        return this;
      }
      /**
       * <code>optional double delta = 9;</code>
       */
      public Builder clearDelta() {
        copyOnWrite();
        instance.clearDelta();
        return this;
      }

      /**
       * <code>optional double gamma = 10;</code>
       */
      public boolean hasGamma() {
        return instance.hasGamma();
      }
      /**
       * <code>optional double gamma = 10;</code>
       */
      public double getGamma() {
        return instance.getGamma();
      }
      /**
       * <code>optional double gamma = 10;</code>
       */
      public Builder setGamma(double value) {
        copyOnWrite();
        instance.setGamma(value);
        return this;
      }
      /**
       * <code>optional double gamma = 10;</code>
       */
      public Builder clearGamma() {
        copyOnWrite();
        instance.clearGamma();
        return this;
      }

      /**
       * <code>optional double theta = 11;</code>
       */
      public boolean hasTheta() {
        return instance.hasTheta();
      }
      /**
       * <code>optional double theta = 11;</code>
       */
      public double getTheta() {
        return instance.getTheta();
      }
      /**
       * <code>optional double theta = 11;</code>
       */
      public Builder setTheta(double value) {
        copyOnWrite();
        instance.setTheta(value);
        return this;
      }
      /**
       * <code>optional double theta = 11;</code>
       */
      public Builder clearTheta() {
        copyOnWrite();
        instance.clearTheta();
        return this;
      }

      /**
       * <code>optional double vega = 12;</code>
       */
      public boolean hasVega() {
        return instance.hasVega();
      }
      /**
       * <code>optional double vega = 12;</code>
       */
      public double getVega() {
        return instance.getVega();
      }
      /**
       * <code>optional double vega = 12;</code>
       */
      public Builder setVega(double value) {
        copyOnWrite();
        instance.setVega(value);
        return this;
      }
      /**
       * <code>optional double vega = 12;</code>
       */
      public Builder clearVega() {
        copyOnWrite();
        instance.clearVega();
        return this;
      }

      /**
       * <code>optional double rho = 13;</code>
       */
      public boolean hasRho() {
        return instance.hasRho();
      }
      /**
       * <code>optional double rho = 13;</code>
       */
      public double getRho() {
        return instance.getRho();
      }
      /**
       * <code>optional double rho = 13;</code>
       */
      public Builder setRho(double value) {
        copyOnWrite();
        instance.setRho(value);
        return this;
      }
      /**
       * <code>optional double rho = 13;</code>
       */
      public Builder clearRho() {
        copyOnWrite();
        instance.clearRho();
        return this;
      }

      /**
       * <code>optional double breakEven = 14;</code>
       */
      public boolean hasBreakEven() {
        return instance.hasBreakEven();
      }
      /**
       * <code>optional double breakEven = 14;</code>
       */
      public double getBreakEven() {
        return instance.getBreakEven();
      }
      /**
       * <code>optional double breakEven = 14;</code>
       */
      public Builder setBreakEven(double value) {
        copyOnWrite();
        instance.setBreakEven(value);
        return this;
      }
      /**
       * <code>optional double breakEven = 14;</code>
       */
      public Builder clearBreakEven() {
        copyOnWrite();
        instance.clearBreakEven();
        return this;
      }

      /**
       * <code>optional double omega = 15;</code>
       */
      public boolean hasOmega() {
        return instance.hasOmega();
      }
      /**
       * <code>optional double omega = 15;</code>
       */
      public double getOmega() {
        return instance.getOmega();
      }
      /**
       * <code>optional double omega = 15;</code>
       */
      public Builder setOmega(double value) {
        copyOnWrite();
        instance.setOmega(value);
        return this;
      }
      /**
       * <code>optional double omega = 15;</code>
       */
      public Builder clearOmega() {
        copyOnWrite();
        instance.clearOmega();
        return this;
      }

      /**
       * <code>optional double sensitivity = 16;</code>
       */
      public boolean hasSensitivity() {
        return instance.hasSensitivity();
      }
      /**
       * <code>optional double sensitivity = 16;</code>
       */
      public double getSensitivity() {
        return instance.getSensitivity();
      }
      /**
       * <code>optional double sensitivity = 16;</code>
       */
      public Builder setSensitivity(double value) {
        copyOnWrite();
        instance.setSensitivity(value);
        return this;
      }
      /**
       * <code>optional double sensitivity = 16;</code>
       */
      public Builder clearSensitivity() {
        copyOnWrite();
        instance.clearSensitivity();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ComputedValuesMessage)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ComputedValuesMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "symbol_",
              "updateDate_",
              "optionClass_",
              "strikePrice_",
              "impliedVolatility_",
              "instrinsicValue_",
              "timeValue_",
              "leverage_",
              "delta_",
              "gamma_",
              "theta_",
              "vega_",
              "rho_",
              "breakEven_",
              "omega_",
              "sensitivity_",
            };
            String info =
                "\u0001\u0010\u0000\u0001\u0001\u0010\u0010\u0000\u0000\u0001\u0001\u1508\u0000\u0002\u1008" +
                "\u0001\u0003\u1008\u0002\u0004\u1000\u0003\u0005\u1000\u0004\u0006\u1000\u0005\u0007\u1000" +
                "\u0006\u0008\u1000\u0007\u0009\u1000\u0008\n\u1000\t\u000b\u1000\n\f\u1000\u000b\r" +
                "\u1000\f\u000e\u1000\r\u000f\u1000\u000e\u0010\u1000\u000f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ComputedValuesMessage> parser = PARSER;
          if (parser == null) {
            synchronized (ComputedValuesMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ComputedValuesMessage>(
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


    // @@protoc_insertion_point(class_scope:ComputedValuesMessage)
    private static final ComputedValuesMessage DEFAULT_INSTANCE;
    static {
      ComputedValuesMessage defaultInstance = new ComputedValuesMessage();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ComputedValuesMessage.class, defaultInstance);
    }

    public static ComputedValuesMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ComputedValuesMessage> PARSER;

    public static com.google.protobuf.Parser<ComputedValuesMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
