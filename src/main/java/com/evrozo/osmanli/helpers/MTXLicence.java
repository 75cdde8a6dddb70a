/*
 * Maps each licence kind to its own bit in an integer mask and checks whether the current user's
 * licence mask, read from the stream manager singleton, has a given bit set. The values are
 * consecutive powers of two from 1 to 536870912, so no two kinds share a bit and any combination
 * of them fits in an int.
 */
package com.evrozo.osmanli.helpers;

import belmenex.com.dataservice.MTXStreamManager;

public enum MTXLicence {
	UserLicenseTypeKAP(1), UserLicenseTypeVIOPYuzeysel(2),
	UserLicenseTypeIMKBDepth(4), UserLicenseTypeIMKBYuzeysel(8),
	UserLicenseTypeVOBKDepth(16),

	UserLicenseTypeCME(32), UserLicenseTypeCBOT(64),
	UserLicenseTypeNYMEX(128), UserLicenseTypeCOMEX(256),
	UserLicenseTypeICEUS(512), UserLicenseTypeDAXDelayed(1024),
	UserLicenseTypeEMINICME(2048), UserLicenseTypeEMINICBOT(4096),
	UserLicenseTypeSPINDEXES(8192), UserLicenseTypeDJINDEXES(16384),
	UserLicenseTypeDAXINDEXES(32768), UserLicenseTypeWINDEXES1(65536),
	UserLicenseTypeWINDEXES2(131072), UserLicenseTypeWINDEXES3(262144),
	UserLicenseTypeWINDEXES4(524288), UserLicenseTypeEMININYMEX(1048576),
	UserLicenseTypeEUREX(2097152), UserLicenseTypeEMINICOMEX(4194304),

	UserLicenseTypeIMKBYuzeyselPlus(8388608),
	UserLicenseTypeIMKBAKD(16777216),

	UserLicenseTypeLME(33554432), UserLicenseTypeVIOPYuzeyselPlus(67108864),

	UserLicenseTypeVIOPDepth(134217728), UserLicenseTypeVIOPAKD(268435456),
	UserLicenseTypeIMKBAKDInstant(536870912);

	private final int lisans;

	MTXLicence(int lisans)
	{
		this.lisans = lisans;
	}
	
	/**
	 * The user's mask is fetched on every call and ANDed with the required bit. For example, mask
	 * 12 (8|4) with IMKBYuzeysel (8) gives 12&8 = 8, so true; with KAP (1) it gives 0, so false.
	 */
	public static boolean hasLicense(MTXLicence requiredLicense)
	{
		int licenseType = MTXStreamManager.getInstance().getUserLicenseType();
		
		if ((licenseType & requiredLicense.lisans) == requiredLicense.lisans)
		{
			return true;
		}
		else 
		{
			return false;
		}
	}
}
