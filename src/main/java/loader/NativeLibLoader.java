package loader;

/**
 * Loads the app's native libraries by their short name ("MNN" loads libMNN.so). A failure is
 * thrown to the caller, which decides whether the feature stays available.
 */
public final class NativeLibLoader {
    private NativeLibLoader() {
    }

    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
