package presets

import app.beauty.presets.TuneDispersionParamsLoader

/**
 * Main-thread step after a config load failed. Kind 0: the dispersion loader is no longer
 * loading, so a later loadModels starts a new load (as the vignette repository's failure step does).
 */
class LoaderRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as TuneDispersionParamsLoader).loading = false
        }
    }
}
