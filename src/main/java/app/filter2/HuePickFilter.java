/*
 * Runs a hue-picking shader whose parameters come from an HslPresets object held in hueColors.
 * hueColors must be assigned before onBindUniforms runs, because that method reads its arrays
 * directly. onInitLocations looks up fourteen uniform locations. onBindUniforms uploads eleven
 * HslPresets arrays plus defaultPick as float arrays, and sets identity matrices for the two
 * transform uniforms.
 */
package app.filter2;

import app.gl6.GlContext;
import app.shader.asset.EncryptedAssetLoader;
import color.filter.HslPresets;

/**
 * 色彩滤镜.
 */
public final class HuePickFilter extends BaseFilter {

    /**
     * 色彩参数.
     */
    public HslPresets hueColors;

    /**
     * 红色参数句柄.
     */
    public int redLocation = 0;

    /**
     * 橙色参数句柄.
     */
    public int orangeLocation = 0;

    /**
     * 黄色参数句柄.
     */
    public int yellowLocation = 0;

    /**
     * 绿色参数句柄.
     */
    public int greenLocation = 0;

    /**
     * 青色参数句柄.
     */
    public int cyanLocation = 0;

    /**
     * 蓝色参数句柄.
     */
    public int blueLocation = 0;

    /**
     * 紫色参数句柄.
     */
    public int purpleLocation = 0;

    /**
     * 品红色参数句柄.
     */
    public int magentaLocation = 0;

    /**
     * 拾色的色相位置.
     */
    public int pickHueLocation = 0;

    /**
     * 拾色的半范围句柄.
     */
    public int pickHalfRangeLocation = 0;

    /**
     * 拾色的偏移句柄.
     */
    public int pickOffsetLocation = 0;

    /**
     * 拾色的颜色句柄.
     */
    public int huePickColorsLocation = 0;

    /**
     * 顶点矩阵句柄.
     */
    public int vertexMatrixLocation = 0;

    /**
     * 纹理矩阵句柄.
     */
    public int textureMatrixLocation = 0;

    /**
     * 蓝色参数默认值.
     */
    public final float[] defaultPick = new float[]{0f, 0f, 0f, 60f, 0f};

    public HuePickFilter() {
        // The first shader key is the same one ColorShiftFilter uses. The second key selects this
        // filter's own shader source.
        super(EncryptedAssetLoader.loadShaderAsset("48fd92b0a8828c38579b5d8dad03e78c"), EncryptedAssetLoader.loadShaderAsset("1e980c6b88cf71106267e657f9cc85d2"));
    }

    @Override
    public final boolean onInitLocations() {
        // Lookups are not in field order, but each result lands in its own field, so the order has
        // no effect. Each name must match a uniform in the shader.
        redLocation = getUniformLocation("redVal");
        orangeLocation = getUniformLocation("orangeVal");
        greenLocation = getUniformLocation("greenVal");
        cyanLocation = getUniformLocation("cyanVal");
        blueLocation = getUniformLocation("blueVal");
        purpleLocation = getUniformLocation("purpleVal");
        magentaLocation = getUniformLocation("magentaVal");
        yellowLocation = getUniformLocation("yellowVal");
        // These four locations belong to the pick uniforms. Their values come from the HslPresets
        // curve arrays in onBindUniforms.
        pickHueLocation = getUniformLocation("pickHue");
        pickHalfRangeLocation = getUniformLocation("pickHalfRange");
        pickOffsetLocation = getUniformLocation("pickOffset");
        huePickColorsLocation = getUniformLocation("huePickColors");
        vertexMatrixLocation = getUniformLocation("vertexMatrix");
        textureMatrixLocation = getUniformLocation("textureMatrix");
        // Returns true without checking whether any lookup found its uniform.
        return true;
    }

    @Override
    public final void onBindUniforms() {
        // Every float upload passes the array's full length as the count, so each element fills
        // one slot of a float array uniform. Each preset array's length therefore has to fit the
        // array size declared in the shader.
        setUniform1fv(redLocation, hueColors.hueGains.length, hueColors.hueGains);
        setUniform1fv(orangeLocation, hueColors.saturationGains.length, hueColors.saturationGains);
        setUniform1fv(yellowLocation, hueColors.lightnessGains.length, hueColors.lightnessGains);
        setUniform1fv(greenLocation, hueColors.hueShifts.length, hueColors.hueShifts);
        setUniform1fv(cyanLocation, hueColors.saturationShifts.length, hueColors.saturationShifts);
        // The blue uniform takes the fixed five floats of defaultPick, {0, 0, 0, 60, 0}, instead
        // of a value from hueColors.
        setUniform1fv(blueLocation, defaultPick.length, defaultPick);
        setUniform1fv(purpleLocation, hueColors.hueRanges.length, hueColors.hueRanges);
        setUniform1fv(magentaLocation, hueColors.saturationRanges.length, hueColors.saturationRanges);
        setUniform1fv(pickHueLocation, hueColors.hueCurve.length, hueColors.hueCurve);
        setUniform1fv(pickHalfRangeLocation, hueColors.saturationCurve.length, hueColors.saturationCurve);
        setUniform1fv(pickOffsetLocation, hueColors.lightnessCurve.length, hueColors.lightnessCurve);
        // valueCurve is sent as vec3 values, so the count is length / 3. A 24-float curve gives a
        // count of 8. A remainder of one or two floats is dropped by the integer division.
        setUniform3fv(huePickColorsLocation, hueColors.valueCurve.length / 3, hueColors.valueCurve);
        // Identity matrices leave the vertex and texture transform uniforms without effect.
        setUniformMatrix4fv(vertexMatrixLocation, GlContext.identityMatrix);
        setUniformMatrix4fv(textureMatrixLocation, GlContext.identityMatrix);
    }
}
