/*
 * Resolves order-type codes against the configured order-type list and tests a type's KEY, such as
 * whether it is a stop or market order. Lookups never return null: an unknown code yields an
 * invisible placeholder.
 */
package com.evrozo.osmanli.ui.fragments.trading.bridge;

import com.evrozo.osmanli.DefaultApplication;

public class NasdaqViopOrderType extends IseBaseType {

	/**
	 * Scans the configured list in order and returns the first entry whose KEY (queryTerm "KEY")
	 * or VALUE (any other term) equals the input. On a miss, getOrderTypeByKey("XYZ") gives KEY
	 * "NAN", VALUE "XYZ" and both descriptions "XYZ"; a null or empty input gives descriptions
	 * "-".
	 */
	private static NasdaqViopOrderType findOrderType(String key, String queryTerm) {
		NasdaqViopOrderType result = null;

		for (NasdaqViopOrderType type : DefaultApplication.appConfig.getNasdaqViopOrderType()) {
			boolean matched = false;

			if (queryTerm.equals("KEY")) {
				if (type.getKEY().equals(key)) {
					matched = true;
				}
			} else if (type.getVALUE().equals(key)) {
				matched = true;
			}

			if (matched) {
				result = type;
				break;
			}
		}

		if (result == null) {
			String detail = "-";

			if (key != null && !key.equals("")) {
				detail = key;
			}

			result = new NasdaqViopOrderType();
			result.setKEY("NAN");
			result.setVALUE(key);
			result.setTURKISHDESC(detail);
			result.setENGLISHDESC(detail);
			result.setIsVisible(false);
		}

		return result;
	}

	public static NasdaqViopOrderType getOrderTypeByKey(String key) {
		return findOrderType(key, "KEY");
	}

	public static NasdaqViopOrderType getOrderTypeByValue(String key) {
		return findOrderType(key, "VALUE");
	}

	/**
	 * Compares KEY only, so any two placeholders (KEY "NAN") are equal; obj must be a
	 * NasdaqViopOrderType.
	 */
	@Override
	public boolean equals(Object obj) {
		return getKEY().equals(((NasdaqViopOrderType) obj).getKEY());
	}

	public boolean isStop() {
		if (KEY.equals("SLM") || KEY.equals("SPY") || KEY.equals("SPL")) {
			return true;
		}

		return false;
	}

	/**
	 * SPL and SPY count as both stop and market types.
	 */
	public boolean isTypeMarket() {
		if (KEY.equals("PYS") || KEY.equals("PLM") || KEY.equals("SPL") || KEY.equals("SPY") || KEY.equals("MPY") || KEY.equals("PKP")) {
			return true;
		}

		return false;
	}

	public boolean isPYS() {
		if (KEY.equals("PYS")) {
			return true;
		}
		return false;
	}

}
