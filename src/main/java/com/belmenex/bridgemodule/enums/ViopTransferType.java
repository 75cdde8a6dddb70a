/*
 * Two transfer directions, each tied to the one-letter code that getCode returns.
 */
package com.belmenex.bridgemodule.enums;

public enum ViopTransferType {

	FROM_VIOP("V"),
	TO_VIOP("M");

	private String code;

	ViopTransferType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
