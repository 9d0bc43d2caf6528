/*
 * Shader filter that pairs the same pass-through vertex shader with a contrast fragment shader
 * from resources; contrast starts at 0.0.
 */
package app.blur;

import app.filter5.ShaderFilter;

import egl.GlResources;

public final class ContrastFilter extends ShaderFilter {
  public float contrast;
  
  public ContrastFilter()
  {
    super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
        GlResources.readShader(2131820746));
    contrast = 0.0F;
  }
  
}
