/*
 * Keeps project bookkeeping in MMKV stores: image-location keys mapped to project ids (local and
 * external stores), the same keys mapped to project names, and the id of the project being edited.
 * Location keys have the form prefix#fileFrom#path; buildImagePathKey writes them and
 * parseFileLocation reads them back. Each lookup by project id scans every key of a store.
 * removeProject and moveProject change the stores and the project folders found through PointMath.
 * Work goes to one single-thread executor, so posted tasks run one at a time in submission order.
 */
package app.prjfile.save;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;

import app.dispatch2.TaskDispatcher;
import app.dispatch6.CommonUtils;
import files.FileUtil;
import geometry.PointMath;
import dispatch.LayoutHeightCalc;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProjectFileCache {
    public static final int FLAG_NONE;

    /**
     * Holds the id of the project being edited under "SP_KEY_EDITING_PRJ_FILE_ID"; getEditingPrjId
     * returns null when it is absent.
     */
    public final MMKV editingPrjFileKv = MMKV.mmkvWithID("SP_NAME_EDITING_PRJ_FILE");
    /**
     * Keys come from buildImagePathKey and values are project ids; getFileLocations, containsPrjId
     * and moveProject read only this store.
     */
    public final MMKV filePathToPrjIdKv = MMKV.mmkvWithID("SP_NAME_FILE_PATH_TO_PRJ_FILE_ID_MAP");
    public final MMKV externalPathToPrjIdKv = MMKV.mmkvWithID("SP_NAME_EXTERNAL_FILE_PATH_TO_PRJ_FILE_ID_MAP");
    /**
     * Uses the same location keys as the id stores, with project display names as values.
     */
    public final MMKV filePathToPrjNameKv = MMKV.mmkvWithID("SP_NAME_FILE_PATH_TO_PRJ_FILE_NAME_MAP");

    public final ExecutorService executor;

    static {
        FLAG_NONE = 0;
        new HashMap<>();
    }

    public ProjectFileCache() {
        MMKV.mmkvWithID("SP_NAME_CAMERA_FL_TO_PRJ_FL");
        executor = Executors.newSingleThreadExecutor(new PrjFileThreadFactory(this));
    }

    // deal with project storage
    public static PrjFileModel readProjectFile(final String prjId) {
        // Returns null when the JSON cannot be parsed, because parsePrjFile swallows the error.
        final String json = CommonUtils.readStringFromFile(PointMath.prjFilePath(prjId));
        return (PrjFileModel) JsonUtil.parsePrjFile(json);
    }

    public void removeProject(final String prjId) {
        // Only the first key mapped to this id is removed from each store, since the find methods
        // stop at the first match.
        final String key = findFilePathKey(prjId);
        filePathToPrjIdKv.remove(key).apply();
        final String externalKey = findExternalPathKey(prjId);
        externalPathToPrjIdKv.remove(externalKey).apply();
        final String dir = PointMath.getPrjFolderPath(prjId);
        final File dirFile = new File(dir);
        // The folder is deleted only if it exists, so removing an id twice leaves the disk
        // unchanged.
        if (dirFile.exists()) {
            FileUtil.deleteRecursively(dirFile);
        }
    }

    public void moveProject(final String oldPrjId, final String newPrjId) {
        final String oldPrjDir = PointMath.getPrjFolderPath(oldPrjId);
        final String newPrjDir = PointMath.getPrjFolderPath(newPrjId);
        final File file = new File(oldPrjDir);
        // The old folder's modification time is read before the copy and written back after it.
        final long lastModifiedTimeMillis = file.lastModified();
        CommonUtils.copyDirectory(oldPrjDir, newPrjDir);
        file.setLastModified(lastModifiedTimeMillis);
        final String prjFilePath = PointMath.prjFilePath(newPrjId);
        final String json = CommonUtils.readStringFromFile(prjFilePath);
        // Every occurrence of the old id text in the copied project JSON becomes the new id.
        CommonUtils.writeStringAtomically(prjFilePath, json.replace(oldPrjId, newPrjId));
        String key = findFilePathKey(oldPrjId);

        // The local store is tried first, then the external one. If neither has a key for the old
        // id, the method returns after the copy and rewrite and stores nothing.
        FileLocation fl = parseFileLocation(key);
        if (fl == null) {
            key = findExternalPathKey(oldPrjId);
            fl = parseFileLocation(key);
            if (fl == null) {
                return;
            }
        }

        fl.fileFrom = 0;
        final StringBuilder builder = LayoutHeightCalc.builderOf(newPrjDir, "/origImage");
        final String path = fl.path;
        // The new path is the builder's text followed by the old path from its last slash on; for
        // example, "/a/b/img.jpg" contributes "/img.jpg".
        fl.path = builder.append(path.substring(path.lastIndexOf("/"))).toString();
        final String key1 = buildImagePathKey(fl);
        // The new key always goes into the local store, even when the old key came from the
        // external store.
        filePathToPrjIdKv.putString(key1, newPrjId).commit();

        // The name is looked up under the old key and copied only if it is non-empty; key2 equals
        // key1 because fl is unchanged.
        final String prjName = filePathToPrjNameKv.getString(key, "");
        if (!"".equals(prjName)) {
            final String key2 = buildImagePathKey(fl);
            filePathToPrjNameKv.putString(key2, prjName).commit();
        }
    }

    /**
     * Keys that fail to parse are skipped, and at most one location is kept per project id. When
     * several keys share an id, which one survives depends on the order of allKeys.
     */
    public HashSet<FileLocation> getFileLocations() {
        final MMKV kv = filePathToPrjIdKv;
        final String[] allKeys = kv.allKeys();
        final HashSet<FileLocation> flSet = new HashSet<>();
        final HashSet<String> prjIds = new HashSet<>();
        if (allKeys == null || allKeys.length == 0) {
            return flSet;
        }
        for (String key : allKeys) {
            FileLocation fl = parseFileLocation(key);
            if (fl != null && !prjIds.contains(getPrjIdForLocation(fl))) {
                flSet.add(fl);
                prjIds.add(getPrjIdForLocation(fl));
            }
        }
        return flSet;
    }

    /**
     * Checks only the local store; ids held only in the external store give false.
     */
    public boolean containsPrjId(String prjId) {
        final MMKV kv = filePathToPrjIdKv;
        final String[] allKeys = kv.allKeys();
        if (allKeys == null || allKeys.length == 0) {
            return false;
        }
        for (String key : allKeys) {
            String value = kv.getString(key, null);
            if (TextUtils.equals(value, prjId)) {
                return true;
            }
        }
        return false;
    }

    public String getEditingPrjId() {
        return editingPrjFileKv.getString("SP_KEY_EDITING_PRJ_FILE_ID", null);
    }

    /**
     * Rebuilds the key from fl, so the fileFrom and path must match the stored key exactly.
     */
    public String getPrjIdForLocation(FileLocation fl) {
        final String key = buildImagePathKey(fl);
        return filePathToPrjIdKv.getString(key, null);
    }

    public static FileLocation parseFileLocation(final String key) {
        if (key == null) {
            return null;
        }
        // For "PREFIX#0#/a/img.jpg" the split gives ["PREFIX","0","/a/img.jpg"], which yields
        // FileLocation("/a/img.jpg", 0). A key with exactly two parts passes this check, but
        // split[2] throws and the catch returns null. A non-numeric fileFrom also returns null.
        String[] split = key.split("#");
        if (split.length < 2) {
            Arrays.toString(split);
            return null;
        }
        try {
            return new FileLocation(split[2], Integer.parseInt(split[1]));
        } catch (Exception e) {
        }
        return null;
    }

    public static String buildImagePathKey(final FileLocation fl) {
        // For fileFrom 0 and path "/a/img.jpg" this gives
        // "SP_KEY_FORMAT_IMAGE_PATH_TO_PRJ_FILE_ID_MAP_KEY#0#/a/img.jpg".
        return "SP_KEY_FORMAT_IMAGE_PATH_TO_PRJ_FILE_ID_MAP_KEY#" + fl.fileFrom + "#" + fl.path;
    }

    /**
     * Returns the first external key whose value equals prjId; it returns null for an empty store
     * or no match. TextUtils.equals treats two nulls as equal.
     */
    public String findExternalPathKey(final String prjId) {
        final MMKV kv = externalPathToPrjIdKv;
        final String[] allKeys = kv.allKeys();
        if (allKeys == null || allKeys.length == 0) {
            return null;
        }
        for (String key : allKeys) {
            String value = kv.getString(key, null);
            if (TextUtils.equals(value, prjId)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Same scan as findExternalPathKey, over the local store.
     */
    public String findFilePathKey(final String prjId) {
        final MMKV kv = filePathToPrjIdKv;
        final String[] allKeys = kv.allKeys();
        if (allKeys == null || allKeys.length == 0) {
            return null;
        }
        for (String key : allKeys) {
            String value = kv.getString(key, null);
            if (TextUtils.equals(value, prjId)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns at once; the task runs after all earlier tasks on the single worker.
     */
    public void post(final Runnable task) {
        executor.execute(task);
    }

    /**
     * Must not be called from a task already running on this executor, because the single worker
     * would then wait on itself. An interrupt while waiting becomes a RuntimeException.
     */
    public void runAndWait(final Runnable task) {
        CountDownLatch latch = new CountDownLatch(1);
        executor.execute(new TaskDispatcher(task, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
