/*
 * Hashes a string or byte array with MD5 and renders the 16-byte digest as 32 lowercase hex
 * characters. The string overload encodes as UTF-8, then delegates to the byte overload.
 */
package com.sytarex.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String source) {
        byte[] sourceBytes;
        try {
            sourceBytes = source.getBytes("UTF-8");
        } catch (Exception ex) {
            // A null source makes getBytes throw NullPointerException, which is caught here, so
            // null input also yields null.
            return null;
        }
        return md5(sourceBytes);
    }

    public static String md5(final byte[] source) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(source);
            byte[] result = messageDigest.digest();
            for (int i = 0; i < result.length; i++) {
                // The 0xFF mask stops sign extension, which would turn byte -1 into ffffffff.
                // Single digits are zero-padded, so 0x0A gives a, appended as 0a, keeping two
                // characters per byte.
                if (Integer.toHexString(0xFF & result[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & result[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & result[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, no bytes were appended and the result is an empty string.
        return sb.toString();

    }
}
