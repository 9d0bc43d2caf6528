/*
 * Binds the page_edit_second_level_menu_depth_fix layout, giving typed final access to its
 * ConstraintLayout root and 24 required children. These are a nested ConstraintLayout, seven
 * ImageViews, one plain View, three AccurateOKRuleView views, eleven AppUILightTextView views and
 * one UndoRedoView. Every path, whether an inflate call or a direct bind call, ends in bind. bind
 * looks each child up in alphabetical id order and calls the private constructor only when all 24
 * are found. Any gap raises a NullPointerException naming the first missing id, so a binding that
 * exists has no null field.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditSecondLevelMenuRalriLioBinding implements ViewBinding {
    /**
     * A ConstraintLayout nested inside the root, found by id bottom_nav_bar; it is distinct from
     * rootView.
     */
    public final ConstraintLayout bottomNavBar;
    public final ImageView btnBrush;
    public final ImageView btnCloning;
    public final ImageView btnNavClose;
    public final ImageView btnNavDone;
    public final ImageView btnOriginal;
    /**
     * Though named like the buttons around it, this is an AppUILightTextView; bind casts the
     * btn_preview node to that type.
     */
    public final AppUILightTextView btnPreview;
    public final ImageView btnRestore;
    /**
     * Plain View: bind accepts any view class for divide_line.
     */
    public final View divideLine;
    public final ImageView ivPreviewIcon;
    /**
     * The three AccurateOKRuleView fields come from ids rule_view_hardness, rule_view_original and
     * rule_view_size; each layout node must be that class for the casts in bind to succeed.
     */
    public final AccurateOKRuleView ruleViewHardness;
    public final AccurateOKRuleView ruleViewOriginal;
    public final AccurateOKRuleView ruleViewSize;
    /**
     * The bound root itself, not found by id; getRoot returns it.
     */
    private final ConstraintLayout rootView;
    /**
     * Ten AppUILightTextView fields follow, from tv_hardness_label through
     * tv_tip_touch_canvas_to_fix, each matched to the id of the same name in snake case.
     */
    public final AppUILightTextView tvHardnessLabel;
    public final AppUILightTextView tvHardnessValue;
    public final AppUILightTextView tvOriginalValue;
    public final AppUILightTextView tvSizeLabel;
    public final AppUILightTextView tvSizeValue;
    public final AppUILightTextView tvTabBrush;
    public final AppUILightTextView tvTabCloning;
    public final AppUILightTextView tvTabOriginal;
    public final AppUILightTextView tvTabRestore;
    public final AppUILightTextView tvTipTouchCanvasToFix;
    /**
     * Comes from id undo_redo_view; it is the last child bind checks, so it is reported missing
     * only when all 23 others are present.
     */
    public final UndoRedoView undoRedoView;

    /**
     * Private so that only bind can build an instance, after every argument has been checked
     * non-null; the parameter order must stay in step with the argument list in bind's final call.
     */
    private PageEditSecondLevelMenuRalriLioBinding(ConstraintLayout rootView, ConstraintLayout bottomNavBar, ImageView btnBrush, ImageView btnCloning, ImageView btnNavClose, ImageView btnNavDone, ImageView btnOriginal, AppUILightTextView btnPreview, ImageView btnRestore, View divideLine, ImageView ivPreviewIcon, AccurateOKRuleView ruleViewHardness, AccurateOKRuleView ruleViewOriginal, AccurateOKRuleView ruleViewSize, AppUILightTextView tvHardnessLabel, AppUILightTextView tvHardnessValue, AppUILightTextView tvOriginalValue, AppUILightTextView tvSizeLabel, AppUILightTextView tvSizeValue, AppUILightTextView tvTabBrush, AppUILightTextView tvTabCloning, AppUILightTextView tvTabOriginal, AppUILightTextView tvTabRestore, AppUILightTextView tvTipTouchCanvasToFix, UndoRedoView undoRedoView) {
        this.rootView = rootView;
        this.bottomNavBar = bottomNavBar;
        this.btnBrush = btnBrush;
        this.btnCloning = btnCloning;
        this.btnNavClose = btnNavClose;
        this.btnNavDone = btnNavDone;
        this.btnOriginal = btnOriginal;
        this.btnPreview = btnPreview;
        this.btnRestore = btnRestore;
        this.divideLine = divideLine;
        this.ivPreviewIcon = ivPreviewIcon;
        this.ruleViewHardness = ruleViewHardness;
        this.ruleViewOriginal = ruleViewOriginal;
        this.ruleViewSize = ruleViewSize;
        this.tvHardnessLabel = tvHardnessLabel;
        this.tvHardnessValue = tvHardnessValue;
        this.tvOriginalValue = tvOriginalValue;
        this.tvSizeLabel = tvSizeLabel;
        this.tvSizeValue = tvSizeValue;
        this.tvTabBrush = tvTabBrush;
        this.tvTabCloning = tvTabCloning;
        this.tvTabOriginal = tvTabOriginal;
        this.tvTabRestore = tvTabRestore;
        this.tvTipTouchCanvasToFix = tvTipTouchCanvasToFix;
        this.undoRedoView = undoRedoView;
    }

    /**
     * Returns the ConstraintLayout root given to bind, narrowing the ViewBinding return type so
     * callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PageEditSecondLevelMenuRalriLioBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached; the caller adds it to a container
        // later.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuRalriLioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the depth_fix layout resource; the parent is passed only so its layout params apply
        // to the root, and attach stays false so the call returns the root instead of the parent.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_depth_fix, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuRalriLioBinding bind(View rootView) {
        // i is reassigned just before each of the 24 lookups, so it always names the view being
        // sought; if one is missing, control falls out of every nested if with i left on that id.
        int i = R.id.bottom_nav_bar;
        // findChildViewById searches below rootView, so an id that matches only the root itself
        // does not count.
        ConstraintLayout bottomNavBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_nav_bar);
        if (bottomNavBar != null) {
            i = R.id.btn_brush;
            ImageView btnBrush = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_brush);
            if (btnBrush != null) {
                i = R.id.btn_cloning;
                ImageView btnCloning = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_cloning);
                if (btnCloning != null) {
                    i = R.id.btn_nav_close;
                    // btn_nav_close and btn_nav_done are checked between btn_cloning and
                    // btn_original because lookups follow alphabetical id order.
                    ImageView btnNavClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_nav_close);
                    if (btnNavClose != null) {
                        i = R.id.btn_nav_done;
                        ImageView btnNavDone = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_nav_done);
                        if (btnNavDone != null) {
                            i = R.id.btn_original;
                            ImageView btnOriginal = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_original);
                            if (btnOriginal != null) {
                                i = R.id.btn_preview;
                                // Here the expected type is AppUILightTextView even though the
                                // neighbouring btn_ ids are ImageViews; a mismatched layout throws
                                // ClassCastException before the null check.
                                AppUILightTextView btnPreview = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.btn_preview);
                                if (btnPreview != null) {
                                    i = R.id.btn_restore;
                                    ImageView btnRestore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_restore);
                                    if (btnRestore != null) {
                                        i = R.id.divide_line;
                                        View divideLine = ViewBindings.findChildViewById(rootView, R.id.divide_line);
                                        if (divideLine != null) {
                                            i = R.id.iv_preview_icon;
                                            // This ImageView is separate from the btn_preview text
                                            // view, and both must exist.
                                            ImageView ivPreviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_preview_icon);
                                            if (ivPreviewIcon != null) {
                                                i = R.id.rule_view_hardness;
                                                // The three rule views are checked in the order
                                                // hardness, original, size, matching their
                                                // alphabetical ids.
                                                AccurateOKRuleView ruleViewHardness = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, R.id.rule_view_hardness);
                                                if (ruleViewHardness != null) {
                                                    i = R.id.rule_view_original;
                                                    AccurateOKRuleView ruleViewOriginal = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, R.id.rule_view_original);
                                                    if (ruleViewOriginal != null) {
                                                        i = R.id.rule_view_size;
                                                        AccurateOKRuleView ruleViewSize = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, R.id.rule_view_size);
                                                        if (ruleViewSize != null) {
                                                            i = R.id.tv_hardness_label;
                                                            // Text views are checked in alphabetical id order,
                                                            // from tv_hardness_label through
                                                            // tv_tip_touch_canvas_to_fix; original has no label
                                                            // lookup, only tv_original_value.
                                                            AppUILightTextView tvHardnessLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_hardness_label);
                                                            if (tvHardnessLabel != null) {
                                                                i = R.id.tv_hardness_value;
                                                                AppUILightTextView tvHardnessValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_hardness_value);
                                                                if (tvHardnessValue != null) {
                                                                    i = R.id.tv_original_value;
                                                                    AppUILightTextView tvOriginalValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_original_value);
                                                                    if (tvOriginalValue != null) {
                                                                        i = R.id.tv_size_label;
                                                                        AppUILightTextView tvSizeLabel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_size_label);
                                                                        if (tvSizeLabel != null) {
                                                                            i = R.id.tv_size_value;
                                                                            AppUILightTextView tvSizeValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_size_value);
                                                                            if (tvSizeValue != null) {
                                                                                i = R.id.tv_tab_brush;
                                                                                AppUILightTextView tvTabBrush = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tab_brush);
                                                                                if (tvTabBrush != null) {
                                                                                    i = R.id.tv_tab_cloning;
                                                                                    AppUILightTextView tvTabCloning = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tab_cloning);
                                                                                    if (tvTabCloning != null) {
                                                                                        i = R.id.tv_tab_original;
                                                                                        AppUILightTextView tvTabOriginal = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tab_original);
                                                                                        if (tvTabOriginal != null) {
                                                                                            i = R.id.tv_tab_restore;
                                                                                            AppUILightTextView tvTabRestore = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tab_restore);
                                                                                            if (tvTabRestore != null) {
                                                                                                i = R.id.tv_tip_touch_canvas_to_fix;
                                                                                                AppUILightTextView tvTipTouchCanvasToFix = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip_touch_canvas_to_fix);
                                                                                                if (tvTipTouchCanvasToFix != null) {
                                                                                                    i = R.id.undo_redo_view;
                                                                                                    // Final and deepest check; a layout missing only
                                                                                                    // undo_redo_view passes the 23 lookups above and
                                                                                                    // fails here.
                                                                                                    UndoRedoView undoRedoView = (UndoRedoView) ViewBindings.findChildViewById(rootView, R.id.undo_redo_view);
                                                                                                    if (undoRedoView != null) {
                                                                                                        // The root cast happens only now, after every child
                                                                                                        // is found, so a root that is not a ConstraintLayout
                                                                                                        // fails with ClassCastException rather than the
                                                                                                        // missing-view message.
                                                                                                        return new PageEditSecondLevelMenuRalriLioBinding((ConstraintLayout) rootView, bottomNavBar, btnBrush, btnCloning, btnNavClose, btnNavDone, btnOriginal, btnPreview, btnRestore, divideLine, ivPreviewIcon, ruleViewHardness, ruleViewOriginal, ruleViewSize, tvHardnessLabel, tvHardnessValue, tvOriginalValue, tvSizeLabel, tvSizeValue, tvTabBrush, tvTabCloning, tvTabOriginal, tvTabRestore, tvTipTouchCanvasToFix, undoRedoView);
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
        // For example, if btn_cloning and tv_size_value are both absent, the search stops at
        // btn_cloning, the third lookup, and getResourceName turns that id into a
        // package:id/btn_cloning name for the message; tv_size_value is not reported until
        // btn_cloning is present.
        String missingId = rootView.getResources().getResourceName(i);
        // The message is the fixed prefix joined to the resource name by concat; it carries no
        // other detail, such as the layout name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
