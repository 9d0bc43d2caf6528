/*
 * Adds public slots for a program handle and its attribute and uniform locations, which subclasses
 * fill after construction.
 */
package app.gl.curve;

import app.filter5.ShaderProgram;

public class FilterProgram extends ShaderProgram {

    public int program;
    public int positionLocation;
    public int textureLocation;
    public int texCoordLocation;
    public int texture2Location;

    public FilterProgram(int vertexResId, int fragmentResId) {
        super(vertexResId, fragmentResId);
    }
}
