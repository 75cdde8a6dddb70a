package com.evrozo.radix.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Messenger {
  private Messenger() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static final class MessengerMessage extends GeneratedMessageLite<MessengerMessage, MessengerMessage.Builder> implements MessengerMessageOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;

    public static final int CONTENTTYPE_FIELD_NUMBER = 4;

    public static final int CONTENT_FIELD_NUMBER = 6;

    private static final MessengerMessage DEFAULT_INSTANCE;

    public static final int FROM_FIELD_NUMBER = 2;

    private static volatile Parser<MessengerMessage> PARSER = null;

    public static final int SUBJECT_FIELD_NUMBER = 5;

    public static final int TIMESTAMP_FIELD_NUMBER = 3;

    private int bitField0_;

    private String code_;

    private byte memoizedIsInitialized = 2;

    private String content_;

    private String contentType_;

    private String from_;

    private String subject_;

    private long timestamp_;

    static {
      MessengerMessage messengerMessage = new MessengerMessage();
      DEFAULT_INSTANCE = messengerMessage;
      GeneratedMessageLite.registerDefaultInstance(MessengerMessage.class, messengerMessage);
    }

    private MessengerMessage() {
      this.code_ = "";
      this.from_ = "";
      this.contentType_ = "text/plain";
      this.subject_ = "";
      this.content_ = "";
    }

    private void clearCode() {
      this.bitField0_ &= 0xFFFFFFFE;
      this.code_ = getDefaultInstance().getCode();
    }

    private void clearContent() {
      this.bitField0_ &= 0xFFFFFFDF;
      this.content_ = getDefaultInstance().getContent();
    }

    private void clearContentType() {
      this.bitField0_ &= 0xFFFFFFF7;
      this.contentType_ = getDefaultInstance().getContentType();
    }

    private void clearFrom() {
      this.bitField0_ &= 0xFFFFFFFD;
      this.from_ = getDefaultInstance().getFrom();
    }

    private void clearSubject() {
      this.bitField0_ &= 0xFFFFFFEF;
      this.subject_ = getDefaultInstance().getSubject();
    }

    private void clearTimestamp() {
      this.bitField0_ &= 0xFFFFFFFB;
      this.timestamp_ = 0L;
    }

    public static MessengerMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static MessengerMessage parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MessengerMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.<MessengerMessage>parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<MessengerMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCode(String value) {
      value.getClass();
      this.bitField0_ |= 0x1;
      this.code_ = value;
    }

    private void setCodeBytes(ByteString value) {
      this.code_ = value.toStringUtf8();
      this.bitField0_ |= 0x1;
    }

    private void setContent(String value) {
      value.getClass();
      this.bitField0_ |= 0x20;
      this.content_ = value;
    }

    private void setContentBytes(ByteString value) {
      this.content_ = value.toStringUtf8();
      this.bitField0_ |= 0x20;
    }

    private void setContentType(String value) {
      value.getClass();
      this.bitField0_ |= 0x8;
      this.contentType_ = value;
    }

    private void setContentTypeBytes(ByteString value) {
      this.contentType_ = value.toStringUtf8();
      this.bitField0_ |= 0x8;
    }

    private void setFrom(String value) {
      value.getClass();
      this.bitField0_ |= 0x2;
      this.from_ = value;
    }

    private void setFromBytes(ByteString value) {
      this.from_ = value.toStringUtf8();
      this.bitField0_ |= 0x2;
    }

    private void setSubject(String value) {
      value.getClass();
      this.bitField0_ |= 0x10;
      this.subject_ = value;
    }

    private void setSubjectBytes(ByteString value) {
      this.subject_ = value.toStringUtf8();
      this.bitField0_ |= 0x10;
    }

    private void setTimestamp(long value) {
      this.bitField0_ |= 0x4;
      this.timestamp_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        default:
          throw new UnsupportedOperationException();
        case NEW_MUTABLE_INSTANCE:
          return new MessengerMessage();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          Object[] objects = {"bitField0_", "code_", "from_", "timestamp_", "contentType_", "subject_",
              "content_"};
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\0\u0001\u0001\u1508\0\u0002\u1008\u0001\u0003\u1002\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1008\u0005",
              objects);
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return Byte.valueOf(this.memoizedIsInitialized);
        case SET_MEMOIZED_IS_INITIALIZED:
          byte initialized;
          if (arg0 == null) {
            initialized = 0;
          } else {
            initialized = 1;
          } 
          this.memoizedIsInitialized = initialized;
          return null;
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          break;
      } 
      Parser<MessengerMessage> parser = PARSER;
      if (parser == null)
        synchronized (MessengerMessage.class) {
          parser = PARSER;
          if (parser == null) {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<MessengerMessage>(DEFAULT_INSTANCE);
            PARSER = parser;
          } 
        }  
      return parser;
    }

    public String getCode() {
      return this.code_;
    }

    public ByteString getCodeBytes() {
      return ByteString.copyFromUtf8(this.code_);
    }

    public String getContent() {
      return this.content_;
    }

    public ByteString getContentBytes() {
      return ByteString.copyFromUtf8(this.content_);
    }

    public String getContentType() {
      return this.contentType_;
    }

    public ByteString getContentTypeBytes() {
      return ByteString.copyFromUtf8(this.contentType_);
    }

    public String getFrom() {
      return this.from_;
    }

    public ByteString getFromBytes() {
      return ByteString.copyFromUtf8(this.from_);
    }

    public String getSubject() {
      return this.subject_;
    }

    public ByteString getSubjectBytes() {
      return ByteString.copyFromUtf8(this.subject_);
    }

    public long getTimestamp() {
      return this.timestamp_;
    }

    public boolean hasCode() {
      boolean bool;
      if ((this.bitField0_ & 0x1) != 0) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    }

    public boolean hasContent() {
      boolean bool;
      if ((this.bitField0_ & 0x20) != 0) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    }

    public boolean hasContentType() {
      boolean bool;
      if ((this.bitField0_ & 0x8) != 0) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    }

    public boolean hasFrom() {
      boolean bool;
      if ((this.bitField0_ & 0x2) != 0) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    }

    public boolean hasSubject() {
      boolean bool;
      if ((this.bitField0_ & 0x10) != 0) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    }

    public boolean hasTimestamp() {
      boolean bool;
      if ((this.bitField0_ & 0x4) != 0) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    }

    public static Builder newBuilder(MessengerMessage prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MessengerMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static MessengerMessage parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.<MessengerMessage>parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static MessengerMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.<MessengerMessage>parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessengerMessage parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.<MessengerMessage>parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static MessengerMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.<MessengerMessage>parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessengerMessage parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.<MessengerMessage>parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static MessengerMessage parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.<MessengerMessage>parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessengerMessage parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.<MessengerMessage>parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static MessengerMessage parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.<MessengerMessage>parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessengerMessage parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.<MessengerMessage>parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MessengerMessage, Builder> implements Messenger.MessengerMessageOrBuilder {
      private Builder() {
        super(Messenger.MessengerMessage.DEFAULT_INSTANCE);
      }

      public Builder clearCode() {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).clearCode();
        return this;
      }

      public Builder clearContent() {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).clearContent();
        return this;
      }

      public Builder clearContentType() {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).clearContentType();
        return this;
      }

      public Builder clearFrom() {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).clearFrom();
        return this;
      }

      public Builder clearSubject() {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).clearSubject();
        return this;
      }

      public Builder clearTimestamp() {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).clearTimestamp();
        return this;
      }

      public String getCode() {
        return ((Messenger.MessengerMessage)this.instance).getCode();
      }

      public ByteString getCodeBytes() {
        return ((Messenger.MessengerMessage)this.instance).getCodeBytes();
      }

      public String getContent() {
        return ((Messenger.MessengerMessage)this.instance).getContent();
      }

      public ByteString getContentBytes() {
        return ((Messenger.MessengerMessage)this.instance).getContentBytes();
      }

      public String getContentType() {
        return ((Messenger.MessengerMessage)this.instance).getContentType();
      }

      public ByteString getContentTypeBytes() {
        return ((Messenger.MessengerMessage)this.instance).getContentTypeBytes();
      }

      public String getFrom() {
        return ((Messenger.MessengerMessage)this.instance).getFrom();
      }

      public ByteString getFromBytes() {
        return ((Messenger.MessengerMessage)this.instance).getFromBytes();
      }

      public String getSubject() {
        return ((Messenger.MessengerMessage)this.instance).getSubject();
      }

      public ByteString getSubjectBytes() {
        return ((Messenger.MessengerMessage)this.instance).getSubjectBytes();
      }

      public long getTimestamp() {
        return ((Messenger.MessengerMessage)this.instance).getTimestamp();
      }

      public boolean hasCode() {
        return ((Messenger.MessengerMessage)this.instance).hasCode();
      }

      public boolean hasContent() {
        return ((Messenger.MessengerMessage)this.instance).hasContent();
      }

      public boolean hasContentType() {
        return ((Messenger.MessengerMessage)this.instance).hasContentType();
      }

      public boolean hasFrom() {
        return ((Messenger.MessengerMessage)this.instance).hasFrom();
      }

      public boolean hasSubject() {
        return ((Messenger.MessengerMessage)this.instance).hasSubject();
      }

      public boolean hasTimestamp() {
        return ((Messenger.MessengerMessage)this.instance).hasTimestamp();
      }

      public Builder setCode(String value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setCode(value);
        return this;
      }

      public Builder setCodeBytes(ByteString value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setCodeBytes(value);
        return this;
      }

      public Builder setContent(String value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setContent(value);
        return this;
      }

      public Builder setContentBytes(ByteString value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setContentBytes(value);
        return this;
      }

      public Builder setContentType(String value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setContentType(value);
        return this;
      }

      public Builder setContentTypeBytes(ByteString value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setContentTypeBytes(value);
        return this;
      }

      public Builder setFrom(String value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setFrom(value);
        return this;
      }

      public Builder setFromBytes(ByteString value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setFromBytes(value);
        return this;
      }

      public Builder setSubject(String value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setSubject(value);
        return this;
      }

      public Builder setSubjectBytes(ByteString value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setSubjectBytes(value);
        return this;
      }

      public Builder setTimestamp(long value) {
        copyOnWrite();
        ((Messenger.MessengerMessage)this.instance).setTimestamp(value);
        return this;
      }
    }
  }

  public static interface MessengerMessageOrBuilder extends MessageLiteOrBuilder {
    String getCode();

    ByteString getCodeBytes();

    String getContent();

    ByteString getContentBytes();

    String getContentType();

    ByteString getContentTypeBytes();

    String getFrom();

    ByteString getFromBytes();

    String getSubject();

    ByteString getSubjectBytes();

    long getTimestamp();

    boolean hasCode();

    boolean hasContent();

    boolean hasContentType();

    boolean hasFrom();

    boolean hasSubject();

    boolean hasTimestamp();
  }
}
