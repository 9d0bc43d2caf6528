/*
 * Renders a stack of purchase-restore dialogs as a dimmed overlay that swallows touches, driven by
 * one shared PageEventHub. setState stores the hub. updateSections then reads eight sub-state
 * handlers from it and copies each into its own helper. For each sub-state whose flag is set, it
 * inflates that dialog into this container on first use, wires its buttons and agreement text, and
 * makes it visible. Four dialogs are only hidden when their flag clears and keep their views; the
 * four with an agreement checkbox are removed and rebuilt from scratch next time. The whole
 * overlay is hidden whenever the hub reports no pending changes.
 */
package com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer;

import pageevents.PageEventHub;

import app.blur.settings.PageClickRouter;

import purchase.restore.RestoreFlowController;
import purchase.restore.RestoreSyncDialogHolder;

import app.agreement2.PrivacyPolicySpan;
import app.agreement2.RecordNotFoundDialog;
import app.agreement2.PageEventRouter;
import app.agreement2.UserAgreementSpan;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopClickListener;
import com.weltetec.depthEditor.app.page.purchase.ClickHandler;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.CancelClickListener;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.UndoClickListener;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ActionClickListener;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.OverlayClickListener;
import app.fensatec.ClickDispatcher;
import app.clicks.ClickDispatcher2;
import app.editor.devicename.ClickListener;
import app.restore2.OneShotEvent;
import app.restore2.RestoreDialogClickHandler;
import app.purchase.restore.JalneZoState;
import app.purchase.restore.JalneZoDialogHolder;
import app.jalnezo.JalneZoFlow;
import app.restore.PurchaseFlowController;
import app.restore.AgreementSpan;
import app.restore.PrivacySpan;
import app.restore.RestoreDialogHolder;
import app.agreement.AgreementPresenter;
import app.agreement.ServiceTermsSpan;
import app.agreement.PrivacyTermsSpan;
import app.agreement.AgreementViewHolder;
import loginprompt.LoginFlowController;
import loginprompt.LoginDialogHolder;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogNetworkErrorBinding;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogPurchaseRecordAntiLostBinding;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogPurchaseRecordInSyncBinding;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogPurchaseRecordNotFoundBinding;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogVivoAskLoginBeforePayBinding;

import nordelio.AnimationUtil;

/**
 * A FrameLayout draws children added later on top of earlier ones, so dialogs stack in the order
 * they were first inflated; nothing is inflated until updateSections asks for it.
 */
public class JalneZoFlowDialogContainerView extends FrameLayout
{
    /**
     * Source of every sub-state that updateSections reads; it is public and stays null until
     * setState or a direct assignment sets it, and while it is null updateSections does nothing.
     */
    public PageEventHub state;
    /**
     * Each helper pairs a dialog binding, null until first inflated, with the sub-state last
     * copied from state. The fields are final and created with the view, and every click listener
     * and span for a dialog is constructed with the helper object itself rather than with the
     * binding.
     */
    public final RestoreSyncDialogHolder purchaseRecordInSyncHelper = new RestoreSyncDialogHolder();
    public final RecordNotFoundDialog purchaseRecordNotFoundHelper = new RecordNotFoundDialog();
    public final RestoreDialogClickHandler purchaseRecordNotFoundAskResyncHelper = new RestoreDialogClickHandler();
    public final JalneZoDialogHolder foundWxBoundAfterPayHelper = new JalneZoDialogHolder();
    public final RestoreDialogHolder foundWxNotBoundHelper = new RestoreDialogHolder();
    public final app.jalnezo.JalneZoDialogHolder networkErrorHelper = new app.jalnezo.JalneZoDialogHolder();
    public final AgreementViewHolder purchaseRecordAntiLostHelper = new AgreementViewHolder();
    public final LoginDialogHolder vivoAskLoginBeforePayHelper = new LoginDialogHolder();

    public JalneZoFlowDialogContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        // ARGB black with alpha 0xb3 (179 of 255, about 70% opaque) dims the page behind the
        // dialogs.
        setBackgroundColor(Color.parseColor("#b3000000"));

        // A clickable view consumes the touches it receives, so taps on the dimmed area stop here
        // instead of reaching views underneath.
        setClickable(true);
    }

    // Shows, hides or tears down each restore-flow dialog according to the current state.
    public final void updateSections(Event event)
    {
        // Called before setState, or after state was set to null, the method returns with no
        // visible change.
        PageEventHub state = this.state;
        if (state == null)
        {
            return;
        }

        // With no pending changes the whole overlay goes GONE and returns early, so no helper is
        // updated: each dialog keeps its binding and visibility and reappears as it was the next
        // time the overlay is shown.
        boolean v = this.state.hasPendingChanges();
        if (!v)
        {
            setVisibility(GONE);
            return;
        }
        else
        {
            setVisibility(VISIBLE);
            // Moves this view to the end of its parent's child list so it draws above its
            // siblings.
            bringToFront();
        }

        // Each section copies its handler from state into the helper on every call, even when the
        // handler is null; a null handler skips the section and leaves that dialog's views exactly
        // as the previous update left them.
        RestoreFlowController controller;
        controller = this.state.alignHandler;
        purchaseRecordInSyncHelper.controller = controller;
        if (purchaseRecordInSyncHelper.controller != null)
        {
            if (purchaseRecordInSyncHelper.controller.restoring)
            {
                // First show only: inflating with attachToParent true adds the dialog root to this
                // container as its last child, and the cancel listener is attached once here so
                // repeated updates never rebind it.
                if (purchaseRecordInSyncHelper.binding == null)
                {
                    purchaseRecordInSyncHelper.binding = JalneZoFlowDialogPurchaseRecordInSyncBinding.inflate(LayoutInflater.from(getContext()), JalneZoFlowDialogContainerView.this, true);
                    purchaseRecordInSyncHelper.binding.getRoot().setVisibility(GONE);

                    purchaseRecordInSyncHelper.binding.btnCancel.setOnClickListener(new FilterShopClickListener(purchaseRecordInSyncHelper, 24));
                }

                // Reached both right after the first inflation and on reuse, so the dialog ends up
                // visible either way.
                purchaseRecordInSyncHelper.binding.getRoot().setVisibility(VISIBLE);
            }
            else
            {
                // When restoring clears, the dialog is only hidden; its binding and listener are
                // kept and reused if restoring is set again.
                if (purchaseRecordInSyncHelper.binding != null)
                {
                    purchaseRecordInSyncHelper.binding.getRoot().setVisibility(GONE);
                }
            }
        }

        PageEventRouter notFoundState = this.state.colorHandler;
        purchaseRecordNotFoundHelper.controller = notFoundState;
        if (purchaseRecordNotFoundHelper.controller != null)
        {
            // While enabled the dialog stays attached; unlike the in-sync dialog it is inflated
            // visible, with no hide step.
            if (purchaseRecordNotFoundHelper.controller.enabled)
            {
                if (purchaseRecordNotFoundHelper.binding == null)
                {
                    purchaseRecordNotFoundHelper.binding = JalneZoFlowDialogPurchaseRecordNotFoundBinding.inflate(LayoutInflater.from(getContext()), JalneZoFlowDialogContainerView.this, true);

                    // Listeners are bound once per inflation, so a torn-down dialog gets fresh
                    // ones when it is inflated again.
                    purchaseRecordNotFoundHelper.binding.btnCancel.setOnClickListener(new ClickDispatcher(purchaseRecordNotFoundHelper, 29));
                    purchaseRecordNotFoundHelper.binding.btnWxLogin.setOnClickListener(new OverlayClickListener(purchaseRecordNotFoundHelper, 6));
                    purchaseRecordNotFoundHelper.binding.tvLinkLookForCustomerService.setOnClickListener(new ClickDispatcher2(purchaseRecordNotFoundHelper, 25));

                    // The checkbox listener is wired once here; its selected state is set
                    // separately on every update below.
                    purchaseRecordNotFoundHelper.binding.ivSelectAgreeBtn.setOnClickListener(new ClickHandler(purchaseRecordNotFoundHelper, 2));

                    {
                        // Builds the agreement line with two tappable ranges. BTN_SELECT_PRIVACY
                        // must contain both link strings: indexOf returns the first match only,
                        // and a missing string gives -1, which makes setSpan throw. For example,
                        // if the user-agreement text is 6 characters long and starts at index 9,
                        // its span covers [9, 15).
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        String text = getContext().getString(R.string.BTN_SELECT_PRIVACY);
                        String user = getContext().getString(R.string.huo_user_agreement2);
                        String privacy = getContext().getString(R.string.huo_privacy_policy);
                        int userStart = text.indexOf(user);
                        int userEnd = userStart + user.length();
                        int privacyStart = text.indexOf(privacy);
                        int privacyEnd = privacyStart + privacy.length();
                        ssb.append(text);
                        UserAgreementSpan userAgreementSpan = new UserAgreementSpan(purchaseRecordNotFoundHelper);
                        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(purchaseRecordNotFoundHelper);
                        // SPAN_INCLUSIVE_INCLUSIVE lets a span grow over text inserted at either
                        // edge of its range.
                        ssb.setSpan(userAgreementSpan, userStart, userEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ssb.setSpan(privacyPolicySpan, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        purchaseRecordNotFoundHelper.binding.tvWxPolicy.setText(ssb);
                        purchaseRecordNotFoundHelper.binding.tvWxPolicy.setHintTextColor(Color.TRANSPARENT);
                        // LinkMovementMethod routes taps within the text to any ClickableSpan
                        // there, which a TextView otherwise ignores.
                        purchaseRecordNotFoundHelper.binding.tvWxPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

                // These lines run on every update, not just after inflation, so the embedded
                // confirm view and the checkbox's selected state always mirror the controller's
                // current helper and attached values.
                purchaseRecordNotFoundHelper.binding.confirmAgreementBeforeLoginView.setState(purchaseRecordNotFoundHelper.controller.helper);
                purchaseRecordNotFoundHelper.binding.confirmAgreementBeforeLoginView.hideIfStateSet();
                purchaseRecordNotFoundHelper.binding.ivSelectAgreeBtn.setSelected(purchaseRecordNotFoundHelper.controller.attached);

                // A shake request travels on the event as the EVENT_SHAKE_TEXT extra; any non-null
                // value triggers it, and the same event shakes the policy text of every agreement
                // dialog shown in this update.
                if (event.getExtraInfoAs(Object.class, "EVENT_SHAKE_TEXT") != null)
                {
                    AnimationUtil.shake(purchaseRecordNotFoundHelper.binding.tvWxPolicy);
                }
            }
            else
            {
                // When enabled clears, the dialog is removed and its binding dropped, so the next
                // show re-inflates it, rebuilds its listeners and spans and starts from a fresh
                // layout.
                if (purchaseRecordNotFoundHelper.binding != null)
                {
                    removeView(purchaseRecordNotFoundHelper.binding.getRoot());
                    purchaseRecordNotFoundHelper.binding = null;
                }
            }
        }

        // The ask-resync dialog follows the in-sync pattern: it is shown while oneShot.fired is
        // true and merely hidden otherwise.
        OneShotEvent oneShotEvent = this.state.styleHandler;
        purchaseRecordNotFoundAskResyncHelper.oneShot = oneShotEvent;
        if (purchaseRecordNotFoundAskResyncHelper.oneShot != null)
        {
            if (purchaseRecordNotFoundAskResyncHelper.oneShot.fired)
            {
                if (purchaseRecordNotFoundAskResyncHelper.binding == null)
                {
                    purchaseRecordNotFoundAskResyncHelper.binding = JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding.inflate(LayoutInflater.from(getContext()), JalneZoFlowDialogContainerView.this, true);
                    purchaseRecordNotFoundAskResyncHelper.binding.getRoot().setVisibility(GONE);

                    purchaseRecordNotFoundAskResyncHelper.binding.btnCancel.setOnClickListener(new PageClickRouter(purchaseRecordNotFoundAskResyncHelper, 28));
                    purchaseRecordNotFoundAskResyncHelper.binding.btnResync.setOnClickListener(new app.makeup.ClickHandler(purchaseRecordNotFoundAskResyncHelper, 28));

                    purchaseRecordNotFoundAskResyncHelper.binding.tvLinkLookForCustomerService.setOnClickListener(new app.branonia.ClickDispatcher(purchaseRecordNotFoundAskResyncHelper, 21));
                }

                purchaseRecordNotFoundAskResyncHelper.binding.getRoot().setVisibility(VISIBLE);
            }
            else
            {
                if (purchaseRecordNotFoundAskResyncHelper.binding != null)
                {
                    purchaseRecordNotFoundAskResyncHelper.binding.getRoot().setVisibility(GONE);
                }
            }
        }

        // Shown while the state's wxBound flag is set; hiding keeps the binding and its OK
        // listener for reuse.
        JalneZoState restoreState = this.state.fontHandler;
        foundWxBoundAfterPayHelper.state = restoreState;
        if (foundWxBoundAfterPayHelper.state != null)
        {
            if (foundWxBoundAfterPayHelper.state.wxBound)
            {
                if (foundWxBoundAfterPayHelper.binding == null)
                {
                    foundWxBoundAfterPayHelper.binding = JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding.inflate(LayoutInflater.from(getContext()), JalneZoFlowDialogContainerView.this, true);
                    foundWxBoundAfterPayHelper.binding.getRoot().setVisibility(GONE);

                    foundWxBoundAfterPayHelper.binding.btnOk.setOnClickListener(new UndoClickListener(foundWxBoundAfterPayHelper, 19));
                }

                foundWxBoundAfterPayHelper.binding.getRoot().setVisibility(VISIBLE);
            }
            else
            {
                if (foundWxBoundAfterPayHelper.binding != null)
                {
                    foundWxBoundAfterPayHelper.binding.getRoot().setVisibility(GONE);
                }
            }
        }

        // Same agreement-dialog pattern as the not-found section, driven by controller.active,
        // agreementState and agreed, with its own span classes built with this helper.
        PurchaseFlowController purchaseFlowController;
        purchaseFlowController = this.state.sizeHandler;
        foundWxNotBoundHelper.controller = purchaseFlowController;
        if (foundWxNotBoundHelper.controller != null)
        {
            if (foundWxNotBoundHelper.controller.active)
            {
                if (foundWxNotBoundHelper.binding == null)
                {
                    foundWxNotBoundHelper.binding = JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding.inflate(LayoutInflater.from(getContext()), JalneZoFlowDialogContainerView.this, true);

                    foundWxNotBoundHelper.binding.btnNextTime.setOnClickListener(new app.valvovel.ui.ClickDispatcher(foundWxNotBoundHelper, 14));
                    foundWxNotBoundHelper.binding.btnWxLogin.setOnClickListener(new db.ClickDispatcher(foundWxNotBoundHelper, 27));
                    foundWxNotBoundHelper.binding.ivSelectAgreeBtn.setOnClickListener(new ClickListener(foundWxNotBoundHelper, 22));

                    {
                        // Same span construction as above, with the same requirement that both
                        // link strings occur in BTN_SELECT_PRIVACY; only the span classes differ.
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        String text = getContext().getString(R.string.BTN_SELECT_PRIVACY);
                        String user = getContext().getString(R.string.huo_user_agreement2);
                        String privacy = getContext().getString(R.string.huo_privacy_policy);
                        int userStart = text.indexOf(user);
                        int userEnd = userStart + user.length();
                        int privacyStart = text.indexOf(privacy);
                        int privacyEnd = privacyStart + privacy.length();
                        ssb.append(text);
                        AgreementSpan userAgreementSpan = new AgreementSpan(foundWxNotBoundHelper);
                        PrivacySpan privacyPolicySpan = new PrivacySpan(foundWxNotBoundHelper);
                        ssb.setSpan(userAgreementSpan, userStart, userEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ssb.setSpan(privacyPolicySpan, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        foundWxNotBoundHelper.binding.tvWxPolicy.setText(ssb);
                        foundWxNotBoundHelper.binding.tvWxPolicy.setHintTextColor(Color.TRANSPARENT);
                        foundWxNotBoundHelper.binding.tvWxPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

                // Refreshed from agreementState and agreed on every update, before the shake check
                // below reads the same event extra.
                foundWxNotBoundHelper.binding.confirmAgreementBeforeLoginView.setState(foundWxNotBoundHelper.controller.agreementState);
                foundWxNotBoundHelper.binding.confirmAgreementBeforeLoginView.hideIfStateSet();
                foundWxNotBoundHelper.binding.ivSelectAgreeBtn.setSelected(foundWxNotBoundHelper.controller.agreed);

                if (event.getExtraInfoAs(Object.class, "EVENT_SHAKE_TEXT") != null)
                {
                    AnimationUtil.shake(foundWxNotBoundHelper.binding.tvWxPolicy);
                }
            }
            else
            {
                // Removing the view and nulling the binding here means the next active state
                // rebuilds this dialog from scratch.
                if (foundWxNotBoundHelper.binding != null)
                {
                    removeView(foundWxNotBoundHelper.binding.getRoot());
                    foundWxNotBoundHelper.binding = null;
                }
            }
        }

        // The network-error dialog is shown while flow.dismissed is true and only hidden
        // otherwise, keeping its binding.
        JalneZoFlow restoreFlow = this.state.spacingHandler;
        networkErrorHelper.flow = restoreFlow;
        if (networkErrorHelper.flow != null)
        {
            if (networkErrorHelper.flow.dismissed)
            {
                if (networkErrorHelper.binding == null)
                {
                    networkErrorHelper.binding = JalneZoFlowDialogNetworkErrorBinding.inflate(LayoutInflater.from(getContext()), JalneZoFlowDialogContainerView.this, true);
                    networkErrorHelper.binding.getRoot().setVisibility(GONE);

                    networkErrorHelper.binding.btnOk.setOnClickListener(new ActionClickListener(networkErrorHelper, 18));
                }

                networkErrorHelper.binding.getRoot().setVisibility(VISIBLE);
            }
            else
            {
                if (networkErrorHelper.binding != null)
                {
                    networkErrorHelper.binding.getRoot().setVisibility(GONE);
                }
            }
        }

        // Agreement-dialog pattern again, keyed on listener.registered, with pageHelper and
        // agreeChecked feeding the confirm view and the checkbox.
        AgreementPresenter purchaseRecordAntiLostHelperListener = this.state.effectHandler;
        purchaseRecordAntiLostHelper.listener = purchaseRecordAntiLostHelperListener;
        if (purchaseRecordAntiLostHelper.listener != null)
        {
            if (purchaseRecordAntiLostHelper.listener.registered)
            {
                if (purchaseRecordAntiLostHelper.binding == null)
                {
                    purchaseRecordAntiLostHelper.binding = JalneZoFlowDialogPurchaseRecordAntiLostBinding.inflate(LayoutInflater.from(getContext()), JalneZoFlowDialogContainerView.this, true);

                    purchaseRecordAntiLostHelper.binding.btnNoNeed.setOnClickListener(new app.branonia.ClickDispatcher(purchaseRecordAntiLostHelper, 20));
                    purchaseRecordAntiLostHelper.binding.btnWxLogin.setOnClickListener(new app.clicks.ClickDispatcher(purchaseRecordAntiLostHelper, 29));

                    purchaseRecordAntiLostHelper.binding.ivSelectAgreeBtn.setOnClickListener(new ClickDispatcher(purchaseRecordAntiLostHelper, 28));

                    {
                        // Third copy of the span construction; it throws the same way if either
                        // link string is missing from BTN_SELECT_PRIVACY.
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        String text = getContext().getString(R.string.BTN_SELECT_PRIVACY);
                        String user = getContext().getString(R.string.huo_user_agreement2);
                        String privacy = getContext().getString(R.string.huo_privacy_policy);
                        int userStart = text.indexOf(user);
                        int userEnd = userStart + user.length();
                        int privacyStart = text.indexOf(privacy);
                        int privacyEnd = privacyStart + privacy.length();
                        ssb.append(text);
                        ServiceTermsSpan userAgreementSpan = new ServiceTermsSpan(purchaseRecordAntiLostHelper);
                        PrivacyTermsSpan privacyPolicySpan = new PrivacyTermsSpan(purchaseRecordAntiLostHelper);
                        ssb.setSpan(userAgreementSpan, userStart, userEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ssb.setSpan(privacyPolicySpan, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        purchaseRecordAntiLostHelper.binding.tvWxPolicy.setText(ssb);
                        purchaseRecordAntiLostHelper.binding.tvWxPolicy.setHintTextColor(Color.TRANSPARENT);
                        purchaseRecordAntiLostHelper.binding.tvWxPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

                purchaseRecordAntiLostHelper.binding.confirmAgreementBeforeLoginView.setState(purchaseRecordAntiLostHelper.listener.pageHelper);
                purchaseRecordAntiLostHelper.binding.confirmAgreementBeforeLoginView.hideIfStateSet();
                // The checkbox reflects agreeChecked on every update, whether or not the dialog
                // was just inflated.
                purchaseRecordAntiLostHelper.binding.ivSelectAgreeBtn.setSelected(purchaseRecordAntiLostHelper.listener.agreeChecked);

                if (event.getExtraInfoAs(Object.class, "EVENT_SHAKE_TEXT") != null)
                {
                    AnimationUtil.shake(purchaseRecordAntiLostHelper.binding.tvWxPolicy);
                }
            }
            else
            {
                if (purchaseRecordAntiLostHelper.binding != null)
                {
                    // Torn down like the other agreement dialogs, so its spans and listeners are
                    // rebuilt on the next show.
                    removeView(purchaseRecordAntiLostHelper.binding.getRoot());
                    purchaseRecordAntiLostHelper.binding = null;
                }
            }
        }

        // The last section follows the same agreement-dialog pattern, keyed on registered, with
        // eventHandler and agreed as its inputs; when several dialogs are first inflated in the
        // same update, this one is added last and so draws on top of them.
        LoginFlowController vivoAskLoginBeforePayHelperListener = this.state.animationHandler;
        vivoAskLoginBeforePayHelper.listener = vivoAskLoginBeforePayHelperListener;
        if (vivoAskLoginBeforePayHelper.listener != null)
        {
            if (vivoAskLoginBeforePayHelper.listener.registered)
            {
                if (vivoAskLoginBeforePayHelper.binding == null)
                {
                    vivoAskLoginBeforePayHelper.binding = JalneZoFlowDialogVivoAskLoginBeforePayBinding.inflate(LayoutInflater.from(getContext()), JalneZoFlowDialogContainerView.this, true);

                    vivoAskLoginBeforePayHelper.binding.btnNoNeed.setOnClickListener(new CancelClickListener(vivoAskLoginBeforePayHelper, 20));
                    vivoAskLoginBeforePayHelper.binding.btnWxLogin.setOnClickListener(new UndoClickListener(vivoAskLoginBeforePayHelper, 20));

                    vivoAskLoginBeforePayHelper.binding.ivSelectAgreeBtn.setOnClickListener(new app.valvovel.ui.ClickDispatcher(vivoAskLoginBeforePayHelper, 15));

                    {
                        // Spans here come from the loginprompt package and are built with this
                        // helper; indexes are found as in the sections above.
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        String text = getContext().getString(R.string.BTN_SELECT_PRIVACY);
                        String user = getContext().getString(R.string.huo_user_agreement2);
                        String privacy = getContext().getString(R.string.huo_privacy_policy);
                        int userStart = text.indexOf(user);
                        int userEnd = userStart + user.length();
                        int privacyStart = text.indexOf(privacy);
                        int privacyEnd = privacyStart + privacy.length();
                        ssb.append(text);
                        loginprompt.UserAgreementSpan userAgreementSpan = new loginprompt.UserAgreementSpan(vivoAskLoginBeforePayHelper);
                        loginprompt.PrivacyPolicySpan privacyPolicySpan = new loginprompt.PrivacyPolicySpan(vivoAskLoginBeforePayHelper);
                        ssb.setSpan(userAgreementSpan, userStart, userEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ssb.setSpan(privacyPolicySpan, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        vivoAskLoginBeforePayHelper.binding.tvWxPolicy.setText(ssb);
                        vivoAskLoginBeforePayHelper.binding.tvWxPolicy.setHintTextColor(Color.TRANSPARENT);
                        vivoAskLoginBeforePayHelper.binding.tvWxPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

                vivoAskLoginBeforePayHelper.binding.confirmAgreementBeforeLoginView.setState(vivoAskLoginBeforePayHelper.listener.eventHandler);
                vivoAskLoginBeforePayHelper.binding.confirmAgreementBeforeLoginView.hideIfStateSet();
                // The checkbox reflects listener.agreed on every update, whether or not the dialog
                // was just inflated.
                vivoAskLoginBeforePayHelper.binding.ivSelectAgreeBtn.setSelected(vivoAskLoginBeforePayHelper.listener.agreed);

                if (event.getExtraInfoAs(Object.class, "EVENT_SHAKE_TEXT") != null)
                {
                    AnimationUtil.shake(vivoAskLoginBeforePayHelper.binding.tvWxPolicy);
                }
            }
            else
            {
                if (vivoAskLoginBeforePayHelper.binding != null)
                {
                    // Removed and nulled, so re-inflation starts over with new listeners and
                    // spans.
                    removeView(vivoAskLoginBeforePayHelper.binding.getRoot());
                    vivoAskLoginBeforePayHelper.binding = null;
                }
            }
        }
    }

    /**
     * Only stores the reference; nothing is redrawn until updateSections is called, and that
     * method reads the handlers again on every call.
     */
    public void setState(PageEventHub state)
    {
        this.state = state;
    }
}
