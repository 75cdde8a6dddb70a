package com.belmenex.mtxdepth;

/**
 * One depth row: its cell texts and per-side flags that stop a repeated highlight flash.
 */
public class DepthColumnData {
    public String[] newColVal;
    public boolean leftUpdate;
    public boolean rightUpdate;
    public String symbolName;
}
