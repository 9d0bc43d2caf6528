/*
 * Login-consent dialog page owned by an EnhanceWxLoginState. onShow turns the policy sentence into
 * text with two orange clickable links that open WebDetailPageContext with argument 0 or 1.
 * onUpdate mirrors the owner's agreed flag onto the checkbox and shakes the policy text when the
 * current event carries EVENT_SHAKE_TEXT. onViewClick handles exit, login and the checkbox. Login
 * goes through WxLoginManager only when agreed is set; otherwise it dispatches the owner's shake
 * event and shows a toast.
 */
package app.dialogs;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import nordelio.AnimationUtil;
import app.base.PageNavigator;
import app.clicks.ClickDispatcher2;
import app.events.WxLoginManager;
import app.ixvatec.ClickDispatcher;
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext;
import app.toast.ToastUtils;
import app.ui.PageEventToggle;
import app.viewholder.PageViewHolder;
import tallator.SwitchClickListener;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickListener;
import com.weltetec.depthEditor.databinding.PageEnhanceWxLoginDialogBinding;

public final class EnhanceWxLoginDialogPage extends PageViewHolder {

    @Override
    public final ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
        return PageEnhanceWxLoginDialogBinding.inflate(inflater, container, true);
    }

    @Override
    public final void onShow() {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        String originalText = App.instance.getString(2131890229);
        String privacyText = App.instance.getString(2131890129);
        String userAgreementText = App.instance.getString(2131890130);
        // Both link texts must occur inside the full sentence; indexOf returns -1 otherwise and
        // setSpan rejects the negative start.
        int privacyIndex = originalText.indexOf(privacyText);
        int userAgreementIndex = originalText.indexOf(userAgreementText);
        spanBuilder.append(originalText);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                boolean debug = PageNavigator.isDebug;
                new WebDetailPageContext(PageNavigator.Holder.instance, 0).showThisPage();
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#eea135"));
            }
        };
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                boolean debug = PageNavigator.isDebug;
                new WebDetailPageContext(PageNavigator.Holder.instance, 1).showThisPage();
            }

            @Override
            public final void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#eea135"));
            }
        };
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE; each span runs from the match index to
        // index plus the link text length.
        spanBuilder.setSpan(privacySpan, privacyIndex, privacyText.length() + privacyIndex, 18);
        // The spans only react to taps because LinkMovementMethod is set on the text view below.
        spanBuilder.setSpan(userAgreementSpan, userAgreementIndex, userAgreementText.length() + userAgreementIndex, 18);
        ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).tvWxPolicy.setText(spanBuilder);
        ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).tvWxPolicy.setHintTextColor(0);
        ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).tvWxPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Wires the exit, login and checkbox views to listener objects built from this page, and gives
     * the root view its own listener.
     */
    @Override
    public final void onHide() {
        ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).btnExit.setOnClickListener(new ClickDispatcher(this, 15));
        ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).btnWxLogin.setOnClickListener(new ClickDispatcher2(this, 9));
        ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).ivSelectAgreeBtn.setOnClickListener(new SwitchClickListener(this, 16));
        ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).getRoot().setOnClickListener(new PromotionClickListener(3));
    }

    @Override
    public final void onUpdate() {
        // The owner must be an EnhanceWxLoginState, or this cast throws.
        EnhanceWxLoginState wxLoginState = (EnhanceWxLoginState)this.owner;
        ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).ivSelectAgreeBtn.setSelected(wxLoginState.agreed);
        // The event built by EnhanceWxLoginState carries this key, so when that event is the
        // page's current state the policy text shakes.
        if (((Event)this.state).getExtraInfoAs(Object.class, "EVENT_SHAKE_TEXT") != null) {
            AnimationUtil.shake(((PageEnhanceWxLoginDialogBinding) this.menuItemCache).tvWxPolicy);
        }
    }

    /**
     * Returns early when no owner is attached; each branch then casts the owner to
     * EnhanceWxLoginState.
     */
    public final void onViewClick(View view) {
        PageEventToggle owner = (PageEventToggle)this.owner;
        if (owner == null) {
            return;
        }
        if (view == ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).btnExit) {
            EnhanceWxLoginState wxLoginState = (EnhanceWxLoginState)owner;
            ToastUtils.showLong("取消登录");
            wxLoginState.deactivate();
        } else if (view == ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).btnWxLogin) {
            EnhanceWxLoginState wxLoginState = (EnhanceWxLoginState)owner;
            if (wxLoginState.agreed) {
                // A fresh sequence number is taken for each login request, and the dialog closes
                // right after the request without waiting for a result.
                int sequence = WxLoginManager.nextSequence();
                WxLoginManager.Holder.instance.requestLogin(false, sequence);
                wxLoginState.deactivate();
            } else {
                // Without consent the login is refused: the shake event goes out through the page
                // context and a toast from a string resource is shown.
                wxLoginState.pageContext.dispatchEvent(wxLoginState.event);
                ToastUtils.show(2131890230);
            }
        } else if (view == ((PageEnhanceWxLoginDialogBinding) this.menuItemCache).ivSelectAgreeBtn) {
            EnhanceWxLoginState wxLoginState = (EnhanceWxLoginState)owner;
            // Flipping then dispatching lets onUpdate redraw the checkbox from the new value.
            wxLoginState.agreed = !wxLoginState.agreed;
            wxLoginState.dispatchEvent();
        }
    }
}
