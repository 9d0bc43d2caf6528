package app.renvovo;

import app.callback2.DispatchConsumer;

import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceProCard;

import org.greenrobot.eventbus.EventBus;

public class EnhanceProState {
    public final EnhanceProCard proCard = new EnhanceProCard();
    public static EventBus enhanceClient;

    public final DispatchConsumer proCardCallback = new DispatchConsumer(this, 10);

    /**
     * Every new instance replaces the shared static enhanceClient.
     */
    public EnhanceProState() {
        enhanceClient = EventBus.builder().logSubscriberExceptions(true).build();
    }

}
