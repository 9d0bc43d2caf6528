/*
 * Coordinates filter resource downloads and reports their progress on a private EventBus as
 * DownloadEvent start and end events. download resolves a model from the id, returns early if
 * isResReady finds the files or the id is already in downloadingIds, records the id, and then
 * starts work. Oldroll models start one DownloadHelper download per analog-camera material; other
 * models hand a TaskRunnable2 to a single-thread executor. isDownloading, download and isResReady
 * must run on the main thread, while getPribeNo must run off it. The static directory and
 * URL-prefix fields are read by the path and URL helpers.
 */
package app.ixvatec;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.beauty.presets.TuneFilterParamsLoader;
import app.context.ShaderFilters;
import app.dispatch6.CommonUtils;
import app.dispatch7.TaskRunnable2;
import app.download.DownloadItem;
import app.download.MultiDownloadListener;
import app.filter.FilterDirs;
import app.preview3.NamedThreadFactory;
import app.shader.asset.ShaderIdTable;
import app.state3.AppState;
import app.surface.SurfaceRenderer;
import app.camera.download.DownloadBinding;
import app.util.ViewUtils;
import download.DownloadHelper;
import org.greenrobot.eventbus.EventBus;
import util.MessageHelper;
import util2.JsonUtils;

import com.weltetec.camfilter.res.DownloadEvent;
import com.weltetec.camfilter.res.ResInfoBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.prilaren.analogcam.AnalogCamera;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Manages download of filter resources.
 */
public final class FilterResManager {
    /**
     * The methods that read or add to it first call assertMainThread. OkHttp's threads remove from
     * it, so the set is synchronized.
     */
    public final Set<String> downloadingIds = Collections.synchronizedSet(new HashSet<>()); //缓存下载中的id,防止重复下载
    /**
     * Single thread, so queued TaskRunnable2 downloads run one at a time in submit order.
     */
    public final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    /**
     * Built per instance rather than using the default bus, so subscribers must register on this
     * manager's eventBus.
     */
    public final EventBus eventBus;
    /**
     * Connect, read and write timeouts are each 120 seconds.
     */
    public final OkHttpClient httpClient = new OkHttpClient().newBuilder()
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build();

    /**
     * Static and shared by all instances; the static helpers below read them at call time.
     */
    public static String resDir;
    public static String cacheDir;
    public static String urlPrefix;

    public FilterResManager() {
        eventBus = EventBus.builder().build();
    }

    /**
     * Looks up model.idS(), but download stores the raw resId string, so a match needs idS() to
     * equal that string.
     */
    public final boolean isDownloading(/*@NonNull */_2ndLMenuTuneFilterParamsConfigModel model) {
        assertMainThread();
        return downloadingIds.contains(model.idS());
    }

    /**
     * resIdIsClothId picks which params loader resolves the model. When the model is null, nothing
     * is recorded and no event is posted.
     */
    public final void download(String resId, String dependencyResId, boolean resIdIsClothId) {
        assertMainThread();
        _2ndLMenuTuneFilterParamsConfigModel model;
        if (resIdIsClothId) {
            // resId must be a decimal integer. Otherwise Integer.parseInt throws
            // NumberFormatException.
            // A cloth id names one of the camera filter panel's filters (its params loader).
            model = com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader.INSTANCE.getParamsById(Integer.parseInt(resId));
        } else {
            model = TuneFilterParamsLoader.INSTANCE.getModel(Integer.parseInt(resId));
        }
        if (model == null) {
            return;
        }

        // Files already present: an end-ok event is posted without a start event, and nothing is
        // downloaded.
        if (isResReady(model)) {
            eventBus.post(DownloadEvent.createEndOk());
            return;
        }
        if (isDownloading(model)) {
            return;
        }

        // Recorded before any download begins, so repeat calls return at the isDownloading check
        // until a completion handler such as DownloadCallback removes the id.
        downloadingIds.add(resId);

        if (model.isOldroll()) {
            // A start event is posted here only for oldroll models.
            eventBus.post(DownloadEvent.createStart());

            AnalogCamera analogCamera = model.analogCamera;
            DownloadBinding thisDownloadListener = new DownloadBinding(this, model);

            // The filter name, when non-empty, comes first, followed by every entry of the
            // material list.
            ArrayList<String> requiredMaterialNames = new ArrayList<>();
            if (!TextUtils.isEmpty(analogCamera.filter)) {
                requiredMaterialNames.add(analogCamera.filter);
            }
            if (analogCamera.material != null) {
                requiredMaterialNames.addAll(analogCamera.material);
            }
            ArrayList<DownloadItem> missingMaterials = new ArrayList<>();
            for (String materialName : requiredMaterialNames) {
                // The URL and the local path share the layout of camera id, a slash and the
                // material name, under the remote and local roots. The local path matches what
                // isResReady checks.
                String url = ViewUtils.joinStrings(new StringBuilder().append(FilterDirs.remoteDir), analogCamera.cameraIdS, "/", materialName);
                String path = ViewUtils.joinStrings(new StringBuilder().append(FilterDirs.localDir), analogCamera.cameraIdS, "/", materialName);
                DownloadItem item = new DownloadItem();
                item.name = url;
                item.path = path;
                missingMaterials.add(item);
            }
            // One-element array so that every MultiDownloadListener of this batch shares the same
            // mutable flag. Each listener also receives the full item list and the same
            // DownloadBinding.
            boolean[] finished = {false};
            // Every required material is requested here, including any already on disk.
            for (final DownloadItem item : missingMaterials) {
                Log.d("MultiDownloadHelper", "download: " + item.name);
                Log.d("MultiDownloadHelper", "download: " + item.path);
                final MultiDownloadListener fileDownloadListener = new MultiDownloadListener(item, finished, thisDownloadListener, missingMaterials);
                DownloadHelper.getInstance().download("MultiDownloadHelper", item.name, item.path, fileDownloadListener);
            }
        } else {
            // The non-oldroll download runs on downloadExecutor, away from the main thread.
            TaskRunnable2 task = new TaskRunnable2(this, 6, dependencyResId, resId);
            downloadExecutor.execute(task);
        }
    }

    /**
     * 判断指定资源是否已经下载到本地
     */
    public static boolean isResReady(/*@NonNull */_2ndLMenuTuneFilterParamsConfigModel model) {
        // Asserts the main thread even though the method is static.
        assertMainThread();
        // Oldroll: ready only if every non-empty material name has a file at its local path. Empty
        // names are skipped, and a camera with no names counts as ready.
        if (model.isOldroll()) {
            AnalogCamera analogCamera = model.analogCamera;
            ArrayList<String> requiredMaterialNames = new ArrayList<>();
            if (!TextUtils.isEmpty(analogCamera.filter)) {
                requiredMaterialNames.add(analogCamera.filter);
            }
            if (analogCamera.material != null) {
                requiredMaterialNames.addAll(analogCamera.material);
            }
            for (String materialName : requiredMaterialNames) {
                if (!TextUtils.isEmpty(materialName)) {
                    String path = ViewUtils.joinStrings(new StringBuilder().append(FilterDirs.localDir), analogCamera.cameraIdS, "/", materialName);
                    File file = new File(path);
                    if (!file.exists()) {
                        return false;
                    }
                }
            }
        } else {
            // Non-oldroll: the cache file named by the model's id is the primary check.
            boolean existShader = SurfaceRenderer.fileExists(FilterResManager.getCacheFilePath(model.idS()));
            // When the filter id maps to a shader id, either the id file or a cache file named by
            // the shader id is enough; otherwise the id file is required. For example, if the
            // table gives 12, a cached file named "12" also makes the model ready.
            if (ShaderIdTable.shaderIds.get(model.filterId) != null) {
                String shaderKey = String.valueOf(ShaderIdTable.shaderIds.get(model.filterId));
                String shaderPath = FilterResManager.getCacheFilePath(shaderKey);
                if (!existShader && !SurfaceRenderer.fileExists(shaderPath)) {
                    return false;
                }
            } else {
                if (!existShader) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String getCacheFilePath(String fileName) {
        return MessageHelper.appendBoth(new StringBuilder(), cacheDir, fileName);
    }

    public static String getResFilePath(String fileName) {
        return MessageHelper.appendBoth(new StringBuilder(), resDir, fileName);
    }

    /**
     * Returns resDir followed by the lut field of the res.json entry whose id equals resId, or
     * resDir alone when no entry matches.
     */
    public static String getPribeNo(String resId) {
        StringBuilder builder = new StringBuilder();
        builder.append(FilterResManager.resDir);

        AppState allFilterFile = AppState.InstanceHolder.INSTANCE;
        String pribeNo;
        // Locking the shared AppState makes the one-time load and the lookup atomic across worker
        // threads.
        synchronized (allFilterFile) {
            // Reads an asset file, so it refuses to run on the main thread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                throw new RuntimeException("???");
            }
            // dirty is set after the first attempt even if parsing threw, so a failed parse is not
            // retried and the map stays as it was.
            if (!allFilterFile.dirty) {
                String resJson = CommonUtils.readAssetText("module_camFilter/res.json");
                try {
                    ArrayList<ResInfoBean> resIds = JsonUtils.fromJsonList(resJson, ResInfoBean.class);
                    for (ResInfoBean resInfoBean : resIds) {
                        allFilterFile.map.put(resInfoBean.id, resInfoBean);
                    }
                } catch (IOException e) {
                    Log.e("ResInfoJsonReader", "getPribeNoOfFilter: ", e);
                }
                allFilterFile.dirty = true;
            }
            ResInfoBean resInfoBean = (ResInfoBean) allFilterFile.map.get(resId);
            pribeNo = (resInfoBean == null ? "" : resInfoBean.lut);
        }
        builder.append(pribeNo);
        return builder.toString();
    }

    public static String getLutUrl(/*@NonNull */_2ndLMenuTuneFilterParamsConfigModel model) {
        return urlPrefix + model.lutUrl;
    }

    /**
     * LUT models get urlPrefix plus the thumbnail field; other models store it encoded and pass it
     * through ShaderFilters.decryptString.
     */
    public static String getThumbnailUrl(/*@NonNull */_2ndLMenuTuneFilterParamsConfigModel model) {
        if (model.isLut()) {
            return urlPrefix + model.filterThumbnailUrl;
        } else {
            return ShaderFilters.decryptString(model.filterThumbnailUrl);
        }
    }

    /**
     * Throws unless the calling thread is the main looper's thread.
     */
    public static void assertMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("???");
        }
    }
    /**
     * Appends '/' unless the string already ends in '/' or '\'. For example, "a/b" becomes "a/b/",
     * while "a\" and "" are returned unchanged; null throws.
     */
    public static String withTrailingSlash(String dir) {
        if (dir.length() > 0) {
            char lastChar = dir.charAt(dir.length() - 1);
            if (lastChar == '/' || lastChar == '\\') {
                return dir;
            }
            return dir + '/';
        } else {
            return dir;
        }
    }

    /**
     * INSTANCE is created when Holder is first initialized. The public constructor still allows
     * other instances, each with its own ids set, bus and executor.
     */
    public static final class Holder {
        public static final FilterResManager INSTANCE = new FilterResManager();
    }
}
