/*
 * Listens to a PAGView's animation lifecycle and writes an error-level log line under the tag
 * animdebug when playback starts and when it ends; cancel, repeat and per-frame update callbacks
 * are left empty.
 */
package app.elvolia.action;

import android.util.Log;

import org.libpag.PAGView;

public final class PagAnimLogListener implements PAGView.PAGViewListener {
    @Override public final void onAnimationStart(final PAGView pagView) {
        Log.e("animdebug", "onAnimationStart: ");
    }

    @Override public final void onAnimationEnd(final PAGView pagView) {
        Log.e("animdebug", "onAnimationEnd: ");
    }

    @Override public final void onAnimationCancel(final PAGView pagView) {
    }

    @Override public final void onAnimationRepeat(final PAGView pagView) {
    }

    @Override public final void onAnimationUpdate(final PAGView pagView) {
    }
}
