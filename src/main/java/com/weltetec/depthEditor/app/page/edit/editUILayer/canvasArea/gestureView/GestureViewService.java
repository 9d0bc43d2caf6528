/*
 * Keeps the canvas image's pan and zoom, held in the shared PositionTransformModel, in step with
 * touch gestures, and turns taps into focus requests. A drag adds pixel deltas divided by the
 * preview rect's size to the offset ratios, and a pinch multiplies the scale, clamped to 0.2..15.
 * Both mark pendingReset, and on gesture end animateBackToBounds animates scale and offsets back
 * into range. While that animation runs, the animating flag makes the handlers return early until
 * AnimEndResetListener clears it. Tap focus converts a view point to normalized image coordinates
 * and posts a ReqTask to the settings panel's process context.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.util.Log;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.base.PageNavigator;
import util.ApertureAdjustCallback;
import util.RatioFocusCallback;
import app.crop.CanvasGeometry;
import app.depth.ReLensAppProcessContext;
import app.task.dispatch.DispatchRunnable;
import app.media5.MediaInfo;
import app.edit.ops.ApertureOp;
import app.edit.ops.LowLevelApertureOp;
import pool.Supplier2;
import app.preference.PreferenceStore;
import process.BaseProcessContext;
import process.BaseProcessNode;
import animation.ReqTask;
import app.result.ResultGestureArea;
import soundeffect.SoundEffectService;
import app.lens4.DeferredUiTask;
import app.context.ThreadUtil;
import util.MainThread;
import util.MathUtil;
import app.zalvavo.BaseVipTrigger;

public abstract class GestureViewService {

    public static final String onePointerMoveEventKey = "ONE_POINTER_MOVE_EVENT_KEY";
    /**
     * Both move events share code 5; the extra info added in the static block below is what tells
     * them apart.
     */
    public static final Event onePointerMoveEvent = new Event(5);
    public static final String twoPointerMoveEventKey = "TWO_POINTER_MOVE_EVENT_KEY";
    public static final Event twoPointerMoveEvent = new Event(5);

    static {
        onePointerMoveEvent.putExtraInfo(onePointerMoveEventKey, onePointerMoveEventKey);
        twoPointerMoveEvent.putExtraInfo(twoPointerMoveEventKey, twoPointerMoveEventKey);
    }

    public final Supplier2<PrjFileModel> modelProvider;
    /**
     * Captured once in the constructor; pan and pinch write to this instance, while isScaledEnough
     * and focusAtOffset read through modelProvider each time.
     */
    public PositionTransformModel positionModel;
    /**
     * Read once from preferences at construction; it decides which focusOnPoint path is taken.
     */
    public final boolean touchFeatureEnabled;

    /**
     * Point of the last focus request in the coordinates given to focusOnPoint; GestureViewHolder
     * maps it back through toViewPoint to place the focus rect.
     */
    public float focusX;
    public float focusY;
    /**
     * Set by focusOnPoint unless notChangeTime is true; it drives the one-second focus rect
     * animation.
     */
    public long lastActionTime;  // ms

    // 正在执行动画
    public boolean animating;
    public boolean suppressed = false;
    public boolean displayOrigImage;  // 是否展示原图
    /**
     * True from touch down or any drag or pinch until gesture end.
     */
    public boolean gestureActive;
    /**
     * Set by any pan or pinch attempt, even one dropped by an early return. animateBackToBounds
     * consumes it, so a plain tap never starts a bounds check.
     */
    public boolean pendingReset;

    /**
     * Cleared by zooming past 1.5x. The next zero-pointer lift sets it instead of focusing, and
     * later lifts on a default gesture focus on the tapped point.
     */
    public boolean focusLocked;

    public LowLevelApertureOp.LowLevelApertureRecorder animConfig;
    public ApertureOp.ApertureRecorder gestureConfig;

    public GestureViewService(Supplier2<PrjFileModel> modelProvider) {
        this.modelProvider = modelProvider;
        // The provider must already supply a project with its render model when the service is
        // constructed.
        this.positionModel = modelProvider.get().getRenderModel().getPositionTransformModel();
        this.touchFeatureEnabled = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
    }

    /**
     * Preview rect whose width and height are the divisors that turn pixel deltas into offset
     * ratios and bound the allowed offsets.
     */
    public abstract RectF getPreviewRect();

    public abstract float[] toViewPoint(float pointX, float pointY);

    public abstract boolean isPreviewEnabled();

    /**
     * 按缩放计算水平偏移比例的允许范围。
     */
    public static float[] computeOffsetRatioW(RectF bounds, float scale) {
        // Example: a width of 400 at scale 2 gives disW = (800 - 400) / 2 = 200, so the range is
        // -0.5..0.5. A scale nearly equal to 1 is treated as exactly 1, giving 0..0.
        float disW = 0;
        if (!MathUtil.FloatCompare.nearlyEqual(scale, 1)) {
            float w = bounds.width();
            disW = w * scale - w;
            disW /= 2;
        }
        // disW 图像宽度超过视图宽度后的单边差值
        // ratio: 相对于 bounds.width()
        return new float[]{-disW / bounds.width(), disW / bounds.width()};
    }

    /**
     * 按缩放计算垂直偏移比例的允许范围。
     */
    public static float[] computeOffsetRatioH(RectF bounds, float scale) {
        // Example: a height of 300 at scale 3 gives disH = (900 - 300) / 2 = 300, so the range is
        // -1..1.
        float disH = 0;
        if (!MathUtil.FloatCompare.nearlyEqual(scale, 1)) {
            float h = bounds.height();
            disH = h * scale - h;
            disH /= 2;
        }
        // disH 图像高度超过视图高度后的单边差值
        // ratio: 相对于 bounds.height()
        return new float[]{-disH / bounds.height(), disH / bounds.height()};
    }

    public boolean isDefaultGesture() {
        // For ResultGestureArea instances this is false, so onGestureEnd never runs tap focus for
        // them.
        return !(this instanceof ResultGestureArea);
    }

    public static void sendDefaultEvent() {
        BasePageContext basePageContext = PageNavigator.Holder.instance.findPage(BasePageContext.class);
        // SCALE is the general refresh event here; it is also sent after focus requests and
        // original-image toggles.
        Event event = Event.EventPresets.SCALE;
        basePageContext.dispatchEvent(event);
    }

    public static void sendPointerMoveEvent() {
        BasePageContext basePageContext = PageNavigator.Holder.instance.findPage(BasePageContext.class);
        basePageContext.dispatchEvent(onePointerMoveEvent);
    }

    public final void hideOrigImage() {
        displayOrigImage = false;
        // The field is what gates drag and pinch; the render model flag is what changes the
        // displayed image.
        modelProvider.get().getRenderModel().setDisplayOrigImage(false);
        sendDefaultEvent();
    }

    public final void showOrigImage() {
        displayOrigImage = true;
        modelProvider.get().getRenderModel().setDisplayOrigImage(true);
        sendDefaultEvent();
    }

    public boolean canHandleGesture() {
        BasePageContext basePageContext = PageNavigator.Holder.instance.findPage(BasePageContext.class);

        // While a body edit can operate, gestures belong to it, so the purchase-trigger handling
        // tied to zoom is skipped.
        if (basePageContext instanceof BaseEditPageContext && ((BaseEditPageContext) basePageContext).canvasArea.previewGuard.canOperateBody()) {
            return false;
        }

        return true;
    }

    public final void moveImageOnPreview(float dx, float dy, float viewW, float viewH) {
        // Set before the early returns so the next gesture end still checks bounds.
        if (!pendingReset) {
            pendingReset = true;
        }
        if (animating) {
            return;
        }
        if (MathUtil.FloatCompare.equal(viewW, 0) || MathUtil.FloatCompare.equal(viewH, 0)) {
            return;
        }
        if (MathUtil.FloatCompare.equal(dx, 0) && MathUtil.FloatCompare.equal(dy, 0)) {
            return;
        }

        RectF previewRect = getPreviewRect();

        // 记录 offsetRatio
        float offsetXRatioOfInitAreaW = positionModel.getOffsetXRatioOfInitAreaW();
        // Example: dx 50 on a 500-wide preview adds 0.1 to the horizontal ratio. Nothing is
        // clamped here; animateBackToBounds corrects any overflow on release.
        offsetXRatioOfInitAreaW += dx / previewRect.width();
        positionModel.setOffsetXRatioOfInitAreaW(offsetXRatioOfInitAreaW);

        float offsetYRatioOfInitAreaH = positionModel.getOffsetYRatioOfInitAreaH();
        offsetYRatioOfInitAreaH += dy / previewRect.height();
        positionModel.setOffsetYRatioOfInitAreaH(offsetYRatioOfInitAreaH);

        Log.d("DefaultGestureViewServi", "moveImageWhenPreviewFocusAndLensOnActionMove: " + positionModel.getOffsetXRatioOfInitAreaW());

        sendPointerMoveEvent();
    }

    public void onTouchDown() {
        if (animating) {
            return;
        }
        gestureActive = true;
        scheduleDelayedAction();
    }

    public void onGestureEnd(float x, float y, boolean isZeroPointer) {
        if (animating) {
            return;
        }

        gestureActive = false;
        hideOrigImage();
        // Does work only if a pan or pinch set pendingReset since the last release.
        animateBackToBounds(getPreviewRect());
        BasePageContext page = PageNavigator.Holder.instance.findPage(BasePageContext.class);
        // Focus logic runs only for a lift with no pointers left, never for a cancel.
        if (isZeroPointer) {
            if (!focusLocked) {
                focusLocked = true;
                if (page instanceof BaseEditPageContext && canHandleGesture()) {
                    BaseVipTrigger t = ((BaseEditPageContext) page).purchaseHelper;
                    // dirty marks a trigger that zooming past 1.5x deactivated; the lift that
                    // locks focus reactivates it.
                    if (t.dirty) {
                        t.active = true;
                        t.dirty = false;
                    }
                    t.pageContext.dispatchEvent(Event.EventPresets.SCALE);
                }
                sendDefaultEvent();
            } else if (page instanceof BaseEditPageContext && isDefaultGesture()) {
                focusAtOffset(x, y);
            }
        }
    }

    public void onOnePointerOp(float x, float y, float viewW, float viewH) {
        gestureActive = true;
        if (animating) {
            return;
        }
        // Drags are ignored while the original image is shown.
        if (!displayOrigImage) {
            moveImageOnPreview(x, y, viewW, viewH);
        }
    }

    /** @param a 缩放因子, 1 代表 当前状态 */
    public void onTwoPointerOp(float a, float x, float y) {
        Log.e("DefaultGestureViewServi", "onTwoPointerOp: "+this);
        gestureActive = true;
        if (animating) {
            return;
        }
        if (!displayOrigImage) {
            scaleImageOnTwoPointer(a, x, y);
        }
    }

    public final void focusOnPoint(float rx, float ry, Runnable focusDone, boolean notChangeTime) {

        PageNavigator navigator = PageNavigator.Holder.instance;
        BasePageContext basePageContext = navigator.findPage(BasePageContext.class);
        // On a locked edit page the request is dropped without updating the focus point or time.
        if (basePageContext instanceof BaseEditPageContext && ((BaseEditPageContext) basePageContext).pageLocked) {
            return;
        }
        focusX = rx;
        focusY = ry;
        if (!notChangeTime) {
            // With notChangeTime true the focus point moves without restarting the focus rect
            // animation.
            lastActionTime = System.currentTimeMillis();
        }
        sendDefaultEvent();

        if (touchFeatureEnabled) {
            MainThread.check();
            ReLensAppProcessContext processContext = navigator.settingsPanel;
            // Without a settings panel the focus point and event are still updated, but no depth
            // request is made.
            if (processContext == null) {
                return;
            }
            float x = focusX;
            float y = focusY;
            ApertureAdjustCallback callback = new ApertureAdjustCallback(2, this, focusDone);
            BaseProcessNode focusNode = processContext.focusNode;
            BaseProcessContext nodeContext = (ReLensAppProcessContext) focusNode.context;
            // The request goes to the focus node's own context as ReqTask kind 2 with an
            // ApertureAdjustCallback. This path returns without playing the focus sound.
            nodeContext.postTask(0, new ReqTask(focusNode, x, y, nodeContext, callback, 2), false);
            return;
        }
        MainThread.check();
        ReLensAppProcessContext processContext = navigator.settingsPanel;
        if (processContext == null) {
            return;
        }
        float x = focusX;
        float y = focusY;
        // The depth at the point is read by the perspective node (ReqTask kind 0), which hands it
        // to the callback, as the touch path above asks the focus node.
        processContext.postTask(0, new ReqTask(processContext.perspectiveNode, x, y, processContext, new RatioFocusCallback(4, this, focusDone), 0), false);

        // The focus sound plays only on this path, and only when the sound model enables it.
        SoundEffectService service = SoundEffectService.INSTANCE;
        if (service.model.focusSoundEffectEnabled) {
            service.handler.post(
                    new DeferredUiTask(R.raw.focus_effect, 2, service)
            );
        }
    }

    public final void focusAtOffset(float x, float y) {
        PrjFileModel model = modelProvider.get();
        MediaInfo mmd = model.getOrigFileMmd();
        RenderModel renderModel = model.getRenderModel();

        RectF previewRect = getPreviewRect();
        // The original image size, render and position models and preview rect are all passed, so
        // the tapped point maps correctly under any pan and zoom.
        float[] previewPointerXYInBaseBitmap = CanvasGeometry.toNormalizedPoint(x, y, mmd.getWidth(), mmd.getHeight(), renderModel, renderModel.getPositionTransformModel(), previewRect);

        // With a null callback nothing is notified when focusing completes; false restarts the
        // focus rect animation.
        focusOnPoint(previewPointerXYInBaseBitmap[0], previewPointerXYInBaseBitmap[1], null, false);
    }

    public void scheduleDelayedAction() {
        // 500 ms after touch down, a DispatchRunnable with code 8 is posted for this service.
        int animMsDelay = 500;
        ThreadUtil.postDelayed(animMsDelay,new DispatchRunnable(this,8));
    }

    /**
     * @param a 1代表当前图像 2代表放大一倍
     * @param x x变化值
     * @param y y变化值
     */
    public void scaleImageOnTwoPointer(float a, float x, float y) {
        if (!pendingReset) {
            pendingReset = true;
        }
        if (animating) {
            return;
        }
        // A factor of exactly 1 changes nothing, so no model update or event follows.
        if (MathUtil.FloatCompare.equal(a, 1)) {
            return;
        }

        float scale = positionModel.getScale();
        float offsetXRatioOfInitAreaW = positionModel.getOffsetXRatioOfInitAreaW();
        float offsetYRatioOfInitAreaH = positionModel.getOffsetYRatioOfInitAreaH();

        // Example: scale 2 with a of 10 gives 20, capped to 15; scale 0.3 with a of 0.5 gives
        // 0.15, raised to 0.2.
        float targetScale = Math.min(15, Math.max(0.2f, scale * a));
        RectF previewRect = getPreviewRect();
        // Below 1x the offsets are zeroed instead of accumulated, and the pinch's pan deltas are
        // dropped.
        if (targetScale < 1) {
            positionModel.setOffsetXRatioOfInitAreaW(0);
            positionModel.setOffsetYRatioOfInitAreaH(0);
        } else {
            offsetXRatioOfInitAreaW += x / previewRect.width();
            offsetYRatioOfInitAreaH += y / previewRect.height();
            positionModel.setOffsetXRatioOfInitAreaW(offsetXRatioOfInitAreaW);
            positionModel.setOffsetYRatioOfInitAreaH(offsetYRatioOfInitAreaH);
        }
        positionModel.setScale(targetScale);

        PageNavigator navigator = PageNavigator.Holder.instance;
        BasePageContext basePageContext = navigator.findPage(BasePageContext.class);

        // Past 1.5x, focus unlocks and an active purchase trigger is parked as dirty. At or below
        // 1.5x, a dirty trigger is restored and SCALE is dispatched on its page.
        if (MathUtil.FloatCompare.greater(targetScale, 1.5f)) {
            focusLocked = false;
            if (basePageContext instanceof BaseEditPageContext && canHandleGesture()) {
                BaseVipTrigger t = ((BaseEditPageContext) basePageContext).purchaseHelper;
                if (t.active) {
                    t.dirty = true;
                    t.active = false;
                }
            }
        } else {
            if (basePageContext instanceof BaseEditPageContext && canHandleGesture()) {
                BaseVipTrigger t = ((BaseEditPageContext) basePageContext).purchaseHelper;
                if (t.dirty) {
                    t.active = true;
                    t.dirty = false;
                }
                t.pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
        }

        Log.d("DefaultGestureViewServi", "scaleImageWhenPreviewFocusAndLensOnTwoPointerMove: " + positionModel.getScale());
        // Sent after every accepted pinch step, even when the purchase handling was skipped.
        navigator.findPage(BasePageContext.class).dispatchEvent(twoPointerMoveEvent); // 双指缩放图片时, 派发事件
    }

    /**
     * 缩放: 当前缩放是否超过预设阈值
     */
    public boolean isScaledEnough() {
        BasePageContext basePageContext = PageNavigator.Holder.instance.findPage(BasePageContext.class);
        if (basePageContext instanceof BaseEditPageContext && ((BaseEditPageContext) basePageContext).canvasArea.previewGuard.canOperateBody()) {
            return false;
        }
        // True only above 1.5x, when no body edit can operate and no later lift has locked focus.
        return MathUtil.FloatCompare.greater(modelProvider.get().getRenderModel().getPositionTransformModel().getScale(), 1.5f) && !focusLocked;
    }

    // 缩放或偏移超出允许范围时, 以动画回到范围内
    public final void animateBackToBounds(RectF bounds) {
        // If an animation is already running, the flag stays set for the next release; otherwise
        // it is consumed so one release starts at most one animation.
        if (!pendingReset) {
            return;
        }
        if (animating) {
            return;
        }
        pendingReset = false;

        float scale = positionModel.getScale();
        float offsetXRatioOfInitAreaW = positionModel.getOffsetXRatioOfInitAreaW();
        float offsetYRatioOfInitAreaH = positionModel.getOffsetYRatioOfInitAreaH();

        float startScale = scale;
        float startOffsetXRatioOfInitAreaW = offsetXRatioOfInitAreaW;
        float startOffsetYRatioOfInitAreaH = offsetYRatioOfInitAreaH;

        float[] xRatios = computeOffsetRatioW(bounds, scale);
        float[] yRatios = computeOffsetRatioH(bounds, scale);

        // Normally the scale must stay within 1..15; on an active menu the check below lowers the
        // bound to 0.1.
        boolean scaleOutOfRange = MathUtil.FloatCompare.less(scale, 1) || MathUtil.FloatCompare.greater(scale, 15);
        // Offsets are checked against the range for the current scale, with epsilon tolerance.
        boolean offsetOutOfRange = !MathUtil.FloatCompare.inRangeWithinEpsilon(offsetXRatioOfInitAreaW, xRatios[0], xRatios[1])
                || !MathUtil.FloatCompare.inRangeWithinEpsilon(offsetYRatioOfInitAreaH, yRatios[0], yRatios[1]);

        BasePageContext page = PageNavigator.Holder.instance.findPage(BasePageContext.class);
        if (page instanceof BaseEditPageContext && ((BaseEditPageContext) page).serviceManager.menuState.active) {
            scaleOutOfRange = MathUtil.FloatCompare.less(scale, 0.1f) || MathUtil.FloatCompare.greater(scale, 15);
        }

        if (scaleOutOfRange || offsetOutOfRange) {
            animating = true;
            float toScale = scaleOutOfRange ? MathUtil.clamp(scale, 1, 15) : scale;
            // Offset ranges are taken at the target scale, not the start scale; for example, a
            // target scale of 1 gives 0..0 ranges, so the image recentres.
            float[] toXRatios = computeOffsetRatioW(bounds, toScale);
            float[] toYRatios = computeOffsetRatioH(bounds, toScale);
            float toOffsetXRatioOfInitAreaW = MathUtil.clamp(offsetXRatioOfInitAreaW, toXRatios[0], toXRatios[1]);
            float toOffsetYRatioOfInitAreaH = MathUtil.clamp(offsetYRatioOfInitAreaH, toYRatios[0], toYRatios[1]);
            // The 0..1 progress drives ScaleUpdateListener, which receives the start and target
            // values of the scale and both offsets.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(new ScaleUpdateListener(this, startScale, toScale, startOffsetXRatioOfInitAreaW, toOffsetXRatioOfInitAreaW, startOffsetYRatioOfInitAreaH, toOffsetYRatioOfInitAreaH, 0));
            // Clears animating when the animation ends, reopening the gesture handlers.
            animator.addListener(new AnimEndResetListener(this));
            animator.start();
        }
    }
}
