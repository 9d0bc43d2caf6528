/*
 * Activity shell for a page whose logic lives in FreeForALimitedTimePageContext. onCreate looks
 * the context up through PageNavigator and binds itself to it. Events delivered on the main thread
 * then inflate the layout and hand the context to the root view. The layout must be inflated, by
 * event type 1 or 2, before type 5 can do anything, because type 5 skips a null binding. Types 1
 * and 2 inflate only once, since both check for an existing binding.
 */
package com.weltetec.depthEditor.app.page.home.freeForALimitedTime;

import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.PageNavigator;
import app.navbar.BasePageActivity;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityFreeForAlimitedTimeBinding;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class FreeForALimitedTimeActivity extends BasePageActivity {
    public FreeForALimitedTimePageContext pageContext;
    public ActivityFreeForAlimitedTimeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageContext = PageNavigator.Holder.instance.findPage(FreeForALimitedTimePageContext.class);
        // With no registered page context there is nothing to show, so the activity closes and
        // skips binding.
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.bindActivity(this, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReceiveEvent(Event event) {
        switch (event.type) {
            case 1 -> {
                if (binding == null) {
                    binding = ActivityFreeForAlimitedTimeBinding.inflate(LayoutInflater.from(this));
                    setContentView(binding.getRoot());
                }
            }
            case 5 -> {
                if (binding != null) {
                    // Setting the context first lets the next lines read it back from the root and
                    // place the top message at the context's startTranslationY.
                    binding.getRoot().setPageContext(pageContext);
                    FreeForALimitedTimeView root = binding.getRoot();
                    FreeForALimitedTimePageContext rootContext = root.pageContext;
                    if (rootContext != null) {
                        root.binding.rlTopMsgContainer.setTranslationY(rootContext.startTranslationY);
                    }
                }
            }
            case 4 -> {

            }
            case 2 -> {
                if (binding == null) {
                    binding = ActivityFreeForAlimitedTimeBinding.inflate(LayoutInflater.from(this));
                    setContentView(binding.getRoot());
                }
            }
        }
    }
}
