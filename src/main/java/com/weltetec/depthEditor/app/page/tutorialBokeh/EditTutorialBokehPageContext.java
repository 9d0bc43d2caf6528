/*
 * Page context that only names EditTutorialBokehActivity as its activity; its protected
 * constructor passes a null navigator to the base class.
 */
package com.weltetec.depthEditor.app.page.tutorialBokeh;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;

public class EditTutorialBokehPageContext extends BasePageContext<EditTutorialBokehActivity> {

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return EditTutorialBokehActivity.class;
    }

    protected EditTutorialBokehPageContext() {
        super(null);
    }
}
