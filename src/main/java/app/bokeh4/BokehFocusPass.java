/*
 * Drives a bokeh shader over a full-screen quad: the caller fills the public id and value fields,
 * and each onPrepareDraw binds up to seven textures and uploads the values, most of them into the
 * shader's params and grainParams structs. Uniform locations are fetched once in onLocationsReady
 * after the program links. The exceptions are the shape, dust and grain samplers, which are looked
 * up on each draw that needs them. Those three textures are optional and are bound only when
 * shapeTypeValue, dustTypeValue or showGrainValue selects them; the slice and preprocessed
 * textures are bound every time.
 */
package app.bokeh4;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import gl.shader.QuadProgram;
import gl.util.GlUtil;

public final class BokehFocusPass extends QuadProgram {

    /**
     * Uniform locations filled by onLocationsReady. Most of them point at struct members addressed
     * by full dotted names such as "params.focus" or "grainParams.grainSize".
     */
    public int sliceTextureLocation;
    public int sliceTexture2Location;
    public int preprocessedTextureLocation;
    public int preprocessed2TextureLocation;
    public int focusLocation;
    public int softFocusLocation;
    public int intensityLocation;
    public int exponentLocation;
    public int dispersionLocation;
    public int highlightLocation;
    public int sliceIndexLocation;
    public int sliceCountLocation;
    public int squeezeLocation;
    public int rotateLocation;
    public int smoothingLocation;
    public int bilinearLocation;
    public int distortionLocation;
    public int erosionLocation;
    public int fieldLocation;
    public int offRotateLocation;
    public int offRadiateLocation;
    public int shapeTypeLocation;
    public int shapeStarLocation;
    public int useTestsLocation;
    public int flagLocation;
    public int viewportSizeLocation;
    public int inputPreProcessedTexSizeLocation;
    public int performanceRatioLocation;
    public int performanceLocation;
    public int shapeTextureWLocation;
    public int shapeTextureHLocation;
    public int textureMatLocation;
    public int sharpStressLocation;
    public int sharpStressTransitionLocation;
    public int dustTextureWLocation;
    public int dustTextureHLocation;
    public int dustTypeLocation;
    public int grainAmountLocation;
    public int grainSizeLocation;
    public int grainHighlightsLocation;
    public int grainRoughnessLocation;
    public int grainTextureSizeLocation;
    public int grainTexturePixelSizeLocation;
    public int grainTextureScaleLocation;
    public int showGrainLocation;

    /**
     * Locations for the rainbow settings and antiOverflow. onPrepareDraw sends fixed numbers to
     * them, not any field of this class.
     */
    public int rainbowTypeLocation;
    public int rainbowTextureWLocation;
    public int rainbowTextureHLocation;
    public int antiOverflowLocation;

    /**
     * Texture ids supplied by the caller and only bound here. The shape, dust and grain ids matter
     * only on draws where their selector field enables them.
     */
    public int sliceTextureId;
    public int sliceTexture2Id;
    public int preprocessedTextureId;
    public int preprocessed2TextureId;
    public int shapeTextureId;
    public int dustTextureId;
    public int grainTextureId;

    /**
     * Integer settings sent with glUniform1i. A shapeTypeValue of -1 or a dustTypeValue of -1
     * switches in the shape or dust texture, and a showGrainValue of 1 switches in the grain
     * texture. Since ints start at 0, a fresh pass binds none of the three.
     */
    public int shapeTextureHValue;
    public int shapeTextureWValue;
    public int sliceIndexValue;
    public int sliceCountValue;
    public int shapeTypeValue;
    public int useTestsValue;
    public int flagValue;
    /**
     * Size of the preprocessed input, sent as a float vec2: a width of 1080 and a height of 1440
     * arrive as (1080.0, 1440.0).
     */
    public int inputPreProcessedTexWidth;
    public int inputPreProcessedTexHeight;
    public int dustTextureWValue;
    public int dustTextureHValue;

    public int dustTypeValue;
    public int showGrainValue;

    public float focusValue;
    public float softFocusValue;
    public float intensityValue;
    public float exponentValue;
    public float highlightValue;
    public float dispersionValue;
    public float squeezeValue;
    public float rotateValue;
    public float smoothingValue;
    public float bilinearValue;
    public float distortionValue;
    public float erosionValue;
    public float fieldValue;
    public float offRotateValue;
    public float offRadiateValue;
    public float shapeStarValue;
    /**
     * The only float fields with non-zero defaults; every other float here starts at 0 until the
     * caller sets it.
     */
    public float performanceRatioValue = 1.0f;
    public float performanceValue = 1.0f;
    public float sharpStressValue;
    public float sharpStressTransitionValue;
    public float grainAmountValue;
    public float grainSizeValue;
    public float grainHighlightsValue;
    public float grainRoughnessValue;
    /**
     * These are ints, but they go through glUniform2f to grainParams.grainTextureSize, so the
     * shader receives them as floats.
     */
    public int grainTextureSizeWidth;
    public int grainTextureSizeHeight;
    public float grainTextureScaleValue;
    /**
     * Shape scale, edge size and aspect ratios as the renderer hands them on from FocusParams. The
     * focusshader program has no uniform for them, so they are held here and not uploaded.
     */
    public float shapeScaleX;
    public float shapeScaleY;
    public float edgeWidth;
    public float edgeHeight;
    public float ratioX;
    public float ratioY;
    /**
     * A final array reused on every draw, so callers change its entries in place.
     * glUniformMatrix4fv reads one 4x4 matrix from offset 0, so the array must hold at least 16
     * floats.
     */
    public final float[] textureMatrix = GlUtil.createMatrix();

    /**
     * Builds the program from two asset files under focusshader/, which are fetched as strings
     * through EncryptShaderUtil.instance; the vertex shader source is passed first and the
     * fragment shader source second.
     */
    public BokehFocusPass() {
        super(
                EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/mirgl_normal_vs_2.glsl"),
                EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/bokeh_process_fs.glsl")
        );
    }

    /**
     * Called once programId refers to the linked program. Any name the shader does not use yields
     * -1 here, and later uploads to that location do nothing.
     */
    @Override
    public void onLocationsReady() {
        super.onLocationsReady();
        // uniform locations
        this.focusLocation = GLES20.glGetUniformLocation(this.programId, "params.focus");
        this.softFocusLocation = GLES20.glGetUniformLocation(this.programId, "params.softFocus");
        this.intensityLocation = GLES20.glGetUniformLocation(this.programId, "params.intensity");
        this.exponentLocation = GLES20.glGetUniformLocation(this.programId, "params.exponent");
        this.highlightLocation = GLES20.glGetUniformLocation(this.programId, "params.highlight");
        this.dispersionLocation = GLES20.glGetUniformLocation(this.programId, "params.dispersion");
        this.sliceIndexLocation = GLES20.glGetUniformLocation(this.programId, "params.sliceIndex");
        this.sliceCountLocation = GLES20.glGetUniformLocation(this.programId, "params.sliceCount");
        this.squeezeLocation = GLES20.glGetUniformLocation(this.programId, "params.squeeze");
        this.rotateLocation = GLES20.glGetUniformLocation(this.programId, "params.rotate");
        this.smoothingLocation = GLES20.glGetUniformLocation(this.programId, "params.smoothing");
        this.bilinearLocation = GLES20.glGetUniformLocation(this.programId, "params.bilinear");
        this.distortionLocation = GLES20.glGetUniformLocation(this.programId, "params.distortion");
        this.erosionLocation = GLES20.glGetUniformLocation(this.programId, "params.erosion");
        this.fieldLocation = GLES20.glGetUniformLocation(this.programId, "params.field");
        this.offRotateLocation = GLES20.glGetUniformLocation(this.programId, "params.offRotate");
        this.offRadiateLocation = GLES20.glGetUniformLocation(this.programId, "params.offRadiate");
        this.shapeTypeLocation = GLES20.glGetUniformLocation(this.programId, "params.shapeType");
        this.shapeStarLocation = GLES20.glGetUniformLocation(this.programId, "params.shapeStar");
        this.viewportSizeLocation = GLES20.glGetUniformLocation(this.programId, "params.viewportSize");
        this.inputPreProcessedTexSizeLocation = GLES20.glGetUniformLocation(this.programId, "params.inputPreProcessedTexSize");
        this.useTestsLocation = GLES20.glGetUniformLocation(this.programId, "params.useTests");
        this.flagLocation = GLES20.glGetUniformLocation(this.programId, "params.flag");
        this.performanceRatioLocation = GLES20.glGetUniformLocation(this.programId, "params.performanceRatio");
        this.performanceLocation = GLES20.glGetUniformLocation(this.programId, "params.performance");
        this.shapeTextureHLocation = GLES20.glGetUniformLocation(this.programId, "params.shapeTextureH");
        this.shapeTextureWLocation = GLES20.glGetUniformLocation(this.programId, "params.shapeTextureW");
        // texture locations
        this.sliceTextureLocation = GLES20.glGetUniformLocation(this.programId, "sliceTexture");
        this.sliceTexture2Location = GLES20.glGetUniformLocation(this.programId, "sliceTexture2");
        this.preprocessedTextureLocation = GLES20.glGetUniformLocation(this.programId, "preprocessedTexture");
        this.preprocessed2TextureLocation = GLES20.glGetUniformLocation(this.programId, "preprocessed2Texture");
        this.textureMatLocation = GLES20.glGetUniformLocation(this.programId, "textureMat");
        this.sharpStressLocation = GLES20.glGetUniformLocation(this.programId, "params.sharpStress");
        this.sharpStressTransitionLocation = GLES20.glGetUniformLocation(this.programId, "params.sharpStressTransition");
        this.dustTypeLocation = GLES20.glGetUniformLocation(this.programId, "params.dustType");
        this.dustTextureWLocation = GLES20.glGetUniformLocation(this.programId, "params.dustTextureW");
        this.dustTextureHLocation = GLES20.glGetUniformLocation(this.programId, "params.dustTextureH");
        this.grainAmountLocation = GLES20.glGetUniformLocation(this.programId, "grainParams.grainAmount");
        this.grainSizeLocation = GLES20.glGetUniformLocation(this.programId, "grainParams.grainSize");
        this.grainHighlightsLocation = GLES20.glGetUniformLocation(this.programId, "grainParams.grainHighlights");
        this.grainRoughnessLocation = GLES20.glGetUniformLocation(this.programId, "grainParams.grainRoughness");
        this.grainTextureSizeLocation = GLES20.glGetUniformLocation(this.programId, "grainParams.grainTextureSize");
        // grainParams.textureSize has no field of its own; onPrepareDraw fills it with the view
        // size.
        this.grainTexturePixelSizeLocation = GLES20.glGetUniformLocation(this.programId, "grainParams.textureSize");
        this.grainTextureScaleLocation = GLES20.glGetUniformLocation(this.programId, "grainParams.textureScale");
        // showGrain is a top-level uniform, not a member of grainParams, so its name carries no
        // struct prefix.
        this.showGrainLocation = GLES20.glGetUniformLocation(this.programId, "showGrain");
        this.rainbowTypeLocation = GLES20.glGetUniformLocation(this.programId, "params.rainbowType");
        this.rainbowTextureWLocation = GLES20.glGetUniformLocation(this.programId, "params.rainbowTextureW");
        this.rainbowTextureHLocation = GLES20.glGetUniformLocation(this.programId, "params.rainbowTextureH");
        this.antiOverflowLocation = GLES20.glGetUniformLocation(this.programId, "params.antiOverflow");
    }

    /**
     * Texture units in use: slice 0, slice2 1, preprocessed 2, preprocessed2 7, shape 3, dust 4
     * and grain 6. Each glUniform1i value must match the unit that was activated just before it.
     */
    @Override
    public void onPrepareDraw(int textureId) {
        // slice textures
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.sliceTextureId);
        GLES20.glUniform1i(this.sliceTextureLocation, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.sliceTexture2Id);
        GLES20.glUniform1i(this.sliceTexture2Location, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.preprocessedTextureId);
        GLES20.glUniform1i(this.preprocessedTextureLocation, 2);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.preprocessed2TextureId);
        GLES20.glUniform1i(this.preprocessed2TextureLocation, 7);

        // The shape sampler location is fetched on every such draw rather than cached. When
        // shapeTypeValue is not -1, neither unit 3 nor the sampler is touched, so whatever texture
        // was bound there before stays bound.
        if (this.shapeTypeValue == -1) {
            // shape贴图
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.shapeTextureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "shapeTexture"), 3);
        }
        // Same pattern for dust on unit 4, selected by dustTypeValue being -1.
        if (this.dustTypeValue == -1) {
            // dust贴图
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.dustTextureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "dustTexture"), 4);
        }
        // Grain uses the opposite test: its texture is bound on unit 6 only when showGrainValue is
        // exactly 1, the same value uploaded to showGrain further down.
        if (this.showGrainValue == 1) {
            // grain贴图
            GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.grainTextureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "grainTexture"), 6);
        }

        GLES20.glUniform1f(this.focusLocation, this.focusValue);
        GLES20.glUniform1f(this.softFocusLocation, this.softFocusValue);
        GLES20.glUniform1f(this.intensityLocation, this.intensityValue);
        GLES20.glUniform1f(this.exponentLocation, this.exponentValue);
        GLES20.glUniform1f(this.highlightLocation, this.highlightValue);
        GLES20.glUniform1f(this.dispersionLocation, this.dispersionValue);
        // The slice index and count go up as ints. Apart from shapeType, useTests and flag, the
        // rest of this block goes up as floats.
        GLES20.glUniform1i(this.sliceIndexLocation, this.sliceIndexValue);
        GLES20.glUniform1i(this.sliceCountLocation, this.sliceCountValue);
        GLES20.glUniform1f(this.squeezeLocation, this.squeezeValue);
        GLES20.glUniform1f(this.rotateLocation, this.rotateValue);
        GLES20.glUniform1f(this.smoothingLocation, this.smoothingValue);
        GLES20.glUniform1f(this.bilinearLocation, this.bilinearValue);
        GLES20.glUniform1f(this.distortionLocation, this.distortionValue);
        GLES20.glUniform1f(this.erosionLocation, this.erosionValue);
        GLES20.glUniform1f(this.fieldLocation, this.fieldValue);
        GLES20.glUniform1f(this.offRotateLocation, this.offRotateValue);
        GLES20.glUniform1f(this.offRadiateLocation, this.offRadiateValue);
        GLES20.glUniform1i(this.shapeTypeLocation, this.shapeTypeValue);
        GLES20.glUniform1f(this.shapeStarLocation, this.shapeStarValue);
        GLES20.glUniform1i(this.useTestsLocation, this.useTestsValue);
        GLES20.glUniform1i(this.flagLocation, this.flagValue);

        // Both sizes are float vec2s built from ints. The view size is sent again below as
        // grainParams.textureSize.
        GLES20.glUniform2f(this.viewportSizeLocation, this.viewWidth, this.viewHeight);
        GLES20.glUniform2f(this.inputPreProcessedTexSizeLocation, this.inputPreProcessedTexWidth, this.inputPreProcessedTexHeight);
        GLES20.glUniformMatrix4fv(this.textureMatLocation, 1, false, textureMatrix, 0);

        // With their defaults, both of these upload 1.0.
        GLES20.glUniform1f(this.performanceRatioLocation, performanceRatioValue);
        GLES20.glUniform1f(this.performanceLocation, performanceValue);
        GLES20.glUniform1i(this.shapeTextureHLocation, shapeTextureHValue);
        GLES20.glUniform1i(this.shapeTextureWLocation, shapeTextureWValue);
        // grain
        GLES20.glUniform2f(this.grainTextureSizeLocation, grainTextureSizeWidth, grainTextureSizeHeight);
        GLES20.glUniform2f(this.grainTexturePixelSizeLocation, this.viewWidth, this.viewHeight);
        GLES20.glUniform1f(this.grainSizeLocation, grainSizeValue);
        GLES20.glUniform1f(this.grainAmountLocation, grainAmountValue);
        GLES20.glUniform1f(this.grainRoughnessLocation, grainRoughnessValue);
        GLES20.glUniform1f(this.grainHighlightsLocation, grainHighlightsValue);
        GLES20.glUniform1f(this.grainTextureScaleLocation, grainTextureScaleValue);
        GLES20.glUniform1i(this.showGrainLocation, showGrainValue);
        GLES20.glUniform1i(this.dustTypeLocation, this.dustTypeValue);
        GLES20.glUniform1i(this.dustTextureWLocation, this.dustTextureWValue);
        GLES20.glUniform1i(this.dustTextureHLocation, this.dustTextureHValue);
        GLES20.glUniform1f(this.sharpStressLocation, this.sharpStressValue);
        GLES20.glUniform1f(this.sharpStressTransitionLocation, this.sharpStressTransitionValue);

        // These four uniforms always receive the same numbers on every draw: 0 for rainbowType and
        // both rainbow texture sizes, and 1 for antiOverflow.
        GLES20.glUniform1i(this.rainbowTypeLocation, 0);
        GLES20.glUniform1i(this.rainbowTextureWLocation, 0);
        GLES20.glUniform1i(this.rainbowTextureHLocation, 0);
        GLES20.glUniform1i(this.antiOverflowLocation, 1);
    }
}
