/*
 * Declares an abstract page activity whose onReceiveEvent handler is marked as an EventBus
 * subscriber on the main thread; subclasses supply the body.
 */
package app.click;

import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.Subscribe;

import app.navbar.BasePageActivity;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEventReceiver extends BasePageActivity {
    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public abstract void onReceiveEvent(Event event);
}
