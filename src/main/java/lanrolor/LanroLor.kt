package lanrolor

import app.filter2.DualInputFilter
import app.gl6.GlTexture

/**
 * The makeup pen's region highlight (its yellow mask): where the region mask, the second input,
 * covers the image, the image is tinted yellow, so the painted area shows while it is edited.
 */
class LanroLor : DualInputFilter(FRAGMENT_SHADER) {

    /** Draws [input] with [mask]'s covered area tinted; the input is handed on as BaseFilter.process does. */
    fun applyWithMask(input: GlTexture, mask: GlTexture): GlTexture {
        secondTexture = mask
        return process(input)
    }

    companion object {
        const val FRAGMENT_SHADER = """precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    float cover = texture2D(inputImageTexture2, textureCoordinate).a;
    gl_FragColor = vec4(mix(base.rgb, vec3(1.0, 0.85, 0.0), cover * 0.5), base.a);
}
"""
    }
}
