/*
 * Binds the activity_setting layout to typed fields. bind looks up 76 descendant views of a
 * PageRootViewGroup root by resource id and casts each to its declared type. It then hands them,
 * with the root, to a private constructor that stores them in final fields. Both inflate methods
 * inflate R.layout.activity_setting, optionally add the result to a parent, and then go through
 * bind, so every instance passes the same lookups. Lookups run in a fixed order and stop at the
 * first id with no matching view, which is then named in a NullPointerException. The instance
 * keeps no other state, and getRoot returns the root given to bind.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.page.purchase.promoCodeFlowDialogContainer.PromoCodeFlowDialogContainerView;
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.JalneZoFlowDialogContainerView;
import com.weltetec.depthEditor.app.page.purchase.wxCloseAccountDialogContainer.WXCloseAccountDialogContainerView;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.setting.SettingBannerView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Instances come only from bind or the two inflate methods, because the constructor is private.
 * Every field is public and final, so a binding never changes which views it points to, though
 * callers may change the state of those views. Holding a binding keeps strong references to the
 * root and to all of its bound children. The fields are declared in the same order in which bind
 * looks their ids up.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Filled by the first lookup in bind, from id iv_agreement. Despite the iv prefix it is typed
     * as AppUILightTextView, so the layout element with that id must be that class or a subclass,
     * or the cast in bind throws.
     */
    public final AppUILightTextView ivAgreement;

    /**
     * Second lookup, id iv_back. Like every field here it is non-null once construction finishes,
     * because bind reaches the constructor only after every lookup has found a view.
     */
    public final ImageView ivBack;

    /**
     * Third lookup, id iv_banner, cast to the app's SettingBannerView. The layout must inflate
     * that class or a subclass for this id; otherwise bind throws ClassCastException instead of
     * the missing-view NullPointerException.
     */
    public final SettingBannerView ivBanner;

    /**
     * Fourth lookup, id iv_default_depth_mode. rlDefaultDepthMode, tvDefaultDepthMode and
     * splitDefaultDepthMode share the default_depth_mode part of the id but come from their own
     * later lookups.
     */
    public final ImageView ivDefaultDepthMode;

    /**
     * Fifth lookup, id iv_offer. The field is a plain ImageView, so any ImageView subclass in the
     * layout satisfies the cast.
     */
    public final ImageView ivOffer;

    /**
     * Sixth lookup, id iv_start_page_next. rlStartPage and tvStartPage use the same start_page
     * part of the id but are found in separate lookups, 46th and 62nd.
     */
    public final ImageView ivStartPageNext;

    /**
     * Seventh lookup, id iv_support, typed AppUILightTextView despite the iv prefix.
     * vGroupSupport, found 71st, carries the matching v_group_support id.
     */
    public final AppUILightTextView ivSupport;

    /**
     * Eighth lookup, id iv_switch, an AppUILightTextView. Its counterpart by id is vGroupSwitch,
     * the 72nd lookup.
     */
    public final AppUILightTextView ivSwitch;

    /**
     * Ninth lookup, id iv_tutorial, an AppUILightTextView paired by id with vGroupTutorial, the
     * 73rd lookup.
     */
    public final AppUILightTextView ivTutorial;

    /**
     * Tenth lookup, id iv_user_avatar. This is a plain ImageView, and it is the fifth of the six
     * ImageView fields in lookup order.
     */
    public final ImageView ivUserAvatar;

    /**
     * Eleventh lookup, id iv_vip, an AppUILightTextView paired by id with vGroupVip, the 74th
     * lookup.
     */
    public final AppUILightTextView ivVip;

    /**
     * Twelfth lookup, id ll_record_info. The declared type is LinearLayout, so a layout that turns
     * this element into another ViewGroup class breaks the cast in bind.
     */
    public final LinearLayout llRecordInfo;

    /**
     * Thirteenth lookup, id loading_view_logout, cast to CommonLoadingView from the app's
     * commonViews package. rlLogout, the 35th lookup, shares the logout part of the id.
     */
    public final CommonLoadingView loadingViewLogout;

    /**
     * Fourteenth lookup, id promo_code_flow_dialog_container. The element must be a
     * PromoCodeFlowDialogContainerView or a subclass of it.
     */
    public final PromoCodeFlowDialogContainerView promoCodeFlowDialogContainer;

    /**
     * Fifteenth lookup. The field name does not follow its id, which is
     * purchase_restore_flow_dialog_container, so search the layout for that id rather than for the
     * field name. The element must be a JalneZoFlowDialogContainerView.
     */
    public final JalneZoFlowDialogContainerView jalneZoFlowDialogContainer;

    /**
     * Sixteenth lookup, id rl_about_us. It is the first of the rl-prefixed lookups, which run from
     * the 16th to the 55th. All of them are RelativeLayouts except rlContainer at the 25th.
     */
    public final RelativeLayout rlAboutUs;

    /**
     * Seventeenth lookup, id rl_ad_banner. Callers can change this view's state through the field,
     * but cannot replace the reference, since the field is final.
     */
    public final RelativeLayout rlAdBanner;

    /**
     * Eighteenth lookup, from id rl_aigc_terms. The field name and the id differ, so the layout
     * entry is found under that id. In the constructor it arrives as relativeLayout3.
     */
    public final RelativeLayout rlMelmeMex;

    /**
     * Nineteenth lookup, from id rl_aigc_watermark. The next two fields come from the same id with
     * the _nor and _sel suffixes added.
     */
    public final RelativeLayout rlNordeLio;

    /**
     * Twentieth lookup, from id rl_aigc_watermark_nor. It arrives in the constructor as
     * relativeLayout5.
     */
    public final RelativeLayout rlNordeLioNor;

    /**
     * Twenty-first lookup, from id rl_aigc_watermark_sel. Both this view and the _nor view must
     * exist in the layout, since bind treats every id as required.
     */
    public final RelativeLayout rlNordeLioSel;

    /**
     * 22nd lookup, id rl_camera_quick_start. rlEditQuickStart, the 28th lookup, uses the same
     * quick_start ending.
     */
    public final RelativeLayout rlCameraQuickStart;

    /**
     * 23rd lookup, id rl_close_account. wxCloseAccountDialogContainer, the last lookup, also
     * carries close_account in its id.
     */
    public final RelativeLayout rlCloseAccount;

    /**
     * 24th lookup, id rl_contact_us, the last RelativeLayout before the LinearLayout rlContainer
     * in the constructor's parameter list.
     */
    public final RelativeLayout rlContactUs;

    /**
     * 25th lookup, id rl_container. It is the only rl-prefixed field typed LinearLayout rather
     * than RelativeLayout, so its constructor slot, linearLayout2, sits between relativeLayout9
     * and relativeLayout10.
     */
    public final LinearLayout rlContainer;

    /**
     * 26th lookup, id rl_coupon. tvCoupons is found separately, at the 58th lookup.
     */
    public final RelativeLayout rlCoupon;

    /**
     * 27th lookup, id rl_default_depth_mode. It arrives in the constructor as relativeLayout11.
     */
    public final RelativeLayout rlDefaultDepthMode;

    /**
     * 28th lookup, id rl_edit_quick_start.
     */
    public final RelativeLayout rlEditQuickStart;

    /**
     * 29th lookup, id rl_effect_aperture_nor, paired by id with the _sel view that follows.
     */
    public final RelativeLayout rlEffectApertureNor;

    /**
     * 30th lookup, id rl_effect_aperture_sel.
     */
    public final RelativeLayout rlEffectApertureSel;

    /**
     * 31st lookup, id rl_effect_focus_nor.
     */
    public final RelativeLayout rlEffectFocusNor;

    /**
     * 32nd lookup, id rl_effect_focus_sel. As with the aperture pair, both the _nor and _sel views
     * are required for bind to succeed.
     */
    public final RelativeLayout rlEffectFocusSel;

    /**
     * 33rd lookup, id rl_faq.
     */
    public final RelativeLayout rlFaq;

    /**
     * 34th lookup, id rl_feedback.
     */
    public final RelativeLayout rlFeedback;

    /**
     * 35th lookup, id rl_logout. loadingViewLogout, the 13th lookup, shares the logout part of the
     * id.
     */
    public final RelativeLayout rlLogout;

    /**
     * 36th lookup, id rl_personal_info_collect_list.
     */
    public final RelativeLayout rlPersonalInfoCollectList;

    /**
     * 37th lookup, id rl_privacy_policy.
     */
    public final RelativeLayout rlPrivacyPolicy;

    /**
     * 38th lookup, id rl_privacy_setting.
     */
    public final RelativeLayout rlPrivacySetting;

    /**
     * 39th lookup, id rl_rate_us.
     */
    public final RelativeLayout rlRateUs;

    /**
     * 40th lookup, id rl_restore_purchase. The similar id purchase_restore_flow_dialog_container
     * feeds jalneZoFlowDialogContainer, not a field named after it.
     */
    public final RelativeLayout rlRestorePurchase;

    /**
     * 41st lookup, id rl_save_with_watermark. tvWatermarkName comes from the 68th lookup.
     */
    public final RelativeLayout rlSaveWithWatermark;

    /**
     * 42nd lookup, id rl_share_us.
     */
    public final RelativeLayout rlShareUs;

    /**
     * 43rd lookup, id rl_sound_effect. The two fields after it extend the same id with _aperture
     * and _focus.
     */
    public final RelativeLayout rlSoundEffect;

    /**
     * 44th lookup, id rl_sound_effect_aperture.
     */
    public final RelativeLayout rlSoundEffectAperture;

    /**
     * 45th lookup, id rl_sound_effect_focus.
     */
    public final RelativeLayout rlSoundEffectFocus;

    /**
     * 46th lookup, id rl_start_page.
     */
    public final RelativeLayout rlStartPage;

    /**
     * 47th lookup, id rl_subscription_info. tvSubscription is the 63rd lookup.
     */
    public final RelativeLayout rlSubscriptionInfo;

    /**
     * 48th lookup, id rl_terms_of_use.
     */
    public final RelativeLayout rlTermsOfUse;

    /**
     * 49th lookup, id rl_third_party_sdk.
     */
    public final RelativeLayout rlThirdPartySdk;

    /**
     * 50th lookup, id rl_top_bar. Each lookup searches from the root rather than from another
     * field, so how views are nested in the layout does not affect the lookup order.
     */
    public final RelativeLayout rlTopBar;

    /**
     * 51st lookup, id rl_update_info.
     */
    public final RelativeLayout rlUpdateInfo;

    /**
     * 52nd lookup, id rl_upgrade. tvUpgrade is the 64th lookup.
     */
    public final RelativeLayout rlUpgrade;

    /**
     * 53rd lookup, id rl_vip_agreement.
     */
    public final RelativeLayout rlVipAgreement;

    /**
     * 54th lookup, id rl_vip_conversion.
     */
    public final RelativeLayout rlVipConversion;

    /**
     * 55th lookup, id rl_wx_login. It is the last of the rl-prefixed views, and its constructor
     * argument is relativeLayout39.
     */
    public final RelativeLayout rlWxLogin;

    /**
     * 56th lookup, id scroll_view. The field has the same name as its constructor parameter, so
     * the constructor assigns it through this.
     */
    public final ScrollView scrollView;

    /**
     * 57th lookup, id split_default_depth_mode. It is typed as plain View, so bind does no cast
     * and accepts a view of any class with that id.
     */
    public final View splitDefaultDepthMode;

    /**
     * 58th lookup, id tv_coupons, the first of the tv-prefixed text views. These mix
     * AppUILightTextView and AppUIRegularTextView, and each field's type must match its layout
     * element.
     */
    public final AppUILightTextView tvCoupons;

    /**
     * 59th lookup, id tv_default_depth_mode.
     */
    public final AppUILightTextView tvDefaultDepthMode;

    /**
     * 60th lookup, id tv_query_link. It is an AppUIRegularTextView rather than the light variant
     * used by the fields on either side.
     */
    public final AppUIRegularTextView tvQueryLink;

    /**
     * 61st lookup, id tv_shutter_sound_name.
     */
    public final AppUILightTextView tvShutterSoundName;

    /**
     * 62nd lookup, id tv_start_page, an AppUIRegularTextView.
     */
    public final AppUIRegularTextView tvStartPage;

    /**
     * 63rd lookup, id tv_subscription.
     */
    public final AppUILightTextView tvSubscription;

    /**
     * 64th lookup, id tv_upgrade.
     */
    public final AppUILightTextView tvUpgrade;

    /**
     * 65th lookup, id tv_user_name, an AppUIRegularTextView.
     */
    public final AppUIRegularTextView tvUserName;

    /**
     * 66th lookup, id tv_user_vip_state, an AppUIRegularTextView. vipIconAtFrontOfUserVipState is
     * the 75th lookup.
     */
    public final AppUIRegularTextView tvUserVipState;

    /**
     * 67th lookup, id tv_version.
     */
    public final AppUILightTextView tvVersion;

    /**
     * 68th lookup, id tv_watermark_name, the last of the tv-prefixed views.
     */
    public final AppUILightTextView tvWatermarkName;

    /**
     * 69th lookup, id user_login_state_layout. It is the only ConstraintLayout field, from
     * androidx.constraintlayout, so that library must stay a dependency for this class to compile.
     */
    public final ConstraintLayout userLoginStateLayout;

    /**
     * 70th lookup, id v_group_agreement. The v_group views are RelativeLayouts like the rl views,
     * but they come after the text views in the lookup order.
     */
    public final RelativeLayout vGroupAgreement;

    /**
     * 71st lookup, id v_group_support.
     */
    public final RelativeLayout vGroupSupport;

    /**
     * 72nd lookup, id v_group_switch.
     */
    public final RelativeLayout vGroupSwitch;

    /**
     * 73rd lookup, id v_group_tutorial.
     */
    public final RelativeLayout vGroupTutorial;

    /**
     * 74th lookup, id v_group_vip, the last RelativeLayout, passed as relativeLayout44.
     */
    public final RelativeLayout vGroupVip;

    /**
     * 75th lookup, id vip_icon_at_front_of_user_vip_state. It is the sixth and last ImageView
     * field.
     */
    public final ImageView vipIconAtFrontOfUserVipState;

    /**
     * 76th and last lookup, id wx_close_account_dialog_container. When it succeeds, bind goes
     * straight to the constructor call.
     */
    public final WXCloseAccountDialogContainerView wxCloseAccountDialogContainer;

    /**
     * Only bind calls this private constructor, so it never sees a null argument. Parameters
     * follow the lookup order: 44 are RelativeLayout, 12 AppUILightTextView, 6 ImageView and 4
     * AppUIRegularTextView. The compiler cannot catch two swapped arguments of the same type, so
     * when a view is added or removed, the argument list in bind and these assignments must keep
     * the same order.
     */
    private ActivitySettingBinding(PageRootViewGroup pageRootViewGroup, AppUILightTextView appUILightTextView, ImageView imageView, SettingBannerView settingBannerView, ImageView imageView2, ImageView imageView3, ImageView imageView4, AppUILightTextView appUILightTextView2, AppUILightTextView appUILightTextView3, AppUILightTextView appUILightTextView4, ImageView imageView5, AppUILightTextView appUILightTextView5, LinearLayout linearLayout, CommonLoadingView commonLoadingView, PromoCodeFlowDialogContainerView promoCodeFlowDialogContainerView, JalneZoFlowDialogContainerView jalneZoFlowDialogContainerView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, LinearLayout linearLayout2, RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, RelativeLayout relativeLayout12, RelativeLayout relativeLayout13, RelativeLayout relativeLayout14, RelativeLayout relativeLayout15, RelativeLayout relativeLayout16, RelativeLayout relativeLayout17, RelativeLayout relativeLayout18, RelativeLayout relativeLayout19, RelativeLayout relativeLayout20, RelativeLayout relativeLayout21, RelativeLayout relativeLayout22, RelativeLayout relativeLayout23, RelativeLayout relativeLayout24, RelativeLayout relativeLayout25, RelativeLayout relativeLayout26, RelativeLayout relativeLayout27, RelativeLayout relativeLayout28, RelativeLayout relativeLayout29, RelativeLayout relativeLayout30, RelativeLayout relativeLayout31, RelativeLayout relativeLayout32, RelativeLayout relativeLayout33, RelativeLayout relativeLayout34, RelativeLayout relativeLayout35, RelativeLayout relativeLayout36, RelativeLayout relativeLayout37, RelativeLayout relativeLayout38, RelativeLayout relativeLayout39, ScrollView scrollView, View view, AppUILightTextView appUILightTextView6, AppUILightTextView appUILightTextView7, AppUIRegularTextView appUIRegularTextView, AppUILightTextView appUILightTextView8, AppUIRegularTextView appUIRegularTextView2, AppUILightTextView appUILightTextView9, AppUILightTextView appUILightTextView10, AppUIRegularTextView appUIRegularTextView3, AppUIRegularTextView appUIRegularTextView4, AppUILightTextView appUILightTextView11, AppUILightTextView appUILightTextView12, ConstraintLayout constraintLayout, RelativeLayout relativeLayout40, RelativeLayout relativeLayout41, RelativeLayout relativeLayout42, RelativeLayout relativeLayout43, RelativeLayout relativeLayout44, ImageView imageView6, WXCloseAccountDialogContainerView wXCloseAccountDialogContainerView) {
        // The root is stored first even though its field is declared at the end of the class. Java
        // lets final fields be declared anywhere, and each one must be assigned exactly once in
        // this constructor.
        this.rootView = pageRootViewGroup;
        this.ivAgreement = appUILightTextView;
        this.ivBack = imageView;
        this.ivBanner = settingBannerView;
        this.ivDefaultDepthMode = imageView2;
        this.ivOffer = imageView3;
        this.ivStartPageNext = imageView4;
        this.ivSupport = appUILightTextView2;
        this.ivSwitch = appUILightTextView3;
        this.ivTutorial = appUILightTextView4;
        this.ivUserAvatar = imageView5;
        this.ivVip = appUILightTextView5;
        this.llRecordInfo = linearLayout;
        this.loadingViewLogout = commonLoadingView;
        this.promoCodeFlowDialogContainer = promoCodeFlowDialogContainerView;
        // Receives the view bind found under purchase_restore_flow_dialog_container.
        this.jalneZoFlowDialogContainer = jalneZoFlowDialogContainerView;
        this.rlAboutUs = relativeLayout;
        this.rlAdBanner = relativeLayout2;
        // relativeLayout3 is the rl_aigc_terms view from bind, and the next three come from the
        // rl_aigc_watermark ids.
        this.rlMelmeMex = relativeLayout3;
        this.rlNordeLio = relativeLayout4;
        this.rlNordeLioNor = relativeLayout5;
        this.rlNordeLioSel = relativeLayout6;
        this.rlCameraQuickStart = relativeLayout7;
        this.rlCloseAccount = relativeLayout8;
        this.rlContactUs = relativeLayout9;
        // linearLayout2 sits between relativeLayout9 and relativeLayout10 in the parameter list,
        // matching its 25th place in the lookups.
        this.rlContainer = linearLayout2;
        this.rlCoupon = relativeLayout10;
        this.rlDefaultDepthMode = relativeLayout11;
        this.rlEditQuickStart = relativeLayout12;
        this.rlEffectApertureNor = relativeLayout13;
        this.rlEffectApertureSel = relativeLayout14;
        this.rlEffectFocusNor = relativeLayout15;
        this.rlEffectFocusSel = relativeLayout16;
        this.rlFaq = relativeLayout17;
        this.rlFeedback = relativeLayout18;
        this.rlLogout = relativeLayout19;
        this.rlPersonalInfoCollectList = relativeLayout20;
        this.rlPrivacyPolicy = relativeLayout21;
        this.rlPrivacySetting = relativeLayout22;
        this.rlRateUs = relativeLayout23;
        this.rlRestorePurchase = relativeLayout24;
        this.rlSaveWithWatermark = relativeLayout25;
        this.rlShareUs = relativeLayout26;
        this.rlSoundEffect = relativeLayout27;
        this.rlSoundEffectAperture = relativeLayout28;
        this.rlSoundEffectFocus = relativeLayout29;
        this.rlStartPage = relativeLayout30;
        this.rlSubscriptionInfo = relativeLayout31;
        this.rlTermsOfUse = relativeLayout32;
        this.rlThirdPartySdk = relativeLayout33;
        this.rlTopBar = relativeLayout34;
        this.rlUpdateInfo = relativeLayout35;
        this.rlUpgrade = relativeLayout36;
        this.rlVipAgreement = relativeLayout37;
        this.rlVipConversion = relativeLayout38;
        this.rlWxLogin = relativeLayout39;
        // this is needed here because the parameter scrollView shadows the field of the same name.
        this.scrollView = scrollView;
        // The parameter view is the split_default_depth_mode child, not the root, which arrives as
        // pageRootViewGroup.
        this.splitDefaultDepthMode = view;
        this.tvCoupons = appUILightTextView6;
        this.tvDefaultDepthMode = appUILightTextView7;
        this.tvQueryLink = appUIRegularTextView;
        this.tvShutterSoundName = appUILightTextView8;
        this.tvStartPage = appUIRegularTextView2;
        this.tvSubscription = appUILightTextView9;
        this.tvUpgrade = appUILightTextView10;
        this.tvUserName = appUIRegularTextView3;
        this.tvUserVipState = appUIRegularTextView4;
        this.tvVersion = appUILightTextView11;
        this.tvWatermarkName = appUILightTextView12;
        // The ConstraintLayout argument separates the text views from the five v_group
        // RelativeLayouts that follow.
        this.userLoginStateLayout = constraintLayout;
        this.vGroupAgreement = relativeLayout40;
        this.vGroupSupport = relativeLayout41;
        this.vGroupSwitch = relativeLayout42;
        this.vGroupTutorial = relativeLayout43;
        this.vGroupVip = relativeLayout44;
        this.vipIconAtFrontOfUserVipState = imageView6;
        // The last assignment, and it fills the final field in lookup order.
        this.wxCloseAccountDialogContainer = wXCloseAccountDialogContainerView;
    }

    /**
     * Finds each required child of view by id, in a fixed order, and builds the binding only when
     * all 76 are present. view must be the PageRootViewGroup at the top of the activity_setting
     * hierarchy. The cast to that type happens only in the final return, after every lookup has
     * passed. Each success nests one level deeper, and a null result skips the rest of the nest
     * and falls through to the throw below, so no partial binding is ever returned.
     */
    public static ActivitySettingBinding bind(View view) {
        // id always holds the id of the lookup in progress, and it is set before each call so that
        // a null result reports exactly that id. For example, if the layout lacks iv_back, the
        // first lookup passes, id becomes R.id.iv_back, the second lookup returns null, and the
        // message ends in id/iv_back.
        int id = R.id.iv_agreement;
        // ViewBindings.findChildViewById searches the descendants of view and returns null when
        // none has the id. The cast runs before the null check, and a null passes through a cast,
        // so only a found view of the wrong class makes this line throw.
        AppUILightTextView appUILightTextView = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.iv_agreement);
        // Each test checks only the view just found. Because of the nesting, a later lookup never
        // runs once an earlier one has failed, so a layout missing several ids reports only the
        // first of them in lookup order.
        if (appUILightTextView != null) {
            id = R.id.iv_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (imageView != null) {
                id = R.id.iv_banner;
                // SettingBannerView is an app class, so the layout must inflate that class for
                // iv_banner or this cast fails.
                SettingBannerView settingBannerView = (SettingBannerView) ViewBindings.findChildViewById(view, R.id.iv_banner);
                if (settingBannerView != null) {
                    id = R.id.iv_default_depth_mode;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_default_depth_mode);
                    if (imageView2 != null) {
                        id = R.id.iv_offer;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_offer);
                        if (imageView3 != null) {
                            id = R.id.iv_start_page_next;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_start_page_next);
                            if (imageView4 != null) {
                                id = R.id.iv_support;
                                AppUILightTextView appUILightTextView2 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.iv_support);
                                if (appUILightTextView2 != null) {
                                    id = R.id.iv_switch;
                                    AppUILightTextView appUILightTextView3 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.iv_switch);
                                    if (appUILightTextView3 != null) {
                                        id = R.id.iv_tutorial;
                                        AppUILightTextView appUILightTextView4 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.iv_tutorial);
                                        if (appUILightTextView4 != null) {
                                            id = R.id.iv_user_avatar;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_user_avatar);
                                            if (imageView5 != null) {
                                                id = R.id.iv_vip;
                                                AppUILightTextView appUILightTextView5 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.iv_vip);
                                                if (appUILightTextView5 != null) {
                                                    id = R.id.ll_record_info;
                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_record_info);
                                                    if (linearLayout != null) {
                                                        id = R.id.loading_view_logout;
                                                        // CommonLoadingView is cast the same way; a plain
                                                        // View under loading_view_logout would throw
                                                        // ClassCastException here.
                                                        CommonLoadingView commonLoadingView = (CommonLoadingView) ViewBindings.findChildViewById(view, R.id.loading_view_logout);
                                                        if (commonLoadingView != null) {
                                                            id = R.id.promo_code_flow_dialog_container;
                                                            PromoCodeFlowDialogContainerView promoCodeFlowDialogContainerView = (PromoCodeFlowDialogContainerView) ViewBindings.findChildViewById(view, R.id.promo_code_flow_dialog_container);
                                                            if (promoCodeFlowDialogContainerView != null) {
                                                                id = R.id.purchase_restore_flow_dialog_container;
                                                                // The id is purchase_restore_flow_dialog_container,
                                                                // while the local and the field are named jalneZo.
                                                                // Renaming either side does not change which layout
                                                                // element is bound.
                                                                JalneZoFlowDialogContainerView jalneZoFlowDialogContainerView = (JalneZoFlowDialogContainerView) ViewBindings.findChildViewById(view, R.id.purchase_restore_flow_dialog_container);
                                                                if (jalneZoFlowDialogContainerView != null) {
                                                                    id = R.id.rl_about_us;
                                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_about_us);
                                                                    if (relativeLayout != null) {
                                                                        id = R.id.rl_ad_banner;
                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_ad_banner);
                                                                        if (relativeLayout2 != null) {
                                                                            id = R.id.rl_aigc_terms;
                                                                            // The ids rl_aigc_terms and the three
                                                                            // rl_aigc_watermark ids below feed the fields
                                                                            // rlMelmeMex, rlNordeLio, rlNordeLioNor and
                                                                            // rlNordeLioSel, in that order.
                                                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_aigc_terms);
                                                                            if (relativeLayout3 != null) {
                                                                                id = R.id.rl_aigc_watermark;
                                                                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_aigc_watermark);
                                                                                if (relativeLayout4 != null) {
                                                                                    id = R.id.rl_aigc_watermark_nor;
                                                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_aigc_watermark_nor);
                                                                                    if (relativeLayout5 != null) {
                                                                                        id = R.id.rl_aigc_watermark_sel;
                                                                                        RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_aigc_watermark_sel);
                                                                                        if (relativeLayout6 != null) {
                                                                                            id = R.id.rl_camera_quick_start;
                                                                                            RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_camera_quick_start);
                                                                                            if (relativeLayout7 != null) {
                                                                                                id = R.id.rl_close_account;
                                                                                                RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_close_account);
                                                                                                if (relativeLayout8 != null) {
                                                                                                    id = R.id.rl_contact_us;
                                                                                                    RelativeLayout relativeLayout9 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_contact_us);
                                                                                                    if (relativeLayout9 != null) {
                                                                                                        id = R.id.rl_container;
                                                                                                        // rl_container is cast to LinearLayout, not
                                                                                                        // RelativeLayout, unlike the rl ids around it.
                                                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_container);
                                                                                                        if (linearLayout2 != null) {
                                                                                                            id = R.id.rl_coupon;
                                                                                                            RelativeLayout relativeLayout10 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_coupon);
                                                                                                            if (relativeLayout10 != null) {
                                                                                                                id = R.id.rl_default_depth_mode;
                                                                                                                RelativeLayout relativeLayout11 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_default_depth_mode);
                                                                                                                if (relativeLayout11 != null) {
                                                                                                                    id = R.id.rl_edit_quick_start;
                                                                                                                    RelativeLayout relativeLayout12 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_edit_quick_start);
                                                                                                                    if (relativeLayout12 != null) {
                                                                                                                        id = R.id.rl_effect_aperture_nor;
                                                                                                                        RelativeLayout relativeLayout13 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_effect_aperture_nor);
                                                                                                                        if (relativeLayout13 != null) {
                                                                                                                            id = R.id.rl_effect_aperture_sel;
                                                                                                                            RelativeLayout relativeLayout14 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_effect_aperture_sel);
                                                                                                                            if (relativeLayout14 != null) {
                                                                                                                                id = R.id.rl_effect_focus_nor;
                                                                                                                                RelativeLayout relativeLayout15 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_effect_focus_nor);
                                                                                                                                if (relativeLayout15 != null) {
                                                                                                                                    id = R.id.rl_effect_focus_sel;
                                                                                                                                    RelativeLayout relativeLayout16 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_effect_focus_sel);
                                                                                                                                    if (relativeLayout16 != null) {
                                                                                                                                        id = R.id.rl_faq;
                                                                                                                                        RelativeLayout relativeLayout17 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_faq);
                                                                                                                                        if (relativeLayout17 != null) {
                                                                                                                                            id = R.id.rl_feedback;
                                                                                                                                            RelativeLayout relativeLayout18 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_feedback);
                                                                                                                                            if (relativeLayout18 != null) {
                                                                                                                                                id = R.id.rl_logout;
                                                                                                                                                RelativeLayout relativeLayout19 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_logout);
                                                                                                                                                if (relativeLayout19 != null) {
                                                                                                                                                    id = R.id.rl_personal_info_collect_list;
                                                                                                                                                    RelativeLayout relativeLayout20 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_personal_info_collect_list);
                                                                                                                                                    if (relativeLayout20 != null) {
                                                                                                                                                        id = R.id.rl_privacy_policy;
                                                                                                                                                        RelativeLayout relativeLayout21 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_privacy_policy);
                                                                                                                                                        if (relativeLayout21 != null) {
                                                                                                                                                            id = R.id.rl_privacy_setting;
                                                                                                                                                            RelativeLayout relativeLayout22 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_privacy_setting);
                                                                                                                                                            if (relativeLayout22 != null) {
                                                                                                                                                                id = R.id.rl_rate_us;
                                                                                                                                                                RelativeLayout relativeLayout23 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_rate_us);
                                                                                                                                                                if (relativeLayout23 != null) {
                                                                                                                                                                    id = R.id.rl_restore_purchase;
                                                                                                                                                                    RelativeLayout relativeLayout24 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_restore_purchase);
                                                                                                                                                                    if (relativeLayout24 != null) {
                                                                                                                                                                        id = R.id.rl_save_with_watermark;
                                                                                                                                                                        RelativeLayout relativeLayout25 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_save_with_watermark);
                                                                                                                                                                        if (relativeLayout25 != null) {
                                                                                                                                                                            id = R.id.rl_share_us;
                                                                                                                                                                            RelativeLayout relativeLayout26 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_share_us);
                                                                                                                                                                            if (relativeLayout26 != null) {
                                                                                                                                                                                id = R.id.rl_sound_effect;
                                                                                                                                                                                RelativeLayout relativeLayout27 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_sound_effect);
                                                                                                                                                                                if (relativeLayout27 != null) {
                                                                                                                                                                                    id = R.id.rl_sound_effect_aperture;
                                                                                                                                                                                    RelativeLayout relativeLayout28 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_sound_effect_aperture);
                                                                                                                                                                                    if (relativeLayout28 != null) {
                                                                                                                                                                                        id = R.id.rl_sound_effect_focus;
                                                                                                                                                                                        RelativeLayout relativeLayout29 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_sound_effect_focus);
                                                                                                                                                                                        if (relativeLayout29 != null) {
                                                                                                                                                                                            id = R.id.rl_start_page;
                                                                                                                                                                                            RelativeLayout relativeLayout30 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_start_page);
                                                                                                                                                                                            if (relativeLayout30 != null) {
                                                                                                                                                                                                id = R.id.rl_subscription_info;
                                                                                                                                                                                                RelativeLayout relativeLayout31 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_subscription_info);
                                                                                                                                                                                                if (relativeLayout31 != null) {
                                                                                                                                                                                                    id = R.id.rl_terms_of_use;
                                                                                                                                                                                                    RelativeLayout relativeLayout32 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_terms_of_use);
                                                                                                                                                                                                    if (relativeLayout32 != null) {
                                                                                                                                                                                                        id = R.id.rl_third_party_sdk;
                                                                                                                                                                                                        RelativeLayout relativeLayout33 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_third_party_sdk);
                                                                                                                                                                                                        if (relativeLayout33 != null) {
                                                                                                                                                                                                            id = R.id.rl_top_bar;
                                                                                                                                                                                                            RelativeLayout relativeLayout34 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_top_bar);
                                                                                                                                                                                                            if (relativeLayout34 != null) {
                                                                                                                                                                                                                id = R.id.rl_update_info;
                                                                                                                                                                                                                RelativeLayout relativeLayout35 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_update_info);
                                                                                                                                                                                                                if (relativeLayout35 != null) {
                                                                                                                                                                                                                    id = R.id.rl_upgrade;
                                                                                                                                                                                                                    RelativeLayout relativeLayout36 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_upgrade);
                                                                                                                                                                                                                    if (relativeLayout36 != null) {
                                                                                                                                                                                                                        id = R.id.rl_vip_agreement;
                                                                                                                                                                                                                        RelativeLayout relativeLayout37 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_vip_agreement);
                                                                                                                                                                                                                        if (relativeLayout37 != null) {
                                                                                                                                                                                                                            id = R.id.rl_vip_conversion;
                                                                                                                                                                                                                            RelativeLayout relativeLayout38 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_vip_conversion);
                                                                                                                                                                                                                            if (relativeLayout38 != null) {
                                                                                                                                                                                                                                id = R.id.rl_wx_login;
                                                                                                                                                                                                                                RelativeLayout relativeLayout39 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_wx_login);
                                                                                                                                                                                                                                if (relativeLayout39 != null) {
                                                                                                                                                                                                                                    id = R.id.scroll_view;
                                                                                                                                                                                                                                    // The ScrollView lookup follows the last rl id, so
                                                                                                                                                                                                                                    // from here the nesting switches to the remaining
                                                                                                                                                                                                                                    // typed views.
                                                                                                                                                                                                                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                                                                                                                                                                    if (scrollView != null) {
                                                                                                                                                                                                                                        id = R.id.split_default_depth_mode;
                                                                                                                                                                                                                                        // No cast: split_default_depth_mode is kept as a
                                                                                                                                                                                                                                        // plain View, so only its presence is checked. The
                                                                                                                                                                                                                                        // local is named view2 because view already names
                                                                                                                                                                                                                                        // the root parameter.
                                                                                                                                                                                                                                        View view2 = ViewBindings.findChildViewById(view, R.id.split_default_depth_mode);
                                                                                                                                                                                                                                        if (view2 != null) {
                                                                                                                                                                                                                                            id = R.id.tv_coupons;
                                                                                                                                                                                                                                            AppUILightTextView appUILightTextView6 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tv_coupons);
                                                                                                                                                                                                                                            if (appUILightTextView6 != null) {
                                                                                                                                                                                                                                                id = R.id.tv_default_depth_mode;
                                                                                                                                                                                                                                                AppUILightTextView appUILightTextView7 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tv_default_depth_mode);
                                                                                                                                                                                                                                                if (appUILightTextView7 != null) {
                                                                                                                                                                                                                                                    id = R.id.tv_query_link;
                                                                                                                                                                                                                                                    AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_query_link);
                                                                                                                                                                                                                                                    if (appUIRegularTextView != null) {
                                                                                                                                                                                                                                                        id = R.id.tv_shutter_sound_name;
                                                                                                                                                                                                                                                        AppUILightTextView appUILightTextView8 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tv_shutter_sound_name);
                                                                                                                                                                                                                                                        if (appUILightTextView8 != null) {
                                                                                                                                                                                                                                                            id = R.id.tv_start_page;
                                                                                                                                                                                                                                                            AppUIRegularTextView appUIRegularTextView2 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_start_page);
                                                                                                                                                                                                                                                            if (appUIRegularTextView2 != null) {
                                                                                                                                                                                                                                                                id = R.id.tv_subscription;
                                                                                                                                                                                                                                                                AppUILightTextView appUILightTextView9 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tv_subscription);
                                                                                                                                                                                                                                                                if (appUILightTextView9 != null) {
                                                                                                                                                                                                                                                                    id = R.id.tv_upgrade;
                                                                                                                                                                                                                                                                    AppUILightTextView appUILightTextView10 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tv_upgrade);
                                                                                                                                                                                                                                                                    if (appUILightTextView10 != null) {
                                                                                                                                                                                                                                                                        id = R.id.tv_user_name;
                                                                                                                                                                                                                                                                        AppUIRegularTextView appUIRegularTextView3 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_user_name);
                                                                                                                                                                                                                                                                        if (appUIRegularTextView3 != null) {
                                                                                                                                                                                                                                                                            id = R.id.tv_user_vip_state;
                                                                                                                                                                                                                                                                            AppUIRegularTextView appUIRegularTextView4 = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_user_vip_state);
                                                                                                                                                                                                                                                                            if (appUIRegularTextView4 != null) {
                                                                                                                                                                                                                                                                                id = R.id.tv_version;
                                                                                                                                                                                                                                                                                AppUILightTextView appUILightTextView11 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tv_version);
                                                                                                                                                                                                                                                                                if (appUILightTextView11 != null) {
                                                                                                                                                                                                                                                                                    id = R.id.tv_watermark_name;
                                                                                                                                                                                                                                                                                    AppUILightTextView appUILightTextView12 = (AppUILightTextView) ViewBindings.findChildViewById(view, R.id.tv_watermark_name);
                                                                                                                                                                                                                                                                                    if (appUILightTextView12 != null) {
                                                                                                                                                                                                                                                                                        id = R.id.user_login_state_layout;
                                                                                                                                                                                                                                                                                        // This is the only ConstraintLayout lookup, for
                                                                                                                                                                                                                                                                                        // user_login_state_layout.
                                                                                                                                                                                                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.user_login_state_layout);
                                                                                                                                                                                                                                                                                        if (constraintLayout != null) {
                                                                                                                                                                                                                                                                                            id = R.id.v_group_agreement;
                                                                                                                                                                                                                                                                                            RelativeLayout relativeLayout40 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.v_group_agreement);
                                                                                                                                                                                                                                                                                            if (relativeLayout40 != null) {
                                                                                                                                                                                                                                                                                                id = R.id.v_group_support;
                                                                                                                                                                                                                                                                                                RelativeLayout relativeLayout41 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.v_group_support);
                                                                                                                                                                                                                                                                                                if (relativeLayout41 != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.v_group_switch;
                                                                                                                                                                                                                                                                                                    RelativeLayout relativeLayout42 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.v_group_switch);
                                                                                                                                                                                                                                                                                                    if (relativeLayout42 != null) {
                                                                                                                                                                                                                                                                                                        id = R.id.v_group_tutorial;
                                                                                                                                                                                                                                                                                                        RelativeLayout relativeLayout43 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.v_group_tutorial);
                                                                                                                                                                                                                                                                                                        if (relativeLayout43 != null) {
                                                                                                                                                                                                                                                                                                            id = R.id.v_group_vip;
                                                                                                                                                                                                                                                                                                            RelativeLayout relativeLayout44 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.v_group_vip);
                                                                                                                                                                                                                                                                                                            if (relativeLayout44 != null) {
                                                                                                                                                                                                                                                                                                                id = R.id.vip_icon_at_front_of_user_vip_state;
                                                                                                                                                                                                                                                                                                                // The last ImageView lookup.
                                                                                                                                                                                                                                                                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.vip_icon_at_front_of_user_vip_state);
                                                                                                                                                                                                                                                                                                                if (imageView6 != null) {
                                                                                                                                                                                                                                                                                                                    id = R.id.wx_close_account_dialog_container;
                                                                                                                                                                                                                                                                                                                    // The last lookup; when it returns non-null, every
                                                                                                                                                                                                                                                                                                                    // local above is non-null too.
                                                                                                                                                                                                                                                                                                                    WXCloseAccountDialogContainerView wXCloseAccountDialogContainerView = (WXCloseAccountDialogContainerView) ViewBindings.findChildViewById(view, R.id.wx_close_account_dialog_container);
                                                                                                                                                                                                                                                                                                                    if (wXCloseAccountDialogContainerView != null) {
                                                                                                                                                                                                                                                                                                                        // This is the only exit that returns a binding. The
                                                                                                                                                                                                                                                                                                                        // root cast to PageRootViewGroup runs here, after
                                                                                                                                                                                                                                                                                                                        // all 76 lookups, so a root of another class fails
                                                                                                                                                                                                                                                                                                                        // with ClassCastException rather than the
                                                                                                                                                                                                                                                                                                                        // missing-view message, and only once all children
                                                                                                                                                                                                                                                                                                                        // were found. The arguments must follow the
                                                                                                                                                                                                                                                                                                                        // constructor's parameter order exactly.
                                                                                                                                                                                                                                                                                                                        return new ActivitySettingBinding((PageRootViewGroup) view, appUILightTextView, imageView, settingBannerView, imageView2, imageView3, imageView4, appUILightTextView2, appUILightTextView3, appUILightTextView4, imageView5, appUILightTextView5, linearLayout, commonLoadingView, promoCodeFlowDialogContainerView, jalneZoFlowDialogContainerView, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, relativeLayout9, linearLayout2, relativeLayout10, relativeLayout11, relativeLayout12, relativeLayout13, relativeLayout14, relativeLayout15, relativeLayout16, relativeLayout17, relativeLayout18, relativeLayout19, relativeLayout20, relativeLayout21, relativeLayout22, relativeLayout23, relativeLayout24, relativeLayout25, relativeLayout26, relativeLayout27, relativeLayout28, relativeLayout29, relativeLayout30, relativeLayout31, relativeLayout32, relativeLayout33, relativeLayout34, relativeLayout35, relativeLayout36, relativeLayout37, relativeLayout38, relativeLayout39, scrollView, view2, appUILightTextView6, appUILightTextView7, appUIRegularTextView, appUILightTextView8, appUIRegularTextView2, appUILightTextView9, appUILightTextView10, appUIRegularTextView3, appUIRegularTextView4, appUILightTextView11, appUILightTextView12, constraintLayout, relativeLayout40, relativeLayout41, relativeLayout42, relativeLayout43, relativeLayout44, imageView6, wXCloseAccountDialogContainerView);
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id names that lookup. getResourceName turns
        // the integer into the package:type/entry form; a failed 67th lookup, for example, gives a
        // name ending in id/tv_version. bind changes nothing in the hierarchy before throwing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment, then binds. Without a parent, the inflater
     * ignores the root's layout_ attributes, so a caller that adds getRoot() to a container
     * supplies its layout params at that point.
     */
    public static ActivitySettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates activity_setting, attaches the result if asked, then binds. viewGroup may be null
     * only when attachToParent is false, since addView is called on it otherwise.
     */
    public static ActivitySettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false stops the inflater from attaching the root. A non-null viewGroup still
        // supplies layout params built from the root's layout attributes, and the attachment is
        // then done explicitly below.
        View root = layoutInflater.inflate(R.layout.activity_setting, viewGroup, false);
        if (attachToParent) {
            // Attachment happens before bind, so if bind throws for a missing view, the root stays
            // added to viewGroup.
            viewGroup.addView(root);
        }
        // bind receives the inflated root and succeeds only when the layout's top element is a
        // PageRootViewGroup and all required children exist.
        return bind(root);
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower return type PageRootViewGroup, so callers
     * get the root's own methods without casting.
     */
    @Override
    public PageRootViewGroup getRoot() {
        return this.rootView;
    }

    /**
     * The root passed to bind. The constructor sets it once and nothing replaces it, so getRoot
     * returns the same object for the life of the binding.
     */
    private final PageRootViewGroup rootView;
}
