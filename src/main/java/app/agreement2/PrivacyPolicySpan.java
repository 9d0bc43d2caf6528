/*
 * Clickable text span whose tap calls enableShakeTrigger on the dialog router's page hub;
 * updateDrawState only sets a fixed colour, so no underline is added.
 */
package app.agreement2;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final RecordNotFoundDialog dialog;

    public PrivacyPolicySpan(RecordNotFoundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View widget) {
        dialog.controller.page.enableShakeTrigger();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#eea135"));
    }
}
