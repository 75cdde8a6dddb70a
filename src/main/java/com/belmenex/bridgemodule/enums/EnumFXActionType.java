/*
 * Maps FX action codes "0" and "2" to constants whose descriptions repeat the constant names. Any
 * other code resolves to Optimus_KAS_Commit.
 */
package com.belmenex.bridgemodule.enums;

/**
 * FX ActionType
 */
public enum EnumFXActionType {
    /**
     * Aciklama: Kontrolsuz Kaydetme
     */
    Optimus_KAS_Commit("0"),
    /**
     * Aciklama: Kontrollu Kaydetme
     */
    Optimus_KAS_Control("2")
    ;

    private String stringValue;
    private String description="";

    public String getDescription() {
        return description;
    }

    EnumFXActionType(String value) {
        this.stringValue = value;
        // Both declared values have their own case. The default would reuse the "0" text.
        switch (stringValue){
            case "0":
                description = "Optimus_KAS_Commit";
                break;
            case "2":
                description = "Optimus_KAS_Control ";
                break;
            default:
                description = "Optimus_KAS_Commit";
                break;
        }
    }

    /**
     * Unknown codes fall back to Optimus_KAS_Commit, the same as "0". A null value throws
     * NullPointerException.
     */
    public static EnumFXActionType getEnum(String value) {
        switch (value) {
            case "0":
                return Optimus_KAS_Commit;
            case "2":
                return Optimus_KAS_Control;
            default:
                return Optimus_KAS_Commit;
        }
    }

    /**
     * This changes the description of the shared constant for all callers.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getStringValue() {
        return stringValue;
    }
}
