/*
 * Renders a blend of a source texture and an overlay into a fresh texture from the current
 * framebuffer manager. It uses one blend shader per mode, built on first use and reused after
 * that. The source goes back to the manager, and the caller gets the blended texture.
 */
package app.belnelia;

import app.gl.filter5.PassthroughProgram;

import app.gl6.GlContext;
import app.gl6.FramebufferManager;
import app.gl6.TextureCache.CachedTexture;

import app.shader2.BlendShaderFilter;

import java.util.HashMap;

public final class EffectProcessor {
    public PassthroughProgram renderer;
    public HashMap textureCache;
    public HashMap<String, Integer> indexMap;

    public final CachedTexture applyEffect(CachedTexture src, int mapId, int map2Id, int overlayTextureId, int mode, float opacity) {
        // The filter map is keyed by the boxed mode, so each mode builds its shader only once.
        BlendShaderFilter blend = (BlendShaderFilter) this.textureCache.get(mode);
        if (blend == null) {
            blend = new BlendShaderFilter(mode);
            this.textureCache.put(mode, blend);
        }
        src.bindDefault();
        FramebufferManager manager = GlContext.currentManager();
        CachedTexture blended = manager.obtainTexture(mapId, map2Id);
        manager.attachTexture(blended);
        blend.drawBlend(opacity, src.textureId, overlayTextureId);
        manager.bindFramebuffer();
        // The source is handed back to the manager here, so callers should not use src after this
        // call.
        manager.releaseTexture(src);
        return blended;
    }
}
