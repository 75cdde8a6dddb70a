package com.solrera.internal.mtxutil.configration;

/**
 * Each value is a distinct power of two, from 2^0 to 2^28, so several licenses can be OR-ed into
 * one int and tested with a bitwise AND.
 */
public enum UserLicenseType{
    
    /**
     * KAP
     */
    UserLicenseTypeKAP(1),
    /**
     * Viop Yüzeysel
     */
    UserLicenseTypeVIOPYuzeysel(2),
    /**
     * Imkb Depth
     */
    UserLicenseTypeIMKBDepth(4),
    /**
     * Imkb Yüzeysel
     */
    UserLicenseTypeIMKBYuzeysel(8),
    /**
     * Vob Depth
     */
    UserLicenseTypeVOBKDepth(16),
    /**
     * CME
     */
    UserLicenseTypeCME(32),
    /**
     * CBOT
     */
    UserLicenseTypeCBOT(64),
    /**
     * NYMEX
     */
    UserLicenseTypeNYMEX(128),
    /**
     * COMEX
     */
    UserLicenseTypeCOMEX(256),
    /**
     * ICEUS
     */
    UserLicenseTypeICEUS(512),
    /**
     * DAX Delayed
     */
    UserLicenseTypeDAXDelayed(1024),
    /**
     * E-Mini CME
     */
    UserLicenseTypeEMINICME(2048),
    /**
     * E-Mini CBOT
     */
    UserLicenseTypeEMINICBOT(4096),
    /**
     * SP Indexes
     */
    UserLicenseTypeSPINDEXES(8192),
    /**
     * DJ Indexes
     */
    UserLicenseTypeDJINDEXES(16384),
    /**
     * DAX Indexes
     */
    UserLicenseTypeDAXINDEXES(32768),
    /**
     * W-Indexes Package 1
     */
    UserLicenseTypeWINDEXES1(65536),
    /**
     * W-Indexes Package 2
     */
    UserLicenseTypeWINDEXES2(131072),
    /**
     * W-Indexes Package 3
     */
    UserLicenseTypeWINDEXES3(262144),
    /**
     * W-Indexes Package 4
     */
    UserLicenseTypeWINDEXES4(524288),
    /**
     * E-Mini NYMEX
     */
    UserLicenseTypeEMININYMEX(1048576),
    /**
     * EUREX
     */
    UserLicenseTypeEUREX(2097152),
    /**
     * E-Mini COMEX
     */
    UserLicenseTypeEMINICOMEX(4194304),
    /**
     * İMKB Yüzeysel Plus
     */
    UserLicenseTypeIMKBYuzeyselPlus(8388608),
    /**
     * İMKB AKD
     */
    UserLicenseTypeIMKBAKD(16777216),
    /**
     * LME
     */
    UserLicenseTypeLME(33554432),
    /**
     * VİOP Yüzeysel Plus
     */
    UserLicenseTypeVIOPYuzeyselPlus(67108864),
    /**
     * VİOP Depth
     */
    UserLicenseTypeVIOPDepth(134217728),
    /**
     * VİOP AKD
     */
    UserLicenseTypeVIOPAKD(268435456);

    /**
     * Not final because setLicenseType writes it.
     */
    private int licenseType;

    private UserLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

    public int getLicenseType() {
        return licenseType;
    }

    /**
     * Enum constants are single shared instances, so this changes the value every caller sees. A
     * value that is not a distinct power of two breaks the bitmask rule.
     */
    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

}
