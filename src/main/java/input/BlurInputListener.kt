package input

import selector.RulerListener

/**
 * Told the blur value selected on the low-level aperture ruler, as text (SplashCallback's aperture
 * panel case): it is the ruler's selection listener, so the ruler's selection reaches onBlurInput.
 */
interface BlurInputListener : RulerListener {
    fun onBlurInput(value: String?)

    override fun onScrollSelected(selection: String?) {
        onBlurInput(selection)
    }
}
