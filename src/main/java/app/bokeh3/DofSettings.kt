/*
 * Holds two nullable, mutable slots that start null; creating it also initializes DownsampleMode.
 */
package app.bokeh3

import app.gl6.ShaderProgram
import text.FramebufferState

class DofSettings {
    @JvmField var settingsKey: ShaderProgram? = null
    @JvmField var options: FramebufferState? = null

    init {
        DownsampleMode.Default
    }
}
