/*
 * Title and text for the camera permission tip; TipBinder shows it only while the inherited locked
 * flag is true.
 */
package ui.tip;

import app.camera.state.CameraPageModules;
import app.camera.state.ToggleLock;

/**
 * 权限提示数据
 */
public final class PermissionTipData extends ToggleLock {

    public PermissionTipData(CameraPageModules modules) {
        super(modules);
    }

    public String title;

    public String content;
}
