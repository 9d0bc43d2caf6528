/*
 * Forwards an intensity slider's touch events to the owner's TuneFilterPage. A touch calls
 * beginEdit. Each value change stores the intensity in the page's per-filter map and in the model,
 * then dispatches a SCALE event. The end of the drag also calls applyPendingEdit. All three calls
 * do nothing when the owner has no page.
 */
package app.ixvatec;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

public final class RuleViewListener implements AccurateOKRuleView.AccurateRuleListener {
    public final TuneFilterPage2 owner;

    public RuleViewListener(TuneFilterPage2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchStart(AccurateOKRuleView ruleView) {
        TuneFilterPage tuneFilterForm = (TuneFilterPage) this.owner.page;
        if(tuneFilterForm != null) {
            tuneFilterForm.beginEdit(2131888725);
            tuneFilterForm.postEvent(Event.EventPresets.SCALE);
        }
    }

    @Override
    public final void onValueChanged(AccurateOKRuleView ruleView, int intensity) {
        TuneFilterPage tuneFilterForm = (TuneFilterPage) this.owner.page;
        if(tuneFilterForm != null) {
            // Keyed by the current filter id, so applyFilterById restores this value when the
            // filter is chosen again.
            tuneFilterForm.intensities.put((tuneFilterForm.tuneModel.getFilterId()), (intensity));
            tuneFilterForm.tuneModel.setIntensity(intensity);
            tuneFilterForm.postEvent(Event.EventPresets.SCALE);
        }
    }

    @Override
    public final void onValueChangeEnd(AccurateOKRuleView ruleView, int intensity) {
        TuneFilterPage tuneFilterForm = (TuneFilterPage) this.owner.page;
        if(tuneFilterForm != null) {
            tuneFilterForm.intensities.put((tuneFilterForm.tuneModel.getFilterId()), (intensity));
            tuneFilterForm.tuneModel.setIntensity(intensity);
            // Only the drag end calls applyPendingEdit, pairing with beginEdit in onTouchStart,
            // and it runs after the final intensity is stored.
            tuneFilterForm.applyPendingEdit();
            tuneFilterForm.postEvent(Event.EventPresets.SCALE);
        }
    }
}
