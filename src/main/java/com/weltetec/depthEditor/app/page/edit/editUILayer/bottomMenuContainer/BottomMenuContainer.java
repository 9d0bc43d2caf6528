/*
 * Holds every bottom-menu model of the edit page as a final field, each created once together with
 * the container. It stacks five full-size FrameLayouts, one per menu level, and these five layers
 * are its only child views. getMaxChildBottomOffset measures how far the laid-out children of one
 * layer reach up from that layer's bottom. The instance method combines that measure over all five
 * layers. setState only stores an EditMenuHub reference.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer;

import app.edit.lens.CustomLensMenuPage;
import app.edit.lens.RadialBlurPanel;
import app.edit.lens.LensChannelBlurPage;

import app.edit.portraitshape.PortraitShapeMenu;

import app.beauty.skin.PortraitSkinPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.aperture.ApertureMenuPage;
import app.aperture.LowLevelApertureMenuPage;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetMenuPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.HsvInputEditView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTunePanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.PortraitBodyPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.PortraitMakeupMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenAdapter;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPage;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslTuneMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditPanel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelView;
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuMakeupBinding;

import app.page.tune.FirstLevelMenuTunePage;

import app.bokeh.BokehMenuPanel;

import app.editor.PortraitMenuView;

import app.common2.BottomMenuPage;

import app.lens4.LensMenuPanel;

import page.edit.portrait.PortraitFaceMenuView;

import app.dispatch4.PortraitMenuBody;

import frame.menu.FrameMenuView;

import app.norbevo.NorbeVoMenu;

import app.zenvoro.BeautyTouchUpPanel;

import app.brarimex.BrariMexPanel;

import app.dalnoza.ui.DalnoZaMenuPage;

import app.tune2.TuneMenuView;

import tallator.TallaTorMenu;

import app.edit.whiteBalance.WhiteBalanceMenu;

import app.edit.curve.CurveEditPanel;

import app.ixvatec.TuneFilterPage2;

import app.cynevel.CyneVelPage;

import dratetec.DrateTecMenuView;

import app.frame3.FrameSecondLevelMenu;

import app.dalnoza.menu.TuneFlareSubmenu;

import app.editor.tasks.TuneHdrMenu;

import app.dispatch.DenoiseMenuPanel;


import app.prinonex.PrinoNexPage;

import valvovel.MaskChoosePage;

import app.clicks.LensModifyMenu;
import app.clicks.LensRenameView;

import app.makeup.MakeupMenuPage;

import app.page.panel.EditMenuHub;

import app.media3.GeometryUtils;

public class BottomMenuContainer extends FrameLayout {

    /**
     * Set only through setState and null until then; this class never reads it.
     */
    public EditMenuHub menuState;

    /**
     * Go by the declared type rather than the field name to see which menu class a field holds;
     * gradeMenuModel, for example, is a BottomMenuPage.
     */
    public final BottomMenuPage gradeMenuModel = new BottomMenuPage();
    public final LensMenuPanel lutMenuModel = new LensMenuPanel();
    public final ApertureMenuPage curveMenuModel = new ApertureMenuPage();
    public final LowLevelApertureMenuPage hslMenuModel = new LowLevelApertureMenuPage();
    public final BokehMenuPanel colorMenuModel = new BokehMenuPanel();
    public final FirstLevelMenuTunePage vignetteMenuModel = new FirstLevelMenuTunePage();
    public final PortraitMenuView effectMenuModel = new PortraitMenuView();
    public final PortraitFaceMenuView apertureMenuModel = new PortraitFaceMenuView();
    public final PortraitMenuBody grainMenuModel = new PortraitMenuBody();
    public final FrameMenuView blurMenuModel = new FrameMenuView();
    public final PresetMenuPanel presetMenuModel = new PresetMenuPanel();
    /**
     * Eleven separate CustomLensMenuPage objects, A to K; each field has its own instance of the
     * same class.
     */
    public final CustomLensMenuPage portraitMenuA = new CustomLensMenuPage();
    public final CustomLensMenuPage portraitMenuB = new CustomLensMenuPage();
    public final CustomLensMenuPage portraitMenuC = new CustomLensMenuPage();
    public final CustomLensMenuPage portraitMenuD = new CustomLensMenuPage();
    public final CustomLensMenuPage portraitMenuE = new CustomLensMenuPage();
    public final CustomLensMenuPage portraitMenuF = new CustomLensMenuPage();
    public final CustomLensMenuPage portraitMenuG = new CustomLensMenuPage();
    public final CustomLensMenuPage portraitMenuH = new CustomLensMenuPage();
    public final CustomLensMenuPage portraitMenuI = new CustomLensMenuPage();
    public final CustomLensMenuPage portraitMenuJ = new CustomLensMenuPage();
    public final CustomLensMenuPage portraitMenuK = new CustomLensMenuPage();
    public final TuneRenvoVoPage tuneHDMenu = new TuneRenvoVoPage();
    public final LensChannelBlurPage channelBlurMenu = new LensChannelBlurPage();
    public final RadialBlurPanel radialBlurMenu = new RadialBlurPanel();
    public final PortraitShapeMenu portraitShapeMenu = new PortraitShapeMenu();
    public final MakeupPenAdapter makeupPenMenu = new MakeupPenAdapter();
    public final PortraitMakeupMenu makeupMenu = new PortraitMakeupMenu();
    public final SkinColorMenu skinColorMenu = new SkinColorMenu();
    public final PortraitSkinPage portraitSkinMenu = new PortraitSkinPage();
    public final NorbeVoMenu norbeVoMenu = new NorbeVoMenu();
    public final BeautyTouchUpPanel touchUpMenu = new BeautyTouchUpPanel();
    public final BeautyPresetPanel portraitPresetMenu = new BeautyPresetPanel();
    public final PortraitBodyPanel bodyMenu = new PortraitBodyPanel();
    public final BrariMexPanel reshapeMenu = new BrariMexPanel();
    public final ManualBeautyPanel manualBeautyMenu = new ManualBeautyPanel();
    /**
     * A second, separate SelneTroMenu instance is held in objectRemoveMenu further down.
     */
    public final SelneTroMenu selneTroMenu = new SelneTroMenu();
    public final DalnoZaMenuPage dalnoZaMenu = new DalnoZaMenuPage();
    /**
     * First of seven TuneMenuView fields, A to G, spread through this list; each one is a separate
     * instance.
     */
    public final TuneMenuView tuneMenuA = new TuneMenuView();
    public final TallaTorMenu vignetteMenu = new TallaTorMenu();
    public final WhiteBalanceMenu lowReduceMenu = new WhiteBalanceMenu();
    public final FlashTunePanel gradeHubMenu = new FlashTunePanel();
    public final TuneMenuView tuneMenuB = new TuneMenuView();
    public final HslTuneMenu tuneHSLModel = new HslTuneMenu();
    public final CurveEditPanel curveEditMenu = new CurveEditPanel();
    public final TuneMenuView tuneMenuC = new TuneMenuView();
    public final TuneMenuView tuneMenuD = new TuneMenuView();
    public final TuneMenuView tuneMenuE = new TuneMenuView();
    public final TuneMenuView tuneMenuF = new TuneMenuView();
    public final TuneMenuView tuneMenuG = new TuneMenuView();
    public final TuneFilterPage2 sliderMenu = new TuneFilterPage2();
    public final CyneVelPage effectSubmenu = new CyneVelPage();
    public final DrateTecMenuView colorPickerMenu = new DrateTecMenuView();
    public final FrameSecondLevelMenu frameSubmenu = new FrameSecondLevelMenu();
    public final TuneFlareSubmenu lensBlendsMenu = new TuneFlareSubmenu();
    public final TuneHdrMenu tuneHdrMenu = new TuneHdrMenu();
    public final DenoiseMenuPanel glassDenoiseMenu = new DenoiseMenuPanel();
    // The object remove panel is the AI remove menu (SelneTroMenu, the page_edit_second_level_menu_ai_remove panel).
    public final SelneTroMenu objectRemoveMenu = new SelneTroMenu();
    public final PrinoNexPage sphereMaskMenu = new PrinoNexPage();
    public final MaskEditPanel maskEditMenu = new MaskEditPanel();
    public final MaskChoosePage magicWandMenu = new MaskChoosePage();
    /**
     * Written fully qualified because its simple name, PresetMenuPanel, clashes with the imported
     * first-level PresetMenuPanel used by presetMenuModel.
     */
    public final com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.PresetMenuPanel oneClickPresetMenu =
            new com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.PresetMenuPanel();
    /**
     * Three HsvPickerMenu fields, A to C, and three HsvInputEditView fields, A to C, appear below,
     * each a distinct object.
     */
    public final HsvPickerMenu hsvPickerMenuA = new HsvPickerMenu();
    public final HsvPickerMenu hsvPickerMenuB = new HsvPickerMenu();
    public final LensRenameView lensRenameMenu = new LensRenameView();
    public final LensModifyMenu lensModifyMenu = new LensModifyMenu();
    public final CyneVelView cyneVelMenu = new CyneVelView();
    public final HsvPickerMenu hsvPickerMenuC = new HsvPickerMenu();
    public final HsvInputEditView hsvInputMenuA = new HsvInputEditView();

    /**
     * Receives the generated view-binding class, not a binding instance.
     */
    public final MakeupMenuPage makeupBindingHolder = new MakeupMenuPage(PageEditThirdLevelMenuMakeupBinding.class);

    public final HsvInputEditView hsvInputMenuB = new HsvInputEditView();
    public final HsvInputEditView hsvInputMenuC = new HsvInputEditView();

    /**
     * These are the five level layers. The order of declarations here is not the order on screen;
     * the addView calls in the constructor decide which layer is drawn over which.
     */
    public final FrameLayout secondLevelLayer;
    public final FrameLayout firstLevelLayer;
    public final FrameLayout thirdLevelLayer;
    public final FrameLayout fourthLevelLayer;
    public final FrameLayout fifthLevelLayer;

    /**
     * Passes 0 as the default style attribute. Every menu field above is already initialised by
     * the time this body runs, so it can configure them right away.
     */
    public BottomMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The HSL menu gets its own fresh three-element float arrays, zero-filled, one for the
        // value and one as scratch.
        tuneHSLModel.setHsl(new float[3]);
        tuneHSLModel.setHslScratch(new float[3]);
        // The filter menu starts with no pending scroll; this class never sets it back.
        sliderMenu.hasPendingScroll = false;

        // All five layers are created with this container's context before any of them is
        // attached.
        secondLevelLayer = new FrameLayout(context);
        firstLevelLayer = new FrameLayout(context);
        thirdLevelLayer = new FrameLayout(context);
        fourthLevelLayer = new FrameLayout(context);
        // Only the fourth level lets its children draw past its own bounds; the other layers keep
        // the default clipping.
        fourthLevelLayer.setClipChildren(false);
        fifthLevelLayer = new FrameLayout(context);
        // The first level sits below the second one
        addView(firstLevelLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(secondLevelLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The z-order follows the order of addView: each later layer draws above the earlier ones
        // and receives touches first, so the fifth level is topmost.
        addView(thirdLevelLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(fourthLevelLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(fifthLevelLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Largest distance from a laid-out child's top (with translation) to the layout's bottom
    public static int getMaxChildBottomOffset(FrameLayout layout) {
        int maxDis = 0;
        for (int i = 0, childCount = layout.getChildCount(); i < childCount; i++) {
            View child = layout.getChildAt(i);
            // Children with zero width are skipped, such as views not yet laid out. A layout with
            // no counted child returns 0, and since maxDis starts at 0 a negative distance never
            // wins.
            if (child.getWidth() != 0) {
                // Example: with a layout height of 800, a child top of 500 and translationY 100,
                // the result is 800 - 500 - 100 = 200. The subtraction runs in float because of
                // translationY, and the int cast truncates toward zero.
                maxDis = Math.max(maxDis, (int) (layout.getHeight() - child.getTop() - child.getTranslationY()));
            }
        }
        return maxDis;
    }

    /**
     * Each layer is MATCH_PARENT inside this container, so each offset is measured from the
     * container's bottom. That matches the screen bottom only when the container reaches it. The
     * five per-layer results are combined through GeometryUtils.maxInt.
     */
    public int getMaxDisFromChildMenuMenuTopToScreenBottom() {
        return GeometryUtils.maxInt(
                getMaxChildBottomOffset(secondLevelLayer),
                getMaxChildBottomOffset(firstLevelLayer),
                getMaxChildBottomOffset(thirdLevelLayer),
                getMaxChildBottomOffset(fourthLevelLayer),
                getMaxChildBottomOffset(fifthLevelLayer)
        );
    }

    /**
     * Only replaces the stored reference; nothing in this class reacts to the new state.
     */
    public void setState(EditMenuHub state) {
        this.menuState = state;
    }
}
