/*
 * Binds the layout R.layout.page_region_fix_real_time_response_view_content, whose root is a
 * RelativeLayout, to three required children: a nested RelativeLayout container, a
 * SerialFramesView and an AppUIMediumTextView. inflate creates the tree and hands it to bind. bind
 * finds each child in order, casts it, and builds the binding only if all three are present,
 * otherwise throwing with the missing ID's name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import androidx.viewbinding.ViewBindings;

public final class PageLanvaVoRealTimeResponseViewContentBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   /**
    * A RelativeLayout found below the root, distinct from the private rootView even though both
    * have the same class.
    */
   @NonNull
   public final RelativeLayout responseViewContainer;
   /**
    * bind casts the view under R.id.serialFrameView to SerialFramesView, so the layout must use
    * that class or a subclass there.
    */
   @NonNull
   public final SerialFramesView serialFrameView;
   @NonNull
   public final AppUIMediumTextView tvTip;

   private PageLanvaVoRealTimeResponseViewContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout responseViewContainer, @NonNull SerialFramesView serialFrameView,
      @NonNull AppUIMediumTextView tvTip) {
      this.rootView = rootView;
      this.responseViewContainer = responseViewContainer;
      this.serialFrameView = serialFrameView;
      this.tvTip = tvTip;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PageLanvaVoRealTimeResponseViewContentBinding inflate(
       @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PageLanvaVoRealTimeResponseViewContentBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies the context for the root's LayoutParams but is not attached by the
      // inflater; with attachToParent true it must be non-null, since addView is then called on
      // it.
      View root = inflater.inflate(R.layout.page_region_fix_real_time_response_view_content, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PageLanvaVoRealTimeResponseViewContentBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one is reported by its resource name.
      int id;
      missingId: {
         id = R.id.responseViewContainer;
         RelativeLayout responseViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
         if (responseViewContainer == null) {
            break missingId;
         }

         id = R.id.serialFrameView;
         SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
         if (serialFrameView == null) {
            break missingId;
         }

         id = R.id.tvTip;
         AppUIMediumTextView tvTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvTip == null) {
            break missingId;
         }

         // Only reached when all three lookups succeeded; a root that isn't a RelativeLayout fails
         // this cast with ClassCastException.
         return new PageLanvaVoRealTimeResponseViewContentBinding((RelativeLayout) rootView,
             responseViewContainer, serialFrameView, tvTip);
      }
      // Example: if tvTip is absent, id was last set to R.id.tvTip, so the message names that
      // resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
