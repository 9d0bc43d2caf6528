package app.sydeza;

import android.graphics.RectF;

/**
 * The manual slim pass: its linked program, the locations looked up once in
 * BodyWarpProcessor.initPrograms, and the values of the slim being drawn.
 */
public final class SlimFilter {
    public RectF slimRect;
    public float radian;
    public float intensity;
    public float ratio;
    public int program;
    public int positionLocation;
    public int texCoordLocation;
    public int vertexMatrixLocation;
    public int textureMatrixLocation;
    public int inputTextureLocation;
    public int topLeftLocation;
    public int bottomRightLocation;
    public int radianLocation;
    public int scaleLocation;
    public int ratioLocation;
}
