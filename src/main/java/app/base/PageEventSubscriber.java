/*
 * Contract for pages that receive page events on the main thread through EventBus and report their
 * lifecycle state, which PageNavigator.openPage checks.
 */
package app.base;

import androidx.lifecycle.Lifecycle;

import com.weltetec.depthEditor.app.page.Event;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public interface PageEventSubscriber {
    /**
     * 事件接收通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    void onReceiveEvent(Event event);

    Lifecycle.State getLifecycleState();
}
