/*
 * Runs a step-through guide overlay: a cover view, then one content view per configured page,
 * stacked so the current view sits on top. initView builds the views once while the state asks for
 * the guide, and tears them down otherwise. Drag gestures on the root call goForward and goBack,
 * which mark the shared GuideState busy and start animateForward or animateBack. Those methods
 * play a page-turn sequence in delayed ticks while clipping the current view, and clear the busy
 * flag on the last tick.
 */
package guide2;

import app.context.ScreenUtil;
import app.context.ThreadUtil;
import app.blur.settings.ClickRouter;
import app.blur.settings.PageClickRouter;
import app.camera.exposure.TouchDispatcher;
import app.dispatch.DispatchRunnable;
import app.branonia.ClickDispatcher;
import app.makeup.ClickHandler;
import gesture.GestureAdapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopClickListener;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ActionClickListener;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel;
import com.weltetec.depthEditor.app.page.tutorialQuickStart.EditTutorialQuickStartPageContext;
import com.weltetec.depthEditor.databinding.PageHomeGuideContentlViewBinding;
import com.weltetec.depthEditor.databinding.PageHomeGuideConverViewBinding;
import com.weltetec.depthEditor.databinding.PageHomeGuideViewBinding;

import java.util.List;

public final class GuideController {
    public PageHomeGuideViewBinding binding;
    public GuideState state;
    public GuideCoverView coverView;

    /**
     * Only one turn runs at a time, because animating stays true until an animate method's final
     * tick. pageIndex runs from 0 (the cover) to pages.size() (the last page). Below the end, a
     * forward turn is animated; at the end, the guide is left. Example with 3 pages: from index 2,
     * ivNext is hidden before turning to page 3, and a call at index 3 ends the guide.
     */
    public final void goForward() {
        GuideState state = this.state;
        if (state.animating) {
            return;
        }
        state.animating = true;
        this.binding.tvSkip.setVisibility(View.VISIBLE);
        GuideState state2 = this.state;
        int currentPage = state2.pageIndex;
        int lastPage = state2.pages.size();
        if (currentPage < lastPage) {
            if (currentPage == lastPage - 1) {
                this.binding.ivNext.setVisibility(View.GONE);
            }
            animateForward();
        } else if (currentPage == lastPage) {
            // Clearing finishOnEnd first means a later initView call removes the overlay instead
            // of rebuilding it.
            GuideState state3 = this.state;
            if (state3.finishOnEnd) {
                state3.finishOnEnd = false;
                state3.pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
            if (state3.pageContext instanceof EditTutorialQuickStartPageContext) {
                state3.pageContext.finish();
            }
        }
    }

    /**
     * Leaves the guide from its cover, as the skip button does: the state stops asking for the
     * guide, and a quick-start tutorial page closes.
     */
    public final void dismiss() {
        // Unlike the end-of-guide path in goForward, this sends EVENT_PAGE_STATE_UPD rather than
        // SCALE.
        GuideState state = this.state;
        if (state.finishOnEnd) {
            state.finishOnEnd = false;
            state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD);
        }
        if (state.pageContext instanceof EditTutorialQuickStartPageContext) {
            state.pageContext.finish();
        }
    }

    /**
     * Does nothing on the cover or while a turn is running. The previous view was set GONE when
     * the guide moved past it, so making it visible puts it back above the current view.
     * animateBack then steps that view's clip corners from all 0.0 to all 1.0. Going back from
     * index 1 to the cover hides ivBack and ivNext.
     */
    public final void goBack() {
        GuideState state = this.state;
        if (state.animating || state.pageIndex <= 0) {
            return;
        }
        state.animating = true;
        int currentPage = state.pageIndex;
        if (currentPage == 1) {
            this.binding.ivBack.setVisibility(View.GONE);
            this.binding.ivNext.setVisibility(View.GONE);
        }
        if (currentPage > 0) {
            GuideState state2 = this.state;
            int i = state2.pageIndex - 1;
            state2.pageIndex = i;
            ((View) state2.views.get(i)).setVisibility(View.VISIBLE);
            animateBack();
        }
    }

    /**
     * Does nothing when there is no state. While finishOnEnd is set, the first call builds the
     * overlay binding and the cover, and a call then adds one content view per page. Once
     * finishOnEnd is cleared, a call removes the overlay from parent and drops the binding, so a
     * later call can rebuild it.
     */
    public final void initView(ViewGroup parent) {
        GuideState guideState = this.state;
        if (guideState == null) {
            return;
        }
        if (guideState.finishOnEnd) {
            if (this.binding == null) {
                this.binding = PageHomeGuideViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
                GuideCoverView coverView = new GuideCoverView(parent.getContext(), null, 0);
                PageHomeGuideConverViewBinding bindingCover = PageHomeGuideConverViewBinding.inflate(LayoutInflater.from(parent.getContext()), coverView, true);
                coverView.binding = bindingCover;
                bindingCover.ivBack.setOnClickListener(new FilterShopClickListener(coverView, 4));
                bindingCover.ivNext.setOnClickListener(new ActionClickListener(coverView, 1));
                this.coverView = coverView;
                coverView.setCoverClickListener(new CoverClickForwarder(this));
                // The cover goes into state.views first, so it is index 0, the index the animate
                // methods treat as the cover.
                this.state.views.add(this.coverView);
                // Each view is added at child index 0, so later views sit beneath earlier ones:
                // the cover ends on top and the last page at the bottom. Hiding the current view
                // therefore reveals the next one.
                this.binding.getRoot().addView(this.coverView, 0);
                this.binding.ivBack.setOnClickListener(new ClickRouter(this, 4));
                this.binding.tvSkip.setOnClickListener(new PageClickRouter(this, 7));
                this.binding.ivNext.setOnClickListener(new ClickHandler(this, 10));
                this.binding.tvEnd.setOnClickListener(new ClickDispatcher(this, 1));
                this.binding.getRoot().setOnTouchListener(new TouchDispatcher(this.touchListener, 3));
            }
            List<GuideConfigModel> pages = this.state.pages;
            // Once built, views holds the cover plus one view per page, so a size one larger than
            // pages means the pages are already added, and a repeat call adds no duplicates.
            if (pages == null || pages.isEmpty() || this.state.pages.size() == this.state.views.size() - 1) {
                return;
            }
            Context context = parent.getContext();
            // Skipped for a destroyed or finishing activity, before any Glide loads tied to it
            // start.
            if ((context instanceof Activity) && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
                return;
            }
            for (int i = 0; i < pages.size(); i++) {
                GuideContentView contentView = new GuideContentView(parent.getContext(), null, 0);
                PageHomeGuideContentlViewBinding bindingContent = PageHomeGuideContentlViewBinding.inflate(LayoutInflater.from(parent.getContext()), contentView, true);
                contentView.binding = bindingContent;
                GuideConfigModel model = pages.get(i);
                // A null model still gets an empty view, which keeps views index i+1 aligned with
                // pages index i.
                if (model != null) {
                    char[] emoji = Character.toChars(Integer.parseInt("1F600", 16));
                    new String(emoji);
                    bindingContent.tvPageNumber.setText(model.pageNumber);
                    bindingContent.tvTitle.setText(model.getGuideTitle());
                    bindingContent.tvIntroduce.setText(model.getGuideIntroduce());
                    Glide.with(bindingContent.ivPreview)
                            .load("file:///android_asset/" + model.getGuidePictureAssetUrl()).into(bindingContent.ivPreview);
                }
                Log.e("TAG", "initView: " + pages.get(i));
                this.state.views.add(contentView);
                this.binding.getRoot().addView(contentView, 0);
            }
            return;
        }
        // Reached once finishOnEnd is false; the root was attached to parent when inflated, so it
        // is removed from there.
        if (this.binding != null) {
            parent.removeView(this.binding.getRoot());
            this.binding = null;
        }
    }

    /**
     * Turns a drag into at most one page turn per gesture. onDown resets the running total and
     * arms first; onDrag adds each f3 to the total and fires once it passes 10 dp in either
     * direction. Example: totals of +4, +8 and +12 dp call goBack at +12, and later movement in
     * the same gesture does nothing.
     */
    public final GestureAdapter touchListener = new GestureAdapter() {
        public float dragX = 0.0f;
        public boolean first;

        @Override
        public final void onDown(float f, float f2, MotionEvent motionEvent, View view) {
            this.dragX = 0.0f;
            this.first = true;
        }

        @Override
        public final void onDrag(View view, MotionEvent motionEvent, float f, float f2, float f3, float f4) {
            this.dragX += f3;
            if (this.dragX > ScreenUtil.dpToPx(10.0f) && this.first) {
                GuideController.this.goBack();
                this.first = false;
            } else if (this.dragX < (-ScreenUtil.dpToPx(10.0f)) && this.first) {
                GuideController.this.goForward();
                this.first = false;
            }
        }
    };

    /**
     * Runs one tick of the forward turn and reposts a delayed task every 1000/30 = 33 ms until
     * elapsedTime reaches 500000. Each tick seeks turnPage, adds 33333 to the clock and clips the
     * current view. Example from 0: tick 3 gives 99999 and frame 2, which uses clipRects[1]. Tick
     * 15 gives 499995 and frame 14, which uses all zeros. Tick 16 reaches 533328 and finishes.
     */
    public final void animateForward() {
        if (this.binding == null || this.state == null) {
            return;
        }
        binding.serialFrameView.setVisibility(View.VISIBLE);
        binding.ivNext.setEnabled(false);
        binding.ivBack.setEnabled(false);
        binding.tvSkip.setEnabled(false);
        GuideState guideState = this.state;
        // The modulo brings a clock left past 500000 by the previous turn back into range, so
        // 533328 becomes 33328.
        guideState.elapsedTime %= 500000L;
        binding.serialFrameView.setModel(guideState.turnPage, true);
        binding.serialFrameView.seekTo(this.state.elapsedTime);
        binding.serialFrameView.setScaleType(1);
        GuideState guideState2 = this.state;
        guideState2.elapsedTime += 33333;
        int elapsedFrame = (int) ((guideState2.elapsedTime / 33333) - 1);
        List<View> views = guideState2.views;
        int i = guideState2.pageIndex;
        if (elapsedFrame >= 2 && elapsedFrame < 15) {
            float[] rate = GuideState.clipRects[elapsedFrame - 1];
            if (i == 0) {
                GuideCoverView coverView = (GuideCoverView) views.get(i);
                coverView.binding.clClip.setClipCorners(rate[0], rate[1], rate[2], rate[3]);
            } else {
                GuideContentView contentView = (GuideContentView) views.get(i);
                contentView.binding.clClip.setClipCorners(rate[0], rate[1], rate[2], rate[3]);
            }
        }
        if (this.state.elapsedTime < 500000) {
            ThreadUtil.postDelayed(1000L / 30L, new DispatchRunnable(this, 6));
        } else {
            // Final tick: shows tvEnd instead of ivNext when the page being reached is the last
            // one. It then hides the old view to reveal the one beneath and advances pageIndex.
            binding.ivBack.setVisibility(View.VISIBLE);
            if (this.state.pageIndex != this.state.pages.size() - 1) {
                binding.ivNext.setVisibility(View.VISIBLE);
            } else {
                binding.tvEnd.setVisibility(View.VISIBLE);
            }
            views.get(this.state.pageIndex).setVisibility(View.GONE);
            this.state.pageIndex++;
            binding.ivNext.setEnabled(true);
            binding.ivBack.setEnabled(true);
            binding.tvSkip.setEnabled(true);
            this.state.animating = false;
        }
    }

    /**
     * Mirrors animateForward but plays turnPageReversed on the view that goBack already made
     * current and visible. pageIndex was already lowered in goBack. The final tick re-enables the
     * buttons, shows ivNext and hides tvEnd.
     */
    public final void animateBack() {
        if (this.binding == null || this.state == null) {
            return;
        }
        binding.serialFrameView.setVisibility(View.VISIBLE);
        binding.ivNext.setEnabled(false);
        binding.ivBack.setEnabled(false);
        binding.tvSkip.setEnabled(false);
        GuideState guideState = this.state;
        guideState.elapsedTime %= 500000L;
        binding.serialFrameView.setModel(guideState.turnPageReversed, true);
        binding.serialFrameView.seekTo(this.state.elapsedTime);
        binding.serialFrameView.setScaleType(1);
        GuideState guideState2 = this.state;
        guideState2.elapsedTime += 33333;
        int elapsedFrame = (int) ((guideState2.elapsedTime / 33333) - 1);
        List<View> views = guideState2.views;
        int i = guideState2.pageIndex;
        if (elapsedFrame >= 0 && elapsedFrame < 15) {
            // Frame 2 maps to row 12 and frame 14 to row 0. Frame 0 would give 14, past the end of
            // clipRects, so frames 0 and 1 take all zeros instead.
            int frame = 13 - (elapsedFrame - 1);
            float[] rate = (elapsedFrame == 1 || elapsedFrame == 0) ? new float[]{0.0f, 0.0f, 0.0f, 0.0f} : GuideState.clipRects[frame];
            if (i == 0) {
                GuideCoverView coverView = (GuideCoverView) views.get(i);
                coverView.binding.clClip.setClipCorners(rate[0], rate[1], rate[2], rate[3]);
            } else {
                GuideContentView contentView = (GuideContentView) views.get(i);
                contentView.binding.clClip.setClipCorners(rate[0], rate[1], rate[2], rate[3]);
            }
        }
        if (this.state.elapsedTime < 500000) {
            ThreadUtil.postDelayed(1000L / 30L, new androidx.activity.ConfigLoadRunnable(this, 25));
        } else {
            binding.ivNext.setVisibility(View.VISIBLE);
            binding.tvEnd.setVisibility(View.GONE);
            binding.ivNext.setEnabled(true);
            binding.ivBack.setEnabled(true);
            binding.tvSkip.setEnabled(true);
            this.state.animating = false;
        }
    }
}
