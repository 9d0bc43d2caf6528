/*
 * Drag-to-select controller for a RecyclerView, driven through the OnItemTouchListener callbacks.
 * A caller starts a drag with beginSelection, which snapshots the current selection and marks the
 * start item; from then on onInterceptTouchEvent claims touches and onTouchEvent maps each move to
 * an adapter position, setting items between the start and that position through
 * SelectionCallbacks and resetting items the finger has left. Moves inside 50-pixel bands at the
 * top or bottom edge start AutoScrollTask, which scrolls every 25 ms until the finger leaves the
 * band or ACTION_UP or ACTION_CANCEL ends the gesture.
 */
package selection;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

public final class RecyclerDragSelector implements RecyclerView.OnItemTouchListener {
    
    public final Handler handler;
    /**
     * Selected positions copied at beginSelection; mode 1 and the back-to-start case restore items
     * from this snapshot.
     */
    public final HashSet<Integer> initialSelection;
    public final SelectionCallbacks callbacks;
    public final AutoScrollTask autoScrollTask;

    /**
     * minPosition and maxPosition bound every position visited in the current drag and are -1
     * before beginSelection; they decide which items outside the current range must be reset.
     */
    public int minPosition;

    public int maxPosition;
    /**
     * Only the value 1 changes behaviour: dragged items then get the inverse of their snapshot
     * state and left items get their snapshot state back; any other value selects dragged items
     * and deselects left ones.
     */
    public int mode;
    /**
     * topEdge, bottomEdgeStart and bottomEdge are pixel offsets within the RecyclerView, refreshed
     * on each intercepted event while selecting.
     */
    public int topEdge;
    public int bottomEdge;
    public int bottomEdgeStart;
    public int scrollSpeed;
    public int lastPosition;
    public int startPosition;
    public RecyclerView recyclerView;
    public boolean selecting;
    public boolean autoScrollUp;
    public boolean autoScrollDown;
    public boolean autoScrolling;

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recycler, MotionEvent event) {
        // A null or empty adapter disables both interception and the edge setup, even while
        // selecting is true.
        boolean isEmpty = recycler.getAdapter() == null || recycler.getAdapter().getItemCount() == 0;
        boolean isSelecting = !isEmpty && this.selecting;
        if (isSelecting) {
            // 50px bands at the top and bottom edges trigger auto-scrolling
            this.recyclerView = recycler;
            this.topEdge = 50;
            // With a measured height of 1000 the bottom band is 950 to 1000; the bands use the
            // height at the time of each event, so a resize is picked up.
            this.bottomEdgeStart = recycler.getMeasuredHeight() - 50;
            this.bottomEdge = recycler.getMeasuredHeight();
        }
        // isSelecting was computed before this reset, so the ACTION_UP that ends the drag still
        // returns true here.
        if (this.selecting && !isEmpty && event.getAction() == MotionEvent.ACTION_UP) {
            this.selecting = false;
            this.autoScrollUp = false;
            this.autoScrollDown = false;
            this.handler.removeCallbacks(this.autoScrollTask);
            if (this.autoScrolling) {
                this.autoScrolling = false;
            }
        }
        return isSelecting;
    }

    @Override
    public void onTouchEvent(RecyclerView recycler, MotionEvent event) {
        RecyclerView.ViewHolder holder;
        int index;
        boolean isForward;
        int adapterPosition;
        int action = event.getAction();
        View itemView = recycler.findChildViewUnder(event.getX(), event.getY());
        // -1 when no child lies under the finger, in which case the selection is left unchanged
        // for this move.
        int position = (itemView != null) && ((holder = recycler.getChildViewHolder(itemView)) != null) ? holder.getAbsoluteAdapterPosition() : -1;
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (y >= (float) 0 && y <= (float) this.topEdge) {
                    this.autoScrollDown = false;
                    if (!this.autoScrollUp){
                        this.autoScrollUp = true;
                        this.handler.removeCallbacks(this.autoScrollTask);
                        this.handler.postDelayed(this.autoScrollTask, (long) 25);
                        if (!this.autoScrolling) {
                            this.autoScrolling = true;
                        }
                    }
                    // Speed grows toward the top: y = 10 gives (50 - 10) / 2 = 20 pixels per tick,
                    // and y = 50 gives 0.
                    this.scrollSpeed = (int) (((float) this.topEdge - (y - (float) 0)) / (float) 2);
                } else {
                    boolean canStart = y >= (float) this.bottomEdgeStart && y <= (float) this.bottomEdge;
                    if (canStart) {
                        this.autoScrollUp = false;
                        if (!this.autoScrollDown){
                            this.autoScrollDown = true;
                            this.handler.removeCallbacks(this.autoScrollTask);
                            this.handler.postDelayed(this.autoScrollTask, (long) 25);
                            if (!this.autoScrolling) {
                                this.autoScrolling = true;
                            }
                        }
                        // This reduces to (y - bottomEdgeStart) / 2: with a height of 1000, y =
                        // 990 gives (990 - 950) / 2 = 20 pixels per tick.
                        this.scrollSpeed = (int) ((y + (float) this.bottomEdge - (float) (this.bottomEdgeStart + this.bottomEdge)) / (float) 2);
                    } else {
                        // Leaving both bands removes the pending task and clears both direction
                        // flags, which also stops AutoScrollTask from reposting itself.
                        if (this.autoScrollUp || this.autoScrollDown) {
                            this.handler.removeCallbacks(this.autoScrollTask);
                            if (this.autoScrolling) {
                                this.autoScrolling = false;
                            }
                            this.autoScrollUp = false;
                            this.autoScrollDown = false;
                        }
                    }
                }
                if (position != -1 && this.lastPosition != position) {
                    this.lastPosition = position;
                    if (this.minPosition == -1) {
                        this.minPosition = position;
                    }
                    if (this.maxPosition == -1) {
                        this.maxPosition = position;
                    }
                    if (position > this.maxPosition) {
                        this.maxPosition = position;
                    }
                    if (position < this.minPosition) {
                        this.minPosition = position;
                    }
                    // Despite its name this is true only when the finger is back on the start
                    // item; then every visited position except the start returns to its snapshot
                    // state, in every mode.
                    isForward = this.startPosition == position;
                    if (isForward) {
                        int start = this.minPosition;
                        int end = this.maxPosition;
                        if (start <= end) {
                            while (true) {
                                adapterPosition = start++;
                                if (adapterPosition != startPosition) {
                                    this.callbacks.setItemSelected(adapterPosition, this.initialSelection.contains(adapterPosition));
                                }
                                if (adapterPosition == end) {
                                    break;
                                }
                            }
                        }
                    } else if (position < this.startPosition) {
                        // Sets position through startPosition inclusive, so the start item is
                        // written again here; with start 5 and position 2 this covers 2, 3, 4 and
                        // 5.
                        int start = position;
                        while (true) {
                            index = start + 1;
                            this.callbacks.setItemSelected(start, this.mode == 1 ? !this.initialSelection.contains(start) : true);
                            if (index > this.startPosition) {
                                break;
                            }
                            start = index;
                        }
                        // Positions below the current one that an earlier move reached are reset:
                        // minPosition 0 with position 2 resets 0 and 1.
                        if (this.minPosition > -1 && this.minPosition < position) {
                            int start2 = this.minPosition;
                            while (true) {
                                index = start2 + 1;
                                adapterPosition = start2;
                                if (start2 != this.startPosition) {
                                    callbacks.setItemSelected(adapterPosition, mode == 1 ? this.initialSelection.contains(adapterPosition) : false);
                                }
                                if (index >= position) {
                                    break;
                                }
                                start2 = index;
                            }
                        }
                        // Any visited position above startPosition is reset, since the dragged
                        // range now lies entirely at or below the start.
                        if (this.maxPosition > -1) {
                            for (adapterPosition = this.startPosition + 1; adapterPosition <= this.maxPosition; adapterPosition++) {
                                callbacks.setItemSelected(adapterPosition, mode == 1 ? initialSelection.contains(adapterPosition) : false);
                            }
                        }
                    } else {
                        // Mirror of the case above: with start 5 and position 8, items 5 to 8 are
                        // set, anything visited beyond 8 is reset and anything visited below 5 is
                        // reset.
                        int start = this.startPosition;
                        for (adapterPosition = start; adapterPosition <= position; adapterPosition++) {
                            callbacks.setItemSelected(adapterPosition, mode == 1 ? !initialSelection.contains(adapterPosition) : true);
                        }
                        if (this.maxPosition > -1 && this.maxPosition > position) {
                            for (adapterPosition = position + 1; adapterPosition <= this.maxPosition; adapterPosition++) {
                                if (adapterPosition != startPosition) {
                                    callbacks.setItemSelected(adapterPosition, mode == 1 ? initialSelection.contains(adapterPosition) : false);
                                }
                            }
                        }
                        if (this.minPosition > -1) {
                            for (start = this.minPosition; start < this.startPosition; start++) {
                                callbacks.setItemSelected(start, mode == 1 ? initialSelection.contains(start) : false);
                            }
                        }
                    }
                    // Returning to the start item collapses the visited range, so later moves only
                    // reset items reached after this point.
                    if (this.startPosition == this.lastPosition) {
                        this.minPosition = this.lastPosition;
                        this.maxPosition = this.lastPosition;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.selecting = false;
                this.autoScrollUp = false;
                this.autoScrollDown = false;
                this.handler.removeCallbacks(this.autoScrollTask);
                if (this.autoScrolling) {
                    this.autoScrolling = false;
                }
                break;
        }
    }

    public final void beginSelection(int position) {
        // Calls while a drag is running are ignored, so the start item and snapshot stay fixed
        // until ACTION_UP or ACTION_CANCEL.
        if (!this.selecting) {
            this.lastPosition = -1;
            this.minPosition = -1;
            this.maxPosition = -1;
            this.handler.removeCallbacks(this.autoScrollTask);
            if (this.autoScrolling) {
                this.autoScrolling = false;
            }
            this.autoScrollUp = false;
            this.autoScrollDown = false;
            this.initialSelection.clear();
            this.initialSelection.addAll(this.callbacks.getSelectedItems());
            // The start item is set to true unless mode is 1 and the item is selectable, in which
            // case it is set to false.
            callbacks.setItemSelected(position, mode != 1 || !callbacks.isItemSelectable(position) ? true : false);
            this.selecting = true;
            this.startPosition = position;
            this.lastPosition = position;
            this.minPosition = position;
            this.maxPosition = position;
        }
    }

    private final class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            if (autoScrollUp) {
                recyclerView.scrollBy(0, -scrollSpeed);
                handler.postDelayed(this, 25L);
            } else {
                boolean b = autoScrollDown;
                if (b) {
                    recyclerView.scrollBy(0, scrollSpeed);
                    handler.postDelayed(this, 25L);
                }
            }
        }
    }

    public RecyclerDragSelector(SelectionCallbacks callbacks) {
        this.callbacks = callbacks;
        this.mode = 0;
        this.lastPosition = -1;
        this.startPosition = 0;
        this.initialSelection = new HashSet<>();
        // The no-argument Handler binds to the constructing thread's Looper, so the selector must
        // be built on a thread that has one, normally the main thread.
        this.handler = new Handler();
        this.autoScrollTask = new AutoScrollTask();
    }
}
