/*
 * Encrypts and decrypts a byte range with the SEED block cipher in CBC mode and PKCS#7 padding.
 * Both public methods delegate to process, which builds a new BouncyCastle cipher on each call, so
 * calls share no cipher state. The caller supplies the key, the IV, and the offset and length
 * within message.
 */
package com.gallavia.common.util;

import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SEED 128bit CBC 모드 암복호화 (PKCS#7 패딩), 블록 연산은 BouncyCastle SEEDEngine 사용
 */
public class KISA_SEED_CBC {

	public static byte[] SEED_CBC_Encrypt(byte[] pbszUserKey, byte[] pbszIV, byte[] message, int message_offset, int message_length) {
		return process(true, pbszUserKey, pbszIV, message, message_offset, message_length);
	}

	public static byte[] SEED_CBC_Decrypt(byte[] pbszUserKey, byte[] pbszIV, byte[] message, int message_offset, int message_length) {
		return process(false, pbszUserKey, pbszIV, message, message_offset, message_length);
	}

	private static byte[] process(boolean encrypt, byte[] key, byte[] iv, byte[] message, int offset, int length) {
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()), new PKCS7Padding());
		cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));
		// getOutputSize gives an upper bound; with PKCS#7 and 16-byte blocks, encrypting 20 bytes
		// yields 32 and encrypting 32 bytes yields 48.
		byte[] out = new byte[cipher.getOutputSize(length)];
		int outLength = cipher.processBytes(message, offset, length, out, 0);
		try {
			// doFinal adds the padding when encrypting and strips it when decrypting; corrupt
			// padding, as left by a wrong key, raises InvalidCipherTextException.
			outLength += cipher.doFinal(out, outLength);
		} catch (InvalidCipherTextException e) {
			throw new IllegalArgumentException("SEED CBC " + (encrypt ? "encrypt" : "decrypt") + " failed", e);
		}
		// Trims the buffer to the bytes actually written, which matters on decrypt, where
		// stripping the padding leaves the buffer longer than the result.
		return Arrays.copyOf(out, outLength);
	}
}
