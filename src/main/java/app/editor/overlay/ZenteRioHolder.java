/*
 * Pairs a ZenteRioState with its error view binding; both start null.
 */
package app.editor.overlay;

import com.weltetec.depthEditor.databinding.PageCameraZenteRioErrorViewBinding;

/** 相机页浮层错误提示的状态与视图绑定。 */
public final class ZenteRioHolder {
  public ZenteRioState state;
  public PageCameraZenteRioErrorViewBinding binding;
}
