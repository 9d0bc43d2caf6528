/*
 * Shows the first-run splash for a page context that it finds in PageNavigator, and redraws the
 * screen from that context's currentStep, pageIndex, animating and isLocked fields. The view
 * binding, listeners, surface callback and an EffectPlayer over two effect videos are built only
 * when an event of type 1 or 2 arrives. refreshUI, which onResume also calls, therefore relies on
 * that event having come first. Icon taps and horizontal swipes call switchPage on the context.
 * Event type 4 clears the shown bitmaps and releases the player, and every later use checks
 * effectPlayer for null.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welnolix.pro.camera.cn.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;
import com.weltetec.depthEditor.databinding.ActivityFirstTimeSplashBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import gestures.RoundViewTouchListener;

import listeners.DepthIconClickListener;

import render.EffectRenderer;

import animation.IconClickListener;

import app.context.ScreenUtil;

import handlers.CameraIconClickListener;

import java.util.Arrays;

import viewtouch.RootTouchListener;

import work.InitTask;

import app.media5.MediaType2;
import media.VideoSource;
import media.VideoSourceManager;

import org.greenrobot.eventbus.ThreadMode;

import app.base.PageNavigator;

import player.EffectPlayer;

import base.BaseActivity;

import events.ThreadModeAnnotation;

import jobs.EffectTask;

import actions.GoButtonClickListener;

import clicks.ApertureIconClickListener;

import touch.TouchCallback;

public class FirstTimeSplashActivity extends BaseActivity {
    public ActivityFirstTimeSplashBinding binding;
    public BaseFirstTimeSplashPageContext pageContext;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page context must already be registered with PageNavigator. Without one the activity
        // closes before any UI is built.
        pageContext = PageNavigator.Holder.instance.findPage(BaseFirstTimeSplashPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        pageContext.onActivityResumed();
        refreshUI();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
    @Override
    public final void onStop() {
        super.onStop();
        pageContext.onActivityStopped();
    }

    /**
     * The body is empty and super is not called, so the back key neither finishes this activity
     * nor leaves the splash.
     */
    @Override
    public final void onBackPressed() {

    }

    // ======================================== 界面 ========================================
    public static final int[] titleIds = {
        R.string.page_first_time_splash_title_second,
        R.string.page_first_time_splash_title_first,
        R.string.page_first_time_splash_title_third,
    };
    /**
     * Like the title array, this is indexed by step 0 to 2. The array order, not the resource
     * names, decides which text each step shows, so index 0 holds the resource whose name ends in
     * "second".
     */
    public static final int[] contentIds = {
        R.string.page_first_time_splash_content_second,
        R.string.page_first_time_splash_content_first,
        R.string.page_first_time_splash_content_third,
    };

    /**
     * This starts at -1 so that the first refresh at step 0 or 1 always sets the effect image and
     * starts playback. Later refreshes on the same step skip that work.
     */
    public int lastDisplayedStep = -1;
    /**
     * This starts at -1 so that the first updateEffectPlayback call always calls play.
     */
    public int lastRefreshStep = -1;
    /**
     * The view is centred on pos by subtracting half its layout-param width and height. This
     * centring only holds when those are fixed pixel sizes rather than wrap or match values.
     */
    public static void placeIcon(ImageView target, int[] pos) {
        target.setX(pos[0] - target.getLayoutParams().width / 2f);
        target.setY(pos[1] - target.getLayoutParams().height / 2f);
    }

    public final void refreshUI() {
        // The round view becomes a square with side 2 × circleRadius, pulled up by circleOffset so
        // that part of its top lies above its normal position. The same offset sets its gradient
        // height.
        ViewGroup.MarginLayoutParams lpRoundView = (ViewGroup.MarginLayoutParams) binding.roundView.getLayoutParams();
        lpRoundView.width = pageContext.circleRadius * 2;
        lpRoundView.height = lpRoundView.width;
        lpRoundView.topMargin = -pageContext.circleOffset;
        binding.roundView.setLayoutParams(lpRoundView);
        binding.roundView.setGradientHeight(pageContext.circleOffset);

        // The icons' order on the circle is aperture 0, depth 1, lens 2 and camera 3, which
        // matches the step numbers used below.
        placeIcon(binding.iconDepth, pageContext.calcIconPosition(1));
        placeIcon(binding.iconAperture, pageContext.calcIconPosition(0));
        placeIcon(binding.iconLens, pageContext.calcIconPosition(2));
        placeIcon(binding.iconCamera, pageContext.calcIconPosition(3));

        // Text, the Go button and icon selection are cleared first, and the step branch below
        // turns back on only what its step needs.
        binding.tvTitle.setVisibility(View.INVISIBLE);
        binding.tvContent.setVisibility(View.INVISIBLE);
        binding.btnGo.setVisibility(View.INVISIBLE);

        binding.iconDepth.setSelected(false);
        binding.iconAperture.setSelected(false);
        binding.iconLens.setSelected(false);
        binding.iconCamera.setSelected(false);

        // Only pages 0 and 1 have effect videos. If preparing one throws, the error is logged and
        // the refresh continues.
        if (pageContext.animating) {
            try {
                int currentVideo = pageContext.pageIndex;
                if (effectPlayer != null && (currentVideo == 0 || currentVideo == 1)) {
                    effectPlayer.prepare(currentVideo);
                }
            } catch (Exception e) {
                Log.e(state, "refreshUI: prepare failed", e);
            }
        }

        // 0 光圈，1 景深，2 镜头，3 相机
        int step = pageContext.isLocked ? 3 : pageContext.currentStep;
        // A locked context always shows step 3, and a currentStep outside 0 to 3 ends in the
        // exception below.
        if (step == 0) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(titleIds[0]);
            binding.tvContent.setText(contentIds[0]);
            binding.iconAperture.setSelected(true);
            // The image and playback change only on entering the step, so repeated refreshes on
            // step 0 do not restart the video.
            if (lastDisplayedStep != step) {
                binding.ivEffectDisplayDepth.setVisibility(View.GONE);
                binding.ivEffectDisplayLens.setVisibility(View.GONE);
                binding.ivEffectDisplayGo.setVisibility(View.GONE);
                binding.ivEffectDisplayAperture.setVisibility(View.VISIBLE);
                binding.ivEffectDisplayAperture.setImageBitmap(pageContext.apertureImage);
                updateEffectPlayback();
            }
        } else if (step == 1) {
            Log.e(state, "refreshUI: " + step);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(titleIds[1]);
            binding.tvContent.setText(contentIds[1]);
            binding.iconDepth.setSelected(true);
            if (lastDisplayedStep != step) {
                binding.ivEffectDisplayAperture.setVisibility(View.GONE);
                binding.ivEffectDisplayLens.setVisibility(View.GONE);
                binding.ivEffectDisplayGo.setVisibility(View.GONE);
                binding.ivEffectDisplayDepth.setVisibility(View.VISIBLE);
                binding.ivEffectDisplayDepth.setImageBitmap(pageContext.depthImage);
                updateEffectPlayback();
            }
        } else if (step == 2) {
            Log.e(state, "refreshUI: " + step);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(titleIds[2]);
            binding.tvContent.setText(contentIds[2]);
            binding.iconLens.setSelected(true);
            // Unlike steps 0 and 1, step 2 resets its image on every refresh and starts no
            // playback.
            binding.ivEffectDisplayAperture.setVisibility(View.GONE);
            binding.ivEffectDisplayDepth.setVisibility(View.GONE);
            binding.ivEffectDisplayGo.setVisibility(View.GONE);
            binding.ivEffectDisplayLens.setVisibility(View.VISIBLE);
            binding.ivEffectDisplayLens.setImageBitmap(pageContext.lensImage);
        } else if (step == 3) {
            binding.ivEffectDisplayAperture.setVisibility(View.GONE);
            binding.ivEffectDisplayDepth.setVisibility(View.GONE);
            binding.ivEffectDisplayLens.setVisibility(View.GONE);
            binding.ivEffectDisplayGo.setVisibility(View.VISIBLE);
            binding.ivEffectDisplayGo.setImageBitmap(pageContext.cameraImage);
            binding.iconCamera.setSelected(true);
            // Only step 3 shows the Go button, which opens the home page.
            binding.btnGo.setVisibility(View.VISIBLE);
        } else {
            throw new RuntimeException("should not reach here.");
        }
        lastDisplayedStep = step;

        // Locked mode hides the first three icons, while the camera icon stays visible in both
        // modes.
        binding.iconAperture.setVisibility(!pageContext.isLocked ? View.VISIBLE : View.GONE);
        binding.iconDepth.setVisibility(!pageContext.isLocked ? View.VISIBLE : View.GONE);
        binding.iconLens.setVisibility(!pageContext.isLocked ? View.VISIBLE : View.GONE);
        binding.iconCamera.setVisibility(!pageContext.isLocked || true ? View.VISIBLE : View.GONE);
    }

    // ======================================== UI事件 ========================================
    public static void onIconClick(FirstTimeSplashActivity activity, View v) {
        // Each icon asks for the difference between its position and the current step. For
        // example, at step 0 with pageIndex 0, tapping lens calls switchPage(2) and turns to page
        // 2. Locked mode counts from 3, so tapping camera there passes 0 and does nothing.
        int current = activity.pageContext.isLocked ? 3 : activity.pageContext.currentStep;
        if (v == activity.binding.iconDepth) {
            activity.pageContext.switchPage(1 - current);
        } else if (v == activity.binding.iconAperture) {
            activity.pageContext.switchPage(0 - current);
        } else if (v == activity.binding.iconLens) {
            activity.pageContext.switchPage(2 - current);
        } else if (v == activity.binding.iconCamera) {
            activity.pageContext.switchPage(3 - current);
        } else if (v == activity.binding.btnGo) {
            // The home page receives the splash context's state, and any failure while opening it
            // goes to App.onUnexpectedException.
            NewHomePageContext newHomePageContext = new NewHomePageContext(activity.pageContext.state);
            try {
                PageNavigator.Holder.instance.openPage(newHomePageContext, true);
            } catch (Exception exception) {
                App.onUnexpectedException();
            }
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * A finished horizontal drag turns into one page step, where moving right means the previous
     * page and moving left means the next.
     */
    public final TouchCallback touchListener = new TouchCallback() {
        private float accumulatedDx;
        @Override
        public void onTouchDown(float xInView, float yInView, MotionEvent event, View view) {
            // The total is reset for each gesture, so every swipe is judged on its own movement.
            accumulatedDx = 0;
        }

        @Override
        public void onTouchMove(View view, MotionEvent event, float dx, float dy) {
            accumulatedDx += dx;
        }

        @Override
        public void onTouchUp(View view, MotionEvent event, float totalDx, float totalDy, boolean isClick) {
            if (isClick) {
                return;
            }
            // The summed movement must pass 3dp in either direction. For example, at 3 px per dp,
            // a 20 px drag to the right passes the 9 px threshold and calls switchPage(-1). Taps
            // and locked mode never switch pages.
            int diffThreshold = ScreenUtil.dpToPx(3.0f);
            if (accumulatedDx > diffThreshold) {
                if (!pageContext.isLocked) {
                    pageContext.switchPage(-1);
                }
            } else if (accumulatedDx < -diffThreshold) {
                if (!pageContext.isLocked) {
                    pageContext.switchPage(1);
                }
            }
        }
    };

    // ======================================== 引擎 ========================================
    public EffectPlayer effectPlayer;
    public VideoSource depthVideo;
    public VideoSource apertureVideo;
    public EffectRefreshHelper refreshHelper;
    public SurfaceCallback surfaceCallback;

    /**
     * Keeps the player's output surface in step with the SurfaceView, and each callback does
     * nothing when no player exists.
     */
    public final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (effectPlayer == null) {
                return;
            }
            // On creation the view's current size is used, while later changes use the size the
            // holder reports.
            effectPlayer.setSurface(holder.getSurface(), binding.svEffectDisplay.getWidth(), binding.svEffectDisplay.getHeight());
            updateEffectPlayback();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (effectPlayer == null) {
                return;
            }
            effectPlayer.setSurface(holder.getSurface(), width, height);
            updateEffectPlayback();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (effectPlayer == null) {
                return;
            }
            // A null surface with a 1×1 size detaches the output, and the player itself is not
            // released here.
            effectPlayer.setSurface(null, 1, 1);
        }
    }

    /**
     * This helper is the callback given to the player's init task. Its Handler is bound to the
     * thread that creates the helper, which is the main thread because onReceiveEvent runs there.
     */
    public final class EffectRefreshHelper implements EffectRenderer.Callback {
        public final HideEffectRunnable refreshTask = new HideEffectRunnable();
        public boolean pendingRefresh;
        public final Handler handler = new Handler();

        public final class HideEffectRunnable implements Runnable {
            @Override
            public void run() {
                if (pageContext != null) {
                    // The aperture and depth still images are hidden only while step 0 or 1 is
                    // shown, and other steps are left untouched.
                    if ((pageContext.isLocked ? 3 : pageContext.currentStep) == 0
                        || (pageContext.isLocked ? 3 : pageContext.currentStep) == 1) {
                        binding.ivEffectDisplayAperture.setVisibility(View.GONE);
                        binding.ivEffectDisplayDepth.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onReleased() {

        }

        @Override
        public Handler getHandler() {
            return handler;
        }

        @Override
        public void scheduleRefresh() {
            // This debounces requests. The first call posts the hide task 300 ms later, and
            // further calls are ignored while pendingRefresh stays true.
            if (!pendingRefresh) {
                handler.postDelayed(refreshTask, 300);
                pendingRefresh = true;
            }
        }

        @Override
        public void cancelRefresh() {
            // This only clears the flag, so the next scheduleRefresh posts the task again.
            pendingRefresh = false;
        }
    }

    /**
     * Playback happens only on steps 0 and 1, the two steps that have videos. play is called when
     * the step differs from the last one played, or when the player has stopped on the same step.
     * For example, a surface recreated at step 1 while the video is still playing leaves playback
     * alone.
     */
    public final void updateEffectPlayback() {
        if (pageContext == null || effectPlayer == null) {
            return;
        }
        final int step = pageContext.isLocked ? 3 : pageContext.currentStep;
        if (step > 1) {
            return;
        }
        if (lastRefreshStep != step) {
            lastRefreshStep = step;
            effectPlayer.play(step);
        } else if (!effectPlayer.isPlaying()) {
            effectPlayer.play(step);
        }
    }

    /**
     * This runs on the main thread, so the binding and views are only touched there. Types 1 and 2
     * build the UI and player once and then refresh, type 5 only refreshes, and type 4 tears down;
     * other types are ignored.
     */
    @ThreadModeAnnotation(threadMode = ThreadMode.MAIN)
    @Override
    public void onReceiveEvent(Event e) {
        final int eType = e.type;
        if (eType == 1 || eType == 2) {
            if (binding == null) {
                binding = ActivityFirstTimeSplashBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                binding.iconDepth.setOnClickListener(new DepthIconClickListener(this, 7));
                binding.iconAperture.setOnClickListener(new ApertureIconClickListener(this, 2));
                binding.iconLens.setOnClickListener(new IconClickListener(this, 0));
                binding.iconCamera.setOnClickListener(new CameraIconClickListener(this, 4));
                binding.btnGo.setOnClickListener(new GoButtonClickListener(this, 11));

                // The round view and the root share one touchListener, so a swipe on either feeds
                // the same accumulated distance.
                binding.roundView.setOnTouchListener(new RoundViewTouchListener(touchListener, 1));
                binding.getRoot().setOnTouchListener(new RootTouchListener(touchListener, 3));

                surfaceCallback = new SurfaceCallback();
                binding.svEffectDisplay.getHolder().addCallback(surfaceCallback);
            }

            if (effectPlayer == null) {
                // Both videos are read from the firstTimeSplash folder under the app's files
                // directory, using the file names loaded from resources in the base context.
                String splashDataDir = getFilesDir() + "/firstTimeSplash";
                VideoSourceManager videoSourceManager = VideoSourceManager.Holder.INSTANCE;
                depthVideo = videoSourceManager.createVideoSource(MediaType2.VIDEO,
                    new FileLocation(splashDataDir + "/" + BaseFirstTimeSplashPageContext.depthVideoFn, 0), Long.MAX_VALUE);
                apertureVideo = videoSourceManager.createVideoSource(MediaType2.VIDEO,
                    new FileLocation(splashDataDir + "/" + BaseFirstTimeSplashPageContext.apertureVideoFn, 0), Long.MAX_VALUE);
                // The list order makes index 0 the aperture video and index 1 the depth video,
                // matching the step numbers passed to play and prepare.
                effectPlayer = new EffectPlayer(Arrays.asList(apertureVideo, depthVideo));
                if (refreshHelper == null) {
                    refreshHelper = new EffectRefreshHelper();
                }
                if (refreshHelper != null) {
                    // Player initialisation runs on the player's own executor, with the helper as
                    // its callback.
                    effectPlayer.executor.execute(new InitTask(19, effectPlayer, refreshHelper));
                }
            }

            refreshUI();
        } else if (eType == 5) {
            refreshUI();
        } else if (eType == 4) {
            // The bitmaps are detached from the views before teardown, so the views no longer
            // refer to them.
            binding.ivEffectDisplayAperture.setImageBitmap(null);
            binding.ivEffectDisplayDepth.setImageBitmap(null);
            binding.ivEffectDisplayLens.setImageBitmap(null);
            binding.ivEffectDisplayGo.setImageBitmap(null);
            binding.svEffectDisplay.setVisibility(View.GONE);
            if (effectPlayer != null) {
                // The task is queued on the player's executor before release, and the field is
                // then cleared so later callbacks see no player.
                effectPlayer.executor.execute(new EffectTask(24, effectPlayer, refreshHelper));
                effectPlayer.release();
                effectPlayer = null;
            }
        }
    }
}
