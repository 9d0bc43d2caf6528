/*
 * Runs a shader pass that adjusts colors band by band, with both shader sources loaded by key in
 * the constructor. Once the base filter has a program, onInitLocations looks up ten uniform
 * locations and keeps them in public fields. onBindUniforms sends three-float vectors to the eight
 * band uniforms and identity matrices to the two matrix uniforms. The two float arrays are public,
 * mutable state that is read at every bind, so callers can change their contents between draws.
 */
package app.filter2;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.shader.asset.EncryptedAssetLoader;

/**
 * 色彩偏移滤镜.
 */
public final class ColorShiftFilter extends BaseFilter {

    /**
     * 蓝色偏移量.
     */
    public final float[] blueShiftValues = new float[]{0f, 1f, 1f};

    /**
     * 色相偏移量.
     */
    public final float[] hueShiftValues = new float[]{0f, 1f, 1f};

    /**
     * 红色偏移量句柄.
     */
    public int redShiftLocation = 0;

    /**
     * 橙色偏移量句柄.
     */
    public int orangeShiftLocation = 0;

    /**
     * 黄色偏移量句柄.
     */
    public int yellowShiftLocation = 0;

    /**
     * 绿色偏移量句柄.
     */
    public int greenShiftLocation = 0;

    /**
     * 水绿色偏移量句柄.
     */
    public int aquaShiftLocation = 0;

    /**
     * 蓝色偏移量句柄.
     */
    public int blueShiftLocation = 0;

    /**
     * 紫色偏移量句柄.
     */
    public int purpleShiftLocation = 0;

    /**
     * 品红色偏移量句柄.
     */
    public int magentaShiftLocation = 0;

    /**
     * 顶点矩阵句柄.
     */
    public int vertexMatrixLocation = 0;

    /**
     * 纹理矩阵句柄.
     */
    public int textureMatrixLocation = 0;

    public ColorShiftFilter() {
        // Both shader sources come from EncryptedAssetLoader by key. HuePickFilter's constructor
        // uses the same first key, so the two filters share that first source.
        super(EncryptedAssetLoader.loadShaderAsset("48fd92b0a8828c38579b5d8dad03e78c"), EncryptedAssetLoader.loadShaderAsset("deba218b5ea631ef96155ea7dc389a8a"));
    }

    @Override
    public final boolean onInitLocations() {
        // Each name must match a uniform declared in the loaded shader. The location is stored for
        // onBindUniforms.
        redShiftLocation = getUniformLocation("redShift");
        orangeShiftLocation = getUniformLocation("orangeShift");
        yellowShiftLocation = getUniformLocation("yellowShift");
        greenShiftLocation = getUniformLocation("greenShift");
        aquaShiftLocation = getUniformLocation("aquaShift");
        blueShiftLocation = getUniformLocation("blueShift");
        purpleShiftLocation = getUniformLocation("purpleShift");
        magentaShiftLocation = getUniformLocation("magentaShift");
        vertexMatrixLocation = getUniformLocation("vertexMatrix");
        textureMatrixLocation = getUniformLocation("textureMatrix");
        // Returns true whatever the lookups returned, since no location is checked here.
        return true;
    }

    @Override
    public final void onBindUniforms() {
        // The count is length / 3, so each three-float array goes up as vec3 values. With the
        // default {0, 1, 1}, the count is 1.
        setUniform3fv(redShiftLocation, hueShiftValues.length / 3, hueShiftValues);
        setUniform3fv(orangeShiftLocation, hueShiftValues.length / 3, hueShiftValues);
        setUniform3fv(yellowShiftLocation, hueShiftValues.length / 3, hueShiftValues);
        setUniform3fv(greenShiftLocation, hueShiftValues.length / 3, hueShiftValues);
        setUniform3fv(aquaShiftLocation, hueShiftValues.length / 3, hueShiftValues);
        // Only the blue uniform reads blueShiftValues. The other seven all read hueShiftValues, so
        // editing that one array changes all seven together.
        setUniform3fv(blueShiftLocation, blueShiftValues.length / 3, blueShiftValues);
        setUniform3fv(purpleShiftLocation, hueShiftValues.length / 3, hueShiftValues);
        setUniform3fv(magentaShiftLocation, hueShiftValues.length / 3, hueShiftValues);
        // Both matrix uniforms get GlContext.identityMatrix, so these two uniforms apply no
        // transform.
        setUniformMatrix4fv(vertexMatrixLocation, GlContext.identityMatrix);
        setUniformMatrix4fv(textureMatrixLocation, GlContext.identityMatrix);
    }

    @Override
    public final boolean draw(GlTexture glTexture) {
        // Passes straight to BaseFilter.draw and returns its result.
        return super.draw(glTexture);
    }
}
