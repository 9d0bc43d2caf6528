/*
 * Routes clicks from the dialog's views to the shared PageEventRouter and its page hub.
 * handleClick is static and compares the clicked view by reference with each bound view. Cancel
 * turns the router off and asks the hub to refresh. The login button checks the agreement flag
 * before requesting a login. The help link opens the feedback screen, and the agree toggle flips
 * the flag.
 */
package app.agreement2;

import app.base.PageEventSubscriber;
import app.event.PageEventPoster;
import app.events.WxLoginManager;
import app.toast.ToastUtils;
import pageevents.PageEventHub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.setting.SettingPageContext;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogPurchaseRecordNotFoundBinding;
import com.prilaren.feedback.FeedbackActivity;

public final class RecordNotFoundDialog {
    public PageEventRouter controller;
    public JalneZoFlowDialogPurchaseRecordNotFoundBinding binding;

    public static void handleClick(RecordNotFoundDialog page, View view) {
        final PageEventRouter controller = page.controller;
        // A dialog with no router ignores every click, and binding is not read in that case.
        if (controller == null) {
            return;
        }

        final JalneZoFlowDialogPurchaseRecordNotFoundBinding binding = page.binding;

        final CommonDialogBtnGrayTextView btnCancel = binding.btnCancel;
        final PageEventHub theController = controller.page;
        if (view == btnCancel) {
            controller.unregister();
            theController.refreshIfIdle();
        } else if (view == binding.btnWxLogin) {
            if (controller.enabled) {
                PageEventPoster helper = controller.helper;
                final boolean optedIn = true;
                helper.getClass();
                // When the agreement flag is off, the click posts the hub's shake event and shows
                // a tip instead of logging in.
                if (!controller.attached) {
                    controller.post(theController.shakeEvent);
                    ToastUtils.show(R.string.purchase_flow_wx_login_not_check_tip);
                } else {
                    final WxLoginManager wxLoginManager = WxLoginManager.Holder.instance;
                    // A fresh sequence id is stored on the setting or purchase page context,
                    // whichever one the hub holds, and is then passed to requestLogin; other
                    // context types don't record it.
                    final int id = WxLoginManager.nextSequence();
                    final BasePageContext pageContext = theController.pageContext;
                    if (pageContext instanceof SettingPageContext) {
                        ((SettingPageContext)pageContext).currentId = id;
                    } else if (pageContext instanceof PurchasePageContext) {
                        ((PurchasePageContext)pageContext).selectedGroupItemId = id;
                    }

                    wxLoginManager.requestLogin(optedIn, id);
                    controller.post(Event.EventPresets.SCALE);
                }
            }
        } else if (view == binding.tvLinkLookForCustomerService) {
            if (controller.enabled) {
                final BasePageContext pageSource = theController.pageContext;
                PageEventSubscriber host = pageSource.getActivity();
                // Only an Activity host can start the feedback screen; any other host leaves the
                // click with no effect.
                if (host instanceof Activity) {
                    Activity context = (Activity) host;
                    context.startActivity(new Intent(context, FeedbackActivity.class));
                }
            }
        } else if (view == binding.ivSelectAgreeBtn) {
            // Unlike the login button and help link, the toggle works even while the router is
            // disabled; SCALE is posted after each flip.
            final boolean isOpted = controller.attached;
            controller.attached = !isOpted;
            controller.post(Event.EventPresets.SCALE);
        }
    }
}
