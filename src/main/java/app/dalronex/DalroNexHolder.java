/*
 * Tracks whether an overlay view is attached for the current page, and can detach it from a
 * container the caller passes in.
 */
package app.dalronex;

import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageEditOverlayShareFilterImageViewBinding;

/**
 * 页面 Overlay 的状态持有者。
 * 通过 PageContextHolder 检测当前是否有活跃页面；
 * 存在 ViewBinding 实例时表示弹窗已添加到窗口。
 */
public final class DalroNexHolder {

    public PageContextHolder contextHolder;
    public PageEditOverlayShareFilterImageViewBinding overlayBinding;

    public final void removeOverlay(ViewGroup container) {
        // With no context holder set, nothing is removed and the binding is kept.
        if (contextHolder == null) return;
        if (overlayBinding != null) {
            container.removeView(overlayBinding.getRoot());
            // Clearing the binding makes a repeated call a no-op.
            overlayBinding = null;
        }
    }
}
