/*
 * A view that plays a frame sequence by pointing a SerialFramesPlayer at a target time and drawing
 * that frame's buffered bitmap. Playback runs through scheduleNextFrame, which posts a FlickerTick
 * 30 ms later carrying the next target time in microseconds. seekTo stores targetUs, maps it to
 * the player's curFrameIndex and wakes any draw waiting on the player's frameBuffer. The player is
 * built lazily from the model when the view is attached, or when a model is set while attached,
 * and is shut down and dropped on detach or model change. onDraw sizes the destination rectangle
 * from scaleType, then under the frameBuffer lock looks up the current frame's bitmap, waiting
 * briefly if it is not yet buffered.
 */
package com.prilaren.vavcomposition.serialframes;

import util.MessageHelper;

import app.depth.task.FlickerTick;

import frames.FrameModel2;
import frames.SerialFramesPlayer;

import util.MathUtil;
import util.MainThread;

import app.bitmap.BitmapPool;

import app.responseimage.RealTimeResponseImageSequence;

import cache.lru.LruRefResPoolBase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class SerialFramesView extends View {
    /**
     * Scale type 0 is fit-center in onDraw, 1 is center-crop, and any other value makes onDraw
     * throw.
     */
    public static final int DEFAULT_SCALE_TYPE = 0;
    public FrameModel2 model;
    public SerialFramesPlayer player;
    public BitmapPool<String> bitmapHolder;
    public boolean playing;
    /**
     * Last requested position in microseconds, kept unclamped and carried across player recreation
     * so a new player resumes there.
     */
    public long targetUs = 0;
    public Runnable finishTask;
    public boolean loop = false;
    public int scaleType = DEFAULT_SCALE_TYPE;

    public SerialFramesView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Does nothing while stopped or before a player exists, so start() called early only sets
     * playing and createPlayer resumes later. Each tick aims 30 ms of media time ahead. With a
     * 1000000 us model and targetUs 990000, next is 1020000: looping wraps it to 20000, otherwise
     * it is capped at 1000000. Once targetUs is no longer below the duration without looping,
     * playback stops and finishTask runs.
     */
    public final void scheduleNextFrame() {
        if (!playing || player == null) return;
        if (loop || targetUs < model.duration()) {
            long next = targetUs + TimeUnit.MILLISECONDS.toMicros(30);
            if (loop) {
                next %= model.duration();
            } else {
                if (next >= model.duration()) {
                    next = model.duration();
                }
            }
            long finalNext = next;
            postDelayed(new FlickerTick(5, finalNext, this), 30);
        } else {
            playing = false;
            if (finishTask != null) {
                finishTask.run();
            }
        }
    }

    /**
     * No-op if a player already exists or there is no model. The new player copies the loop flag,
     * is moved to the remembered targetUs, and resumes ticking if playing was set before it
     * existed.
     */
    public final void createPlayer() {
        if (player != null) return;
        FrameModel2 model = this.model;
        if (model != null) {
            player = new SerialFramesPlayer(model, bitmapHolder);
            player.loop = loop;
            seekTo(targetUs);
            if (playing) {
                start();
            }
        }
    }

    public final void start() {
        playing = true;
        scheduleNextFrame();
    }

    public final void seekToFraction(final float f) {
        if (model == null) return;
        // The upper bound keeps the target just below the end, so f = 1.5 seeks to about 0.9999 of
        // the duration and negative fractions seek to 0.
        float clamped = MathUtil.clamp(f, 0.f, 0.9999f);
        seekTo((long) (model.duration() * clamped));
    }

    /**
     * Only the local copy is clamped; targetUs keeps the raw value. Throws if the player was
     * abandoned. invalidate runs even when there is no player yet.
     */
    public final void seekTo(long us) {
        targetUs = us;
        SerialFramesPlayer player = this.player;
        if (player != null) {
            if (player.abandoned) {
                throw new IllegalStateException("abandoned.");
            }
            long duration = player.model.duration();
            if (us < 0) {
                us = 0;
            } else if (us > duration) {
                if (player.loop) {
                    // Wraps by duration + 1. With duration 1000 and us 1500 this gives 1500 % 1001
                    // = 499; without looping us becomes 1000.
                    us %= duration + 1;
                } else {
                    us = duration;
                }
            }
            player.curFrameIndex = player.model.frameIndexAt(us);
            Log.e(player.tag, "seekTo: " + player.curFrameIndex);
            long startMs = System.currentTimeMillis();
            // wake up a draw that is waiting for a frame
            synchronized (player.frameBuffer) {
                player.frameBuffer.notifyAll();
            }
            Log.e(player.tag, "seekTo: cost: " + (System.currentTimeMillis() - startMs));
        }
        invalidate();
    }

    public final void setModel(RealTimeResponseImageSequence newModel, boolean alwaysUpdate) {
        // Must run on the main thread.
        MainThread.assertMainThread();
        // The player is dropped only when the model is cleared, its id changes, or alwaysUpdate is
        // set. With the same id the old player stays and createPlayer below returns early.
        // bitmapHolder is cleared on every call, so a player built afterwards gets no pool.
        if (model != null
                && (newModel == null
                || !TextUtils.equals(model.id(), newModel.id())
                || alwaysUpdate)) {
            if (player != null) {
                if (!player.abandoned) {
                    player.abandoned = true;
                    player.curFrameIndex = 0;
                    player.executor.shutdown();
                }
                player = null;
            }
        }
        model = newModel;
        bitmapHolder = null;
        if (newModel != null && isAttachedToWindow()) {
            createPlayer();
            invalidate();
        }
    }

    public FrameModel2 getModel() {
        return model;
    }

    public long getTargetUs() {
        return targetUs;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        createPlayer();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            if (!player.abandoned) {
                player.abandoned = true;
                player.curFrameIndex = 0;
                player.executor.shutdown();
            }
            player = null;
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0) {
            return;
        }
        SerialFramesPlayer player = this.player;
        if (player == null) {
            return;
        }
        int scaleType = this.scaleType;
        long startMs = System.currentTimeMillis();
        if (player.abandoned) {
            throw new IllegalStateException("abandoned.");
        }
        int frameWidth = player.model.width();
        int frameHeight = player.model.height();
        player.srcRect.set(0, 0, frameWidth, frameHeight);
        // Fit-center keeps the whole frame visible; center-crop fills the canvas and trims the
        // overflow.
        if (scaleType == 0) {
            MathUtil.Rects.fitCenter(player.dstRect, canvas.getWidth(), canvas.getHeight(),
                    frameWidth * 1.0f / frameHeight);
        } else {
            if (scaleType != 1) {
                throw new RuntimeException(MessageHelper.concatInt("???", scaleType));
            }
            // center crop
            Rect dst = player.dstRect;
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            double aspect = frameWidth * 1.0f / frameHeight;
            if (width <= 0 || height <= 0 || aspect <= 0.0) {
                throw new IllegalArgumentException("args invalid.");
            }
            if (dst == null) {
                dst = new Rect();
            }
            // A frame wider than the canvas fills the height and crops the sides. Example: a
            // 1920x1080 frame on a 1000x1000 canvas gives w = 1777, left = (1000 - 1777) / 2 =
            // -388, right = 1389.
            if (aspect > width * 1.0 / height) {
                dst.top = 0;
                dst.bottom = height;
                int w = (int) (dst.height() * aspect);
                dst.left = (width - w) / 2;
                dst.right = dst.left + w;
            } else {
                dst.left = 0;
                dst.right = width;
                int h = (int) (dst.width() / aspect);
                dst.top = (height - h) / 2;
                dst.bottom = dst.top + h;
            }
        }
        LinkedList<LruRefResPoolBase<String, Bitmap>.RefHolder> frameBuffer = player.frameBuffer;
        synchronized (frameBuffer) {
            // A single reusable probe holder is created with an empty key. Its key is overwritten
            // before each search, and it must carry no references, otherwise this throws.
            if (player.searchKey == null) {
                player.searchKey = player.holder("", null);
            }
            LruRefResPoolBase<String, Bitmap>.RefHolder searchKey = player.searchKey;
            String key = player.frameKey(player.curFrameIndex);
            if (searchKey.refCount > 0) {
                throw new RuntimeException("???");
            }
            searchKey.key = key;
            // binarySearch needs frameBuffer kept sorted by player.comparator; a negative index
            // means the frame is not buffered.
            int idx = Collections.binarySearch(player.frameBuffer, player.searchKey, player.comparator);
            long waitStartMs = System.currentTimeMillis();
            // wait up to 5 ms for the frame to appear in the buffer
            while (idx < 0) {
                // After more than 5 ms this pass draws nothing. wait releases the frameBuffer lock
                // so seekTo can notify, and each retry re-reads curFrameIndex, so a seek during
                // the wait changes which frame is sought.
                if (System.currentTimeMillis() - waitStartMs > 5) {
                    Log.e(player.tag, "waitting maxMs: idx: " + idx);
                    return;
                }
                try {
                    player.frameBuffer.wait(5);
                } catch (InterruptedException e) {
                    // An interrupt while waiting is rethrown unchecked rather than swallowed.
                    throw new RuntimeException(e);
                }
                searchKey = player.searchKey;
                key = player.frameKey(player.curFrameIndex);
                if (searchKey.refCount > 0) {
                    throw new RuntimeException("???");
                }
                searchKey.key = key;
                idx = Collections.binarySearch(player.frameBuffer, player.searchKey, player.comparator);
                Log.e(player.tag,
                        "waitting : idx: " + idx + ",searchKey: " + player.frameKey(player.curFrameIndex)
                                + ",frameBuffer: " + player.frameBuffer.size());
            }
            LruRefResPoolBase<String, Bitmap>.RefHolder entry = player.frameBuffer.get(idx);
            Log.e(player.tag, "syncDraw: idx: " + idx);
            Bitmap bitmap;
            if (entry == null) {
                bitmap = null;
            } else {
                bitmap = entry.value;
            }
            // A null bitmap leaves the canvas undrawn for this pass.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, player.srcRect, player.dstRect, null);
            }
            Log.e(player.tag, "syncDraw: cost: " + (System.currentTimeMillis() - startMs));
        }
    }

    public void setFinishTask(Runnable finishTask) {
        this.finishTask = finishTask;
    }

    public void setLoop(boolean loop) {
        // Also pushed to an existing player, since createPlayer copies the flag only when it
        // builds one.
        this.loop = loop;
        if (player != null) {
            player.loop = loop;
        }
    }

    public void setScaleType(int scaleType) {
        // Does not invalidate, so the new type applies on the next draw.
        this.scaleType = scaleType;
    }
}
