/*
 * Builds and drives the picker's views. createView inflates the binding and wires the buttons, hue
 * bar and SV palette to listeners, handleEvent pushes the BaseHsvMenu state back into those views,
 * and attachTo detaches the root and drops the binding. Input flows into the menu held in page:
 * saturation and value come from SVPickerView, hue from drags on the hue bar, and cancel, done and
 * hex taps become undo, record and refresh. The menu's state returns through handleEvent. The
 * binding field is shared by both paths and is null between attachTo and the next createView.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker;

import app.context.ScreenUtil;

import app.page.panel.PanelState;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.MultiActionRunnable;

import app.dispatch2.TaskDispatcher;
import app.dispatch6.TaskRunnable6;
import app.edit.hsvMenu.BaseHsvMenu;
import app.listeners2.TouchRouter;
import app.media3.GeometryUtils;
import app.mode.BaseDrateTecView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuHsvPickerViewBinding;

import gesture.GestureAdapter;

/**
 * Third-level menu with an SV palette, a hue bar and a hex readout. Every edit goes to the
 * BaseHsvMenu held in page.
 */
public final class HsvPickerMenu extends BaseDrateTecView {
    /**
     * Null until createView and again after attachTo. handleEvent and onButtonClick read it
     * without a check, so they must only run while the view exists.
     */
    public PageEditThirdLevelMenuHsvPickerViewBinding binding;
    /**
     * Both listeners are created once with the menu and reused across re-inflations, so the SV
     * drag flag survives attachTo.
     */
    public final SvPickListenerImpl svPickListener = new SvPickListenerImpl();
    public final HueBarTouchListener hueBarTouchListener = new HueBarTouchListener();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final View createView(FrameLayout parent) {
        // The view is inflated once and reused until attachTo clears binding.
        if (binding != null) {
            return binding.getRoot();
        }
        // Inflated with attachToParent true, so the root is already in parent; attachTo removes
        // it again.
        binding = PageEditThirdLevelMenuHsvPickerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

        binding.ivCancel.setOnClickListener(v -> onButtonClick(this, v));
        binding.ivDone.setOnClickListener(v -> onButtonClick(this, v));

        binding.tvColorHexString.setOnClickListener(v -> onButtonClick(this, v));

        binding.vHexStringBgColor.setRadius(ScreenUtil.dpToPx(3.0f));

        binding.hueBar.setOnTouchListener(new TouchRouter(hueBarTouchListener, 3));

        binding.svPickerView.setSvPickListener(svPickListener);
        return binding.getRoot();
    }

    @Override
    public final void attachTo(ViewGroup parent) {
        if (binding == null) {
            return;
        }
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public final void handleEvent(Event event, PanelState state) {
        // The panel state is cast to BaseHsvMenu. hsv is its live array, and the palette copies it
        // in setColor.
        final BaseHsvMenu m = (BaseHsvMenu) state;
        final float[] hsv = m.hsv;

        binding.svPickerView.setColor(hsv);
        // dirty is read and cleared together, so the two follow-up tasks are posted once per
        // change rather than on every event. The task posted after them runs on every call.
        final boolean dirtyLatest = m.dirty;
        m.dirty = false;
        if (dirtyLatest) {
            binding.svPickerView.post(new TaskDispatcher(14, this, hsv));
            binding.hueBarIndicator.post(new TaskRunnable6(17, this, m));
        }
        binding.svPickerView.post(new MultiActionRunnable(this, 29));
        binding.svBubbleView.setColor(m.getCurrentColorInt());

        TextView tvColorHexString = binding.tvColorHexString;
        String colorHexString = "";
        try {
            // Integer.toHexString of an opaque color such as 0xFFFF8000 gives "ffff8000", and
            // substring(2) drops the alpha pair to leave "# ff8000". A string shorter than two
            // characters, such as "0" for color 0, throws; the exception is logged and the readout
            // is set to empty.
            colorHexString = "# " + Integer.toHexString(m.getCurrentColorInt()).substring(2);
        } catch (Exception e) {
            Log.e("BaseThirdLevelMenuHsvPi", "getColorHexString: ", e);
        }
        tvColorHexString.setText(colorHexString);

        binding.vHexStringBgColor.setBackgroundColor(m.getCurrentColorInt());
    }

    /**
     * Static dispatcher shared by the three click listeners. It tells the buttons apart by
     * comparing the clicked view with the current binding's views, and it does nothing when page
     * holds no menu.
     */
    public static void onButtonClick(HsvPickerMenu pickerMenu, View view) {
        final BaseHsvMenu menu = (BaseHsvMenu) pickerMenu.page;
        if (menu == null) {
            return;
        }
        final PageEditThirdLevelMenuHsvPickerViewBinding binding = pickerMenu.binding;
        if (view == binding.ivCancel) {
            menu.undoColor();
        } else if (view == binding.ivDone) {
            menu.recordColor();
        } else if (view == binding.tvColorHexString) {
            menu.refreshPalette();
        }
    }

    /**
     * Forwards palette drags to the menu. dragging makes bindOtherListeners run once at the start
     * of each drag instead of on every move, and onActionUp resets it and commits the color.
     */
    private final class SvPickListenerImpl implements SVPickerView.SvPickListener {

        public boolean dragging = false;

        @Override
        public void onSaturationValueChanged(float saturation, float value) {
            final BaseHsvMenu menu = (BaseHsvMenu) HsvPickerMenu.this.page;
            if (menu == null) {
                return;
            }
            if (!dragging) {
                menu.bindOtherListeners();
                dragging = true;
            }
            menu.setSaturationAndValue(saturation, value);
        }

        @Override
        public void onActionUp() {
            dragging = false;
            final BaseHsvMenu menu = (BaseHsvMenu) HsvPickerMenu.this.page;
            if (menu == null) {
                return;
            }
            menu.commitColor();
        }
    }

    /**
     * Hue bar gestures arrive through TouchRouter. Press and release both call applyColor, drags
     * set the hue from the indicator position, and a cancel calls bindListeners.
     */
    private final class HueBarTouchListener extends GestureAdapter {
        @Override
        public final void onUp(View view, MotionEvent event, float tapX, float tapY, boolean doubleTap) {
            final BaseHsvMenu menu = (BaseHsvMenu) HsvPickerMenu.this.page;
            if (menu == null) {
                return;
            }
            menu.applyColor();
        }

        @Override
        public final void onDown(float start_x, float start_y, MotionEvent event, View view) {
            final BaseHsvMenu menu = (BaseHsvMenu) HsvPickerMenu.this.page;
            if (menu == null) {
                return;
            }
            menu.applyColor();
        }

        @Override
        public final void onDrag(View view, MotionEvent event, float start_x, float start_y, float cur_x, float cur_y) {
            final BaseHsvMenu menu = (BaseHsvMenu) HsvPickerMenu.this.page;
            if (menu == null) {
                return;
            }
            // A bar of zero width would make the ratio divide by zero, so drags are ignored until
            // the bar is laid out.
            if (view.getWidth() <= 0) {
                return;
            }
            // The next position is the indicator's current translation plus cur_x, truncated to
            // int. For example, translation 100 and cur_x 50 on a 300 px bar give 150 and a hue
            // ratio of 0.5. Positions at or beyond (int)(300 * 0.9999) = 299 are dropped before
            // clamping, so the ratio stays below 1.
            final int nxTranX = (int) (binding.hueBarIndicator.getTranslationX() + cur_x);
            if (nxTranX >= (int) (view.getWidth() * 0.9999)) {
                return;
            }
            final float ratio = GeometryUtils.clampFloat(nxTranX * 1.0f / view.getWidth(), 0f, 1f);
            menu.setHue(ratio);
        }

        @Override
        public final void onCancel(float start_x, float start_y, MotionEvent event, View view) {
            final BaseHsvMenu menu = (BaseHsvMenu) HsvPickerMenu.this.page;
            if (menu == null) {
                return;
            }
            menu.bindListeners();
        }
    }
}
