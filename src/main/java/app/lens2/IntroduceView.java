/*
 * A panel that shows one intro model: its name, description, up to three tips, an optional picture
 * count, a thumbnail, and a horizontal strip of pictures. The constructor inflates the layout and
 * attaches the adapter to the strip. It also attaches a scroll listener and a layout listener, and
 * both call updateProgressBar so the bar tracks how far the strip has been scrolled.
 * setIntroduceModel stores the model, fills the text views and asks the adapter to rebind. The
 * adapter reads introduceModel directly, so its item count follows whatever model is current. A
 * drag on the gesture overlay that passes a small distance reports onItemSwiped to the registered
 * listener.
 */
package app.lens2;

import app.context.ScreenUtil;
import app.context.ShaderFilters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.DelegatingTouchListener;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.HorizontalProgressBar;
import app.util.image.ImageSizes;
import com.weltetec.depthEditor.databinding.ItemPageEditFilterIntroduceImageBinding;
import com.weltetec.depthEditor.databinding.PageEditNewIntroduceContentViewBinding;
import gesture.GestureAdapter;

import java.util.List;
import java.util.Objects;

import app.camera.dslrintro.IntroClickListener;

/**
 * T lets the listener's onItemSwiped receive the same bean type that was passed to
 * setIntroduceModel.
 */
public final class IntroduceView<T extends IntroduceViewBean> extends RelativeLayout {

    /**
     * The layout is inflated once in the constructor; both strip listeners and the adapter's
     * holders read views through it.
     */
    public final PageEditNewIntroduceContentViewBinding binding;
    /**
     * May stay null; the swipe listener checks for null before calling it.
     */
    public IntroduceListener<T> listener;
    /**
     * Null until the first non-null model is set, and while it is null the adapter reports zero
     * items.
     */
    public T introduceModel;

    /**
     * One adapter and one swipe listener are made per view and reused for every model shown.
     */
    public final PicturesAdapter picturesAdapter = new PicturesAdapter();
    public final SwipeTouchListener swipeListener = new SwipeTouchListener();

    public IntroduceView(Context context) {
        super(context, null, 0);
        // With attachToParent set to true, the inflated root becomes a child of this
        // RelativeLayout.
        binding = PageEditNewIntroduceContentViewBinding.inflate(LayoutInflater.from(context), this, true);

        binding.rvPictures.setAdapter(picturesAdapter);
        // Items are drawn into the strip's padding instead of being clipped at its edge.
        binding.rvPictures.setClipToPadding(false);
        binding.rvPictures.addOnScrollListener(new IntroScrollListener(this));
        // The layout listener covers size or content changes that happen without a scroll, for
        // example a new model with fewer pictures.
        binding.rvPictures.getViewTreeObserver().addOnGlobalLayoutListener(new IntroLayoutListener(this));

        {
            // The strip is horizontal and not reversed, which matches the horizontal scroll
            // measures that updateProgressBar reads.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            binding.rvPictures.setLayoutManager(layoutManager);
        }
    }

    /**
     * Progress is the percentage of the content width that has come into view. Example: range
     * 1000, offset 200, extent 400 gives (200 + 400) * 100 / 1000 = 60. Content that fits entirely
     * (offset 0, extent equal to range) gives 100.
     */
    public static void updateProgressBar(RecyclerView recyclerView, HorizontalProgressBar progressBar) {
        // The cast relies on the strip using a LinearLayoutManager, which is the manager the
        // constructor installs.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager == null) {
            progressBar.setProgress(100f);
            return;
        }

        int scrollWidth = recyclerView.computeHorizontalScrollRange();
        // A zero range means nothing has been laid out yet. The bar is filled instead of dividing
        // by zero.
        if (scrollWidth <= 0) {
            progressBar.setProgress(100f);
            return;
        }
        int scrollOffset = recyclerView.computeHorizontalScrollOffset();
        int scrollExtent = recyclerView.computeHorizontalScrollExtent();

        float progress = (scrollOffset + scrollExtent) * 100f / scrollWidth;
        // The result is clamped to the 0..100 range in case offset plus extent momentarily exceeds
        // the range.
        progress = Math.min(progress, 100);
        progress = Math.max(0f, progress);
        progressBar.setProgress(progress);
    }

    /**
     * A null model is ignored. A model equal to the current one (by equals) is ignored too, so it
     * causes no rebind. The model is stored before the views are filled so that the adapter's
     * count uses it.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void setIntroduceModel(T model) {
        if (model == null) {
            return;
        }
        if (Objects.equals(this.introduceModel, model)) {
            return;
        }
        introduceModel = model;

        binding.tvDescribe.setText(model.getDescribe());
        binding.tvLensName.setText(model.getName());

        List<String> tips = model.getTips();
        // A null tip list counts as zero tips, which hides all three tip views. Any tips after the
        // third are not shown.
        int tipRange = (tips != null) ? tips.size() : 0;
        if (tipRange > 0) {
            binding.tvTip1.setVisibility(VISIBLE);
            binding.tvTip1.setText(tips.get(0));
        } else {
            binding.tvTip1.setVisibility(GONE);
        }
        if (tipRange > 1) {
            binding.tvTip2.setVisibility(VISIBLE);
            binding.tvTip2.setText(tips.get(1));
        } else {
            binding.tvTip2.setVisibility(GONE);
        }
        if (tipRange > 2) {
            binding.tvTip3.setVisibility(VISIBLE);
            binding.tvTip3.setText(tips.get(2));
        } else {
            binding.tvTip3.setVisibility(GONE);
        }

        // The count text appears only for a FilterIntroduceBean that has at least one picture and
        // asks for it. Example: 12 pictures gives "12 " followed by the resource string. Every
        // other case hides the text.
        int picturesCount = introduceModel.getPicturesCount();
        if (introduceModel instanceof FilterIntroduceBean) {
            FilterIntroduceBean filterBean = (FilterIntroduceBean) introduceModel;
            if (picturesCount > 0 && filterBean.needShowFilterCount()) {
                binding.tvFilterNumber.setVisibility(VISIBLE);
                String text = picturesCount + " " + ImageSizes.getStringOrEmpty(2131889367);
                binding.tvFilterNumber.setText(text);
            } else {
                binding.tvFilterNumber.setVisibility(GONE);
            }
        } else {
            binding.tvFilterNumber.setVisibility(GONE);
        }

        {
            ((RequestBuilder) Glide.with(binding.ivLensThumb)
                    .load(ShaderFilters.decryptString(model.getThumbRelPath()))
                    .placeholder(2131232533))
                    .into(binding.ivLensThumb);
        }

        // A new delegating listener wrapping the same swipeListener is set on each model change.
        binding.vGesture.setOnTouchListener(new DelegatingTouchListener(swipeListener, 3));
        // The adapter re-reads getItemCount and rebinds every visible holder against the new
        // model. The layout pass that follows then refreshes the progress bar through the layout
        // listener.
        picturesAdapter.notifyDataSetChanged();
    }

    public void setListener(IntroduceListener<T> listener) {
        this.listener = listener;
    }

    /**
     * The callbacks the panel reports to: a swipe carries the current model, and a picture pick
     * carries its position.
     */
    public interface IntroduceListener<T extends IntroduceViewBean> {
        void onItemSwiped(T model);

        void onPictureSelected(int position, IntroduceViewBean model);
    }

    /**
     * An inner class, so it reads the enclosing view's current introduceModel. Because it is a raw
     * Adapter, binding has to cast its holder.
     */
    public final class PicturesAdapter extends RecyclerView.Adapter {
        // the view that shows these pictures
        public final IntroduceView<T> outerView = IntroduceView.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ItemPageEditFilterIntroduceImageBinding binding = ItemPageEditFilterIntroduceImageBinding.inflate(inflater, parent, false);
            return new PictureHolder(binding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only PictureHolder instances.
            PictureHolder pictureHolder = (PictureHolder) holder;
            pictureHolder.fill(position);
        }

        @Override
        public final int getItemCount() {
            return (introduceModel == null) ? 0 : introduceModel.getPicturesCount();
        }

        public final class PictureHolder extends RecyclerView.ViewHolder {
            public final ItemPageEditFilterIntroduceImageBinding binding;
            // the adapter that created this holder
            public final PicturesAdapter imageViewModelAdapter = PicturesAdapter.this;

            public PictureHolder(ItemPageEditFilterIntroduceImageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The scale type and the dark background are set once per holder; the background
                // shows behind the image until a bitmap arrives.
                binding.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.ivPic.setBackgroundColor(Color.parseColor("#19191B"));
            }

            @SuppressLint("CheckResult")
            public void fill(int position) {
                if (introduceModel != null) {
                    ItemPageEditFilterIntroduceImageBinding binding = this.binding;

                    // The image is reset first so that a recycled holder does not keep showing the
                    // previous position's bitmap while the new one loads.
                    binding.ivPic.setImageResource(2131234151);
                    // The name label is shown only for filter beans whose name for this position
                    // is not blank.
                    if (introduceModel instanceof FilterIntroduceBean) {
                        String name = ((FilterIntroduceBean) introduceModel).getFilterIndexName(position);
                        if (ImageSizes.isNotBlank(name)) {
                            binding.tvName.setVisibility(VISIBLE);
                            binding.tvName.setText(name);
                        } else {
                            binding.tvName.setVisibility(GONE);
                        }
                    } else {
                        binding.tvName.setVisibility(GONE);
                    }

                    // The model's path goes through ShaderFilters.decryptString before Glide loads
                    // it as a bitmap. PictureTarget then shows the bitmap and resizes the view.
                    RequestBuilder<Bitmap> request = (RequestBuilder) Glide.with(binding.ivPic)
                            .asBitmap()
                            .load(ShaderFilters.decryptString(introduceModel.getPictureRelPath(position)))
                            .placeholder(2131232533);
                    request.into(new PictureTarget(this, position));

                    // The existing params are reused. Only when the view has none are new ones
                    // created, with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivPic.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ConstraintLayout.LayoutParams(-1, -2);
                    }
                    layoutParams.leftMargin = ScreenUtil.dpToPx(3);
                    binding.ivPic.setLayoutParams(layoutParams);
                    // A new click listener is created on each bind so it carries the position this
                    // holder now shows.
                    binding.ivPic.setOnClickListener(new IntroClickListener(position, 1, this));
                }
            }

        }

    }

    /**
     * Sums deltaY from the moment of touch-down. Once the sum passes 5 dp, each further move event
     * calls onItemSwiped, because the sum is not reset until the next onDown. Example, with 5 dp
     * equal to 10 px: deltas 4, 4, 4 give sums 4, 8, 12, so the third move fires. Movement with
     * negative deltaY lowers the sum.
     */
    private final class SwipeTouchListener extends GestureAdapter {
        private float scrollDistance;

        @Override
        public void onDown(float touchX, float touchY, MotionEvent event, View view) {
            scrollDistance = 0f;
        }

        @Override
        public void onMove(View view, MotionEvent event, float totalDeltaX, float totalDeltaY, float deltaX, float deltaY) {
            scrollDistance += deltaY;
            if (scrollDistance > ScreenUtil.dpToPx(5)) {
                IntroduceListener<T> listener = IntroduceView.this.listener;
                if (listener != null) {
                    listener.onItemSwiped(IntroduceView.this.introduceModel);
                }
            }
        }
    }
}
