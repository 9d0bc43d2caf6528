/*
 * Wraps one inflated menu layout and hands out typed references to its required child views, so
 * callers reach each control through a field instead of looking up IDs themselves. The
 * three-argument inflate builds the tree from R.layout.page_region_fix_bottom_menu, optionally
 * adds it to a parent, and passes it to bind; the one-argument inflate delegates to it with no
 * parent. bind looks up all thirty-three child IDs in a fixed order and casts each to its declared
 * type. Only when every lookup succeeds does it call the private constructor, which stores the
 * views in final fields, so a binding never exists with a partial set of views.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.app.page.lanvaVo.bottomMenu.LanvaVoUndoRedoView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageLanvaVoBottomMenuBinding implements ViewBinding {
   /**
    * Root of the inflated tree, kept private and exposed only through getRoot as the ViewBinding
    * interface requires; it is the same object bind received, cast to ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Every public field holds a view found below the root by bind. They are final, set once in the
    * constructor, and marked non-null because bind throws rather than build a binding with a gap.
    */
   @NonNull
   public final ConstraintLayout bottomNavBar;
   @NonNull
   public final ImageView btnBrush;
   @NonNull
   public final ImageView btnEraser;
   @NonNull
   public final ImageView btnFeather;
   @NonNull
   public final ImageView btnNavClose;
   @NonNull
   public final ImageView btnNavDone;
   /**
    * Unlike the other btn fields, btnReset is held as an AppUILightTextView, so the layout must
    * declare that class (or a subclass) under this ID or the cast in bind fails.
    */
   @NonNull
   public final AppUILightTextView btnReset;
   @NonNull
   public final ImageView btnShowMask;
   /**
    * The three region tab buttons are ConstraintLayout containers rather than ImageViews, and bind
    * casts them as such.
    */
   @NonNull
   public final ConstraintLayout btnTabRegionBack;
   @NonNull
   public final ConstraintLayout btnTabRegionFront;
   @NonNull
   public final ConstraintLayout btnTabRegionSky;
   /**
    * Declared as a plain View, so bind stores whatever widget carries this ID without a cast;
    * changing its class in the layout needs no change here.
    */
   @NonNull
   public final View divideLine;
   @NonNull
   public final ImageView ivRegionIconBack;
   @NonNull
   public final ImageView ivRegionIconFront;
   @NonNull
   public final ImageView ivRegionIconSky;
   @NonNull
   public final ConstraintLayout mainContainer;
   @NonNull
   public final ConstraintLayout paintAdjustUnfoldViewGroup;
   /**
    * The three AccurateOKRuleView fields need that class or a subclass under their IDs, since bind
    * casts each lookup result to it.
    */
   @NonNull
   public final AccurateOKRuleView ruleViewBrushPaintHardness;
   @NonNull
   public final AccurateOKRuleView ruleViewBrushPaintSize;
   @NonNull
   public final AccurateOKRuleView ruleViewFeatherSize;
   @NonNull
   public final AppUILightTextView tvBrushPaintHardnessLabel;
   @NonNull
   public final AppUILightTextView tvBrushPaintHardnessValue;
   @NonNull
   public final AppUILightTextView tvBrushPaintSizeLabel;
   @NonNull
   public final AppUILightTextView tvBrushPaintSizeValue;
   @NonNull
   public final AppUILightTextView tvFeatherSizeLabel;
   @NonNull
   public final AppUILightTextView tvFeatherSizeValue;
   @NonNull
   public final AppUIRegularTextView tvRegionBack;
   @NonNull
   public final AppUIRegularTextView tvRegionFront;
   @NonNull
   public final AppUIRegularTextView tvRegionSky;
   @NonNull
   public final AppUILightTextView tvTabBrush;
   @NonNull
   public final AppUILightTextView tvTabOriginal;
   @NonNull
   public final AppUILightTextView tvTabRestore;
   /**
    * A LanvaVoUndoRedoView must sit under this ID; any other type fails the cast in bind.
    */
   @NonNull
   public final LanvaVoUndoRedoView undoRedoView;

   /**
    * Only bind calls this, after every lookup has returned non-null. Many parameters share a type,
    * so swapping two arguments of the same type at the call site would still compile but wire the
    * wrong view to a field; the order here must match the order bind passes them.
    */
   private PageLanvaVoBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavBar, @NonNull ImageView btnBrush, @NonNull ImageView btnEraser,
      @NonNull ImageView btnFeather, @NonNull ImageView btnNavClose, @NonNull ImageView btnNavDone,
      @NonNull AppUILightTextView btnReset, @NonNull ImageView btnShowMask,
      @NonNull ConstraintLayout btnTabRegionBack, @NonNull ConstraintLayout btnTabRegionFront,
      @NonNull ConstraintLayout btnTabRegionSky, @NonNull View divideLine, @NonNull ImageView ivRegionIconBack,
      @NonNull ImageView ivRegionIconFront, @NonNull ImageView ivRegionIconSky,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout paintAdjustUnfoldViewGroup,
      @NonNull AccurateOKRuleView ruleViewBrushPaintHardness,
      @NonNull AccurateOKRuleView ruleViewBrushPaintSize,
      @NonNull AccurateOKRuleView ruleViewFeatherSize,
      @NonNull AppUILightTextView tvBrushPaintHardnessLabel,
      @NonNull AppUILightTextView tvBrushPaintHardnessValue,
      @NonNull AppUILightTextView tvBrushPaintSizeLabel, @NonNull AppUILightTextView tvBrushPaintSizeValue,
      @NonNull AppUILightTextView tvFeatherSizeLabel, @NonNull AppUILightTextView tvFeatherSizeValue,
      @NonNull AppUIRegularTextView tvRegionBack, @NonNull AppUIRegularTextView tvRegionFront,
      @NonNull AppUIRegularTextView tvRegionSky, @NonNull AppUILightTextView tvTabBrush,
      @NonNull AppUILightTextView tvTabOriginal, @NonNull AppUILightTextView tvTabRestore,
      @NonNull LanvaVoUndoRedoView undoRedoView) {
      this.rootView = rootView;
      this.bottomNavBar = bottomNavBar;
      this.btnBrush = btnBrush;
      this.btnEraser = btnEraser;
      this.btnFeather = btnFeather;
      this.btnNavClose = btnNavClose;
      this.btnNavDone = btnNavDone;
      this.btnReset = btnReset;
      this.btnShowMask = btnShowMask;
      this.btnTabRegionBack = btnTabRegionBack;
      this.btnTabRegionFront = btnTabRegionFront;
      this.btnTabRegionSky = btnTabRegionSky;
      this.divideLine = divideLine;
      this.ivRegionIconBack = ivRegionIconBack;
      this.ivRegionIconFront = ivRegionIconFront;
      this.ivRegionIconSky = ivRegionIconSky;
      this.mainContainer = mainContainer;
      this.paintAdjustUnfoldViewGroup = paintAdjustUnfoldViewGroup;
      this.ruleViewBrushPaintHardness = ruleViewBrushPaintHardness;
      this.ruleViewBrushPaintSize = ruleViewBrushPaintSize;
      this.ruleViewFeatherSize = ruleViewFeatherSize;
      this.tvBrushPaintHardnessLabel = tvBrushPaintHardnessLabel;
      this.tvBrushPaintHardnessValue = tvBrushPaintHardnessValue;
      this.tvBrushPaintSizeLabel = tvBrushPaintSizeLabel;
      this.tvBrushPaintSizeValue = tvBrushPaintSizeValue;
      this.tvFeatherSizeLabel = tvFeatherSizeLabel;
      this.tvFeatherSizeValue = tvFeatherSizeValue;
      this.tvRegionBack = tvRegionBack;
      this.tvRegionFront = tvRegionFront;
      this.tvRegionSky = tvRegionSky;
      this.tvTabBrush = tvTabBrush;
      this.tvTabOriginal = tvTabOriginal;
      this.tvTabRestore = tvTabRestore;
      this.undoRedoView = undoRedoView;
   }

   /**
    * Returns the same root view that bind received; after the no-parent inflate, the caller has to
    * add this view to a hierarchy itself.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Same as inflate(inflater, null, false): with no parent the inflater has no container type to
    * build LayoutParams for the root from, and the root is left detached.
    */
   @NonNull
   public static PageLanvaVoBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent may be null only when attachToParent is false; when it is true, addView is called on
    * parent directly.
    */
   @NonNull
   public static PageLanvaVoBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent but false lets the inflater create LayoutParams for the root that suit
      // parent's type, while attaching stays under this method's control in the step below.
      View root = inflater.inflate(R.layout.page_region_fix_bottom_menu, parent, false);
      // The root is added before bind runs, so if bind then throws for a missing ID, the root is
      // already a child of parent.
      if (attachToParent) {
         parent.addView(root);
      }
      // Whatever the attach choice, the returned binding's getRoot is the view just inflated.
      return bind(root);
   }

   /**
    * Also usable on a view inflated elsewhere, as long as its root is a ConstraintLayout holding
    * every required ID; a root of another class fails the cast at the constructor call with
    * ClassCastException, not the missing-view error.
    */
   @NonNull
   public static PageLanvaVoBottomMenuBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one is reported by its resource name.
      int id;
      // Each failed lookup leaves this labeled block with break and lands on the error path below,
      // with id still holding the ID being searched; the block can't be left normally because its
      // last statement returns.
      missingId: {
         id = R.id.bottomNavBar;
         // ViewBindings.findChildViewById searches below rootView, not rootView itself, and
         // returns null when nothing matches. A match of the wrong class makes the cast throw
         // ClassCastException, which is separate from the missing-view path.
         ConstraintLayout bottomNavBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (bottomNavBar == null) {
            // Example: if the layout lacks bottomNavBar, id equals R.id.bottomNavBar at this
            // break, no further lookups run, and the exception message carries that resource's
            // name.
            break missingId;
         }

         id = R.id.btnBrush;
         // Lookups follow field declaration order, so when several IDs are missing only the
         // earliest is reported: with both btnBrush and undoRedoView absent, the message names
         // btnBrush alone.
         ImageView btnBrush = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (btnBrush == null) {
            break missingId;
         }

         id = R.id.btnEraser;
         ImageView btnEraser = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (btnEraser == null) {
            break missingId;
         }

         id = R.id.btnFeather;
         ImageView btnFeather = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (btnFeather == null) {
            break missingId;
         }

         id = R.id.btnNavClose;
         ImageView btnNavClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (btnNavClose == null) {
            break missingId;
         }

         id = R.id.btnNavDone;
         ImageView btnNavDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (btnNavDone == null) {
            break missingId;
         }

         id = R.id.btnReset;
         AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (btnReset == null) {
            break missingId;
         }

         id = R.id.btnShowMask;
         ImageView btnShowMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (btnShowMask == null) {
            break missingId;
         }

         id = R.id.btnTabRegionBack;
         ConstraintLayout btnTabRegionBack = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (btnTabRegionBack == null) {
            break missingId;
         }

         id = R.id.btnTabRegionFront;
         ConstraintLayout btnTabRegionFront = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (btnTabRegionFront == null) {
            break missingId;
         }

         id = R.id.btnTabRegionSky;
         ConstraintLayout btnTabRegionSky = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (btnTabRegionSky == null) {
            break missingId;
         }

         id = R.id.divideLine;
         // No cast, because divideLine is declared as View; this lookup can fail only through the
         // null check.
         View divideLine = ViewBindings.findChildViewById(rootView, id);
         if (divideLine == null) {
            break missingId;
         }

         id = R.id.ivRegionIconBack;
         ImageView ivRegionIconBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivRegionIconBack == null) {
            break missingId;
         }

         id = R.id.ivRegionIconFront;
         ImageView ivRegionIconFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivRegionIconFront == null) {
            break missingId;
         }

         id = R.id.ivRegionIconSky;
         ImageView ivRegionIconSky = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivRegionIconSky == null) {
            break missingId;
         }

         id = R.id.mainContainer;
         ConstraintLayout mainContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (mainContainer == null) {
            break missingId;
         }

         id = R.id.paintAdjustUnfoldViewGroup;
         ConstraintLayout paintAdjustUnfoldViewGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (paintAdjustUnfoldViewGroup == null) {
            break missingId;
         }

         id = R.id.ruleViewBrushPaintHardness;
         AccurateOKRuleView ruleViewBrushPaintHardness = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
         if (ruleViewBrushPaintHardness == null) {
            break missingId;
         }

         id = R.id.ruleViewBrushPaintSize;
         AccurateOKRuleView ruleViewBrushPaintSize = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
         if (ruleViewBrushPaintSize == null) {
            break missingId;
         }

         id = R.id.ruleViewFeatherSize;
         AccurateOKRuleView ruleViewFeatherSize = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
         if (ruleViewFeatherSize == null) {
            break missingId;
         }

         id = R.id.tvBrushPaintHardnessLabel;
         AppUILightTextView tvBrushPaintHardnessLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvBrushPaintHardnessLabel == null) {
            break missingId;
         }

         id = R.id.tvBrushPaintHardnessValue;
         AppUILightTextView tvBrushPaintHardnessValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvBrushPaintHardnessValue == null) {
            break missingId;
         }

         id = R.id.tvBrushPaintSizeLabel;
         AppUILightTextView tvBrushPaintSizeLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvBrushPaintSizeLabel == null) {
            break missingId;
         }

         id = R.id.tvBrushPaintSizeValue;
         AppUILightTextView tvBrushPaintSizeValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvBrushPaintSizeValue == null) {
            break missingId;
         }

         id = R.id.tvFeatherSizeLabel;
         AppUILightTextView tvFeatherSizeLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvFeatherSizeLabel == null) {
            break missingId;
         }

         id = R.id.tvFeatherSizeValue;
         AppUILightTextView tvFeatherSizeValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvFeatherSizeValue == null) {
            break missingId;
         }

         id = R.id.tvRegionBack;
         AppUIRegularTextView tvRegionBack = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvRegionBack == null) {
            break missingId;
         }

         id = R.id.tvRegionFront;
         AppUIRegularTextView tvRegionFront = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvRegionFront == null) {
            break missingId;
         }

         id = R.id.tvRegionSky;
         AppUIRegularTextView tvRegionSky = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvRegionSky == null) {
            break missingId;
         }

         id = R.id.tvTabBrush;
         AppUILightTextView tvTabBrush = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvTabBrush == null) {
            break missingId;
         }

         id = R.id.tvTabOriginal;
         AppUILightTextView tvTabOriginal = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvTabOriginal == null) {
            break missingId;
         }

         id = R.id.tvTabRestore;
         AppUILightTextView tvTabRestore = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvTabRestore == null) {
            break missingId;
         }

         id = R.id.undoRedoView;
         LanvaVoUndoRedoView undoRedoView = (LanvaVoUndoRedoView) ViewBindings.findChildViewById(rootView, id);
         if (undoRedoView == null) {
            break missingId;
         }

         // Reached only after all thirty-three lookups returned non-null, so no constructor
         // argument is null; the cast on rootView here is the only check of the root's own class.
         return new PageLanvaVoBottomMenuBinding((ConstraintLayout) rootView, bottomNavBar, btnBrush,
             btnEraser, btnFeather, btnNavClose, btnNavDone, btnReset, btnShowMask, btnTabRegionBack,
             btnTabRegionFront, btnTabRegionSky, divideLine, ivRegionIconBack, ivRegionIconFront,
             ivRegionIconSky, mainContainer, paintAdjustUnfoldViewGroup, ruleViewBrushPaintHardness,
             ruleViewBrushPaintSize, ruleViewFeatherSize, tvBrushPaintHardnessLabel,
             tvBrushPaintHardnessValue, tvBrushPaintSizeLabel, tvBrushPaintSizeValue, tvFeatherSizeLabel,
             tvFeatherSizeValue, tvRegionBack, tvRegionFront, tvRegionSky, tvTabBrush, tvTabOriginal,
             tvTabRestore, undoRedoView);
      }
      // id still holds the ID whose lookup failed; getResourceName turns it into the full
      // package:type/entry name so the message is readable.
      String missingId = rootView.getResources().getResourceName(id);
      // An unchecked exception, so callers of bind and inflate aren't forced to catch it; the
      // problem shows up when bind runs, not at build time, whenever the inflated tree lacks a
      // required ID.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
