package lut

import android.graphics.BitmapFactory
import android.opengl.GLES20
import app.gl.filter.ColorOverrideDrawer
import app.gl6.GlTexture
import app.ixvatec.FilterResManager
import com.weltetec.camfilter.bean.CamFilterParam
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import util.CommonUtils
import gl2.Framebuffer
import gl2.Texture
import gl2.Texture2D
import java.io.File

/**
 * LUT filter of the camera pipeline and the edit page's filter node: blends the LUT image of
 * filterParam.id over the input at filterParam.lutIntensity (0-100) into the output framebuffer.
 * An id whose LUT image is not on disk passes the input through unchanged. Must run on the GL
 * thread; the owner prepares lutFilter and overlayFilter once and releases the members.
 */
class LutFilterGroup {
    /** Filter id and LUT intensity of the next render; the owner copies its params in. */
    @JvmField
    val filterParam = CamFilterParam()

    /** The LUT pass. */
    @JvmField
    val lutFilter = ColorOverrideDrawer(LUT_FRAGMENT)

    /** Copies the input unchanged when the filter has no LUT image. */
    @JvmField
    val overlayFilter = ColorOverrideDrawer()

    /** The loaded LUT image of [loadedId]. */
    @JvmField
    var blendFilter = GlTexture()

    /** The LUT image as the drawer binds it. */
    @JvmField
    var renderer = Texture2D.wrap(0, 0, 0)

    /** The last input frame. */
    @JvmField
    var frameTexture: Texture? = null

    private var loadedId = Int.MIN_VALUE

    fun render(output: Framebuffer, input: Texture, flip: Boolean) {
        frameTexture = input
        val hasLut = loadLut(filterParam.id)
        val drawer = if (hasLut) lutFilter else overlayFilter
        drawer.prepare()
        try {
            drawer.use()
            drawer.enabled = true
            drawer.counter = 0
            drawer.textureBuffer.reset()
            if (flip) {
                drawer.textureBuffer.flipY()
            }
            drawer.setViewport(0, 0, output.width, output.height)
            drawer.bindTexture("inputImageTexture", input)
            if (hasLut) {
                drawer.bindTexture("lutTexture", renderer)
                drawer.setFloat("intensity", filterParam.lutIntensity / 100f)
            }
            drawer.render(output)
        } finally {
            GLES20.glUseProgram(0)
        }
    }

    /** Loads the LUT image of [id] once per id change; false when there is none. */
    private fun loadLut(id: Int): Boolean {
        if (id != loadedId) {
            loadedId = id
            blendFilter.release()
            blendFilter = GlTexture()
            val bitmap = BitmapFactory.decodeFile(lutPath(id))
            if (bitmap != null) {
                blendFilter = GlTexture(bitmap)
                bitmap.recycle()
            }
            renderer = Texture2D.wrap(blendFilter.textureId, blendFilter.width, blendFilter.height)
        }
        return blendFilter.textureId != 0
    }

    /** Imported LUTs are stored converted as <id>.png; the others are the downloaded files. */
    private fun lutPath(id: Int): String = if (TuneFilterModel.isImportedLut(id)) {
        CommonUtils.appContext.filesDir.toString() + File.separator + "imported_lut/converted_lut/" + id + ".png"
    } else {
        FilterResManager.getCacheFilePath(id.toString())
    }

    companion object {
        /** 512x512 LUT of 8x8 tiles, mixed with the input by intensity. */
        const val LUT_FRAGMENT = "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D lutTexture;\n" +
            "uniform float intensity;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float blue = color.b * 63.0;\n" +
            "    vec2 q1;\n" +
            "    q1.y = floor(floor(blue) / 8.0);\n" +
            "    q1.x = floor(blue) - q1.y * 8.0;\n" +
            "    vec2 q2;\n" +
            "    q2.y = floor(ceil(blue) / 8.0);\n" +
            "    q2.x = ceil(blue) - q2.y * 8.0;\n" +
            "    vec2 t1 = q1 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n" +
            "    vec2 t2 = q2 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n" +
            "    vec4 mapped = mix(texture2D(lutTexture, t1), texture2D(lutTexture, t2), fract(blue));\n" +
            "    gl_FragColor = mix(color, vec4(mapped.rgb, color.a), intensity);\n" +
            "}"
    }
}
