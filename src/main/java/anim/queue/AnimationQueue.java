/*
 * Plays animators strictly one after another. enqueue appends an unstarted animator to pending and
 * calls playNext, which starts the head of the list only while current is null. Each started
 * animator gets an end listener that clears current and calls playNext again, so the chain
 * advances until pending is empty. InstanceHolder gives one shared instance, created when the
 * holder class is first used.
 */
package anim.queue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.LinkedList;

public final class AnimationQueue {
    public Animator current;
    public final LinkedList pending = new LinkedList();

    public static final class InstanceHolder {
        public static final AnimationQueue INSTANCE = new AnimationQueue();
    }

    // Starts the next queued animation unless one is already playing
    public final void playNext() {
        AnimationQueue animationQueue = this;
        if (animationQueue.current == null && !animationQueue.pending.isEmpty()) {
            animationQueue.current = (Animator) animationQueue.pending.remove(0);
            Animator animator = animationQueue.current;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator anim) {
                    super.onAnimationEnd(anim);
                    AnimationQueue queue = AnimationQueue.this;
                    // current must be cleared before playNext runs, otherwise its null check would
                    // keep every later animator waiting.
                    queue.current = null;
                    queue.playNext();
                }
            });
            animator.start();
        }
    }

    public final void enqueue(ValueAnimator animation) {
        // Only animators that have not started are accepted, because the queue itself calls start
        // on them when their turn comes.
        if (animation.isStarted() || animation.isRunning()) {
            throw new IllegalStateException("???");
        }
        pending.add(animation);
        playNext();
    }
}
