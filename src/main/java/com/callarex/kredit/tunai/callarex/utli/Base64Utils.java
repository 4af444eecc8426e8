/*
 * Converts strings to and from Base64 text with Apache Commons Codec, using UTF-8 for the bytes on
 * both sides; null input gives null output.
 */
package com.callarex.kredit.tunai.callarex.utli;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

public class Base64Utils {
    private static final String charset = "utf-8";

    /**
     * 编码
     * @param str   需要编码的字符串
     * @return  返回编码字符串，如果该字符串为null或编码异常时，返回null
     */
    public static String encode(String str){
        if (str == null){
            return null;
        }
        String result = null;
        try {
            // For example, "hi" becomes the bytes 0x68 0x69 and encodes to "aGk=".
            byte[] t = str.getBytes(charset);
            t = Base64.encodeBase64(t);
            result = new String(t, charset);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, the method would return null.
            Log.i(String.format("字符串：%s，加密异常",str), e.getMessage());
        }
        return result;
    }

    /**
     * 解码
     * @param str   需要解码的字符串
     * @return  返回解码字符串，如果该字符串为null或解码异常时，返回null
     */
    public static String decode(String str) {
        if (str == null) {
            return null;
        }
        String result = null;
        try {
            byte[] t = str.getBytes(charset);
            t = Base64.decodeBase64(t);
            // Decoded bytes are read as UTF-8, and byte sequences that are not valid UTF-8 become
            // replacement characters rather than raising an error.
            result = new String(t, charset);
        } catch (UnsupportedEncodingException e) {
            Log.i(String.format("字符串：%s，解密异常",str), e.getMessage());
        }
        return result;
    }
}
