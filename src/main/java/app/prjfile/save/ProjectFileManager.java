/*
 * Front end over ProjectFileCache. It answers lookups by image location (project id, name,
 * existence), builds per-project paths, and sends loading and thumbnail work to the cache's single
 * worker thread. getPrjIdOf and hasPrjFile check the local location store first and then fall back
 * to the external one. One shared instance lives in InstanceHolder; the constructor calls
 * MainThread.check() before creating the cache.
 */
package app.prjfile.save;

import android.graphics.Bitmap;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BitmapTask;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import util.MainThread;
import concat.BuilderConcat;
import app.files.FileHelper;
import pool.Consumer;
import geometry.PointMath;
import storage.PrjPathUtil;
import androidx.camera.camera2.internal.compat.TwoArgTaskRunnable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public final class ProjectFileManager {
    public final ProjectFileCache prjFileCache;
    public final BuildScheduler thumbs;
    public ProjectFileManager() {
        MainThread.check();
        prjFileCache = new ProjectFileCache();
        thumbs = new BuildScheduler(this);
    }
    /**
     * Contains at most one location per project, taken from the local store only; the order
     * follows HashSet iteration and is not stable.
     */
    public ArrayList<FileLocation> getAllFileLocations() {
        final ArrayList<FileLocation> result = new ArrayList<>();
        result.addAll(prjFileCache.getFileLocations());
        return result;
    }

    /**
     * Returns null when neither the local nor the external store maps this location.
     */
    public String getPrjIdOf(final FileLocation fl) {
        final ProjectFileCache pfc = prjFileCache;
        String prjId = pfc.getPrjIdForLocation(fl);
        if (prjId == null) {
            prjId = pfc.externalPathToPrjIdKv.getString(ProjectFileCache.buildImagePathKey(fl), null);
        }
        return prjId;
    }

    public String getPrjName(final FileLocation fl) {
        final ProjectFileCache pfc = prjFileCache;
        final String key = ProjectFileCache.buildImagePathKey(fl);
        String defaultName;
        // The default name is the date, in "M-d" form such as "3-7", of the project folder's last
        // modification. It is used only when no name is stored. A missing folder has lastModified
        // 0, which gives the epoch's date.
        defaultName = PointMath.getPrjFolderPath(pfc.getPrjIdForLocation(fl));
        defaultName = new SimpleDateFormat("M-d", Locale.US).format(new Date(new File(defaultName).lastModified()));
        return pfc.filePathToPrjNameKv.getString(key, defaultName);
    }
    /**
     * Uses the same local-then-external fallback as getPrjIdOf, without returning the id.
     */
    public boolean hasPrjFile(final FileLocation fl) {
        final ProjectFileCache pfc = prjFileCache;
        String prjId = pfc.getPrjIdForLocation(fl);
        if (prjId == null) {
            return pfc.externalPathToPrjIdKv.getString(ProjectFileCache.buildImagePathKey(fl), null) != null;
        }
        return true;
    }

    public static String getThumbPath(final String prjId) {
        final StringBuilder builder = new StringBuilder().append(PointMath.getPrjFolderPath(prjId));
        final String separator = File.separator;
        // Builds the thumbnail path inside the project folder from "prjThumb" and "thumb.jpg",
        // joined with the platform separator.
        return BuilderConcat.appendAndGet(builder, separator, "prjThumb", separator, "thumb.jpg");
    }

    public boolean hasEditingPrj() {
        return prjFileCache.getEditingPrjId() != null;
    }

    /* Load existing PrjFile --------------------------------------------------------------------- */
    public void loadPrjFileAsync(final String prjId, final Consumer<PrjFileModel> callback) {
        // The load is queued behind any earlier tasks on the cache's single worker, so it runs
        // after saves posted before it.
        MainThread.check();
        final TwoArgTaskRunnable r = new TwoArgTaskRunnable(21, prjId, callback);
        prjFileCache.post(r);
    }

    public static FileLocation toLocalFileLocation(final String prjId) {
        final String path = PrjPathUtil.getLocalPath(prjId);
        // Returns null when nothing exists at the local path; otherwise fileFrom is 0.
        if (!FileHelper.exists(path)) return null;
        return new FileLocation(path, 0);
    }
    public static FileLocation toExternalFileLocation(final String prjId) {
        final String path = PrjPathUtil.getExternalPath(prjId);
        if (!FileHelper.exists(path)) return null;
        return new FileLocation(path, 0);
    }
    public FileLocation saveThumbnailSync(final String path, final Bitmap bitmap) {
        final FileLocation[] locations = new FileLocation[1];
        final CountDownLatch latch = new CountDownLatch(1);
        final ThumbnailSaveTask task = new ThumbnailSaveTask(this, path, bitmap, locations, latch);
        // runAndWait already blocks until the task has run, so the later await returns at once
        // once the task has counted down its latch.
        prjFileCache.runAndWait(task);
        try { latch.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
        // Stays null if the bitmap write throws, because the task counts down in finally without
        // filling the slot.
        return locations[0];
    }

    public FileLocation saveCanvasThumbnail(final String path, final Bitmap bitmap) {
        final FileLocation[] locations = new FileLocation[1];
        final CountDownLatch latch = new CountDownLatch(1);
        final BitmapTask task = new BitmapTask(this, path, bitmap, locations, latch);
        prjFileCache.runAndWait(task);
        // Returns whatever BitmapTask stored in slot 0, or null if it stored nothing.
        try { latch.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
        return locations[0];
    }

    public static final class InstanceHolder {
        /**
         * The holder is initialised on first access to INSTANCE, so the manager is built lazily on
         * the thread that first asks for it.
         */
        public static final ProjectFileManager INSTANCE = new ProjectFileManager();
    }

}
