/*
 * Shader filter that pairs the shared pass-through vertex shader, which transforms position by
 * vertexMatrix and texture coordinates by textureMatrix, with a brightness fragment shader loaded
 * from resources.
 */
package app.blur;

import app.filter5.ShaderFilter;

import egl.GlResources;

public final class BrightnessFilter extends ShaderFilter {
  public float brightness;
  
  public BrightnessFilter()
  {
    super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
        GlResources.readShader(2131820656));
    brightness = 1.0F;
  }
  
}
