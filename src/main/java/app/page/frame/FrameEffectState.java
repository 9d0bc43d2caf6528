/*
 * Holds the shadow and reflection edit state for the current frame. effectType chooses which value
 * the slider writes, and the two id sets collect the frames on which an edit was started. onExit
 * re-reads the current frame's parameter list to set both flags and picks effectType, preferring
 * shadow.
 */
package app.page.frame;

import app.frame.config.FrameListConfig;
import app.frame3.FrameEditState;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import pageedit.BaseEditPage;

import java.util.HashSet;
import java.util.List;

public final class FrameEffectState extends BaseEditPage {
    // 1 = shadow, 2 = reflection, 0 = none
    public int effectType = 1;
    /**
     * HashSets, so each frame id is recorded at most once per set.
     */
    public final HashSet<String> shadowFrameIds = new HashSet<>();
    public final HashSet<String> reflectionFrameIds = new HashSet<>();
    public boolean hasShadow;
    public boolean hasReflection;

    public FrameEffectState(FrameEditState form) {
        super(form);
    }

    @Override
    public final void onExit() {
        // Both flags are reset first. A frame with no config entry or no parameters therefore ends
        // with both false and keeps its previous effectType.
        hasShadow = false;
        hasReflection = false;
        FrameModel frameModel = this.frameModel;
        String frameId = frameModel.getFrameId();
        FrameListItemBean itemBean = FrameListConfig.getInstance().getBeanById(frameId);

        if (itemBean != null && itemBean.parameters != null) {
            List<String> params = itemBean.parameters;
            hasShadow = params.contains("frame_shadow");
            hasReflection = params.contains("frame_reflection");

            // Example: parameters containing both "frame_shadow" and "frame_reflection" give
            // effectType 1.
            if (hasShadow) {
                effectType = 1;
            } else if (hasReflection) {
                effectType = 2;
            } else {
                effectType = 0;
            }
        }
    }
}
