package app.focus;

/** Hears the progress of a focus render, from 0 to 1. */
public interface ProgressListener {
    void onProgress(float progress);
}
