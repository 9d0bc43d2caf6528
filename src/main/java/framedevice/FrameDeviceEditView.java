package framedevice;

import watermarkdevice.WatermarkDeviceState;

import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameDeviceEditViewBinding;

/**
 * The frame menu's device name panel: its binding while shown, and the state it edits.
 */
public final class FrameDeviceEditView {

    public PageEditSecondLevelMenuFrameDeviceEditViewBinding binding;
    public WatermarkDeviceState state;
}
