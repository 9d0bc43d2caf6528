package app.resultexport;

import java.util.ArrayList;

import util.MainThread;

/**
 * The process context's start gate for the result page's export (ReLensAppProcessContext
 * cropRunner): ExportProgressController adds the step that submits the export, then starts it.
 * start runs, on the main thread, the steps added since the last start, each once.
 */
public final class CropRunner {
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public final void start() {
        ArrayList<Runnable> pending = new ArrayList<>(listeners);
        listeners.clear();
        // Posted, so the caller finishes starting its progress loops before the export is submitted.
        MainThread.post(() -> {
            for (Runnable listener : pending) {
                listener.run();
            }
        });
    }
}
