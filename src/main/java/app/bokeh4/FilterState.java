/*
 * Mutable holder of an enabled flag, a texture pool and three render passes, all left for callers
 * to set.
 */
package app.bokeh4;

import gl.pool.TexPool;
import app.gl.filter.ColorOverrideDrawer;

/**
 * 筛选状态
 */
public final class FilterState {

    /**
     * 使能标记
     */
    public boolean enabled;
    public TexPool texture;
    public AmbientOcclusionPass stage;
    /**
     * 模糊后处理
     */
    public BoxBlurPass blur;
    public ColorOverrideDrawer merge;

}
