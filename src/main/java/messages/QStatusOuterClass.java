package messages;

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

public final class QStatusOuterClass {
    private QStatusOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registryLite) {
    }

    public static final class QStatus extends GeneratedMessageLite<QStatus, QStatus.Builder> implements QStatusOrBuilder {
        public static final int QUERYID_FIELD_NUMBER = 2;
        public static final int STATUSTEXT_FIELD_NUMBER = 3;
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final QStatus DEFAULT_INSTANCE;
        private static volatile Parser<QStatus> PARSER;
        private int status_;
        private String queryId_;
        private String statusText_;

        private QStatus() {
            this.queryId_ = "";
            this.statusText_ = "";
        }

        private void clearQueryIdField() {
            this.queryId_ = getDefaultInstance().getQueryId();
        }

        private void clearStatusField() {
            this.status_ = 0;
        }

        private void clearStatusTextField() {
            this.statusText_ = getDefaultInstance().getStatusText();
        }

        private void setQueryIdField(String value) {
            value.getClass();
            this.queryId_ = value;
        }

        private void setQueryIdFieldBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.queryId_ = value.toStringUtf8();
        }

        private void setStatusField(StatusType value) {
            this.status_ = value.getNumber();
        }

        private void setStatusTextField(String value) {
            value.getClass();
            this.statusText_ = value;
        }

        private void setStatusTextFieldBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.statusText_ = value.toStringUtf8();
        }

        private void setStatusValueField(int value) {
            this.status_ = value;
        }

        public static QStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static QStatus parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static QStatus parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<QStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new QStatus();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\f\u0002\u0208\u0003\u0208", new Object[]{"status_", "queryId_", "statusText_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<QStatus> tmp = PARSER;
                    if (tmp == null) {
                        synchronized (QStatus.class) {
                            tmp = PARSER;
                            if (tmp == null) {
                                tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = tmp;
                            }
                        }
                    }
                    return tmp;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override // messages.QStatusOuterClass.QStatusOrBuilder
        public int getStatusValue() {
            return this.status_;
        }

        @Override // messages.QStatusOuterClass.QStatusOrBuilder
        public StatusType getStatus() {
            StatusType result = StatusType.forNumber(this.status_);
            if (result == null) {
                return StatusType.UNRECOGNIZED;
            }
            return result;
        }

        @Override // messages.QStatusOuterClass.QStatusOrBuilder
        public String getQueryId() {
            return this.queryId_;
        }

        @Override // messages.QStatusOuterClass.QStatusOrBuilder
        public ByteString getQueryIdBytes() {
            return ByteString.copyFromUtf8(this.queryId_);
        }

        @Override // messages.QStatusOuterClass.QStatusOrBuilder
        public String getStatusText() {
            return this.statusText_;
        }

        @Override // messages.QStatusOuterClass.QStatusOrBuilder
        public ByteString getStatusTextBytes() {
            return ByteString.copyFromUtf8(this.statusText_);
        }

        public static Builder newBuilder(QStatus prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static QStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static QStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static QStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QStatus parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static QStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QStatus parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static QStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<QStatus, Builder> implements QStatusOrBuilder {
            private Builder() {
                super(QStatus.DEFAULT_INSTANCE);
            }

            @Override // messages.QStatusOuterClass.QStatusOrBuilder
            public int getStatusValue() {
                return this.instance.getStatusValue();
            }

            public Builder setStatusValue(int value) {
                copyOnWrite();
                this.instance.setStatusValueField(value);
                return this;
            }

            @Override // messages.QStatusOuterClass.QStatusOrBuilder
            public StatusType getStatus() {
                return this.instance.getStatus();
            }

            public Builder setStatus(StatusType value) {
                copyOnWrite();
                this.instance.setStatusField(value);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                this.instance.clearStatusField();
                return this;
            }

            @Override // messages.QStatusOuterClass.QStatusOrBuilder
            public String getQueryId() {
                return this.instance.getQueryId();
            }

            @Override // messages.QStatusOuterClass.QStatusOrBuilder
            public ByteString getQueryIdBytes() {
                return this.instance.getQueryIdBytes();
            }

            public Builder setQueryId(String value) {
                copyOnWrite();
                this.instance.setQueryIdField(value);
                return this;
            }

            public Builder clearQueryId() {
                copyOnWrite();
                this.instance.clearQueryIdField();
                return this;
            }

            public Builder setQueryIdBytes(ByteString value) {
                copyOnWrite();
                this.instance.setQueryIdFieldBytes(value);
                return this;
            }

            @Override // messages.QStatusOuterClass.QStatusOrBuilder
            public String getStatusText() {
                return this.instance.getStatusText();
            }

            @Override // messages.QStatusOuterClass.QStatusOrBuilder
            public ByteString getStatusTextBytes() {
                return this.instance.getStatusTextBytes();
            }

            public Builder setStatusText(String value) {
                copyOnWrite();
                this.instance.setStatusTextField(value);
                return this;
            }

            public Builder clearStatusText() {
                copyOnWrite();
                this.instance.clearStatusTextField();
                return this;
            }

            public Builder setStatusTextBytes(ByteString value) {
                copyOnWrite();
                this.instance.setStatusTextFieldBytes(value);
                return this;
            }
        }

        public enum StatusType implements Internal.EnumLite {
            START(0),
            END(1),
            PAUSED(2),
            RESUMED(3),
            CANCELED(4),
            INFO(5),
            WARNING(6),
            ERROR(7),
            UNRECOGNIZED(-1);

            public static final int CANCELED_VALUE = 4;
            public static final int END_VALUE = 1;
            public static final int ERROR_VALUE = 7;
            public static final int INFO_VALUE = 5;
            public static final int PAUSED_VALUE = 2;
            public static final int RESUMED_VALUE = 3;
            public static final int START_VALUE = 0;
            public static final int WARNING_VALUE = 6;
            private static final Internal.EnumLiteMap<StatusType> internalValueMap = new Internal.EnumLiteMap<StatusType>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public StatusType findValueByNumber(int number) {
                    return StatusType.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static StatusType valueOf(int number) {
                return forNumber(number);
            }

            public static StatusType forNumber(int number) {
                switch (number) {
                    case 0:
                        return START;
                    case 1:
                        return END;
                    case 2:
                        return PAUSED;
                    case 3:
                        return RESUMED;
                    case 4:
                        return CANCELED;
                    case 5:
                        return INFO;
                    case 6:
                        return WARNING;
                    case 7:
                        return ERROR;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<StatusType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return StatusTypeVerifier.INSTANCE;
            }

            private StatusType(int number) {
                this.value = number;
            }

            private static final class StatusTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new StatusTypeVerifier();

                private StatusTypeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return StatusType.forNumber(number) != null;
                }
            }
        }

        static {
            QStatus defaultInstance = new QStatus();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(QStatus.class, defaultInstance);
        }
    }

    public interface QStatusOrBuilder extends MessageLiteOrBuilder {
        String getQueryId();

        ByteString getQueryIdBytes();

        QStatus.StatusType getStatus();

        String getStatusText();

        ByteString getStatusTextBytes();

        int getStatusValue();
    }
}
