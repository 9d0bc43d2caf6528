// Stand-in for the Java side of the native eye-pupil landmark engine (a JNI library that no
// registry serves and that does not load on the JVM), under the method names its callers use.
// No model loads, and each landmark call answers no points (null).
package com.prilaren.jni.exceptionhandle;

public final class ExceptionHelper2 {
    private ExceptionHelper2() {
    }

    /** Loads the model from its bytes: nothing loads here. */
    public static void l111lll1lll(byte[] model, byte[] extra, int type) {
    }

    /** Refines the input points on the RGBA pixels: no points (null). */
    public static float[] ll11l11l1l1(float[] points, byte[] pixels, int length, int width,
                                      int height, int format, int flags) {
        return null;
    }

    /** Unloads the model: nothing is loaded. */
    public static void ll1l11lllll(int handle) {
    }
}
