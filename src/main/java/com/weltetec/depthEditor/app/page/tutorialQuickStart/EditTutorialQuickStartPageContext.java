/*
 * Page context for the quick-start guide. It owns the GuideState shared with the activity and
 * starts loading the guide config into that state as soon as it is built. On start it resets the
 * guide to its first page and dispatches the SCALE preset, but only while finishOnEnd is false.
 */
package com.weltetec.depthEditor.app.page.tutorialQuickStart;

import app.base.PageNavigator;
import guide2.GuideState;
import guide.config.GuideConfigLoader;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import app.camera.presetfilter.FilterListCallback;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

public class EditTutorialQuickStartPageContext extends BasePageContext<EditTutorialQuickStartActivity> {

    public final GuideState stateController = new GuideState(this);

    public EditTutorialQuickStartPageContext(PageNavigator navigator) {
        super(navigator);
        // Guide config loading starts at construction, before onStartPage runs.
        // The callback takes any result; kind 8 reads it as the guide config list.
        GuideConfigLoader.INSTANCE.load((ResultCallback) new FilterListCallback(this.stateController, 8));
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return EditTutorialQuickStartActivity.class;
    }

    @Override
    public final void onStartPage() {
        super.onStartPage();
        GuideState guideState = this.stateController;
        // The reset sets finishOnEnd to true, so a later start leaves the page index and views as
        // they are unless something clears the flag again.
        if (!guideState.finishOnEnd) {
            guideState.finishOnEnd = true;
            guideState.pageIndex = 0;
            guideState.animating = false;
            guideState.views.clear();
            guideState.pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
