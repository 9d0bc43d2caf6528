/*
 * Shows and drives an editable overlay for the frame that the render model currently uses.
 * attachContent inflates the overlay into a given FrameLayout only while frameState reports a
 * special frame. It reloads the frame item when the render model's frame id changes, and it
 * applies the pending reset and editing flags from frameState. Touches reach dispatchTouch, which
 * toggles the edit board: a hidden board appears only when the tap lands inside the frame's
 * transformed corners, and any touch while it is visible hides it again. applyEditAreaLayout
 * copies the frame's size, position and the helper's current transform onto the board.
 */
package app.editor.frame;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch7.RunnableDispatcher;
import app.frame.config.FrameListConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaFrameGestureViewContentBinding;
import frameedit.FrameGestureHelper;

public final class FrameGestureHandler {
    /**
     * Shared edit state. attachContent does nothing while it is null, but the other methods
     * dereference it without a check.
     */
    public BaseFrameController frameState;

    public GestureDetector gestureDetector;
    /**
     * Null until the first attachContent call for a special frame, and set back to null when a
     * plain frame removes the overlay; dispatchTouch ignores touches while it is null.
     */
    public PageEditCanvasAreaFrameGestureViewContentBinding contentBinding;

    public void attachContent(FrameLayout frameLayout) {
        if (frameState == null) {
            return;
        }
        // For a frame that is not special, the overlay is removed from the layout and the binding
        // is dropped, so switching back to a special frame inflates a fresh one.
        if (!frameState.isSpecialFrame()) {
            if (contentBinding != null) {
                frameLayout.removeView(contentBinding.getRoot());
                contentBinding = null;
            }
            return;
        }
        // projectFile.get() must return a project here. The crop model is refreshed on every call,
        // even when the frame id is unchanged.
        RenderModel renderModel = frameState.projectFile.get().getRenderModel();
        frameState.cropModel = renderModel.getCropModel();
        String frameId = renderModel.getFrameModel().getFrameId();
        FrameListItemBean currentItem = frameState.frameItem;
        // Reloads only when the id changed, so the frame layout is not redone on every call;
        // TextUtils.equals treats two nulls as equal.
        if (currentItem == null || !TextUtils.equals(currentItem.id, frameId)) {
            frameState.frameItem = FrameListConfig.getInstance().getBeanById(frameId);
            frameState.applyWatermarkLayout();
        }

        // Inflation and listener wiring happen once per binding; inflate with attachToRoot true
        // already adds the root to frameLayout.
        if (contentBinding == null) {
            FrameGestureHelper frameGestureHelper = frameState.frameEditor;
            Context context = frameLayout.getContext();
            contentBinding = PageEditCanvasAreaFrameGestureViewContentBinding.inflate(
                    LayoutInflater.from(context), frameLayout, true);

            FrameListItemBean frameListItemBean = frameState.loadFrameItem();
            // post queues the dispatcher on the root's message queue, so it runs after this call
            // returns, using the frame item read at this point.
            contentBinding.getRoot().post(new RunnableDispatcher(24, this, frameListItemBean));
            contentBinding.gestureControlView.setCancelEvent(true);
            // Single taps go through this detector, which is given both to the root's touch
            // listener and to gestureControlView. cancelEvent starts as true, the same state
            // dispatchTouch sets when it hides the board.
            gestureDetector = new GestureDetector(context, new SingleTapListener(this));
            contentBinding.getRoot().setOnTouchListener(new FrameTouchListener(this));
            contentBinding.gestureControlView.setGestureDetector(gestureDetector);
            contentBinding.gestureControlView.setCancelEvent(true);
            contentBinding.gestureControlView.setOnTouchListener(
                    new FrameTouchCallback(this, frameGestureHelper));
        }

        // resetDone and editing are one-shot flags: each is cleared right after it is handled, so
        // a later attachContent call does not repeat the post or the layout.
        if (frameState.resetDone) {
            FrameListItemBean frameListItemBean = frameState.loadFrameItem();
            contentBinding.getRoot().post(new RunnableDispatcher(24, this, frameListItemBean));
            frameState.resetDone = false;
        }
        if (frameState.editing) {
            applyEditAreaLayout();
            frameState.editing = false;
        }

    }

    /**
     * Requires an inflated contentBinding and a frameEditor, and the board's layout params must be
     * ConstraintLayout params or the cast throws. Size and margins come from the frame rectangle,
     * so the board starts where the untransformed frame lies.
     */
    public void applyEditAreaLayout() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) contentBinding.editAreaBoard.getLayoutParams();
        lp.width = frameState.frameWidth;
        lp.height = frameState.frameHeight;
        lp.leftMargin = frameState.frameX;
        lp.topMargin = frameState.frameY;
        contentBinding.editAreaBoard.setLayoutParams(lp);
        FrameGestureHelper frameGestureHelper = frameState.frameEditor;

        // The helper's current scale, translation and rotation are layered on top, so the board
        // follows the frame as it was moved; the same scale is applied on both axes.
        contentBinding.editAreaBoard.setScaleX(frameGestureHelper.moveParam.getCurScale());
        contentBinding.editAreaBoard.setScaleY(frameGestureHelper.moveParam.getCurScale());
        contentBinding.editAreaBoard.setTranslationX(frameGestureHelper.moveParam.getCurTransX());
        contentBinding.editAreaBoard.setTranslationY(frameGestureHelper.moveParam.getCurTransY());
        contentBinding.editAreaBoard.setRotation(frameGestureHelper.moveParam.getCurRotation());
    }

    /**
     * Returns without any change when the overlay was never inflated, when no frame item loads, or
     * when the item is the origin frame.
     */
    public static void dispatchTouch(final FrameGestureHandler from, PointF point) {
        if (from.contentBinding == null) {
            return;
        }
        final FrameListItemBean originFrame = from.frameState.loadFrameItem();
        final FrameGestureHelper frameGestureHelper = from.frameState.frameEditor;
        if (originFrame == null || originFrame.isOriginFrame()) {
            return;
        }

        // Visibility acts as a toggle: INVISIBLE tries to show the board, and any other state
        // hides it.
        if (from.contentBinding.editAreaBoard.getVisibility() == View.INVISIBLE) {
            // The corner array holds x,y pairs in the order top-left, top-right, bottom-left,
            // bottom-right, so it needs at least eight values.
            float[] points = frameGestureHelper.getTransformedCorners();
            PointF topLeft = new PointF(points[0], points[1]);
            PointF topRight = new PointF(points[2], points[3]);
            PointF bottomLeft = new PointF(points[4], points[5]);
            PointF bottomRight = new PointF(points[6], points[7]);
            // 点击点位于边框四边形内时才显示编辑框
            boolean b = vec2DCross(topRight.x - topLeft.x, topRight.y - topLeft.y, point.x - topLeft.x, point.y - topLeft.y) *
                    vec2DCross(bottomLeft.x - bottomRight.x, bottomLeft.y - bottomRight.y, point.x - bottomRight.x, point.y - bottomRight.y) >= 0
                    && vec2DCross(topLeft.x - bottomLeft.x, topLeft.y - bottomLeft.y, point.x - bottomLeft.x, point.y - bottomLeft.y) *
                    vec2DCross(bottomRight.x - topRight.x, bottomRight.y - topRight.y, point.x - topRight.x, point.y - topRight.y) >= 0;
            // Each pair of opposite edges is walked in reverse directions, so for a point inside,
            // both cross products share a sign and their product is at least zero; a product of
            // zero lets points on an edge count as inside. With corners (0,0), (10,0), (0,10),
            // (10,10), the tap (5,5) gives 50·50 for both pairs and is inside, while (15,5) gives
            // 150·-50 on the left and right edges and is outside.
            if (b) {
                from.applyEditAreaLayout();
                from.contentBinding.editAreaBoard.setVisibility(View.VISIBLE);
                from.contentBinding.gestureControlView.setCancelEvent(false);
            }
        } else {
            // Hiding sets cancelEvent back to true, the same pairing set when the overlay is first
            // inflated.
            from.contentBinding.editAreaBoard.setVisibility(View.INVISIBLE);
            from.contentBinding.gestureControlView.setCancelEvent(true);
        }


    }

    /**
     * The z component of the 2D cross product a×b; its sign tells on which side of vector a the
     * vector b lies, and zero means they are collinear.
     */
    private static float vec2DCross(float ax, float ay, float bx, float by) {
        return ax * by - bx * ay;
    }
}
