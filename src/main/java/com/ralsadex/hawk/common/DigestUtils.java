package com.ralsadex.hawk.common;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils implements NoNeedProguard {
    /**
     * Represents the buffer size used when stream processing.
     */
    private static final int STREAM_BUFFER_LENGTH = 1024;

    public static MessageDigest getMd5Digest() {
        return getDigest("MD5");
    }

    /**
     * An unavailable algorithm surfaces as an unchecked IllegalArgumentException that wraps the
     * original.
     */
    public static MessageDigest getDigest(final String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Each call gets a new MessageDigest, so no digest state is shared between calls.
     */
    public static byte[] md5(final byte[] data) {
        return getMd5Digest().digest(data);
    }

    public static byte[] md5(final InputStream data) throws IOException {
        return digestStream(getMd5Digest(), data);
    }

    /**
     * Calculates the MD5 digest and returns the value as a 16 element
     * <code>byte[]</code>.
     *
     * @param data
     *            Data to digest
     * @return MD5 digest
     */
    public static byte[] md5(final String data) {
        // String input is hashed as UTF-8 bytes, so the result does not depend on the platform
        // charset.
        return md5(StringUtils.getBytesUtf8(data));
    }

    public static String md5Hex(final byte[] data) {
        return Hex.encodeHexString(md5(data));
    }

    public static String md5Hex(final InputStream data) throws IOException {
        return Hex.encodeHexString(md5(data));
    }

    /**
     * Calculates the MD5 digest and returns the value as a 32 character hex
     * string.
     *
     * @param data
     *            Data to digest
     * @return MD5 digest as a hex string
     */
    public static String md5Hex(final String data) {
        return Hex.encodeHexString(md5(data));
    }

    /**
     * Returns the digest of data stream using the specified algorithm.
     *
     * @param digest
     *            The MessageDigest to use (e.g. MD5)
     * @param data
     *            Data to digest
     * @return digest
     * @throws IOException
     *             On error reading from the stream
     */
    private static byte[] digestStream(final MessageDigest digest, final InputStream data) throws IOException {
        return updateDigest(digest, data).digest();
    }

    /**
     * Reads through a stream and updates the digest for the data
     *
     * @param digest
     *            The MessageDigest to use (e.g. MD5)
     * @param data
     *            Data to digest
     * @return the updated digest
     * @throws IOException
     *             On error reading from the stream
     */
    public static MessageDigest updateDigest(final MessageDigest digest, final InputStream data) throws IOException {
        // Reads to end of stream in 1024-byte chunks. The stream is not closed here, so the caller
        // still owns it.
        final byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
        int read = data.read(buffer, 0, STREAM_BUFFER_LENGTH);

        while (read > -1) {
            digest.update(buffer, 0, read);
            read = data.read(buffer, 0, STREAM_BUFFER_LENGTH);
        }

        return digest;
    }

}
