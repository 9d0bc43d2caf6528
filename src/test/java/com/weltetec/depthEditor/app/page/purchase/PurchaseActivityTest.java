/*
 * Tests the purchase page opened from home's purchase button, with a fresh activity for each test
 * built in @Before. Tests that need a server call refusingServer, which repoints
 * ApiClient.baseUrl. @After restores the URL captured when the test instance was built and stops
 * any pay server. Asynchronous flows are checked in three steps: read a flag right after the
 * click, poll with AppStart.waitFor until it drops, then idle the main looper for posted UI work.
 * lastToast and refusingServer are static so other page tests can share them.
 */
package com.weltetec.depthEditor.app.page.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.toast.CustomToast;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.databinding.JalneZoFlowDialogNetworkErrorBinding;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import network.ApiClient;
import purchase.VipManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The purchase page, opened from home's purchase button. WeChat is not installed on this host and
 * the pay server does not answer: buying stops at the WeChat check, restoring asks the server, and
 * the user stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    private PurchaseActivity activity;
    private HttpServer payServer;
    /**
     * Captured per test, since JUnit builds a new instance for each one, before any refusingServer
     * call changes the static.
     */
    private final String appServer = ApiClient.baseUrl;

    @Before
    public void openFromHome() throws Exception {
        Activity home = AppStart.returningStart();
        AppStart.find(home, "iv_purchase").performClick();
        activity = (PurchaseActivity) AppStart.open(AppStart.next(App.instance));
    }

    @After
    public void clearStack() throws InterruptedException {
        AppStart.stop();
        ApiClient.baseUrl = appServer;
        // Only the refused-order test starts a pay server, so this field can be null.
        if (payServer != null) payServer.stop(0);
    }

    /** The text of the app's last toast. */
    static String lastToast() {
        // The cast holds only when the latest toast is the app's CustomToast. Any other toast type
        // makes it throw ClassCastException.
        return ((CustomToast) ShadowToast.getLatestToast()).messageView.getText().toString();
    }

    /**
     * A server on this machine that refuses every request (500) and notes each path it is asked
     * for; the app's API client is pointed at it.
     */
    public static HttpServer refusingServer(List<String> asked) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Runs on the server's dispatch thread, not the test thread. A caller that reads the
            // list while requests arrive passes a thread-safe list such as CopyOnWriteArrayList.
            asked.add(exchange.getRequestURI().getPath());
            // A length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // Overwrites the static base URL, so every caller must save it first and restore it
        // afterwards.
        ApiClient.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return server;
    }

    @Test
    public void choosingThePlanSetsWhatTheFloatingButtonBuys() {
        activity.binding.clMonthlyItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The monthly item sets pageMode to 1. Only the button text's prefix is checked, so
        // anything after the month label does not matter.
        assertEquals(1, activity.pageContext.pageMode);
        assertTrue(activity.binding.btnFloatBtn.getText().toString()
                .startsWith(activity.getString(R.string.purchase_container_continue_month)));
    }

    @Test
    public void buyingAsksForWeChatAndLeavesTheUserUnpaid() {
        activity.binding.btnContinue.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With no WeChat package on the host, buying stops at the install check with this toast
        // and never starts waiting.
        assertEquals(activity.getString(R.string.wechat_no_install_hint), lastToast());
        assertFalse(activity.pageContext.awaitingPurchase);
        assertFalse(VipManager.isVip());
    }

    @Test
    public void restoringAsksThePayServerAndShowsItsNetworkError() throws Exception {
        PurchasePageContext page = activity.pageContext;
        activity.binding.tvLinkRestorePurchase.performClick();
        // The flag is true right after the click, before the request ends; waitFor then polls
        // until it clears.
        assertTrue(page.viewUpdateHub.alignHandler.restoring);

        AppStart.waitFor(() -> !page.viewUpdateHub.alignHandler.restoring);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.viewUpdateHub.spacingHandler.dismissed);
        // isShown is true only when the view and all its parents are visible, so this shows the
        // error dialog is on screen.
        assertTrue(activity.binding.jalneZoFlowDialogContainer.networkErrorHelper.binding.getRoot().isShown());
        assertFalse(VipManager.isVip());
    }

    @Test
    public void anOrderThePayServerRefusesEndsTheWaitAndLeavesTheUserUnpaid() throws Exception {
        // a phone with WeChat, of an open-SDK level that pays
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        // Installing this package in the shadow package manager gets past the WeChat check, so the
        // click goes on to order from the server.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        // the pay server, which refuses every request
        List<String> asked = new CopyOnWriteArrayList<>();
        payServer = refusingServer(asked);

        PurchasePageContext page = activity.pageContext;
        activity.binding.btnContinue.performClick();
        // awaitingPurchase is set before the order request returns.
        assertTrue(page.awaitingPurchase);

        AppStart.waitFor(() -> !page.awaitingPurchase);
        assertTrue(asked.contains("/order/wx"));
        // the failed pay brings the page's pay state up to date: it asks for the pay records
        AppStart.waitFor(() -> asked.contains("/record") && !page.viewUpdateHub.alignHandler.restoring);
        assertFalse(VipManager.isVip());
    }

    @Test
    public void signingInAsksForWeChat() {
        activity.binding.tvPleaseLoginFirst.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Sign-in also goes through WeChat, which is not installed here, so a hint toast is the
        // only result.
        assertEquals(activity.getString(R.string.wechat_installtip), lastToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theNetworkErrorDialogSaysSoAndItsOkShows() throws Exception {
        activity.binding.tvLinkRestorePurchase.performClick();
        // The dialog only appears once the restore has ended, so this waits for the flag to clear
        // before inspecting it.
        AppStart.waitFor(() -> !activity.pageContext.viewUpdateHub.alignHandler.restoring);
        shadowOf(Looper.getMainLooper()).idle();

        JalneZoFlowDialogNetworkErrorBinding dialog = activity.binding.jalneZoFlowDialogContainer.networkErrorHelper.binding;
        ArrayList<View> message = new ArrayList<>();
        // Exactly one view in the dialog carries the network-error text.
        dialog.getRoot().findViewsWithText(message, activity.getString(R.string.networkError), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        assertEquals(activity.getString(R.string.ok), dialog.btnOk.getText().toString());
        // At this phone size the dialog's OK button must be tappable.
        Screen.assertTappable(activity, "btnOk");
    }
}
