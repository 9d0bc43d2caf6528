/*
 * Handles taps on the must-agree protection dialog shown from the splash page, using the state
 * object set on the view for the page context and an agreed flag. Agreeing records consent in
 * shared preferences and sets up the app's dependencies. It then either builds the splash page UI
 * for a first visit or starts a delayed task. Both buttons act only while agreed is true, and the
 * agree path clears it.
 */
package app.protection;


import app.media2.PreferencesHolder;

import analytics.ThreadUtils;

import app.page.events.MinSplashDelayTask;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.splash.BaseSplashPageContext;
import com.weltetec.depthEditor.databinding.PageHomeMustAgreeProtectionGuideDialogBinding;

public final class ProtectionGuideDialogView extends FrameLayout {
    public PageHomeMustAgreeProtectionGuideDialogBinding binding;
    public ProtectionGuideState state;

    public ProtectionGuideDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setState(ProtectionGuideState state) {
        this.state = state;
    }

    public static void onButtonClick(ProtectionGuideDialogView view, View v) {
        ProtectionGuideState state = view.state;
        // Taps that arrive before setState are ignored.
        if (state == null) {
            return;
        }
        PageHomeMustAgreeProtectionGuideDialogBinding binding = view.binding;
        BaseSplashPageContext context = state.context;
        if (v == binding.btnExitApp) {
            if (state.agreed) {
                context.finish();
            }
        } else if (v == binding.btnAgree) {
            if (!state.agreed) {
                return;
            }
            if (state.agreed) {
                // Clearing the flag first makes a second tap on agree return at the check above.
                state.agreed = false;
                context.dispatchEvent(Event.EventPresets.SCALE);
            }
            PreferencesHolder holder = PreferencesHolder.SingletonHolder.INSTANCE;
            SharedPreferences guidePreferences;
            if (holder.preferences == null) {
                Context appContext = App.context;
                if (appContext == null) {
                    guidePreferences = null;
                } else {
                    // Mode 0 is MODE_PRIVATE, and the opened preferences are kept on the singleton
                    // so later taps reuse them.
                    holder.preferences = appContext.getSharedPreferences("SP_NAME_USER_INFO_PROTECTION_GUIDE", 0);
                    guidePreferences = holder.preferences;
                }
            } else {
                guidePreferences = holder.preferences;
            }
            // apply writes the consent flag in the background instead of blocking the UI thread.
            guidePreferences.edit().putBoolean("SP_KEY_HAS_USER_AGREED", true).apply();
            Application application = context.pageManager.application;
            if (application == null) {
                App.handleMissingApplication();
            } else {
                context.initDependencies(application);
            }
            SharedPreferences splashPreferences = null;
            if (context.preferences == null) {
                Context pageContext = context.pageManager.application;
                if (pageContext != null) {
                    context.preferences = pageContext.getSharedPreferences("SP_FIRST_TIME_SPLASH", 0);
                    splashPreferences = context.preferences;
                }
            } else {
                splashPreferences = context.preferences;
            }
            // A missing first-time flag reads as false, so a user who has not seen the first-time
            // splash page gets its UI built here instead of the delayed task.
            if(!splashPreferences.getBoolean("SP_KEY_HAS_SEEN_FIRST_TIME_SPLASH_PAGE", false)){
                context.setupUi();
                return;
            }
            long start = System.currentTimeMillis();
            // The tap's timestamp is passed to the task, which runs through the thread utility
            // under the given name.
            ThreadUtils.execute(new MinSplashDelayTask(start), "closeSelfAndGotoHomePageSecondsLater");
        }
    }
}
