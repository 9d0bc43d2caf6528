/*
 * Keeps the gesture tip view's binding and state for the album page, and detaches the tip from its
 * parent.
 */
package app.gesture;

import android.widget.RelativeLayout;

import com.weltetec.depthEditor.databinding.PageAlbumGestureTipViewBinding;

/**
 * 相册页手势提示视图管理类
 */
public final class GestureTipController {

    //-------------------------------------------------------------------------
    // State
    //-------------------------------------------------------------------------
    public AdjustValuesWrapper tipState;

    //-------------------------------------------------------------------------
    // binding（View引用）
    //-------------------------------------------------------------------------
    public PageAlbumGestureTipViewBinding tipBinding;

    //-------------------------------------------------------------------------
    // Public API
    //-------------------------------------------------------------------------

    /**
     * 移除手势提示视图
     */
    public final void removeTip(RelativeLayout parent) {
        // Without a state object nothing is removed, even if a binding exists.
        if (tipState == null) return;
        final PageAlbumGestureTipViewBinding binding = tipBinding;
        if (binding == null) return;
        parent.removeView(binding.getRoot());
        // Dropping the binding makes a second call return early instead of removing the view
        // again.
        tipBinding = null;
    }
}
