/*
 * Links each constant to an int code and a Turkish label.
 */
package com.evrozo.osmanli.be.models;

public enum TransferFXType {
    CARI_FX(1), FX_CARI(0);
    private final int value;

    TransferFXType(int inc) {
        value = inc;
    }

    /**
     * Maps 0 and 1 to their constants; any other int, such as 5 or -1, falls through the switch
     * and returns FX_CARI, the same as 0.
     */
    public static TransferFXType get(int inc) {

        TransferFXType ffm = FX_CARI;
        switch (inc) {
            case 0:
                ffm = FX_CARI;
                break;
            case 1:
                ffm = CARI_FX;
                break;
        }
        return ffm;
    }

    public static String getString(TransferFXType e){
        return e == CARI_FX? "Cari'den FX'e" : "FX'den Cari'ye";
    }

    public int getValue() {
        return value;
    }
}
