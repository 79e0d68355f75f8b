/*
 * getInstance hands out one recorder per process. start opens the microphone, and a background
 * thread copies its buffers into the file until stopRecording clears status and waits for that
 * thread. owner ties a recording to the context that started it.
 */
package com.pelvatix.shop.audio

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.FileOutputStream

/**
 * One shared microphone recorder: 16 kHz mono 16-bit PCM written to a file in RecordFileHelper's
 * folder, named after [tag]. A new recording replaces the files of the previous one.
 */
class AudioRecorder private constructor() {

    enum class RecorderStatus { STATUS_NO_READY, STATUS_START }

    /**
     * Volatile because the recording thread polls it; the write in stopRecording is what ends that
     * loop.
     */
    @Volatile
    var status = RecorderStatus.STATUS_NO_READY
        private set
    var tag: String = "record"

    private var audioRecord: AudioRecord? = null
    private var thread: Thread? = null
    // The context that started the recording, until it stops it or is removed.
    private var owner: Context? = null

    /**
     * Starts recording into [fileName] (or [tag] when null) plus ".pcm".
     */
    fun start(fileName: String?, context: Context) {
        // A start during a recording is ignored, which leaves the first file and owner in place.
        if (status == RecorderStatus.STATUS_START) return
        val dir = RecordFileHelper.getDir(context)
        dir.listFiles()?.forEach { it.delete() }
        val file = File(dir, (fileName ?: tag) + ".pcm")
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        audioRecord = record
        owner = context
        record.startRecording()
        // Set before the thread starts, or its loop could see STATUS_NO_READY and exit at once.
        status = RecorderStatus.STATUS_START
        thread = Thread {
            val buffer = ByteArray(bufferSize)
            FileOutputStream(file).use { out ->
                while (status == RecorderStatus.STATUS_START) {
                    val read = record.read(buffer, 0, buffer.size)
                    // Negative read results are error codes and are skipped; only bytes actually
                    // read are written.
                    if (read > 0) out.write(buffer, 0, read)
                }
            }
        }.apply { start() }
    }

    fun stop(context: Context) {
        stopRecording()
        removeListener(context)
    }

    /**
     * Stops the recording, waits for the file to be written and frees the microphone.
     */
    fun stopRecording() {
        if (status != RecorderStatus.STATUS_START) return
        status = RecorderStatus.STATUS_NO_READY
        // The join waits for the last write and the file close, so the thread is no longer reading
        // from the AudioRecord when it is released.
        thread?.join()
        thread = null
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
    }

    /**
     * Forgets [context]; a recording it started and left running is stopped.
     */
    fun removeListener(context: Context) {
        if (owner !== context) return
        stopRecording()
        owner = null
    }

    companion object {
        /**
         * At 2 bytes per mono sample, one second of recording is 32000 bytes of PCM.
         */
        const val SAMPLE_RATE = 16000
        private val shared by lazy { AudioRecorder() }

        @JvmStatic
        fun getInstance(): AudioRecorder = shared
    }
}
