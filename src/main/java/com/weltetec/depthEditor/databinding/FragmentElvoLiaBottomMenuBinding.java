/*
 * Holds typed references to the views of the bottom menu layout so callers need no repeated id
 * lookups. Control enters through either inflate overload: it inflates the
 * fragment_magic_enhance_bottom_menu layout without letting the inflater attach it, adds the
 * result to a parent only on request, and hands the root to bind. bind looks up forty-three
 * required views by id in a fixed order. It stops at the first one not found and throws with that
 * id's resource name; otherwise it passes every view to the private constructor. Every field is
 * final, so an instance never changes after bind returns it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.pokecut.widget.bubble.HighLightView;

public final class FragmentElvoLiaBottomMenuBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, and bind returns only after
   * every lookup succeeds, so none of them is null on an instance a caller holds.
   */
  @NonNull
  public final ConstraintLayout clAigcBubble;

  @NonNull
  public final ConstraintLayout clBlurIcon;

  @NonNull
  public final ConstraintLayout clBlurTab;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clColorIcon;

  @NonNull
  public final ConstraintLayout clColorTab;

  @NonNull
  public final ConstraintLayout clNavPanel;

  /**
   * clPreset1 to clPreset3, ivPresetEditIcon1 to 3, ivPresetFace01 to 03, tvPreset1 to 3 and
   * vMask1 to 3 come in numbered sets of three, each bound to its own id. Adding a fourth needs a
   * new id, field, constructor parameter, lookup step in bind and argument in the constructor
   * call.
   */
  @NonNull
  public final ConstraintLayout clPreset1;

  @NonNull
  public final ConstraintLayout clPreset2;

  @NonNull
  public final ConstraintLayout clPreset3;

  @NonNull
  public final ConstraintLayout clSecondLevelBottomPanel;

  @NonNull
  public final ConstraintLayout clSkinIcon;

  @NonNull
  public final ConstraintLayout clSkinTab;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivPresetEditIcon1;

  @NonNull
  public final ImageView ivPresetEditIcon2;

  @NonNull
  public final ImageView ivPresetEditIcon3;

  @NonNull
  public final ImageView ivPresetFace01;

  @NonNull
  public final ImageView ivPresetFace02;

  @NonNull
  public final ImageView ivPresetFace03;

  @NonNull
  public final ImageView ivSkin;

  @NonNull
  public final LinearLayout llAiText;

  @NonNull
  public final ScrollOperateView sv;

  @NonNull
  public final AppUILightTextView tvBlur;

  @NonNull
  public final AppUILightTextView tvBottomTitle;

  @NonNull
  public final AppUILightTextView tvColor;

  @NonNull
  public final AppUILightTextView tvDebugSize;

  @NonNull
  public final AppUILightTextView tvPreset1;

  @NonNull
  public final AppUILightTextView tvPreset2;

  @NonNull
  public final AppUILightTextView tvPreset3;

  @NonNull
  public final AppUILightTextView tvProgress;

  @NonNull
  public final AppUILightTextView tvReset;

  @NonNull
  public final AppUILightTextView tvSkin;

  @NonNull
  public final View vAigcLine;

  @NonNull
  public final HighLightView vHightlight;

  @NonNull
  public final View vHl;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vMask1;

  @NonNull
  public final View vMask2;

  @NonNull
  public final View vMask3;

  /**
   * Private, so bind is the only way to get an instance. The argument order must match the call at
   * the end of bind exactly. Many parameters share a type, so swapping two of the same type would
   * compile but bind the wrong views.
   */
  private FragmentElvoLiaBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAigcBubble, @NonNull ConstraintLayout clBlurIcon,
      @NonNull ConstraintLayout clBlurTab, @NonNull ConstraintLayout clBottomPanel,
      @NonNull ConstraintLayout clColorIcon, @NonNull ConstraintLayout clColorTab,
      @NonNull ConstraintLayout clNavPanel, @NonNull ConstraintLayout clPreset1,
      @NonNull ConstraintLayout clPreset2, @NonNull ConstraintLayout clPreset3,
      @NonNull ConstraintLayout clSecondLevelBottomPanel, @NonNull ConstraintLayout clSkinIcon,
      @NonNull ConstraintLayout clSkinTab, @NonNull ImageView ivBlur, @NonNull ImageView ivCancel,
      @NonNull ImageView ivColor, @NonNull ImageView ivDone, @NonNull ImageView ivPresetEditIcon1,
      @NonNull ImageView ivPresetEditIcon2, @NonNull ImageView ivPresetEditIcon3,
      @NonNull ImageView ivPresetFace01, @NonNull ImageView ivPresetFace02,
      @NonNull ImageView ivPresetFace03, @NonNull ImageView ivSkin,
      @NonNull LinearLayout llAiText, @NonNull ScrollOperateView sv,
      @NonNull AppUILightTextView tvBlur, @NonNull AppUILightTextView tvBottomTitle,
      @NonNull AppUILightTextView tvColor, @NonNull AppUILightTextView tvDebugSize,
      @NonNull AppUILightTextView tvPreset1, @NonNull AppUILightTextView tvPreset2,
      @NonNull AppUILightTextView tvPreset3, @NonNull AppUILightTextView tvProgress,
      @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvSkin,
      @NonNull View vAigcLine, @NonNull HighLightView vHightlight, @NonNull View vHl,
      @NonNull View vLine, @NonNull View vMask1, @NonNull View vMask2, @NonNull View vMask3) {
    this.rootView = rootView;
    this.clAigcBubble = clAigcBubble;
    this.clBlurIcon = clBlurIcon;
    this.clBlurTab = clBlurTab;
    this.clBottomPanel = clBottomPanel;
    this.clColorIcon = clColorIcon;
    this.clColorTab = clColorTab;
    this.clNavPanel = clNavPanel;
    this.clPreset1 = clPreset1;
    this.clPreset2 = clPreset2;
    this.clPreset3 = clPreset3;
    this.clSecondLevelBottomPanel = clSecondLevelBottomPanel;
    this.clSkinIcon = clSkinIcon;
    this.clSkinTab = clSkinTab;
    this.ivBlur = ivBlur;
    this.ivCancel = ivCancel;
    this.ivColor = ivColor;
    this.ivDone = ivDone;
    this.ivPresetEditIcon1 = ivPresetEditIcon1;
    this.ivPresetEditIcon2 = ivPresetEditIcon2;
    this.ivPresetEditIcon3 = ivPresetEditIcon3;
    this.ivPresetFace01 = ivPresetFace01;
    this.ivPresetFace02 = ivPresetFace02;
    this.ivPresetFace03 = ivPresetFace03;
    this.ivSkin = ivSkin;
    this.llAiText = llAiText;
    this.sv = sv;
    this.tvBlur = tvBlur;
    this.tvBottomTitle = tvBottomTitle;
    this.tvColor = tvColor;
    this.tvDebugSize = tvDebugSize;
    this.tvPreset1 = tvPreset1;
    this.tvPreset2 = tvPreset2;
    this.tvPreset3 = tvPreset3;
    this.tvProgress = tvProgress;
    this.tvReset = tvReset;
    this.tvSkin = tvSkin;
    this.vAigcLine = vAigcLine;
    this.vHightlight = vHightlight;
    this.vHl = vHl;
    this.vLine = vLine;
    this.vMask1 = vMask1;
    this.vMask2 = vMask2;
    this.vMask3 = vMask3;
  }

  /**
   * Satisfies the ViewBinding contract; the result is the root passed to bind, not any of the
   * child views looked up inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attach, so the root's layout
   * attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static FragmentElvoLiaBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only so the root's layout attributes are resolved
   * against it; attaching, if asked, is done separately.
   */
  @NonNull
  public static FragmentElvoLiaBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs as its argument.
    View root = inflater.inflate(R.layout.fragment_magic_enhance_bottom_menu, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a ConstraintLayout and
   * every required id exists below it.
   */
  @NonNull
  public static FragmentElvoLiaBottomMenuBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // The labeled block is a shared failure exit: any missing view breaks out to the throw after
    // it, so the throw is not repeated forty-three times.
    missingId: {
      id = R.id.clAigcBubble;
      // findChildViewById searches below rootView, not rootView itself. The cast throws
      // ClassCastException if the view with this id has another type, so a type change in the
      // layout must be mirrored in the field and in this cast.
      ConstraintLayout clAigcBubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAigcBubble == null) {
        break missingId;
      }

      id = R.id.clBlurIcon;
      ConstraintLayout clBlurIcon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBlurIcon == null) {
        break missingId;
      }

      id = R.id.clBlurTab;
      ConstraintLayout clBlurTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBlurTab == null) {
        break missingId;
      }

      id = R.id.clBottomPanel;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.clColorIcon;
      ConstraintLayout clColorIcon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clColorIcon == null) {
        break missingId;
      }

      id = R.id.clColorTab;
      ConstraintLayout clColorTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clColorTab == null) {
        break missingId;
      }

      id = R.id.clNavPanel;
      ConstraintLayout clNavPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNavPanel == null) {
        break missingId;
      }

      // Lookups run in a fixed order and only the first missing id is reported. For example, if
      // both clPreset2 and tvReset are absent, the break happens at clPreset2 and the message
      // names only that id.
      id = R.id.clPreset1;
      ConstraintLayout clPreset1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPreset1 == null) {
        break missingId;
      }

      id = R.id.clPreset2;
      ConstraintLayout clPreset2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPreset2 == null) {
        break missingId;
      }

      id = R.id.clPreset3;
      ConstraintLayout clPreset3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPreset3 == null) {
        break missingId;
      }

      id = R.id.clSecondLevelBottomPanel;
      ConstraintLayout clSecondLevelBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSecondLevelBottomPanel == null) {
        break missingId;
      }

      id = R.id.clSkinIcon;
      ConstraintLayout clSkinIcon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSkinIcon == null) {
        break missingId;
      }

      id = R.id.clSkinTab;
      ConstraintLayout clSkinTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSkinTab == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      ImageView ivBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivColor;
      ImageView ivColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivPresetEditIcon1;
      ImageView ivPresetEditIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetEditIcon1 == null) {
        break missingId;
      }

      id = R.id.ivPresetEditIcon2;
      ImageView ivPresetEditIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetEditIcon2 == null) {
        break missingId;
      }

      id = R.id.ivPresetEditIcon3;
      ImageView ivPresetEditIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetEditIcon3 == null) {
        break missingId;
      }

      id = R.id.ivPresetFace01;
      ImageView ivPresetFace01 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetFace01 == null) {
        break missingId;
      }

      id = R.id.ivPresetFace02;
      ImageView ivPresetFace02 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetFace02 == null) {
        break missingId;
      }

      id = R.id.ivPresetFace03;
      ImageView ivPresetFace03 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetFace03 == null) {
        break missingId;
      }

      id = R.id.ivSkin;
      ImageView ivSkin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.llAiText;
      LinearLayout llAiText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiText == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollOperateView sv = (ScrollOperateView) ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvBlur;
      AppUILightTextView tvBlur = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlur == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      AppUILightTextView tvBottomTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvColor;
      AppUILightTextView tvColor = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvDebugSize;
      AppUILightTextView tvDebugSize = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugSize == null) {
        break missingId;
      }

      id = R.id.tvPreset1;
      AppUILightTextView tvPreset1 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreset1 == null) {
        break missingId;
      }

      id = R.id.tvPreset2;
      AppUILightTextView tvPreset2 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreset2 == null) {
        break missingId;
      }

      id = R.id.tvPreset3;
      AppUILightTextView tvPreset3 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreset3 == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      AppUILightTextView tvProgress = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSkin;
      AppUILightTextView tvSkin = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkin == null) {
        break missingId;
      }

      id = R.id.vAigcLine;
      // Views typed as plain View get no cast, so any view class with this id is accepted.
      View vAigcLine = ViewBindings.findChildViewById(rootView, id);
      if (vAigcLine == null) {
        break missingId;
      }

      id = R.id.vHightlight;
      HighLightView vHightlight = (HighLightView) ViewBindings.findChildViewById(rootView, id);
      if (vHightlight == null) {
        break missingId;
      }

      id = R.id.vHl;
      View vHl = ViewBindings.findChildViewById(rootView, id);
      if (vHl == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vMask1;
      View vMask1 = ViewBindings.findChildViewById(rootView, id);
      if (vMask1 == null) {
        break missingId;
      }

      id = R.id.vMask2;
      View vMask2 = ViewBindings.findChildViewById(rootView, id);
      if (vMask2 == null) {
        break missingId;
      }

      id = R.id.vMask3;
      View vMask3 = ViewBindings.findChildViewById(rootView, id);
      if (vMask3 == null) {
        break missingId;
      }

      // Reached only when all forty-three lookups succeeded. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentElvoLiaBottomMenuBinding((ConstraintLayout) rootView, clAigcBubble,
          clBlurIcon, clBlurTab, clBottomPanel, clColorIcon, clColorTab, clNavPanel, clPreset1,
          clPreset2, clPreset3, clSecondLevelBottomPanel, clSkinIcon, clSkinTab, ivBlur, ivCancel,
          ivColor, ivDone, ivPresetEditIcon1, ivPresetEditIcon2, ivPresetEditIcon3, ivPresetFace01,
          ivPresetFace02, ivPresetFace03, ivSkin, llAiText, sv, tvBlur, tvBottomTitle, tvColor,
          tvDebugSize, tvPreset1, tvPreset2, tvPreset3, tvProgress, tvReset, tvSkin, vAigcLine,
          vHightlight, vHl, vLine, vMask1, vMask2, vMask3);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the id's name instead of a number. It throws Resources.NotFoundException if those resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, which keeps the @NonNull return of bind
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
