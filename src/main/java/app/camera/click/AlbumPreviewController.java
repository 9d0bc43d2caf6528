/*
 * Builds and drives the full-screen album preview page. The view binding is inflated once when
 * onCreateView sees a pending preview in PreviewPageState, and it is torn down when it doesn't. A
 * ViewPager2 shows a snapshot of the state's visible items, with an "n/total" counter above it. A
 * banner ad area is shown or hidden depending on entitlements, and the watermark overlay is
 * recomputed whenever the page or item changes. The controller and its helper listeners share the
 * same binding and state fields. PreviewPageChangeListener writes the current index back into the
 * state, and WatermarkPositionTask reads the binding after layout.
 */
package app.camera.click;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.SplashLauncher;
import app.entitlement.PayRecordManager;
import app.preference.PreferenceStore;
import app.ui.click.ClickDispatcher2;
import app.ui.click.ClickHandler;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.PageAlbumPreviewViewBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public final class AlbumPreviewController {
    public PageAlbumPreviewViewBinding binding;
    public PreviewPageState state;

    /**
     * Static click router shared by the page's buttons, matching the clicked view by identity
     * against the binding. Back only acts while a preview is pending: it clears the flag before
     * dispatching SCALE, so a second tap does nothing.
     */
    public static void onClick(AlbumPreviewController controller, View view) {
        PageAlbumPreviewViewBinding binding = controller.binding;
        if (view == binding.tvEdit) {
            controller.state.notifySelected();
            return;
        }
        if (view == binding.ivBack) {
            PreviewPageState state = controller.state;
            if (state.pendingEvent) {
                state.pendingEvent = false;
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (view == binding.ivCameraWatermark) {
            BasePageContext<?> pageContext = controller.state.pageContext;
            if (pageContext instanceof BaseAlbumPageContext) {
                ((BaseAlbumPageContext) pageContext).vipHelper.show();
            }
        }
    }

    /**
     * Shows the watermark only for mode 1 items that are not continuous-shoot photos. Even then,
     * it only reads the image size here and defers placement to WatermarkPositionTask.
     */
    public final void updateWatermark() {
        int imageWidth;
        int imageHeight;
        PreviewPageState state = this.state;
        FileItem currentItem = state.mode == 1
                ? (FileItem) state.getVisibleItems().get(state.currentIndex) : null;

        if (state.mode != 1
                || (currentItem != null && currentItem.isContinuousShootPhoto)) {
            binding.ivCameraWatermark.setVisibility(View.GONE);
        } else {
            state = this.state;
            FileItem fileItem = (FileItem) state.getVisibleItems().get(state.currentIndex);
            if (fileItem == null) {
                return;
            }

            // Only the image bounds are needed to place the watermark
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth
            // and outHeight, which keeps this cheap on every page change.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(fileItem.fileLocation.getAbsPath(), options);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;

            ConfigManager2.getInstance();
            if (ConfigManager2.isWatermarkRequired()) {
                binding.ivCameraWatermark.setVisibility(View.GONE);
                // Posting to the container delays placement until after layout, so the task can
                // read the container's real width and height.
                binding.clContainer.post(new WatermarkPositionTask(this, imageWidth, imageHeight));
            } else {
                binding.ivCameraWatermark.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Call again whenever the state changes. With pendingEvent set, it inflates the page once and
     * refreshes the ad banner and watermark. Without it, it detaches the page and nulls the
     * binding so the next pending preview inflates fresh. The parent's context must be an
     * Activity, because it is cast for the ad request.
     */
    public final void onCreateView(RelativeLayout parent) {
        PreviewPageState state = this.state;

        if (state == null) {
            return;
        }

        if (state.pendingEvent) {
            if (binding == null) {
                binding = PageAlbumPreviewViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
                binding.ivBack.setOnClickListener(new ClickDispatcher2(this, 1));
                binding.tvEdit.setOnClickListener(new ClickHandler(this, 1));
                binding.ivCameraWatermark.setOnClickListener(new ViewClickHandler(this, 0));

                PreviewAdapter adapter = new PreviewAdapter();
                LinkedList items = state.getVisibleItems();
                // The adapter gets its own copy, so later changes to the state's lists don't alter
                // the pages already shown.
                adapter.items = new ArrayList();
                adapter.items.addAll(items);

                // The counter is 1-based: index 2 of 10 items reads "3/10".
                binding.tvTopIndex.setText((state.currentIndex + 1) + "/" + items.size());
                binding.vpPhoto.setAdapter(adapter);
                binding.vpPhoto.registerOnPageChangeCallback(new PreviewPageChangeListener(this, items));
                // Jumping without smooth scroll opens the pager directly on the selected item
                // instead of animating from the first page.
                binding.vpPhoto.setCurrentItem(state.currentIndex, false);
            }

            boolean shouldShowAdBanner = true;
            Context context = parent.getContext();

            NewUserBenefitManager benefitManager = NewUserBenefitManager.INSTANCE;

            // The banner is hidden when a camera benefit or a valid "vip" record exists, unless
            // the feature-flag store reports unlocked, in which case it still shows.
            if ((NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                    && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                shouldShowAdBanner = false;
            }

            boolean shouldShow = shouldShowAdBanner;

            if (shouldShow) {
                // 0 is View.VISIBLE. The check makes repeated calls idempotent, so an ad is
                // requested only when the banner goes from hidden to shown.
                if (binding.rlAdBanner.getVisibility() != 0) {
                    binding.rlAdBanner.setVisibility(0);
                    binding.rlAdBanner.removeAllViews();

                    ConstraintLayout.LayoutParams bottomLayoutParams =
                            (ConstraintLayout.LayoutParams) binding.rlBottom.getLayoutParams();
                    // Lifts the bottom bar 50dp so the banner does not cover it. The hide branch
                    // below resets this margin to 0.
                    bottomLayoutParams.bottomMargin = DensityUtils.dpToPx(50.0f);
                    binding.rlBottom.setLayoutParams(bottomLayoutParams);

                    SplashLauncher.show((Activity) context, new AdBannerListener(this));
                }
            } else if (binding.rlAdBanner.getVisibility() != 8) {
                binding.rlAdBanner.setVisibility(8);

                ConstraintLayout.LayoutParams bottomLayoutParams =
                        (ConstraintLayout.LayoutParams) binding.rlBottom.getLayoutParams();
                bottomLayoutParams.bottomMargin = 0;
                binding.rlBottom.setLayoutParams(bottomLayoutParams);
            }

            updateWatermark();
            return;
        }

        PageAlbumPreviewViewBinding binding = this.binding;
        if (binding != null) {
            parent.removeView(binding.getRoot());
            this.binding = null;
        }
    }

    /**
     * ViewPager2 adapter that shows one full-size image per item from its own items list.
     */
    public final class PreviewAdapter extends RecyclerView.Adapter {
        public ArrayList items;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PreviewHolder h = (PreviewHolder) holder;
            FileItem fileItem = (FileItem) items.get(position);
            FileLocation fileLocation = fileItem.getFileLocation();
            // Items without a file location get no Glide load.
            if (fileLocation != null) {

                ImageView imageView = h.imageView;
                Glide.with(imageView.getContext())
                        .load(fileLocation.getAbsPath())
                        .into(imageView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // -1 is MATCH_PARENT. ViewPager2 requires each page to fill the pager, and it throws
            // otherwise.
            imageView.setLayoutParams(
                    new ViewGroup.LayoutParams(-1, -1));

            PreviewHolder holder = new PreviewHolder(imageView);
            holder.imageView = imageView;
            return holder;
        }

        public final class PreviewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public PreviewHolder(View view) {
                super(view);
            }
        }
    }
}
