/*
 * Handler-thread task that plays one raw resource through the manager's SoundPool, creating the
 * pool on first use with up to 5 streams. A sample that is already loaded plays at once. Otherwise
 * the load starts, and SoundLoadListener plays it when the load finishes.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import android.app.Application;
import android.media.SoundPool;
import android.util.Log;

import app.base.PageNavigator;

import java.util.HashMap;
import java.util.HashSet;

public final class SoundLoadTask implements Runnable {

    public final CameraSettingManager manager;

    public final int soundResId;

    public SoundLoadTask(CameraSettingManager cameraSettingManager, int soundResId) {
        this.manager = cameraSettingManager;
        this.soundResId = soundResId;
    }

    // Loads the sound on first request; playback of a fresh load starts from the load listener.
    @Override // java.lang.Runnable
    public final void run() {
        int resId;
        CameraSettingManager cameraSettingManager = this.manager;
        try {
            if (cameraSettingManager.soundPool == null) {
                cameraSettingManager.soundPool = new SoundPool.Builder().setMaxStreams(5).build();
            }
        } catch (UnsatisfiedLinkError e) {
            Log.e("CameraSettingCo", "createSoundPoolIfNeed: ", e);
        }
        // -1 is the "None" entry, so nothing is loaded or played for it.
        if (cameraSettingManager.soundPool != null && (resId = this.soundResId) != -1) {
            HashMap<Integer, Integer> soundIds = cameraSettingManager.loadedStreamIds;
            if (soundIds.get(Integer.valueOf(resId)) == null) {
                HashSet<Integer> loadingIds = cameraSettingManager.loadingSoundIds;
                // While a load is pending, repeat requests are dropped, so a run of taps during
                // loading gives one play from the listener.
                if (!loadingIds.contains(Integer.valueOf(resId))) {
                    boolean isDebug = PageNavigator.isDebug;
                    Application application = PageNavigator.Holder.instance.application;
                    try {
                        // If load throws, no id is recorded and the resource is not marked as
                        // loading, so the next request tries again.
                        soundIds.put(Integer.valueOf(resId), Integer.valueOf(cameraSettingManager.soundPool.load(application, resId, 1)));
                    } catch (Exception e) {
                        Log.e("CameraSettingCo", "loadSound: ", e);
                        return;
                    }
                    loadingIds.add(Integer.valueOf(resId));
                    // SoundPool keeps a single listener, so each new load replaces the listener
                    // that the previous load installed.
                    cameraSettingManager.soundPool.setOnLoadCompleteListener(new SoundLoadListener(cameraSettingManager, resId));
                    return;
                }
                return;
            }
            cameraSettingManager.soundPool.play(soundIds.get(Integer.valueOf(resId)).intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
