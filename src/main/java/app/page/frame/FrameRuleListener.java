/*
 * Routes slider callbacks to the frame model value chosen by effectType. Touch start opens a task
 * and records the frame id in the matching set. Each change writes the value and sends a page
 * event. The end writes the final value, calls cancelTask and sends an event. Every callback does
 * nothing when the state is null, when state.changed is false, or when effectType is 0.
 */
package app.page.frame;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import pageedit.BaseEditPage;

public final class FrameRuleListener implements AccurateOKRuleView.AccurateRuleListener {
    public final FrameEffectTabs owner;

    public FrameRuleListener(FrameEffectTabs owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchStart(AccurateOKRuleView ruleView) {
        FrameEffectState state = owner.state;
        if (state == null) {
            return;
        }

        if (state.changed) {
            int type = state.effectType;
            FrameModel frameModel = state.frameModel;
            // Type 1 starts a task and records the frame in the shadow set; type 2 does the same
            // for reflection with its own resource id.
            if (type == 1) {
                state.startTask(2131888627);
                state.shadowFrameIds.add(frameModel.getFrameId());
            } else if (type == 2) {
                state.startTask(2131888625);
                state.reflectionFrameIds.add(frameModel.getFrameId());
            }
        }
    }

    @Override
    public final void onValueChanged(AccurateOKRuleView ruleView, int value) {
        FrameEffectState state = owner.state;
        if (state == null) {
            return;
        }

        if (state.changed) {
            int type = state.effectType;
            FrameModel frameModel = state.frameModel;
            if (type == 1) {
                // These keys are the same strings that FrameEffectState looks for in a frame's
                // parameter list.
                frameModel.setValue("frame_shadow", value);
                BaseEditPage.sendPageEvent();
            } else if (type == 2) {
                frameModel.setValue("frame_reflection", value);
                BaseEditPage.sendPageEvent();
            }
        }
    }

    @Override
    public final void onValueChangeEnd(AccurateOKRuleView ruleView, int value) {
        FrameEffectState state = owner.state;
        if (state == null) {
            return;
        }

        if (state.changed) {
            int type = state.effectType;
            FrameModel frameModel = state.frameModel;
            if (type == 1) {
                // The release value is written once more before cancelTask, so the model ends on
                // the value reported at the end of the drag.
                frameModel.setValue("frame_shadow", value);
                state.cancelTask();
                BaseEditPage.sendPageEvent();
            } else if (type == 2) {
                frameModel.setValue("frame_reflection", value);
                state.cancelTask();
                BaseEditPage.sendPageEvent();
            }
        }
    }
}
