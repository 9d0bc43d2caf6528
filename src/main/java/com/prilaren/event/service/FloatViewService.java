/*
 * Service that shows a small floating window over other apps while the debug trigger is enabled.
 * onCreate fills the shared FloatingWindowManager with the window manager, a vertical layout, a
 * square hint view and a yellow message view. It adds the layout as an overlay window, then
 * registers a receiver for the float service action. onDestroy removes the layout, clears the
 * manager singleton and its service link, and unregisters the receiver. The service does not
 * support binding.
 */
package com.prilaren.event.service;

import debug.dialog.DialogTriggerState;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.event.listeners.FloatingWindowManager;

import receivers.FloatServiceOpReceiver;

import app.dispatch6.CommonUtils;

public class FloatViewService extends Service {

    public FloatServiceOpReceiver receiver;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        Log.e("FloatViewService", "onCreate: ");
        // With the trigger off, the service stops itself without building a window or registering
        // the receiver, so receiver stays null for onDestroy.
        if (!DialogTriggerState.enabled) {
            stopSelf();
        } else {
            FloatingWindowManager floatingWindowManager = FloatingWindowManager.getInstance();
            Context baseContext = CommonUtils.baseContext;
            // Window setup is skipped when the shared base context is null, but the receiver below
            // is still registered.
            if (baseContext != null) {
                floatingWindowManager.service = this;
                floatingWindowManager.windowManager = (WindowManager) baseContext.getSystemService("window");
                Point point = new Point();
                floatingWindowManager.windowManager.getDefaultDisplay().getSize(point);
                floatingWindowManager.layout = new LinearLayout(CommonUtils.baseContext);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                floatingWindowManager.layoutParams = params;
                // application overlay window on Android O and later, phone window before
                if (Build.VERSION.SDK_INT >= 26) {
                    params.type = 2038;
                } else {
                    params.type = 2002;
                }
                // Flag 8 is FLAG_NOT_FOCUSABLE, so key input keeps going to the app underneath.
                // Format 1 is PixelFormat.RGBA_8888, and -2 is WRAP_CONTENT for both sizes.
                params.flags = 8;
                params.format = 1;
                params.width = -2;
                params.height = -2;
                params.x = 0;
                // With gravity 17 (CENTER) the window is centred horizontally and moved down from
                // the centre by 40 percent of the screen height. For example, a 2000 px tall
                // display gives y = 800.
                params.y = (int) (point.y * 0.4F);
                params.gravity = 17;
                floatingWindowManager.layout.setGravity(17);
                floatingWindowManager.layout.setOrientation(1);
                floatingWindowManager.windowManager.addView(floatingWindowManager.layout, floatingWindowManager.layoutParams);
                (floatingWindowManager.hintView = new TextView(CommonUtils.baseContext)).setText("Data");
                floatingWindowManager.hintView.setBackground(CommonUtils.baseContext.getResources().getDrawable(2131233468));
                floatingWindowManager.hintView.setTextColor(-16777216);
                floatingWindowManager.hintView.setGravity(17);
                // The hint view is a square of 70 by 70 dp, converted to pixels by dpToPx.
                LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(FloatingWindowManager.dpToPx(70.0F), FloatingWindowManager.dpToPx(70.0F));
                floatingWindowManager.layout.addView(floatingWindowManager.hintView, dataParams);
                (floatingWindowManager.textView = new TextView(CommonUtils.baseContext)).setBackgroundColor(Color.parseColor("#FFEB3B"));
                floatingWindowManager.textView.setTextColor(-16777216);
                floatingWindowManager.textView.setGravity(17);
                // Message text wraps at 60 percent of the screen width; for example, 1080 px gives
                // a maximum of 648 px.
                floatingWindowManager.textView.setMaxWidth((int) (point.x * 0.6F));
                LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-2, -2);
                floatingWindowManager.layout.addView(floatingWindowManager.textView, messageParams);
                floatingWindowManager.layout.setOnTouchListener(floatingWindowManager.touchListener);
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction("action_float_service_op");

            FloatServiceOpReceiver receiver = new FloatServiceOpReceiver(this);
            this.receiver = receiver;
            // From API 34 a dynamically registered receiver must declare its export status; here
            // it is registered as not exported.
            if (Build.VERSION.SDK_INT >= 34) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        }
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        Log.e("FloatViewService", "onDestroy: ");
        super.onDestroy();
        FloatingWindowManager floatingWindowManager = FloatingWindowManager.getInstance();
        WindowManager windowManager = floatingWindowManager.windowManager;
        // The layout is removed only when both the window manager and the layout were set, which
        // happens only when onCreate built the window.
        if (windowManager != null) {
            LinearLayout linearLayout = floatingWindowManager.layout;
            if (linearLayout != null) {
                windowManager.removeView(linearLayout);
            }
        }
        // Clearing the static instance drops the shared window state, and the local reference is
        // still used to null its service link.
        FloatingWindowManager.instance = null;
        floatingWindowManager.service = null;
        FloatServiceOpReceiver registered = this.receiver;
        // The receiver is null when onCreate stopped early, so a receiver that was never
        // registered is not unregistered.
        if (registered != null) {
            unregisterReceiver(registered);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        return super.onStartCommand(intent, i, i2);
    }
}
