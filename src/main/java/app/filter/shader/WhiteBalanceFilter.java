/*
 * Wraps a GL program whose shaders are chosen by the constructor's type. Type 1 pairs a
 * one-coordinate vertex shader with a fragment shader loaded through EncryptedAssetLoader. Any
 * other type pairs a two-coordinate vertex shader with the white balance temperature shader read
 * from assets. Two draw methods share the program: applyTemperature binds one texture and a
 * temperature uniform, and applyBlend binds three textures and a blend alpha.
 */
package app.filter.shader;

import app.gl.filter5.GlProgram;
import app.shader.asset.EncryptedAssetLoader;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

public final class WhiteBalanceFilter extends GlProgram {
    // type 1: single texture coordinate with the built-in fragment shader
    // any other type: white balance temperature shader
    public WhiteBalanceFilter(int type) {
        // Both vertex shaders transform position by vertexMatrix and each texture coordinate by
        // textureMatrix, so callers must supply both matrices.
        super(type != 1
                        ? "precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nattribute vec2 aTextureCoord2;\nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;    textureCoordinate2 = (textureMatrix * vec4(aTextureCoord2, 0.0, 1.0)).xy;}"
                        : "precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;}",
                type != 1
                        ? EncryptShaderUtil.instance.getShaderStringFromAsset(
                                "shader/camera/white_balance/wb_temperature.fsh")
                        : EncryptedAssetLoader.loadShaderAsset("401ceba89f853d8606de08623fbc9e1d"));
    }

    public final void applyTemperature(float temperature,int imageTexture) {
        // The program is made current first, because GL uniform and sampler setters act on the
        // current program.
        GLES20.glUseProgram(program);
        // Texture unit 0 feeds the inputImageTexture sampler.
        bindTexture(imageTexture, 0, "inputImageTexture");
        setUniform("temperature", "1f", temperature);
        draw();
    }

    public final void applyBlend(int imageTexture, float blendAlpha, int blendTexture, int maskTexture) {
        GLES20.glUseProgram(program);
        // Image, color and mask textures go to units 0, 1 and 2 in that order, under sampler names
        // looked up in whichever fragment shader the constructor loaded.
        bindTexture(imageTexture, 0, "imageTexture");
        bindTexture(blendTexture, 1, "colorTexture");
        bindTexture(maskTexture, 2, "maskTexture");
        setUniform( "blendAlpha", "1f",blendAlpha);
        draw();
    }
}
