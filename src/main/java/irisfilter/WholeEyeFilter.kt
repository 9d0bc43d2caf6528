package irisfilter

import app.gl6.GlTexture
import app.iris.IrisEffectFilter

/**
 * Whole-eye makeup layer: the iris effect drawn with the item's two images as the left and right
 * eye materials. The updater refreshes the eye points from the current face before each draw.
 */
open class WholeEyeFilter : IrisEffectFilter() {
    /** The item's first image, drawn as the left eye's material. */
    var texture: GlTexture?
        get() = leftMask
        set(value) { leftMask = value }

    /** The item's second image, drawn as the right eye's material. */
    var texture2: GlTexture?
        get() = rightMask
        set(value) { rightMask = value }

    var intensity = 0f

    var updater: Runnable? = null

    override fun apply(input: GlTexture): GlTexture {
        updater?.run()
        return super.apply(input)
    }
}
