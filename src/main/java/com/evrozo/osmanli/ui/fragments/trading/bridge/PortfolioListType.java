/*
 * Names the portfolio list kinds; each constant's value is its own name, used to parse text, and
 * toString gives a Turkish label.
 */
package com.evrozo.osmanli.ui.fragments.trading.bridge;

public enum PortfolioListType {
	FON("FON"), ISE("ISE"), VIOP("VIOP"), VARANT("VARANT"), TAHVIL_BONO(
			"TAHVIL_BONO"), INFO("INFO"), BES_FON_INFO("BES_FON_INFO");

	public final String value;

	PortfolioListType(String val) {
		value = val;
	}

	/**
	 * Matches ignoring case, so "ise" gives ISE; null or an unknown string gives null.
	 */
	public static PortfolioListType getType(String val) {
		if (val != null) {
			for (PortfolioListType currentType : values()) {
				if (val.equalsIgnoreCase(currentType.value)) {
					return currentType;
				}
			}
		}

		return null;
	}

	@Override
	public String toString() {
		if (this.equals(FON)) {
			return "Fon";
		} else if (this.equals(ISE)) {
			return "Hisse";
		} else if (this.equals(VIOP)) {
			return "Viop";
		} else if (this.equals(VARANT)) {
			return "Varant";
		} else if (this.equals(TAHVIL_BONO)) {
			return "Tahvil/Bono";
		} else if (this.equals(BES_FON_INFO)) {
			return "BES Fonlar\u0131";
		}
		// INFO has no label and gets an empty string.
		return "";
	}

}
