package app.bokeh3

import app.gl6.ShaderProgram
import text.FramebufferState

class DofSettings {
    var settingsKey: ShaderProgram? = null
    var options: FramebufferState? = null

    /**
     * Touching DownsampleMode.Default forces that enum to initialize at construction.
     */
    init {
        DownsampleMode.Default
    }
}
