/*
 * A RecyclerView that scrolls itself by 2 pixels on both axes every 8 ms while pollEnabled and
 * pollScheduled are both true. It pauses when a finger goes down and resumes on release or cancel.
 * The touch handler and the posted runnable share the two flags, and the runnable reposts itself
 * after each step.
 */
package com.weltetec.depthEditor.app.page.purchase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    public static final class PollRunnable implements Runnable {
        /**
         * Held weakly so a pending post does not keep the view alive; run does nothing once the
         * view is collected.
         */
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view == null) return;
            if (view.pollScheduled && view.pollEnabled) {
                view.scrollBy(2, 2);
                view.postDelayed(view.pollRunnable, 8L);
            }
        }
    }

    public final PollRunnable pollRunnable;

    public boolean pollEnabled;

    public boolean pollScheduled;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pollRunnable = new PollRunnable(this);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing the flag as well as removing callbacks stops a run already underway
                // from reposting.
                if (pollScheduled) {
                    pollScheduled = false;
                    removeCallbacks(pollRunnable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                if (pollEnabled) {
                    // The pending post is removed first so only one chain of 8 ms steps runs after
                    // the restart.
                    if (pollScheduled) {
                        pollScheduled = false;
                        removeCallbacks(pollRunnable);
                    }
                    pollEnabled = true;
                    pollScheduled = true;
                    postDelayed(pollRunnable, 8);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
