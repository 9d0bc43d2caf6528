/*
 * Keeps references to the focus test screen's views so other code can reach them by name; it does
 * no lookup or logic of its own. Each field is public and final, set exactly once by the
 * constructor and never replaced, so a binding stays tied to the view tree it was built from.
 * Building a new binding is the only way to point it at different views.
 */
package ui;

import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilaren.focus.test.GLRenderSurfaceView;

/**
 * The views of the focus test screen, which FocusTestActivity looks up itself and hands over in
 * this order.
 */
public final class FocusTestBinding {
    /**
     * The screen's top-level layout, which holds every view below.
     */
    public final RelativeLayout root;
    /**
     * Twenty-two sliders share the SeekBar type, so the compiler cannot catch two of them passed
     * in swapped positions; the names are the only guard.
     */
    public final SeekBar seekContrast;
    public final SeekBar seekBlurRadius;
    public final SeekBar seekSlice;
    public final SeekBar seekHue;
    public final SeekBar seekSaturation;
    public final SeekBar seekVignette;
    public final SeekBar seekFocus;
    public final SeekBar seekFocusRange;
    public final SeekBar seekFalloff;
    public final SeekBar seekDepthOffset;
    public final SeekBar seekMaxDepth;
    public final SeekBar seekGrain;
    public final SeekBar seekSharpness;
    public final SeekBar seekPerformance;
    public final SeekBar seekResolution;
    public final SeekBar seekHighlight;
    public final SeekBar seekMode;
    public final SeekBar seekGlow;
    public final SeekBar seekShadow;
    public final SeekBar seekTilt;
    public final SeekBar seekWarmth;
    public final SeekBar seekTint;
    /**
     * The only field of the project's GL surface type; the others are platform widgets.
     */
    public final GLRenderSurfaceView glView;
    /**
     * Twelve text views, with reportButton and infoButton among them, all held as TextView.
     */
    public final TextView blurRadiusLabel;
    public final TextView cpuLevelText;
    public final TextView deviceText;
    public final TextView reportButton;
    public final TextView focusValueText;
    public final TextView infoButton;
    public final TextView performanceValueText;
    public final TextView resolutionValueText;
    public final TextView sliceValueText;
    public final TextView elapsedText;
    public final TextView hintText;
    public final TextView noteText;

    /**
     * Takes the 36 views by position in field order: root, the 22 sliders, the surface, then the
     * 12 text views. Adding or moving a view means changing this list, the assignments and the
     * caller together. Otherwise arguments of the same type land in the wrong fields with no
     * compile error.
     */
    public FocusTestBinding(RelativeLayout root,
            SeekBar seekContrast,
            SeekBar seekBlurRadius,
            SeekBar seekSlice,
            SeekBar seekHue,
            SeekBar seekSaturation,
            SeekBar seekVignette,
            SeekBar seekFocus,
            SeekBar seekFocusRange,
            SeekBar seekFalloff,
            SeekBar seekDepthOffset,
            SeekBar seekMaxDepth,
            SeekBar seekGrain,
            SeekBar seekSharpness,
            SeekBar seekPerformance,
            SeekBar seekResolution,
            SeekBar seekHighlight,
            SeekBar seekMode,
            SeekBar seekGlow,
            SeekBar seekShadow,
            SeekBar seekTilt,
            SeekBar seekWarmth,
            SeekBar seekTint,
            GLRenderSurfaceView glView,
            TextView blurRadiusLabel,
            TextView cpuLevelText,
            TextView deviceText,
            TextView reportButton,
            TextView focusValueText,
            TextView infoButton,
            TextView performanceValueText,
            TextView resolutionValueText,
            TextView sliceValueText,
            TextView elapsedText,
            TextView hintText,
            TextView noteText) {
        // Plain copies with no null check, so a missing view passes through and shows up only when
        // its field is used.
        this.root = root;
        this.seekContrast = seekContrast;
        this.seekBlurRadius = seekBlurRadius;
        this.seekSlice = seekSlice;
        this.seekHue = seekHue;
        this.seekSaturation = seekSaturation;
        this.seekVignette = seekVignette;
        this.seekFocus = seekFocus;
        this.seekFocusRange = seekFocusRange;
        this.seekFalloff = seekFalloff;
        this.seekDepthOffset = seekDepthOffset;
        this.seekMaxDepth = seekMaxDepth;
        this.seekGrain = seekGrain;
        this.seekSharpness = seekSharpness;
        this.seekPerformance = seekPerformance;
        this.seekResolution = seekResolution;
        this.seekHighlight = seekHighlight;
        this.seekMode = seekMode;
        this.seekGlow = seekGlow;
        this.seekShadow = seekShadow;
        this.seekTilt = seekTilt;
        this.seekWarmth = seekWarmth;
        this.seekTint = seekTint;
        // glView is assigned after the sliders and before the labels, matching its place in the
        // parameter list.
        this.glView = glView;
        this.blurRadiusLabel = blurRadiusLabel;
        this.cpuLevelText = cpuLevelText;
        this.deviceText = deviceText;
        this.reportButton = reportButton;
        this.focusValueText = focusValueText;
        this.infoButton = infoButton;
        this.performanceValueText = performanceValueText;
        this.resolutionValueText = resolutionValueText;
        this.sliceValueText = sliceValueText;
        this.elapsedText = elapsedText;
        this.hintText = hintText;
        this.noteText = noteText;
    }
}
