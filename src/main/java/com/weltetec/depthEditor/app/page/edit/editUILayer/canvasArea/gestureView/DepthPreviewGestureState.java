/*
 * Holds the per-page switches that DepthPreviewGestureController reads, and answers two questions:
 * whether the menu state allows the 3D preview gesture, and whether a VIP purchase prompt should
 * appear. The controller writes rotating on each press, and postUpdateEvent dispatches the SCALE
 * event after rotation or scale changes.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager;
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask;
import app.entitlement.PayRecordManager;
import app.page.panel.EditMenuHub;

/**
 * 设置 3d 预览相关参数
 * 由 pageContext.renderModel.getDepthModel().getDepthPreview3DModel() 数据驱动
 * 影响画面效果
 */
public final class DepthPreviewGestureState {
    public final BaseEditPageContext pageContext;
    public boolean rotating; // 是否正在旋转
    public int trialCount = 1;
    public boolean allowAdjust = false;
    /**
     * The controller compares this with 1 and 2: 1 blocks drags and, without allowAdjust, pinches,
     * while 2 is required for rotation.
     */
    public int mode;
    /** Whether the 3D preview gesture is in use; opening the depth block clears it. */
    public boolean active;

    public DepthPreviewGestureState(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * 是否可以执行手势
     */
    public boolean canDoGesture() {
        BaseEditPageContext page = pageContext;
        EditMenuHub menuHub = page.serviceManager;
        int toneCurveFuncId = menuHub.toneCurveModule.currentMode;
        int colorSecondId = menuHub.colorModule.editState;
        // These are the same menu values the controller checks before rotating, plus a hidden
        // overlay tune page and no popup showing.
        return toneCurveFuncId == 1
                && colorSecondId == 5
                && !page.serviceManager.overlayTunePage.visible
                && !page.moduleManager.popupModule.isShowing;
    }

    /**
     * 没有剩余次数, 并且非vip, 则显示引导购买
     */
    public boolean shouldShowVipPrompt() {
        // A subject-save server task in process state 10 suppresses the prompt regardless of
        // trials or VIP status.
        DepthServerTask task = DepthServerTaskManager.findTaskById(pageContext.renderModel.getDepthModel().getSubjectSaveServerTaskId());
        if (task != null
                && task.getProcessState() == 10) {
            return false;
        }
        // trialCount starts at 1, so the prompt stays off until something lowers it below 1.
        if (trialCount >= 1) {
            return false;
        }
        if (NewUserBenefitManager.isCameraBenefitActive()) {
            return false;
        }
        return !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
    }

    public void postUpdateEvent() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}
