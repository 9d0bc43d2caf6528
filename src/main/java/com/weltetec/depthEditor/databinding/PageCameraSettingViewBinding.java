/*
 * Binds the views of the layout page_camera_setting_view to typed, final fields so callers can
 * reach every row, label, banner and divider of this settings page without calling findViewById
 * themselves. Control enters through either inflate overload or directly through bind: inflate
 * builds the view tree from the layout resource, optionally attaches it to a parent, and then
 * hands the root to bind. bind looks up seventy descendant ids one after another and passes every
 * hit to the private constructor, which only stores references. If any id is absent, no binding is
 * built and a NullPointerException names the first missing id in lookup order.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camerasetting.permUsageIntructionDialog.PermUsageInstructionDialogView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per required view plus the root; once an instance exists, every public field
 * is non-null, because bind refuses to construct it when any lookup fails. Fields are final and
 * set only in the constructor, so a binding stays tied to the single view tree it was built from;
 * inflating or binding again yields a new, independent instance.
 */
public final class PageCameraSettingViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
     * RelativeLayout; bind casts the root to RelativeLayout before storing it, so the layout's top
     * element must be a RelativeLayout or subclass.
     */
    private final RelativeLayout rootView;

    /**
     * The public fields are ordered alphabetically by id, matching the order of lookups in bind
     * and the constructor's parameter list; a new view needs a field, a parameter, an assignment
     * and a lookup, all kept in the same position.
     */
    public final ImageView ivBack;

    public final ImageView ivSvipDiamond;

    public final ImageView ivUserIcon;

    public final ShapeableImageView ivVipBannerBg;

    public final LinearLayout llForeverPriceLoading;

    /**
     * Typed as the app's own PermUsageInstructionDialogView, so the layout element with this id
     * must be that class or a subclass, otherwise the cast in bind fails with a ClassCastException
     * rather than the missing-view error.
     */
    public final PermUsageInstructionDialogView permUsageInstructionDialogView;

    public final RelativeLayout rlAdBanner;

    public final RelativeLayout rlAdvancedSetting;

    public final RelativeLayout rlBitrate;

    public final RelativeLayout rlCameraQuickStart;

    public final RelativeLayout rlContactUs;

    public final RelativeLayout rlContainer;

    public final RelativeLayout rlDslrAnimation;

    public final RelativeLayout rlDslrAnimationNor;

    public final RelativeLayout rlDslrAnimationSel;

    public final RelativeLayout rlEffectFocusNor;

    public final RelativeLayout rlEffectFocusSel;

    public final RelativeLayout rlFocusSound;

    public final RelativeLayout rlFrontCameraDefaultMode;

    public final RelativeLayout rlFrontCameraDefaultModeNor;

    public final RelativeLayout rlFrontCameraDefaultModeSel;

    public final RelativeLayout rlLiveSave;

    public final RelativeLayout rlLiveSaveNor;

    public final RelativeLayout rlLiveSaveSel;

    public final RelativeLayout rlLiveSound;

    public final RelativeLayout rlLiveSoundNor;

    public final RelativeLayout rlLiveSoundSel;

    public final RelativeLayout rlLocationSwitch;

    public final RelativeLayout rlLocationSwitchNor;

    public final RelativeLayout rlLocationSwitchSel;

    public final RelativeLayout rlMirrorFront;

    public final RelativeLayout rlMirrorFrontNor;

    public final RelativeLayout rlMirrorFrontSel;

    public final RelativeLayout rlOriPrice;

    public final RelativeLayout rlPreserveSettings;

    public final RelativeLayout rlRateUs;

    public final RelativeLayout rlRestoreSettings;

    public final RelativeLayout rlSaveSetting;

    public final RelativeLayout rlSaveWithWatermark;

    public final RelativeLayout rlShareUs;

    public final RelativeLayout rlShutterSound;

    public final RelativeLayout rlShutterStyle;

    public final RelativeLayout rlStartPage;

    public final RelativeLayout rlTopBar;

    public final RelativeLayout rlVipBanner;

    public final RelativeLayout rlZebra;

    /**
     * The text labels use two custom text view classes, AppUILightTextView and
     * AppUIRegularTextView; each field's declared type must match the class the layout uses for
     * that id, since bind relies on an implicit cast at assignment.
     */
    public final AppUILightTextView tvBitrateName;

    public final AppUILightTextView tvDslrAnimation;

    public final AppUILightTextView tvFrontCameraDefaultMode;

    public final AppUILightTextView tvGeneral;

    public final AppUILightTextView tvLiveSaveTitle;

    public final AppUIRegularTextView tvOriPrice;

    public final AppUILightTextView tvPreference;

    public final AppUILightTextView tvShutterSoundName;

    public final AppUILightTextView tvShutterStyle;

    public final AppUIRegularTextView tvStartPage;

    public final AppUILightTextView tvSupport;

    public final AppUILightTextView tvSwitch;

    public final AppUIRegularTextView tvUpgrade;

    public final AppUIRegularTextView tvVipType;

    public final AppUILightTextView tvWatermarkName;

    public final AppUILightTextView tvZebraDesc;

    public final AppUILightTextView tvZebraName;

    public final AppUILightTextView tvZebraTitle;

    /**
     * These four group containers and the two plain View lines below finish the set of seventy
     * bound views; the lines are typed only as View, so any widget class in the layout satisfies
     * them.
     */
    public final RelativeLayout vGroupGeneral;

    public final RelativeLayout vGroupPreference;

    public final RelativeLayout vGroupSupport;

    public final RelativeLayout vGroupSwitch;

    /**
     * Declared as plain View, so changing the element type in the layout never breaks binding for
     * this id, but callers get only View methods without a cast.
     */
    public final View vLiveSaveLine;

    public final View vLiveSoundLine;

    /**
     * Private so the only way to obtain a binding is through bind, which guarantees none of the
     * seventy arguments is null; the parameters follow the field order exactly, and swapping two
     * arguments of the same type would compile yet wire the wrong view to a field.
     */
    private PageCameraSettingViewBinding(RelativeLayout rootView,
            ImageView ivBack, ImageView ivSvipDiamond,
            ImageView ivUserIcon, ShapeableImageView ivVipBannerBg,
            LinearLayout llForeverPriceLoading,
            PermUsageInstructionDialogView permUsageInstructionDialogView,
            RelativeLayout rlAdBanner, RelativeLayout rlAdvancedSetting,
            RelativeLayout rlBitrate, RelativeLayout rlCameraQuickStart,
            RelativeLayout rlContactUs, RelativeLayout rlContainer,
            RelativeLayout rlDslrAnimation, RelativeLayout rlDslrAnimationNor,
            RelativeLayout rlDslrAnimationSel, RelativeLayout rlEffectFocusNor,
            RelativeLayout rlEffectFocusSel, RelativeLayout rlFocusSound,
            RelativeLayout rlFrontCameraDefaultMode,
            RelativeLayout rlFrontCameraDefaultModeNor,
            RelativeLayout rlFrontCameraDefaultModeSel, RelativeLayout rlLiveSave,
            RelativeLayout rlLiveSaveNor, RelativeLayout rlLiveSaveSel,
            RelativeLayout rlLiveSound, RelativeLayout rlLiveSoundNor,
            RelativeLayout rlLiveSoundSel, RelativeLayout rlLocationSwitch,
            RelativeLayout rlLocationSwitchNor,
            RelativeLayout rlLocationSwitchSel, RelativeLayout rlMirrorFront,
            RelativeLayout rlMirrorFrontNor, RelativeLayout rlMirrorFrontSel,
            RelativeLayout rlOriPrice, RelativeLayout rlPreserveSettings,
            RelativeLayout rlRateUs, RelativeLayout rlRestoreSettings,
            RelativeLayout rlSaveSetting, RelativeLayout rlSaveWithWatermark,
            RelativeLayout rlShareUs, RelativeLayout rlShutterSound,
            RelativeLayout rlShutterStyle, RelativeLayout rlStartPage,
            RelativeLayout rlTopBar, RelativeLayout rlVipBanner,
            RelativeLayout rlZebra, AppUILightTextView tvBitrateName,
            AppUILightTextView tvDslrAnimation,
            AppUILightTextView tvFrontCameraDefaultMode,
            AppUILightTextView tvGeneral, AppUILightTextView tvLiveSaveTitle,
            AppUIRegularTextView tvOriPrice, AppUILightTextView tvPreference,
            AppUILightTextView tvShutterSoundName,
            AppUILightTextView tvShutterStyle, AppUIRegularTextView tvStartPage,
            AppUILightTextView tvSupport, AppUILightTextView tvSwitch,
            AppUIRegularTextView tvUpgrade, AppUIRegularTextView tvVipType,
            AppUILightTextView tvWatermarkName, AppUILightTextView tvZebraDesc,
            AppUILightTextView tvZebraName, AppUILightTextView tvZebraTitle,
            RelativeLayout vGroupGeneral, RelativeLayout vGroupPreference,
            RelativeLayout vGroupSupport, RelativeLayout vGroupSwitch,
            View vLiveSaveLine, View vLiveSoundLine) {
        // Plain reference copies with no checks or side effects; all validation has already
        // happened in bind before this runs.
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSvipDiamond = ivSvipDiamond;
        this.ivUserIcon = ivUserIcon;
        this.ivVipBannerBg = ivVipBannerBg;
        this.llForeverPriceLoading = llForeverPriceLoading;
        this.permUsageInstructionDialogView = permUsageInstructionDialogView;
        this.rlAdBanner = rlAdBanner;
        this.rlAdvancedSetting = rlAdvancedSetting;
        this.rlBitrate = rlBitrate;
        this.rlCameraQuickStart = rlCameraQuickStart;
        this.rlContactUs = rlContactUs;
        this.rlContainer = rlContainer;
        this.rlDslrAnimation = rlDslrAnimation;
        this.rlDslrAnimationNor = rlDslrAnimationNor;
        this.rlDslrAnimationSel = rlDslrAnimationSel;
        this.rlEffectFocusNor = rlEffectFocusNor;
        this.rlEffectFocusSel = rlEffectFocusSel;
        this.rlFocusSound = rlFocusSound;
        this.rlFrontCameraDefaultMode = rlFrontCameraDefaultMode;
        this.rlFrontCameraDefaultModeNor = rlFrontCameraDefaultModeNor;
        this.rlFrontCameraDefaultModeSel = rlFrontCameraDefaultModeSel;
        this.rlLiveSave = rlLiveSave;
        this.rlLiveSaveNor = rlLiveSaveNor;
        this.rlLiveSaveSel = rlLiveSaveSel;
        this.rlLiveSound = rlLiveSound;
        this.rlLiveSoundNor = rlLiveSoundNor;
        this.rlLiveSoundSel = rlLiveSoundSel;
        this.rlLocationSwitch = rlLocationSwitch;
        this.rlLocationSwitchNor = rlLocationSwitchNor;
        this.rlLocationSwitchSel = rlLocationSwitchSel;
        this.rlMirrorFront = rlMirrorFront;
        this.rlMirrorFrontNor = rlMirrorFrontNor;
        this.rlMirrorFrontSel = rlMirrorFrontSel;
        this.rlOriPrice = rlOriPrice;
        this.rlPreserveSettings = rlPreserveSettings;
        this.rlRateUs = rlRateUs;
        this.rlRestoreSettings = rlRestoreSettings;
        this.rlSaveSetting = rlSaveSetting;
        this.rlSaveWithWatermark = rlSaveWithWatermark;
        this.rlShareUs = rlShareUs;
        this.rlShutterSound = rlShutterSound;
        this.rlShutterStyle = rlShutterStyle;
        this.rlStartPage = rlStartPage;
        this.rlTopBar = rlTopBar;
        this.rlVipBanner = rlVipBanner;
        this.rlZebra = rlZebra;
        this.tvBitrateName = tvBitrateName;
        this.tvDslrAnimation = tvDslrAnimation;
        this.tvFrontCameraDefaultMode = tvFrontCameraDefaultMode;
        this.tvGeneral = tvGeneral;
        this.tvLiveSaveTitle = tvLiveSaveTitle;
        this.tvOriPrice = tvOriPrice;
        this.tvPreference = tvPreference;
        this.tvShutterSoundName = tvShutterSoundName;
        this.tvShutterStyle = tvShutterStyle;
        this.tvStartPage = tvStartPage;
        this.tvSupport = tvSupport;
        this.tvSwitch = tvSwitch;
        this.tvUpgrade = tvUpgrade;
        this.tvVipType = tvVipType;
        this.tvWatermarkName = tvWatermarkName;
        this.tvZebraDesc = tvZebraDesc;
        this.tvZebraName = tvZebraName;
        this.tvZebraTitle = tvZebraTitle;
        this.vGroupGeneral = vGroupGeneral;
        this.vGroupPreference = vGroupPreference;
        this.vGroupSupport = vGroupSupport;
        this.vGroupSwitch = vGroupSwitch;
        this.vLiveSaveLine = vLiveSaveLine;
        this.vLiveSoundLine = vLiveSoundLine;
    }

    /**
     * Returns the same RelativeLayout instance that was inflated or passed to bind, so a caller
     * can add it to a window or container after using the single-argument inflate, which leaves it
     * unattached.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; since no parent is supplied, the root's own
     * layout parameters from the resource are not resolved against any container until the caller
     * adds the returned root somewhere.
     */
    public static PageCameraSettingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null its LayoutParams type is used to interpret the root's layout
     * attributes even if attachToParent is false; parent must be non-null whenever attachToParent
     * is true, because addView is called on it.
     */
    public static PageCameraSettingViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach flag so that LayoutInflater returns the inflated root
        // itself rather than the parent; with true it would return parent, and bind would then
        // search the wrong tree.
        View root = inflater.inflate(R.layout.page_camera_setting_view, parent, false);
        // Attachment is done by hand after inflation, which gives the same end result as letting
        // the inflater attach while keeping root pointing at the layout's own top view.
        if (attachToParent) {
            // Adds the root as the last child of parent; if this page is already attached
            // elsewhere the framework throws, since a view may have only one parent, so callers
            // must not attach the returned root a second time.
            parent.addView(root);
        }
        // Binding happens after any attachment, so a missing id still throws even though the tree
        // has already been added to parent; the caller then holds a parent containing a view tree
        // with no binding.
        return bind(root);
    }

    /**
     * Callable on any already-inflated tree whose root is a RelativeLayout and contains all
     * seventy ids below it; the lookups run in a fixed order and the first failure stops the rest,
     * so only one missing id is ever reported per call. rootView must be non-null, since the error
     * path calls getResources on it.
     */
    public static PageCameraSettingViewBinding bind(View rootView) {
        // Records the id currently being looked up; it is declared outside the labeled block so
        // the error path after the block can turn the last attempted id into a readable resource
        // name.
        int id;
        // Labeled block used as a single exit for failures: any break jumps straight to the error
        // path below, while a full pass ends with the return inside the block, so the code after
        // the block runs only when a view was not found.
        missingId: {
            // Each step follows the same pattern: store the id, search for it, and break on null;
            // setting id before the search is what lets the error message name exactly the view
            // that failed.
            id = R.id.iv_back;
            // findChildViewById searches the descendants of rootView, returning the first match it
            // meets, and its generic return type is cast to the variable's declared type here, so
            // an element of an incompatible class with this id raises ClassCastException instead
            // of reaching the missing-view path.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                // Leaving the block at this point skips the remaining sixty-nine lookups; the
                // local variables declared inside the block go out of scope, so nothing partially
                // bound escapes.
                break missingId;
            }

            id = R.id.iv_svip_diamond;
            ImageView ivSvipDiamond = ViewBindings.findChildViewById(rootView, id);
            if (ivSvipDiamond == null) {
                break missingId;
            }

            id = R.id.iv_user_icon;
            ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivUserIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip_banner_bg;
            ShapeableImageView ivVipBannerBg = ViewBindings.findChildViewById(rootView, id);
            if (ivVipBannerBg == null) {
                break missingId;
            }

            id = R.id.ll_forever_price_loading;
            LinearLayout llForeverPriceLoading = ViewBindings.findChildViewById(rootView, id);
            if (llForeverPriceLoading == null) {
                break missingId;
            }

            // The custom dialog view is looked up like any other child; it must be present in the
            // layout even if the page never shows it, because bind treats every one of these ids
            // as required.
            id = R.id.perm_usage_instruction_dialog_view;
            PermUsageInstructionDialogView permUsageInstructionDialogView = ViewBindings.findChildViewById(rootView, id);
            if (permUsageInstructionDialogView == null) {
                break missingId;
            }

            id = R.id.rl_ad_banner;
            RelativeLayout rlAdBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlAdBanner == null) {
                break missingId;
            }

            id = R.id.rl_advanced_setting;
            RelativeLayout rlAdvancedSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlAdvancedSetting == null) {
                break missingId;
            }

            id = R.id.rl_bitrate;
            RelativeLayout rlBitrate = ViewBindings.findChildViewById(rootView, id);
            if (rlBitrate == null) {
                break missingId;
            }

            id = R.id.rl_camera_quick_start;
            RelativeLayout rlCameraQuickStart = ViewBindings.findChildViewById(rootView, id);
            if (rlCameraQuickStart == null) {
                break missingId;
            }

            id = R.id.rl_contact_us;
            RelativeLayout rlContactUs = ViewBindings.findChildViewById(rootView, id);
            if (rlContactUs == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rl_dslr_animation;
            RelativeLayout rlDslrAnimation = ViewBindings.findChildViewById(rootView, id);
            if (rlDslrAnimation == null) {
                break missingId;
            }

            id = R.id.rl_dslr_animation_nor;
            RelativeLayout rlDslrAnimationNor = ViewBindings.findChildViewById(rootView, id);
            if (rlDslrAnimationNor == null) {
                break missingId;
            }

            id = R.id.rl_dslr_animation_sel;
            RelativeLayout rlDslrAnimationSel = ViewBindings.findChildViewById(rootView, id);
            if (rlDslrAnimationSel == null) {
                break missingId;
            }

            id = R.id.rl_effect_focus_nor;
            RelativeLayout rlEffectFocusNor = ViewBindings.findChildViewById(rootView, id);
            if (rlEffectFocusNor == null) {
                break missingId;
            }

            id = R.id.rl_effect_focus_sel;
            RelativeLayout rlEffectFocusSel = ViewBindings.findChildViewById(rootView, id);
            if (rlEffectFocusSel == null) {
                break missingId;
            }

            id = R.id.rl_focus_sound;
            RelativeLayout rlFocusSound = ViewBindings.findChildViewById(rootView, id);
            if (rlFocusSound == null) {
                break missingId;
            }

            id = R.id.rl_front_camera_default_mode;
            RelativeLayout rlFrontCameraDefaultMode = ViewBindings.findChildViewById(rootView, id);
            if (rlFrontCameraDefaultMode == null) {
                break missingId;
            }

            id = R.id.rl_front_camera_default_mode_nor;
            RelativeLayout rlFrontCameraDefaultModeNor = ViewBindings.findChildViewById(rootView, id);
            if (rlFrontCameraDefaultModeNor == null) {
                break missingId;
            }

            id = R.id.rl_front_camera_default_mode_sel;
            RelativeLayout rlFrontCameraDefaultModeSel = ViewBindings.findChildViewById(rootView, id);
            if (rlFrontCameraDefaultModeSel == null) {
                break missingId;
            }

            id = R.id.rl_live_save;
            RelativeLayout rlLiveSave = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveSave == null) {
                break missingId;
            }

            id = R.id.rl_live_save_nor;
            RelativeLayout rlLiveSaveNor = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveSaveNor == null) {
                break missingId;
            }

            id = R.id.rl_live_save_sel;
            RelativeLayout rlLiveSaveSel = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveSaveSel == null) {
                break missingId;
            }

            id = R.id.rl_live_sound;
            RelativeLayout rlLiveSound = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveSound == null) {
                break missingId;
            }

            id = R.id.rl_live_sound_nor;
            RelativeLayout rlLiveSoundNor = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveSoundNor == null) {
                break missingId;
            }

            id = R.id.rl_live_sound_sel;
            RelativeLayout rlLiveSoundSel = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveSoundSel == null) {
                break missingId;
            }

            id = R.id.rl_location_switch;
            RelativeLayout rlLocationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rlLocationSwitch == null) {
                break missingId;
            }

            id = R.id.rl_location_switch_nor;
            RelativeLayout rlLocationSwitchNor = ViewBindings.findChildViewById(rootView, id);
            if (rlLocationSwitchNor == null) {
                break missingId;
            }

            id = R.id.rl_location_switch_sel;
            RelativeLayout rlLocationSwitchSel = ViewBindings.findChildViewById(rootView, id);
            if (rlLocationSwitchSel == null) {
                break missingId;
            }

            id = R.id.rl_mirror_front;
            RelativeLayout rlMirrorFront = ViewBindings.findChildViewById(rootView, id);
            if (rlMirrorFront == null) {
                break missingId;
            }

            id = R.id.rl_mirror_front_nor;
            RelativeLayout rlMirrorFrontNor = ViewBindings.findChildViewById(rootView, id);
            if (rlMirrorFrontNor == null) {
                break missingId;
            }

            id = R.id.rl_mirror_front_sel;
            RelativeLayout rlMirrorFrontSel = ViewBindings.findChildViewById(rootView, id);
            if (rlMirrorFrontSel == null) {
                break missingId;
            }

            id = R.id.rl_ori_price;
            RelativeLayout rlOriPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlOriPrice == null) {
                break missingId;
            }

            id = R.id.rl_preserve_settings;
            RelativeLayout rlPreserveSettings = ViewBindings.findChildViewById(rootView, id);
            if (rlPreserveSettings == null) {
                break missingId;
            }

            id = R.id.rl_rate_us;
            RelativeLayout rlRateUs = ViewBindings.findChildViewById(rootView, id);
            if (rlRateUs == null) {
                break missingId;
            }

            id = R.id.rl_restore_settings;
            RelativeLayout rlRestoreSettings = ViewBindings.findChildViewById(rootView, id);
            if (rlRestoreSettings == null) {
                break missingId;
            }

            id = R.id.rl_save_setting;
            RelativeLayout rlSaveSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlSaveSetting == null) {
                break missingId;
            }

            id = R.id.rl_save_with_watermark;
            RelativeLayout rlSaveWithWatermark = ViewBindings.findChildViewById(rootView, id);
            if (rlSaveWithWatermark == null) {
                break missingId;
            }

            id = R.id.rl_share_us;
            RelativeLayout rlShareUs = ViewBindings.findChildViewById(rootView, id);
            if (rlShareUs == null) {
                break missingId;
            }

            id = R.id.rl_shutter_sound;
            RelativeLayout rlShutterSound = ViewBindings.findChildViewById(rootView, id);
            if (rlShutterSound == null) {
                break missingId;
            }

            id = R.id.rl_shutter_style;
            RelativeLayout rlShutterStyle = ViewBindings.findChildViewById(rootView, id);
            if (rlShutterStyle == null) {
                break missingId;
            }

            id = R.id.rl_start_page;
            RelativeLayout rlStartPage = ViewBindings.findChildViewById(rootView, id);
            if (rlStartPage == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rl_vip_banner;
            RelativeLayout rlVipBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlVipBanner == null) {
                break missingId;
            }

            id = R.id.rl_zebra;
            RelativeLayout rlZebra = ViewBindings.findChildViewById(rootView, id);
            if (rlZebra == null) {
                break missingId;
            }

            // From here the lookups move to the text labels; their variables are typed with the
            // two custom text view classes, and the implicit cast at each assignment enforces that
            // the layout element for each id is of that class or a subclass.
            id = R.id.tv_bitrate_name;
            AppUILightTextView tvBitrateName = ViewBindings.findChildViewById(rootView, id);
            if (tvBitrateName == null) {
                break missingId;
            }

            id = R.id.tv_dslr_animation;
            AppUILightTextView tvDslrAnimation = ViewBindings.findChildViewById(rootView, id);
            if (tvDslrAnimation == null) {
                break missingId;
            }

            id = R.id.tv_front_camera_default_mode;
            AppUILightTextView tvFrontCameraDefaultMode = ViewBindings.findChildViewById(rootView, id);
            if (tvFrontCameraDefaultMode == null) {
                break missingId;
            }

            id = R.id.tv_general;
            AppUILightTextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
            if (tvGeneral == null) {
                break missingId;
            }

            id = R.id.tv_live_save_title;
            AppUILightTextView tvLiveSaveTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveSaveTitle == null) {
                break missingId;
            }

            // Example of the ordering rule: if both tv_ori_price and tv_zebra_title were missing
            // from a layout, the first forty-eight views would bind, id would hold
            // R.id.tv_ori_price at this break, and only that name would appear in the error.
            id = R.id.tv_ori_price;
            AppUIRegularTextView tvOriPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriPrice == null) {
                break missingId;
            }

            id = R.id.tv_preference;
            AppUILightTextView tvPreference = ViewBindings.findChildViewById(rootView, id);
            if (tvPreference == null) {
                break missingId;
            }

            id = R.id.tv_shutter_sound_name;
            AppUILightTextView tvShutterSoundName = ViewBindings.findChildViewById(rootView, id);
            if (tvShutterSoundName == null) {
                break missingId;
            }

            id = R.id.tv_shutter_style;
            AppUILightTextView tvShutterStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvShutterStyle == null) {
                break missingId;
            }

            id = R.id.tv_start_page;
            AppUIRegularTextView tvStartPage = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPage == null) {
                break missingId;
            }

            id = R.id.tv_support;
            AppUILightTextView tvSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }

            id = R.id.tv_switch;
            AppUILightTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch == null) {
                break missingId;
            }

            id = R.id.tv_upgrade;
            AppUIRegularTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgrade == null) {
                break missingId;
            }

            id = R.id.tv_vip_type;
            AppUIRegularTextView tvVipType = ViewBindings.findChildViewById(rootView, id);
            if (tvVipType == null) {
                break missingId;
            }

            id = R.id.tv_watermark_name;
            AppUILightTextView tvWatermarkName = ViewBindings.findChildViewById(rootView, id);
            if (tvWatermarkName == null) {
                break missingId;
            }

            id = R.id.tv_zebra_desc;
            AppUILightTextView tvZebraDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvZebraDesc == null) {
                break missingId;
            }

            id = R.id.tv_zebra_name;
            AppUILightTextView tvZebraName = ViewBindings.findChildViewById(rootView, id);
            if (tvZebraName == null) {
                break missingId;
            }

            id = R.id.tv_zebra_title;
            AppUILightTextView tvZebraTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvZebraTitle == null) {
                break missingId;
            }

            id = R.id.v_group_general;
            RelativeLayout vGroupGeneral = ViewBindings.findChildViewById(rootView, id);
            if (vGroupGeneral == null) {
                break missingId;
            }

            id = R.id.v_group_preference;
            RelativeLayout vGroupPreference = ViewBindings.findChildViewById(rootView, id);
            if (vGroupPreference == null) {
                break missingId;
            }

            id = R.id.v_group_support;
            RelativeLayout vGroupSupport = ViewBindings.findChildViewById(rootView, id);
            if (vGroupSupport == null) {
                break missingId;
            }

            id = R.id.v_group_switch;
            RelativeLayout vGroupSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vGroupSwitch == null) {
                break missingId;
            }

            // Plain View is the only type check here, so any element carrying this id is accepted;
            // only its absence can fail this step.
            id = R.id.v_live_save_line;
            View vLiveSaveLine = ViewBindings.findChildViewById(rootView, id);
            if (vLiveSaveLine == null) {
                break missingId;
            }

            // Last required view; if this lookup succeeds, all seventy locals are non-null and
            // control falls through to the constructor call below.
            id = R.id.v_live_sound_line;
            View vLiveSoundLine = ViewBindings.findChildViewById(rootView, id);
            if (vLiveSoundLine == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every lookup has passed, so a root of
            // another type fails here with ClassCastException after the searches rather than with
            // the missing-view message; the arguments are passed in the constructor's alphabetical
            // parameter order.
            return new PageCameraSettingViewBinding((RelativeLayout) rootView, ivBack,
                    ivSvipDiamond, ivUserIcon, ivVipBannerBg, llForeverPriceLoading,
                    permUsageInstructionDialogView, rlAdBanner, rlAdvancedSetting, rlBitrate,
                    rlCameraQuickStart, rlContactUs, rlContainer, rlDslrAnimation,
                    rlDslrAnimationNor, rlDslrAnimationSel, rlEffectFocusNor, rlEffectFocusSel,
                    rlFocusSound, rlFrontCameraDefaultMode, rlFrontCameraDefaultModeNor,
                    rlFrontCameraDefaultModeSel, rlLiveSave, rlLiveSaveNor, rlLiveSaveSel,
                    rlLiveSound, rlLiveSoundNor, rlLiveSoundSel, rlLocationSwitch,
                    rlLocationSwitchNor, rlLocationSwitchSel, rlMirrorFront, rlMirrorFrontNor,
                    rlMirrorFrontSel, rlOriPrice, rlPreserveSettings, rlRateUs, rlRestoreSettings,
                    rlSaveSetting, rlSaveWithWatermark, rlShareUs, rlShutterSound, rlShutterStyle,
                    rlStartPage, rlTopBar, rlVipBanner, rlZebra, tvBitrateName, tvDslrAnimation,
                    tvFrontCameraDefaultMode, tvGeneral, tvLiveSaveTitle, tvOriPrice, tvPreference,
                    tvShutterSoundName, tvShutterStyle, tvStartPage, tvSupport, tvSwitch, tvUpgrade,
                    tvVipType, tvWatermarkName, tvZebraDesc, tvZebraName, tvZebraTitle,
                    vGroupGeneral, vGroupPreference, vGroupSupport, vGroupSwitch, vLiveSaveLine,
                    vLiveSoundLine);
        }
        // Reached only through a break, with id holding the lookup that returned null;
        // getResourceName turns it into the package-qualified name of the form package:id/entry,
        // so for example a missing rl_ad_banner is reported with a name ending in id/rl_ad_banner.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown rather than returning null, so callers of inflate and
        // bind never receive a binding with absent views; the message gives the resource name, not
        // the numeric id, which is easier to match against the layout file.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
