/*
 * Builds the collapsible status strip from its view binding and keeps its look in step with the
 * shared assist mode. handleClick compares the tapped view with the bound buttons, changes the
 * mode in both the AudioRecorder state and CameraSettings, and calls refresh with the last
 * visibility flag; the permission label instead either requests the audio permission or opens the
 * app's system settings. refresh copies the callback fields into the state, starts or stops the
 * audio monitor, and fills the meters and the FPS, storage and battery texts. A horizontal drag on
 * the scroll view snaps it to one of two positions.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView;

import util.DensityUtils;

import app.camera.recording.AudioRecorder;
import app.camera.recording.CameraTask;
import app.camera.recording.FloatViewHolder;
import app.camera.recording.RecorderListener;
import app.listener.ActionClickListener;
import app.listener.ClickRouter;
import app.listener.ViewClickDispatcher;
import app.base.PageNavigator;
import app.dispatch6.DispatchRunnable;
import app.storage.AppStorage;
import app.storage.CameraSettings;
import app.threads.ResultConsumer;
import app.threads.TouchListener;
import ui.ClickDispatcher;
import gesture.GestureAdapter;

import compat.PermissionHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.weltetec.depthEditor.app.page.camera.NewCameraActivity;
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.TemplateDownloadTask;
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;
import com.weltetec.depthEditor.databinding.PageCameraTopAssistViewBinding;

import java.io.File;
import java.util.Locale;

/**
 * Collapsible strip showing the audio meter, FPS, free storage and battery. state.assistMode is
 * mirrored in CameraSettings.cachedInt: 0 is unfolded, 1 is folded, 2 is removed.
 */
public class TopAssistView extends RelativeLayout implements DefaultLifecycleObserver {
    public final PageCameraTopAssistViewBinding binding;
    /**
     * Shared holder for the mode, recording flag, noise level, preferences and callbacks;
     * handleClick and refresh both read and write its fields.
     */
    public final AudioRecorder state = new AudioRecorder();
    /**
     * Optional; when set, its histogram layout is updated after each fold, unfold, delete or hide.
     */
    public FloatViewHolder cameraFloatView;
    public boolean audioMonitorOpen;
    public int fps;
    /**
     * Last value passed to refresh, reused when a click refreshes the strip.
     */
    public boolean visibleFlag;
    public TopAssistView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        GestureAdapter gestureListener = new GestureAdapter() {
            @Override
            public final void onDrag(View view, MotionEvent event, float mouseX, float mouseY, float deltaX, float deltaY) {
                // A drag beyond 25 in either direction snaps the strip, to the start for a
                // positive deltaX and to 60dp for a negative one; smaller drags leave it where it
                // is.
                if (deltaX > 25) {
                    TopAssistView.this.binding.scrollView.smoothScrollTo(0, 0);
                } else if (deltaX < -25) {
                    TopAssistView.this.binding.scrollView.smoothScrollTo(DensityUtils.dpToPx(60), 0);
                }
            }
        };
        // The binding is inflated into this layout, which becomes its parent.
        binding = PageCameraTopAssistViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.scrollView.setOnTouchListener(new TouchListener(gestureListener, 0));
        binding.ivFold.setOnClickListener(new ViewClickDispatcher(this, 12));
        binding.ivUnfold.setOnClickListener(new ClickDispatcher(this, 12));
        binding.rlDelete.setOnClickListener(new ClickRouter(this, 10));
        binding.rlHide.setOnClickListener(new ClickDispatcher(this, 12));
        binding.tvNoPermission.setOnClickListener(new ActionClickListener(this, 10));
    }

    public final void handleClick(View view) {
        AudioRecorder state = this.state;
        if (state == null) {
            return;
        }

        if (view == binding.ivFold) {
            state.assistMode = 1;
            // Each mode change writes both the local state and CameraSettings.cachedInt, since
            // refresh reloads assistMode from the latter.
            CameraSettings.cachedInt = 1;
            if (cameraFloatView != null) {
                cameraFloatView.floatView.updateHistogramLayout();
            }
            refresh(this.visibleFlag);
        } else if (view == binding.ivUnfold) {
            state.assistMode = 0;
            CameraSettings.cachedInt = 0;
            refresh(this.visibleFlag);
            if (cameraFloatView != null) {
                cameraFloatView.floatView.updateHistogramLayout();
            }
        } else if (view == binding.rlDelete) {
            // Removing also sets isHideAuxiliaryInfo. The start callback (res) runs only on the
            // first removal, because SP_KEY_SHOW_GUIDE is then stored as true.
            state.assistMode = 2;
            CameraSettings.cachedInt = 2;
            CameraSettingManager.INSTANCE.settingModel.isHideAuxiliaryInfo = true;
            if (!state.prefs.getBoolean("SP_KEY_SHOW_GUIDE", false)) {
                // state.res is filled in by a visible refresh; if none has run yet it is null and
                // nothing runs here.
                Runnable runnable = state.res;
                if (runnable != null) {
                    runnable.run();
                }
                state.prefs.putBoolean("SP_KEY_SHOW_GUIDE", true).apply();
            }
            CameraSettingManager.INSTANCE.loadSoundsAsync();
            refresh(this.visibleFlag);
            if (cameraFloatView != null) {
                cameraFloatView.floatView.updateHistogramLayout();
            }
        } else if (view == binding.rlHide) {
            state.assistMode = 1;
            CameraSettings.cachedInt = 1;
            refresh(this.visibleFlag);
            if (cameraFloatView != null) {
                cameraFloatView.floatView.updateHistogramLayout();
            }
        } else if (view == binding.tvNoPermission) {
            // Taps are counted in SP_KEY_GET_PERMISSION_TIME. With the permission denied, the
            // first two taps request it (count 0, then 1) and the third opens the app's system
            // settings page; once the permission is held, each tap opens that page. The settings
            // branch raises the count only when an activity was found.
            PageNavigator navigator = PageNavigator.Holder.instance;
            Activity activity;
            if (PermissionHelper.checkSelfPermission(navigator.application, Manifest.permission.RECORD_AUDIO) == 0
                    || state.prefs.getInt("SP_KEY_GET_PERMISSION_TIME", 0) >= 2) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                activity = (NewCameraActivity) navigator.findPage(NewCameraPageContext.class).getActivity();
                if (activity != null) {
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    state.prefs.putInt("SP_KEY_GET_PERMISSION_TIME", state.prefs.getInt("SP_KEY_GET_PERMISSION_TIME", 0) + 1).apply();
                }
            } else {
                if (AppStorage.store == null) {
                    AppStorage.initStore();
                }
                // Once audio_deny_per_once is stored as true, no request is made; the tap only
                // rechecks the permission and is counted.
                if (!AppStorage.store.getBoolean("audio_deny_per_once", false)) {
                    activity = navigator.findPage(NewCameraPageContext.class).getActivity();
                    state.recordingListener.requestPermissions(activity, new RecorderListener(state), new String[]{Manifest.permission.RECORD_AUDIO});
                } else {
                    PermissionHelper.checkSelfPermission(navigator.application, Manifest.permission.RECORD_AUDIO);
                }
                state.prefs.putInt("SP_KEY_GET_PERMISSION_TIME", state.prefs.getInt("SP_KEY_GET_PERMISSION_TIME", 0) + 1).apply();
            }
        }
        // Every handled tap ends with the strip scrolled back to its start.
        binding.scrollView.scrollTo(0, 0);
    }

    @SuppressLint("SetTextI18n")
    public final void refresh(boolean visible) {
        AudioRecorder state = this.state;

        // The global setting (CameraSettings.cachedInt) overrides the local state on each refresh.
        state.assistMode = CameraSettings.cachedInt;
        this.visibleFlag = visible;
        // When folded or hidden, stop recording and return early before the callbacks are
        // touched. The unfold button shows only when folded and not hidden.
        if (state.assistMode == 1 || state.isAuxiliaryHidden()) {
            state.isRecording = false;
            binding.scrollView.setVisibility(GONE);
            if (state.isAuxiliaryHidden()) {
                binding.ivUnfold.setVisibility(GONE);
            } else {
                binding.ivUnfold.setVisibility(VISIBLE);
            }
            return;
        }
        // The callback fields are copied into the state only here, after the early return, so
        // changes to callback, permissionHelper or listener take effect on the next visible
        // refresh.
        state.res = this.callback;
        state.stopCallback = this.permissionHelper;
        state.completeCallback = this.listener;
        state.ResultConsumer = new ResultConsumer(this, 0);
        binding.ivUnfold.setVisibility(GONE);
        binding.scrollView.setVisibility(VISIBLE);

        // Monitoring runs only while both the audio monitor flag and the visible argument are
        // true.
        if (audioMonitorOpen && visible) {
            state.startRecording();
        } else {
            state.isRecording = false;
        }

        // A result of 0 shows the channel meters; any other result shows the permission label
        // instead.
        boolean hasRecordAudioPermission = PermissionHelper.checkSelfPermission(
                PageNavigator.Holder.instance.application, Manifest.permission.RECORD_AUDIO) == 0;
        if (hasRecordAudioPermission) {
            binding.tvNoPermission.setVisibility(GONE);
            binding.leftChannel.setVisibility(VISIBLE);
            binding.rightChannel.setVisibility(VISIBLE);
        } else {
            binding.tvNoPermission.setVisibility(VISIBLE);
            binding.leftChannel.setVisibility(GONE);
            binding.rightChannel.setVisibility(GONE);
        }
        // Both channels show the same noiseLevel.
        binding.leftChannel.setLevel(state.noiseLevel);
        binding.rightChannel.setLevel(state.noiseLevel);
        binding.tvFps.setText(fps + "FPS");
        // Storage and battery are read only while assistEnabled is false. It is then set true, so
        // later refreshes keep the old text.
        if (!state.assistEnabled) {
            String ram = "";
            try {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                long availableBlocks = sf.getAvailableBytes();
                // Available bytes divided by 1024 three times gives GiB: 53687091200 bytes gives
                // 50.0G. On any exception the text stays empty.
                float rate = 1.0f * availableBlocks / 1024 / 1024 / 1024;
                ram = String.format(Locale.US, "%.1f", rate) + "G";
            } catch (Exception ignored) {
            }
            binding.tvRam.setText(ram);
            BatteryManager manager = (BatteryManager) PageNavigator.Holder.instance.application.getSystemService(Context.BATTERY_SERVICE);
            // BATTERY_PROPERTY_CAPACITY is the remaining charge in percent.
            int batteryLevel = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            binding.tvBattery.setText(batteryLevel + "%");
            state.assistEnabled = true;
        }
    }

    /**
     * refresh copies these into the state; set them before refresh so they reach state.res,
     * stopCallback and completeCallback.
     */
    public DispatchRunnable callback;
    public TemplateDownloadTask permissionHelper;
    public CameraTask listener;

    /**
     * Only stores the flag; monitoring starts or stops at the next refresh.
     */
    public void setOpenAudioMonitor(boolean openAudioMonitor) {
        audioMonitorOpen = openAudioMonitor;
    }

    /**
     * Stored for the FPS text that the next refresh writes.
     */
    public void setFps(int fps) {
        this.fps = fps;
    }
}
