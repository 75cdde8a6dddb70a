/*
 * Holds one selectable option: a KEY code, a VALUE, Turkish and English descriptions, a visibility
 * flag and optional expire types. Subclasses build their lookups and code checks on these fields.
 */
package com.evrozo.osmanli.ui.fragments.trading.bridge;

public class IseBaseType {

	protected String KEY;
	protected String VALUE;
	protected String TURKISHDESC;
	protected String ENGLISHDESC;

	protected boolean isVisible;

	private String[] expireTypes;

	public void setKEY(String key) {
		this.KEY = key;
	}

	public String getKEY() {
		return KEY;
	}

	public void setVALUE(String value) {
		this.VALUE = value;
	}

	public String getVALUE() {
		return VALUE;
	}

	public void setTURKISHDESC(String desc) {
		this.TURKISHDESC = desc;
	}

	public void setENGLISHDESC(String desc) {
		this.ENGLISHDESC = desc;
	}

	/**
	 * Language 1 picks the English description; any other value, such as 0, falls back to Turkish.
	 */
	public String getDescriptionByLang(int lang) {
		String desc = TURKISHDESC;

		if (lang == 1) // ENGLISH
		{
			desc = ENGLISHDESC;
		}

		return desc;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setIsVisible(boolean val) {
		this.isVisible = val;
	}

	public void setExpireTypes(String[] expireTypes) {
		this.expireTypes = expireTypes;
	}

	public String[] getExpireTypes() {
		return this.expireTypes;
	}

}
