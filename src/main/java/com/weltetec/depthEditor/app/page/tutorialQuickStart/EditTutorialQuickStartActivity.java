/*
 * Runs the quick-start guide screen for the EditTutorialQuickStartPageContext held by
 * PageNavigator, finishing when none is registered and handing Back to that context. A type 1 or 2
 * event inflates the layout once and sets it as content on every such event. A type 5 event gives
 * the context's GuideState to this activity's GuideController and builds the guide views on the
 * layout root.
 */
package com.weltetec.depthEditor.app.page.tutorialQuickStart;

import android.os.Bundle;

import app.base.PageNavigator;
import app.navbar.BasePageActivity;
import guide2.GuideController;
import guide2.GuideState;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityEditTutorialQuickStartBinding;

public class EditTutorialQuickStartActivity extends BasePageActivity {

    public final GuideController guideController;
    public EditTutorialQuickStartPageContext pageContext;
    public ActivityEditTutorialQuickStartBinding binding;

    public EditTutorialQuickStartActivity() {
        this.guideController = new GuideController();
    }

    @Override
    public final void onBackPressed() {
        this.pageContext.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean initialized = PageNavigator.isDebug;
        EditTutorialQuickStartPageContext context =
                PageNavigator.Holder.instance.findPage(
                        EditTutorialQuickStartPageContext.class);
        this.pageContext = context;
        if (context == null) {
            finish();
        } else {
            context.bindActivity(this, savedInstanceState);
        }
    }

    @Override
    public final void onReceiveEvent(Event event) {
        int type = event.type;
        if (type != 1 && type != 2) {
            if (type == 5) {
                // initView reads binding, so a type 1 or 2 event must have arrived first or this
                // call fails on a null binding.
                GuideState state = this.pageContext.stateController;
                this.guideController.state = state;
                this.guideController.initView(this.binding.getRoot());
            }
        } else {
            if (this.binding == null) {
                this.binding =
                        ActivityEditTutorialQuickStartBinding.inflate(getLayoutInflater());
            }
            setContentView(this.binding.getRoot());
        }
    }
}
