package com.welnolix.pro.camera.cn.wxapi;

import com.weltetec.depthEditor.app.page.purchase.PurchaseActivityTest;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import network.ApiClient;
import purchase.VipManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat answers a sign-in or a payment by starting the app's entry screens with its response;
 * each entry screen hands the response to the helper that the app's managers set up. WeChat is
 * not installed here, so the test delivers the response as WeChat's message would arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryActivitiesTest {

    private HttpServer payServer;
    private final String appServer = ApiClient.baseUrl;

    @After
    public void restore() throws InterruptedException {
        AppStart.stop();
        ApiClient.baseUrl = appServer;
        if (payServer != null) payServer.stop(0);
    }

    /** WeChat's message to an entry screen: the response's fields, signed as the SDK checks them. */
    static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle fields = new Bundle();
        resp.toBundle(fields);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        return new Intent(App.instance, entry).putExtras(fields)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    @Test
    public void aRefusedSignInReachesThePurchasePageThatAsked() throws Exception {
        Activity home = AppStart.returningStart();
        AppStart.find(home, "iv_purchase").performClick();
        PurchaseActivity purchase = (PurchaseActivity) AppStart.open(AppStart.next(App.instance));
        purchase.binding.tvPleaseLoginFirst.performClick();

        SendAuth.Resp refused = new SendAuth.Resp();
        refused.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Activity entry = AppStart.open(fromWeChat(WXEntryActivity.class, refused));

        assertTrue(entry.isFinishing());
        // the login helper's listener posts the failure on the login manager's bus, and the page
        // shows its network-error dialog
        assertTrue(purchase.pageContext.viewUpdateHub.spacingHandler.dismissed);
        assertTrue(purchase.binding.jalneZoFlowDialogContainer.networkErrorHelper.binding.getRoot().isShown());
    }

    @Test
    public void aPaymentWeChatCallsDoneIsCheckedWithThePayServerAndUnlocksNothingUnconfirmed() throws Exception {
        AppStart.returningStart();
        // the pay server: it is asked for the user's pay records and confirms none
        List<String> asked = new CopyOnWriteArrayList<>();
        payServer = PurchaseActivityTest.refusingServer(asked);
        asked.clear();

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Activity entry = AppStart.open(fromWeChat(WXPayEntryActivity.class, paid));

        assertTrue(entry.isFinishing());
        AppStart.waitFor(() -> asked.contains("/record"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VipManager.isVip());
    }
}
