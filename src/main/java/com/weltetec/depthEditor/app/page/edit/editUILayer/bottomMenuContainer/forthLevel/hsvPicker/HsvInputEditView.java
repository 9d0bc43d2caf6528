/*
 * Builds the hex-entry page of the HSV picker and mirrors the controller's state into it.
 * createView inflates the layout once, wires cancel, done and the keypad's inputCallback, and
 * returns the cached root on later calls. handleEvent shows the typed hex string and current
 * colour from the FrameEditController passed as state, and attachTo detaches the root and drops
 * the binding so the next createView inflates afresh.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker;

import app.edit.panel.FrameEditController;

import app.depth.mibetro.ClickDispatcher;
import app.glue.DispatchingListener;
import app.mode.BaseDrateTecView;
import app.page.panel.PanelState;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener;
import com.weltetec.depthEditor.databinding.PageEditForthLevelMenuHsvInputEditViewBinding;

/**
 * hsv-输入-页。
 */
public final class HsvInputEditView extends BaseDrateTecView {
    /**
     * Its dispatch target is this view, which EditRgbHexView casts back to reach the controller.
     */
    public final DispatchingListener inputCallback = new DispatchingListener(this, 6);

    public PageEditForthLevelMenuHsvInputEditViewBinding binding;

    @Override
    public final void attachTo(ViewGroup parent) {
        if (binding == null) {
            return;
        }
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public final View createView(FrameLayout parent) {
        if (null != binding) {
            return binding.getRoot();
        }
        binding = PageEditForthLevelMenuHsvInputEditViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.ivCancel.setOnClickListener(new ClickDispatcher(this, 8));
        binding.ivDone.setOnClickListener(new EditClickListener(this, 14));
        binding.rgbHexEditView.setRgbHexEditListener(inputCallback);
        return binding.getRoot();
    }

    @Override
    public final void handleEvent(Event event, PanelState data) {
        FrameEditController frameEditController = (FrameEditController) data;
        // The swatch uses getColor, which the keypad changes only on the sixth digit, so partial
        // text like "# ff8" shows with no colour change from the keypad.
        binding.tvColorHexString.setText("# " + frameEditController.hexInput.toString());
        binding.vHexStringBgColor.setBackgroundColor(frameEditController.getColor());
    }
}
