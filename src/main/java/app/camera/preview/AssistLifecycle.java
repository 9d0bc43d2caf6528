/*
 * Declares two lifecycle callbacks: one for showing and one for destroying.
 */
package app.camera.preview;

/**
 * 辅助生命周期
 */
public interface AssistLifecycle {
    void onShow();

    void onDestroy();
}
