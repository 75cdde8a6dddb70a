/*
 * Holds a configured message mapped from JSON by Gson: button label, display count, id, text and
 * title. A separately kept read count decides whether the message should still be shown.
 */
package com.evrozo.osmanli.appconfig;

import com.google.gson.annotations.SerializedName;

public class Message {
    /**
     * Two fields take JSON keys that differ from their names: button fills buttonText and text
     * fills message.
     */
    @SerializedName("button")
    private String buttonText;
    @SerializedName("count")
    private int count;
    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private String message;
    @SerializedName("title")
    private String title;

    private int readedMessageCount;

    public String getButtonText() {
        return buttonText;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getReadedMessageCount() {
        return readedMessageCount;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowingMessage() {

        // Yapılandırma dosyasında gösterilme sayısı 0 olarak belirtilmiş. Her zaman göster.
        if (getCount() == 0)
            return true;

            // Daha önceden gösterilme sayısı yapılandırma dosyasında belirtilen sayıya ulaşmamış. Göster.
        else if (getCount() > getReadedMessageCount())
            return true;

        // Reached when count is nonzero and not above the read count. For example, count 3 with 3
        // reads gives false and with 2 reads gives true, while count 0 always gives true.
        return false;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReadedMessageCount(int readedMessageCount) {
        this.readedMessageCount = readedMessageCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
