/*
 * Builds the fixed list of four camera shoot modes, each with an id and two strings read from the
 * app's resources. One shared instance is created when the class loads, so CommonUtils.appContext
 * must already be set by then. The adapter and the controller read entries by index and cast them
 * to ShootMode.
 */
package app.camera.shootmode;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode;

import java.util.ArrayList;

import app.dispatch6.CommonUtils;

/**
 * 相机拍摄模式列表
 */
public final class ShootModeList {
    public static final ShootModeList instance = new ShootModeList();
    public final ArrayList modes = new ArrayList<>();

    public ShootModeList() {
        modes.add(new ShootMode(
                "manual",
                CommonUtils.appContext.getString(2131886609),
                CommonUtils.appContext.getString(2131888828)
        ));
        modes.add(new ShootMode(
                "portrait",
                CommonUtils.appContext.getString(2131886727),
                CommonUtils.appContext.getString(2131886892)
        ));
        modes.add(new ShootMode(
                "dslr",
                CommonUtils.appContext.getString(2131886453),
                CommonUtils.appContext.getString(2131886362)
        ));
        modes.add(new ShootMode(
                "self timer",
                CommonUtils.appContext.getString(2131888829),
                CommonUtils.appContext.getString(2131888830)
        ));
    }
}
