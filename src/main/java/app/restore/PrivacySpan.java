/*
 * Clickable span in privacy text: a tap turns on the shake trigger on the dialog reached through
 * its holder's controller, and the text is drawn in a fixed color.
 */
package app.restore;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 隐私政策文字中的可点击链接。
 */
public final class PrivacySpan extends ClickableSpan {

    public final RestoreDialogHolder holder;

    public PrivacySpan(RestoreDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View widget) {
        // The holder's controller is read at tap time, so it must be set before the span is
        // tapped.
        holder.controller.dialog.enableShakeTrigger();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Without a call to super, the default link underline is not applied; only the color is
        // set.
        ds.setColor(Color.parseColor("#eea135"));
    }
}
