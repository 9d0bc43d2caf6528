/*
 * Carries what one portfolio deletion passes on: the dialog context, the album entry, the selected
 * pair and the full list of pairs. When run, it posts a MultiArgRunnable built from them through
 * ThreadUtils.post.
 */
package app.page.multidelete;

import app.listeners.AlbumEntry;
import app.task.MultiArgRunnable;

import analytics.ThreadUtils;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class DeleteTask implements Runnable {
    public final DialogContext context;
    public final AlbumEntry album;
    public final Pair pair;
    public final List files;

    public DeleteTask(DialogContext context, AlbumEntry album, Pair pair, ArrayList files) {
        this.context = context;
        this.album = album;
        this.pair = pair;
        this.files = files;
    }

    @Override
    public final void run() {
        ThreadUtils.post(new MultiArgRunnable(1, context, album, pair, files));
    }
}
