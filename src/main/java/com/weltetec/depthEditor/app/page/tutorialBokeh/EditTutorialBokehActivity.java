/*
 * Bokeh tutorial screen bound to EditTutorialBokehPageContext; it finishes if no such context is
 * found. Each type 1 or 2 event inflates a fresh binding, makes it the content view and wires the
 * back button, and back presses go to the context's finish.
 */
package com.weltetec.depthEditor.app.page.tutorialBokeh;

import android.os.Bundle;

import app.base.PageNavigator;
import app.navbar.BasePageActivity;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.CancelClickListener;
import com.weltetec.depthEditor.databinding.ActivityEditTutorialBokehBinding;

public class EditTutorialBokehActivity extends BasePageActivity {
    public EditTutorialBokehPageContext pageContext;
    public ActivityEditTutorialBokehBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean initialized = PageNavigator.isDebug;
        EditTutorialBokehPageContext editTutorialBokehPageContext = PageNavigator.Holder.instance.findPage(EditTutorialBokehPageContext.class);
        if (editTutorialBokehPageContext == null) {
            finish();
            return;
        }
        this.pageContext = editTutorialBokehPageContext;
        editTutorialBokehPageContext.bindActivity(this, savedInstanceState);
    }

    @Override
    public final void onBackPressed() {
        pageContext.finish();
    }

    @Override
    public final void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1:
            case 2:
                // There is no null check here, unlike the other pages, so a repeated event builds
                // new views and drops the old ones along with their listener.
                binding = ActivityEditTutorialBokehBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());

                binding.ivBack.setOnClickListener(new CancelClickListener(this, 29));
                break;
        }
    }
}
