/*
 * Routes dialog button clicks through a shared one-shot event, with cancel, resync and the
 * customer-service link each acting on its fired flag and its hub. Nothing happens while oneShot
 * is null, and clicks on any other view are ignored.
 */
package app.restore2;

import app.base.PageEventSubscriber;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding;
import com.prilaren.feedback.FeedbackActivity;

import pageevents.PageEventHub;

public final class RestoreDialogClickHandler {
    public JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding binding;
    public OneShotEvent oneShot;

    public static void onClick(RestoreDialogClickHandler handler, View view) {
        OneShotEvent oneShotEvent = handler.oneShot;
        if (oneShotEvent != null) {
            JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding binding = handler.binding;
            CommonDialogBtnGrayTextView btnCancel = binding.btnCancel;
            PageEventHub sink = oneShotEvent.sink;
            // Cancel always refreshes the hub. If fired was set, it first clears the flag and
            // re-sends SCALE, so a later fire can dispatch again.
            if (view == btnCancel) {
                if (oneShotEvent.fired) {
                    oneShotEvent.fired = false;
                    sink.dispatchEvent(Event.EventPresets.SCALE);
                }
                sink.refreshIfIdle();
            } else if (view == binding.btnResync) {
                boolean fired = oneShotEvent.fired;
                if (fired) {
                    if (fired) {
                        oneShotEvent.fired = false;
                        sink.dispatchEvent(Event.EventPresets.SCALE);
                    }
                    sink.alignHandler.start(new TuneEditTask(oneShotEvent, 8));
                }
            } else if (view == binding.tvLinkLookForCustomerService && oneShotEvent.fired) {
                // The link opens FeedbackActivity only while fired is set, and only when the page
                // context's activity is an Activity, because that Activity serves as the Intent's
                // context and launcher.
                PageEventSubscriber host = sink.pageContext.getActivity();
                if (host instanceof Activity) {
                    Activity owner = (Activity) host;
                    owner.startActivity(new Intent(owner, FeedbackActivity.class));
                }
            }
        }
    }
}
