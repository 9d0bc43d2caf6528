/*
 * On tap, detaches the info card's root view from its parent. Then, when a dialog callback was
 * given, it reaches the activity through that callback's successRunnable.submitCallback chain,
 * sets RESULT_OK, opens RefundProcessActivity and finishes the current activity.
 */
package refund.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.prilaren.feedback.DialogCallback;
import com.prilaren.feedback.RefundProcessActivity;

public final class ProcessRefundClickListener implements View.OnClickListener {
    public final RefundInfoView holder;
    public final RefundInfoView.ItemToken item;

    public ProcessRefundClickListener(RefundInfoView holder, DialogCallback item) {
        this.holder = holder;
        // The constructor accepts only DialogCallback, so the cast back in onClick always
        // succeeds.
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // 移除本界面，进入流程界面
        final ViewParent parent = holder.rootView.getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).removeView(holder.rootView);

        if (item != null) {
            DialogCallback callback = (DialogCallback) item;
            // The result is set before finish so the activity that started this one receives
            // RESULT_OK.
            callback.successRunnable.submitCallback.activity.setResult(Activity.RESULT_OK);
            Intent intent = new Intent(callback.successRunnable.submitCallback.activity, RefundProcessActivity.class);
            callback.successRunnable.submitCallback.activity.startActivity(intent);
            callback.successRunnable.submitCallback.activity.finish();
        }

    }
}
