/*
 * Shows the filter intro overlay as a pager of intro pages inside a ConstraintLayout, opening or
 * closing it to match the presenter's enabled flag. On the first open, toggle inflates the
 * binding, wires the pager and buttons, and slides the panel up from below the screen. On close,
 * it slides the panel down, drops the binding at once, and removes the old root when the animation
 * ends. IntroAdapter turns presenter.items into IntroduceView pages. FilterPageChangeListener and
 * IntroduceListener report page changes and page actions back to the presenter.
 */
package app.branovia;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.TaggedRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ScreenUtil;
import app.display.DisplayUtil;
import app.entitlement.PayRecordManager;
import app.lens2.IntroduceView;
import app.listener.ActionClickListener;
import app.listener.ClickRouter2;
import app.listener3.ClickListener;
import app.listener3.DispatchClickListener;
import app.listener3.SwitchClickListener;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.PageCameraFilterIntroduceBinding;

/**
 * 滤镜介绍页, 以轮播方式展示滤镜的介绍内容.
 */
public final class BranoViaView {
    /**
     * Non-null only while the overlay is open. toggle sets it to null on close, so the next open
     * inflates a fresh layout.
     */
    public PageCameraFilterIntroduceBinding binding;
    public BranoViaPresenter presenter;

    /**
     * Created together with each new binding.
     */
    public IntroAdapter adapter;

    /**
     * Reads presenter.enabled on each call to choose between open and close; with no presenter
     * set, it does nothing.
     */
    public final void toggle(ConstraintLayout parent) {
        var presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        if (presenter.enabled) {
            if (binding == null) {
                // Passing true attaches the new root to parent straight away.
                binding = PageCameraFilterIntroduceBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, true);

                // A clickable root takes the touches, so views underneath the overlay do not get
                // them.
                binding.getRoot().setClickable(true);
                Context context = parent.getContext();

                adapter = new IntroAdapter();
                // Keeps one page on each side already built, so a swipe shows a ready page.
                binding.vpLensIntroduce.setOffscreenPageLimit(1);
                binding.vpLensIntroduce.setAdapter(adapter);
                binding.vpLensIntroduce.setClipToPadding(false);

                binding.vpLensIntroduce.setOnClickListener(new app.listeners.SwitchClickListener(1));
                binding.vpLensIntroduce.registerOnPageChangeCallback(new FilterPageChangeListener(this, context));
                binding.llUseBtn.setOnClickListener(
                        new ActionClickListener(this, 15));
                binding.ivLensNext.setOnClickListener(
                        new ClickRouter2(this, 12));
                binding.ivLensBack.setOnClickListener(
                        new SwitchClickListener(this, 9));
                binding.ivLensStore.setOnClickListener(
                        new ClickListener(this, 14));

                binding.getRoot().setBackgroundColor(Color.parseColor("#00FFFFFF"));

                binding.getRoot().setOnClickListener(
                        new DispatchClickListener(this, 16));
                if (this.presenter != null && binding != null) {
                    binding.ivLensStore.setVisibility(View.GONE);
                    binding.ivLensBack.setVisibility(View.VISIBLE);
                    binding.ivLensNext.setVisibility(View.VISIBLE);
                    binding.tvUse.setVisibility(View.VISIBLE);
                    binding.llUseBtn.setVisibility(View.VISIBLE);

                    // The panel starts one full screen height below its place and moves to 0 over
                    // 400 ms. This entry slide runs only when a new binding has just been
                    // inflated.
                    int height = ScreenUtil.getRealScreenHeight();
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(
                            ObjectAnimator.ofFloat(
                                    binding.clLensIntroduce,
                                    "translationY",
                                    new float[]{(float) height, 0.0F}
                            )
                    );
                    set.setDuration((long) 400);
                    set.start();
                }
            }

            FilterIntroduceBean selected = this.presenter.selected;
            if (selected != null) {
                // Posted to the pager, so it runs after this call returns, including after the
                // notifyDataSetChanged below.
                binding.vpLensIntroduce.post(new TaggedRunnable(8, this, selected));
            }


            NewUserBenefitManager g = NewUserBenefitManager.INSTANCE;
            // The plain use label is set when the camera benefit is active or a valid "vip" pay
            // record exists. Otherwise the label keeps its earlier text.
            if (NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                binding.tvUse.setText(parent.getContext().getString(R.string.camera_filter_introduce_use));
            }

            if (this.presenter != null) {
                // 重新设置 introduce-view 的 margin
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.clLensIntroduce.getLayoutParams();
                this.presenter.getClass();
                // The panel sits a third of the display height down, e.g. 2400 px gives a top
                // margin of 800 px. This runs on every open, not only after an inflate.
                params.topMargin = (DisplayUtil.getDisplayHeight() / 3);
                binding.clLensIntroduce.setLayoutParams(params);
                binding.clLensIntroduce.requestLayout();
            }

            // Rebinds every page from presenter.items on each open.
            adapter.notifyDataSetChanged();


        } else {

            // A close with no binding, such as a repeated close, does nothing.
            if (binding != null) {
                if (parent != null) {
                    var root = binding.getRoot();
                    binding.ivLensStore.setVisibility(View.GONE);
                    binding.ivLensBack.setVisibility(View.GONE);
                    binding.ivLensNext.setVisibility(View.GONE);
                    binding.tvUse.setVisibility(View.GONE);

                    // The panel slides down to screen height minus this dimension, e.g. 2400 − 200
                    // = 2200 px.
                    int visibleHeight = App.instance.getResources().getDimensionPixelSize(0x7f070327);
                    int height = ScreenUtil.getRealScreenHeight();

                    int target = height - visibleHeight;

                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(
                            ObjectAnimator.ofFloat(
                                    binding.clLensIntroduce,
                                    "translationY",
                                    new float[]{0.0F, (float) target}
                            )
                    );
                    set.setDuration((long) 400);
                    set.start();

                    // Removal waits for the animation end, so the panel stays on screen while it
                    // slides.
                    set.addListener(new ViewRemovalListener(parent, root));
                }

                // Cleared before the slide finishes. An open during the slide inflates a new root,
                // while the old one stays attached until its animation ends.
                binding = null;
            }
        }
    }

    /**
     * Reads the outer presenter on every call, so it always follows whichever presenter is
     * currently set.
     */
    public final class IntroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public final int getItemCount() {
            BranoViaPresenter p = presenter;
            if (p == null) {
                return 0;
            } else {
                return p.items.size();
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IntroviewHolder(new IntroduceView<FilterIntroduceBean>(parent.getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IntroviewHolder h = (IntroviewHolder) holder;
            BranoViaPresenter presenter = BranoViaView.this.presenter;
            if (presenter != null) {
                FilterIntroduceBean model = null;
                // A position out of range binds a null model instead of throwing.
                if (position >= 0 && position < presenter.items.size()) {
                    model = presenter.items.get(position);
                }

                h.introView.setIntroduceModel(model);
                // A new listener is made on every bind, so it always carries this holder.
                h.introView.setListener(new IntroduceListener(h));
            }
        }

        public final class IntroviewHolder extends RecyclerView.ViewHolder {
            public final IntroduceView<FilterIntroduceBean> introView;

            public IntroviewHolder(IntroduceView<FilterIntroduceBean> introView) {
                super(introView);
                this.introView = introView;
                // Each page fills the whole pager (-1 is MATCH_PARENT), which ViewPager2 requires
                // of its pages.
                introView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            }

            /**
             * Lets IntroduceListener reach this view, and through it the presenter, from a holder.
             */
            public BranoViaView getOwner() {
                return BranoViaView.this;
            }
        }
    }
}
