/*
 * Coordinates building a new project in one fixed staging folder under the cache root before it is
 * moved into place. The builder's volatile state is shared between threads. The states seen are 0
 * at start, 2 after the depth result is written, 1000, which onBuildDone treats as success, and
 * 1001 after an error. copyOrigImage stages the source image, onBuildDone passes the model to the
 * waiting node, and moveToProjectFolder swaps the staged folder in while keeping a backup.
 * buildDir is static, so every builder instance uses the same staging folder.
 */
package app.prjfile.save;

import util.MessageHelper;
import util.TaggedConsumer;

import android.util.Log;

import app.dispatch6.CommonUtils;
import geometry.PointMath;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public final class NewPrjFileBuilder {

    public interface BuildTag {
    }

    public final ProjectFileCache worker;

    /**
     * cacheRoot + separator + "buildingNewPrjFile", computed once per class load.
     */
    public static final String buildDir = MessageHelper.appendBoth(
            new StringBuilder().append(PointMath.getCacheRoot()),
            File.separator,
            "buildingNewPrjFile");

    /**
     * Volatile, so a write on the worker thread is seen by other threads that read it.
     */
    public volatile int state = 0;
    public FileLocation location;

    public NewPrjFileBuilder(ProjectFileManager pm) {
        worker = pm.prjFileCache;
    }

    public static void copyOrigImage(FileLocation fileLocation) {
        // Target is buildDir/origImage/<filename of the source>.
        final String origImagePath =
                MessageHelper.appendBoth(new StringBuilder().append(buildDir),
                        File.separator,
                        "origImage")
                        + File.separator + fileLocation.getFilename();

        try {
            // Creates the parent folders; an IOException is rethrown unchecked.
            CommonUtils.createFileWithParents(origImagePath);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        final int fileFrom = fileLocation.fileFrom;

        // fileFrom 0 copies from a file path, 1 copies from app assets, and any other value copies
        // nothing.
        if (fileFrom == 0) {
            CommonUtils.copyFile(fileLocation.path, origImagePath);

        } else if (fileFrom == 1) {
            CommonUtils.copyAssetToFile(fileLocation.path, origImagePath);
        }
    }

    public static void onBuildDone(NewPrjFileBuilder builder, BuildTag tag, PrjFileModel fileModel) {
        // A null tag has no waiter attached, so nothing is done.
        if (tag != null) {
            //创建project文件夹成功
            if(builder.state == 1000){
                final TaggedConsumer tkv = (TaggedConsumer) tag;

                NewPrjFileBuildNode node = (NewPrjFileBuildNode) tkv.first;
                CountDownLatch cva = (CountDownLatch) tkv.second;

                try {
                    node.output.model = fileModel;

                } finally {
                    // Counted down in finally, so the node blocked in process is released even if
                    // the assignment throws.
                    cva.countDown();
                }
            } else {
                final TaggedConsumer tkv = (TaggedConsumer) tag;

                NewPrjFileBuildNode node = (NewPrjFileBuildNode) tkv.first;
                CountDownLatch cva = (CountDownLatch) tkv.second;

                try {
                    node.output.model = null;

                } finally {
                    cva.countDown();
                }
            }

        } else {
            //ignore do nothing.
        }
    }

    /**
     * Deletes the whole shared staging folder, then sets 1001, which BuildResultRunnable checks so
     * it skips its write.
     */
    public void onBuildError(Throwable e) {
        Log.e("NewPrjFileBuilder", "failedBuildingOnError: ", e);

        String buildDir = NewPrjFileBuilder.buildDir;

        CommonUtils.deleteRecursively(new File(buildDir));
        state = 1001;
    }

    /**
     * Replaces any existing project folder, trying rename first and copy second. If both fail it
     * logs and puts the existing folder back. buildDir is deleted afterwards in every case.
     */
    public static void moveToProjectFolder(PrjFileModel model) {
        final String src = buildDir;
        String dest = PointMath.getPrjFolderPath(model.id);

        try {
            final File targetFolder = new File(src);
            final File projectFolder = new File(dest);
            final File oldFolder = new File(dest + ".old");

            // Example: for dest P, any stale P.old is removed, then P is renamed to P.old as a
            // backup.
            CommonUtils.deleteRecursively(oldFolder);
            // If the rename fails, for example because no folder exists yet, whatever is at P is
            // deleted instead.
            if (!projectFolder.renameTo(oldFolder)) {
                CommonUtils.deleteRecursively(projectFolder);
            }

            // A copy is tried only if the rename fails; only when both fail is the backup
            // restored.
            if (!targetFolder.renameTo(projectFolder)
                    && !CommonUtils.copyDirectory(src, dest)
            ) {
                Log.e("NewPrjFileBuilder",
                        "moveBuildingNewPrjFolderToAllPrjFileFolder: "
                                + src);
                Log.e("NewPrjFileBuilder",
                        "moveBuildingNewPrjFolderToAllPrjFileFolder: "
                                + dest);
                CommonUtils.deleteRecursively(projectFolder);
                // Removes any partial result, then puts the backup back at P.
                oldFolder.renameTo(projectFolder);
            } else {
                CommonUtils.deleteRecursively(oldFolder);
            }

        } finally {
            // The staging folder is removed even after a successful copy, since the copy leaves
            // the source in place.
            CommonUtils.deleteRecursively(new File(src));
        }
    }
}
