/*
 * Groups three GL textures with one shader program. All fields start as null.
 */
package app.render2;

import app.gl5.ShaderProgram;
import app.gl6.GlTexture;

/**
 * 三张纹理与一个着色器程序的组合。
 */
public final class LayerSet {

    public GlTexture layerA;

    public GlTexture layerB;

    public GlTexture layerC;

    public ShaderProgram mask;
}
