/*
 * Writes a bitmap to the local project path derived from the given path, on the project worker
 * thread. It stores the resulting FileLocation in slot 0 of a one-element array shared with the
 * caller. It always counts down the latch, so a waiting caller wakes even when the write throws.
 */
package app.prjfile.save;

import android.graphics.Bitmap;

import app.bitmap.BitmapUtil;
import storage.PrjPathUtil;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.concurrent.CountDownLatch;

public final class ThumbnailSaveTask implements Runnable {
    public final ProjectFileManager owner;
    public final String path;
    public final Bitmap bitmap;
    public final FileLocation[] locations;
    public final CountDownLatch latch;

    public ThumbnailSaveTask(final ProjectFileManager owner, final String path, final Bitmap bitmap, final FileLocation[] locations, final CountDownLatch latch) {
        this.owner = owner;
        this.path = path;
        this.bitmap = bitmap;
        this.locations = locations;
        this.latch = latch;
    }

    @Override
    public void run() {
        final String path = this.path;
        final Bitmap bitmap = this.bitmap;
        final FileLocation[] locations = this.locations;
        final CountDownLatch latch = this.latch;
        try {
            final String localPath = PrjPathUtil.getLocalPath(path);
            BitmapUtil.writeBitmapToFile(localPath, bitmap);
            // The slot is set before countDown, so a caller that returns from await sees the
            // stored location.
            locations[0] = new FileLocation(localPath, 0);
        } finally {
            latch.countDown();
        }
    }
}
