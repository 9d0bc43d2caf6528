package glfilter;

import android.opengl.GLES20;

/** Sends an int uniform when a filter's queued GL calls run. */
public final class IntPair implements Runnable {
    private final int location;
    private final int value;

    public IntPair(int location, int value) {
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform1i(location, value);
    }
}
