/*
 * Holds three int counters, with a copy constructor and copyValueFrom that both copy all three
 * fields.
 */
package com.weltetec.depthEditor.app.page.renvovo.bean;

public class EnhanceProCard {
    public int videoProcard;
    public int videoVipGift;
    public int picFree;

    public EnhanceProCard() {
    }

    /**
     * Dereferences card at once, so passing null throws NullPointerException.
     */
    public EnhanceProCard(EnhanceProCard card) {
        this.videoProcard = card.videoProcard;
        this.videoVipGift = card.videoVipGift;
        this.picFree = card.picFree;
    }

    public void copyValueFrom(EnhanceProCard enhanceProCard) {
        this.videoProcard = enhanceProCard.videoProcard;
        this.videoVipGift = enhanceProCard.videoVipGift;
        this.picFree = enhanceProCard.picFree;
    }
}
