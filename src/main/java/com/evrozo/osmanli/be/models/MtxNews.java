package com.evrozo.osmanli.be.models;

import java.io.Serializable;

/**
 * One news headline of the market stream, handed from the news list to the detail screen.
 */
public class MtxNews implements Serializable {
    public int id;
    private final String time;
    private final String title;

    public MtxNews(int id, String time, String title) {
        this.id = id;
        this.time = time;
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
