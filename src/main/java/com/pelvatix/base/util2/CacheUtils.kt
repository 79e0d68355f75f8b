/*
 * Sizes and clears the internal and external cache directories together. dirs drops
 * externalCacheDir when it is null, so a missing external directory is skipped.
 */
package com.pelvatix.base.util2

import android.content.Context
import java.io.File

/**
 * The app's cache directories (internal and external).
 */
object CacheUtils {
    fun getCacheSize(context: Context): String {
        val bytes = dirs(context).map { size(it) }.sum()
        return when {
            bytes < 1024 -> "${bytes}B"
            // For example, 1536 bytes give 1.50KB, and 1024 * 1024 bytes and up switch to MB.
            bytes < 1024 * 1024 -> String.format("%.2fKB", bytes / 1024.0)
            else -> String.format("%.2fMB", bytes / 1024.0 / 1024.0)
        }
    }

    /**
     * Deletes the contents of each directory but leaves the directories themselves.
     */
    fun clear(context: Context) = dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }

    private fun dirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun size(file: File): Long = if (file.isDirectory) file.listFiles().orEmpty().map { size(it) }.sum() else file.length()
}
