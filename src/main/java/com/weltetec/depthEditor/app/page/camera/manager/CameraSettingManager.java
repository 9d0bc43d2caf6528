/*
 * Singleton for camera settings and shutter-sound playback. The constructor reads the front-camera
 * default from MMKV, starts a single-thread executor and a dedicated HandlerThread, and reads the
 * saved settings JSON. playShutterSound turns the selected sound name into a raw resource id and
 * posts a SoundLoadTask to the handler. SoundPool creation, sample loading and the two id tables
 * are then handled on that thread, while the load-complete callback in SoundLoadListener also
 * updates the tables.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.model.CameraSettingModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterResThreadFactory;
import com.tencent.mmkv.MMKV;

import com.weltetec.depthEditor.app.App;
import app.dispatch5.DispatchRunnable2;
import app.storage.CameraSettings;
import util2.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CameraSettingManager {
    public static final CameraSettingManager INSTANCE = new CameraSettingManager();
    public static final CameraSettingManager instance = INSTANCE;
    public final Handler handler;
    public SoundPool soundPool;
    public ArrayList<ShutterSound> shutterSounds;
    /**
     * Resource ids whose load has started but not finished. It stops a second load of the same
     * sound while one is pending.
     */
    public final HashSet<Integer> loadingSoundIds = new HashSet<>();
    /**
     * Maps a raw resource id to the sample id that SoundPool.load returned for it.
     */
    public final HashMap<Integer, Integer> loadedStreamIds = new HashMap<>();
    public final ExecutorService executor;
    /**
     * True when no prefs are available or the key has never been saved.
     */
    public boolean useFrontCamera;
    public CameraSettingModel settingModel;

    /**
     * One shutter-sound choice. name is the key matched against settingModel.shutterSoundEffectId,
     * label is the text shown to the user, and resId -1 means silence.
     */
    public static final class ShutterSound {
        public final boolean available;
        public final String label;
        public final String name;
        public final boolean needsVip;
        public final int resId;
        public boolean selected;

        public ShutterSound(int resId, String name, boolean needsVip, String label) {
            this.resId = resId;
            this.name = name;
            this.needsVip = needsVip;
            this.available = true;
            this.label = label;
        }
    }

    public CameraSettingManager() {
        MMKV prefs = CameraSettings.getPrefs();
        this.useFrontCamera = prefs == null ? true : prefs.getBoolean("default_use_front_camera", true);
        // Single worker thread, so tasks from loadSoundsAsync run one at a time and in order.
        this.executor = Executors.newSingleThreadExecutor(new FilterResThreadFactory(1));
        HandlerThread handlerThread = new HandlerThread("CameraSettingCo");
        handlerThread.start();
        // SoundLoadTask runs on this looper, off the caller's thread.
        this.handler = new Handler(handlerThread.getLooper());
        // The settings that loadSoundsAsync saves, read back; the defaults when none were saved.
        CameraSettingModel saved = null;
        try {
            saved = JsonUtils.mapper.readValue(new File(App.context.getFilesDir(), "config/camera/camera_setting.json"), CameraSettingModel.class);
        } catch (Exception e) {
            // no saved settings yet
        }
        // Any read or parse failure leaves the default CameraSettingModel in place.
        this.settingModel = saved != null ? saved : new CameraSettingModel();
    }

    public final void loadSoundsAsync() {
        this.executor.execute(new DispatchRunnable2(this, 16));
    }

    public final void playShutterSound() {
        int resId;
        // With no matching name, or a null id, resId stays -1, which SoundLoadTask treats as
        // silence. For example, "CN1" maps to R.raw.cn1, and "None" also gives -1.
        String str = this.settingModel.shutterSoundEffectId;
        Iterator<ShutterSound> it = getShutterSounds().iterator();
        while (true) {
            if (!it.hasNext()) {
                resId = -1;
                break;
            }
            ShutterSound next = it.next();
            if (next.name.equals(str)) {
                resId = next.resId;
                break;
            }
        }
        // Posting to the handler keeps SoundPool work off the caller's thread.
        this.handler.post(new SoundLoadTask(this, resId));
    }

    /**
     * Built lazily on first call, which needs App.context to be ready. The first entry is
     * "None" with resource id -1.
     */
    public final List<ShutterSound> getShutterSounds() {
        // There is no lock, so two threads making the first call at the same time could each build
        // the list.
        if (this.shutterSounds == null) {
            ArrayList<ShutterSound> arrayList = new ArrayList<>();
            this.shutterSounds = arrayList;
            arrayList.add(new ShutterSound(-1, "None", false, App.context.getString(R.string.camera_shutter_sound_none)));
            this.shutterSounds.add(new ShutterSound(R.raw.camera_shutter_standard, "Standard", false, App.context.getString(R.string.camera_shutter_sound_standard)));
            this.shutterSounds.add(new ShutterSound(R.raw.lk1, "LK1", true, "LK1"));
            this.shutterSounds.add(new ShutterSound(R.raw.fj1, "FJ1", true, "FJ1"));
            this.shutterSounds.add(new ShutterSound(R.raw.cn2, "CN2", true, "CN2"));
            this.shutterSounds.add(new ShutterSound(R.raw.cn1, "CN1", true, "CN1"));
            this.shutterSounds.add(new ShutterSound(R.raw.nk1, "NK1", true, "NK1"));
            this.shutterSounds.add(new ShutterSound(R.raw.sn1, "SN1", true, "SN1"));
            this.shutterSounds.add(new ShutterSound(R.raw.sn2, "SN2", false, "SN2"));
        }
        return this.shutterSounds;
    }
}
