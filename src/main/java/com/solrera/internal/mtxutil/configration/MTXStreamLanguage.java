package com.solrera.internal.mtxutil.configration;

/**
 * Language of the MTX stream's texts, with the stream's codes 1 to 3.
 */
public enum MTXStreamLanguage {
	TurkishWithNoTurkishCharacters(1),
	English(2),
	Turkish(3);

	private int streamLanguage;

	private MTXStreamLanguage(int streamLanguage) {
		this.streamLanguage = streamLanguage;
	}

	public int getStreamLanguage() {
		return streamLanguage;
	}
}
