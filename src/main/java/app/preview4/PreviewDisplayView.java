/*
 * Shows one camera media item as an image (iv) layered with a player surface (playerView), and
 * turns touch into drag, swipe-down-to-dismiss and pinch-zoom. setCameraMediaBean must run first:
 * it loads the image and computes contentWidth and contentHeight, which the touch code compares
 * with the screen to see whether zoomed content overflows. onTouchEvent moves iv and, for videos,
 * playerView in lockstep, reports dismiss progress to MoveCallback, and on release either hands
 * off to onRelease or animates back through animateBack. Playback state is shared with
 * PlayerListener through isReady, livePhotoStarted and the pause and rlIv overlays.
 */
package app.preview4;

import com.bumptech.glide.request.RequestOptions;

import app.dispatch5.TagDispatchRunnable;
import app.dispatch6.DispatchRunnable2;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import util.DrmHelper;

import util.DensityUtils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener;
import com.weltetec.depthEditor.databinding.PreviewDisplayViewBinding;

public final class PreviewDisplayView extends FrameLayout {

    /**
     * Vertical drags are measured against this value: the release threshold is a third of it
     * (integer division), so a 2400 px screen gives 1200 here and a 400 px dismiss threshold.
     */
    public static final int HALF_SCREEN_SIZE = DensityUtils.getScreenHeight() / 2;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted 500 ms after ACTION_DOWN and cancelled on release, on a move beyond 20 px, or when a
     * second finger pinches.
     */
    public final DispatchRunnable2 longPressTask = new DispatchRunnable2(this, 25);

    public CameraMediaBean media;
    public final Context context;

    /**
     * Raw finger position at the previous move event, used to judge whether the latest step is
     * mostly horizontal.
     */
    public float lastRawX;
    public float lastRawY;

    /**
     * Size of the media fitted into the preview area at scale 1, set in setCameraMediaBean;
     * multiplied by a scale and compared with the screen to detect overflow.
     */
    public int contentWidth;
    public int contentHeight;

    /**
     * Only 0 and 1 are checked: 0 lets a positive horizontal drag move the content and 1 a
     * negative one, while drags in the other direction are given back to the parent.
     */
    public int posType;

    public float deltaX;
    /**
     * Time of ACTION_DOWN; a release less than 300 ms later counts as a tap that toggles video
     * playback.
     */
    public long downTime;

    /**
     * Run whenever a live photo stops, both on finger release and at playback end.
     */
    public Runnable livePhotoTips;

    public float deltaY;
    /**
     * Anchor of the current single-finger drag, re-taken on the first move after a finger lifts
     * from a two-finger gesture.
     */
    public float downRawX;
    public float downRawY;

    /**
     * Target translation computed on each move and stored on release, where it also becomes the
     * start value for animateBack.
     */
    public float dragX;
    public float dragY;
    public MoveCallback moveCallback;

    public boolean livePhotoStarted = false;

    public boolean isReady;

    public final int screenWidth = DensityUtils.getScreenWidth();
    public final int previewHeight;
    /**
     * Last accepted pinch scale, always inside (0.5, 5); the pan bounds are computed from it.
     */
    public float currentScale = 1.0f;
    /**
     * While this set is running, onTouchEvent ignores every event.
     */
    public AnimatorSet animatorSet;
    /**
     * Not assigned in this class; PlayerListener posts and removes updateTask on this handler, so
     * both must be set before playback starts.
     */
    public Handler handler;
    public ExoPlayer player;
    /**
     * Set when a finger lifts during a two-finger gesture, so the next move re-anchors at the
     * remaining finger and the current scale.
     */
    public boolean firstTouch;
    /**
     * Scale at the start of the gesture; both the pinch scale and the dismiss shrink are
     * multiplied by it.
     */
    public float baseScale = 1.0f;
    public float startX = 0;
    public float startY = 0;
    public PlaybackListener listener;
    public final PreviewDisplayViewBinding binding;

    /**
     * Finger distance at pinch start; the pinch scale is the current distance times baseScale
     * divided by this.
     */
    public float startPinchDistance;

    public TagDispatchRunnable updateTask;

    public PreviewDisplayView(Context context) {
        super(context, null, 0);
        animatorSet = new AnimatorSet();
        this.context = context;
        // Height of the preview area (screen height minus 190 dp), compared with screenWidth to
        // fit the media.
        previewHeight = DensityUtils.getScreenHeight() - DensityUtils.dp2px(190.0F);

        // Inflated with attachToParent true, so the layout becomes a child of this FrameLayout.
        binding = PreviewDisplayViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivPause.setOnClickListener(new DepthAnalysisLoadingClickListener(this, 25));
    }

    /**
     * Type 1 is the video type, as the inline comments in onTouchEvent mark, and only for it is
     * playerView moved along with iv.
     */
    public final boolean isVideo() {
        return media.getType() == 1;
    }

    public void setMoveCallBack(MoveCallback callback) {
        moveCallback = callback;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    /**
     * Non-live media shows the pause overlay here, while a live photo shows rlIv instead when it
     * stops.
     */
    public final void pausePlayback() {
        if (!media.isLivePhoto()) {
            binding.ivPause.setVisibility(View.VISIBLE);
        }
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Does nothing until the player has reported ready, then hides both overlays so the video
     * surface is visible.
     */
    public final void startPlayback() {
        if (!isReady) return;
        binding.ivPause.setVisibility(View.INVISIBLE);
        binding.rlIv.setVisibility(View.INVISIBLE);
        if (player != null) {
            player.play();
        }
    }

    /**
     * Runs only for a ready live photo and skips play() while the player is already playing.
     */
    public final void playLivePhoto() {
        if (!isReady || !media.isLivePhoto()) return;
        binding.rlIv.setVisibility(View.INVISIBLE);
        if (player != null && !player.isPlaying()) {
            player.play();
        }
    }


    /**
     * Animates a dragged or zoomed view back over 300 ms, replacing animatorSet each time, so
     * calling it for iv and then playerView leaves only the second set in the field. At scale 1 or
     * less, the view returns to center and scale 1. When zoomed but smaller than the screen both
     * ways, it recenters and resets to baseScale only after a downward drag. When content
     * overflows, each overflowing axis is clamped to plus or minus half the overflow, and a
     * non-overflowing axis returns to 0.
     */
    public final void animateBack(View view) {
        if (view == null) return;
        int duration = 300;
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateInterpolator());

        // Both scale animators start from scaleX, since the touch code always sets X and Y scale
        // to the same value.
        float scaleX = view.getScaleX();
        ObjectAnimator centerBackXAnimator = ObjectAnimator.ofFloat(view, "translationX", dragX, 0f);
        ObjectAnimator centerBackYAnimator = ObjectAnimator.ofFloat(view, "translationY", dragY, 0f);
        ObjectAnimator backScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleX, 1f);
        ObjectAnimator backScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleX, 1f);

        if (scaleX <= 1.0f) {
            animatorSet.playTogether(centerBackXAnimator, centerBackYAnimator, backScaleXAnimator, backScaleYAnimator);
        } else {
            // Overflow of the scaled content past the screen on each axis; a positive value means
            // part of the content is off screen.
            float diffX = contentWidth * scaleX - screenWidth;
            float diffY = contentHeight * scaleX - DensityUtils.getScreenHeight();

            if (diffX < 0f && diffY < 0f) {
                if (binding.iv.getTranslationY() > 0f) {
                    backScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleX, baseScale);
                    backScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleX, baseScale);
                    animatorSet.playTogether(centerBackXAnimator, centerBackYAnimator, backScaleXAnimator, backScaleYAnimator);
                } else {
                    animatorSet.playTogether(centerBackXAnimator, centerBackYAnimator);
                }
            } else {
                // Half the overflow is the furthest the content can shift before a gap shows. For
                // example, content 1080 wide at scale 2 on a 1080 screen gives diffX 1080, so a
                // dragX of 700 animates to 540 and a dragX of 300 stays where it is.
                if (diffX > 0f) {
                    if (Math.abs(dragX) > diffX / 2f) {
                        if (dragX > 0f) {
                            centerBackXAnimator = ObjectAnimator.ofFloat(view, "translationX", dragX, diffX / 2f);
                        } else {
                            centerBackXAnimator = ObjectAnimator.ofFloat(view, "translationX", dragX, -diffX / 2f);
                        }
                    } else {
                        centerBackXAnimator = ObjectAnimator.ofFloat(view, "translationX", dragX, dragX);
                    }
                }

                if (diffY > 0f) {
                    if (Math.abs(dragY) > diffY / 2f) {
                        if (dragY > 0f) {
                            centerBackYAnimator = ObjectAnimator.ofFloat(view, "translationY", dragY, diffY / 2f);
                        } else {
                            centerBackYAnimator = ObjectAnimator.ofFloat(view, "translationY", dragY, -diffY / 2f);
                        }
                    } else {
                        centerBackYAnimator = ObjectAnimator.ofFloat(view, "translationY", dragY, dragY);
                    }
                }
                animatorSet.playTogether(centerBackXAnimator, centerBackYAnimator);
            }
        }

        animatorSet.start();
    }

    /**
     * Puts both views back at center and scale 1 and shows rlIv; for type 1 it re-prepares the
     * player and clears isReady, so playback waits for the next ready event from PlayerListener.
     */
    public final void resetViews() {
        if (binding == null) {
            if (player != null) {
                player.prepare();
            }
            return;
        }

        binding.rlIv.setVisibility(View.VISIBLE);

        binding.iv.setTranslationX(0f);
        binding.iv.setTranslationY(0f);
        binding.iv.setScaleX(1f);
        binding.iv.setScaleY(1f);

        binding.playerView.setScaleX(1f);
        binding.playerView.setScaleY(1f);
        binding.playerView.setTranslationX(0f);
        binding.playerView.setTranslationY(0f);

        if (media.getType() == 1) { // 视频
            if (!media.isLivePhoto()) binding.ivPause.setVisibility(View.VISIBLE);
            if (player != null) {
                player.prepare();
            }
            isReady = false;
        } else if (media.getType() == 0) {
            binding.ivPause.setVisibility(View.INVISIBLE);
        }
    }

    /** Frees the player when this preview is dropped from the presenter's map. */
    public final void release() {
        if (player != null) {
            player.release();
        }
    }

    /**
     * Returns early for a destroyed or finishing Activity, because Glide.with rejects a destroyed
     * one.
     */
    public final void loadImage() {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) return;
        }

        Glide.with(context).load(media.getPath()).into(binding.iv);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches are ignored while animateBack runs, so a new drag cannot fight the running
        // animation.
        if (animatorSet.isRunning()) return false;
        int action = motionEvent.getAction();
        // Masking the low 8 bits drops the pointer index, so POINTER_DOWN and POINTER_UP for any
        // finger match the cases below.
        int mask = 255;
        switch (action & mask) {
            case MotionEvent.ACTION_DOWN:
                // Records the gesture origin and the image's current translation and scale, so
                // later moves are measured from them.
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                this.startX = binding.iv.getTranslationX();
                this.startY = binding.iv.getTranslationY();
                this.baseScale = binding.iv.getScaleX();

                this.downTime = System.currentTimeMillis();
                mainHandler.removeCallbacks(longPressTask);
                mainHandler.postDelayed(longPressTask, 500L);
                // Returning true for the down event makes Android deliver the rest of the gesture
                // to this view; every other case returns false.
                return true;
            case MotionEvent.ACTION_UP: {
                // Takes the final position from the view, so animateBack starts where the finger
                // left it.
                this.dragX = binding.iv.getTranslationX();
                this.dragY = binding.iv.getTranslationY();

                // Lets the parent intercept touches again once the finger lifts.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                // Dismiss case: the image is dragged down by more than a third of HALF_SCREEN_SIZE
                // while the content at baseScale fits on screen.
                if (binding.iv.getTranslationY() > HALF_SCREEN_SIZE / 3
                        && ((float) contentWidth) * baseScale <= (float) screenWidth
                        && ((float) contentHeight) * baseScale <= (float) DensityUtils.getScreenHeight()
                ) {
                    if (moveCallback != null) {
                        // Captures the released translation and scale before the views are reset,
                        // so onRelease receives them.
                        float preScale = binding.iv.getScaleX();
                        float preTranslationX = binding.iv.getTranslationX();
                        float preTranslationY = binding.iv.getTranslationY();

                        // Same formula as during the drag, 1 - dragY / HALF_SCREEN_SIZE / 2: for
                        // example, a dragY of 600 with a half height of 1200 gives 0.75.
                        float backgroundAlpha = (1f - 1f * this.dragY / HALF_SCREEN_SIZE * 0.5F);
                        binding.iv.setTranslationY(0f);
                        binding.iv.setScaleY(1f);
                        binding.iv.setScaleX(1f);

                        if (isVideo()) {
                            binding.playerView.setTranslationY(0f);
                            binding.playerView.setScaleX(1f);
                            binding.playerView.setScaleY(1f);
                        }


                        moveCallback.onRelease(preTranslationX, preTranslationY, preScale, backgroundAlpha);
                    } else if (media.getType() == 1) { // video type
                        animateBack(binding.iv);
                        animateBack(binding.playerView);
                    } else if (media.getType() == 0) { // photo type
                        animateBack(binding.iv);
                    }
                } else {
                    // Not a dismiss: full alpha 1 is reported and the views animate back.
                    if (moveCallback != null) {
                        moveCallback.onScale(1f);
                    }
                    if (media.getType() == 1) { // video type
                        animateBack(binding.iv);
                        animateBack(binding.playerView);
                    } else if (media.getType() == 0) { // photo type
                        animateBack(binding.iv);
                    }
                }

                // A release within 300 ms on a non-live video toggles playback, using the pause
                // overlay's visibility as the current state.
                if (System.currentTimeMillis() - this.downTime < 300L
                        && media.getType() == 1 && !media.isLivePhoto()) {
                    if (binding.ivPause.getVisibility() == View.VISIBLE) {
                        startPlayback();
                        // Playing is reported only when isReady is set, because startPlayback does
                        // nothing otherwise.
                        if (listener != null && isReady) {
                            listener.onPlayStateChanged(true);
                        }
                    } else {
                        pausePlayback();
                        if (listener != null) {
                            listener.onPlayStateChanged(false);
                        }
                    }
                }

                // Lifting the finger stops a live photo every time: it runs the tips callback,
                // shows rlIv, pauses and rewinds.
                if (media.isLivePhoto()) {
                    if (livePhotoTips != null) {
                        livePhotoTips.run();
                    }
                    binding.rlIv.setVisibility(View.VISIBLE);
                    if (player != null) {
                        player.pause();
                    }
                    if (player != null) {
                        player.seekTo(0L);
                    }
                }

                mainHandler.removeCallbacks(longPressTask);

                if (motionEvent.getPointerCount() == 2) {
                    this.startPinchDistance = spacing(motionEvent);
                    this.firstTouch = true;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger going down records the pinch baseline.
                if (motionEvent.getPointerCount() == 2) {
                    this.startPinchDistance = spacing(motionEvent);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When one of two fingers lifts, the baseline is refreshed and a re-anchor is
                // flagged, so the remaining finger does not make the content jump.
                if (motionEvent.getPointerCount() == 2) {
                    this.startPinchDistance = spacing(motionEvent);
                    this.firstTouch = true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 1 when the latest move step is mostly horizontal
                int mvPosition;
                // After a finger change, the drag restarts from the current finger and the current
                // scale.
                if (firstTouch) {
                    firstTouch = false;
                    downRawX = motionEvent.getRawX();
                    downRawY = motionEvent.getRawY();
                    this.baseScale = binding.iv.getScaleX();
                }
                // The gesture is claimed by default, and the branches below give it back when the
                // drag heads where this view cannot move.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getPointerCount() == 1) {
                    float currentRawX;
                    float currentRawY;
                    deltaX = motionEvent.getRawX() - downRawX;
                    deltaY = motionEvent.getRawY() - downRawY;

                    // For example, a start translation of 100 and a 50 px move to the right give a
                    // dragX of 150.
                    dragX = startX + deltaX;
                    dragY = startY + deltaY;

                    // Movement beyond 20 px on either axis cancels the pending long-press task.
                    if (Math.abs(deltaX) > 20.0f || Math.abs(deltaY) > 20.0f) {
                        mainHandler.removeCallbacks(longPressTask);
                    }

                    if (lastRawX == 0.0f && downRawY == 0.0f) {
                        lastRawX = motionEvent.getRawX();
                        lastRawY = motionEvent.getRawY();

                        currentRawX = lastRawX - downRawX;
                        currentRawY = lastRawY - downRawY;
                    } else {
                        // Step since the previous move event, so the direction follows the latest
                        // motion rather than the whole drag.
                        currentRawX = motionEvent.getRawX() - lastRawX;
                        currentRawY = motionEvent.getRawY() - lastRawY;

                        lastRawX = motionEvent.getRawX();
                        lastRawY = motionEvent.getRawY();
                    }
                    if (Math.abs(currentRawX) > Math.abs(currentRawY)) {
                        mvPosition = 1;
                    } else {
                        mvPosition = 0;
                    }
                    // Content at baseScale overflows the screen: panning is bounded by half the
                    // overflow, computed with currentScale.
                    if (contentWidth * baseScale > screenWidth || contentHeight * baseScale > (float) DensityUtils.getScreenHeight()) {
                        float diffX = contentWidth * currentScale - screenWidth;
                        float diffY = contentHeight * currentScale - DensityUtils.getScreenHeight();
                        // Overflow on both axes allows a free two-dimensional pan inside the
                        // bound.
                        if (diffX > 0.0f && diffY > 0.0f) {
                            if (Math.abs(dragX) <= diffX / 2f) {
                                this.getParent().requestDisallowInterceptTouchEvent(true);
                                binding.iv.setTranslationX(dragX);
                                binding.iv.setTranslationY(dragY);
                                if (isVideo()) {
                                    binding.playerView.setTranslationX(dragX);
                                    binding.playerView.setTranslationY(dragY);
                                }
                            } else {
                                // Past the bound, posType 0 keeps moving only to the right and
                                // posType 1 only to the left; the other direction hands the
                                // gesture to the parent.
                                if (dragX > (diffX / 2f) && posType == 0 || dragX < (-(diffX / 2f)) && posType == 1) {
                                    binding.iv.setTranslationX(dragX);
                                    if (isVideo()) {
                                        binding.playerView.setTranslationX(dragX);
                                    }
                                } else {
                                    this.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (diffX > 0.0f) {
                            // Overflow only in width: horizontal steps pan within the bound if the
                            // image is not shifted vertically, and vertical steps move it only
                            // while X is at 0.
                            if (mvPosition != 0) {
                                if (binding.iv.getTranslationY() == 0f) {
                                    if (Math.abs(dragX) <= diffX / 2f) {
                                        this.getParent().requestDisallowInterceptTouchEvent(true);
                                        binding.iv.setTranslationX(dragX);
                                        if (isVideo()) {
                                            binding.playerView.setTranslationX(dragX);
                                        }
                                    } else {
                                        if (dragX > (diffX / 2f) && posType == 0 || dragX < (-(diffX / 2f)) && posType == 1) {
                                            binding.iv.setTranslationX(dragX);
                                            if (isVideo()) {
                                                binding.playerView.setTranslationX(dragX);
                                            }
                                        } else {
                                            this.getParent().requestDisallowInterceptTouchEvent(false);
                                        }
                                    }
                                }
                            } else if (binding.iv.getTranslationX() == 0f) {
                                binding.iv.setTranslationY(dragY);
                                if (isVideo()) {
                                    binding.playerView.setTranslationY(dragY);
                                }
                            }
                        } else if (mvPosition != 0) {
                            // Overflow only in height: horizontal steps move only toward posType's
                            // side or go to the parent, and vertical steps pan while X is at 0.
                            if ((dragX > 0.0f && posType == 0) || (dragX < 0.0f && posType == 1)) {
                                this.getParent().requestDisallowInterceptTouchEvent(true);
                                binding.iv.setTranslationX(dragX);
                                if (isVideo()) {
                                    binding.playerView.setTranslationX(dragX);
                                }
                            } else {
                                this.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        } else if (binding.iv.getTranslationX() == 0f) {
                            binding.iv.setTranslationY(dragY);
                            if (isVideo()) {
                                binding.playerView.setTranslationY(dragY);
                            }
                        }
                    } else if (mvPosition != 0 && binding.iv.getScaleX() == 1f) {
                        // Unzoomed horizontal drag: it moves only toward posType's side and only
                        // while the image is not shifted vertically; otherwise the parent takes
                        // the gesture.
                        if (((dragX > 0.0f && posType == 0) || (dragX < 0.0f && posType == 1))
                                && binding.iv.getTranslationY() == 0f) {
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                            binding.iv.setTranslationX(dragX);
                            if (isVideo()) {
                                binding.playerView.setTranslationX(dragX);
                            }
                        } else {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else if (binding.iv.getTranslationX() == 0f) {
                        // Vertical drag with X at 0: a downward drag shrinks the content and
                        // reports background alpha, while an upward drag only translates it.
                        if (dragY > 0f) {
                            // Updates stop once the drag reaches HALF_SCREEN_SIZE, so the scale
                            // stays above half of baseScale.
                            if (dragY < (float) HALF_SCREEN_SIZE) {
                                binding.iv.setTranslationY(dragY);

                                // Scale falls linearly with the drag: a dragY of 300 with a half
                                // height of 1200 gives 1 - 0.125 = 0.875, which is then multiplied
                                // by baseScale.
                                float newScale = 1f - dragY * 1f / HALF_SCREEN_SIZE * 0.5f;
                                newScale *= baseScale;

                                binding.iv.setScaleX(newScale);
                                binding.iv.setScaleY(newScale);

                                if (isVideo()) {
                                    binding.playerView.setTranslationY(dragY);
                                    binding.playerView.setScaleX(newScale);
                                    binding.playerView.setScaleY(newScale);
                                }

                                float backgroundAlpha = 1f - dragY * 1f / HALF_SCREEN_SIZE * 0.5f;
                                if (moveCallback != null) {
                                    moveCallback.onScale(backgroundAlpha);
                                }
                            }
                        } else {
                            binding.iv.setTranslationY(dragY);
                            if (isVideo()) {
                                binding.playerView.setTranslationY(dragY);
                            }
                        }
                    }
                }

                // With baseScale 1 and fingers moving from 200 to 400 px apart the scale becomes
                // 2; values outside (0.5, 5) are ignored and the last scale stays.
                if (motionEvent.getPointerCount() == 2) {
                    this.mainHandler.removeCallbacks(this.longPressTask);
                    float scale = spacing(motionEvent) * this.baseScale / this.startPinchDistance;
                    if (scale < 5 && scale > 0.5) {
                        this.currentScale = scale;
                        binding.iv.setScaleY(currentScale);
                        binding.iv.setScaleX(currentScale);

                        if (isVideo()) {
                            binding.playerView.setScaleX(currentScale);
                            binding.playerView.setScaleY(currentScale);
                        }
                    }
                }
                break;
            }
            default:

                return false;
        }

        return false;
    }

    /**
     * Euclidean distance between pointers 0 and 1; each caller checks for two pointers first.
     */
    public static float spacing(MotionEvent motionEvent) {
        float dx = motionEvent.getX(0) - motionEvent.getX(1);
        float dy = motionEvent.getY(0) - motionEvent.getY(1);
        float result = (float) Math.sqrt((dx * dx) + (dy * dy));
        return result;
    }

    /**
     * Must run before touch or playback use, since most methods read media; it loads the image and
     * then reads only the bounds of the video thumbnail (non-live video) or of the file (photo) to
     * fit the media.
     */
    public void setCameraMediaBean(CameraMediaBean mediaBean) {
        this.media = mediaBean;
        RequestManager manager = Glide.with(context);
        // TARGET_FRAME 0 makes Glide decode the first frame when the path points to a video.
        RequestOptions requestOptions = new RequestOptions().set(VideoDecoder.TARGET_FRAME, 0L);

        synchronized (manager) {
            manager.applyDefaultRequestOptions(requestOptions);
        }
        manager.load(mediaBean.getPath()).into(binding.iv);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixel memory.
        opts.inJustDecodeBounds = true;
        if (mediaBean.getType() == 1 && !mediaBean.isLivePhoto()) {
            binding.ivPause.setVisibility(View.VISIBLE);
            BitmapFactory.decodeFile(mediaBean.getVideoThumbPath(), opts);
        } else {
            if (mediaBean.getType() == 0) {
                BitmapFactory.decodeFile(mediaBean.getPath(), opts);
                binding.ivPause.setVisibility(View.INVISIBLE);
            }
        }
        // Media whose height-to-width ratio is greater than the preview area's is fitted to the
        // preview height; otherwise it is fitted to the screen width.
        float viewRatio = previewHeight * 1.0f / screenWidth;
        float mediaRatio = opts.outHeight * 1.0f / opts.outWidth;
        Log.d("PreviewDisplayView", "setCameraMediaBean: mediaRatio" + mediaRatio + "viewRatio" + viewRatio);

        if (mediaRatio > viewRatio) {
            // For example, with a preview area 1800 high and 1080 wide (ratio 1.67) and a
            // 1000×2000 image (ratio 2), width = 1800 / 2000 × 1000 = 900 and height = 1800.
            contentWidth = (int) (previewHeight * 1.0f / opts.outHeight * opts.outWidth);
            contentHeight = previewHeight;
        } else {
            contentWidth = screenWidth;
            contentHeight = (int) DrmHelper.scaleValue(1f * screenWidth, 1f, 1f * opts.outWidth, 1f * opts.outHeight);
        }
    }

    public void setLivePhotoLongPressTips(Runnable runnable) {
        livePhotoTips = runnable;
    }

    /**
     * onScale gets a background alpha between 0.5 and 1 during a downward drag, and 1 on a release
     * that is not a dismiss; onRelease gets the released translation, scale and alpha when the
     * dismiss threshold is passed.
     */
    public interface MoveCallback {
        void onScale(float scale);

        void onRelease(float x, float y, float currentScale, float alpha);
    }

    /**
     * PlayerListener calls onDurationChanged and onReset, and a tap in onTouchEvent calls
     * onPlayStateChanged.
     */
    public interface PlaybackListener {
        void onPositionChanged(long position);

        void onDurationChanged(long duration);

        void onPlayStateChanged(boolean playing);

        void onReset();
    }
}
