package com.weltetec.depthEditor.app.page.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.base.PageNavigator;
import app.click.BaseEventReceiver;
import app.clicks.ClickDispatcher2;
import tallator.SwitchClickListener;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityNewHomeBinding;

/**
 * The home page's activity base. It binds itself to the home page context on the navigator's
 * stack, inflates the home layout on the first page event of type 1 or 2, and then sets the top
 * bar's click listeners and shows the ad banner.
 */
public abstract class BaseNewHomeActivity extends BaseEventReceiver {
    public ActivityNewHomeBinding binding;
    public NewHomePageContext pageContext;
    /** Set by the banner tick that holds the "Summer Color" banner for one extra interval. */
    public boolean skipNextScroll;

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
                }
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

    /** The target a banner's click dispatchers cast to: the activity whose page opens the banner. */
    public static final class HomeBannerClickListener {
        public final BaseNewHomeActivity activity;

        public HomeBannerClickListener(BaseNewHomeActivity activity) {
            this.activity = activity;
        }
    }
}
