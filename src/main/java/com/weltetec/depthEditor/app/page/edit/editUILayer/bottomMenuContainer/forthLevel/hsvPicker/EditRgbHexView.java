/*
 * Provides a sixteen-key hex keypad plus a delete key that edits the six-digit colour string kept
 * by the FrameEditController behind HsvInputEditView. Each key calls onKeyInput, which reaches
 * that controller through the listener's dispatch target, appends or removes one character and
 * asks PanelState to refresh. When the sixth digit arrives, the string is parsed as an opaque RGB
 * colour and applied between startRecord and endRecord so the change carries undo and redo
 * callbacks.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker;

import app.edit.panel.FrameEditController;

import app.dispatch5.DispatchRunnable;
import app.dispatch5.DispatchRunnable2;
import app.edit.ops.FrameOp;
import app.glue.DispatchingListener;
import app.page.panel.PanelState;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.databinding.ViewEditRgbHexBinding;

/**
 * 编辑rgb hex按钮输入视图。
 */
public class EditRgbHexView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Must be a DispatchingListener whose target is an HsvInputEditView, because onKeyInput casts
     * it that way; HsvInputEditView supplies its inputCallback here.
     */
    public RgbHexEditListener listener;

    public EditRgbHexView(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_FLAG);
        ViewEditRgbHexBinding binding = ViewEditRgbHexBinding.inflate(LayoutInflater.from(context), this, true);

        binding.tv0.setOnClickListener(v -> onKeyInput("0", false));
        binding.tv1.setOnClickListener(v -> onKeyInput("1", false));
        binding.tv2.setOnClickListener(v -> onKeyInput("2", false));
        binding.tv3.setOnClickListener(v -> onKeyInput("3", false));
        binding.tv4.setOnClickListener(v -> onKeyInput("4", false));
        binding.tv5.setOnClickListener(v -> onKeyInput("5", false));
        binding.tv6.setOnClickListener(v -> onKeyInput("6", false));
        binding.tv7.setOnClickListener(v -> onKeyInput("7", false));
        binding.tv8.setOnClickListener(v -> onKeyInput("8", false));
        binding.tv9.setOnClickListener(v -> onKeyInput("9", false));
        // Letters go in lower case; Color.parseColor accepts either case.
        binding.tvA.setOnClickListener(v -> onKeyInput("a", false));
        binding.tvB.setOnClickListener(v -> onKeyInput("b", false));
        binding.tvC.setOnClickListener(v -> onKeyInput("c", false));
        binding.tvD.setOnClickListener(v -> onKeyInput("d", false));
        binding.tvE.setOnClickListener(v -> onKeyInput("e", false));
        binding.tvF.setOnClickListener(v -> onKeyInput("f", false));

        // Delete passes a null character, which the delete branch never appends.
        binding.ivDelete.setOnClickListener(v -> onKeyInput(null, true));
    }

    /**
     * 输入或删除一个当前输入的rgb值字符串字符。
     *
     * @param input  0~f
     * @param delete 是删除一个字符
     */
    public final void onKeyInput(String input, boolean delete) {
        // Without a listener, or further down when the controller state is null, the key press is
        // dropped with no refresh.
        if (listener == null) {
            return;
        }
        FrameEditController frameEditController = (FrameEditController) ((HsvInputEditView) ((DispatchingListener) listener).target).getState();
        if (frameEditController == null) {
            return;
        }
        StringBuilder inputRecord = frameEditController.hexInput;
        if (delete) {
            // Delete on an empty string does nothing and skips the refresh.
            if (inputRecord.length() > 0) {
                inputRecord.deleteCharAt(inputRecord.length() - 1);
                PanelState.refreshPreview();
            }
        } else {
            // A full six-digit string ignores further digits until one is deleted.
            if (inputRecord.length() < 6) {
                inputRecord.append(input);
                // Only the sixth digit commits: "ff8800" parses to 0xFFFF8800 and becomes the
                // controller's colour.
                if (inputRecord.length() == 6) {
                    int color;
                    FrameOp.FrameRecorder recorder = frameEditController.startRecord();
                    // startRecord may return null; the colour is still set, only without undo and
                    // redo callbacks.
                    if (recorder != null) {
                        recorder.op.undoCallback = new DispatchRunnable(frameEditController, 21);
                        recorder.op.redoCallback = new DispatchRunnable2(frameEditController, 27);
                    }
                    try {
                        color = Color.parseColor("#" + inputRecord);
                        frameEditController.setColor(color);
                    } finally {
                        // endRecord runs even if parsing or setColor throws, so each startRecord
                        // stays paired.
                        frameEditController.endRecord();
                    }
                }
                PanelState.refreshPreview();
            }
        }
    }

    public void setRgbHexEditListener(RgbHexEditListener listener) {
        this.listener = listener;
    }

    public interface RgbHexEditListener {

    }
}
