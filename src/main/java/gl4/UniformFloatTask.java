/*
 * Sets up to two float uniforms when run, each only if its location passes
 * BaseFilter.isValidLocation. The int width and height from SizedFilter arrive as floats, for
 * example 1080 becomes 1080.0f. Run it while the target program is in use.
 */
package gl4;

import android.opengl.GLES20;

import app.filter2.BaseFilter;

public final class UniformFloatTask implements Runnable {

    public final SizedFilter filter;
    public final int location1;
    public final float value1;
    public final int location2;
    public final float value2;

    /**
     * Argument order is location1, value1, value2, location2, so the second value comes before its
     * location.
     */
    public UniformFloatTask(SizedFilter filter, int location1, float value1, float value2, int location2) {
        this.filter = filter;
        this.location1 = location1;
        this.value1 = value1;
        this.location2 = location2;
        this.value2 = value2;
    }

    @Override
    public void run() {
        filter.getClass().toString();
        if (BaseFilter.isValidLocation(location1)) {
            GLES20.glUniform1f(location1, value1);
        }
        if (BaseFilter.isValidLocation(location2)) {
            GLES20.glUniform1f(location2, value2);
        }
    }
}
