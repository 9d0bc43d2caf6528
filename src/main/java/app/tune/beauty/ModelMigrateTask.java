/*
 * Moves a cached filter model file from a cache path keyed by an old style name to one keyed by
 * the numeric model id, and runs as a Runnable. It does nothing if the id-keyed file already
 * exists. Otherwise it tries a rename first and falls back to copying when the rename reports
 * failure.
 */
package app.tune.beauty;

import android.util.Log;

import app.ixvatec.FilterResManager;

import java.io.File;

import util2.FileUtils2;

public final class ModelMigrateTask implements Runnable {

    public final FilterResManager filterResManager;

    public final int modelId;
    public final String oldPath;

    public ModelMigrateTask(FilterResManager filterResManager, int modelId, String oldPath) {
        this.filterResManager = filterResManager;
        this.modelId = modelId;
        this.oldPath = oldPath;
    }

    @Override
    public final void run() {
        int id = this.modelId;

        String newPath = FilterResManager.getCacheFilePath(String.valueOf(id));
        // An existing target means the migration already happened, so the task can be run
        // repeatedly without touching that file again.
        if (new File(newPath).exists()) {
            return;
        }

        String oldStyleName = this.oldPath;
        String oldFilePath = FilterResManager.getCacheFilePath(oldStyleName);
        File oldFile = new File(oldFilePath);
        String renamedPath = FilterResManager.getCacheFilePath(String.valueOf(id));
        // File.renameTo reports failure by returning false rather than throwing, for example when
        // the source is missing or the move crosses file systems.
        boolean success = oldFile.renameTo(new File(renamedPath));
        Log.e("TAG", "migrateFilterModel: " + success);

        // After a failed rename, a copy is attempted between the same two cache paths, leaving the
        // old file in place.
        if (!success) {
            String copySrc = FilterResManager.getCacheFilePath(oldStyleName);
            String copyDst = FilterResManager.getCacheFilePath(String.valueOf(id));
            FileUtils2.copyFileByPath(copySrc, copyDst);
        }
    }
}
