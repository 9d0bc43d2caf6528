/*
 * Clickable link span in the agreement text: a click calls the static
 * PageEventHub.disableShakeTrigger, and the link is painted in the same fixed color as
 * PrivacyTermsSpan.
 */
package app.agreement;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import pageevents.PageEventHub;

public final class ServiceTermsSpan extends ClickableSpan {
    public final AgreementViewHolder owner;

    public ServiceTermsSpan(AgreementViewHolder owner) {
        this.owner = owner;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        // Needs owner.listener attached at click time.
        PageEventHub page = owner.listener.page;
        page.getClass();
        PageEventHub.disableShakeTrigger();
    }

    @Override // android.text.style.ClickableSpan
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#eea135"));
    }
}
