/*
 * Runs on the project-file worker to write one depth-detection bitmap into the shared staging
 * folder's depthDetectResult subfolder, then marks the builder's state as 2. If the builder is
 * already in state 1001, which onBuildError sets, the write is skipped. Any throwable from the
 * write goes to builder.onBuildError. The bitmap is recycled on every path, so this runnable owns
 * the bitmap it is given.
 */
package app.prjfile.save;

import android.graphics.Bitmap;

import app.bitmap.BitmapUtil;
import geometry.PointMath;

import java.io.File;

public final class BuildResultRunnable implements Runnable {

    public final NewPrjFileBuilder builder;
    public final boolean save;
    public final int level;
    public final Bitmap bitmap;

    public BuildResultRunnable(
            NewPrjFileBuilder builder, boolean save, int level, Bitmap bitmap) {
        this.builder = builder;
        this.save = save;
        this.level = level;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        NewPrjFileBuilder builder = this.builder;
        boolean save = this.save;
        int level = this.level;
        Bitmap bitmap = this.bitmap;
        if(builder.state != 1001) {

            try {
                //复制depth result到project folder
                if (save) {
                    // The file name comes from PointMath.getDepthResultFileName(level), so each
                    // source level writes its own file.
                    BitmapUtil.writeBitmapToFile(
                            NewPrjFileBuilder.buildDir
                                    + File.separator
                                    + "depthDetectResult"
                                    + File.separator
                                    + PointMath.getDepthResultFileName(level),
                            bitmap);
                }
                builder.state = 2;

            } catch (Throwable e) {
                builder.onBuildError(e);

            } finally {
                // Recycled in finally, so it also happens when save is false or the write threw.
                if(bitmap != null){
                    bitmap.recycle();
                }
            }
        } else if(bitmap != null) {
            bitmap.recycle();
        }
    }
}
