/*
 * Holds textures in access order by string key, with a size total that nothing here updates.
 */
package cache;

import java.util.LinkedHashMap;

import app.gl6.GlTexture;

/**
 * 按访问顺序排列的纹理条目及其总大小
 */
public final class CacheSnapshot {
    public final LinkedHashMap<String, GlTexture> entries = new LinkedHashMap<String, GlTexture>(16, 0.75f, true);
    public long size = 0;
}
