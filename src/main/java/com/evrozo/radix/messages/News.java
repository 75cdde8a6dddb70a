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

public final class News {
    private News() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface NewsMessageOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasId();

        String getId();

        ByteString
        getIdBytes();

        boolean hasIsFlash();

        boolean getIsFlash();

        boolean hasDeleted();

        boolean getDeleted();

        boolean hasTimestamp();

        long getTimestamp();

        boolean hasHeadline();

        String getHeadline();

        ByteString
        getHeadlineBytes();

        boolean hasContent();

        String getContent();

        ByteString
        getContentBytes();

        List<String>
        getSourceList();

        int getSourceCount();

        String getSource(int index);

        ByteString
        getSourceBytes(int index);

        List<String>
        getCategoryList();

        int getCategoryCount();

        String getCategory(int index);

        ByteString
        getCategoryBytes(int index);

        List<String>
        getSymbolList();

        int getSymbolCount();

        String getSymbol(int index);

        ByteString
        getSymbolBytes(int index);

        boolean hasLanguage();

        String getLanguage();

        ByteString
        getLanguageBytes();

        List<String>
        getAttachmentList();

        int getAttachmentCount();

        String getAttachment(int index);

        ByteString
        getAttachmentBytes(int index);

        boolean hasDailyNewsNo();

        String getDailyNewsNo();

        ByteString
        getDailyNewsNoBytes();
    }

    public static final class NewsMessage extends
            GeneratedMessageLite<
                    NewsMessage, NewsMessage.Builder> implements
            NewsMessageOrBuilder {
        private static final NewsMessage DEFAULT_INSTANCE;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int ISFLASH_FIELD_NUMBER = 2;
        public static final int DELETED_FIELD_NUMBER = 3;
        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        public static final int HEADLINE_FIELD_NUMBER = 5;
        public static final int CONTENT_FIELD_NUMBER = 6;
        public static final int SOURCE_FIELD_NUMBER = 7;
        public static final int CATEGORY_FIELD_NUMBER = 8;
        public static final int SYMBOL_FIELD_NUMBER = 9;
        public static final int LANGUAGE_FIELD_NUMBER = 10;
        public static final int ATTACHMENT_FIELD_NUMBER = 11;
        public static final int DAILYNEWSNO_FIELD_NUMBER = 12;
        private static volatile Parser<NewsMessage> PARSER;
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        private String id_ = "";
        private boolean isFlash_;
        private boolean deleted_;
        private long timestamp_;
        private String headline_ = "";
        private String content_ = "";
        private Internal.ProtobufList<String> source_ =
                emptyProtobufList();
        private Internal.ProtobufList<String> category_ =
                emptyProtobufList();
        private Internal.ProtobufList<String> symbol_ =
                emptyProtobufList();
        private String language_ = "TR";
        private Internal.ProtobufList<String> attachment_ =
                emptyProtobufList();
        private String dailyNewsNo_ = "";

        static {
            DEFAULT_INSTANCE = new NewsMessage();
            registerDefaultInstance(NewsMessage.class, DEFAULT_INSTANCE);
        }

        private NewsMessage() {
        }

        private void resetLanguage() {
            bitField0_ = bitField0_ & ~64;
            language_ = getDefaultInstance().getLanguage();
        }

        private void resetSource() {
            source_ = emptyProtobufList();
        }

        private void resetSymbol() {
            symbol_ = emptyProtobufList();
        }

        private void resetTimestamp() {
            bitField0_ = bitField0_ & ~8;
            timestamp_ = 0L;
        }

        private void ensureAttachmentIsMutable() {
            Internal.ProtobufList<String> tmp =
                    attachment_;
            if (!tmp.isModifiable()) {
                attachment_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void ensureCategoryIsMutable() {
            Internal.ProtobufList<String> tmp =
                    category_;
            if (!tmp.isModifiable()) {
                category_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void ensureSourceIsMutable() {
            Internal.ProtobufList<String> tmp =
                    source_;
            if (!tmp.isModifiable()) {
                source_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void ensureSymbolIsMutable() {
            Internal.ProtobufList<String> tmp =
                    symbol_;
            if (!tmp.isModifiable()) {
                symbol_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setAttachmentValue(
                int index,
                String value) {
            value.getClass();
            ensureAttachmentIsMutable();
            attachment_.set(index, value);
        }

        private void setCategoryValue(
                int index,
                String value) {
            value.getClass();
            ensureCategoryIsMutable();
            category_.set(index, value);
        }

        private void setContentValue(
                String value) {
            value.getClass();
            bitField0_ |= 32;
            content_ = value;
        }

        private void setContentBytesValue(ByteString value) {
            content_ = value.toStringUtf8();
            bitField0_ |= 32;
        }

        private void setDailyNewsNoValue(
                String value) {
            value.getClass();
            bitField0_ |= 128;
            dailyNewsNo_ = value;
        }

        private void setDailyNewsNoBytesValue(ByteString value) {
            dailyNewsNo_ = value.toStringUtf8();
            bitField0_ |= 128;
        }

        private void setDeletedValue(boolean value) {
            bitField0_ |= 4;
            deleted_ = value;
        }

        private void setHeadlineValue(
                String value) {
            value.getClass();
            bitField0_ |= 16;
            headline_ = value;
        }

        private void setHeadlineBytesValue(ByteString value) {
            headline_ = value.toStringUtf8();
            bitField0_ |= 16;
        }

        private void setIdValue(
                String value) {
            value.getClass();
            bitField0_ |= 1;
            id_ = value;
        }

        private void setIdBytesValue(ByteString value) {
            id_ = value.toStringUtf8();
            bitField0_ |= 1;
        }

        private void setIsFlashValue(boolean value) {
            bitField0_ |= 2;
            isFlash_ = value;
        }

        private void setLanguageValue(
                String value) {
            value.getClass();
            bitField0_ |= 64;
            language_ = value;
        }

        private void setLanguageBytesValue(ByteString value) {
            language_ = value.toStringUtf8();
            bitField0_ |= 64;
        }

        private void setSourceValue(
                int index,
                String value) {
            value.getClass();
            ensureSourceIsMutable();
            source_.set(index, value);
        }

        private void setSymbolValue(
                int index,
                String value) {
            value.getClass();
            ensureSymbolIsMutable();
            symbol_.set(index, value);
        }

        private void setTimestampValue(long value) {
            bitField0_ |= 8;
            timestamp_ = value;
        }

        private void addAllAttachmentValues(
                Iterable<String> values) {
            ensureAttachmentIsMutable();
            AbstractMessageLite.addAll(
                    values, attachment_);
        }

        public static NewsMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void addAllCategoryValues(
                Iterable<String> values) {
            ensureCategoryIsMutable();
            AbstractMessageLite.addAll(
                    values, category_);
        }

        private void addAllSourceValues(
                Iterable<String> values) {
            ensureSourceIsMutable();
            AbstractMessageLite.addAll(
                    values, source_);
        }

        private void addAllSymbolValues(
                Iterable<String> values) {
            ensureSymbolIsMutable();
            AbstractMessageLite.addAll(
                    values, symbol_);
        }

        private void addAttachmentValue(
                String value) {
            value.getClass();
            ensureAttachmentIsMutable();
            attachment_.add(value);
        }

        private void addAttachmentBytesValue(
                ByteString value) {
            ensureAttachmentIsMutable();
            attachment_.add(value.toStringUtf8());
        }

        private void addCategoryValue(
                String value) {
            value.getClass();
            ensureCategoryIsMutable();
            category_.add(value);
        }

        private void addCategoryBytesValue(
                ByteString value) {
            ensureCategoryIsMutable();
            category_.add(value.toStringUtf8());
        }

        public static NewsMessage.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        private void addSourceValue(
                String value) {
            value.getClass();
            ensureSourceIsMutable();
            source_.add(value);
        }

        private void addSourceBytesValue(
                ByteString value) {
            ensureSourceIsMutable();
            source_.add(value.toStringUtf8());
        }

        public static NewsMessage parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        private void addSymbolValue(
                String value) {
            value.getClass();
            ensureSymbolIsMutable();
            symbol_.add(value);
        }

        private void addSymbolBytesValue(
                ByteString value) {
            ensureSymbolIsMutable();
            symbol_.add(value.toStringUtf8());
        }

        private void resetAttachment() {
            attachment_ = emptyProtobufList();
        }

        private void resetCategory() {
            category_ = emptyProtobufList();
        }

        private void resetContent() {
            bitField0_ = bitField0_ & ~32;
            content_ = getDefaultInstance().getContent();
        }

        private void resetDailyNewsNo() {
            bitField0_ = bitField0_ & ~128;
            dailyNewsNo_ = getDefaultInstance().getDailyNewsNo();
        }

        private void resetDeleted() {
            bitField0_ = bitField0_ & ~4;
            deleted_ = false;
        }

        private void resetHeadline() {
            bitField0_ = bitField0_ & ~16;
            headline_ = getDefaultInstance().getHeadline();
        }

        private void resetId() {
            bitField0_ = bitField0_ & ~1;
            id_ = getDefaultInstance().getId();
        }

        private void resetIsFlash() {
            bitField0_ = bitField0_ & ~2;
            isFlash_ = false;
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NewsMessage();
                }
                case NEW_BUILDER: {
                    return new NewsMessage.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Field names are resolved reflectively by the protobuf-lite runtime.
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "id_",
                            "isFlash_",
                            "deleted_",
                            "timestamp_",
                            "headline_",
                            "content_",
                            "source_",
                            "category_",
                            "symbol_",
                            "language_",
                            "attachment_",
                            "dailyNewsNo_",
                    };
                    String info =
                            "\u0001\f\u0000\u0001\u0001\f\f\u0000\u0004\u0001\u0001" +
                                    "\u1508\u0000\u0002\u1007\u0001\u0003\u1007\u0002\u0004\u1002\u0003\u0005\u1008\u0004" +
                                    "\u0006\u1008\u0005\u0007\u001a\b\u001a\t\u001a\n\u1008\u0006\u000b\u001a\f\u1008\u0007";
                    return newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<NewsMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (NewsMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        @Override
        public String
        getAttachment(int index) {
            return attachment_.get(index);
        }

        @Override
        public ByteString
        getAttachmentBytes(int index) {
            return ByteString.copyFromUtf8(
                    attachment_.get(index));
        }

        @Override
        public int getAttachmentCount() {
            return attachment_.size();
        }

        @Override
        public List<String>
        getAttachmentList() {
            return attachment_;
        }

        @Override
        public String getCategory(int index) {
            return category_.get(index);
        }

        @Override
        public ByteString
        getCategoryBytes(int index) {
            return ByteString.copyFromUtf8(
                    category_.get(index));
        }

        @Override
        public int getCategoryCount() {
            return category_.size();
        }

        @Override
        public List<String>
        getCategoryList() {
            return category_;
        }

        @Override
        public String getContent() {
            return content_;
        }

        @Override
        public ByteString
        getContentBytes() {
            return ByteString.copyFromUtf8(content_);
        }

        @Override
        public String getDailyNewsNo() {
            return dailyNewsNo_;
        }

        @Override
        public ByteString
        getDailyNewsNoBytes() {
            return ByteString.copyFromUtf8(dailyNewsNo_);
        }

        @Override
        public boolean getDeleted() {
            return deleted_;
        }

        @Override
        public String getHeadline() {
            return headline_;
        }

        @Override
        public ByteString
        getHeadlineBytes() {
            return ByteString.copyFromUtf8(headline_);
        }

        @Override
        public String getId() {
            return id_;
        }

        @Override
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        @Override
        public boolean getIsFlash() {
            return isFlash_;
        }

        @Override
        public String getLanguage() {
            return language_;
        }

        @Override
        public ByteString
        getLanguageBytes() {
            return ByteString.copyFromUtf8(language_);
        }

        @Override
        public String getSource(int index) {
            return source_.get(index);
        }

        @Override
        public ByteString
        getSourceBytes(int index) {
            return ByteString.copyFromUtf8(
                    source_.get(index));
        }

        @Override
        public int getSourceCount() {
            return source_.size();
        }

        @Override
        public List<String>
        getSourceList() {
            return source_;
        }

        @Override
        public String getSymbol(int index) {
            return symbol_.get(index);
        }

        @Override
        public ByteString
        getSymbolBytes(int index) {
            return ByteString.copyFromUtf8(
                    symbol_.get(index));
        }

        @Override
        public int getSymbolCount() {
            return symbol_.size();
        }

        @Override
        public List<String>
        getSymbolList() {
            return symbol_;
        }

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        @Override
        public boolean hasContent() {
            return (bitField0_ & 32) != 0;
        }

        @Override
        public boolean hasDailyNewsNo() {
            return (bitField0_ & 128) != 0;
        }

        @Override
        public boolean hasDeleted() {
            return (bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasHeadline() {
            return (bitField0_ & 16) != 0;
        }

        @Override
        public boolean hasId() {
            return (bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasIsFlash() {
            return (bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasLanguage() {
            return (bitField0_ & 64) != 0;
        }

        @Override
        public boolean hasTimestamp() {
            return (bitField0_ & 8) != 0;
        }

        public static NewsMessage.Builder newBuilder(
                NewsMessage prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static NewsMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NewsMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NewsMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NewsMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NewsMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NewsMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NewsMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NewsMessage parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NewsMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NewsMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NewsMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<NewsMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        NewsMessage, NewsMessage.Builder> implements
                NewsMessageOrBuilder {

            public NewsMessage.Builder addAllAttachment(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllAttachmentValues(
                        values);
                return this;
            }

            public NewsMessage.Builder addAllCategory(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllCategoryValues(
                        values);
                return this;
            }

            public NewsMessage.Builder addAllSource(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllSourceValues(
                        values);
                return this;
            }

            public NewsMessage.Builder addAllSymbol(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllSymbolValues(
                        values);
                return this;
            }

            public NewsMessage.Builder addAttachment(
                    String value) {
                copyOnWrite();
                instance.addAttachmentValue(value);
                return this;
            }

            public NewsMessage.Builder addAttachmentBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addAttachmentBytesValue(
                        value);
                return this;
            }

            public NewsMessage.Builder addCategory(
                    String value) {
                copyOnWrite();
                instance.addCategoryValue(value);
                return this;
            }

            public NewsMessage.Builder addCategoryBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addCategoryBytesValue(
                        value);
                return this;
            }

            public NewsMessage.Builder addSource(
                    String value) {
                copyOnWrite();
                instance.addSourceValue(value);
                return this;
            }

            public NewsMessage.Builder addSourceBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addSourceBytesValue(
                        value);
                return this;
            }

            public NewsMessage.Builder addSymbol(
                    String value) {
                copyOnWrite();
                instance.addSymbolValue(value);
                return this;
            }

            public NewsMessage.Builder addSymbolBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addSymbolBytesValue(
                        value);
                return this;
            }

            public NewsMessage.Builder clearAttachment() {
                copyOnWrite();
                instance.resetAttachment();
                return this;
            }

            public NewsMessage.Builder clearCategory() {
                copyOnWrite();
                instance.resetCategory();
                return this;
            }

            public NewsMessage.Builder clearContent() {
                copyOnWrite();
                instance.resetContent();
                return this;
            }

            public NewsMessage.Builder clearDailyNewsNo() {
                copyOnWrite();
                instance.resetDailyNewsNo();
                return this;
            }

            public NewsMessage.Builder clearDeleted() {
                copyOnWrite();
                instance.resetDeleted();
                return this;
            }

            public NewsMessage.Builder clearHeadline() {
                copyOnWrite();
                instance.resetHeadline();
                return this;
            }

            public NewsMessage.Builder clearId() {
                copyOnWrite();
                instance.resetId();
                return this;
            }

            public NewsMessage.Builder clearIsFlash() {
                copyOnWrite();
                instance.resetIsFlash();
                return this;
            }

            public NewsMessage.Builder clearLanguage() {
                copyOnWrite();
                instance.resetLanguage();
                return this;
            }

            public NewsMessage.Builder clearSource() {
                copyOnWrite();
                instance.resetSource();
                return this;
            }

            public NewsMessage.Builder clearSymbol() {
                copyOnWrite();
                instance.resetSymbol();
                return this;
            }

            public NewsMessage.Builder clearTimestamp() {
                copyOnWrite();
                instance.resetTimestamp();
                return this;
            }

            @Override
            public String
            getAttachment(int index) {
                return instance.getAttachment(index);
            }

            @Override
            public ByteString
            getAttachmentBytes(int index) {
                return instance.getAttachmentBytes(
                        index);
            }

            @Override
            public int getAttachmentCount() {
                return instance.getAttachmentCount();
            }

            @Override
            public List<String>
            getAttachmentList() {
                return Collections.unmodifiableList(
                        instance.getAttachmentList());
            }

            @Override
            public String getCategory(int index) {
                return instance.getCategory(index);
            }

            @Override
            public ByteString
            getCategoryBytes(int index) {
                return instance.getCategoryBytes(index);
            }

            @Override
            public int getCategoryCount() {
                return instance.getCategoryCount();
            }

            @Override
            public List<String>
            getCategoryList() {
                return Collections.unmodifiableList(
                        instance.getCategoryList());
            }

            @Override
            public String getContent() {
                return instance.getContent();
            }

            @Override
            public ByteString
            getContentBytes() {
                return instance.getContentBytes();
            }

            @Override
            public String getDailyNewsNo() {
                return instance.getDailyNewsNo();
            }

            @Override
            public ByteString
            getDailyNewsNoBytes() {
                return instance.getDailyNewsNoBytes();
            }

            @Override
            public boolean getDeleted() {
                return instance.getDeleted();
            }

            @Override
            public String getHeadline() {
                return instance.getHeadline();
            }

            @Override
            public ByteString
            getHeadlineBytes() {
                return instance.getHeadlineBytes();
            }

            @Override
            public String getId() {
                return instance.getId();
            }

            @Override
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            @Override
            public boolean getIsFlash() {
                return instance.getIsFlash();
            }

            @Override
            public String getLanguage() {
                return instance.getLanguage();
            }

            @Override
            public ByteString
            getLanguageBytes() {
                return instance.getLanguageBytes();
            }

            @Override
            public String getSource(int index) {
                return instance.getSource(index);
            }

            @Override
            public ByteString
            getSourceBytes(int index) {
                return instance.getSourceBytes(index);
            }

            @Override
            public int getSourceCount() {
                return instance.getSourceCount();
            }

            @Override
            public List<String>
            getSourceList() {
                return Collections.unmodifiableList(
                        instance.getSourceList());
            }

            @Override
            public String getSymbol(int index) {
                return instance.getSymbol(index);
            }

            @Override
            public ByteString
            getSymbolBytes(int index) {
                return instance.getSymbolBytes(index);
            }

            @Override
            public int getSymbolCount() {
                return instance.getSymbolCount();
            }

            @Override
            public List<String>
            getSymbolList() {
                return Collections.unmodifiableList(
                        instance.getSymbolList());
            }

            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public NewsMessage.Builder setAttachment(
                    int index,
                    String value) {
                copyOnWrite();
                instance.setAttachmentValue(
                        index, value);
                return this;
            }

            @Override
            public boolean hasContent() {
                return instance.hasContent();
            }

            public NewsMessage.Builder setCategory(
                    int index,
                    String value) {
                copyOnWrite();
                instance.setCategoryValue(
                        index, value);
                return this;
            }

            @Override
            public boolean hasDailyNewsNo() {
                return instance.hasDailyNewsNo();
            }

            public NewsMessage.Builder setContent(
                    String value) {
                copyOnWrite();
                instance.setContentValue(value);
                return this;
            }

            public NewsMessage.Builder setContentBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setContentBytesValue(
                        value);
                return this;
            }

            @Override
            public boolean hasDeleted() {
                return instance.hasDeleted();
            }

            public NewsMessage.Builder setDailyNewsNo(
                    String value) {
                copyOnWrite();
                instance.setDailyNewsNoValue(
                        value);
                return this;
            }

            public NewsMessage.Builder setDailyNewsNoBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDailyNewsNoBytesValue(
                        value);
                return this;
            }

            public NewsMessage.Builder setDeleted(boolean value) {
                copyOnWrite();
                instance.setDeletedValue(value);
                return this;
            }

            @Override
            public boolean hasHeadline() {
                return instance.hasHeadline();
            }

            public NewsMessage.Builder setHeadline(
                    String value) {
                copyOnWrite();
                instance.setHeadlineValue(value);
                return this;
            }

            public NewsMessage.Builder setHeadlineBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setHeadlineBytesValue(
                        value);
                return this;
            }

            @Override
            public boolean hasId() {
                return instance.hasId();
            }

            public NewsMessage.Builder setId(
                    String value) {
                copyOnWrite();
                instance.setIdValue(value);
                return this;
            }

            public NewsMessage.Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytesValue(value);
                return this;
            }

            @Override
            public boolean hasIsFlash() {
                return instance.hasIsFlash();
            }

            public NewsMessage.Builder setIsFlash(boolean value) {
                copyOnWrite();
                instance.setIsFlashValue(value);
                return this;
            }

            @Override
            public boolean hasLanguage() {
                return instance.hasLanguage();
            }

            @Override
            public boolean hasTimestamp() {
                return instance.hasTimestamp();
            }

            public NewsMessage.Builder setLanguage(
                    String value) {
                copyOnWrite();
                instance.setLanguageValue(value);
                return this;
            }

            public NewsMessage.Builder setLanguageBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLanguageBytesValue(
                        value);
                return this;
            }

            public NewsMessage.Builder setSource(
                    int index, String value) {
                copyOnWrite();
                instance.setSourceValue(index, value);
                return this;
            }

            public NewsMessage.Builder setSymbol(
                    int index, String value) {
                copyOnWrite();
                instance.setSymbolValue(index, value);
                return this;
            }

            public NewsMessage.Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestampValue(value);
                return this;
            }

            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

}
