package effect.glfilter;

import android.opengl.GLES20;

/**
 * Queued on a filter's runOnDraw: sets the program's uResolution to the given width and height.
 */
public final class ResolutionUniformTask implements Runnable {
    public final BaseGlFilter filter;
    public final float[] resolution;

    public ResolutionUniformTask(BaseGlFilter filter, float[] resolution) {
        this.filter = filter;
        this.resolution = resolution;
    }

    @Override
    public void run() {
        GLES20.glUniform2fv(GLES20.glGetUniformLocation(filter.program, "uResolution"), 1, resolution, 0);
    }
}
