/*
 * Computes MD5 digests of byte arrays, strings and streams and turns them into hex text through
 * Hex. The public helpers get a fresh MessageDigest from getDigest and feed it through an
 * updateDigest overload. They then finish it with digest(), which returns the hash and resets the
 * digest.
 */
package com.ralsadex.settings.md5;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description: MD5 工具类
 */

public class DigestUtils {

    private static byte[] digest(MessageDigest digest, InputStream data) throws IOException {
        return updateDigest(digest, data).digest();
    }

    private static byte[] digest(MessageDigest digest, byte[] data) {
        return updateDigest(digest, data).digest();
    }

    public static String md5Hex(InputStream data) throws IOException {
        return Hex.encodeHexString(md5(data));
    }

    /**
     * Hashes the string's bytes in the platform default charset, so the result depends on that
     * charset for non-ASCII text.
     */
    public static String md5HexString(String data) throws IOException {
        return Hex.encodeHexString(digest(getMd5Digest(), data.getBytes()));
    }

    public static byte[] md5(InputStream data) throws IOException {
        return digest(getMd5Digest(), data);
    }

    public static MessageDigest getMd5Digest() {
        return getDigest("MD5");
    }

    /**
     * Wraps the checked NoSuchAlgorithmException in an unchecked IllegalArgumentException, so
     * callers need no try block.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static MessageDigest updateDigest(MessageDigest digest, byte[] valueToDigest) {
        digest.update(valueToDigest);
        return digest;
    }

    /**
     * Reads up to 1024 bytes at a time until read returns -1; a read of 0 bytes simply loops
     * again. The stream is left open for the caller to close.
     */
    public static MessageDigest updateDigest(MessageDigest digest, InputStream data) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        for (read = data.read(buffer, 0, 1024); read > -1; read = data.read(buffer, 0, 1024)) {
            digest.update(buffer, 0, read);
        }
        return digest;
    }
}
