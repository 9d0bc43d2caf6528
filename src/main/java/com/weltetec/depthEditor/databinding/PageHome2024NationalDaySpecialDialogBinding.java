/*
 * Binds the special dialog layout and exposes each of its children as a final public field:
 * containers, a card, a flow dialog container view, text views for price, deadline and links, and
 * three image views. inflate builds the tree from the layout and passes its root to bind. bind
 * resolves every child in a fixed order and stops at the first one it cannot find. Instances come
 * only from bind, so any returned binding has every field set to a found view, and getRoot gives
 * the top of the same tree.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.JalneZoFlowDialogContainerView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageHome2024NationalDaySpecialDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomText;

    @NonNull
    public final ConstraintLayout clPayBtn;

    @NonNull
    public final ConstraintLayout clTicketContainer;

    @NonNull
    public final CardView cvContainer;

    @NonNull
    public final JalneZoFlowDialogContainerView jalneZoFlowDialogContainer;

    @NonNull
    public final AppUIRegularTextView tvNationalDeadline;

    @NonNull
    public final AppUIRegularTextView tvPayInitPrice;

    @NonNull
    public final AppUIRegularTextView tvPayRealPrice;

    @NonNull
    public final AppUILightTextView tvPrivacyPolicy;

    @NonNull
    public final AppUILightTextView tvRestore;

    @NonNull
    public final AppUILightTextView tvTermsOfUse;

    @NonNull
    public final AppUISemiBoldTextView tvTitle;

    @NonNull
    public final ImageView vCloseBtn;

    @NonNull
    public final ImageView vNTextLineLeft;

    @NonNull
    public final ImageView vNTextLineRight;

    private PageHome2024NationalDaySpecialDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomText, @NonNull ConstraintLayout clPayBtn,
            @NonNull ConstraintLayout clTicketContainer, @NonNull CardView cvContainer,
            @NonNull JalneZoFlowDialogContainerView jalneZoFlowDialogContainer,
            @NonNull AppUIRegularTextView tvNationalDeadline,
            @NonNull AppUIRegularTextView tvPayInitPrice,
            @NonNull AppUIRegularTextView tvPayRealPrice,
            @NonNull AppUILightTextView tvPrivacyPolicy, @NonNull AppUILightTextView tvRestore,
            @NonNull AppUILightTextView tvTermsOfUse, @NonNull AppUISemiBoldTextView tvTitle,
            @NonNull ImageView vCloseBtn, @NonNull ImageView vNTextLineLeft,
            @NonNull ImageView vNTextLineRight) {
        this.rootView = rootView;
        this.clBottomText = clBottomText;
        this.clPayBtn = clPayBtn;
        this.clTicketContainer = clTicketContainer;
        this.cvContainer = cvContainer;
        this.jalneZoFlowDialogContainer = jalneZoFlowDialogContainer;
        this.tvNationalDeadline = tvNationalDeadline;
        this.tvPayInitPrice = tvPayInitPrice;
        this.tvPayRealPrice = tvPayRealPrice;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRestore = tvRestore;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvTitle = tvTitle;
        this.vCloseBtn = vCloseBtn;
        this.vNTextLineLeft = vNTextLineLeft;
        this.vNTextLineRight = vNTextLineRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageHome2024NationalDaySpecialDialogBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after any break it still holds the id
        // whose lookup returned null. The message below turns that id into a name.
        int id;
        // Each break leaves the block at once and skips the later lookups. For example, if tvTitle
        // and vCloseBtn were both absent, the exception would name only tvTitle, because its
        // lookup runs first.
        missingId: {
            id = R.id.clBottomText;
            // findChildViewById searches the descendants of rootView, so a root view that itself
            // carries this id does not satisfy the lookup.
            ConstraintLayout clBottomText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomText == null) {
                break missingId;
            }

            id = R.id.clPayBtn;
            ConstraintLayout clPayBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPayBtn == null) {
                break missingId;
            }

            id = R.id.clTicketContainer;
            ConstraintLayout clTicketContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTicketContainer == null) {
                break missingId;
            }

            id = R.id.cvContainer;
            CardView cvContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvContainer == null) {
                break missingId;
            }

            id = R.id.jalneZoFlowDialogContainer;
            // This id must resolve to a JalneZoFlowDialogContainerView. Any other view
            // type under it makes the cast throw ClassCastException instead of the missing-view
            // exception.
            JalneZoFlowDialogContainerView jalneZoFlowDialogContainer = (JalneZoFlowDialogContainerView) ViewBindings.findChildViewById(rootView, id);
            if (jalneZoFlowDialogContainer == null) {
                break missingId;
            }

            id = R.id.tvNationalDeadline;
            AppUIRegularTextView tvNationalDeadline = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNationalDeadline == null) {
                break missingId;
            }

            id = R.id.tvPayInitPrice;
            AppUIRegularTextView tvPayInitPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayInitPrice == null) {
                break missingId;
            }

            id = R.id.tvPayRealPrice;
            AppUIRegularTextView tvPayRealPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayRealPrice == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvRestore;
            AppUILightTextView tvRestore = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            id = R.id.tvTermsOfUse;
            AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vCloseBtn;
            ImageView vCloseBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vCloseBtn == null) {
                break missingId;
            }

            id = R.id.vNTextLineLeft;
            ImageView vNTextLineLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vNTextLineLeft == null) {
                break missingId;
            }

            id = R.id.vNTextLineRight;
            ImageView vNTextLineRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vNTextLineRight == null) {
                break missingId;
            }

            // This cast requires the bound view's root to be a ConstraintLayout. Binding any other
            // root throws ClassCastException here, after every child lookup has already passed.
            return new PageHome2024NationalDaySpecialDialogBinding((ConstraintLayout) rootView,
                    clBottomText, clPayBtn, clTicketContainer, cvContainer,
                    jalneZoFlowDialogContainer, tvNationalDeadline, tvPayInitPrice,
                    tvPayRealPrice, tvPrivacyPolicy, tvRestore, tvTermsOfUse, tvTitle, vCloseBtn,
                    vNTextLineLeft, vNTextLineRight);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the id as written in the layout rather than a number. An id unknown to
        // these resources makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported by throwing, not by returning null, so callers of
        // bind and inflate never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageHome2024NationalDaySpecialDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageHome2024NationalDaySpecialDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with false whatever the argument is. Passing parent still
        // lets it build layout parameters that suit that container.
        View root = inflater.inflate(R.layout.page_home_2024_national_day_special_dialog, parent,
                false);
        // Attaching by hand after inflation means bind always gets the layout's own root rather
        // than the parent. Passing true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
