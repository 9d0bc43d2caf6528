/*
 * Base for purchase pages. Subclasses must implement onReceiveEvent, which is marked as an
 * EventBus subscriber delivered on the main thread.
 */
package com.weltetec.depthEditor.app.page.purchase;

import org.greenrobot.eventbus.Subscribe;
import app.navbar.BasePageActivity;
import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.ThreadMode;

public abstract class PurchaseBaseActivity extends BasePageActivity {
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public abstract void onReceiveEvent(Event event);

}
