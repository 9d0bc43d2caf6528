/*
 * Loads a saved or passed-in refund model, then fills the refund form with it. The intent's
 * FROM_TYPE extra picks the source: 0 reads a JSON file cached under the activity's cacheDir when
 * a preference flag says one exists, and 1 takes a serialized object from the intent. The loading
 * runs wherever this task runs, and the view updates are handed to runIfAlive.
 */
package com.prilaren.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prilaren.feedback.refund.model.WechatRefund;

import feedback.ui.AddDealPicsRunnable;
import feedback.ui.AddOtherPicsRunnable;

import util2.FileUtils2;
import util2.JsonUtils;

public final class RefundFormInitTask implements Runnable {
    public final RefundFormActivity activity;

    public RefundFormInitTask(final RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The FROM_TYPE value is stored in uploadingCount; values other than 0 and 1 load nothing
        // and leave refundModel as it was.
        activity.uploadingCount = activity.getIntent().getIntExtra("FROM_TYPE", 0);
        // 数据模型加载。
        if (activity.uploadingCount == 0) {
            activity.prefs = activity.getSharedPreferences("SP_NAME", Context.MODE_PRIVATE);
            // 是否有已保存的退款记录。
            boolean hasExisted = activity.prefs.getBoolean("REFUND_HISTORY", false);
            // Without a cache directory nothing is restored, even when the history flag is set.
            if (hasExisted && !TextUtils.isEmpty(activity.cacheDir)) {
                // 恢复已填写的模型
                try {
                    String path = FileUtils2.readFile(activity.cacheDir + "/adrefund/wxrefund.json");
                    activity.refundModel = JsonUtils.fromJsonClass(path, WechatRefund.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (activity.uploadingCount == 1) {
            // 从外面传进来的。
            activity.refundModel = (WechatRefund)
                    activity.getIntent().getSerializableExtra("WX_REFUND");
        }
        // 同步加载数据后切回主界面
        activity.runIfAlive(new Runnable() {
            @Override
            public void run() {
                WechatRefund model = activity.refundModel;
                // 存在加载记录，恢复之前内容。
                if (model != null) {
                    // 1. 恢复退款原因
                    activity.reasonText.setText(model.refundReason);
                    activity.reasonHintText.setText(model.refundReason);

                    // 2. 恢复问题描述
                    activity.detailEdit.setText(model.refundReasonDetail);
                    // The counter is read back from the EditText after setText, so it shows the
                    // restored detail length, which is 0 when the detail is null.
                    activity.detailCountText.setText(
                            activity.getString(
                                    R.string.fmt_feedback_detail_count,
                                    activity.detailEdit.getText().length()
                            )
                    );

                    // 3. 恢复凭证图片。
                    activity.dealPicsLayout.post(new AddOtherPicsRunnable(activity));
                    activity.otherPicsLayout.post(new AddDealPicsRunnable(activity));

                    // 4. 微信订单号
                    activity.orderNumEdit.setText(model.wxorderNum);
                    // 5. 订单金额
                    String amount = model.wxorderMoney == 0 ? "" :
                            String.valueOf(model.wxorderMoney);
                    activity.amountEdit.setText(amount);
                    activity.amountLabel.setVisibility(TextUtils.isEmpty(amount) ?
                            View.GONE : View.VISIBLE);
                    // 6. 微信id
                    activity.wechatIdEdit.setText(model.wxid);

                    // 刷新按钮状态
                    activity.submitButton.setSelected(activity.validateForm(false));
                }
            }
        });
    }
}
