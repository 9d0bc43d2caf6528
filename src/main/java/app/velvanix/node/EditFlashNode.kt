/*
 * Turns a chosen flash type and power into colour adjustments and masks, then renders an input
 * frame through face, shape and glow passes into the node's output texture. applyFlashPreset is
 * the entry point for settings: it clears and refills the three AdjustRenderArgs and the two
 * strength floats. process then uses those values. It copies the subject and back args into the
 * valvoVel entries. It builds two blurred textures from the source image, one weighted by each
 * strength, and keys them by valvoVel entry id. Finally it either runs the effect chain or copies
 * the input straight to the output. Every renderer and texture field is created on first use and
 * freed together in onRelease, after which process recreates what it needs.
 */
package app.velvanix.node

import android.graphics.BitmapFactory
import app.selneTro.CachedTargetNode
import app.beauty.BeautyRenderer
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.RenderParams
import app.filter2.BaseFilter
import gl.util.GlUtil
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache
import app.glow.GlowRenderer
import app.dalnoza.DalnoZaUtils
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import shape.ShapeProcessor
import app.tune.ValvoVelUtils
import app.view.layout.BitmapUtils
import app.model.ResultValueSupplier
import blur.BlurProcessor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.HslTipListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslColorHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.utils.EncryptShaderUtil
import filter.AdjustRenderer
import gl2.Texture
import gl2.Texture2D
import pool.Supplier2
import util.AdjustMaps
import util.FlashHelper
import util.CollectionUtil

/**
 * Graph node whose output object is nodeConfig; the base class receives this context and the
 * "EditFlashNode" label.
 */
class EditFlashNode(context: ReLensAppProcessContext) :
    ImportNodeBase<NodeOutput<*>>(context, "EditFlashNode") {

    /**
     * Serves two roles: createOutput returns it as the node's output, and process calls
     * obtainTexture2 on it to get the render target. Whatever is drawn in process therefore lands
     * in the texture the node exposes.
     */
    val nodeConfig: FlashNodeConfig = FlashNodeConfig(ResultValueSupplier(this, 5))

    /* ── Flash model state ── */
    val flashModel: FlashModel = FlashModel()
    /**
     * Reset at the top of every applyFlashPreset call. Its hslUIModel is the object hslTuner
     * edits. In the DARK_DIGITAL branches, the final putNext calls name it as their target, and
     * process passes it to the glow tune renderer on every frame.
     */
    val mainArgs: AdjustRenderArgs = AdjustRenderArgs()
    /**
     * Filled by applyFlashPreset, then copied into the SUBJECT entry of valvoVel at the start of
     * each process call. Changes take effect on the next frame, not when this object is edited.
     */
    val subjectArgs: AdjustRenderArgs = AdjustRenderArgs()
    /**
     * Counterpart of subjectArgs for the BACK entry of valvoVel, copied over the same way in each
     * process call.
     */
    val backArgs: AdjustRenderArgs = AdjustRenderArgs()
    /**
     * Wraps the same hslUIModel instance held by mainArgs. HSL values set through it are cleared
     * whenever applyFlashPreset calls reset on that model.
     */
    val hslTuner: HslColorHelper = HslColorHelper(mainArgs.hslUIModel)
    /**
     * Starts with an empty info list. The first process call adds one SUBJECT and one BACK entry,
     * and their ids become the keys of renderedMasks.
     */
    val valvoVel: ValvoVelModel = ValvoVelModel()
    /**
     * Owns the blurred textures built in process, keyed by valvoVel entry id. The old texture for
     * a key is released before being replaced, and onRelease releases every value and clears the
     * map.
     */
    val renderedMasks: HashMap<String, GlTexture> = HashMap()

    /* ── Remaining fields ── */
    @JvmField var inputFrame: Texture? = null
    /**
     * Read only while sourceImage is null, which is the first process call and the first call
     * after onRelease. It must be non-null then, or the !! throws.
     */
    @JvmField var imagePath: String? = null
    /**
     * Created at the top of every process call if missing, so the later null checks in the effect
     * path always find it set during that call.
     */
    @JvmField var glowRenderer: GlowRenderer? = null
    /**
     * Multiplied by 16 to give the first blur radius for the subject texture. The presets set 0.13
     * (radius 2.08), 0.1 (radius 1.6) or 0.0 (radius 0). The initial 1.0 gives 16.0 until a preset
     * is applied.
     */
    @JvmField var subjectStrength: Float = 1.0f
    /**
     * Blur weight for the back texture. Every preset branch sets 1.0, so the first blur radius is
     * 16.0 whenever a branch matched.
     */
    @JvmField var backStrength: Float = 1.0f
    /**
     * Draws a texture id into whatever target is bound. It copies the input into the working
     * buffer in the effect path and into the output texture in the passthrough path.
     */
    @JvmField var resultWriter: PassthroughProgram? = null
    /**
     * Created with argument 1 on first use in the effect path. Its shapeInfo is overwritten from
     * the node's shapeInfo before each face.
     */
    @JvmField var shapeRenderer: ShapeProcessor? = null
    /**
     * Applies per-face beauty. Its beautyInfo is refreshed from the node's beautyInfo before every
     * face index.
     */
    @JvmField var faceRenderer: BeautyRenderer? = null
    /**
     * Shared between prepareSource and the effect path of process. Both obtain a texture from it,
     * attach it and call bindFramebuffer. onRelease frees it through releaseFramebuffer rather
     * than release.
     */
    @JvmField var chainRenderer: FramebufferManager? = null
    /**
     * Built once with argument 0. It renders the source image into the freshly attached texture in
     * prepareSource.
     */
    @JvmField var adjustRenderer: AdjustRenderer? = null
    /**
     * GPU copy of the image at imagePath, decoded on the first process call and reused for every
     * later mask build until onRelease.
     */
    @JvmField var sourceImage: GlTexture? = null
    /**
     * Runs both blur passes in applyAdjustments.
     */
    @JvmField var maskRenderer: BlurProcessor? = null
    /**
     * Final filter in applyAdjustments, built once from a shader string loaded by resource id.
     */
    @JvmField var blendFilter: BaseFilter? = null
    /**
     * Template copied into the shape renderer's own ShapeInfo per face. process forces disableCrop
     * to true after each copy, so a value set here cannot turn cropping back on.
     */
    @JvmField val shapeInfo = ShapeInfo()
    /**
     * Template copied into the face renderer's beautyInfo before each face pass.
     */
    @JvmField val beautyInfo = BeautyInfo()

    /**
     * Returns the same nodeConfig instance on every call, so the graph and process share one
     * output object.
     */
    override fun createOutput(): NodeOutput<*> {
        return nodeConfig
    }

    /**
     * Releases each lazily built GL object and nulls its field, so the next process call rebuilds
     * them from scratch. inputFrame, the args objects, valvoVel and the info templates are left
     * untouched.
     */
    override fun onRelease() {
        glowRenderer?.release()
        glowRenderer = null
        resultWriter?.release()
        resultWriter = null
        adjustRenderer?.release()
        adjustRenderer = null
        shapeRenderer?.release()
        shapeRenderer = null
        faceRenderer?.release()
        faceRenderer = null
        // Every stored mask is released before the map is cleared; clearing alone would drop the
        // references without freeing the textures.
        for ((_, tex) in renderedMasks) {
            tex.release()
        }
        renderedMasks.clear()
        sourceImage?.release()
        sourceImage = null
        maskRenderer?.release()
        maskRenderer = null
        blendFilter?.release()
        blendFilter = null
        // chainRenderer goes last because prepareSource and process both draw through it; freeing
        // it earlier changes nothing here, as all users were already nulled above.
        chainRenderer?.releaseFramebuffer()
        chainRenderer = null
    }

    /**
     * Renders source through adjustRenderer into a texture of the same size taken from
     * chainRenderer, and returns that texture. The steps run in a fixed order: obtain, attach,
     * render with the first flag, then bindFramebuffer. process calls it twice per frame, with
     * first=false for the subject texture and first=true for the back texture. The caller owns the
     * result, and applyAdjustments releases it.
     */
    fun prepareSource(source: GlTexture, first: Boolean): TextureCache.CachedTexture {
        if (chainRenderer == null) {
            chainRenderer = FramebufferManager()
        }
        val fb = chainRenderer!!
        // Width and height follow the source exactly, so a 1080x1920 image yields a 1080x1920
        // target.
        val cached = fb.obtainTexture(source.width, source.height)
        fb.attachTexture(cached)
        if (adjustRenderer == null) {
            adjustRenderer = AdjustRenderer(0)
        }
        // The first flag is the only input that differs between the subject and back renders of
        // the same image.
        adjustRenderer!!.render(source, first)
        fb.bindFramebuffer()
        return cached!!
    }

    /**
     * Blurs tex twice and passes the result through blendFilter. The first pass uses radius
     * intensity*16, the second a fixed 1.0. Both the input and the intermediate texture are
     * released here, so only the returned texture remains live, and the caller must store or
     * release it. Example: intensity 0.13 gives a first radius of 2.08; intensity 1.0 gives 16.0.
     */
    fun applyAdjustments(tex: TextureCache.CachedTexture, intensity: Float): GlTexture {
        if (maskRenderer == null) {
            maskRenderer = BlurProcessor()
        }
        if (blendFilter == null) {
            val vertex = GlUtil.VERTEX_COORDS
            // The fragment shader is read through EncryptShaderUtil from a raw resource id and
            // handed to BaseFilter, which is built only once per node lifetime.
            val fragment = EncryptShaderUtil.instance
                .getShaderStringFromRaw(2131820794)
            blendFilter = BaseFilter(fragment)
        }
        // The input texture is no longer needed after this pass and is released on the next line,
        // before the second blur allocates anything.
        val blurFirst = maskRenderer!!.blurTexture(tex, intensity * 16.0f)
        tex.release()
        // The second pass always uses radius 1.0, whatever the intensity; the intermediate is
        // released right after.
        val blurred = maskRenderer!!.blurTexture(blurFirst, 1.0f)
        blurFirst.release()
        val result: GlTexture = blendFilter!!.process(blurred)
        return result
    }

    /** Fills the main, subject and background adjust values for the current flash type and power. */
    fun applyFlashPreset() {
        // Clear all adjust values
        mainArgs.adjustValuesMap.clear()
        subjectArgs.adjustValuesMap.clear()
        backArgs.adjustValuesMap.clear()
        // Resetting the shared HSL model keeps the HSL tweaks of the BRIGHT_DIGITAL branches from
        // leaking into a later preset of another type.
        mainArgs.hslUIModel.reset()

        // Determine flash type and power
        val pair1: Pair<FLASH_TYPE?, Int?> = flashModel.type to flashModel.power
        // Power 0 cases are found by Pair equality, which compares both the type and the power. A
        // pair such as (STANDARD, 0) matches here, but a null type or null power never equals a
        // case with a concrete type and power 0. Powers 1 to 3 are tested through
        // FlashHelper.isFlashPair instead.
        val pair2: Pair<FLASH_TYPE?, Int?> = FLASH_TYPE.STANDARD to 0

        // These normalised values are computed once, before the branch is chosen, because several
        // branches reuse them. Values used by a single branch are normalised inline at the call
        // site. Each call passes the map key it is meant for as the first argument.
        val temperature = HslTipListener.normalizeValue(9L, 0.0)
        val greenMag = HslTipListener.normalizeValue(5L, -5.0)
        val greenSat = HslTipListener.normalizeValue(10L, -5.0)
        val magSat = HslTipListener.normalizeValue(5L, 30.0)
        val orangeLum = HslTipListener.normalizeValue(36L, 30.0)
        val skyBlueLum = HslTipListener.normalizeValue(18L, -30.0)
        val skyBlueSat = HslTipListener.normalizeValue(8L, -15.0)
        val skyBlueHue = HslTipListener.normalizeValue(1L, -15.0)
        val temp = HslTipListener.normalizeValue(9L, -15.0)
        val medBlueSat = HslTipListener.normalizeValue(5L, -10.0)
        val skyBlueSat2 = HslTipListener.normalizeValue(9L, -10.0)
        val magHue = HslTipListener.normalizeValue(5L, 10.0)
        val hue = HslTipListener.normalizeValue(8L, 10.0)
        val orangeHue = HslTipListener.normalizeValue(1L, 10.0)
        val orangeSat = HslTipListener.normalizeValue(42L, 10.0)

    // Only the first matching branch runs. If none matches, for example type NONE or an unlisted
    // power, all three maps stay empty after the clears above. subjectStrength and backStrength
    // then keep whatever values the previous call left.
    if (pair1 == pair2) {
        // Every chain below follows the same pattern. putNext takes a value, a map, a key and a
        // target args object, and returns a map that the enclosing call uses as its map argument.
        // Kotlin evaluates arguments first, so the innermost call of a nested chain writes first.
        // Here the call with normalizeValue(5L, 25.0) runs before the one with temp, and the
        // trailing put writes to whatever map the outermost putNext returned.
        val map = AdjustMaps.putNext(greenSat, mainArgs.adjustValuesMap, 10L, subjectArgs)
        val map1 = AdjustMaps.putNext(medBlueSat,
            AdjustMaps.putNext(orangeLum,
            AdjustMaps.putNext(skyBlueLum,
            AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(skyBlueSat,
            AdjustMaps.putNext(temp,
            AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 25.0), map, 5L, subjectArgs),
            9L, subjectArgs), 8L, subjectArgs), 42L, subjectArgs), 18L, subjectArgs), 36L, backArgs), 5L, backArgs)
        // The STANDARD branches start their chains from mainArgs.adjustValuesMap. The BRIGHT,
        // NIGHT and digital branches start from subjectArgs.adjustValuesMap.
        AdjustMaps.putNext(temperature,
            AdjustMaps.putNext(HslTipListener.normalizeValue(1L, -10.0), map1, 1L, backArgs), 9L, backArgs)
            .put(8L, HslTipListener.normalizeValue(8L, 0.0))
        // Gives a subject first-pass blur radius of 0.13*16 = 2.08 and a back radius of 16.0 in
        // applyAdjustments.
        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(1, FLASH_TYPE.STANDARD, pair1)) {
        val map = AdjustMaps.putNext(greenSat, mainArgs.adjustValuesMap, 10L, subjectArgs)
        val map1 = AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 25.0), map, 5L, subjectArgs), 9L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -20.0), map1, 8L, subjectArgs)
        val map3 = AdjustMaps.putNext(orangeLum,
            AdjustMaps.putNext(skyBlueLum,
            AdjustMaps.putNext(HslTipListener.normalizeValue(42L, 15.0), map2, 42L, subjectArgs),
            18L, subjectArgs), 36L, backArgs)
        AdjustMaps.putNext(temperature,
            AdjustMaps.putNext(skyBlueHue,
            AdjustMaps.putNext(medBlueSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -15.0), map3, 0L, backArgs),
            5L, backArgs), 1L, backArgs), 9L, backArgs)
            .put(8L, HslTipListener.normalizeValue(8L, 0.0))
        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(2, FLASH_TYPE.STANDARD, pair1)) {
        val map = AdjustMaps.putNext(greenSat, mainArgs.adjustValuesMap, 10L, subjectArgs)
        val map1 = AdjustMaps.putNext(temp,
            AdjustMaps.putNext(magSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(0L, 15.0), map, 0L, subjectArgs),
            5L, subjectArgs), 9L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -20.0), map1, 8L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(42L, 20.0), map2, 42L, subjectArgs)
        val map4 = AdjustMaps.putNext(HslTipListener.normalizeValue(18L, -20.0), map3, 18L, subjectArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 15.0), map4, 36L, backArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -20.0), map5, 0L, backArgs)
        AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(skyBlueHue,
            AdjustMaps.putNext(HslTipListener.normalizeValue(5L, -20.0), map6, 5L, backArgs),
            1L, backArgs), 9L, backArgs)
            .put(8L, HslTipListener.normalizeValue(8L, -25.0))
        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(3, FLASH_TYPE.STANDARD, pair1)) {
        val map = AdjustMaps.putNext(greenSat, mainArgs.adjustValuesMap, 10L, subjectArgs)
        val map1 = AdjustMaps.putNext(temperature,
            AdjustMaps.putNext(magSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(0L, 30.0), map, 0L, subjectArgs),
            5L, subjectArgs), 9L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -30.0), map1, 8L, subjectArgs)
        val map3 = AdjustMaps.putNext(skyBlueLum,
            AdjustMaps.putNext(HslTipListener.normalizeValue(42L, 40.0), map2, 42L, subjectArgs),
            18L, subjectArgs)
        val map4 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 25.0), map3, 36L, backArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -35.0), map4, 0L, backArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, -40.0), map5, 5L, backArgs)
        val map7 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, -30.0), map6, 1L, backArgs)
        AdjustMaps.putNext(HslTipListener.normalizeValue(9L, -30.0), map7, 9L, backArgs)
            .put(8L, HslTipListener.normalizeValue(8L, -60.0))
        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (pair1 == (FLASH_TYPE.BRIGHT to 0)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(temp,
            AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 15.0), adjustValuesMap, 5L, subjectArgs),
            9L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -20.0), map, 8L, subjectArgs)
        val map2 = AdjustMaps.putNext(orangeLum,
            AdjustMaps.putNext(skyBlueLum,
            AdjustMaps.putNext(HslTipListener.normalizeValue(42L, 15.0), map1, 42L, subjectArgs),
            18L, subjectArgs), 36L, backArgs)
        AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -15.0), map2, 0L, backArgs).put(1L, skyBlueHue)
        // A strength of 0.0 makes the subject's first blur radius 0*16 = 0 in applyAdjustments;
        // all BRIGHT branches use this.
        subjectStrength = 0.0f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(1, FLASH_TYPE.BRIGHT, pair1)) {
        val map = AdjustMaps.putNext(magSat, subjectArgs.adjustValuesMap, 5L, subjectArgs)
        val map1 = AdjustMaps.putNext(temp,
            AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 5.0), map, 1L, subjectArgs),
            9L, subjectArgs)
        val map2 = AdjustMaps.putNext(orangeLum,
            AdjustMaps.putNext(skyBlueLum,
            AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -20.0), map1, 8L, subjectArgs),
            18L, subjectArgs), 36L, backArgs)
        AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -20.0), map2, 0L, backArgs)
            .put(1L, HslTipListener.normalizeValue(1L, -20.0))
        subjectStrength = 0.0f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(2, FLASH_TYPE.BRIGHT, pair1)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 50.0), adjustValuesMap, 5L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 5.0), map, 1L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(9L, -30.0), map1, 9L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -40.0), map2, 8L, subjectArgs)
        val map4 = AdjustMaps.putNext(orangeLum,
            AdjustMaps.putNext(skyBlueLum,
            AdjustMaps.putNext(HslTipListener.normalizeValue(42L, 30.0), map3, 42L, subjectArgs),
            18L, subjectArgs), 36L, backArgs)
        val map5 = AdjustMaps.putNext(greenMag,
            AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -40.0), map4, 0L, backArgs),
            5L, backArgs)
        AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(HslTipListener.normalizeValue(1L, -20.0), map5, 1L, backArgs),
            9L, backArgs)
            .put(8L, HslTipListener.normalizeValue(8L, -25.0))
        subjectStrength = 0.0f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT, pair1)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 60.0), adjustValuesMap, 5L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 20.0), map, 1L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(9L, -50.0), map1, 9L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -25.0), map2, 8L, subjectArgs)
        val map4 = AdjustMaps.putNext(orangeLum,
            AdjustMaps.putNext(skyBlueLum,
            AdjustMaps.putNext(HslTipListener.normalizeValue(42L, 25.0), map3, 42L, subjectArgs),
            18L, subjectArgs), 36L, backArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -50.0), map4, 0L, backArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, -50.0), map5, 1L, backArgs)
        AdjustMaps.putNext(HslTipListener.normalizeValue(9L, -50.0), map6, 9L, backArgs)
            .put(8L, HslTipListener.normalizeValue(8L, -65.0))
        subjectStrength = 0.0f
        backStrength = 1.0f
    } else if (pair1 == (FLASH_TYPE.NIGHT to 0)) {
        val map = AdjustMaps.putNext(skyBlueHue,
            AdjustMaps.putNext(magHue, subjectArgs.adjustValuesMap, 5L, subjectArgs), 1L, subjectArgs)
        val map1 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -20.0), map, 8L, subjectArgs),
            42L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(18L, -25.0), map1, 18L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 20.0), map2, 36L, backArgs)
        AdjustMaps.putNext(orangeHue,
            AdjustMaps.putNext(medBlueSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -15.0), map3, 0L, backArgs),
            5L, backArgs), 1L, backArgs).put(9L, skyBlueSat2)
        subjectStrength = 0.0f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(1, FLASH_TYPE.NIGHT, pair1)) {
        val map = AdjustMaps.putNext(magHue, subjectArgs.adjustValuesMap, 5L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, -10.0), map, 1L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -10.0), map1, 8L, subjectArgs)
        val map3 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(43L, 10.0), map2, 43L, subjectArgs),
            42L, subjectArgs)
        val map4 = AdjustMaps.putNext(HslTipListener.normalizeValue(18L, -25.0), map3, 18L, subjectArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 20.0), map4, 36L, backArgs)
        AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(orangeHue,
            AdjustMaps.putNext(medBlueSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -20.0), map5, 0L, backArgs),
            5L, backArgs), 1L, backArgs), 9L, backArgs)
            .put(8L, HslTipListener.normalizeValue(8L, -10.0))
        subjectStrength = 0.0f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(2, FLASH_TYPE.NIGHT, pair1)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 15.0), adjustValuesMap, 5L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -20.0), map, 8L, subjectArgs)
        val map2 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(43L, 10.0), map1, 43L, subjectArgs),
            42L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(18L, -25.0), map2, 18L, subjectArgs)
        val map4 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 20.0), map3, 36L, backArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -15.0), map4, 0L, backArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, -20.0), map5, 5L, backArgs)
        AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 15.0), map6, 1L, backArgs),
            9L, backArgs).put(8L, skyBlueSat)
        subjectStrength = 0.0f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(3, FLASH_TYPE.NIGHT, pair1)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(orangeHue,
            AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 15.0), adjustValuesMap, 5L, subjectArgs),
            1L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -40.0), map, 8L, subjectArgs)
        val map2 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(43L, 15.0), map1, 43L, subjectArgs),
            42L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(18L, -25.0), map2, 18L, subjectArgs)
        val map4 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 20.0), map3, 36L, backArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -25.0), map4, 0L, backArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, -30.0), map5, 5L, backArgs)
        AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 20.0), map6, 1L, backArgs),
            9L, backArgs).put(8L, skyBlueSat)
        // The only NIGHT branch with a non-zero subject strength: 0.1*16 = 1.6 as the first blur
        // radius.
        subjectStrength = 0.1f
        backStrength = 1.0f
    } else if (pair1 == (FLASH_TYPE.BRIGHT_DIGITAL to 0)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(orangeHue,
            AdjustMaps.putNext(magHue,
            AdjustMaps.putNext(HslTipListener.normalizeValue(0L, 10.0), adjustValuesMap, 0L, subjectArgs),
            5L, subjectArgs), 1L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -9.0), map, 8L, subjectArgs)
        val map2 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -20.0), map1, 11L, subjectArgs),
            42L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 22.0), map2, 19L, subjectArgs)
        val map4 = AdjustMaps.putNext(HslTipListener.normalizeValue(10L, -6.0), map3, 10L, subjectArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 15.0), map4, 36L, backArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(2L, -10.0), map5, 2L, backArgs)
        val map7 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 10.0), map6, 19L, backArgs)
        AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 6.0), map7, 1L, backArgs),
            9L, backArgs)
            .put(8L, HslTipListener.normalizeValue(8L, 6.0))

        // HSL tweaks
        hslTuner.setHue(HslColorHelper.toSliderValue(43.0f), 0, "HSL Cyan")
        // Hue, saturation and lightness for the green entry come from raw values -17, -15 and 19,
        // each passed through toSliderValue first.
        hslTuner.setHue(HslColorHelper.toSliderValue(-17.0f), 0, "HSL Green")
        hslTuner.setSaturation(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Green")
        hslTuner.setLightness(HslColorHelper.toSliderValue(19.0f), 0, "HSL Green")

        // All four BRIGHT_DIGITAL branches share these strengths, giving a subject radius of 2.08
        // and a back radius of 16.0.
        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(1, FLASH_TYPE.BRIGHT_DIGITAL, pair1)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, 15.0), adjustValuesMap, 0L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 15.0), map, 5L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 17.0), map1, 1L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -7.0), map2, 8L, subjectArgs)
        val map4 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -15.0), map3, 11L, subjectArgs),
            42L, subjectArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 20.0), map4, 19L, subjectArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(10L, -6.0), map5, 10L, subjectArgs)
        val map7 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 15.0), map6, 36L, backArgs)
        val map8 = AdjustMaps.putNext(HslTipListener.normalizeValue(2L, -10.0), map7, 2L, backArgs)
        val map9 = AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(orangeHue,
            AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 10.0), map8, 19L, backArgs),
            1L, backArgs), 9L, backArgs)
        val map10 = AdjustMaps.putNext(HslTipListener.normalizeValue(11L, 5.0), map9, 11L, backArgs)
        // The trailing put writes key 5 with greenMag, which was normalised for key 5 at the top
        // of the method.
        AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -10.0), map10, 0L, backArgs).put(5L, greenMag)

        // HSL tweaks
        hslTuner.setHue(HslColorHelper.toSliderValue(43.0f), 0, "HSL Cyan")
        hslTuner.setHue(HslColorHelper.toSliderValue(-17.0f), 0, "HSL Green")
        hslTuner.setSaturation(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Green")
        hslTuner.setLightness(HslColorHelper.toSliderValue(19.0f), 0, "HSL Green")

        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(2, FLASH_TYPE.BRIGHT_DIGITAL, pair1)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, 20.0), adjustValuesMap, 0L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 20.0), map, 5L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 20.0), map1, 1L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -7.0), map2, 8L, subjectArgs)
        val map4 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -20.0), map3, 11L, subjectArgs),
            42L, subjectArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 20.0), map4, 19L, subjectArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(10L, -6.0), map5, 10L, subjectArgs)
        val map7 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 15.0), map6, 36L, backArgs)
        val map8 = AdjustMaps.putNext(HslTipListener.normalizeValue(2L, -10.0), map7, 2L, backArgs)
        val map9 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 10.0), map8, 19L, backArgs)
        val map10 = AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 20.0), map9, 1L, backArgs),
            9L, backArgs)
        val map11 = AdjustMaps.putNext(HslTipListener.normalizeValue(11L, 15.0), map10, 11L, backArgs)
        AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -20.0), map11, 0L, backArgs).put(5L, greenMag)

        // HSL tweaks
        hslTuner.setHue(HslColorHelper.toSliderValue(43.0f), 0, "HSL Cyan")
        hslTuner.setHue(HslColorHelper.toSliderValue(-17.0f), 0, "HSL Green")
        hslTuner.setSaturation(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Green")
        hslTuner.setLightness(HslColorHelper.toSliderValue(19.0f), 0, "HSL Green")

        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT_DIGITAL, pair1)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, 25.0), adjustValuesMap, 0L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 22.0), map, 5L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 25.0), map1, 1L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, -7.0), map2, 8L, subjectArgs)
        val map4 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -20.0), map3, 11L, subjectArgs),
            42L, subjectArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 20.0), map4, 19L, subjectArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(9L, 5.0), map5, 9L, subjectArgs)
        val map7 = AdjustMaps.putNext(HslTipListener.normalizeValue(10L, -6.0), map6, 10L, subjectArgs)
        val map8 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 15.0), map7, 36L, backArgs)
        val map9 = AdjustMaps.putNext(HslTipListener.normalizeValue(2L, -10.0), map8, 2L, backArgs)
        val map10 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 10.0), map9, 19L, backArgs)
        val map11 = AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 20.0), map10, 1L, backArgs),
            9L, backArgs)
        val map12 = AdjustMaps.putNext(HslTipListener.normalizeValue(11L, 15.0), map11, 11L, backArgs)
        AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -25.0), map12, 0L, backArgs)
            .put(5L, HslTipListener.normalizeValue(5L, -8.0))

        // HSL tweaks
        hslTuner.setHue(HslColorHelper.toSliderValue(43.0f), 0, "HSL Cyan")
        hslTuner.setHue(HslColorHelper.toSliderValue(-17.0f), 0, "HSL Green")
        hslTuner.setSaturation(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Green")
        hslTuner.setLightness(HslColorHelper.toSliderValue(19.0f), 0, "HSL Green")

        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (pair1 == (FLASH_TYPE.DARK_DIGITAL to 0)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, 10.0), adjustValuesMap, 0L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 15.0), map, 5L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 20.0), map1, 1L, subjectArgs)
        val map3 = AdjustMaps.putNext(hue,
            AdjustMaps.putNext(HslTipListener.normalizeValue(9L, 15.0), map2, 9L, subjectArgs),
            8L, subjectArgs)
        val map4 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -20.0), map3, 11L, subjectArgs),
            42L, subjectArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 10.0), map4, 19L, subjectArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 5.0), map5, 36L, backArgs)
        val map7 = AdjustMaps.putNext(HslTipListener.normalizeValue(2L, -6.0), map6, 2L, backArgs)
        val map8 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, -10.0), map7, 19L, backArgs)
        // hue was normalised for key 8, so it is written at key 8 here, inside the backArgs part
        // of the chain.
        val map9 = AdjustMaps.putNext(hue,
            AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(orangeHue,
            AdjustMaps.putNext(medBlueSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -65.0), map8, 0L, backArgs),
            5L, backArgs), 1L, backArgs), 9L, backArgs), 8L, backArgs)
        val map10 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -20.0), map9, 11L, backArgs),
            42L, mainArgs)
        // Ends with a plain put of key 10, normalised from -6.0 at power 0 and 3 and from -10.0 at
        // powers 1 and 2.
        AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 15.0), map10, 19L, mainArgs)
            .put(10L, HslTipListener.normalizeValue(10L, -6.0))
        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(1, FLASH_TYPE.DARK_DIGITAL, pair1)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, 15.0), adjustValuesMap, 0L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 20.0), map, 5L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 20.0), map1, 1L, subjectArgs)
        val map3 = AdjustMaps.putNext(HslTipListener.normalizeValue(9L, 15.0), map2, 9L, subjectArgs)
        val map4 = AdjustMaps.putNext(HslTipListener.normalizeValue(8L, 15.0), map3, 8L, subjectArgs)
        val map5 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -20.0), map4, 11L, subjectArgs),
            42L, subjectArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 10.0), map5, 19L, subjectArgs)
        val map7 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 5.0), map6, 36L, backArgs)
        val map8 = AdjustMaps.putNext(HslTipListener.normalizeValue(2L, -6.0), map7, 2L, backArgs)
        val map9 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, -10.0), map8, 19L, backArgs)
        val map10 = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -25.0), map9, 0L, backArgs)
        val map11 = AdjustMaps.putNext(hue,
            AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(orangeHue,
            AdjustMaps.putNext(HslTipListener.normalizeValue(5L, -30.0), map10, 5L, backArgs),
            1L, backArgs), 9L, backArgs), 8L, backArgs)
        val map12 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -20.0), map11, 11L, backArgs),
            42L, mainArgs)
        AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 15.0), map12, 19L, mainArgs)
            .put(10L, HslTipListener.normalizeValue(10L, -10.0))
        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(2, FLASH_TYPE.DARK_DIGITAL, pair1)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, 25.0), adjustValuesMap, 0L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 15.0), map, 5L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 20.0), map1, 1L, subjectArgs)
        val map3 = AdjustMaps.putNext(hue,
            AdjustMaps.putNext(HslTipListener.normalizeValue(9L, 15.0), map2, 9L, subjectArgs),
            8L, subjectArgs)
        val map4 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -50.0), map3, 11L, subjectArgs),
            42L, subjectArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 5.0), map4, 36L, backArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(2L, -6.0), map5, 2L, backArgs)
        val map7 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, -10.0), map6, 19L, backArgs)
        val map8 = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -40.0), map7, 0L, backArgs)
        val map9 = AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(orangeHue,
            AdjustMaps.putNext(HslTipListener.normalizeValue(5L, -40.0), map8, 5L, backArgs),
            1L, backArgs), 9L, backArgs)
        val map10 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -20.0), map9, 11L, backArgs),
            42L, mainArgs)
        AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 10.0), map10, 19L, mainArgs)
            .put(10L, HslTipListener.normalizeValue(10L, -10.0))
        subjectStrength = 0.13f
        backStrength = 1.0f
    } else if (FlashHelper.isFlashPair(3, FLASH_TYPE.DARK_DIGITAL, pair1)) {
        val adjustValuesMap = subjectArgs.adjustValuesMap
        val map = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, 30.0), adjustValuesMap, 0L, subjectArgs)
        val map1 = AdjustMaps.putNext(HslTipListener.normalizeValue(5L, 20.0), map, 5L, subjectArgs)
        val map2 = AdjustMaps.putNext(HslTipListener.normalizeValue(1L, 20.0), map1, 1L, subjectArgs)
        val map3 = AdjustMaps.putNext(hue,
            AdjustMaps.putNext(HslTipListener.normalizeValue(9L, 15.0), map2, 9L, subjectArgs),
            8L, subjectArgs)
        val map4 = AdjustMaps.putNext(orangeSat,
            AdjustMaps.putNext(HslTipListener.normalizeValue(11L, -45.0), map3, 11L, subjectArgs),
            42L, subjectArgs)
        val map5 = AdjustMaps.putNext(HslTipListener.normalizeValue(36L, 5.0), map4, 36L, backArgs)
        val map6 = AdjustMaps.putNext(HslTipListener.normalizeValue(2L, -6.0), map5, 2L, backArgs)
        val map7 = AdjustMaps.putNext(HslTipListener.normalizeValue(19L, -10.0), map6, 19L, backArgs)
        val map8 = AdjustMaps.putNext(HslTipListener.normalizeValue(0L, -40.0), map7, 0L, backArgs)
        // At power 3 the key 9 call with skyBlueSat2 already names mainArgs as its target, one
        // step earlier than at the other powers.
        val map9 = AdjustMaps.putNext(skyBlueSat2,
            AdjustMaps.putNext(orangeHue,
            AdjustMaps.putNext(HslTipListener.normalizeValue(5L, -50.0), map8, 5L, backArgs),
            1L, backArgs), 9L, mainArgs)
        AdjustMaps.putNext(HslTipListener.normalizeValue(19L, 10.0), map9, 19L, mainArgs)
            .put(10L, HslTipListener.normalizeValue(10L, -6.0))
        subjectStrength = 0.13f
        backStrength = 1.0f
    }
    } // end applyFlashPreset()

    /**
     * process runs once per frame in four stages. It makes sure glowRenderer exists, syncs the
     * subject and back args into valvoVel, and rebuilds both blurred textures. It then renders
     * either the effect chain or a straight copy into the output texture from nodeConfig. The
     * textures are rebuilt before inputFrame is checked, so they are refreshed even on a call that
     * returns the error result.
     */
    override fun process(params: RenderParams): PipelineResult {
        if (glowRenderer == null) {
            glowRenderer = GlowRenderer()
        }

        // ── Populate valvoVel before rendering ──
        val valvoVelList = valvoVel.valvoVelInfoList
        // An empty list gets exactly two new entries, SUBJECT then BACK, each filled from the
        // matching args. A non-empty list is updated in place: only the first entry of each mask
        // type receives the copy, because of the break.
        if (valvoVelList.isEmpty()) {
            val list = valvoVel.valvoVelInfoList
            // Both entries are created with the second argument false.
            val info = ValvoVelUtils.createValvoVel(MaskType.SUBJECT, false)
            info.adjustRenderArgs.copyValueFrom(subjectArgs)
            list.add(info)
            val info2 = ValvoVelUtils.createValvoVel(MaskType.BACK, false)
            info2.adjustRenderArgs.copyValueFrom(backArgs)
            list.add(info2)
        } else {
            for (info in valvoVelList) {
                if (info.maskType == MaskType.SUBJECT) {
                    info.adjustRenderArgs.copyValueFrom(subjectArgs)
                    break
                }
            }
            for (info in valvoVelList) {
                if (info.maskType == MaskType.BACK) {
                    info.adjustRenderArgs.copyValueFrom(backArgs)
                    break
                }
            }
        }

        // ── Populate renderedMasks before rendering ──
        if (sourceImage == null) {
            // Decoded only while sourceImage is null. The bitmap is recycled right after the
            // GlTexture is built from it, and later calls reuse the texture without touching the
            // file again.
            val bitmap = BitmapFactory.decodeFile(imagePath!!)
            sourceImage = GlTexture(bitmap)
            BitmapUtils.recycleBitmap(bitmap)
        }
        // Each prepareSource result is consumed and released by applyAdjustments before the next
        // prepareSource call. The subject uses first=false with subjectStrength and the back uses
        // first=true with backStrength.
        val tex1 = prepareSource(sourceImage!!, false)
        val subject = applyAdjustments(tex1, subjectStrength)
        val tex2 = prepareSource(sourceImage!!, true)
        val back = applyAdjustments(tex2, backStrength)
        // Release the previous mask textures before replacing them
        renderedMasks[valvoVel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.SUBJECT }!!.id]?.release()
        // After this assignment the map holds one live texture per mask id; the previous one was
        // freed on the line above.
        renderedMasks[valvoVel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.SUBJECT }!!.id] = subject
        renderedMasks[valvoVel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.BACK }!!.id]?.release()
        renderedMasks[valvoVel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.BACK }!!.id] = back

        // Without an input frame there is nothing to draw. The error result is returned, but the
        // freshly rebuilt textures stay stored for the next call.
        if (inputFrame == null) {
            return PipelineResult.PipelineResultFactory.createResultErrorAndTryExceptionProcess()
        }
        if (resultWriter == null) {
            resultWriter = PassthroughProgram()
        }
        val config = nodeConfig
        // The output texture always matches the input frame size and is requested under the fixed
        // tag "EditFlashNode_out".
        val cached = config.obtainTexture2(
            inputFrame!!.width,
            inputFrame!!.height,
            "EditFlashNode_out",
        )
        // The effect chain runs only when textures exist and the type is not NONE. Enum constants
        // are singletons, so the identity comparison behaves like equality here.
        if (renderedMasks.isNotEmpty() && flashModel.type !== FLASH_TYPE.NONE) {
            val currentTexture = inputFrame!!
            if (chainRenderer == null) {
                chainRenderer = FramebufferManager()
            }
            val fb = chainRenderer!!
            // The working texture has the input's size. The input is drawn into it first so that
            // every later pass starts from a copy, not from inputFrame itself.
            val target = fb.obtainTexture(currentTexture.width, currentTexture.height)
            fb.attachTexture(target)
            // Step 1: Copy original input to the working buffer first
            resultWriter!!.drawTexture(currentTexture.id())
            fb.bindFramebuffer()
            var result: GlTexture = target!!
            // Step 2: Face beauty
            if (faceRenderer == null) {
                faceRenderer = BeautyRenderer()
            }
            // A null face array counts as zero faces. Each face index receives the texture
            // returned by the previous index, so beauty passes stack across faces.
            val frameCount =
                if (DalnoZaUtils.faceArr != null) DalnoZaUtils.faceArr.count else 0
            if (frameCount > 0) {
                for (i in 0 until frameCount) {
                    // The template is copied before every face; a setting changed on the renderer
                    // during one face pass is overwritten for the next.
                    faceRenderer!!.beautyInfo?.copyValueFrom(beautyInfo)
                    result = faceRenderer!!.applyFaceBeauty(i, result, DalnoZaUtils.faceArr)
                }
            }
            // Step 3: Shape adjustment
            if (shapeRenderer == null) {
                shapeRenderer = ShapeProcessor(1)
            }
            // The shape pass uses the same face count rule and chains its result the same way,
            // feeding the texture left by the beauty pass.
            val shapeCount =
                if (DalnoZaUtils.faceArr == null) 0 else DalnoZaUtils.faceArr.count
            if (shapeCount > 0) {
                for (i in 0 until shapeCount) {
                    (shapeRenderer?.shapeInfo as ShapeInfo?)?.let {
                        it.copyValueFrom(shapeInfo)
                        it.disableCrop = true
                    }
                    // The !! throws if adjustShapeAt returns null for a face, ending the frame at
                    // that point.
                    result = shapeRenderer!!.adjustShapeAt(i, result, DalnoZaUtils.faceArr)!!
                }
            }
            // Step 4: Glow/tune effect
            if (glowRenderer != null) {
                // The tune renderer is created once and then updated every frame with mainArgs and
                // valvoVel. The preset and the args synced above therefore reach the glow pass on
                // the same frame.
                if (glowRenderer!!.tuneRenderer == null) {
                    glowRenderer!!.tuneRenderer = TuneRenderer()
                }
                (glowRenderer!!.tuneRenderer as TuneRenderer).updateParams(mainArgs, valvoVel)
            }
            if (glowRenderer != null) {
                // The chained result is wrapped as a Texture2D by id and size. The glow pass draws
                // into the output texture using the stored textures and flashModel.mnGlowModel.
                val texture2 = Texture2D.wrap(result.textureId, result.width, result.height)
                glowRenderer!!.render(cached, texture2, flashModel.mnGlowModel, renderedMasks)
            }
            // The last texture of the chain is handed back to chainRenderer after the glow pass
            // has read it.
            chainRenderer?.releaseTexture(result)
            return PipelineResult.PipelineResultFactory.createResultOk()
        }
        // Passthrough: copy input directly to output buffer
        cached.bind2()
        CollectionUtil.setViewport(cached, 0, 0, cached.width, 0)
        resultWriter!!.drawTexture(inputFrame!!.id())
        cached.unbind()
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * Output holder built from a texture pool supplier. As an inner class it keeps a reference to
     * the enclosing node, and process asks it for the render target through obtainTexture2.
     */
    inner class FlashNodeConfig(supplier: Supplier2<gl.pool.TexPool>?) : CachedTargetNode(supplier)

}
