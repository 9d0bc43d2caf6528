/*
 * Sets up an 8000 Hz microphone recorder. The constructor creates a one-thread executor named
 * through NamedThreadFactory kind 0, a PermissionRequester and an MMKV store. startRecording uses
 * isRecording to ignore repeat calls, checks the RECORD_AUDIO permission and the buffer size, and
 * then builds the AudioRecord and queues a TaskRunnable2 with code 19 on that executor.
 * isAuxiliaryHidden combines assistMode with a global camera setting.
 */
package app.camera.recording;

import app.base.PageNavigator;
import app.dispatch6.TaskRunnable2;
import app.threads.ResultConsumer;
import app.util3.PermissionRequester;

import android.media.AudioRecord;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import compat.PermissionChecker;

public final class AudioRecorder {
    public ResultConsumer ResultConsumer;
    public float noiseLevel;
    public int assistMode;
    public final Object clipLock = new Object();
    public final PermissionRequester recordingListener;
    public final MMKV prefs;
    public boolean assistEnabled;
    public Runnable stopCallback;
    public Runnable completeCallback;
    public final ExecutorService thread;
    /**
     * Volatile so that a write on one thread is seen by code on another thread.
     */
    public volatile boolean isRecording;
    /**
     * Computed once at class load with the same rate, channel and format arguments that
     * startRecording passes to AudioRecord, so the buffer matches the recorder.
     */
    public static final int minBufferSize = AudioRecord.getMinBufferSize(8000, 1, 2);
    public AudioRecord audioRecord;
    public Runnable res;

    public AudioRecorder() {
        Event event = new Event(5);
        this.thread = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
        event.putExtraInfo("EVENT_SOUND_VOLUME", new Object());
        this.recordingListener = new PermissionRequester();
        this.prefs = MMKV.mmkvWithID("SP_NAME_TOP_ASSIST_VIEW");
    }

    public final boolean isAuxiliaryHidden() {
        // True when assistMode is 2 or when the global hide setting is on, whatever the mode.
        return this.assistMode == 2 || CameraSettingManager.INSTANCE.settingModel.isHideAuxiliaryInfo;
    }

    public final void startRecording() {
        if (this.isRecording) {
            return;
        }
        // Set before the checks so a second call returns at once; it is cleared again if a check
        // fails.
        this.isRecording = true;
        boolean z = PageNavigator.isDebug;
        int permission = PermissionChecker.checkPermission(PageNavigator.Holder.instance.application, "android.permission.RECORD_AUDIO");
        int i = minBufferSize;
        // A result other than 0 means the permission is not granted, and getMinBufferSize returns
        // a negative code on error, so either case leaves nothing recording.
        if (permission != 0 || i < 1) {
            this.isRecording = false;
        } else {
            this.audioRecord = new AudioRecord(1, 8000, 1, 2, i);
            this.thread.execute(new TaskRunnable2(this, 19));
        }
    }
}
