/*
 * Pairs a watermark edit controller with its view binding; both fields stay null until assigned.
 */
package app.watermark2;

import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameLinearEditViewBinding;

public final class LinearEditViewHolder {
    public WatermarkEditController controller;
    public PageEditSecondLevelMenuFrameLinearEditViewBinding binding;
}
