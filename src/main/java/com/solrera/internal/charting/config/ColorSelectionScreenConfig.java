/*
 * Serializable holder for a single int, set once by the constructor and read back through its
 * getter; nothing in this class changes it afterwards.
 */
package com.solrera.internal.charting.config;

import java.io.Serializable;

public class ColorSelectionScreenConfig implements Serializable {

    private int topLayoutBackgroundSource;

    public ColorSelectionScreenConfig(int topLayoutBackgroundSource){
        this.topLayoutBackgroundSource = topLayoutBackgroundSource;
    }

    public int getTopLayoutBackgroundSource() {
        return topLayoutBackgroundSource;
    }

}
