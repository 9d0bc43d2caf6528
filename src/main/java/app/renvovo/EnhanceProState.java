package app.renvovo;

import app.callback2.DispatchConsumer;

import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceProCard;

public class EnhanceProState {
    public final EnhanceProCard proCard = new EnhanceProCard();
    public static el.c_2 enhanceClient;

    public final DispatchConsumer proCardCallback = new DispatchConsumer(this, 10);

    /**
     * Every new instance replaces the shared static enhanceClient.
     */
    public EnhanceProState() {
        el.c_2 bus = el.c_2.r;
        el.d_2 builder = new el.d_2();
        builder.a = true;
        enhanceClient = new el.c_2(builder);
    }

}
