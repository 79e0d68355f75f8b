/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters. It returns an
 * empty string if MD5 is unavailable.
 */
package com.pelvatix.base.util2

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Simple utility for MD5 hashing.
 */
object Md5Utils {
    fun md5(input: String): String {
        return try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(input.toByteArray())
            val digest = md5.digest()
            val sb = StringBuffer()
            for (b in digest) {
                var k = b.toInt()
                // Maps the signed byte to 0..255 and pads it to two digits. For example, byte -1
                // becomes 255, giving "ff", and byte 10 gives "0a".
                if (k < 0) k += 256
                if (k < 16) sb.append("0")
                sb.append(Integer.toHexString(k))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
