/*
 * Encrypts and decrypts strings with AES-GCM under a key hashed from a password, and adds a
 * repeating-key XOR encoder and a hex SHA-256 helper. encrypt and decrypt share deriveKey and one
 * Base64 layout: a 4-byte IV length, the IV, then the ciphertext with its tag. Text from encrypt
 * therefore feeds decrypt when the same password is given.
 */
package com.evrozo.mobile.framework.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmEncryption {

	/**
	 * Returns the full 32-byte SHA-256 digest of the UTF-8 password, so the AES key is 256 bits
	 * and the same password always yields the same key.
	 */
	private static byte[] deriveKey(String password) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");

		Charset utf8 = Charset.forName("UTF-8");
		byte[] passwordBytes = password.getBytes(utf8);

		digest.update(passwordBytes, 0, passwordBytes.length);

		byte[] key = digest.digest();

		byte[] salt = new byte[16];

		System.arraycopy(key, 0, salt, 0, salt.length);

		return key;
	}

	public static String decrypt(String outputBase64, String password) throws GeneralSecurityException {
		byte[] iv = null;
		try {
			ByteBuffer buffer = ByteBuffer
					.wrap(Base64.decode(outputBase64, Base64.NO_WRAP));

			// Reads the big-endian length prefix that encrypt writes; only 12 to 15 is accepted,
			// and encrypt always writes 12.
			int saltLength = buffer.getInt();

			if (saltLength < 12 || saltLength >= 16) {
				throw new GeneralSecurityException("invalid iv length");
			}
			iv = new byte[saltLength];
			buffer.get(iv);

			// All remaining bytes are the ciphertext followed by the 16-byte tag, which doFinal
			// checks before returning any plaintext.
			byte[] encryptedBytes = new byte[buffer.remaining()];
			buffer.get(encryptedBytes);

			final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			byte[] key = deriveKey(password);

			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			GCMParameterSpec params = new GCMParameterSpec(128, iv);

			cipher.init(Cipher.DECRYPT_MODE, keySpec, params);
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			return new String(decryptedBytes);
		} catch (NoSuchAlgorithmException | InvalidKeyException | IllegalBlockSizeException |
				BadPaddingException | NoSuchPaddingException | InvalidAlgorithmParameterException ex) {
			// A wrong password or altered data surfaces here as a tag failure wrapped in
			// GeneralSecurityException.
			throw new GeneralSecurityException(ex);
		} finally {
			if(iv != null){
				Arrays.fill(iv, (byte) 0);
			}
		}
	}

	public static String encrypt(String input, String aes128CtrKey) throws GeneralSecurityException {

		byte[] iv = null;
		try {

			SecureRandom secureRandom = new SecureRandom();
			// A fresh random IV on each call makes repeated encryptions of the same input differ.
			iv = new byte[12];// ivLength

			secureRandom.nextBytes(iv);
			byte[] key = deriveKey(aes128CtrKey);

			final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			GCMParameterSpec params = new GCMParameterSpec(128, iv);

			cipher.init(Cipher.ENCRYPT_MODE, keySpec, params);

			byte[] textBytes = input.getBytes(Charset.forName("UTF-8"));
			byte[] encryptedBytes = cipher.doFinal(textBytes);

			// Example: a 3-byte input gives 3 + 16 = 19 bytes of ciphertext and tag, so 19 + 4 +
			// 12 = 35 bytes, or 48 Base64 characters.
			int buffLen = encryptedBytes.length + 4 + iv.length;
			ByteBuffer buffer = ByteBuffer.allocate(buffLen);

			buffer.putInt(iv.length);
			buffer.put(iv);
			buffer.put(encryptedBytes);

			byte[] buffArray = buffer.array();
			return Base64.encodeToString(buffArray, Base64.NO_WRAP);

		} catch (NoSuchAlgorithmException | IllegalBlockSizeException | BadPaddingException
				| NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException ex) {
			((Throwable) ex).printStackTrace();
			throw new GeneralSecurityException(ex);
		}
		finally {
			if(iv != null){
				Arrays.fill(iv, (byte) 0);
			}
		}
	}

	/**
	 * Each UTF-8 input byte is XORed with key byte i % keyLen; with a 3-byte key, input byte 5
	 * uses key byte 2, and an empty key with non-empty input throws ArithmeticException at the
	 * modulo.
	 */
	public static String encryptXOR(String input, String cryptKey){

		Charset utf8 = Charset.forName("UTF-8");

		byte[] inputBytes = input.getBytes(utf8);
		byte[] keyBytes = cryptKey.getBytes(utf8);
		int keyLen = keyBytes.length;

		int bSize = inputBytes.length;

		for (int i = 0; i < bSize; i++) {
			inputBytes[i] ^= keyBytes[i % keyLen];
		}

		return Base64.encodeToString(inputBytes, Base64.NO_WRAP);
	}

	public static String sha256(String base) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest(base.getBytes("UTF-8"));
			StringBuilder hexString = new StringBuilder();

			for (byte aHash : hash) {
				// Masking with 0xff turns a negative byte such as -1 into 255, giving ff instead
				// of a sign-extended string; single digits like a are padded to 0a, so the result
				// is always 64 characters.
				String hex = Integer.toHexString(0xff & aHash);
				if (hex.length() == 1){
					hexString.append('0');
				}

				hexString.append(hex);
			}

			return hexString.toString();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

}
