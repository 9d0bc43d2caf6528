package com.weltetec.depthEditor.app.page.tutorialEditShow;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;

/**
 * Page context for the tutorial show page. The activity sets videoLoadState to 2 once the video
 * has loaded.
 */
public class EditTutorialShowContext extends BasePageContext<EditTutorialShowActivity> {

    public int videoLoadState;

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return EditTutorialShowActivity.class;
    }

    protected EditTutorialShowContext() {
        super(null);
    }

    /** The page's click (valvovel ClickDispatcher's default kind); nothing shows its job, so it does nothing. */
    public void handleClick() {
    }
}
