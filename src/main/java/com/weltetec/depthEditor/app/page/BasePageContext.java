package com.weltetec.depthEditor.app.page;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.base.PageEventSubscriber;
import app.base.PageNavigator;

/**
 * The state of one page on PageNavigator's stack. The page outlives its activity: the activity
 * finds the page on the stack in onCreate and binds itself, and the page tells it what to show
 * through Events. Lifecycle of a page: onStartPage once, on its first bind; onResumePage and
 * onHidePage as its activity resumes and stops; onEnterPage once, when it finishes; the page below
 * it then gets onReturnFrom.
 */
public abstract class BasePageContext<T extends PageEventSubscriber> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final PageNavigator pageManager;
    @Nullable
    private T activity;
    private boolean started;
    /** Set once finish has run. */
    public boolean finished;
    /** Set while an undo or redo changes the model; resetPause clears it. */
    public boolean paused;

    public BasePageContext(PageNavigator pageManager) {
        this.pageManager = pageManager;
    }

    /** The activity that shows this page. */
    public abstract Class<? extends Activity> getActivityClass();

    public T getActivity() {
        return activity;
    }

    /** An overlay page is pushed on the stack without starting an activity of its own. */
    public boolean isOverlay() {
        return false;
    }

    /** Whether this page is the top of the navigator's stack. */
    public boolean isTopPage() {
        return pageManager.findPage(BasePageContext.class) == this;
    }

    /** Opens this page above the displayed one. */
    public void showThisPage() {
        pageManager.openPage(this, false);
    }

    /**
     * Called by the activity in onCreate. A new activity has no layout yet, so it gets a type 1
     * event; the page starts on its first bind, and the activity then draws the page's state.
     */
    public void bindActivity(T activity, Bundle savedInstanceState) {
        this.activity = activity;
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, lifecycleEvent) -> {
                if (lifecycleEvent == Lifecycle.Event.ON_PAUSE) {
                    onActivityPaused();
                } else if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    onActivityDestroyed();
                    // A destroyed activity gets no more events; a recreated one binds again.
                    if (this.activity == source) {
                        this.activity = null;
                    }
                }
            });
        }
        dispatchEvent(new Event(1));
        if (!started) {
            started = true;
            onStartPage();
        }
        dispatchEvent(Event.EventPresets.SCALE);
    }

    /** Sends event to the bound activity's onReceiveEvent, on the main thread. */
    public void dispatchEvent(Event event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> dispatchEvent(event));
            return;
        }
        T receiver = activity;
        if (receiver != null) {
            receiver.onReceiveEvent(event);
        }
    }

    /**
     * Takes this page off the stack, tells its activity that it is closing and closes it. If it
     * was the top page, the page below gets onReturnFrom.
     */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        boolean wasTop = pageManager.findPage(BasePageContext.class) == this;
        pageManager.pageStack.remove(this);
        dispatchEvent(Event.EventPresets.ENTER);
        onEnterPage();
        if (activity instanceof Activity) {
            ((Activity) activity).finish();
        }
        if (wasTop) {
            BasePageContext<?> below = pageManager.findPage(BasePageContext.class);
            if (below != null) {
                below.onReturnFrom(this);
            }
        }
    }

    /** Back from the activity; by default the page closes. */
    public void onBackPressed() {
        finish();
    }

    public void finishPage() {
        finish();
    }

    /** Finishes this page delayMs from now, from the main thread. */
    public void finishPage(long delayMs) {
        MAIN.postDelayed(this::finish, delayMs);
    }

    /** Once, on the first bind, after the activity got its type 1 event. */
    public void onStartPage() {
    }

    /** Once, when the page finishes. */
    public void onEnterPage() {
    }

    /** The page above this one finished and this one is on top again. */
    public void onReturnFrom(BasePageContext<?> page) {
    }

    /** From the activity's onResume; the activity gets a type 2 event. */
    public void onResumePage() {
        dispatchEvent(new Event(2));
    }

    /** From the activity's onStop. */
    public void onHidePage() {
    }

    public void onActivityPaused() {
    }

    public void resetPause() {
        paused = false;
    }

    public void onActivityDestroyed() {
    }
}
