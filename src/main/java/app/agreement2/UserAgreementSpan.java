/*
 * Clickable text span whose tap calls disableShakeTrigger on the dialog router's page hub;
 * updateDrawState only sets a fixed colour, so no underline is added.
 */
package app.agreement2;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class UserAgreementSpan extends ClickableSpan {
    public final RecordNotFoundDialog dialog;

    public UserAgreementSpan(RecordNotFoundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View widget) {
        dialog.controller.page.disableShakeTrigger();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#eea135"));
    }
}
