/*
 * Result page activity that reacts to page events. It decides whether to show an ad banner under
 * the bottom feature bar, refreshes the confirm dialog view from the context's barConfig, and
 * toggles the tips row. Tapping that row shows the same barConfig dialog.
 */
package com.weltetec.depthEditor.app.page.result;

import app.ads.SplashLauncher;

import app.context.ScreenUtil;

import app.entitlement.PayRecordManager;

import app.page.result.ResultAdListener;

import app.page.result.ResultPageActivity;

import app.preference.PreferenceStore;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import dialog2.ConfirmDialogView;

public class ResultActivity extends ResultPageActivity {
    public final ConfirmDialogView pageLayoutHelper;


    public ResultActivity() {
        pageLayoutHelper = new ConfirmDialogView();
    }

    @Override
    public final void bindClickListeners() {
        super.bindClickListeners();
        binding.llAiGenerateTips.setOnClickListener(v -> {
            pageContext.barConfig.show();
        });
    }

    @Override
    public final void onViewClicked(View v) {
        super.onViewClicked(v);
        if (v == binding.llAiGenerateTips) {
            pageContext.barConfig.show();
        }
    }

    @Override
    public final void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        ResultPageContext pageContext = this.pageContext;
        // Only event types 1 and 2 rebuild the banner layout; other types go straight to the
        // dialog and tips refresh.
        if (event.type == 1 || event.type == 2) {
            // There is no banner when a camera benefit is active or the "vip" item is valid, as
            // long as the feature flags are not unlocked. The bar is then pinned to the bottom
            // edge with zero margin.
            if ((NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                    && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                binding.rlAdBanner.setVisibility(View.GONE);
                RelativeLayout.LayoutParams bottomLp = (RelativeLayout.LayoutParams) binding.rlBottomFeatureBar.getLayoutParams();
                bottomLp.bottomMargin = 0;
                bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.rlBottomFeatureBar.setLayoutParams(bottomLp);
            } else {
                binding.rlAdBanner.setVisibility(View.VISIBLE);
                binding.rlAdBanner.removeAllViews();
                RelativeLayout.LayoutParams bottomLp = (RelativeLayout.LayoutParams) binding.rlBottomFeatureBar.getLayoutParams();
                // A 50 dp margin lifts the bar above the banner. Old banner views are removed
                // first so a repeated event does not stack ads.
                bottomLp.bottomMargin = ScreenUtil.dpToPx(50.0F);
                bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.rlBottomFeatureBar.setLayoutParams(bottomLp);

                SplashLauncher.show(ResultActivity.this, new ResultAdListener(ResultActivity.this));
            }
        }

        pageLayoutHelper.data = pageContext.barConfig;
        pageLayoutHelper.updateView(binding.getRoot());

        // The tips are hidden only when all four conditions hold. The size test uses the smaller
        // side against 6720: 3000 by 8000 passes at 3000. Any menu child rising above the
        // container's bottom keeps the tips shown.
        boolean hideAiGenerateTips = pageContext.resultReady && !pageContext.applyResultReceived && Math.min(pageContext.pendingEvents.width, pageContext.pendingEvents.height) < 4000 + 2720 && binding.bottomMenuContainer.getMaxDisFromChildMenuMenuTopToBottom() == 0;
        binding.llAiGenerateTips.setVisibility(hideAiGenerateTips ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
