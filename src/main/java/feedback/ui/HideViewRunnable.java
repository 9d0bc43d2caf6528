package feedback.ui;

import android.view.View;

/** The bout has ended: the input bar hides until a new question starts. */
public final class HideViewRunnable implements Runnable {
    public final ChatListener view;

    public HideViewRunnable(ChatListener view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.activity.inputBar.setVisibility(View.GONE);
    }
}
