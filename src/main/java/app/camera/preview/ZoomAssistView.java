/*
 * A full-size overlay on the camera preview that turns touches into camera gestures. A quick,
 * still tap reports onTap and repositions the focus marker and exposure control. A one-finger
 * horizontal drag over 50 px reports a swipe. A two-finger pinch changes zoomScale within 0..1. It
 * holds the composition grid, focus marker, exposure control, zoom indicator container and
 * countdown text as children. GestureTracker and TouchState carry the down point, finger mode,
 * start X and pinch baseline from one event to the next. Results leave through AssistCallback.
 */
package app.camera.preview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.MenuAnimatorUpdateListener;
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;
import com.weltetec.depthEditor.app.page.camera.manager.SoundLoadTask;
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import app.camera.benefits.BenefitsAnimationUpdater;
import app.dispatch6.DispatchRunnable;
import app.dispatch6.TaskRunnable2;
import app.dslr.render.AbstractRenderModel;
import androidx.core.content.ContextCompat;
import app.listener.ViewAnimationRouter;
import app.ui.click.ApertureUpdateListener;
import util.DensityUtils;
import app.util3.GestureTracker;
import gesture.GestureAdapter;

public class ZoomAssistView extends FrameLayout {
    public ImageView focusView;
    public CompositionGridView gridView;
    public ExposureControlView exposureControlView;
    public View zoomContainer;

    public ValueAnimator focusScaleAnimator;
    public ValueAnimator exposureShowAnimator;
    public ValueAnimator zoomFadeInAnimator;
    public ValueAnimator zoomFadeOutAnimator;

    public AssistCallback assistCallback;
    /**
     * True while a finger is on the exposure control; while set, the delayed focus-marker tasks
     * are not posted after the focus and exposure animators end.
     */
    public boolean exposureLocked;
    public boolean pinching;
    public CountdownHintTimer hintTimer;
    public boolean hintActive;
    /**
     * When true, CountdownHintTimer still hides the hint on finish but skips its finish action.
     */
    public boolean hintSuppressed;

    /**
     * Pinch gestures keep this within 0..maxZoomScale, but setCurZoomScale and setCurZoomScaleOnly
     * store whatever value they are given.
     */
    public float zoomScale = 0.0f;
    public final float maxZoomScale = 1.0f;
    public AppUIMediumTextView zoomText;
    /**
     * Final and true, so the touch listener always processes events.
     */
    public final boolean enabled = true;

    /**
     * Zoom gained per container width of finger spread: spreading by the full width adds 2.0
     * before clamping.
     */
    public float zoomSensitivity = 2.0f;

    public AbstractRenderModel renderModel;

    /**
     * Holds the down and up points, the down time and the finger mode across the events of one
     * gesture.
     */
    public final GestureTracker gestureState;

    public ZoomAssistView(Context context) {
        super(context);
        // ACTION_DOWN and ACTION_UP write into these points in place, so they must exist before
        // the first touch arrives.
        GestureTracker tracker = new GestureTracker();
        tracker.downPoint = new PointF();
        tracker.upPoint = new PointF();
        tracker.mode = GestureTracker.Mode.INIT_NONE_MODE;
        gestureState = tracker;
        initViews();
    }

    /**
     * Children are added in the order grid, focus marker, exposure control, zoom container, zoom
     * text; FrameLayout draws later children above earlier ones, so the countdown text sits on
     * top.
     */
    public void initViews() {
        gridView = new CompositionGridView(getContext());
        gridView.setVisibility(View.GONE);
        addView(gridView, new LayoutParams(-1, -1));
        initGridView();
        initExposureControl();

        // Inflated without attaching, then added explicitly, so it uses the layout params from its
        // own layout file.
        zoomContainer = LayoutInflater.from(getContext()).inflate(R.layout.zoom_container, this, false);
        zoomContainer.setVisibility(View.INVISIBLE);
        addView(zoomContainer);

        // Field initializers run before the constructor body, so touchListener is already set
        // here.
        setOnTouchListener(touchListener);

        zoomText = new AppUIMediumTextView(getContext(), null);
        LayoutParams textLayoutParams = new LayoutParams(-2, -2);
        textLayoutParams.gravity = Gravity.CENTER;
        zoomText.setLayoutParams(textLayoutParams);
        zoomText.setVisibility(View.INVISIBLE);
        // 50 dp is converted to pixels and set with the pixel unit, so the text size follows
        // screen density.
        zoomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(50.0f));
        zoomText.setTextColor(Color.parseColor("#FFFFFF"));
        zoomText.setIncludeFontPadding(false);
        zoomText.setLineSpacing(0.0f, 1.0f);
        addView(zoomText);
    }

    public void initExposureControl() {
        exposureControlView = new ExposureControlView(getContext(), null);
        exposureControlView.setVisibility(View.INVISIBLE);
        LayoutParams lp = new LayoutParams(-2, -2);
        addView(exposureControlView, lp);
        exposureControlView.setExposureControlCallback(new ExposureControlView.ExposureControlCallback() {
            @Override
            public void onTouchStart() {
                // Locking here stops the posted hide steps while the user is adjusting exposure.
                exposureLocked = true;
            }

            @Override
            public void onTouchEnd() {
                exposureLocked = false;
                // Built on the first release and reused afterwards. It runs from 1.0 to 1.0 over
                // 500 ms, and at its end ZoomHintListener posts a task one second later, unless
                // the control is touched again.
                if (exposureShowAnimator == null) {
                    exposureShowAnimator = new ValueAnimator();
                    exposureShowAnimator.setFloatValues(new float[]{1.0f, 1.0f});
                    exposureShowAnimator.setDuration(500L);
                    exposureShowAnimator.addUpdateListener(new ViewAnimationRouter(ZoomAssistView.this, 1));
                    exposureShowAnimator.addListener(new ZoomHintListener(ZoomAssistView.this));
                }
                exposureShowAnimator.start();
            }

            @Override
            public void onExposureChanged(float value) {
                if (assistCallback != null) {
                    assistCallback.onExposureChanged(value);
                }
            }
        });
    }

    /**
     * Creates the focus marker image, which stays invisible until a tap positions it.
     */
    public void initGridView() {
        focusView = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(-2, -2);
        focusView.setLayoutParams(lp);
        focusView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.media_watermark_on));
        focusView.setVisibility(View.INVISIBLE);
        addView(focusView);
    }


    /**
     * Built lazily on the first tap. It runs from 1.2 to 1.0 over 500 ms; at its end, unless
     * exposure is locked, it posts a task on the focus view to run one second later.
     */
    public void createFocusAnimator() {
        focusScaleAnimator = new ValueAnimator();
        focusScaleAnimator.setFloatValues(new float[]{1.2f, 1.0f});
        focusScaleAnimator.setDuration(500L);
        focusScaleAnimator.addUpdateListener(new BenefitsAnimationUpdater(this, 1));
        focusScaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (focusView != null) {
                    if (!exposureLocked) {
                        focusView.postDelayed(new TaskRunnable2(this, 21), (long) 1000);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Hides the countdown text, cancels and drops any timer, and clears hintActive; with no timer
     * it only hides the text and clears the flag.
     */
    public final void hideHint() {
        zoomText.setVisibility(INVISIBLE);
        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer = null;
        }
        hintActive = false;
    }


    public final void updatePadding() {
        if (zoomContainer == null) {
            return;
        }

        // Each side gets a share of half the container size: at zoomScale 0 the factor is 0.5,
        // padding a quarter of the width or height; at 1 it is 0.2, padding a tenth.
        float width = zoomContainer.getWidth() * 0.5f;
        float height = zoomContainer.getHeight() * 0.5f;
        // the indicator shrinks its padding as the zoom grows
        float paddingFactor = zoomScale * -0.3f + 0.5f;
        zoomContainer.setPadding((int) (width * paddingFactor),
                (int) (paddingFactor * height),
                (int) (width * paddingFactor),
                (int) (paddingFactor * height));
    }

    /**
     * Every path returns true, so this view consumes each touch and receives the whole gesture
     * from ACTION_DOWN onward.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (enabled) {
                // touchState is declared below this listener but is assigned during construction,
                // before any touch can arrive.
                TouchState state = touchState;
                if (state != null) {
                    GestureTracker tracker = gestureState;
                    int action = event.getActionMasked();
                    PointF downPoint = tracker.downPoint;
                    // Each new gesture resets the swipe and multi-touch flags, so at most one
                    // swipe fires per gesture and a pinch blocks swipes until the next down.
                    if (action == MotionEvent.ACTION_DOWN) {
                        tracker.downTime = System.currentTimeMillis();
                        downPoint.x = event.getX();
                        downPoint.y = event.getY();
                        tracker.mode = GestureTracker.Mode.SINGLE_FINGER_MODE;
                        state.startX = event.getX();
                        state.multiTouch = false;
                        state.swiped = false;
                    } else {
                        ZoomAssistView view = state.zoomAssist;
                        if (action == MotionEvent.ACTION_UP) {
                            long now = System.currentTimeMillis();
                            PointF upPoint = tracker.upPoint;
                            upPoint.x = event.getX();
                            upPoint.y = event.getY();
                            // a short press that stays in place counts as a tap to focus
                            if (now - tracker.downTime < 300L && Math.abs(upPoint.x - downPoint.x) < 50.0f
                                    && Math.abs(upPoint.y - downPoint.y) < 50.0f) {
                                AssistCallback callback = view.assistCallback;
                                if (callback != null) {
                                    callback.onTap(event.getX(), event.getY());
                                }
                                // The marker and exposure control are positioned through tasks
                                // posted to each view's queue with the tap point, rather than
                                // inline.
                                float x = event.getX();
                                float y = event.getY();
                                if (view.focusScaleAnimator == null) {
                                    view.createFocusAnimator();
                                }
                                View focus = view.focusView;
                                if (focus != null) {
                                    focus.post(new PanelCenterRunnable(view, x, y));
                                }
                                View exposure = view.exposureControlView;
                                if (exposure != null) {
                                    exposure.post(new IconPositionRunnable(view, x, y));
                                }
                                // The focus sound is posted to the setting manager's handler only
                                // when the user setting enables it.
                                CameraSettingManager manager = CameraSettingManager.instance;
                                if (manager.settingModel.useFocusSound) {
                                    manager.handler.post(new SoundLoadTask(manager, 2131820604));
                                }
                            }
                        } else if (action == MotionEvent.ACTION_MOVE) {
                            // Zoom changes only with exactly two pointers; with three or more,
                            // moves are ignored.
                            if (tracker.mode == GestureTracker.Mode.DOUBLE_FINGER_MODE && event.getPointerCount() == 2) {
                                float distance = TouchState.computePointerDistance(event);
                                float delta = distance - state.pointerDistance;
                                float current = view.zoomScale;
                                // Spreading by 100 px on a 1000 px-wide container at sensitivity 2
                                // adds 100 × 2 / 1000 = 0.2; the next line clamps the result to
                                // 0..1.
                                view.zoomScale = delta * view.zoomSensitivity / view.zoomContainer.getWidth() + current;
                                view.zoomScale = Math.max(Math.min(view.zoomScale, view.maxZoomScale), 0.0f);
                                view.updatePadding();
                                // The baseline moves with each event, so every move adds only the
                                // change since the previous one.
                                state.pointerDistance = distance;
                                AssistCallback callback = view.assistCallback;
                                if (callback != null) {
                                    callback.onZoomChanged(view.zoomScale);
                                }
                            } else if (tracker.mode == GestureTracker.Mode.SINGLE_FINGER_MODE && event.getPointerCount() == 1
                                    && !state.swiped && !state.multiTouch) {
                                // Only the first crossing of ±50 px from the down point reports a
                                // swipe; the swiped flag blocks any further swipes in this
                                // gesture.
                                if (event.getX() - state.startX > 50.0f) {
                                    view.assistCallback.onSwipeRight();
                                    state.swiped = true;
                                } else if (event.getX() - state.startX < -50.0f) {
                                    view.assistCallback.onSwipeLeft();
                                    state.swiped = true;
                                }
                            }
                        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                            // A second finger starts a pinch. The stored zoom is clamped first,
                            // because the setters may have stored a value outside 0..1.
                            tracker.mode = GestureTracker.Mode.DOUBLE_FINGER_MODE;
                            view.zoomScale = Math.max(Math.min(view.zoomScale, view.maxZoomScale), 0.0f);
                            state.multiTouch = true;
                            // If this is a third finger, the distance comes back as 0 and moves
                            // are ignored until only two fingers remain.
                            state.pointerDistance = TouchState.computePointerDistance(event);
                            view.pinching = true;
                            if (view.zoomFadeInAnimator == null) {
                                ValueAnimator animator = new ValueAnimator();
                                animator.setFloatValues(0.0f, 1.0f);
                                view.zoomFadeInAnimator = animator;
                                animator.setDuration(300L);
                                view.zoomFadeInAnimator.addUpdateListener(new ApertureUpdateListener(view, 1));
                            }
                            // Fades in only from a hidden state; if the container is already
                            // visible, it is just forced to full opacity.
                            if (view.zoomContainer.getVisibility() != View.VISIBLE) {
                                view.zoomFadeInAnimator.start();
                            } else {
                                view.zoomContainer.setAlpha(1.0f);
                            }
                        } else if (action == MotionEvent.ACTION_POINTER_UP) {
                            // With two or more fingers still down, the pinch stays active. The
                            // baseline is taken from two of the remaining pointers.
                            if (event.getPointerCount() > 2) {
                                state.pointerDistance = GestureAdapter.remainingPairDistance(event);
                                return true;
                            }
                            // Back to one finger ends the pinch, but multiTouch stays true, so no
                            // swipe fires until the next ACTION_DOWN. The fade-out animator is
                            // built once, and a task is posted to run on the container one second
                            // later.
                            tracker.mode = GestureTracker.Mode.SINGLE_FINGER_MODE;
                            view.pinching = false;
                            if (view.zoomFadeOutAnimator == null) {
                                ValueAnimator animator = new ValueAnimator();
                                animator.setFloatValues(1.0f, 0.0f);
                                view.zoomFadeOutAnimator = animator;
                                animator.setDuration(300L);
                                view.zoomFadeOutAnimator.addUpdateListener(new MenuAnimatorUpdateListener(view, 1));
                            }
                            view.zoomContainer.postDelayed(new DispatchRunnable(view, 15), 1000L);
                        }
                    }
                }
            }
            return true;
        }
    };

    public final TouchState touchState = new TouchState(this);

    /**
     * Per-gesture swipe and pinch fields, separate from gestureState; only the fields declared
     * here are used by the touch listener.
     */
    public static final class TouchState extends GestureTracker {
        public final ZoomAssistView zoomAssist;

        public float startX;
        public float pointerDistance;
        public boolean multiTouch;
        public boolean swiped;

        public TouchState(ZoomAssistView zoomAssist) {
            super();
            this.zoomAssist = zoomAssist;
            multiTouch = false;
        }

        /**
         * Straight-line distance between pointers 0 and 1, for example (0,0) and (30,40) give 50;
         * any pointer count other than two yields 0.
         */
        public static float computePointerDistance(MotionEvent event) {
            if (event.getPointerCount() != 2) {
                return 0.0f;
            }
            return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
    }

    /**
     * Receives gesture results: tap coordinates in view pixels, zoom from pinches in 0..1, and
     * exposure values passed through from ExposureControlView.
     */
    public interface AssistCallback {
        void onSwipeLeft();

        void onSwipeRight();

        void onTap(float x, float y);

        void onZoomChanged(float zoom);

        void onExposureChanged(float value);
    }

    public void setCameraAssistCallback(AssistCallback callback) {
        assistCallback = callback;
    }

    /**
     * Mode 0 hides the grid; any other mode recreates the grid if needed, shows it and passes the
     * mode on.
     */
    public void setGridIndicatorMode(int mode) {
        if (mode == 0) {
            if (gridView != null) {
                gridView.setVisibility(View.GONE);
            }
        } else {
            if (gridView == null) {
                gridView = new CompositionGridView(getContext());
                addView(gridView, new LayoutParams(-1, -1));
            }
            gridView.setVisibility(View.VISIBLE);
            gridView.setMode(mode);
        }
    }

    public void setCameraRenderModel(AbstractRenderModel model) {
        renderModel = model;
    }

    /**
     * Stores the value without clamping, updates the indicator padding and notifies the callback.
     */
    public void setCurZoomScale(float scale) {
        zoomScale = scale;
        updatePadding();
        if (assistCallback != null) {
            assistCallback.onZoomChanged(zoomScale);
        }
    }

    /**
     * Stores only: the padding and the callback are not updated until the next pinch or
     * setCurZoomScale call.
     */
    public void setCurZoomScaleOnly(float scale) {
        zoomScale = scale;
    }

    public ExposureControlView getExposureControlView() {
        return exposureControlView;
    }
}
