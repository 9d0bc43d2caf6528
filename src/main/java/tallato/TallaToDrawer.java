/*
 * Copies a texture onto a quad: the vertex shader takes 2D positions through uVertexMatrix and
 * texture coordinates through uTextureMatrix, and the fragment shader outputs the sampled color
 * unchanged. onLocationsReady looks up each attribute and uniform by name and keeps the result in
 * the int fields.
 */
package tallato;

import android.opengl.GLES20;

import gl.shader.QuadProgram;

public final class TallaToDrawer extends QuadProgram {
   public int positionLoc;
   public int texCoordLoc;
   public int textureLoc;
   public int textureMatrixLoc;
   public int vertexMatrixLoc;
   public final float[] tmpColor = new float[4];

   public TallaToDrawer() {
      super("attribute vec2 position;\nattribute vec2 inputTextureCoordinate;\n\nuniform mat4 uVertexMatrix;\nuniform mat4 uTextureMatrix;\n\nvarying vec2 textureCoordinate;\n\nvoid main() {\n    gl_Position = uVertexMatrix * vec4(position, 0.0, 1.0);\n    textureCoordinate = (uTextureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;\n}",
              "precision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nvoid main() {\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
   }

   @Override
   public final void onLocationsReady() {
      this.positionLoc = GLES20.glGetAttribLocation(this.programId,
              "position");
      this.texCoordLoc = GLES20.glGetAttribLocation(this.programId,
              "inputTextureCoordinate");
      this.textureMatrixLoc = GLES20.glGetUniformLocation(this.programId,
              "uTextureMatrix");
      this.vertexMatrixLoc = GLES20.glGetUniformLocation(this.programId,
              "uVertexMatrix");
      this.textureLoc = GLES20.glGetUniformLocation(this.programId,
              "inputImageTexture");
   }
}
