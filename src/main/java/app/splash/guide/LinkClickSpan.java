/*
 * A clickable span for guide text. It draws without an underline, and on a tap it clears the
 * confirm text's highlight before running its optional action.
 */
package app.splash.guide;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable;

public final class LinkClickSpan extends ClickableSpan {
    public final UserInfoProtectionGuideView host;
    public final Runnable action;

    public LinkClickSpan(UserInfoProtectionGuideView userInfoProtectionGuideView, DeferredRunnable deferredRunnable) {
        super();
        this.host = userInfoProtectionGuideView;
        this.action = deferredRunnable;
    }

    @Override
    public final void onClick(View view) {
        // A highlight colour of 0 is fully transparent, so the tapped link shows no highlight.
        this.host.binding.tvConfirmAgree.setHighlightColor(0);
        Runnable runnable = this.action;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Only the underline is turned off, so the paint keeps its colour.
        textPaint.setUnderlineText(false);
    }
}
