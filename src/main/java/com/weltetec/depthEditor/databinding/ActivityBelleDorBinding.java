/*
 * Binds the views of the activity_enhance_task layout to typed fields, so callers reach them
 * without their own findViewById calls. The inflate overloads build the view tree from that layout
 * and hand its root to bind. bind looks up nine child views in a fixed order and then calls the
 * private constructor, so a binding exists only when every lookup succeeded. A failed lookup ends
 * in a NullPointerException naming the missing id. Instances hold no state beyond their final view
 * references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.TaskRecyclerView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivityBelleDorBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so a root of
     * another class fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clTaskType;
    public final CardView cvRecentTaskSelectAll;
    public final ImageView ivBack;
    public final CardView rlRecentTaskDelete;
    public final ConstraintLayout rlTopBar;
    public final TaskRecyclerView rvTask;
    public final AppUIRegularTextView tvEnhanceCategoryHd;
    public final AppUIRegularTextView tvEnhanceCategoryMagic;
    public final AppUIMediumTextView tvNoTask;

    /**
     * Private and called only from bind after all nine lookups returned non-null, so every public
     * field of a constructed binding refers to a real view.
     */
    private ActivityBelleDorBinding(ConstraintLayout rootView, ConstraintLayout clTaskType, CardView cvRecentTaskSelectAll, ImageView ivBack, CardView rlRecentTaskDelete, ConstraintLayout rlTopBar, TaskRecyclerView rvTask, AppUIRegularTextView tvEnhanceCategoryHd, AppUIRegularTextView tvEnhanceCategoryMagic, AppUIMediumTextView tvNoTask) {
        this.rootView = rootView;
        this.clTaskType = clTaskType;
        this.cvRecentTaskSelectAll = cvRecentTaskSelectAll;
        this.ivBack = ivBack;
        this.rlRecentTaskDelete = rlRecentTaskDelete;
        this.rlTopBar = rlTopBar;
        this.rvTask = rvTask;
        this.tvEnhanceCategoryHd = tvEnhanceCategoryHd;
        this.tvEnhanceCategoryMagic = tvEnhanceCategoryMagic;
        this.tvNoTask = tvNoTask;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root without
     * a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached until a caller adds it somewhere.
     */
    public static ActivityBelleDorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and adds the root afterwards. The parent still
     * supplies layout params during inflation, while attachment goes through addView. parent must
     * be non-null when attachToParent is true, because addView is called on it.
     */
    public static ActivityBelleDorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_enhance_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first and proceeds only if the previous view was found, so id holds the
     * first id that failed when control falls through to the throw. For example, with
     * cl_task_type, cv_recent_task_select_all and iv_back present but rl_recent_task_delete
     * absent, the chain stops at the fourth check and the message names rl_recent_task_delete.
     */
    public static ActivityBelleDorBinding bind(View rootView) {
        int id = R.id.cl_task_type;
        // The cast requires the view with this id to be a ConstraintLayout or a subclass. A view
        // of another class here throws ClassCastException instead of the missing-view error.
        ConstraintLayout clTaskType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_task_type);
        if (clTaskType != null) {
            id = R.id.cv_recent_task_select_all;
            CardView cvRecentTaskSelectAll = (CardView) ViewBindings.findChildViewById(rootView, R.id.cv_recent_task_select_all);
            if (cvRecentTaskSelectAll != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.rl_recent_task_delete;
                    CardView rlRecentTaskDelete = (CardView) ViewBindings.findChildViewById(rootView, R.id.rl_recent_task_delete);
                    if (rlRecentTaskDelete != null) {
                        id = R.id.rl_top_bar;
                        ConstraintLayout rlTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl_top_bar);
                        if (rlTopBar != null) {
                            id = R.id.rv_task;
                            // rv_task must be a TaskRecyclerView, not a plain RecyclerView, or
                            // this cast fails.
                            TaskRecyclerView rvTask = (TaskRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_task);
                            if (rvTask != null) {
                                id = R.id.tv_enhance_category_hd;
                                AppUIRegularTextView tvEnhanceCategoryHd = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_enhance_category_hd);
                                if (tvEnhanceCategoryHd != null) {
                                    id = R.id.tv_enhance_category_magic;
                                    AppUIRegularTextView tvEnhanceCategoryMagic = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_enhance_category_magic);
                                    if (tvEnhanceCategoryMagic != null) {
                                        id = R.id.tv_no_task;
                                        AppUIMediumTextView tvNoTask = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_task);
                                        if (tvNoTask != null) {
                                            // Reached only with all nine views found. rootView
                                            // itself is cast here, after the children, so a
                                            // wrongly typed root surfaces only once all lookups
                                            // pass.
                                            return new ActivityBelleDorBinding((ConstraintLayout) rootView, clTaskType, cvRecentTaskSelectAll, ivBack, rlRecentTaskDelete, rlTopBar, rvTask, tvEnhanceCategoryHd, tvEnhanceCategoryMagic, tvNoTask);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. Every
        // failed check falls out of the nesting to this line, so it serves all nine misses.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
