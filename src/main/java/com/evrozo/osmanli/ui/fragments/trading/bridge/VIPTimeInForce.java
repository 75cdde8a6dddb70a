/*
 * Time-in-force codes for orders, parsed from text and shown with Turkish labels.
 */
package com.evrozo.osmanli.ui.fragments.trading.bridge;

public enum VIPTimeInForce {
	SNS("SNS"), TAR("TAR"), IKG("IKG"), GUN("GUN"), NAN("NAN");

	public final String value;

	VIPTimeInForce(String val) {
		value = val;
	}

	/**
	 * Case-insensitive; null or an unknown code returns null, while "nan" returns the NAN
	 * constant.
	 */
	public static VIPTimeInForce getType(String val) {
		if (val != null) {
			for (VIPTimeInForce currentType : values()) {
				if (val.equalsIgnoreCase(currentType.value)) {
					return currentType;
				}
			}
		}

		return null;
	}

	@Override
	public String toString() {
		if (this.equals(SNS)) {
			return "Seansl\u0131k";
		} else if (this.equals(TAR)) {
			return "Tarihli";
		} else if (this.equals(IKG)) {
			return "Iptal Edilene Kadar Ge\u00e7erli";
		} else if (this.equals(GUN)) {
			return "G\u00fcnl\u00fck";
		}

		// NAN has no label and shows its own code.
		return "NAN";
	}

}
