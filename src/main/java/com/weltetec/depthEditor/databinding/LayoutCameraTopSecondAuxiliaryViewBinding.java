/*
 * Gives typed access to the views of the layout_camera_top_second_auxiliary_view layout, whose
 * root is a ConstraintLayout holding ConstraintLayout containers, ImageViews,
 * AppUIRegularTextViews, two LinearLayouts, a HorizontalScrollView and a plain View. Callers
 * either use an inflate overload, which creates the root and hands it to bind, or pass an already
 * inflated root straight to bind. bind looks up all 34 child ids in a fixed order and builds the
 * object only when every one is found, so a finished binding never holds a null field. Nothing
 * changes after construction, and getRoot returns the same root that bind received.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * The constructor is private, so instances come only from bind or the inflate overloads; holding
 * one means every lookup in bind succeeded against the wrapped root. The final fields keep
 * pointing at those view objects for the binding's lifetime, even if the views are later removed
 * from or replaced in the hierarchy.
 */
public final class LayoutCameraTopSecondAuxiliaryViewBinding implements ViewBinding {
    /**
     * Nine ConstraintLayout fields filled from the cl_ ids. Each is cast to ConstraintLayout in
     * bind, so declaring a different container class under one of these ids in the layout ends in
     * a ClassCastException when binding, not in a compile error.
     */
    @NonNull
    public final ConstraintLayout clAuxiliaryDiagonal;
    @NonNull
    public final ConstraintLayout clAuxiliaryFibonacci;
    @NonNull
    public final ConstraintLayout clAuxiliaryGolden;
    @NonNull
    public final ConstraintLayout clAuxiliaryGrid;
    @NonNull
    public final ConstraintLayout clAuxiliaryHistogram;
    @NonNull
    public final ConstraintLayout clAuxiliarySafeArea;
    @NonNull
    public final ConstraintLayout clAuxiliaryStraighten;
    @NonNull
    public final ConstraintLayout clAuxiliarySymmetry;
    @NonNull
    public final ConstraintLayout clTopPanelAuxiliaryLineFeature;
    /**
     * ImageView fields for the iv_auxiliary_ ids; ivAuxiliaryLineBack is the only one among them
     * with no cl_ or tv_ field sharing its suffix.
     */
    @NonNull
    public final ImageView ivAuxiliaryDiagonal;
    @NonNull
    public final ImageView ivAuxiliaryFibonacci;
    @NonNull
    public final ImageView ivAuxiliaryGolden;
    @NonNull
    public final ImageView ivAuxiliaryGrid;
    @NonNull
    public final ImageView ivAuxiliaryHistogram;
    @NonNull
    public final ImageView ivAuxiliaryLineBack;
    @NonNull
    public final ImageView ivAuxiliarySafeArea;
    @NonNull
    public final ImageView ivAuxiliaryStraighten;
    @NonNull
    public final ImageView ivAuxiliarySymmetry;
    /**
     * The four numbered images come from four separate ids, iv_fibonacci_1 through iv_fibonacci_4,
     * each checked on its own, so the layout must declare all four even if a caller uses only some
     * of them.
     */
    @NonNull
    public final ImageView ivFibonacci1;
    @NonNull
    public final ImageView ivFibonacci2;
    @NonNull
    public final ImageView ivFibonacci3;
    @NonNull
    public final ImageView ivFibonacci4;
    /**
     * llFibonacci and llScrollViewContent are held as LinearLayout; the cast in bind also accepts
     * any subclass of LinearLayout under those ids.
     */
    @NonNull
    public final LinearLayout llFibonacci;
    @NonNull
    public final LinearLayout llScrollViewContent;
    /**
     * Kept private and reachable only through getRoot. It is the view passed to bind, not a child
     * found by id, so no null check covers it and its type is checked only by the cast made when
     * the binding is constructed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Held with its concrete HorizontalScrollView type, so callers can scroll it without casting.
     */
    @NonNull
    public final HorizontalScrollView scrollView;
    /**
     * Typed as plain View, so bind does no cast for split_line and a view of any class declared
     * under that id binds without error.
     */
    @NonNull
    public final View splitLine;
    /**
     * Eight AppUIRegularTextView fields from the tv_auxiliary_ ids. The cast in bind needs that
     * class or a subclass in the layout, so a plain TextView under one of these ids fails binding
     * with a ClassCastException.
     */
    @NonNull
    public final AppUIRegularTextView tvAuxiliaryDiagonal;
    @NonNull
    public final AppUIRegularTextView tvAuxiliaryFibonacci;
    @NonNull
    public final AppUIRegularTextView tvAuxiliaryGolden;
    @NonNull
    public final AppUIRegularTextView tvAuxiliaryGrid;
    @NonNull
    public final AppUIRegularTextView tvAuxiliaryHistogram;
    @NonNull
    public final AppUIRegularTextView tvAuxiliarySafeArea;
    @NonNull
    public final AppUIRegularTextView tvAuxiliaryStraighten;
    @NonNull
    public final AppUIRegularTextView tvAuxiliarySymmetry;

    /**
     * Stores the references without checking them again, because bind, its only caller, has
     * already rejected any null child. The arguments are positional and many share a type, so
     * swapping two ConstraintLayouts or two ImageViews in a call still compiles but wires each
     * field to the wrong view.
     */
    private LayoutCameraTopSecondAuxiliaryViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAuxiliaryDiagonal, @NonNull ConstraintLayout clAuxiliaryFibonacci, @NonNull ConstraintLayout clAuxiliaryGolden, @NonNull ConstraintLayout clAuxiliaryGrid, @NonNull ConstraintLayout clAuxiliaryHistogram, @NonNull ConstraintLayout clAuxiliarySafeArea, @NonNull ConstraintLayout clAuxiliaryStraighten, @NonNull ConstraintLayout clAuxiliarySymmetry, @NonNull ConstraintLayout clTopPanelAuxiliaryLineFeature, @NonNull ImageView ivAuxiliaryDiagonal, @NonNull ImageView ivAuxiliaryFibonacci, @NonNull ImageView ivAuxiliaryGolden, @NonNull ImageView ivAuxiliaryGrid, @NonNull ImageView ivAuxiliaryHistogram, @NonNull ImageView ivAuxiliaryLineBack, @NonNull ImageView ivAuxiliarySafeArea, @NonNull ImageView ivAuxiliaryStraighten, @NonNull ImageView ivAuxiliarySymmetry, @NonNull ImageView ivFibonacci1, @NonNull ImageView ivFibonacci2, @NonNull ImageView ivFibonacci3, @NonNull ImageView ivFibonacci4, @NonNull LinearLayout llFibonacci, @NonNull LinearLayout llScrollViewContent, @NonNull HorizontalScrollView scrollView, @NonNull View splitLine, @NonNull AppUIRegularTextView tvAuxiliaryDiagonal, @NonNull AppUIRegularTextView tvAuxiliaryFibonacci, @NonNull AppUIRegularTextView tvAuxiliaryGolden, @NonNull AppUIRegularTextView tvAuxiliaryGrid, @NonNull AppUIRegularTextView tvAuxiliaryHistogram, @NonNull AppUIRegularTextView tvAuxiliarySafeArea, @NonNull AppUIRegularTextView tvAuxiliaryStraighten, @NonNull AppUIRegularTextView tvAuxiliarySymmetry) {
        this.rootView = rootView;
        this.clAuxiliaryDiagonal = clAuxiliaryDiagonal;
        this.clAuxiliaryFibonacci = clAuxiliaryFibonacci;
        this.clAuxiliaryGolden = clAuxiliaryGolden;
        this.clAuxiliaryGrid = clAuxiliaryGrid;
        this.clAuxiliaryHistogram = clAuxiliaryHistogram;
        this.clAuxiliarySafeArea = clAuxiliarySafeArea;
        this.clAuxiliaryStraighten = clAuxiliaryStraighten;
        this.clAuxiliarySymmetry = clAuxiliarySymmetry;
        this.clTopPanelAuxiliaryLineFeature = clTopPanelAuxiliaryLineFeature;
        this.ivAuxiliaryDiagonal = ivAuxiliaryDiagonal;
        this.ivAuxiliaryFibonacci = ivAuxiliaryFibonacci;
        this.ivAuxiliaryGolden = ivAuxiliaryGolden;
        this.ivAuxiliaryGrid = ivAuxiliaryGrid;
        this.ivAuxiliaryHistogram = ivAuxiliaryHistogram;
        this.ivAuxiliaryLineBack = ivAuxiliaryLineBack;
        this.ivAuxiliarySafeArea = ivAuxiliarySafeArea;
        this.ivAuxiliaryStraighten = ivAuxiliaryStraighten;
        this.ivAuxiliarySymmetry = ivAuxiliarySymmetry;
        this.ivFibonacci1 = ivFibonacci1;
        this.ivFibonacci2 = ivFibonacci2;
        this.ivFibonacci3 = ivFibonacci3;
        this.ivFibonacci4 = ivFibonacci4;
        this.llFibonacci = llFibonacci;
        this.llScrollViewContent = llScrollViewContent;
        this.scrollView = scrollView;
        this.splitLine = splitLine;
        this.tvAuxiliaryDiagonal = tvAuxiliaryDiagonal;
        this.tvAuxiliaryFibonacci = tvAuxiliaryFibonacci;
        this.tvAuxiliaryGolden = tvAuxiliaryGolden;
        this.tvAuxiliaryGrid = tvAuxiliaryGrid;
        this.tvAuxiliaryHistogram = tvAuxiliaryHistogram;
        this.tvAuxiliarySafeArea = tvAuxiliarySafeArea;
        this.tvAuxiliaryStraighten = tvAuxiliaryStraighten;
        this.tvAuxiliarySymmetry = tvAuxiliarySymmetry;
    }

    /**
     * Resolves every required child of view by id and returns a binding over it, or throws if any
     * id is absent. Lookups run from cl_auxiliary_diagonal to tv_auxiliary_symmetry in the order
     * shown, and each found view waits in a local until the innermost branch can pass all of them
     * to the constructor at once.
     */
    @NonNull
    public static LayoutCameraTopSecondAuxiliaryViewBinding bind(@NonNull View view) {
        // i always holds the id about to be searched, set just before each lookup. When a lookup
        // returns null and control drops out of the nested blocks, the throw at the end can report
        // exactly which id was missing.
        int i = R.id.cl_auxiliary_diagonal;
        // ViewBindings.findChildViewById searches below view, through its children, rather than
        // matching view itself, so an id placed on the root element would not be found here; if
        // view is not a ViewGroup, this first lookup already fails.
        ConstraintLayout clAuxiliaryDiagonal = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_auxiliary_diagonal);
        // Each branch goes on only when its lookup succeeded. The first missing view ends the
        // search, so ids after it are never looked up and the error names the earliest absent id
        // in this order, even when several are missing.
        if (clAuxiliaryDiagonal != null) {
            i = R.id.cl_auxiliary_fibonacci;
            ConstraintLayout clAuxiliaryFibonacci = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_auxiliary_fibonacci);
            if (clAuxiliaryFibonacci != null) {
                i = R.id.cl_auxiliary_golden;
                ConstraintLayout clAuxiliaryGolden = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_auxiliary_golden);
                if (clAuxiliaryGolden != null) {
                    i = R.id.cl_auxiliary_grid;
                    ConstraintLayout clAuxiliaryGrid = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_auxiliary_grid);
                    if (clAuxiliaryGrid != null) {
                        i = R.id.cl_auxiliary_histogram;
                        ConstraintLayout clAuxiliaryHistogram = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_auxiliary_histogram);
                        if (clAuxiliaryHistogram != null) {
                            i = R.id.cl_auxiliary_safe_area;
                            ConstraintLayout clAuxiliarySafeArea = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_auxiliary_safe_area);
                            if (clAuxiliarySafeArea != null) {
                                i = R.id.cl_auxiliary_straighten;
                                ConstraintLayout clAuxiliaryStraighten = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_auxiliary_straighten);
                                if (clAuxiliaryStraighten != null) {
                                    i = R.id.cl_auxiliary_symmetry;
                                    ConstraintLayout clAuxiliarySymmetry = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_auxiliary_symmetry);
                                    if (clAuxiliarySymmetry != null) {
                                        i = R.id.cl_top_panel_auxiliary_line_feature;
                                        ConstraintLayout clTopPanelAuxiliaryLineFeature = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_top_panel_auxiliary_line_feature);
                                        if (clTopPanelAuxiliaryLineFeature != null) {
                                            i = R.id.iv_auxiliary_diagonal;
                                            ImageView ivAuxiliaryDiagonal = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_auxiliary_diagonal);
                                            if (ivAuxiliaryDiagonal != null) {
                                                i = R.id.iv_auxiliary_fibonacci;
                                                ImageView ivAuxiliaryFibonacci = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_auxiliary_fibonacci);
                                                if (ivAuxiliaryFibonacci != null) {
                                                    i = R.id.iv_auxiliary_golden;
                                                    ImageView ivAuxiliaryGolden = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_auxiliary_golden);
                                                    if (ivAuxiliaryGolden != null) {
                                                        i = R.id.iv_auxiliary_grid;
                                                        ImageView ivAuxiliaryGrid = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_auxiliary_grid);
                                                        if (ivAuxiliaryGrid != null) {
                                                            i = R.id.iv_auxiliary_histogram;
                                                            ImageView ivAuxiliaryHistogram = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_auxiliary_histogram);
                                                            if (ivAuxiliaryHistogram != null) {
                                                                i = R.id.iv_auxiliary_line_back;
                                                                ImageView ivAuxiliaryLineBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_auxiliary_line_back);
                                                                if (ivAuxiliaryLineBack != null) {
                                                                    i = R.id.iv_auxiliary_safe_area;
                                                                    ImageView ivAuxiliarySafeArea = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_auxiliary_safe_area);
                                                                    if (ivAuxiliarySafeArea != null) {
                                                                        i = R.id.iv_auxiliary_straighten;
                                                                        ImageView ivAuxiliaryStraighten = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_auxiliary_straighten);
                                                                        if (ivAuxiliaryStraighten != null) {
                                                                            i = R.id.iv_auxiliary_symmetry;
                                                                            ImageView ivAuxiliarySymmetry = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_auxiliary_symmetry);
                                                                            if (ivAuxiliarySymmetry != null) {
                                                                                i = R.id.iv_fibonacci_1;
                                                                                ImageView ivFibonacci1 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_fibonacci_1);
                                                                                if (ivFibonacci1 != null) {
                                                                                    i = R.id.iv_fibonacci_2;
                                                                                    ImageView ivFibonacci2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_fibonacci_2);
                                                                                    if (ivFibonacci2 != null) {
                                                                                        i = R.id.iv_fibonacci_3;
                                                                                        ImageView ivFibonacci3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_fibonacci_3);
                                                                                        if (ivFibonacci3 != null) {
                                                                                            i = R.id.iv_fibonacci_4;
                                                                                            ImageView ivFibonacci4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_fibonacci_4);
                                                                                            if (ivFibonacci4 != null) {
                                                                                                i = R.id.ll_fibonacci;
                                                                                                LinearLayout llFibonacci = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_fibonacci);
                                                                                                if (llFibonacci != null) {
                                                                                                    i = R.id.ll_scroll_view_content;
                                                                                                    LinearLayout llScrollViewContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_scroll_view_content);
                                                                                                    if (llScrollViewContent != null) {
                                                                                                        i = R.id.scroll_view;
                                                                                                        // scroll_view must be a HorizontalScrollView or a
                                                                                                        // subclass of it; a vertical ScrollView is not one,
                                                                                                        // so declaring one under this id throws
                                                                                                        // ClassCastException here.
                                                                                                        HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                                        if (scrollView != null) {
                                                                                                            i = R.id.split_line;
                                                                                                            // No cast is needed for a plain View, but the null
                                                                                                            // check below still makes split_line a required id.
                                                                                                            View splitLine = ViewBindings.findChildViewById(view, R.id.split_line);
                                                                                                            if (splitLine != null) {
                                                                                                                i = R.id.tv_auxiliary_diagonal;
                                                                                                                AppUIRegularTextView tvAuxiliaryDiagonal = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_auxiliary_diagonal);
                                                                                                                if (tvAuxiliaryDiagonal != null) {
                                                                                                                    i = R.id.tv_auxiliary_fibonacci;
                                                                                                                    AppUIRegularTextView tvAuxiliaryFibonacci = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_auxiliary_fibonacci);
                                                                                                                    if (tvAuxiliaryFibonacci != null) {
                                                                                                                        i = R.id.tv_auxiliary_golden;
                                                                                                                        AppUIRegularTextView tvAuxiliaryGolden = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_auxiliary_golden);
                                                                                                                        if (tvAuxiliaryGolden != null) {
                                                                                                                            i = R.id.tv_auxiliary_grid;
                                                                                                                            AppUIRegularTextView tvAuxiliaryGrid = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_auxiliary_grid);
                                                                                                                            if (tvAuxiliaryGrid != null) {
                                                                                                                                i = R.id.tv_auxiliary_histogram;
                                                                                                                                AppUIRegularTextView tvAuxiliaryHistogram = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_auxiliary_histogram);
                                                                                                                                if (tvAuxiliaryHistogram != null) {
                                                                                                                                    i = R.id.tv_auxiliary_safe_area;
                                                                                                                                    AppUIRegularTextView tvAuxiliarySafeArea = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_auxiliary_safe_area);
                                                                                                                                    if (tvAuxiliarySafeArea != null) {
                                                                                                                                        i = R.id.tv_auxiliary_straighten;
                                                                                                                                        AppUIRegularTextView tvAuxiliaryStraighten = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_auxiliary_straighten);
                                                                                                                                        if (tvAuxiliaryStraighten != null) {
                                                                                                                                            i = R.id.tv_auxiliary_symmetry;
                                                                                                                                            AppUIRegularTextView tvAuxiliarySymmetry = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tv_auxiliary_symmetry);
                                                                                                                                            if (tvAuxiliarySymmetry != null) {
                                                                                                                                                // Reached only when all 34 lookups succeeded. The
                                                                                                                                                // root is cast to ConstraintLayout only here, after
                                                                                                                                                // every child check, so a root of another type
                                                                                                                                                // passes all lookups and then fails with a
                                                                                                                                                // ClassCastException rather than the missing-view
                                                                                                                                                // error below.
                                                                                                                                                return new LayoutCameraTopSecondAuxiliaryViewBinding((ConstraintLayout) view, clAuxiliaryDiagonal, clAuxiliaryFibonacci, clAuxiliaryGolden, clAuxiliaryGrid, clAuxiliaryHistogram, clAuxiliarySafeArea, clAuxiliaryStraighten, clAuxiliarySymmetry, clTopPanelAuxiliaryLineFeature, ivAuxiliaryDiagonal, ivAuxiliaryFibonacci, ivAuxiliaryGolden, ivAuxiliaryGrid, ivAuxiliaryHistogram, ivAuxiliaryLineBack, ivAuxiliarySafeArea, ivAuxiliaryStraighten, ivAuxiliarySymmetry, ivFibonacci1, ivFibonacci2, ivFibonacci3, ivFibonacci4, llFibonacci, llScrollViewContent, scrollView, splitLine, tvAuxiliaryDiagonal, tvAuxiliaryFibonacci, tvAuxiliaryGolden, tvAuxiliaryGrid, tvAuxiliaryHistogram, tvAuxiliarySafeArea, tvAuxiliaryStraighten, tvAuxiliarySymmetry);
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
        // Every failed lookup falls through to this line. For example, if the layout lacks
        // tv_auxiliary_golden, the searches for tv_auxiliary_diagonal and tv_auxiliary_fibonacci
        // succeed, i is set to the tv_auxiliary_golden id, and that search returns null. The
        // message then becomes the fixed prefix followed by the full name
        // Resources.getResourceName gives for that id, in its package:type/entry form ending in
        // id/tv_auxiliary_golden.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Creates the layout with no parent and leaves it unattached; the caller adds getRoot to a
     * container itself.
     */
    @NonNull
    public static LayoutCameraTopSecondAuxiliaryViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater cannot build layout params for the root, so the root
        // element's layout_width and layout_height are not applied until the caller attaches the
        // root with params of its own.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout against viewGroup, adds it there when asked, and binds the new root.
     */
    @NonNull
    public static LayoutCameraTopSecondAuxiliaryViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, because passing true would make inflate return
        // viewGroup instead of the new root, and bind would then search the parent. A non-null
        // viewGroup only supplies layout params for the root; attaching is left to the addView
        // below.
        View root = layoutInflater.inflate(R.layout.layout_camera_top_second_auxiliary_view, viewGroup, false);
        // attachToParent set to true needs a non-null viewGroup; with null, the addView call
        // throws NullPointerException before any binding happens.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding runs after attaching, so if a required view is missing, the exception is thrown
        // with the root already added to viewGroup.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind received, cast to ConstraintLayout; the same object on every call.
        return this.rootView;
    }
}
