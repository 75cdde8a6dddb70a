package belmenex.com.dataservice.constants;

/**
 * Gives each license a single bit, from 0x1 up to 0x10000000 (bits 0 to 28), so a user's rights
 * fit in one int that ORs the bits together. MTXStreamManager.doesUserHaveRightsForLicense tests
 * that int against these masks.
 */
public enum UserLicenseType {
    UserLicenseTypeKAP(0x0000001),
    UserLicenseTypeVIOPYuzeysel(0x0000002),
    UserLicenseTypeIMKBDepth(0x0000004),
    UserLicenseTypeIMKBYuzeysel(0x0000008),
    UserLicenseTypeVOBKDepth(0x0000010),
    UserLicenseTypeCME(0x0000020),
    UserLicenseTypeCBOT(0x0000040),
    UserLicenseTypeNYMEX(0x0000080),
    UserLicenseTypeCOMEX(0x0000100),
    UserLicenseTypeICEUS(0x0000200),
    UserLicenseTypeDAXDelayed(0x0000400),
    UserLicenseTypeEMINICME(0x0000800),
    UserLicenseTypeEMINICBOT(0x0001000),
    UserLicenseTypeSPINDEXES(0x0002000),
    UserLicenseTypeDJINDEXES(0x0004000),
    UserLicenseTypeDAXINDEXES(0x0008000),
    UserLicenseTypeWINDEXES1(0x0010000),
    UserLicenseTypeWINDEXES2(0x0020000),
    UserLicenseTypeWINDEXES3(0x0040000),
    UserLicenseTypeWINDEXES4(0x0080000),
    UserLicenseTypeEMININYMEX(0x0100000),
    UserLicenseTypeEUREX(0x0200000),
    UserLicenseTypeEMINICOMEX(0x0400000),
    UserLicenseTypeIMKBYuzeyselPlus(0x0800000),
    UserLicenseTypeIMKBAKD(0x1000000),
    UserLicenseTypeLME(0x2000000),
    UserLicenseTypeVIOPYuzeyselPlus(0x4000000),
    UserLicenseTypeVIOPDepth(0x8000000),
    UserLicenseTypeVIOPAKD(0x10000000);

    UserLicenseType(int licenseType){
        this.licenseType = licenseType;
    }

    private int licenseType;

    public int getLicenseType() {
        return licenseType;
    }

    /**
     * Changes the value on the enum constant itself, which exists once per class loader, so every
     * later license check that uses this constant sees the new bit.
     */
    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }
}
