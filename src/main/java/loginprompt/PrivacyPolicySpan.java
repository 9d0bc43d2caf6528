/*
 * A clickable span drawn in a fixed colour; a tap calls enableShakeTrigger on the page reached
 * through the holder's listener.
 */
package loginprompt;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final LoginDialogHolder holder;

    public PrivacyPolicySpan(LoginDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View widget) {
        // The holder's listener must be set when the span is tapped.
        holder.listener.host.enableShakeTrigger();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#eea135"));
    }
}
