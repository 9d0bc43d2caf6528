/*
 * Turns a flash preset, a type and power read from a FlashModel, into a finished frame.
 * applyFlashAdjustments fills three AdjustRenderArgs, the HSL model and two mask strengths, then
 * hands the subject and background args to the entries of valvoVelModel. Each time applyFlash
 * runs, it calls that method, blurs and filters the two incoming mask textures through renderBase,
 * and renders the input with the glow pipeline using those masks keyed by entry id. The result is
 * copied out of a pooled buffer and passed through beauty, optional plump and optional shape
 * passes driven by beautyInfo and shapeInfo. GL helpers are created on first use and dropped by
 * release, so a later call rebuilds them.
 */
package app.beauty.render

import android.util.Log
import app.beauty.BeautyRenderer
import app.beauty.FacePlumpProcessor
import blur.BlurProcessor
import com.weltetec.depthEditor.R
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
import app.filter2.BaseFilter
import gl2.Texture2D
import app.glow.GlowRenderer
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache
import app.dalnoza.DalnoZaUtils
import gl.pool.Tex2DFBPool
import app.reshape.InstanceCache
import shape.ShapeProcessor
import app.tune.ValvoVelUtils
import app.velvanix.node.TuneRenderer
import util.CommonHelpers
import util.FlashHelper
import app.gl.filter5.PassthroughProgram

/**
 * GL helpers live in nullable fields created on demand inside renderBase or applyFlash. All preset
 * state lives in val fields that are reset or overwritten on each applyFlash call. The
 * FramebufferManager passed in supplies the texture that the pooled glow result is copied into,
 * and it releases the caller's input texture when a new texture is returned.
 */
class FlashRenderer(val fboAdapter: FramebufferManager) {

    /**
     * Glow pass that renders the input together with the mask textures. It is created in
     * applyFlash on first need, and its tuneRenderer is refreshed there before every render.
     */
    var maskPipeline: GlowRenderer? = null

    /**
     * Blur used twice per mask in renderBase. It is created there on first use and dropped by
     * release().
     */
    var intermediateRenderer: BlurProcessor? = null
    /**
     * Filter built from shader text read from a raw resource. renderBase applies it to each
     * blurred mask as the last mask step.
     */
    var chainRenderer: BaseFilter? = null

    /**
     * Pool for the glow output, initialized with init(5) on first use. Each result obtained in
     * applyFlash goes back to it through recycleRes once it has been copied.
     */
    var resultBuffer: Tex2DFBPool? = null

    /**
     * Draws the pooled glow result into the texture attached on fboAdapter, so the frame outlives
     * the pooled buffer.
     */
    var sourceTracker: PassthroughProgram? = null


    /**
     * Passed to the tune renderer next to the mask entries, and owner of the HSL model that
     * hslHelper wraps. The STANDARD chains start from its adjust map, and only the DARK_DIGITAL
     * chains pass it as the args argument for their closing keys.
     */
    val faceArgs = AdjustRenderArgs()
    /**
     * Subject-side adjust values, handed to the SUBJECT entry of valvoVelModel through
     * copyValueFrom at the end of applyFlashAdjustments.
     */
    val subjectArgs = AdjustRenderArgs()
    /**
     * Background-side adjust values, handed to the BACK entry of valvoVelModel through
     * copyValueFrom at the end of applyFlashAdjustments.
     */
    val backgroundArgs = AdjustRenderArgs()

    /**
     * Mask entry list. applyFlashAdjustments adds one SUBJECT and one BACK entry when the list is
     * empty and only updates existing entries afterwards. applyFlash keys maskTextures by the ids
     * of these entries.
     */
    val valvoVelModel = ValvoVelModel()
    /**
     * Mask texture per entry id, live for a single applyFlash call. It is filled after renderBase
     * and emptied before applyFlash returns, with each texture released.
     */
    val maskTextures = HashMap<String, GlTexture>()

    /**
     * Beauty settings rebuilt on every applyFlash from the preset type. They are copied into
     * beautyRenderer right before its pass.
     */
    val beautyInfo = BeautyInfo()
    /**
     * Shape settings rebuilt on every applyFlash. They are copied into shapeRenderer only when
     * face frame data is present.
     */
    val shapeInfo = ShapeInfo()
    /**
     * applyFlash reads type, power and mnGlowModel from this instance. The reference never changes
     * because it is a val.
     */
    val flashModel = FlashModel()
    val shapeRenderer = ShapeProcessor(1)
    /**
     * First pass after the glow copy. It receives the face data uid together with the copied
     * frame.
     */
    val beautyRenderer = BeautyRenderer()
    /**
     * Runs only when beautyInfo.facePlumpIntensity is above zero.
     */
    val plumpRenderer = FacePlumpProcessor()
    /**
     * Wraps faceArgs.hslUIModel. The BRIGHT_DIGITAL presets set hue, lightness and saturation
     * through it after that model has been reset at the start of applyFlashAdjustments.
     */
    val hslHelper = HslColorHelper(faceArgs.hslUIModel)

    /**
     * Releases and nulls the five lazily created GL members, and the next renderBase or applyFlash
     * recreates each one on demand. The renderers held in val fields are left as they are.
     */
    fun release() {
        maskPipeline?.release()
        maskPipeline = null
        chainRenderer?.release()
        chainRenderer = null
        intermediateRenderer?.release()
        intermediateRenderer = null
        sourceTracker?.release()
        sourceTracker = null
        resultBuffer?.release()
        resultBuffer = null
    }

    /**
     * Preset strengths that renderBase reads as blur radius factors, with radius = strength * 16:
     * 0.13 gives 2.08, 0.1 gives 1.6, 0 gives 0 and 1 gives 16. Both keep their last values when
     * no preset branch matches.
     */
    var subjectStrength = 1f
    var backStrength = 1f


    /**
     * Fills the face, subject and background adjust values and the HSL settings for the
     * flash preset given by type and power, then copies them into the subject and
     * background masks (creating the masks if there are none yet).
     */
    fun applyFlashAdjustments(flashModel: FlashModel) {
        // All three adjust maps are emptied first so keys from the previous preset cannot carry
        // over. Each branch then rebuilds only the keys it names.
        faceArgs.adjustValuesMap.clear()
        subjectArgs.adjustValuesMap.clear()
        backgroundArgs.adjustValuesMap.clear()

        // The HSL model is reset as well. Only the BRIGHT_DIGITAL branches set HSL values, so
        // every other preset ends with the reset model.
        faceArgs.hslUIModel.reset()
        // The branch is chosen from the (type, power) pair: plain Pair equality for power 0, and
        // FlashHelper.isFlashPair with 1, 2 or 3 as its first argument for the rest. The first
        // match wins. If nothing matches, for example FLASH_TYPE.NONE, the maps stay empty, HSL
        // stays reset and both strengths keep their old values, but the mask entries below are
        // still created or updated.
        val pair = flashModel.type to flashModel.power
        val isStandard = pair == (FLASH_TYPE.STANDARD to 0)

        // values shared by several presets, named by adjust key and amount
        val k9Zero = HslTipListener.normalizeValue(9L, 0.0)
        val k5Neg5 = HslTipListener.normalizeValue(5L, -5.0)
        val k10Neg5 = HslTipListener.normalizeValue(10L, -5.0)
        val k5Pos30 = HslTipListener.normalizeValue(5L, 30.0)
        val k36Pos30 = HslTipListener.normalizeValue(36L, 30.0)
        val k18Neg30 = HslTipListener.normalizeValue(18L, -30.0)
        val k8Neg15 = HslTipListener.normalizeValue(8L, -15.0)
        val k1Neg15 = HslTipListener.normalizeValue(1L, -15.0)
        val k9Neg15 = HslTipListener.normalizeValue(9L, -15.0)
        val k5Neg10 = HslTipListener.normalizeValue(5L, -10.0)
        val k9Neg10 = HslTipListener.normalizeValue(9L, -10.0)
        val k5Pos10 = HslTipListener.normalizeValue(5L, 10.0)
        val k8Pos10 = HslTipListener.normalizeValue(8L, 10.0)
        val k1Pos10 = HslTipListener.normalizeValue(1L, 10.0)
        val k42Pos10 = HslTipListener.normalizeValue(42L, 10.0)

        // Each putChained returns a map that becomes the map argument of the enclosing call, so
        // the innermost call runs first. Traced here: key 10 starts from faceArgs' map with
        // subjectArgs, then keys 5, 9, 8, 42 and 18 follow with subjectArgs, then 36 and 5 with
        // backgroundArgs, then 1 and 9 with backgroundArgs below.
        if (isStandard) {
            val map = CommonHelpers.putChained(k10Neg5, faceArgs.adjustValuesMap, 10L, subjectArgs)
            val map1 = CommonHelpers.putChained(
                k5Neg10,
                CommonHelpers.putChained(
                    k36Pos30,
                    CommonHelpers.putChained(
                        k18Neg30,
                        CommonHelpers.putChained(
                            k42Pos10,
                            CommonHelpers.putChained(
                                k8Neg15,
                                CommonHelpers.putChained(
                                    k9Neg15,
                                    CommonHelpers.putChained(
                                        HslTipListener.normalizeValue(5L, 25.0), map, 5L, subjectArgs
                                    ),
                                    9L, subjectArgs
                                ),
                                8L, subjectArgs
                            ),
                            42L, subjectArgs
                        ),
                        18L, subjectArgs
                    ),
                    36L, backgroundArgs
                ),
                5L, backgroundArgs
            )
            // The tail of the chain stays on backgroundArgs. The closing key 8 is written with a
            // direct put on the map returned by the last putChained, not through putChained.
            CommonHelpers.putChained(
                k9Zero,
                CommonHelpers.putChained(
                    HslTipListener.normalizeValue(1L, -10.0), map1, 1L, backgroundArgs
                ),
                9L, backgroundArgs
            ).put(8L, HslTipListener.normalizeValue(8L, 0.0))
            // STANDARD presets keep the subject mask blur small (0.13 * 16 = 2.08) and the
            // background mask at the full radius of 16.
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(1, FLASH_TYPE.STANDARD, pair)) {
            val map = CommonHelpers.putChained(k10Neg5, faceArgs.adjustValuesMap, 10L, subjectArgs)
            val map1 = CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(5L, 25.0), map, 5L, subjectArgs),
                9L, subjectArgs
            )
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -20.0), map1, 8L, subjectArgs)
            val map3 = CommonHelpers.putChained(
                k36Pos30,
                CommonHelpers.putChained(
                    k18Neg30,
                    CommonHelpers.putChained(HslTipListener.normalizeValue(42L, 15.0), map2, 42L, subjectArgs),
                    18L, subjectArgs
                ),
                36L, backgroundArgs
            )
            CommonHelpers.putChained(
                k9Zero,
                CommonHelpers.putChained(
                    k1Neg15,
                    CommonHelpers.putChained(
                        k5Neg10,
                        CommonHelpers.putChained(
                            HslTipListener.normalizeValue(0L, -15.0), map3, 0L, backgroundArgs
                        ),
                        5L, backgroundArgs
                    ),
                    1L, backgroundArgs
                ),
                9L, backgroundArgs
            ).put(8L, HslTipListener.normalizeValue(8L, 0.0))
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(2, FLASH_TYPE.STANDARD, pair)) {
            val map = CommonHelpers.putChained(k10Neg5, faceArgs.adjustValuesMap, 10L, subjectArgs)
            val map1 = CommonHelpers.putChained(
                k9Neg15,
                CommonHelpers.putChained(
                    k5Pos30,
                    CommonHelpers.putChained(HslTipListener.normalizeValue(0L, 15.0), map, 0L, subjectArgs),
                    5L, subjectArgs
                ),
                9L, subjectArgs
            )
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -20.0), map1, 8L, subjectArgs)
            val map3 = CommonHelpers.putChained(HslTipListener.normalizeValue(42L, 20.0), map2, 42L, subjectArgs)
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(18L, -20.0), map3, 18L, subjectArgs)
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 15.0), map4, 36L, backgroundArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -20.0), map5, 0L, backgroundArgs)
            CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(
                    k1Neg15,
                    CommonHelpers.putChained(
                        HslTipListener.normalizeValue(5L, -20.0), map6, 5L, backgroundArgs
                    ),
                    1L, backgroundArgs
                ),
                9L, backgroundArgs
            ).put(8L, HslTipListener.normalizeValue(8L, -25.0))
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(3, FLASH_TYPE.STANDARD, pair)) {
            val map = CommonHelpers.putChained(k10Neg5, faceArgs.adjustValuesMap, 10L, subjectArgs)
            val map1 = CommonHelpers.putChained(
                k9Zero,
                CommonHelpers.putChained(
                    k5Pos30,
                    CommonHelpers.putChained(HslTipListener.normalizeValue(0L, 30.0), map, 0L, subjectArgs),
                    5L, subjectArgs
                ),
                9L, subjectArgs
            )
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -30.0), map1, 8L, subjectArgs)
            val map3 = CommonHelpers.putChained(
                k18Neg30,
                CommonHelpers.putChained(HslTipListener.normalizeValue(42L, 40.0), map2, 42L, subjectArgs),
                18L, subjectArgs
            )
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 25.0), map3, 36L, backgroundArgs)
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -35.0), map4, 0L, backgroundArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(5L, -40.0), map5, 5L, backgroundArgs)
            val map7 = CommonHelpers.putChained(HslTipListener.normalizeValue(1L, -30.0), map6, 1L, backgroundArgs)
            CommonHelpers.putChained(HslTipListener.normalizeValue(9L, -30.0), map7, 9L, backgroundArgs)
                .put(8L, HslTipListener.normalizeValue(8L, -60.0))
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (pair == (FLASH_TYPE.BRIGHT to 0)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(
                k9Neg15,
                CommonHelpers.putChained(
                    HslTipListener.normalizeValue(5L, 15.0), adjustValuesMap, 5L, subjectArgs
                ),
                9L, subjectArgs
            )
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -20.0), map, 8L, subjectArgs)
            val map2 = CommonHelpers.putChained(
                k36Pos30,
                CommonHelpers.putChained(
                    k18Neg30,
                    CommonHelpers.putChained(HslTipListener.normalizeValue(42L, 15.0), map1, 42L, subjectArgs),
                    18L, subjectArgs
                ),
                36L, backgroundArgs
            )
            // The closing step is a direct put of key 1 on the map returned by the key 0 call.
            // This preset writes no key 5, 8 or 9 for the background.
            CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -15.0), map2, 0L, backgroundArgs)
                .put(1L, k1Neg15)
            subjectStrength = 0.0f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(1, FLASH_TYPE.BRIGHT, pair)) {
            val map = CommonHelpers.putChained(k5Pos30, subjectArgs.adjustValuesMap, 5L, subjectArgs)
            val map1 = CommonHelpers.putChained(
                k9Neg15,
                CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 5.0), map, 1L, subjectArgs),
                9L, subjectArgs
            )
            val map2 = CommonHelpers.putChained(
                k36Pos30,
                CommonHelpers.putChained(
                    k18Neg30,
                    CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -20.0), map1, 8L, subjectArgs),
                    18L, subjectArgs
                ),
                36L, backgroundArgs
            )
            CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -20.0), map2, 0L, backgroundArgs)
                .put(1L, HslTipListener.normalizeValue(1L, -20.0))
            subjectStrength = 0.0f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(2, FLASH_TYPE.BRIGHT, pair)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(HslTipListener.normalizeValue(5L, 50.0), adjustValuesMap, 5L, subjectArgs)
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 5.0), map, 1L, subjectArgs)
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(9L, -30.0), map1, 9L, subjectArgs)
            val map3 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -40.0), map2, 8L, subjectArgs)
            val map4 = CommonHelpers.putChained(
                k36Pos30,
                CommonHelpers.putChained(
                    k18Neg30,
                    CommonHelpers.putChained(HslTipListener.normalizeValue(42L, 30.0), map3, 42L, subjectArgs),
                    18L, subjectArgs
                ),
                36L, backgroundArgs
            )
            val map5 = CommonHelpers.putChained(
                k5Neg5,
                CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -40.0), map4, 0L, backgroundArgs),
                5L, backgroundArgs
            )
            CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(1L, -20.0), map5, 1L, backgroundArgs),
                9L, backgroundArgs
            ).put(8L, HslTipListener.normalizeValue(8L, -25.0))
            subjectStrength = 0.0f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT, pair)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(HslTipListener.normalizeValue(5L, 60.0), adjustValuesMap, 5L, subjectArgs)
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 20.0), map, 1L, subjectArgs)
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(9L, -50.0), map1, 9L, subjectArgs)
            val map3 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -25.0), map2, 8L, subjectArgs)
            val map4 = CommonHelpers.putChained(
                k36Pos30,
                CommonHelpers.putChained(
                    k18Neg30,
                    CommonHelpers.putChained(HslTipListener.normalizeValue(42L, 25.0), map3, 42L, subjectArgs),
                    18L, subjectArgs
                ),
                36L, backgroundArgs
            )
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -50.0), map4, 0L, backgroundArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(1L, -50.0), map5, 1L, backgroundArgs)
            CommonHelpers.putChained(HslTipListener.normalizeValue(9L, -50.0), map6, 9L, backgroundArgs)
                .put(8L, HslTipListener.normalizeValue(8L, -65.0))
            subjectStrength = 0.0f
            backStrength = 1f
        } else if (pair == (FLASH_TYPE.NIGHT to 0)) {
            val map = CommonHelpers.putChained(
                k1Neg15,
                CommonHelpers.putChained(k5Pos10, subjectArgs.adjustValuesMap, 5L, subjectArgs),
                1L, subjectArgs
            )
            val map1 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -20.0), map, 8L, subjectArgs),
                42L, subjectArgs
            )
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(18L, -25.0), map1, 18L, subjectArgs)
            val map3 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 20.0), map2, 36L, backgroundArgs)
            CommonHelpers.putChained(
                k1Pos10,
                CommonHelpers.putChained(
                    k5Neg10,
                    CommonHelpers.putChained(
                        HslTipListener.normalizeValue(0L, -15.0), map3, 0L, backgroundArgs
                    ),
                    5L, backgroundArgs
                ),
                1L, backgroundArgs
            ).put(9L, k9Neg10)
            // NIGHT powers 0 to 2 leave subjectStrength at 0. Only the power 3 branch sets 0.1,
            // which gives a radius of 1.6 in renderBase.
            subjectStrength = 0.0f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(1, FLASH_TYPE.NIGHT, pair)) {
            val map = CommonHelpers.putChained(k5Pos10, subjectArgs.adjustValuesMap, 5L, subjectArgs)
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(1L, -10.0), map, 1L, subjectArgs)
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -10.0), map1, 8L, subjectArgs)
            val map3 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(43L, 10.0), map2, 43L, subjectArgs),
                42L, subjectArgs
            )
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(18L, -25.0), map3, 18L, subjectArgs)
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 20.0), map4, 36L, backgroundArgs)
            CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(
                    k1Pos10,
                    CommonHelpers.putChained(
                        k5Neg10,
                        CommonHelpers.putChained(
                            HslTipListener.normalizeValue(0L, -20.0), map5, 0L, backgroundArgs
                        ),
                        5L, backgroundArgs
                    ),
                    1L, backgroundArgs
                ),
                9L, backgroundArgs
            ).put(8L, HslTipListener.normalizeValue(8L, -10.0))
            subjectStrength = 0.0f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(2, FLASH_TYPE.NIGHT, pair)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(HslTipListener.normalizeValue(5L, 15.0), adjustValuesMap, 5L, subjectArgs)
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -20.0), map, 8L, subjectArgs)
            val map2 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(43L, 10.0), map1, 43L, subjectArgs),
                42L, subjectArgs
            )
            val map3 = CommonHelpers.putChained(HslTipListener.normalizeValue(18L, -25.0), map2, 18L, subjectArgs)
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 20.0), map3, 36L, backgroundArgs)
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -15.0), map4, 0L, backgroundArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(5L, -20.0), map5, 5L, backgroundArgs)
            CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 15.0), map6, 1L, backgroundArgs),
                9L, backgroundArgs
            ).put(8L, k8Neg15)
            subjectStrength = 0.0f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(3, FLASH_TYPE.NIGHT, pair)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(
                k1Pos10,
                CommonHelpers.putChained(
                    HslTipListener.normalizeValue(5L, 15.0), adjustValuesMap, 5L, subjectArgs
                ),
                1L, subjectArgs
            )
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -40.0), map, 8L, subjectArgs)
            val map2 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(43L, 15.0), map1, 43L, subjectArgs),
                42L, subjectArgs
            )
            val map3 = CommonHelpers.putChained(HslTipListener.normalizeValue(18L, -25.0), map2, 18L, subjectArgs)
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 20.0), map3, 36L, backgroundArgs)
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -25.0), map4, 0L, backgroundArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(5L, -30.0), map5, 5L, backgroundArgs)
            CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 20.0), map6, 1L, backgroundArgs),
                9L, backgroundArgs
            ).put(8L, k8Neg15)
            subjectStrength = 0.1f
            backStrength = 1f
        } else if (pair == (FLASH_TYPE.BRIGHT_DIGITAL to 0)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(
                k5Pos10,
                CommonHelpers.putChained(
                    HslTipListener.normalizeValue(0L, 0.0), adjustValuesMap, 0L, subjectArgs
                ),
                5L, subjectArgs
            )
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 5.0), map, 1L, subjectArgs)
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -9.0), map1, 8L, subjectArgs)
            val map3 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -20.0), map2, 11L, subjectArgs),
                42L, subjectArgs
            )
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, 10.0), map3, 19L, subjectArgs)
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(10L, -6.0), map4, 10L, subjectArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 15.0), map5, 36L, backgroundArgs)
            val map7 = CommonHelpers.putChained(HslTipListener.normalizeValue(2L, -10.0), map6, 2L, backgroundArgs)
            val map8 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, 10.0), map7, 19L, backgroundArgs)
            CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 6.0), map8, 1L, backgroundArgs),
                9L, backgroundArgs
            ).put(8L, HslTipListener.normalizeValue(8L, 6.0))
            // These HSL edits act on the model hslHelper was built with, faceArgs.hslUIModel,
            // after its reset above. Each amount goes through HslColorHelper.toSliderValue first,
            // and the middle argument is 0 in every call.
            hslHelper.setHue(HslColorHelper.toSliderValue(43.0f), 0, "HSL Cyan")
            hslHelper.setHue(HslColorHelper.toSliderValue(-17.0f), 0, "HSL Green")
            hslHelper.setLightness(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Green")
            hslHelper.setSaturation(HslColorHelper.toSliderValue(19.0f), 0, "HSL Green")
            hslHelper.setLightness(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Orange")
            hslHelper.setLightness(HslColorHelper.toSliderValue(-11.0f), 0, "HSL Yellow")
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(1, FLASH_TYPE.BRIGHT_DIGITAL, pair)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(
                k5Pos10,
                CommonHelpers.putChained(
                    HslTipListener.normalizeValue(0L, 10.0), adjustValuesMap, 0L, subjectArgs
                ),
                5L, subjectArgs
            )
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 0.0), map, 1L, subjectArgs)
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -7.0), map1, 8L, subjectArgs)
            val map3 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -20.0), map2, 11L, subjectArgs),
                42L, subjectArgs
            )
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, 10.0), map3, 19L, subjectArgs)
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(10L, -6.0), map4, 10L, subjectArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 15.0), map5, 36L, backgroundArgs)
            val map7 = CommonHelpers.putChained(HslTipListener.normalizeValue(2L, -10.0), map6, 2L, backgroundArgs)
            CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(
                    k1Pos10,
                    CommonHelpers.putChained(
                        HslTipListener.normalizeValue(19L, 10.0), map7, 19L, backgroundArgs
                    ),
                    1L, backgroundArgs
                ),
                9L, backgroundArgs
            ).put(8L, HslTipListener.normalizeValue(8L, 6.0))
            hslHelper.setHue(HslColorHelper.toSliderValue(43.0f), 0, "HSL Cyan")
            hslHelper.setHue(HslColorHelper.toSliderValue(-17.0f), 0, "HSL Green")
            hslHelper.setLightness(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Green")
            hslHelper.setSaturation(HslColorHelper.toSliderValue(19.0f), 0, "HSL Green")
            hslHelper.setLightness(HslColorHelper.toSliderValue(-10.0f), 0, "HSL Orange")
            hslHelper.setSaturation(HslColorHelper.toSliderValue(9.0f), 0, "HSL Orange")
            hslHelper.setLightness(HslColorHelper.toSliderValue(-5.0f), 0, "HSL Yellow")
            hslHelper.setSaturation(HslColorHelper.toSliderValue(5.0f), 0, "HSL Yellow")
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(2, FLASH_TYPE.BRIGHT_DIGITAL, pair)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, 15.0), adjustValuesMap, 0L, subjectArgs)
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(5L, 15.0), map, 5L, subjectArgs)
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 5.0), map1, 1L, subjectArgs)
            val map3 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -7.0), map2, 8L, subjectArgs)
            val map4 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -15.0), map3, 11L, subjectArgs),
                42L, subjectArgs
            )
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, 5.0), map4, 19L, subjectArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(10L, -6.0), map5, 10L, subjectArgs)
            val map7 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 15.0), map6, 36L, backgroundArgs)
            val map8 = CommonHelpers.putChained(HslTipListener.normalizeValue(2L, -10.0), map7, 2L, backgroundArgs)
            val map9 = CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(
                    k1Pos10,
                    CommonHelpers.putChained(
                        HslTipListener.normalizeValue(19L, 10.0), map8, 19L, backgroundArgs
                    ),
                    1L, backgroundArgs
                ),
                9L, backgroundArgs
            )
            val map10 = CommonHelpers.putChained(HslTipListener.normalizeValue(11L, 5.0), map9, 11L, backgroundArgs)
            CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -10.0), map10, 0L, backgroundArgs)
                .put(5L, k5Neg5)
            hslHelper.setHue(HslColorHelper.toSliderValue(43.0f), 0, "HSL Cyan")
            hslHelper.setHue(HslColorHelper.toSliderValue(-17.0f), 0, "HSL Green")
            hslHelper.setLightness(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Green")
            hslHelper.setSaturation(HslColorHelper.toSliderValue(19.0f), 0, "HSL Green")
            hslHelper.setLightness(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Orange")
            hslHelper.setSaturation(HslColorHelper.toSliderValue(15.0f), 0, "HSL Orange")
            hslHelper.setSaturation(HslColorHelper.toSliderValue(15.0f), 0, "HSL Yellow")
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT_DIGITAL, pair)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, 20.0), adjustValuesMap, 0L, subjectArgs)
            val map1 = CommonHelpers.putChained(
                k1Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(5L, 20.0), map, 5L, subjectArgs),
                1L, subjectArgs
            )
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, -7.0), map1, 8L, subjectArgs)
            val map3 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -20.0), map2, 11L, subjectArgs),
                42L, subjectArgs
            )
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, 5.0), map3, 19L, subjectArgs)
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(10L, -6.0), map4, 10L, subjectArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 15.0), map5, 36L, backgroundArgs)
            val map7 = CommonHelpers.putChained(HslTipListener.normalizeValue(2L, -10.0), map6, 2L, backgroundArgs)
            val map8 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, 10.0), map7, 19L, backgroundArgs)
            val map9 = CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 20.0), map8, 1L, backgroundArgs),
                9L, backgroundArgs
            )
            val map10 = CommonHelpers.putChained(HslTipListener.normalizeValue(11L, 15.0), map9, 11L, backgroundArgs)
            CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -20.0), map10, 0L, backgroundArgs)
                .put(5L, k5Neg5)
            hslHelper.setHue(HslColorHelper.toSliderValue(43.0f), 0, "HSL Cyan")
            hslHelper.setHue(HslColorHelper.toSliderValue(-17.0f), 0, "HSL Green")
            hslHelper.setLightness(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Green")
            hslHelper.setSaturation(HslColorHelper.toSliderValue(19.0f), 0, "HSL Green")
            hslHelper.setLightness(HslColorHelper.toSliderValue(-15.0f), 0, "HSL Orange")
            hslHelper.setSaturation(HslColorHelper.toSliderValue(15.0f), 0, "HSL Orange")
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (pair == (FLASH_TYPE.DARK_DIGITAL to 0)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, 10.0), adjustValuesMap, 0L, subjectArgs)
            val map1 = CommonHelpers.putChained(
                k1Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(5L, 15.0), map, 5L, subjectArgs),
                1L, subjectArgs
            )
            val map2 = CommonHelpers.putChained(
                k8Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(9L, 15.0), map1, 9L, subjectArgs),
                8L, subjectArgs
            )
            val map3 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -20.0), map2, 11L, subjectArgs),
                42L, subjectArgs
            )
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 5.0), map3, 36L, backgroundArgs)
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(2L, -6.0), map4, 2L, backgroundArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, -10.0), map5, 19L, backgroundArgs)
            // This nested block runs innermost first: key 0 at -65, then 5, 1, 9 and 8, all with
            // backgroundArgs.
            val map7 = CommonHelpers.putChained(
                k8Pos10,
                CommonHelpers.putChained(
                    k9Neg10,
                    CommonHelpers.putChained(
                        k1Pos10,
                        CommonHelpers.putChained(
                            k5Neg10,
                            CommonHelpers.putChained(
                                HslTipListener.normalizeValue(0L, -65.0), map6, 0L, backgroundArgs
                            ),
                            5L, backgroundArgs
                        ),
                        1L, backgroundArgs
                    ),
                    9L, backgroundArgs
                ),
                8L, backgroundArgs
            )
            val map8 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -20.0), map7, 11L, backgroundArgs),
                42L, faceArgs
            )
            CommonHelpers.putChained(HslTipListener.normalizeValue(19L, 15.0), map8, 19L, faceArgs)
                .put(10L, HslTipListener.normalizeValue(10L, -6.0))
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(1, FLASH_TYPE.DARK_DIGITAL, pair)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, 15.0), adjustValuesMap, 0L, subjectArgs)
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(5L, 20.0), map, 5L, subjectArgs)
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 20.0), map1, 1L, subjectArgs)
            val map3 = CommonHelpers.putChained(HslTipListener.normalizeValue(9L, 15.0), map2, 9L, subjectArgs)
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(8L, 15.0), map3, 8L, subjectArgs)
            val map5 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -20.0), map4, 11L, subjectArgs),
                42L, subjectArgs
            )
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 5.0), map5, 36L, backgroundArgs)
            val map7 = CommonHelpers.putChained(HslTipListener.normalizeValue(2L, -6.0), map6, 2L, backgroundArgs)
            val map8 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, -10.0), map7, 19L, backgroundArgs)
            val map9 = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -25.0), map8, 0L, backgroundArgs)
            val map10 = CommonHelpers.putChained(
                k8Pos10,
                CommonHelpers.putChained(
                    k9Neg10,
                    CommonHelpers.putChained(
                        k1Pos10,
                        CommonHelpers.putChained(
                            HslTipListener.normalizeValue(5L, -30.0), map9, 5L, backgroundArgs
                        ),
                        1L, backgroundArgs
                    ),
                    9L, backgroundArgs
                ),
                8L, backgroundArgs
            )
            val map11 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -20.0), map10, 11L, backgroundArgs),
                42L, faceArgs
            )
            CommonHelpers.putChained(HslTipListener.normalizeValue(19L, 15.0), map11, 19L, faceArgs)
                .put(10L, HslTipListener.normalizeValue(10L, -10.0))
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(2, FLASH_TYPE.DARK_DIGITAL, pair)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, 25.0), adjustValuesMap, 0L, subjectArgs)
            val map1 = CommonHelpers.putChained(
                k1Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(5L, 15.0), map, 5L, subjectArgs),
                1L, subjectArgs
            )
            val map2 = CommonHelpers.putChained(
                k8Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(9L, 15.0), map1, 9L, subjectArgs),
                8L, subjectArgs
            )
            val map3 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -50.0), map2, 11L, subjectArgs),
                42L, subjectArgs
            )
            val map4 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 5.0), map3, 36L, subjectArgs)
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, -5.0), map4, 19L, backgroundArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(2L, -6.0), map5, 2L, backgroundArgs)
            val map7 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, -10.0), map6, 19L, backgroundArgs)
            val map8 = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -40.0), map7, 0L, backgroundArgs)
            val map9 = CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(
                    k1Pos10,
                    CommonHelpers.putChained(
                        HslTipListener.normalizeValue(5L, -40.0), map8, 5L, backgroundArgs
                    ),
                    1L, backgroundArgs
                ),
                9L, backgroundArgs
            )
            val map10 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -20.0), map9, 11L, backgroundArgs),
                42L, faceArgs
            )
            CommonHelpers.putChained(HslTipListener.normalizeValue(19L, 10.0), map10, 19L, faceArgs)
                .put(10L, HslTipListener.normalizeValue(10L, -10.0))
            subjectStrength = 0.13f
            backStrength = 1f
        } else if (FlashHelper.isFlashPair(3, FLASH_TYPE.DARK_DIGITAL, pair)) {
            val adjustValuesMap = subjectArgs.adjustValuesMap
            val map = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, 30.0), adjustValuesMap, 0L, subjectArgs)
            val map1 = CommonHelpers.putChained(HslTipListener.normalizeValue(5L, 20.0), map, 5L, subjectArgs)
            val map2 = CommonHelpers.putChained(HslTipListener.normalizeValue(1L, 20.0), map1, 1L, subjectArgs)
            val map3 = CommonHelpers.putChained(
                k8Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(9L, 15.0), map2, 9L, subjectArgs),
                8L, subjectArgs
            )
            val map4 = CommonHelpers.putChained(
                k42Pos10,
                CommonHelpers.putChained(HslTipListener.normalizeValue(11L, -45.0), map3, 11L, subjectArgs),
                42L, subjectArgs
            )
            val map5 = CommonHelpers.putChained(HslTipListener.normalizeValue(36L, 5.0), map4, 36L, backgroundArgs)
            val map6 = CommonHelpers.putChained(HslTipListener.normalizeValue(2L, -6.0), map5, 2L, backgroundArgs)
            val map7 = CommonHelpers.putChained(HslTipListener.normalizeValue(19L, -10.0), map6, 19L, backgroundArgs)
            val map8 = CommonHelpers.putChained(HslTipListener.normalizeValue(0L, -40.0), map7, 0L, backgroundArgs)
            val map9 = CommonHelpers.putChained(
                k9Neg10,
                CommonHelpers.putChained(
                    k1Pos10,
                    CommonHelpers.putChained(
                        HslTipListener.normalizeValue(5L, -50.0), map8, 5L, backgroundArgs
                    ),
                    1L, backgroundArgs
                ),
                9L, faceArgs
            )
            CommonHelpers.putChained(HslTipListener.normalizeValue(19L, 10.0), map9, 19L, faceArgs)
                .put(10L, HslTipListener.normalizeValue(10L, -6.0))
            subjectStrength = 0.13f
            backStrength = 1f
        }

        // Existing entries are updated and the method returns, so repeated calls add no
        // duplicates. Only the first SUBJECT and first BACK entry receive values, and an absent
        // one is skipped because firstOrNull yields null.
        if (valvoVelModel.valvoVelInfoList.isNotEmpty()) {
            valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.SUBJECT }?.adjustRenderArgs?.copyValueFrom(
                subjectArgs
            )
            valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.BACK }?.adjustRenderArgs?.copyValueFrom(
                backgroundArgs
            )
            return
        }

        // On a call with an empty list, one SUBJECT and one BACK entry are created and filled, in
        // that order. applyFlash depends on both existing, since it looks up each id with !! to
        // key its mask texture.
        valvoVelModel.valvoVelInfoList.add(ValvoVelUtils.createValvoVel(MaskType.SUBJECT, false).apply {
            adjustRenderArgs.copyValueFrom(subjectArgs)
        })
        valvoVelModel.valvoVelInfoList.add(ValvoVelUtils.createValvoVel(MaskType.BACK, false).apply {
            adjustRenderArgs.copyValueFrom(backgroundArgs)
        })
    }

    /**
     * Blurs a mask texture with a radius scaled by [strength] and runs the result
     * through the shader filter.
     */
    fun renderBase(texture: TextureCache.CachedTexture, strength: Float): GlTexture {
        // The filter is built once from the raw resource's shader text and reused for every later
        // mask until release() clears it.
        if (chainRenderer == null) {
            val baseFilterFs =
                EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.adjust7_guide_filter_fs)
            chainRenderer = BaseFilter(
                baseFilterFs
            )

        }

        // Created on first use like the filter. The subject and background masks of one applyFlash
        // call share it.
        if (intermediateRenderer == null) {
            intermediateRenderer = BlurProcessor()
        }

        // The radius grows linearly with the preset strength: backStrength 1 gives 16,
        // subjectStrength 0.13 gives 2.08, and 0 gives 0.
        val radius = strength * 16f
        // The first pass uses the scaled radius, and the second pass below runs a fixed radius of
        // 1 on the first pass's output.
        val tempTex = intermediateRenderer!!.blurTexture(texture, radius)
        // tempTex is released only after this second pass has read it. Releasing it before this
        // line would hand a freed texture to the second blurTexture.
        val blurredTex = intermediateRenderer!!.blurTexture(tempTex, 1f)
        tempTex.release()
        // The filtered texture goes back to applyFlash, which stores it in maskTextures and
        // releases it after the glow render.
        return chainRenderer!!.process(blurredTex)
    }

    /**
     * Applies the current [flashModel] to [inputTexture] using the subject and background
     * mask textures, then runs the beauty, plump and shape passes for the face data.
     * Returns the input unchanged when no flash is selected or a mask is missing.
     */
    fun applyFlash(
        inputTexture: GlTexture,
        faceDataUid: String,
        subjectTextureJob: TextureCache.CachedTexture?,
        backTextureJob: TextureCache.CachedTexture?
    ): GlTexture {
        // Local alias for the flashModel field. Type, power and mnGlowModel are all read from this
        // one instance.
        val mmm = flashModel
        // With no flash, the input is returned as is, and no masks, pools or renderers are
        // touched.
        if (mmm.type == FLASH_TYPE.NONE) return inputTexture
        // Both mask textures are required. If either is null, control falls through to the final
        // return with the untouched input.
        if (subjectTextureJob != null && backTextureJob != null) {
            Log.e("CameraFlashPostRenderer", "render: ")

            // This runs first because it sets subjectStrength and backStrength for renderBase
            // below, and it makes sure the SUBJECT and BACK entries exist before their ids are
            // looked up.
            applyFlashAdjustments(mmm)
            // beautyInfo is reset on every call so values from an earlier preset type do not stay
            // behind. The branches below set only the fields they name.
            beautyInfo.reset()
            val type = mmm.type to mmm.power
            // DARK_DIGITAL, matched at power 0 or through isFlashPair with 1, 2 or 3, gets smooth
            // and matte only. facePlumpIntensity keeps its reset value, and that value decides
            // whether the plump pass runs.
            if (type == (FLASH_TYPE.DARK_DIGITAL to 0) ||
                FlashHelper.isFlashPair(1, FLASH_TYPE.DARK_DIGITAL, type) ||
                FlashHelper.isFlashPair(2, FLASH_TYPE.DARK_DIGITAL, type) ||
                FlashHelper.isFlashPair(3, FLASH_TYPE.DARK_DIGITAL, type)
            ) {

                // An Int divided by a Float gives a Float, so 20 / 100f is 0.2f and not an integer
                // 0.
                beautyInfo.smoothIntensity = 20 / 100f
                beautyInfo.matteIntensity = 30 / 100f
            } else if (type == (FLASH_TYPE.BRIGHT_DIGITAL to 0) ||
                FlashHelper.isFlashPair(1, FLASH_TYPE.BRIGHT_DIGITAL, type) ||
                FlashHelper.isFlashPair(2, FLASH_TYPE.BRIGHT_DIGITAL, type) ||
                FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT_DIGITAL, type)
            ) {

                // BRIGHT_DIGITAL also gets facePlumpIntensity 0.25, so the plump pass below runs
                // for these presets.
                beautyInfo.smoothIntensity = 20 / 100f
                beautyInfo.matteIntensity = 40 / 100f
                beautyInfo.facePlumpIntensity = 25 / 100f
            } else {
                // Every other type, including STANDARD, BRIGHT and NIGHT, gets smooth 0.15. Matte
                // and plump then depend on whether the type is NIGHT.
                beautyInfo.smoothIntensity = 15 / 100f
                // NIGHT is tested on the type alone, so every NIGHT power gets plump 0.3 and matte
                // 0.35.
                if (mmm.type == FLASH_TYPE.NIGHT) {
                    beautyInfo.facePlumpIntensity = 30 / 100f
                    beautyInfo.matteIntensity = 35 / 100f
                } else {
                    beautyInfo.facePlumpIntensity = 25 / 100f
                    // Matte reuses the plump value just set, so both end up at 0.25.
                    beautyInfo.matteIntensity = beautyInfo.facePlumpIntensity
                }
            }

            // shapeInfo is reset for the same reason as beautyInfo, before one of two fixed sets
            // of intensities is written.
            shapeInfo.reset()
            // The two digital types share one set of shape intensities, and every other type gets
            // the other set. Both sets use the same keys 600, 100 and 203; only the values and the
            // order of the calls differ.
            if (type == (FLASH_TYPE.BRIGHT_DIGITAL to 0) ||
                FlashHelper.isFlashPair(1, FLASH_TYPE.BRIGHT_DIGITAL, type) ||
                FlashHelper.isFlashPair(2, FLASH_TYPE.BRIGHT_DIGITAL, type) ||
                FlashHelper.isFlashPair(3, FLASH_TYPE.BRIGHT_DIGITAL, type) ||
                type == (FLASH_TYPE.DARK_DIGITAL to 0) ||
                FlashHelper.isFlashPair(1, FLASH_TYPE.DARK_DIGITAL, type) ||
                FlashHelper.isFlashPair(2, FLASH_TYPE.DARK_DIGITAL, type) ||
                FlashHelper.isFlashPair(3, FLASH_TYPE.DARK_DIGITAL, type)
            ) {

                // (100 + 10) / 200f = 0.55 for keys 600 and 100, and (100 + 20) / 200f = 0.6 for
                // key 203.
                shapeInfo.updateIntensity(600, (100 + 10) / 200f)
                shapeInfo.updateIntensity(100, (100 + 10) / 200f)
                shapeInfo.updateIntensity(203, (100 + 20) / 200f)
            } else {
                // Here key 100 gets 105 / 200 = 0.525, key 203 gets 110 / 200 = 0.55 and key 600
                // gets 120 / 200 = 0.6.
                shapeInfo.updateIntensity(100, (100f + 5) / 200f)
                shapeInfo.updateIntensity(203, (100f + 10) / 200f)
                shapeInfo.updateIntensity(600, (100f + 20) / 200f)
            }

            // Each mask goes through renderBase with the strength the preset set. Both calls share
            // the same blur and filter objects.
            val subjectMask = renderBase(subjectTextureJob, subjectStrength)

            val backMask = renderBase(backTextureJob, backStrength)


            // Each mask is stored under the id of its matching entry in valvoVelModel. The !!
            // lookups depend on applyFlashAdjustments having created both entries.
            maskTextures[valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.SUBJECT }!!.id] =
                subjectMask
            maskTextures[valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.BACK }!!.id] =
                backMask

            // Created on first use and kept until release().
            if (maskPipeline == null) {
                maskPipeline = GlowRenderer()
            }

            // The pool is fully initialized before it is stored in resultBuffer, so later calls
            // only ever see an initialized pool.
            if (resultBuffer == null) {
                val newPool = Tex2DFBPool()
                newPool.init(5)
                resultBuffer = newPool
            }

            // result2 starts as the input so that, if no pass replaces it, the final comparison
            // returns the input without releasing it.
            var result2: GlTexture = inputTexture
            val pool = resultBuffer
            if (pool != null) {
                // Pooled output sized to the input. It is only borrowed and returns to the pool
                // once its contents have been copied out.
                val result = pool.obtainSized(
                    1,
                    inputTexture.width,
                    inputTexture.height,
                    "flashResult"
                )
                // The tune renderer is created once on the glow pipeline and refreshed on every
                // call with faceArgs and the mask entries that applyFlashAdjustments just updated.
                maskPipeline?.apply {
                    if (tuneRenderer == null) {
                        tuneRenderer = TuneRenderer()
                    }
                    (tuneRenderer as TuneRenderer).updateParams(faceArgs, valvoVelModel)
                }
                // The input is wrapped as a Texture2D by id and size, and it is rendered with the
                // preset's glow model and the masks keyed by entry id.
                maskPipeline?.render(
                    result,
                    Texture2D.wrap(
                        inputTexture.textureId,
                        inputTexture.width,
                        inputTexture.height
                    ),
                    mmm.mnGlowModel,
                    maskTextures
                )
                // A texture obtained from fboAdapter receives a copy of the pooled result, so the
                // frame does not depend on the pooled buffer after it is recycled.
                val finalTexture = fboAdapter.obtainTexture(
                    result.width,
                    result.height,
                )
                fboAdapter.attachTexture(finalTexture)
                // The passthrough program is created on first need and draws the pooled result's
                // texture id into the texture attached just above.
                if (sourceTracker == null) sourceTracker = PassthroughProgram()
                sourceTracker!!.drawTexture(result.texture.id())
                fboAdapter.bindFramebuffer()

                // Recycled only after the draw above has read from it.
                pool.recycleRes(result)

                // This preset's beauty settings are copied in right before the pass. The output
                // replaces result2 and becomes the input of the plump and shape passes.
                beautyRenderer.beautyInfo.copyValueFrom(beautyInfo)
                result2 = beautyRenderer.processFrame(
                    finalTexture,
                    faceDataUid
                )


                // The plump pass is skipped when the intensity is zero or less. That depends on
                // whether the beauty branch above set it and on what reset left in it.
                if (beautyInfo.facePlumpIntensity > 0) {
                    plumpRenderer.plumpInfo.updateIntensity(beautyInfo.facePlumpIntensity)
                    // Face data for this uid is uploaded only if the cache returns an instance.
                    // The plump pass itself runs whenever the intensity is positive.
                    InstanceCache.getOrCreate(faceDataUid)?.run {
                        plumpRenderer.uploadImage(faceData)
                    }

                    // The plump result replaces result2 and keeps the width and height of the
                    // beauty output.
                    result2 = plumpRenderer.applyPlump(
                        result2.width,
                        result2.height,
                        0,
                        result2,
                        DalnoZaUtils.sharedFloats
                    )
                }
                // The shape pass needs frame data. It runs only when the cached instance has a
                // frameSequence with a non-zero count; otherwise result2 stays the beauty or plump
                // output.
                InstanceCache.getOrCreate(faceDataUid)?.let {
                    val instance = it
                    val issueFile = instance.frameSequence
                    if (issueFile != null && issueFile.count != 0) {
                        (shapeRenderer.shapeInfo as ShapeInfo).copyValueFrom(shapeInfo)
                        // disableCrop is set after copyValueFrom, so it holds whatever shapeInfo
                        // carries.
                        shapeRenderer.shapeInfo.disableCrop = true
                        // The result is asserted non-null with !!, so a null return from
                        // adjustShapeAt ends the call with an exception before the masks below are
                        // released.
                        result2 = shapeRenderer.adjustShapeAt(
                            0,
                            result2,
                            instance.frameSequence
                        )!!
                    }
                }
            }
            // Mask textures are released and the map emptied on every path that reaches this
            // point, including when the pool was null, so the next call starts with an empty map.
            maskTextures.values.forEach { it.release() }
            maskTextures.clear()
            // When any pass produced a new texture, the input is released through fboAdapter and
            // the caller gets the new one, so the caller must not use the input afterwards. When
            // nothing replaced it, the input is returned and kept.
            return if (result2 != inputTexture) {
                fboAdapter.releaseTexture(inputTexture)
                result2
            } else inputTexture
        }
        // Reached only when a mask texture is missing. No work is done, and the input is returned
        // unreleased.
        return inputTexture
    }
}
