/*
 * Computes the MD5 digest of a text and renders it as lower-case hexadecimal.
 */
package com.ralravan.ming.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utilss {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text, always 32 characters.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(32);
            for (byte b : digest) {
                // The high nibble goes first, so byte 0xAB gives "a" then "b"; masking with 0xF
                // drops the sign bits a negative byte brings.
                builder.append(Character.forDigit((b >> 4) & 0xF, 16));
                builder.append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
