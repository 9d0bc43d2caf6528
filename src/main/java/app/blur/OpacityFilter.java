/*
 * Shader filter that pairs the same pass-through vertex shader with an opacity fragment shader
 * from resources; opacity starts at 1.0.
 */
package app.blur;

import app.filter5.ShaderFilter;

import egl.GlResources;

public final class OpacityFilter extends ShaderFilter {
  public float opacity;
  
  public OpacityFilter()
  {
    super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
        GlResources.readShader(2131820669));
    opacity = 1.0F;
  }
  
}
