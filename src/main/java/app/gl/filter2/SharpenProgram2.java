/*
 * Shader program whose uniform locations and values are filled in by its creator after
 * construction; the constructor only passes both shader sources to the parent.
 */
package app.gl.filter2;

public final class SharpenProgram2 extends ShaderProgram {
    public int widthOffsetLocation;
    public int heightOffsetLocation;
    public int sharpenLocation;
    public int blurAlphaLocation;
    public float sharpness;
    public float blurAlpha;

    public SharpenProgram2(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
