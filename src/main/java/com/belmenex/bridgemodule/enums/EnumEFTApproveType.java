/*
 * Maps EFT approval codes "1", "2" and "999" to constants, each with a Turkish description set in
 * the constructor. getEnum resolves a code back to its constant. setDescription can overwrite the
 * shared description at runtime.
 */
package com.belmenex.bridgemodule.enums;

/**
 * EFT Onay tipi.
 */
public enum EnumEFTApproveType {
    /**
     * Aciklama: Islemi Kontrol Et
     */
    IslemiKontrolEt("1"),
    /**
     * Aciklama: Islemi Gerceklestir
     */
    IslemiGerceklestir("2"),
    /**
     * Aciklama: Masrafı Goster
     */
    MasrafGoster("999")
    ;

    private String stringValue;
    private String description="";

    public String getDescription() {
        return description;
    }

    EnumEFTApproveType(String value) {
        this.stringValue = value;
        // Every declared value hits its own case. The default branch would give the same text as
        // "1".
        switch (stringValue){
            case "1":
                description = "İşlemi Kontrol Et";
                break;
            case "2":
                description = "İşlemi Gerçekleştir";
                break;
            case "999":
                description = "Masraf Göster";
                break;
            default:
                description = "İşlemi Kontrol Et";
                break;
        }
    }

    /**
     * "999" returns MasrafGoster; unknown values fall back to IslemiKontrolEt.
     */
    public static EnumEFTApproveType getEnum(String value) {
        // A null value throws NullPointerException from the string switch.
        switch (value) {
            case "1":
                return IslemiKontrolEt;
            case "2":
                return IslemiGerceklestir;
            case "999":
                return MasrafGoster;
            default:
                return IslemiKontrolEt;
        }
    }

    /**
     * Enum constants are shared singletons, so a new description here is seen everywhere for the
     * rest of the JVM's life.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getStringValue() {
        return stringValue;
    }
}
