/*
 * Price types for orders, parsed from their codes and shown with Turkish labels.
 */
package com.evrozo.osmanli.ui.fragments.trading.bridge;

public enum VIPPriceType {
	LMT("LMT"), EIF("EIF"), PYS("PYS"), KAP("KAP");

	public final String value;

	VIPPriceType(String val) {
		value = val;
	}

	/**
	 * Case-insensitive match on the code, so "kap" returns KAP; null or no match returns null.
	 */
	public static VIPPriceType getType(String val) {
		if (val != null) {
			for (VIPPriceType currentType : values()) {
				if (val.equalsIgnoreCase(currentType.value)) {
					return currentType;
				}
			}
		}

		return null;
	}

	@Override
	public String toString() {
		if (this.equals(LMT)) {
			return "Limit";
		} else if (this.equals(EIF)) {
			return "Piyasa - En \u0130yi Fiyat";
		} else if (this.equals(KAP)) {
			return "Kapan\u0131\u015f";
		} else if (this.equals(PYS)) {
			return "Piyasa";
		}

		return "";
	}

}
