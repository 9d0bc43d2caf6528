/*
 * Shows a test screen of seek bars that tune a FocusParams object and feed it to a
 * GLRenderSurfaceView preview. onCreate binds every required child into a FocusTestBinding, or
 * throws naming the first missing one. It then fills the device labels, starts a once-a-second
 * elapsed timer and sets each bar's starting progress from the default settings. While a bar is
 * dragged, a few bars show a live value; when the drag ends, the value is stored and the settings
 * are reapplied to the view. The activity stays registered on the default EventBus from onCreate
 * to onDestroy.
 */
package com.prilaren.focus.test;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dispatch2.BaseActivity;

import app.dispatch6.SwitchTask2;

import events.MessageEvent;

import params.FocusParams;

import app.focus.ui.ActionClickListener;

import device.DeviceCapability;

import util.MathUtil;

import torlaRex.PageTaskRunnable;

import com.weltetec.depthEditor.app.page.reportlist.DispatchingClickListener;

import com.prilaren.deviceinfo.model.DeviceInfo;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.FocusTestBinding;

import views.ViewLookup;

public class FocusTestActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * Built only when every looked-up child exists; all later methods read views through it.
     */
    public FocusTestBinding binding;
    /**
     * Single settings object, created in onCreate, edited by onStopTrackingTouch and pushed whole
     * to the GL view after each change.
     */
    public FocusParams settings;
    /**
     * Wall-clock start in milliseconds, used by updateElapsedTime to show seconds since onCreate.
     */
    public long startTime;

    /**
     * 初始化视图
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is later cast to RelativeLayout for the binding.
        View view = getLayoutInflater().inflate(2131558468, null, false);
        // Each required child is looked up in turn; missingId holds the one being checked.
        int missingId;
        // Any failed lookup breaks out of this block before binding is assigned, leaving binding
        // null for the check below.
        bind:
        {
            missingId = 2131364398;
            SeekBar seekContrast = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekContrast == null) {
                break bind;
            }
            missingId = 2131364400;
            SeekBar seekBlurRadius = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekBlurRadius == null) {
                break bind;
            }
            missingId = 2131364403;
            SeekBar seekSlice = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekSlice == null) {
                break bind;
            }
            missingId = 2131364404;
            SeekBar seekHue = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekHue == null) {
                break bind;
            }
            missingId = 2131364405;
            SeekBar seekSaturation = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekSaturation == null) {
                break bind;
            }
            missingId = 2131364406;
            SeekBar seekVignette = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekVignette == null) {
                break bind;
            }
            missingId = 2131364407;
            SeekBar seekFocus = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekFocus == null) {
                break bind;
            }
            missingId = 2131364408;
            SeekBar seekFocusRange = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekFocusRange == null) {
                break bind;
            }
            missingId = 2131364409;
            SeekBar seekFalloff = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekFalloff == null) {
                break bind;
            }
            missingId = 2131364410;
            SeekBar seekDepthOffset = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekDepthOffset == null) {
                break bind;
            }
            missingId = 2131364412;
            SeekBar seekMaxDepth = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekMaxDepth == null) {
                break bind;
            }
            missingId = 2131364414;
            SeekBar seekGrain = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekGrain == null) {
                break bind;
            }
            missingId = 2131364415;
            SeekBar seekSharpness = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekSharpness == null) {
                break bind;
            }
            missingId = 2131364418;
            SeekBar seekPerformance = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekPerformance == null) {
                break bind;
            }
            missingId = 2131364423;
            SeekBar seekResolution = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekResolution == null) {
                break bind;
            }
            missingId = 2131364424;
            SeekBar seekHighlight = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekHighlight == null) {
                break bind;
            }
            missingId = 2131364425;
            SeekBar seekMode = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekMode == null) {
                break bind;
            }
            missingId = 2131364426;
            SeekBar seekGlow = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekGlow == null) {
                break bind;
            }
            missingId = 2131364428;
            SeekBar seekShadow = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekShadow == null) {
                break bind;
            }
            missingId = 2131364429;
            SeekBar seekTilt = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekTilt == null) {
                break bind;
            }
            missingId = 2131364436;
            SeekBar seekWarmth = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekWarmth == null) {
                break bind;
            }
            missingId = 2131364437;
            SeekBar seekTint = (SeekBar) ViewLookup.findById(missingId, view);
            if (seekTint == null) {
                break bind;
            }
            // The scroll view must exist but is not kept in the binding.
            missingId = 2131364451;
            if ((ScrollView) ViewLookup.findById(missingId, view) == null) {
                break bind;
            }
            missingId = 2131364561;
            GLRenderSurfaceView glView = (GLRenderSurfaceView) ViewLookup.findById(missingId, view);
            if (glView == null) {
                break bind;
            }
            missingId = 2131364835;
            TextView blurRadiusLabel = (TextView) ViewLookup.findById(missingId, view);
            if (blurRadiusLabel == null) {
                break bind;
            }
            missingId = 2131364924;
            TextView cpuLevelText = (TextView) ViewLookup.findById(missingId, view);
            if (cpuLevelText == null) {
                break bind;
            }
            missingId = 2131364925;
            TextView deviceText = (TextView) ViewLookup.findById(missingId, view);
            if (deviceText == null) {
                break bind;
            }
            missingId = 2131365008;
            TextView reportButton = (TextView) ViewLookup.findById(missingId, view);
            if (reportButton == null) {
                break bind;
            }
            missingId = 2131365015;
            TextView focusValueText = (TextView) ViewLookup.findById(missingId, view);
            if (focusValueText == null) {
                break bind;
            }
            missingId = 2131365048;
            TextView infoButton = (TextView) ViewLookup.findById(missingId, view);
            if (infoButton == null) {
                break bind;
            }
            missingId = 2131365099;
            TextView performanceValueText = (TextView) ViewLookup.findById(missingId, view);
            if (performanceValueText == null) {
                break bind;
            }
            missingId = 2131365248;
            TextView resolutionValueText = (TextView) ViewLookup.findById(missingId, view);
            if (resolutionValueText == null) {
                break bind;
            }
            missingId = 2131365357;
            TextView sliceValueText = (TextView) ViewLookup.findById(missingId, view);
            if (sliceValueText == null) {
                break bind;
            }
            missingId = 2131365371;
            TextView elapsedText = (TextView) ViewLookup.findById(missingId, view);
            if (elapsedText == null) {
                break bind;
            }
            missingId = 2131365439;
            TextView hintText = (TextView) ViewLookup.findById(missingId, view);
            if (hintText == null) {
                break bind;
            }
            missingId = 2131365491;
            TextView noteText = (TextView) ViewLookup.findById(missingId, view);
            if (noteText == null) {
                break bind;
            }
            // Reached only when every lookup above returned a non-null view.
            binding = new FocusTestBinding((RelativeLayout) view, seekContrast, seekBlurRadius,
                    seekSlice, seekHue, seekSaturation, seekVignette, seekFocus, seekFocusRange,
                    seekFalloff, seekDepthOffset, seekMaxDepth, seekGrain, seekSharpness, seekPerformance,
                    seekResolution, seekHighlight, seekMode, seekGlow, seekShadow,
                    seekTilt, seekWarmth, seekTint, glView, blurRadiusLabel,
                    cpuLevelText, deviceText, reportButton, focusValueText, infoButton,
                    performanceValueText, resolutionValueText, sliceValueText, elapsedText, hintText,
                    noteText);
        }
        // missingId still holds the ID whose lookup failed, so the message names that resource.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Settings must exist before the bars' starting progress is computed from them below.
        settings = new FocusParams();
        EventBus.getDefault().register(this);
        setContentView(binding.root);

        DeviceCapability capability = DeviceCapability.INSTANCE;
        String cpuLevelStr;
        // Levels 0, 1 and 2 map to LOW, MEDIUM and HIGH; any other value shows UNKNOWN_CPU.
        int level = capability.getCpuLevel();
        if (level == 1) {
            cpuLevelStr = "MEDIUM_CPU";
        } else if (level == 2) {
            cpuLevelStr = "HIGH_CPU";
        } else if (level == 0) {
            cpuLevelStr = "LOW_CPU";
        } else {
            cpuLevelStr = "UNKNOWN_CPU";
        }

        binding.cpuLevelText.setText(cpuLevelStr);

        DeviceInfo deviceInfo = capability.deviceInfo;
        // When no DeviceInfo is available, the board name from Build.HARDWARE is shown instead of
        // a brand.
        binding.deviceText.setText(String.valueOf(deviceInfo != null ?
                deviceInfo.brand : Build.HARDWARE));
        binding.reportButton.setOnClickListener(new DispatchingClickListener(this, 7));
        binding.infoButton.setOnClickListener(new ActionClickListener(this, 0));
        // The timer starts from now, so the first update shows 0 seconds.
        startTime = System.currentTimeMillis();
        binding.elapsedText.setText("0");
        updateElapsedTime();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, BitmapFactory reads only image dimensions and returns no
        // pixels. These options are handed with this activity to a task queued on the GL view.
        options.inJustDecodeBounds = true;
        binding.glView.post(new SwitchTask2(27, this, options));
        binding.seekFocus.setOnSeekBarChangeListener(this);
        // Unlike the other bars, focus scales by the bar's own maximum rather than by 100,
        // matching how onProgressChanged and onStopTrackingTouch read it back.
        binding.seekFocus.setProgress((int) (MathUtil.normalizeFloat(settings.focusPosition,
                0.0f, 1.0f) * binding.seekFocus.getMax()));
        binding.seekFocusRange.setOnSeekBarChangeListener(this);
        binding.seekFocusRange.setProgress((int) (MathUtil.normalizeFloat(settings.focusRange,
                0.0f, 40.0f) * 100));
        binding.seekFalloff.setOnSeekBarChangeListener(this);
        binding.seekFalloff.setProgress((int) (MathUtil.normalizeFloat(settings.falloff,
                0.1f, 5.0f) * 100));
        binding.seekMaxDepth.setOnSeekBarChangeListener(this);
        binding.seekMaxDepth.setProgress((int) (MathUtil.normalizeFloat(settings.maxDepth,
                0.0f, FocusParams.MAX_DEPTH) * 100));
        binding.seekDepthOffset.setOnSeekBarChangeListener(this);
        binding.seekDepthOffset.setProgress((int) (MathUtil.normalizeFloat(settings.depthOffset,
                -1.0f, 6.0f) * 100));
        binding.seekTilt.setOnSeekBarChangeListener(this);
        binding.seekTilt.setProgress((int) (MathUtil.normalizeFloat(settings.tilt,
                -1.0f, 1.0f) * 100));
        binding.seekHighlight.setOnSeekBarChangeListener(this);
        binding.seekHighlight.setProgress((int) (MathUtil.normalizeFloat(settings.highlight,
                0.0f, 1.0f) * 100));
        binding.seekShadow.setOnSeekBarChangeListener(this);
        binding.seekShadow.setProgress((int) (MathUtil.normalizeFloat(settings.shadow,
                0.0f, 1.0f) * 100));
        binding.seekContrast.setOnSeekBarChangeListener(this);
        binding.seekContrast.setProgress((int) (MathUtil.normalizeFloat(settings.contrast,
                0.0f, 1.0f) * 100));
        binding.seekHue.setOnSeekBarChangeListener(this);
        binding.seekHue.setProgress((int) (MathUtil.normalizeFloat(settings.hue,
                -1.0f, 1.0f) * 100));
        binding.seekSaturation.setOnSeekBarChangeListener(this);
        binding.seekSaturation.setProgress((int) (MathUtil.normalizeFloat(settings.saturation,
                -1.0f, 1.0f) * 100));
        binding.seekVignette.setOnSeekBarChangeListener(this);
        binding.seekVignette.setProgress((int) (MathUtil.normalizeFloat(settings.vignette,
                0.0f, 1.0f) * 100));
        binding.seekGrain.setOnSeekBarChangeListener(this);
        binding.seekGrain.setProgress((int) (MathUtil.normalizeFloat(settings.grain,
                0.0f, 1.0f) * 100));
        binding.seekSharpness.setOnSeekBarChangeListener(this);
        binding.seekSharpness.setProgress((int) (MathUtil.normalizeFloat(settings.sharpness,
                0.0f, 1.0f) * 100));
        binding.seekGlow.setOnSeekBarChangeListener(this);
        binding.seekGlow.setProgress((int) (MathUtil.normalizeFloat(settings.glow,
                0.0f, 1.0f) * 100));
        // The mode bar gets a listener but no starting progress.
        binding.seekMode.setOnSeekBarChangeListener(this);

        binding.seekWarmth.setOnSeekBarChangeListener(this);
        binding.seekWarmth.setProgress((int) (MathUtil.normalizeFloat(settings.warmth,
                -1.0f, 1.0f) * 100));
        binding.seekTint.setOnSeekBarChangeListener(this);
        binding.seekTint.setProgress((int) (MathUtil.normalizeFloat(settings.tint,
                -1.0f, 1.0f) * 100));
        binding.seekBlurRadius.setOnSeekBarChangeListener(this);
        binding.seekBlurRadius.setProgress((int) (MathUtil.normalizeFloat(settings.blurRadius,
                0.01f, 0.6f) * 100));
        binding.seekPerformance.setOnSeekBarChangeListener(this);
        binding.seekPerformance.setProgress((int) (MathUtil.normalizeFloat(settings.performance,
                1.0f, 10.0f) * 100));
        binding.seekResolution.setOnSeekBarChangeListener(this);
        // Resolution starts from the GL view's frameDelayMs field rather than from settings, since
        // that is where onStopTrackingTouch stores it.
        binding.seekResolution.setProgress((int) (MathUtil.normalizeInt(binding.glView.frameDelayMs,
                500, 2000) * 100));
        binding.seekSlice.setOnSeekBarChangeListener(this);
        binding.seekSlice.setProgress((int) (MathUtil.normalizeInt(settings.sliceCount,
                1, 200) * 100));
        // Pushes the starting settings once so the preview matches the bars before any drag.
        binding.glView.applyParams(settings);
        binding.glView.previewController.refresh();
        // The info button keeps its listener but is hidden.
        binding.infoButton.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of ThreadMode.MAIN. register in onCreate
     * relies on the class having such an annotated method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        throw null;
    }

    /**
     * Shows whole seconds since startTime; toSeconds truncates, so 3500 ms elapsed shows "3". It
     * then queues a PageTaskRunnable on the same label with a one-second delay.
     */
    public final void updateElapsedTime() {
        binding.elapsedText.setText(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime) + "");
        binding.elapsedText.postDelayed(new PageTaskRunnable(this, 25), 1000);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A null Intent, Uri or cursor throws inside this try, and the exception is only
            // printed.
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Asks the content resolver for the MediaStore DATA column of the returned Uri.
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                // The finally block closes the cursor even when moving or reading fails.
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, such as the setProgress calls in onCreate, is ignored, so labels
        // change only on user drags.
        if (!fromUser) {
            return;
        }
        // Only focus, blur radius, performance, resolution and slice show a live value while
        // dragging; the other bars update only when released.
        if (seekBar == binding.seekFocus) {
            int max = seekBar.getMax();
            // Progress is divided by the bar's maximum, so 50 of a 100 maximum gives 0.5 before
            // clampFloat with bounds 0 and 1.
            float value = 1f * progress * 1.0f / max;
            value = MathUtil.clampFloat(value, 0.0f, 1.0f);
            binding.focusValueText.setText(String.valueOf(value));
        } else if (seekBar == binding.seekBlurRadius) {
            // Progress is read in hundredths: 25 gives 0.25, which is then passed to clampFloat
            // with bounds 0.01 and 0.6.
            float value = MathUtil.clampFloat(progress / 100.0f,
                    0.01f,
                    0.6f);
            binding.blurRadiusLabel.setText(String.valueOf(value));
        } else if (seekBar == binding.seekPerformance) {
            float value = MathUtil.clampFloat(progress / 100.0f,
                    1.0f,
                    10.0f);
            binding.performanceValueText.setText(String.valueOf(value));
        } else if (seekBar == binding.seekResolution) {
            // The float progress/100 goes to clampInt with bounds 500 and 2000; progress 100000
            // gives 1000.0 before the clamp.
            int value = MathUtil.clampInt(progress / 100.0f,
                    500,
                    2000);
            binding.resolutionValueText.setText(String.valueOf(value));
        } else if (seekBar == binding.seekSlice) {
            int value = MathUtil.clampInt(progress / 100.0f,
                    1,
                    200);
            binding.sliceValueText.setText(String.valueOf(value));
        }
    }

    /**
     * Nothing happens at drag start; values are committed only when the drag ends.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Commits the released bar's value into settings. The chain is matched by view identity, so
     * each bar reaches exactly one branch.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        float value;
        System.currentTimeMillis();
        // Uses the same progress-over-maximum mapping as the live label. Afterwards the label is
        // reset to a fixed caption instead of the number.
        if (seekBar == binding.seekFocus) {
            value = MathUtil.clampFloat(progress * 1.0f / seekBar.getMax(), 0.0f, 1.0f);
            settings.focusPosition = value;
            binding.focusValueText.setText("Focus");
        } else if (seekBar == binding.seekFocusRange) {
            // Focus range reads progress in hundredths: 1250 gives 12.5, passed to clampFloat with
            // bounds 0 and 40.
            value = MathUtil.clampFloat(progress / 100.0f, 0.0f, 40.0f);
            settings.focusRange = value;
        } else if (seekBar == binding.seekFalloff) {
            value = MathUtil.clampFloat(progress / 100.0f, 0.1f, 5.0f);
            settings.falloff = value;
        } else if (seekBar == binding.seekMaxDepth) {
            // The upper bound comes from FocusParams.MAX_DEPTH, the same constant onCreate uses
            // for the starting progress.
            value = MathUtil.clampFloat(progress / 100.0f, 0.0f, FocusParams.MAX_DEPTH);
            settings.maxDepth = value;
        } else if (seekBar == binding.seekDepthOffset) {
            // The depth offset bound runs from -1 to 6. Progress cannot go below 0, so the offset
            // read here starts at 0.0.
            value = MathUtil.clampFloat(progress / 100.0f, -1.0f, 6.0f);
            settings.depthOffset = value;
        } else if (seekBar == binding.seekTilt) {
            value = MathUtil.clampFloat(progress / 100.0f, -1.0f, 1.0f);
            settings.tilt = value;
        } else if (seekBar == binding.seekHighlight) {
            value = MathUtil.clampFloat(progress / 100.0f, 0.0f, 1.0f);
            settings.highlight = value;
        } else if (seekBar == binding.seekShadow) {
            value = MathUtil.clampFloat(progress / 100.0f, 0.0f, 1.0f);
            settings.shadow = value;
        } else if (seekBar == binding.seekContrast) {
            value = MathUtil.clampFloat(progress / 100.0f, 0.0f, 1.0f);
            settings.contrast = value;
        } else if (seekBar == binding.seekHue) {
            value = MathUtil.clampFloat(progress / 100.0f, -1.0f, 1.0f);
            settings.hue = value;
        } else if (seekBar == binding.seekSaturation) {
            value = MathUtil.clampFloat(progress / 100.0f, -1.0f, 1.0f);
            settings.saturation = value;
        } else if (seekBar == binding.seekVignette) {
            value = MathUtil.clampFloat(progress / 100.0f, 0.0f, 1.0f);
            settings.vignette = value;
        } else if (seekBar == binding.seekGrain) {
            value = MathUtil.clampFloat(progress / 100.0f, 0.0f, 1.0f);
            settings.grain = value;
        } else if (seekBar == binding.seekSharpness) {
            value = MathUtil.clampFloat(progress / 100.0f, 0.0f, 1.0f);
            settings.sharpness = value;
        } else if (seekBar == binding.seekGlow) {
            value = MathUtil.clampFloat(progress / 100.0f, 0.0f, 1.0f);
            settings.glow = value;
        } else if (seekBar == binding.seekMode) {
            // The mode bar stores 0 into settings.mode, whatever its progress.
            settings.mode = 0;
        } else if (seekBar == binding.seekWarmth) {
            value = MathUtil.clampFloat(progress / 100.0f, -1.0f, 1.0f);
            settings.warmth = value;
        } else if (seekBar == binding.seekTint) {
            value = MathUtil.clampFloat(progress / 100.0f, -1.0f, 1.0f);
            settings.tint = value;
        } else if (seekBar == binding.seekBlurRadius) {
            // The stored value uses the same mapping as the live label. The label then switches
            // back to its fixed caption.
            value = MathUtil.clampFloat(progress / 100.0f,
                    0.01f,
                    0.6f);
            settings.blurRadius = value;
            binding.blurRadiusLabel.setText("Blur Radius");
        } else if (seekBar == binding.seekPerformance) {
            value = MathUtil.clampFloat(progress / 100.0f,
                    1.0f,
                    10.0f);
            settings.performance = value;
            binding.performanceValueText.setText("Performance");
        } else if (seekBar == binding.seekResolution) {
            // Resolution is stored on the GL view's frameDelayMs rather than in settings. Progress
            // 150000 gives 1500.0 before clampInt with bounds 500 and 2000.
            int intValue = MathUtil.clampInt(progress / 100.0f,
                    500,
                    2000);
            binding.glView.frameDelayMs = intValue;
            binding.resolutionValueText.setText("Resolution");
        } else if (seekBar == binding.seekSlice) {
            int intValue = MathUtil.clampInt(progress / 100.0f,
                    1,
                    200);
            // The slice count is an int: progress 4200 gives 42.0 before clampInt with bounds 1
            // and 200.
            settings.sliceCount = intValue;
            binding.sliceValueText.setText("Slice");
        }
        // Runs after every branch, and even when no branch matched, so the view always receives
        // the full current settings. The preview is then refreshed.
        binding.glView.applyParams(settings);
        binding.glView.previewController.refresh();
    }
}
