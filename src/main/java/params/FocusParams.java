package params;

/**
 * Settings of one focus/bokeh render: the render nodes fill it from the aperture and lens models,
 * the focus test screen from its bars, and FocusRendererImpl.setParams copies it into its passes.
 */
public class FocusParams {

    /** Upper end of the test screen's max-depth bar. */
    public static final float MAX_DEPTH = 10.0f;

    // Read by FocusRendererImpl.setParams and its render passes.
    public float focus;
    public float focusOffset;
    public float exposure;
    public float ratio;
    public float ratioX;
    public float ratioY;
    public float highlight;
    public float dispersion;
    public float gamma1;
    public float gamma2;
    public float gamma3;
    public float squeeze;
    public float rotate;
    public float smoothing;
    public float bilinear;
    public float distortion;
    public float erosion;
    public float field;
    public float xTransverse;
    public float yTransverse;
    public float offRotate;
    public float offRadiate;
    public float shapeStar;
    public float shapeScaleX;
    public float shapeScaleY;
    public float edgeWidth;
    public float edgeHeight;
    public float sharpness;
    public float performanceRatio = 1.0f;
    public float performance = 1.0f;
    public int texture1Index;
    public int texture2Index;
    public String texture1Path = "";
    public String texture2Path = "";
    public int grainEnabled;
    public int sliceIndex;
    public int sliceCount;
    public int tilesX;
    public int tilesY;
    public int blurSamples;

    // Set by the render nodes.
    public int samplesA;
    public int samplesB;
    public float intensity;
    public int quality;
    public int mode;
    public float blurAmount;
    public int frontBlurLevel;
    public int backBlurLevel;
    public int blurMode;
    public float focusStrength;
    public int lensType;
    public float blurStrength;

    // Copied by the test screen's GL view.
    public float focusX;
    public float focusY;
    public float focusRange;
    public float aperture;
    public float rotation;
    public float bokehRadius;
    public float highlightThreshold;
    public float highlightBoost;
    public float contrast;
    public float saturation;
    public float brightness;
    public float temperature;
    public float tint;
    public float vignette;
    public float grain;
    public float highlights;
    public float shadows;
    public int bokehShape;
    public float bokehRotation;
    public float chipScale;
    public float featherWidth;
    public Object maskPath;
    public int blurQuality;
    public int sampleCount;
    public int iterationCount;
    public int blendMode;
    public Object depthMap;
    public float tiltOffsetX;
    public float tiltOffsetY;
    public Object lensProfile;
    public int focusMode;
    public float gradientCenter;
    public float gradientWidth;
    public float edgeBlur;
    public int fillMode;
    public float opacity;

    // Set by the focus test screen's bars.
    public float focusPosition;
    public float falloff;
    public float maxDepth;
    public float depthOffset;
    public float tilt;
    public float shadow;
    public float hue;
    public float glow;
    public float warmth;
    public float blurRadius;

    public FocusParams() {
    }

    public FocusParams(int flags) {
        this();
    }
}
