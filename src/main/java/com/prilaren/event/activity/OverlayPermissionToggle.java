/*
 * Handles taps on the overlay toggle of the select screen. It first checks whether the app may
 * draw over other apps; if not, it opens the system overlay settings page for this package. If
 * drawing is allowed, it flips the toggle and queues a mark task when turning on or a reset task
 * when turning off. It then updates the shared started flag, brings the push toggle in line, and
 * stops or restarts the floating window service by broadcast and service start.
 */
package com.prilaren.event.activity;

import crash.Callback;

import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch6.CommonUtils;

import com.prilaren.event.service.FloatViewService;

import recorder.MarkFirstVersionTask;
import recorder.RecordManager;
import recorder.ResetVersionsTask;


import java.lang.ref.WeakReference;

public final class OverlayPermissionToggle implements View.OnClickListener {

    public final EventSelectActivity activity;

    /**
     * Holds a strong reference to the latest callback, because the tasks receive only a
     * WeakReference and the callback could otherwise be garbage-collected before it runs.
     */
    private Callback pendingCallback;

    public OverlayPermissionToggle(EventSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventSelectActivity activity = this.activity;
        boolean can;
        // From API 26 the app-op mode is checked as well as canDrawOverlays; below that,
        // canDrawOverlays alone decides.
        if (Build.VERSION.SDK_INT >= 26) {
            AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService("appops");
            if (appOpsManager != null) {
                // mode 0 (allowed) and 1 (ignored) are both treated as granted
                int nowMode = appOpsManager.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), activity.getPackageName());
                can = Settings.canDrawOverlays(activity) || nowMode == 0 || nowMode == 1;
            } else {
                can = false;
            }
        } else {
            can = Settings.canDrawOverlays(activity);
        }
        if (!can) {
            EventSelectActivity selectActivity = this.activity;
            // The settings page is opened only when the shared base context is set; otherwise the
            // tap does nothing.
            if (CommonUtils.baseContext != null) {
                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + selectActivity.getPackageName()));
                selectActivity.startActivity(settingsIntent);
            }
        } else {
            // z is the new state, the opposite of the current selection. For example, an
            // unselected toggle gives z = true and takes the mark branch.
            boolean z = !this.activity.overlayToggle.isSelected();
            if (z) {
                RecordManager manager = RecordManager.InstanceHolder.instance;
                Callback callback = new Callback() {
                    @Override
                    public void onResult(Object result) {
                        // Task results may arrive off the main thread, so the adapter refresh is
                        // posted with runOnUiThread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RecyclerView.Adapter listAdapter = activity.adapter;
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                };
                pendingCallback = callback;
                manager.executor.execute(new MarkFirstVersionTask(manager, new WeakReference(callback)));
            } else {
                RecordManager manager2 = RecordManager.InstanceHolder.instance;
                final Callback callback2 = new Callback() {
                    @Override
                    public void onResult(Object result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RecyclerView.Adapter listAdapter = activity.adapter;
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                };

                pendingCallback = callback2;
                manager2.executor.execute(new ResetVersionsTask(manager2, new WeakReference(callback2)));
            }
            RecordManager.InstanceHolder.instance.started = z;
            this.activity.overlayToggle.setSelected(z);
            this.activity.updateToggleColors();
            // A simulated click runs the push toggle's own listener whenever its selection differs
            // from z.
            if (z != this.activity.pushToggle.isSelected()) {
                this.activity.pushToggle.callOnClick();
            }
            // A stop broadcast is sent in both cases. When turning on, the service is then started
            // again after any running instance has been told to stop.
            if (z) {
                Intent intent = new Intent();
                intent.setAction("action_float_service_op");
                intent.putExtra("stop", true);
                activity.sendBroadcast(intent);
                activity.startService(new Intent(activity, FloatViewService.class));
            } else {
                Intent intent2 = new Intent();
                intent2.setAction("action_float_service_op");
                intent2.putExtra("stop", true);
                activity.sendBroadcast(intent2);
            }
        }
    }
}
