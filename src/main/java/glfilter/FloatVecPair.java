package glfilter;

import android.opengl.GLES20;

/** Sends a vec3 uniform (one value per colour channel) when a filter's queued GL calls run. */
public final class FloatVecPair implements Runnable {
    private final int location;
    private final float[] value;

    public FloatVecPair(int location, float[] value) {
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform3fv(location, 1, value, 0);
    }
}
