/*
 * Base for the drawers above: it owns a unit texture quad and two GlMatrix objects for the vertex
 * and texture transforms. beforeDraw uploads both matrices and enables the coordinate attribute,
 * and afterDraw disables that attribute again, so the two hooks belong together around a draw.
 */
package app.gl.filter;

import android.opengl.GLES20;

import java.nio.Buffer;

import app.gl.geometry.QuadDrawer;
import app.gl.geometry.TextureQuad;
import gl2.GlMatrix;

public abstract class VertexDrawer extends QuadDrawer {
   public final TextureQuad vertexAttribs;
   public final GlMatrix vertexBuffer;
   public final GlMatrix textureBuffer;

   public VertexDrawer(String vertexShader, String fragmentShader) {
      super(vertexShader, fragmentShader);
      this.vertexAttribs = TextureQuad.createUnitQuad();
      this.vertexBuffer = new GlMatrix();
      this.textureBuffer = new GlMatrix();
   }

   @Override
   public void afterDraw() {
      int location = this.getAttribLocation("inputTextureCoordinate");
      if (location != -1) {
         GLES20.glDisableVertexAttribArray(location);
      }

   }

   @Override
   public void beforeDraw() {
      GlMatrix vertexMatrix = this.vertexBuffer;
      ((Buffer) vertexMatrix.buffer).position(0);
      // Uniforms the program lacks report -1 and are skipped, so shaders without these matrices
      // still draw.
      if (this.getUniformLocation("uVertexMatrix") != -1) {
         this.setMatrix4("uVertexMatrix", vertexMatrix.buffer);
      }

      GlMatrix textureMatrix = this.textureBuffer;
      ((Buffer) textureMatrix.buffer).position(0);
      if (this.getUniformLocation("uTextureMatrix") != -1) {
         this.setMatrix4("uTextureMatrix", textureMatrix.buffer);
      }

      int location = this.getAttribLocation("inputTextureCoordinate");
      if (location != -1) {
         TextureQuad quad = this.vertexAttribs;
         // Enabled here and disabled in afterDraw; vertexAttribs supplies the data bound to that
         // location.
         GLES20.glEnableVertexAttribArray(location);
         quad.bindPosition(location);
      }

   }
}
