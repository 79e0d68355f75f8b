/*
 * Both model paths are resolved once, in the constructor.
 */
package com.pelvatix.quickpay.baidutts.util

import android.content.Context
import java.io.File

/**
 * The offline voice of the speech synthesizer: copies the text model and the speech model of one
 * voice type (e.g. "F", "M") from the assets into the app's files, so the engine reads them by
 * path. A missing asset throws IOException.
 */
class OfflineResource(context: Context?, voiceType: String) {
    private val assets = context!!.assets
    private val dir = File(context!!.filesDir, "baidutts")
    /**
     * Properties initialize in declaration order, so assets and dir must stay above these copies.
     * With voiceType "F", the model asset is tts_speech_f.dat.
     */
    private val textFilename = copyFromAssets("tts_text.dat")
    private val modelFilename = copyFromAssets("tts_speech_" + voiceType.toLowerCase() + ".dat")

    fun getTextFilename() = textFilename

    fun getModelFilename() = modelFilename

    private fun copyFromAssets(name: String): String {
        val file = File(dir, name)
        // An existing copy is reused as it is, so a changed asset does not replace it.
        if (!file.exists()) {
            dir.mkdirs()
            assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        return file.absolutePath
    }
}
