/*
 * Shows the user's refund progress list and lets them open the refund form from it. onCreate binds
 * views and attaches a RefundProgressAdapter with a start callback. It then registers a
 * connectivity receiver seeded with the current network state and requests this device's progress
 * from the support service. The receiver is unregistered in onDestroy, and a result for request
 * 1001 with RESULT_OK closes this screen.
 */
package com.prilaren.feedback;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.FeedbackHelper;
import app.feedback.NetworkChangeReceiver;
import app.feedback.RefundProgressAdapter;
import app.net.HttpClient;
import app.ui2.FullscreenActivity;

import feedback.ui.RefundProcessCloseClick;
import feedback.ui.RefundProcessFormClick;
import feedback.ui.RefundProcessStartCallback;
import feedback.ui.RefundProgressCallback;

import java.util.HashMap;

public class RefundProcessActivity extends FullscreenActivity {
    public ImageView backIcon;
    public RecyclerView progressList;
    public TextView actionText;
    public RefundProgressAdapter progressAdapter;

    /**
     * True before onCreate and again after onDestroy, false in between.
     */
    public boolean destroyed = true;
    public boolean paused = false;
    public NetworkChangeReceiver networkReceiver;
    public final NetworkChangeReceiver.NetworkListener networkListener
            = new NetworkChangeReceiver.NetworkListener() {
        @Override
        public void onAvailable() {

        }

        @Override
        public void onLost() {
            // Nothing.
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_process);
        destroyed = false;

        // 初始化view
        {
            backIcon = findViewById(R.id.icon_back);
            progressList = findViewById(R.id.recycler_view);
            actionText = findViewById(R.id.tv_action);
        }

        // 初始化列表
        {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            progressList.setLayoutManager(linearLayoutManager);
            progressAdapter = new RefundProgressAdapter();
            progressList.setAdapter(progressAdapter);
        }

        // 初始化点击事件
        {
            backIcon.setOnClickListener(new RefundProcessCloseClick(this));
            actionText.setOnClickListener(new RefundProcessFormClick(this));
            progressAdapter.callback = new RefundProcessStartCallback(this);
        }

        // 初始化网络状态监听器
        NetworkChangeReceiver.NetworkListener listener = networkListener;
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        // The string "connectivity" is the ConnectivityManager service name, and
        // getActiveNetworkInfo returns null when no network is active.
        NetworkInfo activeNetworkInfo =
                ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        // Seeds the receiver's networkState before registration: 1 when an active network exists
        // and is available, otherwise 2, including when there is no active network.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            receiver.networkState = 1;
        } else {
            receiver.networkState = 2;
        }
        receiver.listener = listener;
        networkReceiver = receiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The filter matches connectivity-change broadcasts, and onDestroy unregisters this same
        // receiver instance.
        registerReceiver(networkReceiver, filter);

        // 加载数据
        loadRefundProgress();
    }

    /**
     * Requests the refund progress list with FeedbackHelper's extraField as appId and the device
     * UUID as token. The feedback.ui RefundProgressCallback is wrapped in the app.feedback class
     * of the same name, and that wrapper is what the HTTP client calls back.
     */
    public final void loadRefundProgress() {
        FeedbackHelper feedbackHelper = FeedbackHelper.getInstance();
        RefundProgressCallback progressCallback = new RefundProgressCallback(this);
        HashMap params = new HashMap<>(2);
        params.put("appId", feedbackHelper.extraField);
        params.put("token", feedbackHelper.getDeviceUuid());
        HttpClient.INSTANCE.postForm(
                "https://support.service.example/guest/list/refund/progress",
                params,
                new app.feedback.RefundProgressCallback(progressCallback)
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached registration.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        destroyed = true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK closes this screen; any other result, including a
        // cancel, leaves it open.
        if (requestCode == 1001 &&
                resultCode == RESULT_OK) {
            finish();
        }
    }
}
