// Stand-in for libpag's org.libpag.PAGView (the PAG animation library), which no registry here
// serves: a plain View that holds a PAGFile and runs its play state and listener calls. It draws
// nothing, so an animation has no length: on the next main-loop turn after play() it reaches its
// end, once for each repeat; with a repeat count of 0 or less it plays on until stop().
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGFile composition;
    private int repeatCount = 1;
    private int scaleMode;
    private double progress;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGFile file) {
        composition = file;
        progress = 0;
    }

    /** Loads the file at this path off the calling thread, then sets and reports it here. */
    public void setPathAsync(String path, PAGFile.LoadListener listener) {
        new Thread(() -> {
            PAGFile file = PAGFile.Load(path);
            post(() -> {
                setComposition(file);
                if (listener != null) {
                    listener.onLoad(file);
                }
            });
        }).start();
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setScaleMode(int mode) {
        scaleMode = mode;
    }

    public void setProgress(double value) {
        progress = Math.max(0, Math.min(1, value));
    }

    public double getProgress() {
        return progress;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing) {
            return;
        }
        playing = true;
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationStart(this);
        }
        post(this::advance);
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationCancel(this);
        }
    }

    private void advance() {
        if (!playing) {
            return;
        }
        progress = 1;
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationUpdate(this);
        }
        if (repeatCount <= 0) {
            return;
        }
        for (int i = 1; i < repeatCount; i++) {
            for (PAGViewListener l : new ArrayList<>(listeners)) {
                l.onAnimationRepeat(this);
            }
        }
        playing = false;
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationEnd(this);
        }
    }
}
