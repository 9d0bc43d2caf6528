/*
 * SoundPool load-complete callback for one raw resource. It clears that resource from the loading
 * set and plays the new sample once if the finished sample id matches the one recorded for the
 * resource.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import android.media.SoundPool;

import java.util.HashMap;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final CameraSettingManager manager;

    public final int soundResId;

    public SoundLoadListener(CameraSettingManager cameraSettingManager, int soundResId) {
        this.manager = cameraSettingManager;
        this.soundResId = soundResId;
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        CameraSettingManager cameraSettingManager = this.manager;
        // Cleared before the id check, so a later request can load again.
        cameraSettingManager.loadingSoundIds.remove(Integer.valueOf(this.soundResId));
        HashMap<Integer, Integer> soundIds = cameraSettingManager.loadedStreamIds;
        int resId = this.soundResId;
        // SoundLoadTask records the sample id when load is called, before completion, so the map
        // entry is there by the time this fires.
        if (sampleId == soundIds.get(Integer.valueOf(resId)).intValue()) {
            // Left and right volume 1.0, priority 0, no loop, normal rate.
            soundPool.play(cameraSettingManager.loadedStreamIds.get(Integer.valueOf(resId)).intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
