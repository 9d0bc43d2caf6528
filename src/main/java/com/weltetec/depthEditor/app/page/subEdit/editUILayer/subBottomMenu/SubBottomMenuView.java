/*
 * A full-size container that stacks five empty FrameLayout layers for bottom menus and creates a
 * fixed set of menu and panel objects along with the view, without attaching any of them here. The
 * constructor fixes the drawing order of the layers. getMaxDisFromChildMenuMenuTopToScreenBottom
 * scans every layer through maxChildBottomOffset and returns the largest distance from a laid-out
 * menu's drawn top to the layer bottom. setState only stores the state object.
 */
package com.weltetec.depthEditor.app.page.subEdit.editUILayer.subBottomMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subBottomMenu.secondLevel.tuneBeauty.TuneBeautyMenu;

import bottommenustate.SubBottomMenuState;

import hsvmenu.HsvMenuDetector;

import util.MathUtil;

import submenulevel1.SubMenuLevel1;
import submenulevel2.SubMenuLevel2;
import submenulevel3.SubMenuLevel3;
import submenulevel4.SubMenuLevel4;
import submenulevel6.SubMenuLevel6;
import submenulevel7.SubMenuLevel7;
import submenulevel8.SubMenuLevel8;
import submenulevel9.SubMenuLevel9;

import submenupanel.SubMenuPanel;
import submenupanel5.SubMenuPanel5;
import submenupanel6.SubMenuPanel6;
import submenupanel7.SubMenuPanel7;
import submenupanel10.SubMenuPanel10;
import submenupanel11.SubMenuPanel11;
import submenupanel12.SubMenuPanel12;
import submenupanel13.SubMenuPanel13;

public class SubBottomMenuView extends FrameLayout {
    // state
    public SubBottomMenuState state;

    // menus
    public final FrameLayout menuLayerB;
    public final FrameLayout menuLayerC;
    public final FrameLayout menuLayerD;
    public final FrameLayout menuLayerE;
    public final FrameLayout menuLayerF;

    /**
     * Field initializers build these menu and panel objects before the constructor body runs, so
     * they exist before the layers are created.
     */
    public final SubMenuLevel1 subMenuLevel1 = new SubMenuLevel1();
    public final SubMenuLevel2 subMenuLevel2 = new SubMenuLevel2();
    public final SubMenuLevel3 subMenuLevel3 = new SubMenuLevel3();
    public final SubMenuLevel4 subMenuLevel4 = new SubMenuLevel4();
    /**
     * Despite its level name, subMenuLevel5 holds a SubMenuPanel, the same type as subMenuPanel1
     * to 4, 8 and 9.
     */
    public final SubMenuPanel subMenuLevel5 = new SubMenuPanel();
    public final SubMenuLevel6 subMenuLevel6 = new SubMenuLevel6();
    public final SubMenuLevel7 subMenuLevel7 = new SubMenuLevel7();
    public final SubMenuLevel8 subMenuLevel8 = new SubMenuLevel8();
    public final SubMenuLevel9 subMenuLevel9 = new SubMenuLevel9();
    public final TuneBeautyMenu tuneBeautyMenu = new TuneBeautyMenu();

    public final SubMenuPanel subMenuPanel1 = new SubMenuPanel();
    public final SubMenuPanel subMenuPanel2 = new SubMenuPanel();
    public final SubMenuPanel subMenuPanel3 = new SubMenuPanel();
    public final SubMenuPanel subMenuPanel4 = new SubMenuPanel();
    public final SubMenuPanel5 subMenuPanel5 = new SubMenuPanel5();
    public final SubMenuPanel6 subMenuPanel6 = new SubMenuPanel6();
    public final SubMenuPanel7 subMenuPanel7 = new SubMenuPanel7();
    public final SubMenuPanel subMenuPanel8 = new SubMenuPanel();
    public final SubMenuPanel subMenuPanel9 = new SubMenuPanel();
    public final SubMenuPanel10 subMenuPanel10 = new SubMenuPanel10();
    public final HsvMenuDetector hsvMenuDetector = new HsvMenuDetector();
    public final SubMenuPanel11 subMenuPanel11 = new SubMenuPanel11();
    public final SubMenuPanel12 subMenuPanel12 = new SubMenuPanel12();

    public final HsvPickerMenu hsvPickerLevel3A = new HsvPickerMenu();
    public final HsvPickerMenu hsvPickerLevel3B = new HsvPickerMenu();

    public final com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelMenu cyneVelMenu = new com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelMenu();

    public final com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.HsvPickerSubMenu hsvPickerLevel4A = new com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.HsvPickerSubMenu();
    public final com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.HsvPickerSubMenu hsvPickerLevel4B = new com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.HsvPickerSubMenu();

    public final SubMenuPanel13 subMenuPanel13 = new SubMenuPanel13();

    /*============================================================================================*/

    // constructors
    public SubBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // menus
        menuLayerB = new FrameLayout(context);
        menuLayerC = new FrameLayout(context);
        menuLayerD = new FrameLayout(context);
        menuLayerE = new FrameLayout(context);
        // Turning off child clipping lets menus in layer E draw outside its bounds, for example
        // when they are translated above its top edge.
        menuLayerE.setClipChildren(false);
        menuLayerF = new FrameLayout(context);

        // layout
        addView(menuLayerC, new LayoutParams(-1, -1));
        // Children draw in add order, so layer C, added first, sits beneath B, with D, E and F
        // above. -1 is MATCH_PARENT, so every layer takes the size of this view.
        addView(menuLayerB, new LayoutParams(-1, -1));
        addView(menuLayerD, new LayoutParams(-1, -1));
        addView(menuLayerE, new LayoutParams(-1, -1));
        addView(menuLayerF, new LayoutParams(-1, -1));
    }

    /*============================================================================================*/

    /**
     * @return 各层中可见子菜单顶部到底部的最大距离
     */
    public int getMaxDisFromChildMenuMenuTopToScreenBottom() {
        // Each layer is measured on its own and the largest of the five values is returned. With
        // no laid-out children in any layer the result is 0.
        int bDis = maxChildBottomOffset(menuLayerB);
        int cDis = maxChildBottomOffset(menuLayerC);
        int dDis = maxChildBottomOffset(menuLayerD);
        int eDis = maxChildBottomOffset(menuLayerE);
        int fDis = maxChildBottomOffset(menuLayerF);
        return MathUtil.max(bDis, cDis, dDis, eDis, fDis);
    }

    /**
     * For each child with a nonzero width, the distance is layer height minus child top minus
     * translationY, measured from the child's drawn top to the layer bottom. For example, height
     * 800, top 500 and translationY 100 give 200. Returns 0 for an empty layer.
     */
    public static int maxChildBottomOffset(FrameLayout layout) {
        int bMaxTop = 0;
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View cView = layout.getChildAt(i);
            // Children with zero width are left out, so a menu that has not been given a size by
            // layout adds nothing.
            if (cView.getWidth() != 0) {
                // The int cast truncates the float toward zero. A negative distance never wins
                // because the running maximum starts at 0.
                bMaxTop = Math.max(bMaxTop, (int) (layout.getHeight() - cView.getTop() - cView.getTranslationY()));
            }
        }
        return bMaxTop;
    }

    public void setState(SubBottomMenuState state) {
        this.state = state;
    }
}
