/*
 * Compares dot-separated numeric version strings and returns 1, 0 or -1. Segments that are not
 * integers make parseInt throw.
 */
package com.pelvatix.base.util2

import kotlin.math.min

/**
 * Semantic version comparator.
 */
object VersionComparator {
    fun compareVersions(version1: String, version2: String): Int {
        if (version1 == version2) return 0
        val array = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val array2 = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val minLength = min(array.size, array2.size)

        var diff = 0
        // Stops at the first segment that differs, so "1.10" against "1.9" gives 10 - 9 = 1 and
        // returns 1.
        for (i in 0 until minLength) {
            diff = Integer.parseInt(array[i]) - Integer.parseInt(array2[i])
            if (diff != 0) break
        }

        // When the shared prefix is equal, only a non-zero extra segment decides. So "1.2.0"
        // equals "1.2", but "1.2.1" is greater.
        if (diff == 0) {
            for (element in array.indices.drop(minLength)) {
                if (Integer.parseInt(array[element]) > 0) return 1
            }
            for (element in array2.indices.drop(minLength)) {
                if (Integer.parseInt(array2[element]) > 0) return -1
            }
            return 0
        }

        return if (diff > 0) 1 else -1
    }
}
