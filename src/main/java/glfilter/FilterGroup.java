package glfilter;

import android.opengl.GLES20;

import app.fx.params.FxBean;
import color.ColorParser;
import gl2.FrameBuffer;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws its filters one after another: each one reads the texture that the one before it drew
 * into its own framebuffer, and process() gives the last one's texture.
 */
public class FilterGroup extends ColorParser {
    public final List<ColorParser> filters = new ArrayList<>();
    /** One framebuffer a filter, made for the current output size. */
    public final ArrayList<FrameBuffer> frameBuffers = new ArrayList<>();

    public FilterGroup() {
        super();
    }

    public final void addFilter(ColorParser filter) {
        filters.add(filter);
    }

    @Override
    public void onInit() {
        for (ColorParser filter : filters) {
            filter.init();
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        for (FrameBuffer frameBuffer : frameBuffers) {
            FrameBuffer.destroyFrameBuffer(frameBuffer);
        }
        frameBuffers.clear();
        for (ColorParser filter : filters) {
            filter.setOutputSize(width, height);
            frameBuffers.add(FrameBuffer.createWithColorTexture(width, height));
        }
    }

    @Override
    public void applyParams(FxBean fxBean) {
        for (ColorParser filter : filters) {
            filter.applyParams(fxBean);
        }
    }

    /** Returns the id of the texture that the last filter drew, or textureId with no filter. */
    public final int process(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        int last = textureId;
        for (int i = 0; i < filters.size() && i < frameBuffers.size(); i++) {
            FrameBuffer frameBuffer = frameBuffers.get(i);
            frameBuffer.bind2();
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            filters.get(i).draw(last, cubeBuffer, textureBuffer);
            frameBuffer.unbind();
            last = frameBuffer.colorAttachment.id();
        }
        return last;
    }
}
