/*
 * Maps each order type constant to a short code string, which getName returns instead of the
 * enum's own name(); the constants after the existing comment are the Takip counterparts of those
 * before it.
 */
package com.evrozo.osmanli.ui.views;

public enum CustomOrderEnums {
    KarAlZararDurdurEmri("KAZD"),
    HareketliZararDurdur("KAHZD"),
    SureliEmir("SE"),
    ParcaliEmir("PE"),
    SartliEmir("SAE"),
    ZincirEmir("ZE"),
    VadeliStratejiEmri("VSEG"),
    BiriDigeriniIptalEdenEmir("BDIE"),

    // TAKİP emirleri
    KarAlZararDurdurTakip("KAZDT"),
    SureliEmirTakip("SET"),
    ParcaliEmirTakip("PET"),
    SartliEmirTakip("SAET"),
    VadeliStratejiEmriTakip("VSEL"),
    BiriDigeriniIptalEdenEmirTakip("BDIET"),
    ZincirEmirTakip("ZET");

    private final String eventName;

    CustomOrderEnums(String action) {
        this.eventName = action;
    }

    public String getName() {
        return eventName;
    }
}
