/*
 * Binds a precomputed warp into a shader program: the input texture with nearest filtering, the
 * freeze texture with linear filtering, the resolution, an intensity and the params array. All of
 * these are read from a shared WarpParams that callers fill before run.
 */
package app.sydeza;

import app.filter5.RenderPass.Drawer;
import app.gl5.ShaderProgram;
import app.gl6.GlTexture;
import app.gl6.GlTexture.TextureParams;
import app.gl6.TextureCache.CachedTexture;

public final class ShaderUniformBinder implements Drawer {

  public final GlTexture inputTexture;
  public final GlTexture freezeTexture;
  public final WarpParams warpParams;

  public ShaderUniformBinder(
      WarpParams warpParams,
      CachedTexture inputTexture,
      CachedTexture freezeTexture) {
    this.warpParams = warpParams;
    this.inputTexture = inputTexture;
    this.freezeTexture = freezeTexture;
  }

  @Override
  public final void run(ShaderProgram program) {
    WarpParams params = warpParams;

    // unit++ hands out units 0 and 1 in binding order.
    int unit = 0;
    program.bindTextureWithParamsFromInput(
        "inputImageTexture", unit++, inputTexture, TextureParams.NEAREST);
    program.bindTextureWithParamsFromInput(
        "freezeTexture", unit++, freezeTexture, TextureParams.LINEAR);

    program.setUniform2f("resolution", params.width, params.height);
    // Intensity comes from the scale field, not strength.
    program.setUniform1f("intensity", params.scale);
    program.setUniform1fv("params", params.paramsBuffer);
  }

}
