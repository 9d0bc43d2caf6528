package feedback.ui;

import android.view.View;

/** The question is still open: the input bar shows so the user can write. */
public final class ShowViewRunnable implements Runnable {
    public final ChatListener view;

    public ShowViewRunnable(ChatListener view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.activity.inputBar.setVisibility(View.VISIBLE);
    }
}
