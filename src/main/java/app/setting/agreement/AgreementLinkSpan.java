/*
 * A clickable text span for the agreement dialog. A click clears the confirm text's highlight
 * colour and runs an optional callback, and the link is drawn without an underline.
 */
package app.setting.agreement;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.tune2.DispatchRunnable;

/**
 * ClickableSpan：点击时运行回调，并关闭下划线。
 */
public final class AgreementLinkSpan extends ClickableSpan {

    public final AgreementDialogHandler owner;

    public final Runnable callback;

    /**
     * The DispatchRunnable is stored as a plain Runnable, so only run() is used.
     */
    public AgreementLinkSpan(AgreementDialogHandler owner, DispatchRunnable callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // 点击时清掉高亮。
        this.owner.binding.tvConfirmAgree.setHighlightColor(0);
        // A null callback is allowed, in which case a click only resets the highlight.
        if (this.callback != null) {
            this.callback.run();
        }
    }

    @Override // android.text.style.ClickableSpan
    public void updateDrawState(TextPaint ds) {
        // super.updateDrawState is not called, so the span neither adds an underline nor applies
        // the default link colour.
        ds.setUnderlineText(false);
    }
}
