package com.weltetec.depthEditor.app.page.home;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.PageNavigator;
import app.camera.ui.MultiActionClickListener;
import app.click.BaseEventReceiver;
import app.clicks.ClickDispatcher2;
import app.preference.PreferenceStore;
import app.updateinfo.UpdateInfoView;
import tallator.SwitchClickListener;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner;
import com.weltetec.depthEditor.app.page.home.bottomPanel.HomeBottomPanel;
import com.weltetec.depthEditor.app.page.home.functionPanel.HomeFunctionPanelController;
import com.weltetec.depthEditor.app.page.home.sideSlideView.SideSlideViewHolder;
import com.weltetec.depthEditor.databinding.ActivityNewHomeBinding;
import com.weltetec.depthEditor.databinding.PageHomeBannerItemViewBinding;
import com.weltetec.depthEditor.databinding.PageHomeBannerVideoViewBinding;
import com.weltetec.depthEditor.databinding.PageHomeSideSwapBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The home page's activity base. It binds itself to the home page context on the navigator's
 * stack, inflates the home layout on the first page event of type 1 or 2, and then sets the top
 * bar's click listeners, shows the ad banner and builds the bottom panel (the shoot, edit and
 * portrait entries and the USP rows) with the page context's presenter. On every event it brings
 * the function panel, the side slides and the update log in line with their page states, and on
 * the banner event it fills the banner pager from the page context's banner list.
 */
public abstract class BaseNewHomeActivity extends BaseEventReceiver {
    public ActivityNewHomeBinding binding;
    public NewHomePageContext pageContext;
    /** Set by the banner tick that holds the "Summer Color" banner for one extra interval. */
    public boolean skipNextScroll;

    public final HomeBottomPanel bottomPanel = new HomeBottomPanel();
    public final HomeFunctionPanelController functionPanel = new HomeFunctionPanelController();
    public final SideSlideViewHolder sideSlideView = new SideSlideViewHolder(PageHomeSideSwapBinding.class);
    public final UpdateInfoView updateInfoView = new UpdateInfoView();

    /** The banner pager's adapter, set when the banners load. */
    public BannerAdapter bannerAdapter;
    /** The banner auto scroll: a HomeBannerTimerTask every 3000 ms while it runs. */
    public Timer bannerTimer;
    /** Set while the page is stopped: the auto scroll does not restart. */
    public boolean bannerScrollPaused;
    public final List<ImageView> bannerIndicators = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a home page context on the stack the activity finishes without binding.
        NewHomePageContext homePageContext = PageNavigator.Holder.instance.findPage(NewHomePageContext.class);
        this.pageContext = homePageContext;
        if (homePageContext == null) {
            this.finish();
            return;
        }
        homePageContext.bindActivity((NewHomeActivity) this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerScrollPaused && bannerAdapter != null) {
            bannerAdapter.onPageSelected(binding.vpBanner.getCurrentItem());
        }
        bannerScrollPaused = false;
        startBannerAutoScroll();
        pageContext.onResumePage();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerScrollPaused = true;
        stopBannerAutoScroll();
        if (bannerAdapter != null) {
            for (BannerVideoView videoView : bannerAdapter.videoViews) {
                videoView.stop();
            }
        }
        pageContext.onHidePage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopBannerAutoScroll();
        if (bannerAdapter != null) {
            bannerAdapter.release();
        }
    }

    @Override
    public void onReceiveEvent(@Nullable Event event) {
        switch (event.type) {
            case 1:
            case 2:
                // Inflated once; later events keep the same binding and content view.
                if (binding == null) {
                    binding = ActivityNewHomeBinding.inflate(this.getLayoutInflater());
                    setContentView(binding.getRoot());
                    initClickListeners();
                    showAdBanner();
                    bottomPanel.setPresenter(pageContext.getBottomPanel());
                    bottomPanel.listener = pageContext;
                    bottomPanel.setupPanels(binding.clContainer);
                    binding.clContainer.setHomeContainerOp(new HomeSideSlideTouchListener(this));
                    binding.vpBanner.addOnPageChangeListener(new BannerPageListener(this));
                }
        }
        if (binding == null) {
            return;
        }
        functionPanel.setState(pageContext.getFunctionPanelState());
        functionPanel.togglePanel(event, binding.clContainer);
        sideSlideView.setState(pageContext.getSideSlidePresenter());
        sideSlideView.dispatchState(event, binding.clContainer);
        updateInfoView.setState(pageContext.getUpdateInfoState());
        updateInfoView.show(event, binding.getRoot());
        if (event.getExtraInfoAs(Object.class, "EVENT_LOAD_BANNER_DATA") != null) {
            showBanners();
        }
    }

    /** Settings, recent enhance tasks, purchase and the update log open from the top bar. */
    public void initClickListeners() {
        binding.ivSetting.setOnClickListener(new app.fensatec.ClickDispatcher(this, 13));
        binding.rlRecentTask.setOnClickListener(new ClickDispatcher2(this, 13));
        binding.ivPurchase.setOnClickListener(new app.ixvatec.ClickDispatcher(this, 19));
        binding.ivUpdateInfo.setOnClickListener(new SwitchClickListener(this, 20));
    }

    /** The place of the ad banner; the home page fills rlAdBanner. */
    public void showAdBanner() {
    }

    /**
     * The banner list as the page context holds it (wrapped for looping when it has more than one
     * banner): a new adapter, one indicator dot a banner, the first real banner shown, and the
     * auto scroll started.
     */
    public void showBanners() {
        stopBannerAutoScroll();
        if (bannerAdapter != null) {
            bannerAdapter.release();
        }
        bannerAdapter = new BannerAdapter(this, new ArrayList<>(pageContext.getBannerList()));
        binding.vpBanner.setAdapter(bannerAdapter);
        binding.llIndicator.removeAllViews();
        bannerIndicators.clear();
        int count = bannerAdapter.getBannerCount();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(i == 0 ? R.drawable.banner_indicator_selected : R.drawable.banner_indicator_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            binding.llIndicator.addView(dot, params);
            bannerIndicators.add(dot);
        }
        // The wrapped list starts with the last banner: the first real one is at 1.
        if (bannerAdapter.getCount() > 1) {
            binding.vpBanner.setCurrentItem(1, false);
        }
        startBannerAutoScroll();
    }

    /** Starts the 3000 ms banner ticks when there is more than one banner and none runs yet. */
    public void startBannerAutoScroll() {
        if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked() || binding == null) {
            return;
        }
        if (bannerAdapter != null && bannerAdapter.getBannerCount() > 1 && bannerTimer == null && !bannerScrollPaused) {
            bannerTimer = new Timer();
            bannerTimer.scheduleAtFixedRate(new HomeBannerTimerTask(this), 3000L, 3000L);
        }
    }

    public void stopBannerAutoScroll() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
    }

    /** The target a banner's click dispatchers cast to: the activity whose page opens the banner. */
    public static final class HomeBannerClickListener {
        public final BaseNewHomeActivity activity;

        public HomeBannerClickListener(BaseNewHomeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The banner pages: a video banner shows its cover and plays its video when selected, the
     * others show their picture (and use button); a tap opens what the page context's
     * onBannerClick names for the banner. The files are the local copies under the app's files.
     */
    public static final class BannerAdapter extends PagerAdapter {
        public final BaseNewHomeActivity activity;
        public final List<HomeBanner> banners;
        public final List<BannerVideoView> videoViews = new ArrayList<>();

        public BannerAdapter(BaseNewHomeActivity activity, List<HomeBanner> banners) {
            this.activity = activity;
            this.banners = banners;
        }

        /** The real banners: the wrapped list less its two looping copies. */
        public int getBannerCount() {
            return banners.size() > 1 ? banners.size() - 2 : banners.size();
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            HomeBanner banner = banners.get(position);
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View page;
            Integer type = banner.getBannerType();
            if (type != null && type == HomeBanner.Companion.getTYPE_VIDEO()) {
                PageHomeBannerVideoViewBinding video = PageHomeBannerVideoViewBinding.inflate(inflater, container, false);
                Glide.with(video.ivBanner).load(new File(HomeBannerConfig.filesDirPath + banner.getRealCoverUrl())).into(video.ivBanner);
                BannerVideoView videoView = new BannerVideoView(activity, video, banner, position);
                videoViews.add(videoView);
                if (position == activity.binding.vpBanner.getCurrentItem() && !activity.bannerScrollPaused) {
                    videoView.play();
                }
                page = video.getRoot();
            } else {
                PageHomeBannerItemViewBinding item = PageHomeBannerItemViewBinding.inflate(inflater, container, false);
                Glide.with(item.ivBanner).load(new File(HomeBannerConfig.filesDirPath + banner.getRealPictureUrl())).into(item.ivBanner);
                if (type != null && type == HomeBanner.Companion.getTYPE_NO_BTN_IMAGE()) {
                    item.ivUseButton.setVisibility(View.GONE);
                } else {
                    Glide.with(item.ivUseButton).load(new File(HomeBannerConfig.filesDirPath + banner.getRealButtonUrl())).into(item.ivUseButton);
                }
                page = item.getRoot();
            }
            page.setOnClickListener(new MultiActionClickListener(9, new HomeBannerClickListener(activity), banner));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            for (int i = videoViews.size() - 1; i >= 0; i--) {
                BannerVideoView videoView = videoViews.get(i);
                if (videoView.binding.getRoot() == object) {
                    videoView.release();
                    videoViews.remove(i);
                }
            }
        }

        /** The video of the selected page plays; the others stop. */
        public void onPageSelected(int position) {
            for (BannerVideoView videoView : videoViews) {
                if (videoView.position == position) {
                    videoView.play();
                } else {
                    videoView.stop();
                }
            }
        }

        public void release() {
            for (BannerVideoView videoView : videoViews) {
                videoView.release();
            }
            videoViews.clear();
        }
    }

    /** A video banner's page: its cover, and the player that HomePlayerListener follows. */
    public static final class BannerVideoView {
        public final BaseNewHomeActivity activity;
        public final PageHomeBannerVideoViewBinding binding;
        public final HomeBanner banner;
        public final int position;
        public ExoPlayer player;

        public BannerVideoView(BaseNewHomeActivity activity, PageHomeBannerVideoViewBinding binding, HomeBanner banner, int position) {
            this.activity = activity;
            this.binding = binding;
            this.banner = banner;
            this.position = position;
        }

        public void play() {
            if (player == null) {
                player = new ExoPlayer.Builder(activity).build();
                player.addListener(new HomePlayerListener(this));
                player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(HomeBannerConfig.filesDirPath + banner.getRealVideoUrl()))));
                player.prepare();
            }
            binding.pvPlayer.setPlayer(player);
            player.seekTo(0L);
            player.play();
        }

        public void stop() {
            if (player != null) {
                player.pause();
            }
            binding.pvPlayer.setPlayer(null);
            binding.ivBanner.setVisibility(View.VISIBLE);
        }

        public void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    /**
     * Keeps the looping list endless (the copy at either end jumps to the banner it copies), moves
     * the selected dot and plays the selected video.
     */
    public static final class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {
        public final BaseNewHomeActivity activity;

        public BannerPageListener(BaseNewHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            BannerAdapter adapter = activity.bannerAdapter;
            if (adapter == null || adapter.getCount() == 0) {
                return;
            }
            int count = adapter.getBannerCount();
            int real = adapter.getCount() > 1 ? (position - 1 + count) % count : 0;
            for (int i = 0; i < activity.bannerIndicators.size(); i++) {
                activity.bannerIndicators.get(i).setImageResource(
                        i == real ? R.drawable.banner_indicator_selected : R.drawable.banner_indicator_normal);
            }
            adapter.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            BannerAdapter adapter = activity.bannerAdapter;
            if (state != ViewPager.SCROLL_STATE_IDLE || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int position = activity.binding.vpBanner.getCurrentItem();
            if (position == 0) {
                activity.binding.vpBanner.setCurrentItem(adapter.getCount() - 2, false);
            } else if (position == adapter.getCount() - 1) {
                activity.binding.vpBanner.setCurrentItem(1, false);
            }
        }
    }
}
