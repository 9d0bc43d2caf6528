/*
 * Runnable that deletes one file path through FileUtils2, meant to run on a background thread.
 */
package com.prilaren.feedback;

import util2.FileUtils2;

public final class RefundPhotoDeleteTask implements Runnable {
    public final String path;

    public RefundPhotoDeleteTask(final String path) {
        this.path = path;
    }

    @Override
    public final void run() {
        FileUtils2.deletePath(path);
    }
}
