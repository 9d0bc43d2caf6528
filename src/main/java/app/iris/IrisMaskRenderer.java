/*
 * Draws a textured patch over the viewport as a 3×3-vertex mesh built from maskRect, with each
 * edge midpoint shifted by its own anchor offset. The shader program is built on the first draw,
 * with blend code spliced into the fragment source; later draws reuse it. draw binds five texture
 * units, uploads uniforms from the public fields, turns pixel positions into clip coordinates and
 * issues eight triangles. Callers must set the anchors, textures, rects and iris vectors before
 * calling draw.
 */
package app.iris;

import android.graphics.PointF;
import android.opengl.GLES20;

import geometry2.GeometryUtils;

import app.gl6.GlTexture;
import app.gl6.TextureCache;

import app.gl5.ShaderProgram;

import egl.GlResources;

import app.util3.CommonUtils;
import app.shader.asset.EncryptedAssetLoader;

public final class IrisMaskRenderer {
    public PointF anchorI;
    public PointF anchorJ;
    public PointF anchorK;
    public PointF anchorL;

    public GlTexture irisTexture;
    public GlTexture materialTexture;
    public GlTexture maskTexture;

    public ShaderProgram program;

    public float[] irisPos;
    public float[] irisVecI;
    public float[] irisVecJ;
    /**
     * {x, y, width, height} in viewport pixels; it shapes the mesh and is also uploaded as
     * u_maskRect, as is the four-element convertRect.
     */
    public float[] maskRect;
    public float opacity;
    public float[] convertRect;
    /**
     * Read only when the program is first built, so changing it afterwards has no effect.
     */
    public String blendMode;

    /**
     * Maps a pixel coordinate to the range -1..1 around the half-size; with a 1000-pixel width,
     * the center is 500 and x = 750 gives 0.5. y is not flipped, so pixel row 0 maps to -1.
     */
    public static PointF normalizePoint(PointF p, float centerX, float centerY) {
        float x = (p.x - centerX) / centerX;
        float y = (p.y - centerY) / centerY;
        return new PointF(x, y);
    }

    public void draw(int viewportWidth, int viewportHeight, TextureCache.CachedTexture srcTex) {
        // Built lazily, so the first draw must run on a thread with a current GL context.
        if (program == null) {
            String vs = EncryptedAssetLoader.loadShaderAsset("5ff61a74b4af234702ba81b19662e65f");
            String fs = EncryptedAssetLoader.loadShaderAsset("3395471daa5ce0280aadae1964e3bf5e")
                    .replace("#blend#", CommonUtils.getBlendShader(blendMode));
            program = new ShaderProgram(vs, fs);
        }

        program.use();

        // source texture on unit 0, nearest filtering
        int srcTextureId = srcTex.textureId;
        // These parameters change the bound texture object itself, so they stay on the source
        // texture after the draw.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(program.getUniformLocation("srcTexture"), 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, srcTextureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        float clampToEdge = GLES20.GL_CLAMP_TO_EDGE;
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, clampToEdge);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, clampToEdge);

        // material texture on unit 1, mipmapped
        int materialTextureId = materialTexture.textureId;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glUniform1i(program.getUniformLocation("sucaiTexture"), 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, materialTextureId);
        // In OpenGL ES 2.0 a mipmapping minification filter needs a complete mipmap chain; without
        // one, the texture samples as incomplete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, clampToEdge);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, clampToEdge);

        program.bindTexture(2, maskTexture.textureId, "maskTexture");
        program.bindTexture(3, irisTexture.textureId, "irisMaskTexture");
        // The overlay mask is switched off and unit 4 is bound to texture 0 (no texture).
        program.setUniform1i(0, "useOverlayMask");
        program.bindTexture(4, 0, "overlayMaskTexture");

        program.setUniform2f("u_irisPos", irisPos[0], irisPos[1]);
        program.setUniform2f("u_i", irisVecI[0], irisVecI[1]);
        program.setUniform2f("u_j", irisVecJ[0], irisVecJ[1]);
        program.setUniform2f("u_Resolution", viewportWidth, viewportHeight);
        program.setUniform4fv("u_maskRect", maskRect);
        program.setUniform1f("u_sucaiOpacity", opacity);
        program.setUniform4fv("u_convertRect", convertRect);

        // center and edge midpoints of the mask rect
        PointF center = new PointF(maskRect[0] + maskRect[2] * 0.5f, maskRect[1] + maskRect[3] * 0.5f);
        // min and max keep the edges correct when width or height is negative; the rect
        // {100,200,50,40} gives center (125,220), top (125,200), left (100,220), bottom (125,240)
        // and right (150,220).
        PointF topCenter = new PointF(maskRect[0] + maskRect[2] * 0.5f, Math.min(maskRect[1], maskRect[1] + maskRect[3]));
        PointF leftCenter = new PointF(Math.min(maskRect[0], maskRect[0] + maskRect[2]), maskRect[1] + maskRect[3] * 0.5f);
        PointF bottomCenter = new PointF(maskRect[0] + maskRect[2] * 0.5f, Math.max(maskRect[1], maskRect[1] + maskRect[3]));
        PointF rightCenter = new PointF(Math.max(maskRect[0], maskRect[0] + maskRect[2]), maskRect[1] + maskRect[3] * 0.5f);

        // edge midpoints moved by their anchors
        PointF top = GeometryUtils.add(topCenter, anchorJ);
        PointF left = GeometryUtils.add(leftCenter, anchorI);
        PointF bottom = GeometryUtils.add(bottomCenter, anchorL);
        PointF right = GeometryUtils.add(rightCenter, anchorK);

        // corners spanned by the moved midpoints
        PointF topLeft = GeometryUtils.subtract(GeometryUtils.add(left, top), center);
        PointF topRight = GeometryUtils.subtract(GeometryUtils.add(right, top), center);
        PointF bottomLeft = GeometryUtils.subtract(GeometryUtils.add(left, bottom), center);
        PointF bottomRight = GeometryUtils.subtract(GeometryUtils.add(right, bottom), center);

        float halfWidth = viewportWidth / 2f;
        float halfHeight = viewportHeight / 2f;
        PointF nTopLeft = normalizePoint(topLeft, halfWidth, halfHeight);
        PointF nTop = normalizePoint(top, halfWidth, halfHeight);
        PointF nTopRight = normalizePoint(topRight, halfWidth, halfHeight);
        PointF nLeft = normalizePoint(left, halfWidth, halfHeight);
        PointF nCenter = normalizePoint(center, halfWidth, halfHeight);
        PointF nRight = normalizePoint(right, halfWidth, halfHeight);
        PointF nBottomLeft = normalizePoint(bottomLeft, halfWidth, halfHeight);
        PointF nBottom = normalizePoint(bottom, halfWidth, halfHeight);
        PointF nBottomRight = normalizePoint(bottomRight, halfWidth, halfHeight);

        // 2x2 grid of quads, two triangles each
        float[] vertices = {
                nTopLeft.x, nTopLeft.y, nTop.x, nTop.y, nLeft.x, nLeft.y,
                nTop.x, nTop.y, nLeft.x, nLeft.y, nCenter.x, nCenter.y,
                nTop.x, nTop.y, nTopRight.x, nTopRight.y, nCenter.x, nCenter.y,
                nTopRight.x, nTopRight.y, nCenter.x, nCenter.y, nRight.x, nRight.y,
                nLeft.x, nLeft.y, nCenter.x, nCenter.y, nBottomLeft.x, nBottomLeft.y,
                nCenter.x, nCenter.y, nBottomLeft.x, nBottomLeft.y, nBottom.x, nBottom.y,
                nCenter.x, nCenter.y, nRight.x, nRight.y, nBottom.x, nBottom.y,
                nRight.x, nRight.y, nBottom.x, nBottom.y, nBottomRight.x, nBottomRight.y
        };

        int attrPosition = program.getAttribLocation("position");
        GLES20.glVertexAttribPointer(attrPosition, 2, GLES20.GL_FLOAT, false, 0, GlResources.toFloatBuffer(vertices));
        GLES20.glEnableVertexAttribArray(attrPosition);

        int attrTexCoord = this.program.getAttribLocation("inputTextureCoordinate");
        // Texture coordinates sit at 0, 0.5 and 1, matching the mesh positions, so each quad shows
        // a quarter of the texture and moving the anchors warps it.
        float[] texCoords = {
                0,0, 0.5f,0, 0,0.5f,
                0.5f,0, 0,0.5f, 0.5f,0.5f,
                0.5f,0, 1,0, 0.5f,0.5f,
                1,0, 0.5f,0.5f, 1,0.5f,
                0,0.5f, 0.5f,0.5f, 0,1,
                0.5f,0.5f, 0,1, 0.5f,1,
                0.5f,0.5f, 1,0.5f, 0.5f,1,
                1,0.5f, 0.5f,1, 1,1
        };
        GLES20.glVertexAttribPointer(attrTexCoord, 2, GLES20.GL_FLOAT, false, 0, GlResources.toFloatBuffer(texCoords));
        GLES20.glEnableVertexAttribArray(attrTexCoord);

        // 24 vertices = 8 triangles × 3; this count must match both arrays if the mesh changes.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 24);
    }
}
