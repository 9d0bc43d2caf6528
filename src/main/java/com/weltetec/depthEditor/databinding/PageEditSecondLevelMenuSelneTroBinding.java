/*
 * Holds typed references to the views of one inflated editor menu layout, so callers can reach
 * each child without repeated id lookups. A caller either inflates the layout through one of the
 * two inflate methods, both of which end in bind, or passes an already inflated view straight to
 * bind. bind looks up each required child by resource id in a fixed order inside a labeled block.
 * Only when every lookup succeeds does it pass the views, by position, to the private constructor,
 * which stores them in final fields. The first id that matches no view stops the lookups and is
 * reported by name in a NullPointerException, so a partly filled binding is never returned.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import org.libpag.PAGView;

/**
 * After construction nothing changes: every field is final and set once in the constructor. The
 * object holds no state besides these view references, so it describes exactly the view tree that
 * was handed to bind.
 */
public final class PageEditSecondLevelMenuSelneTroBinding implements ViewBinding {
   /**
    * This is the view given to bind. It is kept private and exposed only through getRoot, and it
    * must be a ConstraintLayout because bind casts the passed view to that type before
    * constructing.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Typed as the app's own AccurateOKRuleView; bind casts the found view to this class, so the
    * layout must use that class or a subclass for this id, or binding fails with a
    * ClassCastException rather than the missing-view error.
    */
   @NonNull
   public final AccurateOKRuleView acSelnetro;

   /**
    * A second, separately looked-up AccurateOKRuleView with its own id; the two are independent
    * references and bind requires both.
    */
   @NonNull
   public final AccurateOKRuleView acBasic;

   @NonNull
   public final ImageView btnDetectSuccessRetry;

   /**
    * The ConstraintLayout fields from here through clOp are containers the binding only holds. Any
    * visibility, click handling or content for them is set by the code that owns the binding, not
    * here.
    */
   @NonNull
   public final ConstraintLayout clSelneTro;

   @NonNull
   public final ConstraintLayout clSelneTroOp;

   @NonNull
   public final ConstraintLayout clSelneTroRule;

   @NonNull
   public final ConstraintLayout clSelnetroBrush;

   @NonNull
   public final ConstraintLayout clSelnetroErase;

   @NonNull
   public final ConstraintLayout clSelnetroFrame;

   @NonNull
   public final ConstraintLayout clBasicOp;

   @NonNull
   public final ConstraintLayout clBrush;

   @NonNull
   public final ConstraintLayout clDetectOp;

   @NonNull
   public final ConstraintLayout clErase;

   @NonNull
   public final ConstraintLayout clOp;

   /**
    * The field and the cast in bind are both RelativeLayout, despite the cv prefix, so the layout
    * element for this id must be a RelativeLayout or a subclass.
    */
   @NonNull
   public final RelativeLayout cvSelneTroApply;

   /**
    * A view class from the libpag library. The binding only stores the reference; choosing what it
    * plays and starting or stopping playback are left to the owner.
    */
   @NonNull
   public final PAGView detectLoadingPagV;

   /**
    * The ImageView fields that follow get no drawable, listener or visibility from the binding;
    * they keep whatever the layout XML declares until the owner changes them.
    */
   @NonNull
   public final ImageView ivSelneTroApply;

   @NonNull
   public final ImageView ivSelneTroTab;

   @NonNull
   public final ImageView ivSelneTroVipIcon;

   @NonNull
   public final ImageView ivAllMask;

   @NonNull
   public final ImageView ivAllSelect;

   @NonNull
   public final ImageView ivBasicTab;

   @NonNull
   public final ImageView ivCancel;

   @NonNull
   public final ImageView ivDetectSuccessedBrush;

   @NonNull
   public final ImageView ivDetectSuccessedEraser;

   @NonNull
   public final ImageView ivDetectTab;

   @NonNull
   public final ImageView ivDone;

   @NonNull
   public final ImageView ivPersonMask;

   @NonNull
   public final ImageView ivVipIcon;

   /**
    * LinearLayout containers; like the other fields, they are held as found, with no children
    * added or removed here.
    */
   @NonNull
   public final LinearLayout llFunctionName;

   @NonNull
   public final LinearLayout llTab;

   /**
    * The rl fields are RelativeLayout containers. Because the binding sets no visibility, which of
    * them is shown at a given time is decided entirely by the caller.
    */
   @NonNull
   public final RelativeLayout rlSelneTroTab;

   @NonNull
   public final RelativeLayout rlBasicTab;

   @NonNull
   public final RelativeLayout rlBottomTab;

   @NonNull
   public final RelativeLayout rlDetectFailed;

   @NonNull
   public final RelativeLayout rlDetectProcessing;

   @NonNull
   public final RelativeLayout rlDetectSuccessed;

   @NonNull
   public final RelativeLayout rlDetectSuccessedHasResult;

   @NonNull
   public final RelativeLayout rlDetectSuccessedNoResult;

   @NonNull
   public final RelativeLayout rlDetectSuccessedTools;

   @NonNull
   public final RelativeLayout rlDetectTab;

   /**
    * The binding attaches neither an adapter nor a layout manager, so the owner must set both
    * before this list can show any items.
    */
   @NonNull
   public final RecyclerView rvDetectItem;

   /**
    * Declared as plain View, so bind performs no cast for it and any view class in the layout
    * satisfies this id.
    */
   @NonNull
   public final View splitCenter;

   /**
    * The text fields use three imported text view classes and plain TextView. Each cast in bind
    * must match the declared class or a subclass, so changing a view class in the layout requires
    * changing the matching field type here.
    */
   @NonNull
   public final AppUIRegularTextView tvSelneTroApply;

   @NonNull
   public final AppUIRegularTextView tvSelneTroBrush;

   @NonNull
   public final AppUIRegularTextView tvSelneTroEarse;

   @NonNull
   public final AppUIRegularTextView tvSelneTroFrame;

   @NonNull
   public final AppUIRegularTextView tvSelneTroTab;

   @NonNull
   public final AppUILightTextView tvSelnetroProgress;

   @NonNull
   public final AppUILightTextView tvBasicProgress;

   @NonNull
   public final AppUIRegularTextView tvBasicTab;

   @NonNull
   public final AppUIRegularTextView tvBrush;

   @NonNull
   public final TextView tvDetectFailedBtn;

   @NonNull
   public final TextView tvDetectFailedContent;

   @NonNull
   public final TextView tvDetectNoResultBtn;

   @NonNull
   public final TextView tvDetectNoResultContent;

   @NonNull
   public final AppUIRegularTextView tvDetectTab;

   @NonNull
   public final TextView tvDetectingProgress;

   @NonNull
   public final AppUIRegularTextView tvErase;

   @NonNull
   public final AppUISemiBoldTextView tvFreeCount;

   @NonNull
   public final AppUILightTextView tvName;

   /**
    * Declared and cast as ImageView despite the tv prefix, so the layout must use an ImageView for
    * this id, not a text view.
    */
   @NonNull
   public final ImageView tvTutorial;

   /**
    * Plain View like splitCenter, so it is found without a cast.
    */
   @NonNull
   public final View vLine;

   /**
    * Private, so bind is the only way to obtain an instance. Arguments are matched purely by
    * position, and many neighbouring parameters share a type, so swapping two of them here or in
    * the call in bind still compiles but connects fields to the wrong views.
    */
   private PageEditSecondLevelMenuSelneTroBinding(@NonNull ConstraintLayout rootView, @NonNull AccurateOKRuleView acSelnetro,
         @NonNull AccurateOKRuleView acBasic, @NonNull ImageView btnDetectSuccessRetry,
         @NonNull ConstraintLayout clSelneTro, @NonNull ConstraintLayout clSelneTroOp,
         @NonNull ConstraintLayout clSelneTroRule, @NonNull ConstraintLayout clSelnetroBrush,
         @NonNull ConstraintLayout clSelnetroErase, @NonNull ConstraintLayout clSelnetroFrame,
         @NonNull ConstraintLayout clBasicOp, @NonNull ConstraintLayout clBrush,
         @NonNull ConstraintLayout clDetectOp, @NonNull ConstraintLayout clErase,
         @NonNull ConstraintLayout clOp, @NonNull RelativeLayout cvSelneTroApply,
         @NonNull PAGView detectLoadingPagV, @NonNull ImageView ivSelneTroApply,
         @NonNull ImageView ivSelneTroTab, @NonNull ImageView ivSelneTroVipIcon,
         @NonNull ImageView ivAllMask, @NonNull ImageView ivAllSelect, @NonNull ImageView ivBasicTab,
         @NonNull ImageView ivCancel, @NonNull ImageView ivDetectSuccessedBrush,
         @NonNull ImageView ivDetectSuccessedEraser, @NonNull ImageView ivDetectTab,
         @NonNull ImageView ivDone, @NonNull ImageView ivPersonMask, @NonNull ImageView ivVipIcon,
         @NonNull LinearLayout llFunctionName, @NonNull LinearLayout llTab,
         @NonNull RelativeLayout rlSelneTroTab, @NonNull RelativeLayout rlBasicTab,
         @NonNull RelativeLayout rlBottomTab, @NonNull RelativeLayout rlDetectFailed,
         @NonNull RelativeLayout rlDetectProcessing, @NonNull RelativeLayout rlDetectSuccessed,
         @NonNull RelativeLayout rlDetectSuccessedHasResult,
         @NonNull RelativeLayout rlDetectSuccessedNoResult,
         @NonNull RelativeLayout rlDetectSuccessedTools, @NonNull RelativeLayout rlDetectTab,
         @NonNull RecyclerView rvDetectItem, @NonNull View splitCenter,
         @NonNull AppUIRegularTextView tvSelneTroApply, @NonNull AppUIRegularTextView tvSelneTroBrush,
         @NonNull AppUIRegularTextView tvSelneTroEarse, @NonNull AppUIRegularTextView tvSelneTroFrame,
         @NonNull AppUIRegularTextView tvSelneTroTab, @NonNull AppUILightTextView tvSelnetroProgress,
         @NonNull AppUILightTextView tvBasicProgress, @NonNull AppUIRegularTextView tvBasicTab,
         @NonNull AppUIRegularTextView tvBrush, @NonNull TextView tvDetectFailedBtn,
         @NonNull TextView tvDetectFailedContent, @NonNull TextView tvDetectNoResultBtn,
         @NonNull TextView tvDetectNoResultContent, @NonNull AppUIRegularTextView tvDetectTab,
         @NonNull TextView tvDetectingProgress, @NonNull AppUIRegularTextView tvErase,
         @NonNull AppUISemiBoldTextView tvFreeCount, @NonNull AppUILightTextView tvName,
         @NonNull ImageView tvTutorial, @NonNull View vLine) {
      // No argument is checked here; the constructor relies on bind having already rejected nulls.
      this.rootView = rootView;
      this.acSelnetro = acSelnetro;
      this.acBasic = acBasic;
      this.btnDetectSuccessRetry = btnDetectSuccessRetry;
      this.clSelneTro = clSelneTro;
      this.clSelneTroOp = clSelneTroOp;
      this.clSelneTroRule = clSelneTroRule;
      this.clSelnetroBrush = clSelnetroBrush;
      this.clSelnetroErase = clSelnetroErase;
      this.clSelnetroFrame = clSelnetroFrame;
      this.clBasicOp = clBasicOp;
      this.clBrush = clBrush;
      this.clDetectOp = clDetectOp;
      this.clErase = clErase;
      this.clOp = clOp;
      this.cvSelneTroApply = cvSelneTroApply;
      this.detectLoadingPagV = detectLoadingPagV;
      this.ivSelneTroApply = ivSelneTroApply;
      this.ivSelneTroTab = ivSelneTroTab;
      this.ivSelneTroVipIcon = ivSelneTroVipIcon;
      this.ivAllMask = ivAllMask;
      this.ivAllSelect = ivAllSelect;
      this.ivBasicTab = ivBasicTab;
      this.ivCancel = ivCancel;
      this.ivDetectSuccessedBrush = ivDetectSuccessedBrush;
      this.ivDetectSuccessedEraser = ivDetectSuccessedEraser;
      this.ivDetectTab = ivDetectTab;
      this.ivDone = ivDone;
      this.ivPersonMask = ivPersonMask;
      this.ivVipIcon = ivVipIcon;
      this.llFunctionName = llFunctionName;
      this.llTab = llTab;
      this.rlSelneTroTab = rlSelneTroTab;
      this.rlBasicTab = rlBasicTab;
      this.rlBottomTab = rlBottomTab;
      this.rlDetectFailed = rlDetectFailed;
      this.rlDetectProcessing = rlDetectProcessing;
      this.rlDetectSuccessed = rlDetectSuccessed;
      this.rlDetectSuccessedHasResult = rlDetectSuccessedHasResult;
      this.rlDetectSuccessedNoResult = rlDetectSuccessedNoResult;
      this.rlDetectSuccessedTools = rlDetectSuccessedTools;
      this.rlDetectTab = rlDetectTab;
      this.rvDetectItem = rvDetectItem;
      this.splitCenter = splitCenter;
      this.tvSelneTroApply = tvSelneTroApply;
      this.tvSelneTroBrush = tvSelneTroBrush;
      this.tvSelneTroEarse = tvSelneTroEarse;
      this.tvSelneTroFrame = tvSelneTroFrame;
      this.tvSelneTroTab = tvSelneTroTab;
      this.tvSelnetroProgress = tvSelnetroProgress;
      this.tvBasicProgress = tvBasicProgress;
      this.tvBasicTab = tvBasicTab;
      this.tvBrush = tvBrush;
      this.tvDetectFailedBtn = tvDetectFailedBtn;
      this.tvDetectFailedContent = tvDetectFailedContent;
      this.tvDetectNoResultBtn = tvDetectNoResultBtn;
      this.tvDetectNoResultContent = tvDetectNoResultContent;
      this.tvDetectTab = tvDetectTab;
      this.tvDetectingProgress = tvDetectingProgress;
      this.tvErase = tvErase;
      this.tvFreeCount = tvFreeCount;
      this.tvName = tvName;
      this.tvTutorial = tvTutorial;
      this.vLine = vLine;
   }

   /**
    * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
    * can use layout-specific methods without casting.
    */
   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      // Returns the same instance on every call; it is the view that was passed to bind.
      return rootView;
   }

   /**
    * Convenience form with no parent and no attaching. With a null parent, the inflater has no
    * parent to build layout params from, so the root's own layout_ attributes are not applied
    * until the caller adds the view somewhere.
    */
   @NonNull
   public static PageEditSecondLevelMenuSelneTroBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates so that inflating and binding follow one code path.
      return inflate(inflater, null, false);
   }

   /**
    * The parent supplies layout params for the new root. attachToParent only decides whether the
    * root is also added to that parent.
    */
   @NonNull
   public static PageEditSecondLevelMenuSelneTroBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach, because LayoutInflater.inflate with
      // attachToRoot true returns the parent rather than the new view. Attaching by hand below
      // keeps root as the inflated layout, which bind needs for its cast and lookups.
      View root = inflater.inflate(R.layout.page_edit_second_level_menu_ai_remove, parent, false);
      // Precondition: when attachToParent is true, parent must be non-null, or the addView call
      // throws a NullPointerException after the layout has already been inflated.
      if (attachToParent) {
         // Adding happens before bind, so a missing-view failure in bind still leaves the inflated
         // view attached to the parent.
         parent.addView(root);
      }
      // The same bind used for views inflated elsewhere, so both entry paths apply identical
      // checks.
      return bind(root);
   }

   /**
    * Accepts any already inflated view, such as one inflated from a different layout, as long as
    * it contains every id below with a compatible class and is itself a ConstraintLayout. Nothing
    * is inflated here.
    */
   @NonNull
   public static PageEditSecondLevelMenuSelneTroBinding bind(@NonNull View rootView) {
      // Each required view is looked up in turn; the first missing one is reported.
      int id;
      // A break out of this labeled block skips the return and lands on the throw below, with id
      // still holding the id that failed. For example, if acSelnetro and acBasic are found but
      // btnDetectSuccessRetry is not, id equals R.id.btnDetectSuccessRetry at the break, the
      // message names that resource, and no later id is looked up.
      missingId: {
        // Each id is stored in the shared variable before its lookup so that the throw can report
        // it. If one assignment were dropped, a failure at that lookup would be reported under the
        // previous id.
        id = R.id.acSelnetro;
        // A view with this id but a different class throws a ClassCastException here, which is a
        // different exception from the NullPointerException raised for a missing id.
        AccurateOKRuleView acSelnetro = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
        if (acSelnetro == null) {
          break missingId;
        }

        id = R.id.acBasic;
        AccurateOKRuleView acBasic = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
        if (acBasic == null) {
          break missingId;
        }

        id = R.id.btnDetectSuccessRetry;
        ImageView btnDetectSuccessRetry = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnDetectSuccessRetry == null) {
          break missingId;
        }

        id = R.id.clSelneTro;
        ConstraintLayout clSelneTro = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clSelneTro == null) {
          break missingId;
        }

        id = R.id.clSelneTroOp;
        ConstraintLayout clSelneTroOp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clSelneTroOp == null) {
          break missingId;
        }

        id = R.id.clSelneTroRule;
        ConstraintLayout clSelneTroRule = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clSelneTroRule == null) {
          break missingId;
        }

        id = R.id.clSelnetroBrush;
        ConstraintLayout clSelnetroBrush = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clSelnetroBrush == null) {
          break missingId;
        }

        id = R.id.clSelnetroErase;
        ConstraintLayout clSelnetroErase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clSelnetroErase == null) {
          break missingId;
        }

        id = R.id.clSelnetroFrame;
        ConstraintLayout clSelnetroFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clSelnetroFrame == null) {
          break missingId;
        }

        id = R.id.clBasicOp;
        ConstraintLayout clBasicOp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clBasicOp == null) {
          break missingId;
        }

        id = R.id.clBrush;
        ConstraintLayout clBrush = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clBrush == null) {
          break missingId;
        }

        id = R.id.clDetectOp;
        ConstraintLayout clDetectOp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clDetectOp == null) {
          break missingId;
        }

        id = R.id.clErase;
        ConstraintLayout clErase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clErase == null) {
          break missingId;
        }

        id = R.id.clOp;
        ConstraintLayout clOp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clOp == null) {
          break missingId;
        }

        id = R.id.cvSelneTroApply;
        RelativeLayout cvSelneTroApply = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (cvSelneTroApply == null) {
          break missingId;
        }

        // Casting here needs the libpag view class at runtime, the same as for the field type.
        id = R.id.detectLoadingPagV;
        PAGView detectLoadingPagV = (PAGView) ViewBindings.findChildViewById(rootView, id);
        if (detectLoadingPagV == null) {
          break missingId;
        }

        id = R.id.ivSelneTroApply;
        ImageView ivSelneTroApply = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSelneTroApply == null) {
          break missingId;
        }

        id = R.id.ivSelneTroTab;
        ImageView ivSelneTroTab = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSelneTroTab == null) {
          break missingId;
        }

        id = R.id.ivSelneTroVipIcon;
        ImageView ivSelneTroVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSelneTroVipIcon == null) {
          break missingId;
        }

        id = R.id.ivAllMask;
        ImageView ivAllMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAllMask == null) {
          break missingId;
        }

        id = R.id.ivAllSelect;
        ImageView ivAllSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAllSelect == null) {
          break missingId;
        }

        id = R.id.ivBasicTab;
        ImageView ivBasicTab = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBasicTab == null) {
          break missingId;
        }

        id = R.id.ivCancel;
        ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivCancel == null) {
          break missingId;
        }

        id = R.id.ivDetectSuccessedBrush;
        ImageView ivDetectSuccessedBrush = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivDetectSuccessedBrush == null) {
          break missingId;
        }

        id = R.id.ivDetectSuccessedEraser;
        ImageView ivDetectSuccessedEraser = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivDetectSuccessedEraser == null) {
          break missingId;
        }

        id = R.id.ivDetectTab;
        ImageView ivDetectTab = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivDetectTab == null) {
          break missingId;
        }

        id = R.id.ivDone;
        ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivDone == null) {
          break missingId;
        }

        id = R.id.ivPersonMask;
        ImageView ivPersonMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivPersonMask == null) {
          break missingId;
        }

        id = R.id.ivVipIcon;
        ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivVipIcon == null) {
          break missingId;
        }

        id = R.id.llFunctionName;
        LinearLayout llFunctionName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llFunctionName == null) {
          break missingId;
        }

        id = R.id.llTab;
        LinearLayout llTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llTab == null) {
          break missingId;
        }

        id = R.id.rlSelneTroTab;
        RelativeLayout rlSelneTroTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlSelneTroTab == null) {
          break missingId;
        }

        id = R.id.rlBasicTab;
        RelativeLayout rlBasicTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlBasicTab == null) {
          break missingId;
        }

        id = R.id.rlBottomTab;
        RelativeLayout rlBottomTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlBottomTab == null) {
          break missingId;
        }

        id = R.id.rlDetectFailed;
        RelativeLayout rlDetectFailed = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlDetectFailed == null) {
          break missingId;
        }

        id = R.id.rlDetectProcessing;
        RelativeLayout rlDetectProcessing = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlDetectProcessing == null) {
          break missingId;
        }

        id = R.id.rlDetectSuccessed;
        RelativeLayout rlDetectSuccessed = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlDetectSuccessed == null) {
          break missingId;
        }

        id = R.id.rlDetectSuccessedHasResult;
        RelativeLayout rlDetectSuccessedHasResult = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlDetectSuccessedHasResult == null) {
          break missingId;
        }

        id = R.id.rlDetectSuccessedNoResult;
        RelativeLayout rlDetectSuccessedNoResult = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlDetectSuccessedNoResult == null) {
          break missingId;
        }

        id = R.id.rlDetectSuccessedTools;
        RelativeLayout rlDetectSuccessedTools = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlDetectSuccessedTools == null) {
          break missingId;
        }

        id = R.id.rlDetectTab;
        RelativeLayout rlDetectTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlDetectTab == null) {
          break missingId;
        }

        // Only the RecyclerView instance is checked; its adapter and items play no part in whether
        // binding succeeds.
        id = R.id.rvDetectItem;
        RecyclerView rvDetectItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvDetectItem == null) {
          break missingId;
        }

        id = R.id.splitCenter;
        // No cast is needed, so only absence can fail this lookup.
        View splitCenter = ViewBindings.findChildViewById(rootView, id);
        if (splitCenter == null) {
          break missingId;
        }

        id = R.id.tvSelneTroApply;
        AppUIRegularTextView tvSelneTroApply = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSelneTroApply == null) {
          break missingId;
        }

        id = R.id.tvSelneTroBrush;
        AppUIRegularTextView tvSelneTroBrush = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSelneTroBrush == null) {
          break missingId;
        }

        id = R.id.tvSelneTroEarse;
        AppUIRegularTextView tvSelneTroEarse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSelneTroEarse == null) {
          break missingId;
        }

        id = R.id.tvSelneTroFrame;
        AppUIRegularTextView tvSelneTroFrame = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSelneTroFrame == null) {
          break missingId;
        }

        id = R.id.tvSelneTroTab;
        AppUIRegularTextView tvSelneTroTab = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSelneTroTab == null) {
          break missingId;
        }

        id = R.id.tvSelnetroProgress;
        AppUILightTextView tvSelnetroProgress = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSelnetroProgress == null) {
          break missingId;
        }

        id = R.id.tvBasicProgress;
        AppUILightTextView tvBasicProgress = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBasicProgress == null) {
          break missingId;
        }

        id = R.id.tvBasicTab;
        AppUIRegularTextView tvBasicTab = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBasicTab == null) {
          break missingId;
        }

        id = R.id.tvBrush;
        AppUIRegularTextView tvBrush = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBrush == null) {
          break missingId;
        }

        id = R.id.tvDetectFailedBtn;
        TextView tvDetectFailedBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetectFailedBtn == null) {
          break missingId;
        }

        id = R.id.tvDetectFailedContent;
        TextView tvDetectFailedContent = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetectFailedContent == null) {
          break missingId;
        }

        id = R.id.tvDetectNoResultBtn;
        TextView tvDetectNoResultBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetectNoResultBtn == null) {
          break missingId;
        }

        id = R.id.tvDetectNoResultContent;
        TextView tvDetectNoResultContent = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetectNoResultContent == null) {
          break missingId;
        }

        id = R.id.tvDetectTab;
        AppUIRegularTextView tvDetectTab = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetectTab == null) {
          break missingId;
        }

        id = R.id.tvDetectingProgress;
        TextView tvDetectingProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDetectingProgress == null) {
          break missingId;
        }

        id = R.id.tvErase;
        AppUIRegularTextView tvErase = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvErase == null) {
          break missingId;
        }

        id = R.id.tvFreeCount;
        AppUISemiBoldTextView tvFreeCount = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvFreeCount == null) {
          break missingId;
        }

        id = R.id.tvName;
        AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.tvTutorial;
        // Cast to ImageView, matching the field type, whatever the prefix of its id suggests.
        ImageView tvTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (tvTutorial == null) {
          break missingId;
        }

        // The last lookup; reaching the return below means every id in the sequence was found.
        id = R.id.vLine;
        View vLine = ViewBindings.findChildViewById(rootView, id);
        if (vLine == null) {
          break missingId;
        }

        // The root cast throws a ClassCastException if the passed view is not a ConstraintLayout.
        // This happens only after all child lookups have succeeded, so a wrong root type is
        // reported after, not instead of, any missing child. The argument list must follow the
        // constructor's parameter order exactly.
        return new PageEditSecondLevelMenuSelneTroBinding((ConstraintLayout) rootView, acSelnetro,
            acBasic, btnDetectSuccessRetry, clSelneTro, clSelneTroOp, clSelneTroRule, clSelnetroBrush,
            clSelnetroErase, clSelnetroFrame, clBasicOp, clBrush, clDetectOp, clErase, clOp,
            cvSelneTroApply, detectLoadingPagV, ivSelneTroApply, ivSelneTroTab, ivSelneTroVipIcon,
            ivAllMask, ivAllSelect, ivBasicTab, ivCancel, ivDetectSuccessedBrush,
            ivDetectSuccessedEraser, ivDetectTab, ivDone, ivPersonMask, ivVipIcon, llFunctionName,
            llTab, rlSelneTroTab, rlBasicTab, rlBottomTab, rlDetectFailed, rlDetectProcessing,
            rlDetectSuccessed, rlDetectSuccessedHasResult, rlDetectSuccessedNoResult, rlDetectSuccessedTools,
            rlDetectTab, rvDetectItem, splitCenter, tvSelneTroApply, tvSelneTroBrush,
            tvSelneTroEarse, tvSelneTroFrame, tvSelneTroTab, tvSelnetroProgress, tvBasicProgress,
            tvBasicTab, tvBrush, tvDetectFailedBtn, tvDetectFailedContent, tvDetectNoResultBtn,
            tvDetectNoResultContent, tvDetectTab, tvDetectingProgress, tvErase, tvFreeCount, tvName,
            tvTutorial, vLine);
      }
      // Reached only through a break. The label and this String share the name missingId, which
      // Java allows because labels and variables are separate namespaces. getResourceName returns
      // a qualified name of the form package:type/entry, which makes the message readable.
      String missingId = rootView.getResources().getResourceName(id);
      // Callers that want to detect a layout missing one of these views must catch
      // NullPointerException; a wrongly typed view surfaces as a ClassCastException instead.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
