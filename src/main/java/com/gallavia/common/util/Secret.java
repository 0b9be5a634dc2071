/*
 * Encrypts and decrypts strings through KISA_SEED_CBC, using a key and vector taken from
 * crypto.secret and crypto.vector. These sit in static fields, so the static methods work only
 * after the container has built this bean. Plaintext is handled as UTF-8 and ciphertext as Base64
 * text.
 */
package com.gallavia.common.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class Secret {
	private static final Charset UTF_8 = StandardCharsets.UTF_8;
	private static String SECRET_KEY;
	private static String VECTOR_KEY;
	
	public Secret(@Value("${crypto.secret}")String secret, @Value("${crypto.vector}")String vector) {
		SECRET_KEY = secret;
		VECTOR_KEY = vector;
	}
	
	public static String encrypt(String data) {
		final Base64.Encoder encoder = Base64.getEncoder();
		final byte[] message = data.getBytes(UTF_8);
		final byte[] encryptedData = KISA_SEED_CBC.SEED_CBC_Encrypt(SECRET_KEY.getBytes(), VECTOR_KEY.getBytes(), message, 0, message.length);
		return new String(encoder.encode(encryptedData), UTF_8);
	}
	
	public static String decrypt(String encryptedData) {
		final Base64.Decoder decoder = Base64.getDecoder();
		// Input that is not valid Base64 throws IllegalArgumentException before any decryption.
		final byte[] message = decoder.decode(encryptedData);
		final byte[] decryptedData = KISA_SEED_CBC.SEED_CBC_Decrypt(SECRET_KEY.getBytes(), VECTOR_KEY.getBytes(), message, 0, message.length); 
		return new String(decryptedData, UTF_8);
	}

}
