package app.renvovo;

import app.callback2.DispatchConsumer;

import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceProCard;

import org.greenrobot.eventbus.EventBus;

public class EnhanceProState {
    public final EnhanceProCard proCard = new EnhanceProCard();
    /** The bus of the pro-card state; pages reach it through the one state, ProCardFetcherHolder.INSTANCE. */
    public final EventBus enhanceClient;

    public final DispatchConsumer proCardCallback = new DispatchConsumer(this, 10);

    public EnhanceProState() {
        enhanceClient = EventBus.builder().logSubscriberExceptions(true).build();
    }

}
