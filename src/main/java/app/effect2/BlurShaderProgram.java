package app.effect2;

/**
 * The radial-blur shader program of RadialBlurNode: its GL handle, attribute and uniform
 * locations, and the values set on each frame. program is -1 until the program is created.
 */
public final class BlurShaderProgram {
    public int program;
    public int positionLoc;
    public int textureCoordLoc;
    public int inputTextureLoc;
    public int textureMatrixLoc;
    public int vertexMatrixLoc;
    public int centerLoc;
    public int radiusLoc;
    public int widthLoc;
    public int heightLoc;
    public int radius;
    public float width;
    public float height;
    public float centerX;
    public float centerY;
}
