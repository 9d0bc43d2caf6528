package gpufilter;

import android.opengl.GLES20;

/** Sends a vec4 uniform (an RGBA colour) when a filter's queued GL calls run. */
public final class ColorListAdapter implements Runnable {
    private final int location;
    private final float[] value;

    public ColorListAdapter(int location, float[] value) {
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform4fv(location, 1, value, 0);
    }
}
