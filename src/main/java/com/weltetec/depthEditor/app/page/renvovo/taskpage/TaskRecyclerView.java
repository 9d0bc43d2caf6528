/*
 * Two-column grid of task cards fed by a BelleDorManager. The activity calls setState and then
 * updateTaskManagerAndAdapter on every event. A type 1 event builds a fresh adapter, a grid layout
 * manager and a 15 dp spacing decoration. Every later event with an adapter pushes the visible
 * tasks and refreshes either one changed position or the whole list.
 */
package com.weltetec.depthEditor.app.page.renvovo.taskpage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weltetec.depthEditor.app.page.Event;

import app.context.ViewUtil;
import app.commonui.GridSpacingDecoration;
import app.commonui.NoAnimationRecyclerView;
import app.enhance.BelleDorAdapter;
import app.enhance.BelleDorManager;
import app.util.image.ImageSizes;

public class TaskRecyclerView extends NoAnimationRecyclerView {

    public BelleDorManager taskManager;

    public BelleDorAdapter adapter;

    public TaskRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Turns off child clipping in this view's hierarchy.
        ViewUtil.disableClipRecursive(this);
    }

    public void setState(BelleDorManager taskManager) {
        this.taskManager = taskManager;
    }

    public void updateTaskManagerAndAdapter(Event event) {
        // Nothing happens until setState has supplied a manager.
        if (taskManager != null) {
            if (event.type == 1) {
                this.adapter = new BelleDorAdapter(taskManager);

                setLayoutManager(new GridLayoutManager(getContext(), /* spanCount= */ 2));

                final int topSpacing = ImageSizes.dpToPx(15.0f);
                final int spacing = ImageSizes.dpToPx(15.0f);
                GridSpacingDecoration decoration = new GridSpacingDecoration();
                decoration.spanCount = 2;
                decoration.topSpacing = topSpacing;
                decoration.spacing = spacing;
                addItemDecoration(decoration);

                setAdapter(adapter);
            }
            // Events that arrive before the first type 1 event find no adapter and change nothing.
            if (adapter != null) {
                adapter.setData(taskManager.getVisibleTasks());
                // With CHANGE_POSITION = 2, only item 2 rebinds. Without that extra, every item
                // refreshes.
                Integer changedIndex = event.getExtraInfoAs(Integer.class, "CHANGE_POSITION");
                if (changedIndex != null) {
                    adapter.notifyItemChanged(changedIndex);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
