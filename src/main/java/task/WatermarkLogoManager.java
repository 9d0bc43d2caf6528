/*
 * Keeps an in-memory list of watermark logo files and records each added path as a key in its own
 * MMKV store, opened lazily on first use. The shared instance is created on first access to
 * InstanceHolder, and both Holder fields reuse it. The logo directory is fixed when the class
 * loads.
 */
package task;

import app.threads.NamedThreadFactory;

import android.content.SharedPreferences;

import com.weltetec.depthEditor.app.App;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pool.Consumer;

/**
 * 水印Logo管理器
 */
public final class WatermarkLogoManager {

    public final ExecutorService executor;

    public final ArrayList<FileLocation> locations;

    public boolean loaded;

    public MMKV mmkv;

    /**
     * synchronized so that concurrent first calls open the store only once.
     */
    public synchronized MMKV getMmkv() {
        if (null == this.mmkv) {
            this.mmkv = MMKV.mmkvWithID("WatermarkLogo");
        }

        return this.mmkv;
    }

    /**
     * Reads only paths[0]. When it is non-null, its FileLocation is appended to the list and its
     * absolute path is stored with an empty value. The consumer receives that location, or null
     * when paths[0] is null; an empty array throws.
     */
    public static void addLogo(WatermarkLogoManager manager, String[] paths, Consumer<FileLocation> consumer) {
        FileLocation temp = null;

        if (paths[0] != null) {
            var location = new FileLocation(paths[0], 0);
            var logos = manager.locations;
            logos.add(location);
            SharedPreferences.Editor editor = manager.getMmkv();

            editor.putString(location.getAbsPath(), "").apply();
            temp = location;
        }

        consumer.accept(temp);
    }

    public static final class InstanceHolder {
        public static final WatermarkLogoManager instance = new WatermarkLogoManager();
    }

    public static final class Holder {
        public static final WatermarkLogoManager instance = InstanceHolder.instance;
        public static final WatermarkLogoManager INSTANCE = InstanceHolder.instance;
    }

    {
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
        this.locations = new ArrayList<>();
    }

    /**
     * 水印目录路径
     */
    public static final String watermarkDir;

    static {
        // Runs at class load, so App.instance must already be set the first time this class is
        // used.
        var path = App.instance.getExternalFilesDir(null) + "/WatermarkLogo/";
        watermarkDir = path;
    }
}
