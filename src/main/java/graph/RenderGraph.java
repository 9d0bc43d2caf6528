package graph;

import java.util.LinkedList;

import app.geometry2.TransformArea;
import app.layer.Layer;
import app.layer.SizeTable;
import gl.pool.TexPool;
import gl2.BindableSurface;
import render.BaseRenderer;
import video.render.RenderTask;

/**
 * A layer whose content is one render task (a video frame) followed by the renderers added to it;
 * Layer.renderLayer draws the task, runs the renderers in turn and puts the result into the
 * target.
 */
public final class RenderGraph extends Layer {
    public final RenderTask task;
    public final LinkedList<BaseRenderer> passes = new LinkedList<>();

    public RenderGraph(SizeTable sizeTable, TexPool targetPool, RenderTask task) {
        super(sizeTable, targetPool);
        this.task = task;
    }

    /**
     * Level 0: the buffers take the size-table size for the layer's width and height.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public void addRenderer(BaseRenderer renderer) {
        passes.add(renderer);
    }

    public void render(BindableSurface target, TransformArea transform) {
        renderLayer(target, transform);
    }

    /**
     * The renderers free their resources and are dropped; the task belongs to its caller, which
     * releases it itself.
     */
    public void release() {
        for (BaseRenderer renderer : passes) {
            renderer.releaseResources(targetPool);
        }
        passes.clear();
        filter.release();
    }
}
