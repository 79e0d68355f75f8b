/*
 * getDir creates the cache folder when it is missing. getFiles keeps only plain files and returns
 * an empty list when listing fails.
 */
package com.pelvatix.shop.audio

import android.content.Context
import java.io.File

/**
 * The folder AudioRecorder writes its recordings to (16 kHz mono 16-bit PCM, one file each).
 */
object RecordFileHelper {

    fun getDir(context: Context): File = File(context.cacheDir, "record").apply { mkdirs() }

    /**
     * The recordings in the folder, newest first.
     */
    @JvmStatic
    fun getFiles(context: Context): List<File> =
        getDir(context).listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() } ?: emptyList()
}
