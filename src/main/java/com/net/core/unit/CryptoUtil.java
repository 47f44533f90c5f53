package com.net.core.unit;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the servers' payloads (after Base64Util.decode): AES/ECB/PKCS5Padding, keyed by the
 * UTF-8 bytes of one of the keys below (16 characters each).
 */
public class CryptoUtil {

    public static final String KEY = "net.core.unit.k1";
    public static final String DATA_KEY = "net.core.unit.k2";
    public static final String secretKey = KEY;

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Throws IllegalArgumentException when the data is null or does not decrypt with the key.
     */
    public static byte[] decrypt(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("payload does not decrypt", e);
        }
    }
}
