/*
 * A plain holder pairing the enter-edit animation view binding with the gesture view service; both
 * fields are mutable and start as null.
 */
package app.blur.settings;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService;
import com.weltetec.depthEditor.databinding.PageEditEnterEditAnimateViewBinding;

public final class EnterAnimateHolder {
    public PageEditEnterEditAnimateViewBinding binding;
    public GestureViewService gestureView;
}
