package render.node;

import android.os.Bundle;

import app.gl.filter.ColorOverrideDrawer;
import gl.pool.TexPool;
import gl2.Framebuffer;
import render.filter.FilterChainNode;

/**
 * A filter chain node that draws one filter: its input (the texture that its source node drew)
 * through the filter into the framebuffer that the chain hands it. resources names the filter's
 * input samplers, one chain input each.
 */
public class FilterNode<T extends ColorOverrideDrawer> extends FilterChainNode {
    public final T filter;
    public final Bundle resources;
    /** Set by the chain that builds the node; nothing here reads it. */
    public boolean enabled;

    public FilterNode(TexPool texPool, T filter, Bundle resources) {
        super(texPool);
        this.filter = filter;
        this.resources = resources;
    }

    @Override
    public int getInputCount() {
        return resources.size();
    }

    @Override
    public void render(Framebuffer framebuffer) {
        filter.prepare();
        filter.renderToFrame(framebuffer, inputs.get(0).frame.get());
    }
}
