/*
 * Binds the canvas-area tool-button layout: a ConstraintLayout root holding 25 required views.
 * They are three TextView buttons, three ConstraintLayout panels, thirteen ImageViews, three
 * LinearLayouts, an AppUISemiBoldTextView and an UndoRedoView. Callers get a binding either from
 * bind with an existing root or from an inflate overload, which inflates the layout and passes its
 * root to bind. bind checks the 25 ids one after another, builds the binding only when every one
 * resolves, and otherwise throws naming the first id that failed. A returned binding therefore has
 * no null field, and its fields are final, so they keep pointing at the same views.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageEditCanvasAreaToolBtnsViewBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   /**
    * btnAll, btnLeft and btnRight are cast to TextView, so any TextView subclass with these ids is
    * accepted, while an unrelated class throws ClassCastException in bind.
    */
   public final TextView btnAll;
   public final TextView btnLeft;
   public final TextView btnRight;
   /**
    * The three panel fields are typed ConstraintLayout; they are separate views nested under
    * rootView even though they share its type.
    */
   public final ConstraintLayout clMakeupPenPanel;
   public final ConstraintLayout clManualBeautyPanel;
   public final ConstraintLayout clToast;
   /**
    * Thirteen ImageView fields run from here to ivLanvaVo; each is cast to ImageView in bind, so a
    * view of another class with one of these ids throws ClassCastException there.
    */
   public final ImageView ivSelnetroReset;
   public final ImageView ivBgFreezeVip;
   public final ImageView ivCompare;
   public final ImageView ivCurveSwitch;
   public final ImageView ivMakeupErase;
   public final ImageView ivMakeupPenBrush;
   public final ImageView ivMakeupPenErase;
   public final ImageView ivManualBeautyBrush;
   public final ImageView ivManualBeautyErase;
   public final ImageView ivMaskEditGesture;
   public final ImageView ivMaskEditPreview;
   public final ImageView ivPreviewSwitcher;
   public final ImageView ivLanvaVo;
   public final LinearLayout llBgFreeze;
   public final LinearLayout llMaskEditBtn;
   /**
    * Typed and cast as LinearLayout, whatever its rl prefix suggests; a RelativeLayout with this
    * id would throw ClassCastException in bind.
    */
   public final LinearLayout rlBeautyShapeFace;
   public final ImageView tvPrinoNexPointPreviewBtn;
   /**
    * Typed as AppUISemiBoldTextView rather than TextView, so the view with this id must be that
    * class or a subclass.
    */
   public final AppUISemiBoldTextView tvToast;
   /**
    * The last view bind looks up; it is searched only after all 24 earlier lookups have succeeded.
    */
   public final UndoRedoView undoRedoView;

   /**
    * Private; its 26 parameters follow the order in which bind resolves the views, with rootView
    * first, and it is reached only after every child has been checked for null.
    */
   private PageEditCanvasAreaToolBtnsViewBinding(ConstraintLayout rootView, TextView btnAll, TextView btnLeft, TextView btnRight, ConstraintLayout clMakeupPenPanel, ConstraintLayout clManualBeautyPanel, ConstraintLayout clToast, ImageView ivSelnetroReset, ImageView ivBgFreezeVip, ImageView ivCompare, ImageView ivCurveSwitch, ImageView ivMakeupErase, ImageView ivMakeupPenBrush, ImageView ivMakeupPenErase, ImageView ivManualBeautyBrush, ImageView ivManualBeautyErase, ImageView ivMaskEditGesture, ImageView ivMaskEditPreview, ImageView ivPreviewSwitcher, ImageView ivLanvaVo, LinearLayout llBgFreeze, LinearLayout llMaskEditBtn, LinearLayout rlBeautyShapeFace, ImageView tvPrinoNexPointPreviewBtn, AppUISemiBoldTextView tvToast, UndoRedoView undoRedoView) {
      this.rootView = rootView;
      this.btnAll = btnAll;
      this.btnLeft = btnLeft;
      this.btnRight = btnRight;
      this.clMakeupPenPanel = clMakeupPenPanel;
      this.clManualBeautyPanel = clManualBeautyPanel;
      this.clToast = clToast;
      this.ivSelnetroReset = ivSelnetroReset;
      this.ivBgFreezeVip = ivBgFreezeVip;
      this.ivCompare = ivCompare;
      this.ivCurveSwitch = ivCurveSwitch;
      this.ivMakeupErase = ivMakeupErase;
      this.ivMakeupPenBrush = ivMakeupPenBrush;
      this.ivMakeupPenErase = ivMakeupPenErase;
      this.ivManualBeautyBrush = ivManualBeautyBrush;
      this.ivManualBeautyErase = ivManualBeautyErase;
      this.ivMaskEditGesture = ivMaskEditGesture;
      this.ivMaskEditPreview = ivMaskEditPreview;
      this.ivPreviewSwitcher = ivPreviewSwitcher;
      this.ivLanvaVo = ivLanvaVo;
      this.llBgFreeze = llBgFreeze;
      this.llMaskEditBtn = llMaskEditBtn;
      this.rlBeautyShapeFace = rlBeautyShapeFace;
      this.tvPrinoNexPointPreviewBtn = tvPrinoNexPointPreviewBtn;
      this.tvToast = tvToast;
      this.undoRedoView = undoRedoView;
   }

   /**
    * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root's layout
    * class without casting.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Each of the 25 nested levels is entered only when the previous lookup returned non-null, and
    * id is overwritten just before each lookup, so when the nest unwinds id holds the first id not
    * found. For example, if btnAll and btnLeft are found but btnRight is not, id stays at the
    * third value and none of the remaining 22 views are searched. The exception then names
    * btnRight's resource.
    */
   public static PageEditCanvasAreaToolBtnsViewBinding bind(View rootView) {
      int id = 2131361924;
      // Each found view is cast before its null check, so a view of the wrong class throws
      // ClassCastException rather than the missing-view exception.
      TextView btnAll = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (btnAll != null) {
         id = 2131361938;
         TextView btnLeft = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (btnLeft != null) {
            id = 2131361950;
            TextView btnRight = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (btnRight != null) {
               id = 2131362289;
               ConstraintLayout clMakeupPenPanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
               if (clMakeupPenPanel != null) {
                  id = 2131362291;
                  ConstraintLayout clManualBeautyPanel = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                  if (clManualBeautyPanel != null) {
                     id = 2131362401;
                     ConstraintLayout clToast = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                     if (clToast != null) {
                        id = 2131362905;
                        ImageView ivSelnetroReset = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (ivSelnetroReset != null) {
                           id = 2131362947;
                           ImageView ivBgFreezeVip = (ImageView)ViewBindings.findChildViewById(rootView, id);
                           if (ivBgFreezeVip != null) {
                              id = 2131362996;
                              ImageView ivCompare = (ImageView)ViewBindings.findChildViewById(rootView, id);
                              if (ivCompare != null) {
                                 id = 2131363008;
                                 ImageView ivCurveSwitch = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                 if (ivCurveSwitch != null) {
                                    id = 2131363175;
                                    ImageView ivMakeupErase = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                    if (ivMakeupErase != null) {
                                       id = 2131363176;
                                       ImageView ivMakeupPenBrush = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                       if (ivMakeupPenBrush != null) {
                                          id = 2131363177;
                                          ImageView ivMakeupPenErase = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                          if (ivMakeupPenErase != null) {
                                             id = 2131363179;
                                             ImageView ivManualBeautyBrush = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                             if (ivManualBeautyBrush != null) {
                                                id = 2131363180;
                                                ImageView ivManualBeautyErase = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                if (ivManualBeautyErase != null) {
                                                   id = 2131363181;
                                                   ImageView ivMaskEditGesture = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                   if (ivMaskEditGesture != null) {
                                                      id = 2131363182;
                                                      ImageView ivMaskEditPreview = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                      if (ivMaskEditPreview != null) {
                                                         id = 2131363253;
                                                         ImageView ivPreviewSwitcher = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                         if (ivPreviewSwitcher != null) {
                                                            id = 2131363271;
                                                            ImageView ivLanvaVo = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                            if (ivLanvaVo != null) {
                                                               // The three LinearLayout lookups start here and run
                                                               // in field order: llBgFreeze, llMaskEditBtn, then
                                                               // rlBeautyShapeFace.
                                                               id = 2131363542;
                                                               LinearLayout llBgFreeze = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                               if (llBgFreeze != null) {
                                                                  id = 2131363637;
                                                                  LinearLayout llMaskEditBtn = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                  if (llMaskEditBtn != null) {
                                                                     id = 2131363931;
                                                                     LinearLayout rlBeautyShapeFace = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                     if (rlBeautyShapeFace != null) {
                                                                        id = 2131365147;
                                                                        // tvPrinoNexPointPreviewBtn is cast to ImageView,
                                                                        // whatever its prefix suggests. A TextView with this
                                                                        // id would throw ClassCastException.
                                                                        ImageView tvPrinoNexPointPreviewBtn = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvPrinoNexPointPreviewBtn != null) {
                                                                           id = 2131365531;
                                                                           AppUISemiBoldTextView tvToast = (AppUISemiBoldTextView)ViewBindings.findChildViewById(rootView, id);
                                                                           if (tvToast != null) {
                                                                              id = 2131365639;
                                                                              UndoRedoView undoRedoView = (UndoRedoView)ViewBindings.findChildViewById(rootView, id);
                                                                              if (undoRedoView != null) {
                                                                                 // The root is cast to ConstraintLayout only after
                                                                                 // all 25 children have been found, so a root of
                                                                                 // another type fails here rather than at the first
                                                                                 // lookup.
                                                                                 return new PageEditCanvasAreaToolBtnsViewBinding((ConstraintLayout)rootView, btnAll, btnLeft, btnRight, clMakeupPenPanel, clManualBeautyPanel, clToast, ivSelnetroReset, ivBgFreezeVip, ivCompare, ivCurveSwitch, ivMakeupErase, ivMakeupPenBrush, ivMakeupPenErase, ivManualBeautyBrush, ivManualBeautyErase, ivMaskEditGesture, ivMaskEditPreview, ivPreviewSwitcher, ivLanvaVo, llBgFreeze, llMaskEditBtn, rlBeautyShapeFace, tvPrinoNexPointPreviewBtn, tvToast, undoRedoView);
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

      // Reached only when some lookup returned null; getResourceName turns the integer id into its
      // package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // Throws rather than returning null, so callers never receive a partly bound object.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Equivalent to inflate(inflater, null, false): the root has no parent, so it gets no layout
    * params from one and is not attached anywhere.
    */
   public static PageEditCanvasAreaToolBtnsViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PageEditCanvasAreaToolBtnsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always passes false so inflate returns the root instead of parent, which bind needs; a
      // non-null parent still gives the root layout params built for it. Attaching is done by
      // hand, and true with a null parent throws NullPointerException at addView.
      View root = inflater.inflate(2131558902, parent, false);
      if (attachToParent) {
         // Adds the root as parent's last child before bind runs, so if bind then throws, the root
         // stays attached.
         parent.addView(root);
      }

      return bind(root);
   }
}
