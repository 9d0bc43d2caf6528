/*
 * Screen for a task list, driven by a BelleDorPageContext that onCreate looks up from the
 * PageNavigator. The context sends Events to onReceiveEvent. The first type 1 or 2 event inflates
 * the layout and wires the click listeners. Every event then re-renders the dialogs, the loading
 * overlay, the task grid, the empty text, the delete and select-all controls and the category tabs
 * from the context's state. handleClick changes that state, such as category, display mode or
 * selection, then dispatches a SCALE event, so taps redraw through the same render path. Lifecycle
 * callbacks forward resume, stop, back and destroy to the context.
 */
package com.weltetec.depthEditor.app.page.renvovo.taskpage;

import app.context.AppInfo;
import app.context.ViewUtil;

import app.page.overlay.EditPageLoadingOverlay;

import app.belledor.BelleDorBottomDeleteDialog;
import app.belledor.BelleDorDeleteConfirmDialog;
import app.belledor.BelleDorOptionDialog;

import app.enhance.BelleDorManager;

import app.navbar.BasePageActivity;
import app.base.PageNavigator;
import app.clicks.ClickDispatcher2;
import tallator.SwitchClickListener;
import app.valvovel.ui.ClickDispatcher;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.CancelClickListener;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.UndoClickListener;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.databinding.ActivityBelleDorBinding;

import java.util.ArrayList;

public class BelleDorPageActivity
        extends BasePageActivity {

    /**
     * Each of these is given its controller object just before it renders in onReceiveEvent. Until
     * then the owner is unset.
     */
    public final BelleDorDeleteConfirmDialog headerBinder      = new BelleDorDeleteConfirmDialog();
    public final BelleDorBottomDeleteDialog  toolbarBinder     = new BelleDorBottomDeleteDialog();
    public final BelleDorOptionDialog        emptyStateBinder  = new BelleDorOptionDialog();
    /**
     * Shows or hides the loading view from the context's taskSession.
     */
    public final EditPageLoadingOverlay         deleteBarBinder = new EditPageLoadingOverlay();

    /**
     * Null until the first event of type 1 or 2 inflates the layout.
     */
    public ActivityBelleDorBinding binding;

    public BelleDorPageContext pageContext;

    // ============ Activity callbacks ============

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is created and registered with the navigator elsewhere. If none is
        // registered, the activity closes without binding to anything.
        BelleDorPageContext context = PageNavigator.Holder.instance.findPage(BelleDorPageContext.class);
        pageContext = context;
        if (context == null) {
            finish();
            return;
        }
        context.bindActivity(this, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (pageContext != null) {
            // Only runs when onCreate found a context, so a finish() from a missing context does
            // not touch it.
            pageContext.finish();
        }
    }


    @Override
    public final void onReceiveEvent(Event event) {
        // Types 1 and 2 both lead to inflation, but the null check keeps it to one time per
        // activity instance.
        switch (event.type) {
            case 1:
            case 2:
                if (binding == null) {
                    binding = ActivityBelleDorBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());

                    binding.ivBack.setOnClickListener(new ClickDispatcher2(this, 12));
                    binding.rlRecentTaskDelete.setOnClickListener(new SwitchClickListener(this, 19));
                    binding.tvEnhanceCategoryHd.setOnClickListener(new CancelClickListener(this, 8));
                    binding.tvEnhanceCategoryMagic.setOnClickListener(new UndoClickListener(this, 8));
                    binding.cvRecentTaskSelectAll.setOnClickListener(new ClickDispatcher(this, 6));
                    if (Build.VERSION.SDK_INT < 28) {
                        Context appContext = AppInfo.appContext;
                    }
                }
                break;
        }

        // Each binder gets its owner (the dialogs) or state reassigned before every event, so it
        // always renders the controller objects the page context currently holds.
        headerBinder.owner = pageContext.taskListener;
        headerBinder.dispatchState(event, binding.getRoot());

        toolbarBinder.owner = pageContext.categoryListener;
        toolbarBinder.dispatchState(event, binding.getRoot());

        emptyStateBinder.owner = pageContext.deleteListener;
        emptyStateBinder.dispatchState(event, binding.getRoot());

        deleteBarBinder.state = pageContext.taskSession;
        deleteBarBinder.updateLoadingView(binding.getRoot());

        // The manager is set before the update so the grid reads the same BelleDorManager this
        // method renders from below.
        binding.rvTask.setState(pageContext.taskState);
        binding.rvTask.updateTaskManagerAndAdapter(event);

        // Zero visible tasks shows the no-task text and hides the grid. One or more does the
        // reverse.
        final boolean emptyState = pageContext.taskState.getVisibleTasks().size() < 1;
        ViewUtil.setVisibleOrInvisible(emptyState, binding.tvNoTask);
        ViewUtil.setVisibleOrInvisible(!emptyState, binding.rvTask);

        // The delete icon shows only outside display mode and only when at least one visible task
        // reports canBeDelete().
        final boolean showTaskDeleteIcon;
        BelleDorManager taskManager = pageContext.taskState;
        if (!taskManager.displayMode) {
            boolean atLeastOneTaskCanBeDelete = false;
            for (BelleDor task : (ArrayList<BelleDor>) taskManager.getVisibleTasks()) {
                if (task.canBeDelete()) {
                    atLeastOneTaskCanBeDelete = true;
                    break;
                }
            }
            showTaskDeleteIcon = atLeastOneTaskCanBeDelete;
        } else {
            showTaskDeleteIcon = false;
        }
        ViewUtil.setVisibleOrInvisible(showTaskDeleteIcon, binding.rlRecentTaskDelete);

        // The select-all card needs the opposite mode with the same deletable-task test, so it and
        // the delete icon never show together.
        final boolean showTaskSelectionUI;
        if (taskManager.displayMode) {
            boolean atLeastOneTaskCanBeDelete = false;
            for (BelleDor task : (ArrayList<BelleDor>) taskManager.getVisibleTasks()) {
                if (task.canBeDelete()) {
                    atLeastOneTaskCanBeDelete = true;
                    break;
                }
            }
            showTaskSelectionUI = atLeastOneTaskCanBeDelete;
        } else {
            showTaskSelectionUI = false;
        }
        if (showTaskSelectionUI) {
            if (binding.cvRecentTaskSelectAll.getVisibility() == View.INVISIBLE) {
                binding.cvRecentTaskSelectAll.setVisibility(View.VISIBLE);
            }
            // Only the counts are compared. With 3 visible tasks and 3 selected the card takes the
            // first colour, and with 2 selected the second.
            if (taskManager.selectedTasks.size() == taskManager.getVisibleTasks().size()) {
                binding.cvRecentTaskSelectAll.setCardBackgroundColor(Color.parseColor("#EEA135"));
            } else {
                binding.cvRecentTaskSelectAll.setCardBackgroundColor(Color.parseColor("#242425"));
            }
        } else {
            if (binding.cvRecentTaskSelectAll.getVisibility() == View.VISIBLE) {
                binding.cvRecentTaskSelectAll.setVisibility(View.INVISIBLE);
            }
        }

        // category 0: HD enhance, 1: magic enhance
        if (pageContext.category == 0) {
            // The selected tab gets white text and the other gets grey, so exactly one tab looks
            // active.
            binding.tvEnhanceCategoryHd.setSelected(true);
            binding.tvEnhanceCategoryHd.setTextColor(0xFFFFFFFF);

            binding.tvEnhanceCategoryMagic.setSelected(false);
            binding.tvEnhanceCategoryMagic.setTextColor(Color.parseColor("#9A9A9A"));
        } else {
            binding.tvEnhanceCategoryMagic.setSelected(true);
            binding.tvEnhanceCategoryMagic.setTextColor(0xFFFFFFFF);

            binding.tvEnhanceCategoryHd.setSelected(false);
            binding.tvEnhanceCategoryHd.setTextColor(Color.parseColor("#9A9A9A"));
        }
    }

    @Override
    public final void onBackPressed() {
        // The context decides whether to pop back to the introduce page or finish.
        pageContext.handleBackEvent();
    }

    @Override
    public final void onResume() {
        super.onResume();
        pageContext.onResumePage();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping the activity tells the context its page is hidden.
        pageContext.onHidePage();
    }

    // ============ Callback ============

    public final void handleClick(View view) {
        if (view == binding.ivBack) {
            onBackPressed();
        } else if (view == binding.rlRecentTaskDelete) {
            // Enters display mode. On the next render the delete icon hides and the select-all
            // card can appear.
            pageContext.categoryListener.activate();
            pageContext.taskState.setDisplayMode(true);
        } else if (view == binding.tvEnhanceCategoryMagic) {
            // The tab switch is ignored when it is already the current category or while display
            // mode is on.
            if (pageContext.category != 1) {
                if (!pageContext.taskState.displayMode) {
                    pageContext.category = 1;
                    pageContext.dispatchEvent(Event.EventPresets.SCALE);
                }
            }
        } else if (view == binding.tvEnhanceCategoryHd) {
            if (pageContext.category != 0) {
                if (!pageContext.taskState.displayMode) {
                    pageContext.category = 0;
                    pageContext.dispatchEvent(Event.EventPresets.SCALE);
                }
            }
        } else if (view == binding.cvRecentTaskSelectAll) {
            BelleDorManager taskManager = pageContext.taskState;
            // Tapping toggles: when the counts match, the selection is cleared, otherwise it is
            // rebuilt from the visible tasks.
            boolean isSelectAll = taskManager.selectedTasks.size() == taskManager.getVisibleTasks().size();
            if (isSelectAll) {
                taskManager.selectedTasks.clear();
            } else {
                ArrayList<BelleDor> visibleTasks = taskManager.getVisibleTasks();
                taskManager.selectedTasks.clear();
                for (BelleDor task : visibleTasks) {
                    // A task is skipped only if it is not at least downloaded, has no error and is
                    // complete. With 4 visible tasks and one skipped, 3 are selected, the counts
                    // differ and the next tap rebuilds the same 3 instead of clearing.
                    if (!task.stateAtLeastDownloaded() && !task.hasError() && task.isComplete()) {
                        continue;
                    }
                    taskManager.selectedTasks.add(task);
                }
            }
            // Re-runs onReceiveEvent so the grid, the card colour and the tabs reflect the change.
            pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
