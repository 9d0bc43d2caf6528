package input

/** Told the blur value typed into an input, as text (SplashCallback's aperture panel case). */
interface BlurInputListener {
    fun onBlurInput(value: String?)
}
