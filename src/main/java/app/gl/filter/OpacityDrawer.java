/*
 * Draws an external OES texture, as the GL_OES_EGL_image_external extension in the shader
 * requires, scaled by a single opacity value. setViewport forces the origin to 0,0 and stores the
 * size, which beforeDraw then uploads as texSize next to opacity. The shader keeps an
 * edge-smoothing branch, but beforeDraw sets its flag to 0.
 */
package app.gl.filter;

import android.opengl.GLES20;

public final class OpacityDrawer extends VertexDrawer {
   public int width;
   public float opacity = 1.0F;
   public int height;

   public OpacityDrawer() {
      super("attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\n\nuniform mat4 uVertexMatrix;\nuniform mat4 uTextureMatrix;\nvarying vec2 textureCoordinate;\n\nvoid main(){\n    gl_Position = uVertexMatrix*position;\n    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n}",
              "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 textureCoordinate;\nuniform samplerExternalOES inputImageTexture;\nuniform float opacity;\nuniform vec2 texSize;\nuniform int antiAliasingEnabled;void main() {\n     vec4 color;\n     if (antiAliasingEnabled == 1) {         vec4 pos = vec4(0.0, 0.0, 1.0, 1.0);\n         float pct = smoothstep(pos.x, pos.x + 5.0/texSize.x, textureCoordinate.x) * smoothstep(pos.y, pos.y + 5.0/texSize.y, textureCoordinate.y) * smoothstep(pos.x, pos.x + 5.0/texSize.x, 1.0 - textureCoordinate.x) * smoothstep(pos.y, pos.y + 5.0/texSize.y, 1.0 - textureCoordinate.y);\n         color = mix(vec4(0.0), texture2D(inputImageTexture, textureCoordinate), pct);\n     } else {\n         color = texture2D(inputImageTexture, textureCoordinate);\n     }     gl_FragColor = color * opacity;\n}");
   }

   @Override
   public final void setViewport(int x, int y, int width, int height) {
      // x and y are discarded: the viewport always starts at the origin, and width and height are
      // kept for texSize.
      super.setViewport(0, 0, width, height);
      this.width = width;
      this.height = height;
   }

   @Override
   public final void beforeDraw() {
      super.beforeDraw();
      this.setFloat("opacity", this.opacity);
      // Always 0, so the shader samples the texture directly and opacity is the only effect.
      this.setInt(0, "antiAliasingEnabled");
      float texWidth = (float) this.width;
      float texHeight = (float) this.height;
      int location = this.getUniformLocation("texSize");
      // Location -1 means the compiled program has no active texSize; the upload is skipped then.
      if (location != -1) {
         GLES20.glUniform2f(location, texWidth, texHeight);
      }

   }
}
