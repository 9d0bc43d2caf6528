package app.threads

import android.media.AudioRecord

/**
 * Holds the state of the microphone level loop that DispatchRunnable6 kind 6 runs: the recorder,
 * the running flag, a pause count and the lock the loop waits on between samples.
 */
class AudioLevelMonitor(val owner: Owner) {

    var recorder: AudioRecord? = null

    @Volatile
    var running = false

    /** Sampling is skipped while a pause is held (count above 0). */
    @Volatile
    var pauseCount = 0

    val lock = Any()

    /** The side that owns the monitor; its settings switch sampling on and off. */
    class Owner {
        val settings = Settings()
    }

    class Settings {
        @Volatile
        var monitorEnabled = false
    }

    companion object {
        /** Samples read per pass. */
        const val BUFFER_SIZE = 1024
    }
}
