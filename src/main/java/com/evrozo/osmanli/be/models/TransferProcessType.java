/*
 * Links each constant to an int code and a Turkish label, with KAYITLAR as the fallback in both
 * lookups.
 */
package com.evrozo.osmanli.be.models;

public enum TransferProcessType {
    HESAP_NO(0), IBAN(1), CARI_HESAP(2), KAYITLAR(3);

    private final int value;

    TransferProcessType(int inc) {
        value = inc;
    }

    /**
     * Codes 0 to 2 map directly; 3 and every other int, such as 7, fall through to the KAYITLAR
     * default.
     */
    public static TransferProcessType get(int inc) {

        TransferProcessType ffm = KAYITLAR;
        switch (inc) {
            case 0:
                ffm = HESAP_NO;
                break;
            case 1:
                ffm = IBAN;
                break;
            case 2:
                ffm = CARI_HESAP;
                break;
        }
        return ffm;
    }

    /**
     * Any argument other than the first three, including null, gets the Kayıtlarım label.
     */
    public static String getString(TransferProcessType e){
        if(e == HESAP_NO)
            return "Hesap No";
        else if(e == IBAN)
            return "IBAN";
        else if(e == CARI_HESAP)
            return "Cari Hesap";
        return "Kayıtlarım";
    }

    public int getValue() {
        return value;
    }
}
