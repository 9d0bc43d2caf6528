/*
 * A page activity for a coupon tip screen, bound to a page context found through the shared
 * navigator. Its views are built on the first event of type 1 or 2. Every event then picks the
 * body text from four readiness flags, hides the pay button, and passes the event to the coupon
 * dialog controller and the restore-flow container, each with its state from the page context.
 */
package com.weltetec.depthEditor.app.page.coupon;

import app.navbar.BasePageActivity;
import app.entitlement.GoodsInfoManager;
import app.entitlement.PayRecordManager;
import app.base.PageNavigator;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CouponDialogController;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.ActivityCouponTipBinding;

import java.util.Locale;

public class CouponTipActivity extends BasePageActivity {
    public ActivityCouponTipBinding binding;
    public CouponTipPageContext pageContext;
    public final CouponDialogController dialogController = new CouponDialogController();

    @Override
    public final void onBackPressed() {
        // Back presses go to the page context's dismiss instead of finishing the activity
        // directly.
        pageContext.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageNavigator navigator = PageNavigator.Holder.instance;
        // Without a navigator there is no page context to bind, so the activity closes at once.
        if (navigator == null) {
            finish();
            return;
        }
        pageContext = navigator.findPage(CouponTipPageContext.class);
        pageContext.bindActivity(this, savedInstanceState);
    }

    @Override
    public final void onReceiveEvent(Event event) {
        if (event.type == 1 || event.type == 2) {
            // Inflates only once; later events of type 1 or 2 reuse the existing views and
            // listeners.
            if (binding == null) {
                binding = ActivityCouponTipBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    binding.llPayBtn.setVisibility(View.GONE);
                } else {
                    binding.llPayBtn.setVisibility(View.VISIBLE);
                }

                // Puts the monthly product's total text into the price string, formatted with
                // Locale.US.
                binding.tvMonthlyPrice.setText(String.format(Locale.US, getString(R.string.string_restore_price), GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_monthly")));

                binding.ivBack.setOnClickListener(v -> onBackPressed());

                binding.llPayBtn.setOnClickListener(v -> pageContext.showPurchaseAction());
            }
        }

        // The second tip text is shown only when coupon, purchase, restore and vip are all ready;
        // if any one is false, the first text is shown.
        if (pageContext.couponReady && pageContext.purchaseReady && pageContext.restoreReady && pageContext.vipReady) {
            Log.e(logTag, "refreshContent: 222");
            binding.tvContent.setText(getString(R.string.string_purchase_tip_to_pro_coupon_tip_content_02));
        } else {
            Log.e(logTag, "refreshContent: 111");
            binding.tvContent.setText(getString(R.string.string_purchase_tip_to_pro_coupon_tip_content));
        }

        // 无论购买状态如何，这里都隐藏支付按钮
        if (!NewUserBenefitManager.isCameraBenefitActive()) {
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
        }
        // This overrides whatever visibility was set during inflation.
        binding.llPayBtn.setVisibility(View.GONE);

        // The state is assigned before updateView so that the controller renders the current page
        // state.
        dialogController.state = pageContext.dialogState;
        dialogController.updateView(event, binding.getRoot());

        binding.jalneZoFlowDialogContainer.setState(pageContext.restoreFlowState);
        binding.jalneZoFlowDialogContainer.updateSections(event);
    }
}
