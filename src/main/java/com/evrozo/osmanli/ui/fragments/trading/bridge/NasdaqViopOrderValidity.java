/*
 * Resolves validity codes against the configured validity list. It uses the same first-match
 * search and invisible "NAN" placeholder as the order-type lookup, and tests a validity's KEY for
 * particular codes.
 */
package com.evrozo.osmanli.ui.fragments.trading.bridge;

import com.evrozo.osmanli.DefaultApplication;

public class NasdaqViopOrderValidity extends IseBaseType {

	/**
	 * queryTerm "KEY" matches on KEY, anything else on VALUE; the first match in list order wins.
	 * A miss on "" yields VALUE "" and descriptions "-".
	 */
	private static NasdaqViopOrderValidity findValidity(String key, String queryTerm) {
		NasdaqViopOrderValidity result = null;

		for (NasdaqViopOrderValidity validity : DefaultApplication.appConfig.getNasdaqViopValidtyTypes()) {
			boolean matched = false;

			if (queryTerm.equals("KEY")) {
				if (validity.getKEY().equals(key)) {
					matched = true;
				}
			} else if (validity.getVALUE().equals(key)) {
				matched = true;
			}

			if (matched) {
				result = validity;
				break;
			}
		}

		if (result == null) {
			String detail = "-";

			if (key != null && !key.equals("")) {
				detail = key;
			}

			result = new NasdaqViopOrderValidity();
			result.setKEY("NAN");
			result.setVALUE(key);
			result.setTURKISHDESC(detail);
			result.setENGLISHDESC(detail);
			result.setIsVisible(false);
		}

		return result;
	}

	public static NasdaqViopOrderValidity getValidityByKey(String key) {
		return findValidity(key, "KEY");
	}

	public static NasdaqViopOrderValidity getValidityByValue(String key) {
		return findValidity(key, "VALUE");
	}

	/**
	 * Equal when KEYs match; obj must be a NasdaqViopOrderValidity.
	 */
	@Override
	public boolean equals(Object obj) {
		return getKEY().equals(((NasdaqViopOrderValidity) obj).getKEY());
	}

	public boolean isKIEGIE() {
		return KEY.equals("KIE") || KEY.equals("GIE");
	}

	public boolean isTAR() {
		return KEY.equals("TAR");

	}

}
