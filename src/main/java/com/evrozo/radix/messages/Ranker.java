package com.evrozo.radix.messages;

public final class Ranker {
    private Ranker() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public interface SymbolOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        boolean hasKey();

        java.lang.String getKey();

        com.google.protobuf.ByteString
        getKeyBytes();

        boolean hasValue();

        double getValue();

        boolean hasLast();

        double getLast();

        boolean hasPriceChange();

        double getPriceChange();

        boolean hasAdditionalValue();

        double getAdditionalValue();
    }

    public static final class Symbol extends
            com.google.protobuf.GeneratedMessageLite<
                    Symbol, Symbol.Builder> implements
            SymbolOrBuilder {
        private Symbol() {
            key_ = "";
        }

        // Presence bits of the fields, one bit per field number.
        private int bitField0_;
        public static final int KEY_FIELD_NUMBER = 1;
        private java.lang.String key_;

        @java.lang.Override
        public boolean hasKey() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @java.lang.Override
        public java.lang.String getKey() {
            return key_;
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getKeyBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(key_);
        }

        private void setKey2(
                java.lang.String value) {
            //noinspection NullableProblems
            value.getClass();
            bitField0_ |= 0x00000001;
            key_ = value;
        }

        private void clearKey2() {
            bitField0_ = (bitField0_ & ~0x00000001);
            key_ = getDefaultInstance().getKey();
        }

        private void setKeyBytes2(
                com.google.protobuf.ByteString value) {
            key_ = value.toStringUtf8();
            bitField0_ |= 0x00000001;
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private double value_;

        @java.lang.Override
        public boolean hasValue() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @java.lang.Override
        public double getValue() {
            return value_;
        }

        private void setValue2(double value) {
            bitField0_ |= 0x00000002;
            value_ = value;
        }

        private void clearValue2() {
            bitField0_ = (bitField0_ & ~0x00000002);
            value_ = 0D;
        }

        public static final int LAST_FIELD_NUMBER = 3;
        private double last_;

        @java.lang.Override
        public boolean hasLast() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @java.lang.Override
        public double getLast() {
            return last_;
        }

        private void setLast3(double value) {
            bitField0_ |= 0x00000004;
            last_ = value;
        }

        private void clearLast3() {
            bitField0_ = (bitField0_ & ~0x00000004);
            last_ = 0D;
        }

        public static final int PRICECHANGE_FIELD_NUMBER = 4;
        private double priceChange_;

        @java.lang.Override
        public boolean hasPriceChange() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        @java.lang.Override
        public double getPriceChange() {
            return priceChange_;
        }

        private void setPriceChange2(double value) {
            bitField0_ |= 0x00000008;
            priceChange_ = value;
        }

        private void clearPriceChange2() {
            bitField0_ = (bitField0_ & ~0x00000008);
            priceChange_ = 0D;
        }

        public static final int ADDITIONALVALUE_FIELD_NUMBER = 5;
        private double additionalValue_;

        @java.lang.Override
        public boolean hasAdditionalValue() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        @java.lang.Override
        public double getAdditionalValue() {
            return additionalValue_;
        }

        private void setAdditionalValue2(double value) {
            bitField0_ |= 0x00000010;
            additionalValue_ = value;
        }

        private void clearAdditionalValue2() {
            bitField0_ = (bitField0_ & ~0x00000010);
            additionalValue_ = 0D;
        }

        public static Symbol parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Symbol parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Symbol parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Symbol parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Symbol parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Symbol parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Symbol parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Symbol parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Symbol parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Symbol parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Symbol parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Symbol parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Symbol prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        // Cached isInitialized result; 2 means not yet computed.
        private byte memoizedIsInitialized = 2;

        @java.lang.Override
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Symbol();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[]{
                            "bitField0_",
                            "key_",
                            "value_",
                            "last_",
                            "priceChange_",
                            "additionalValue_",
                    };
                    java.lang.String info =
                            "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0001\u0001\u1508\u0000" +
                                    "\u0002\u1000\u0001\u0003\u1000\u0002\u0004\u1000\u0003\u0005\u1000\u0004";
                    return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Symbol> parser = PARSER;
                    if (parser == null) {
                        synchronized (Symbol.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<Symbol>(
                                                DEFAULT_INSTANCE);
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

        private static final Symbol DEFAULT_INSTANCE;

        static {
            Symbol defaultInstance = new Symbol();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    Symbol.class, defaultInstance);
        }

        public static Symbol getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Symbol> PARSER;

        public static com.google.protobuf.Parser<Symbol> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Symbol, Builder> implements
                SymbolOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public boolean hasKey() {
                return instance.hasKey();
            }

            @java.lang.Override
            public java.lang.String getKey() {
                return instance.getKey();
            }

            @java.lang.Override
            public com.google.protobuf.ByteString
            getKeyBytes() {
                return instance.getKeyBytes();
            }

            public Builder setKey(
                    java.lang.String value) {
                copyOnWrite();
                instance.setKey2(value);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                instance.clearKey2();
                return this;
            }

            public Builder setKeyBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setKeyBytes2(value);
                return this;
            }

            @java.lang.Override
            public boolean hasValue() {
                return instance.hasValue();
            }

            @java.lang.Override
            public double getValue() {
                return instance.getValue();
            }

            public Builder setValue(double value) {
                copyOnWrite();
                instance.setValue2(value);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue2();
                return this;
            }

            @java.lang.Override
            public boolean hasLast() {
                return instance.hasLast();
            }

            @java.lang.Override
            public double getLast() {
                return instance.getLast();
            }

            public Builder setLast(double value) {
                copyOnWrite();
                instance.setLast3(value);
                return this;
            }

            public Builder clearLast() {
                copyOnWrite();
                instance.clearLast3();
                return this;
            }

            @java.lang.Override
            public boolean hasPriceChange() {
                return instance.hasPriceChange();
            }

            @java.lang.Override
            public double getPriceChange() {
                return instance.getPriceChange();
            }

            public Builder setPriceChange(double value) {
                copyOnWrite();
                instance.setPriceChange2(value);
                return this;
            }

            public Builder clearPriceChange() {
                copyOnWrite();
                instance.clearPriceChange2();
                return this;
            }

            @java.lang.Override
            public boolean hasAdditionalValue() {
                return instance.hasAdditionalValue();
            }

            @java.lang.Override
            public double getAdditionalValue() {
                return instance.getAdditionalValue();
            }

            public Builder setAdditionalValue(double value) {
                copyOnWrite();
                instance.setAdditionalValue2(value);
                return this;
            }

            public Builder clearAdditionalValue() {
                copyOnWrite();
                instance.clearAdditionalValue2();
                return this;
            }
        }

    }

    public interface RankMessageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        java.util.List<Symbol>
        getSymbolsList();

        Symbol getSymbols(int index);

        int getSymbolsCount();

        java.util.List<Symbol>
        getBist30List();

        Symbol getBist30(int index);

        int getBist30Count();

        java.util.List<Symbol>
        getBist100List();

        Symbol getBist100(int index);

        int getBist100Count();
    }

    public static final class RankMessage extends
            com.google.protobuf.GeneratedMessageLite<
                    RankMessage, RankMessage.Builder> implements
            RankMessageOrBuilder {
        private RankMessage() {
            symbols_ = emptyProtobufList();
            bist30_ = emptyProtobufList();
            bist100_ = emptyProtobufList();
        }

        public static final int SYMBOLS_FIELD_NUMBER = 1;
        private com.google.protobuf.Internal.ProtobufList<Symbol> symbols_;

        @java.lang.Override
        public java.util.List<Symbol> getSymbolsList() {
            return symbols_;
        }

        public java.util.List<? extends SymbolOrBuilder>
        getSymbolsOrBuilderList() {
            return symbols_;
        }

        @java.lang.Override
        public int getSymbolsCount() {
            return symbols_.size();
        }

        @java.lang.Override
        public Symbol getSymbols(int index) {
            return symbols_.get(index);
        }

        public SymbolOrBuilder getSymbolsOrBuilder(
                int index) {
            return symbols_.get(index);
        }

        private void ensureSymbolsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<Symbol> tmp = symbols_;
            if (!tmp.isModifiable()) {
                symbols_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setSymbolsAt(
                int index, Symbol value) {
            //noinspection NullableProblems
            value.getClass();
            ensureSymbolsIsMutable();
            symbols_.set(index, value);
        }

        private void addSymbolsInternal(
                Symbol value) {
            //noinspection NullableProblems
            value.getClass();
            ensureSymbolsIsMutable();
            symbols_.add(value);
        }

        private void addSymbolsAt(
                int index, Symbol value) {
            //noinspection NullableProblems
            value.getClass();
            ensureSymbolsIsMutable();
            symbols_.add(index, value);
        }

        private void addAllSymbolsInternal(
                Iterable<? extends Symbol> values) {
            ensureSymbolsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, symbols_);
        }

        private void clearSymbolsInternal() {
            symbols_ = emptyProtobufList();
        }

        private void removeSymbolsAt(int index) {
            ensureSymbolsIsMutable();
            symbols_.remove(index);
        }

        public static final int BIST30_FIELD_NUMBER = 2;
        private com.google.protobuf.Internal.ProtobufList<Symbol> bist30_;

        @java.lang.Override
        public java.util.List<Symbol> getBist30List() {
            return bist30_;
        }

        public java.util.List<? extends SymbolOrBuilder>
        getBist30OrBuilderList() {
            return bist30_;
        }

        @java.lang.Override
        public int getBist30Count() {
            return bist30_.size();
        }

        @java.lang.Override
        public Symbol getBist30(int index) {
            return bist30_.get(index);
        }

        public SymbolOrBuilder getBist30OrBuilder(
                int index) {
            return bist30_.get(index);
        }

        private void ensureBist30IsMutable() {
            com.google.protobuf.Internal.ProtobufList<Symbol> tmp = bist30_;
            if (!tmp.isModifiable()) {
                bist30_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setBist30At(
                int index, Symbol value) {
            //noinspection NullableProblems
            value.getClass();
            ensureBist30IsMutable();
            bist30_.set(index, value);
        }

        private void addBist30Internal(
                Symbol value) {
            //noinspection NullableProblems
            value.getClass();
            ensureBist30IsMutable();
            bist30_.add(value);
        }

        private void addBist30At(
                int index, Symbol value) {
            //noinspection NullableProblems
            value.getClass();
            ensureBist30IsMutable();
            bist30_.add(index, value);
        }

        private void addAllBist30Internal(
                Iterable<? extends Symbol> values) {
            ensureBist30IsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, bist30_);
        }

        private void clearBist30Internal() {
            bist30_ = emptyProtobufList();
        }

        private void removeBist30At(int index) {
            ensureBist30IsMutable();
            bist30_.remove(index);
        }

        public static final int BIST100_FIELD_NUMBER = 3;
        private com.google.protobuf.Internal.ProtobufList<Symbol> bist100_;

        @java.lang.Override
        public java.util.List<Symbol> getBist100List() {
            return bist100_;
        }

        public java.util.List<? extends SymbolOrBuilder>
        getBist100OrBuilderList() {
            return bist100_;
        }

        @java.lang.Override
        public int getBist100Count() {
            return bist100_.size();
        }

        @java.lang.Override
        public Symbol getBist100(int index) {
            return bist100_.get(index);
        }

        public SymbolOrBuilder getBist100OrBuilder(
                int index) {
            return bist100_.get(index);
        }

        private void ensureBist100IsMutable() {
            com.google.protobuf.Internal.ProtobufList<Symbol> tmp = bist100_;
            if (!tmp.isModifiable()) {
                bist100_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setBist100At(
                int index, Symbol value) {
            //noinspection NullableProblems
            value.getClass();
            ensureBist100IsMutable();
            bist100_.set(index, value);
        }

        private void addBist100Internal(
                Symbol value) {
            //noinspection NullableProblems
            value.getClass();
            ensureBist100IsMutable();
            bist100_.add(value);
        }

        private void addBist100At(
                int index, Symbol value) {
            //noinspection NullableProblems
            value.getClass();
            ensureBist100IsMutable();
            bist100_.add(index, value);
        }

        private void addAllBist100Internal(
                Iterable<? extends Symbol> values) {
            ensureBist100IsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, bist100_);
        }

        private void clearBist100Internal() {
            bist100_ = emptyProtobufList();
        }

        private void removeBist100At(int index) {
            ensureBist100IsMutable();
            bist100_.remove(index);
        }

        public static RankMessage parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RankMessage parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RankMessage parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RankMessage parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RankMessage parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RankMessage parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RankMessage parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static RankMessage parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RankMessage parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static RankMessage parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RankMessage parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static RankMessage parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RankMessage prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        // Cached isInitialized result; 2 means not yet computed.
        private byte memoizedIsInitialized = 2;

        @java.lang.Override
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RankMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[]{
                            "symbols_",
                            Symbol.class,
                            "bist30_",
                            Symbol.class,
                            "bist100_",
                            Symbol.class,
                    };
                    java.lang.String info =
                            "\u0001\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0003\u0003\u0001\u041b\u0002\u041b" +
                                    "\u0003\u041b";
                    return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<RankMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (RankMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<RankMessage>(
                                                DEFAULT_INSTANCE);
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

        private static final RankMessage DEFAULT_INSTANCE;

        static {
            RankMessage defaultInstance = new RankMessage();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    RankMessage.class, defaultInstance);
        }

        public static RankMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<RankMessage> PARSER;

        public static com.google.protobuf.Parser<RankMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        RankMessage, Builder> implements
                RankMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public java.util.List<Symbol> getSymbolsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getSymbolsList());
            }

            @java.lang.Override
            public int getSymbolsCount() {
                return instance.getSymbolsCount();
            }

            @java.lang.Override
            public Symbol getSymbols(int index) {
                return instance.getSymbols(index);
            }

            public Builder setSymbols(
                    int index, Symbol value) {
                copyOnWrite();
                instance.setSymbolsAt(index, value);
                return this;
            }

            public Builder setSymbols(
                    int index, Symbol.Builder builderForValue) {
                copyOnWrite();
                instance.setSymbolsAt(index, builderForValue.build());
                return this;
            }

            public Builder addSymbols(Symbol value) {
                copyOnWrite();
                instance.addSymbolsInternal(value);
                return this;
            }

            public Builder addSymbols(
                    int index, Symbol value) {
                copyOnWrite();
                instance.addSymbolsAt(index, value);
                return this;
            }

            public Builder addSymbols(
                    Symbol.Builder builderForValue) {
                copyOnWrite();
                instance.addSymbolsInternal(builderForValue.build());
                return this;
            }

            public Builder addSymbols(
                    int index, Symbol.Builder builderForValue) {
                copyOnWrite();
                instance.addSymbolsAt(index, builderForValue.build());
                return this;
            }

            public Builder addAllSymbols(
                    Iterable<? extends Symbol> values) {
                copyOnWrite();
                instance.addAllSymbolsInternal(values);
                return this;
            }

            public Builder clearSymbols() {
                copyOnWrite();
                instance.clearSymbolsInternal();
                return this;
            }

            public Builder removeSymbols(int index) {
                copyOnWrite();
                instance.removeSymbolsAt(index);
                return this;
            }

            @java.lang.Override
            public java.util.List<Symbol> getBist30List() {
                return java.util.Collections.unmodifiableList(
                        instance.getBist30List());
            }

            @java.lang.Override
            public int getBist30Count() {
                return instance.getBist30Count();
            }

            @java.lang.Override
            public Symbol getBist30(int index) {
                return instance.getBist30(index);
            }

            public Builder setBist30(
                    int index, Symbol value) {
                copyOnWrite();
                instance.setBist30At(index, value);
                return this;
            }

            public Builder setBist30(
                    int index, Symbol.Builder builderForValue) {
                copyOnWrite();
                instance.setBist30At(index, builderForValue.build());
                return this;
            }

            public Builder addBist30(Symbol value) {
                copyOnWrite();
                instance.addBist30Internal(value);
                return this;
            }

            public Builder addBist30(
                    int index, Symbol value) {
                copyOnWrite();
                instance.addBist30At(index, value);
                return this;
            }

            public Builder addBist30(
                    Symbol.Builder builderForValue) {
                copyOnWrite();
                instance.addBist30Internal(builderForValue.build());
                return this;
            }

            public Builder addBist30(
                    int index, Symbol.Builder builderForValue) {
                copyOnWrite();
                instance.addBist30At(index, builderForValue.build());
                return this;
            }

            public Builder addAllBist30(
                    Iterable<? extends Symbol> values) {
                copyOnWrite();
                instance.addAllBist30Internal(values);
                return this;
            }

            public Builder clearBist30() {
                copyOnWrite();
                instance.clearBist30Internal();
                return this;
            }

            public Builder removeBist30(int index) {
                copyOnWrite();
                instance.removeBist30At(index);
                return this;
            }

            @java.lang.Override
            public java.util.List<Symbol> getBist100List() {
                return java.util.Collections.unmodifiableList(
                        instance.getBist100List());
            }

            @java.lang.Override
            public int getBist100Count() {
                return instance.getBist100Count();
            }

            @java.lang.Override
            public Symbol getBist100(int index) {
                return instance.getBist100(index);
            }

            public Builder setBist100(
                    int index, Symbol value) {
                copyOnWrite();
                instance.setBist100At(index, value);
                return this;
            }

            public Builder setBist100(
                    int index, Symbol.Builder builderForValue) {
                copyOnWrite();
                instance.setBist100At(index, builderForValue.build());
                return this;
            }

            public Builder addBist100(Symbol value) {
                copyOnWrite();
                instance.addBist100Internal(value);
                return this;
            }

            public Builder addBist100(
                    int index, Symbol value) {
                copyOnWrite();
                instance.addBist100At(index, value);
                return this;
            }

            public Builder addBist100(
                    Symbol.Builder builderForValue) {
                copyOnWrite();
                instance.addBist100Internal(builderForValue.build());
                return this;
            }

            public Builder addBist100(
                    int index, Symbol.Builder builderForValue) {
                copyOnWrite();
                instance.addBist100At(index, builderForValue.build());
                return this;
            }

            public Builder addAllBist100(
                    Iterable<? extends Symbol> values) {
                copyOnWrite();
                instance.addAllBist100Internal(values);
                return this;
            }

            public Builder clearBist100() {
                copyOnWrite();
                instance.clearBist100Internal();
                return this;
            }

            public Builder removeBist100(int index) {
                copyOnWrite();
                instance.removeBist100At(index);
                return this;
            }
        }

    }
}
