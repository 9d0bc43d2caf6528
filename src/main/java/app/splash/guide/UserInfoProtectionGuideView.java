/*
 * Guide view on the splash page that asks the user to agree to the information protection terms.
 * applyClickableSpans colours and links chosen phrases in the guide text. handleClick routes a
 * click by which bound view was tapped, and reads and updates the GuideState shared with the
 * splash page context. Each state change is followed by dispatching the SCALE event on that
 * context. setState must be called first, because without a state every click is ignored.
 */
package app.splash.guide;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.splash.SplashPageContext;
import com.weltetec.depthEditor.databinding.PageHomeUserInfoProtectionGuideDialogBinding;

import analytics.ThreadUtils;

import app.base.PageNavigator;
import app.media2.PreferencesHolder;
import app.page.events.MinSplashDelayTask;
import app.protection.ProtectionGuideState;
import app.toast.ToastUtils;

public final class UserInfoProtectionGuideView extends FrameLayout {
    public PageHomeUserInfoProtectionGuideDialogBinding binding;
    public GuideState state;

    public UserInfoProtectionGuideView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    // Makes every occurrence of text inside source clickable.
    public static void applyClickableSpans(SpannableStringBuilder spannableStringBuilder, String source, String text, boolean underline, Runnable runnable) {
        // The next search starts one past the last match, so overlapping matches also get spans.
        // With source "aaa" and text "aa", spans cover 0 to 2 and 1 to 3. With empty text, every
        // index below the source length gets a zero-length span.
        for (int i = 0; i >= 0 && i < source.length(); i++) {
            i = source.indexOf(text, i);
            if (i < 0) {
                break;
            }
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public final void onClick(View view) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                public final void updateDrawState(TextPaint textPaint) {
                    textPaint.setUnderlineText(underline);
                    // The colour is fixed whether or not the span is underlined.
                    textPaint.setColor(Color.parseColor("#eea135"));
                }
            }, i, i + text.length(), 18);
        }
    }

    public static void handleClick(UserInfoProtectionGuideView host, View view) {
        if (host.state == null) {
            return;
        }
        PageHomeUserInfoProtectionGuideDialogBinding binding;
        final GuideState state;
        final SplashPageContext context;
        binding = host.binding;
        state = host.state;
        context = state.context;

        if (view == binding.agreeBtnContainer) {
            // The agree container toggles the checkbox state, with no other effect.
            state.agreed = !state.agreed;
            context.dispatchEvent(Event.EventPresets.SCALE);
            return;
        }
        if (view == binding.btnRefuse) {
            // Refuse does nothing unless an answer is still awaited, so a second tap is ignored
            // once awaitingConfirm has been cleared.
            if (!state.awaitingConfirm) {
                return;
            }
            boolean wasAwaiting;
            wasAwaiting = state.awaitingConfirm;
            if (wasAwaiting) {
                state.awaitingConfirm = false;
                context.dispatchEvent(Event.EventPresets.SCALE);
            }
            {
                ProtectionGuideState g = context.mustAgreeGuide;

                // If the page's mustAgreeGuide is already marked agreed, the code returns without
                // dispatching SCALE a second time.
                if (g.agreed) return;

                g.agreed = true;
                g.context.dispatchEvent(Event.EventPresets.SCALE);
                return;
            }
        }
        if (view == binding.btnAgree){
            if (!state.awaitingConfirm) {
                return;
            }
            // An unchecked box shows a toast and leaves awaitingConfirm true, so the user can
            // check the box and tap agree again.
            if (!state.agreed) {
                ToastUtils.show(R.string.check_agree);
                return;
            }
            boolean wasAwaiting;
            wasAwaiting = state.awaitingConfirm;
            if (wasAwaiting) {
                state.awaitingConfirm = false;
                context.dispatchEvent(Event.EventPresets.SCALE);
            }
            {
                PreferencesHolder holder;
                SharedPreferences sharedPreferences;

                // The preferences are loaded lazily from PageNavigator's application and cached in
                // the shared holder, so later reads reuse them.
                holder = PreferencesHolder.SingletonHolder.INSTANCE;
                sharedPreferences = holder.preferences;

                if (sharedPreferences == null) {
                    boolean debug = PageNavigator.isDebug;

                    PageNavigator p = PageNavigator.Holder.instance;
                    Context c = p.application;

                    if (c != null) {
                        holder.preferences = c.getSharedPreferences("SP_NAME_USER_INFO_PROTECTION_GUIDE", 0);
                        sharedPreferences = holder.preferences;
                    }
                }
                // Records the agreement with apply, which commits the change in the background.
                sharedPreferences.edit().putBoolean("SP_KEY_HAS_USER_AGREED", true).apply();

                Application application = context.pageManager.application;
                // With no application the process is killed; otherwise the app's dependencies are
                // initialized now that the user has agreed.
                if (application == null) {
                    App.killSelf();
                } else {
                    context.initDependencies(application);
                }

                SharedPreferences pref = null;
                // The first-time splash preferences are opened lazily and cached on the splash
                // context.
                if (context.preferences == null) {
                    Context context1 = context.pageManager.application;
                    if (context1 != null) {
                        pref = context1.getSharedPreferences("SP_FIRST_TIME_SPLASH", 0);
                        context.preferences = pref;
                    }
                }
                else pref = context.preferences;

                // If the first-time flag is unset (default false), the page sets up its UI and
                // stops here. Otherwise MinSplashDelayTask runs on ThreadUtils with the current
                // time.
                if (!pref.getBoolean("SP_KEY_HAS_SEEN_FIRST_TIME_SPLASH_PAGE", false)) {
                    context.setupUi();
                    return;
                }
                long start = System.currentTimeMillis();
                ThreadUtils.execute(new MinSplashDelayTask(start), "closeSelfAndGotoHomePageSecondsLater");
            }
        }
    }

    /**
     * Until this is called, handleClick returns at once.
     */
    public void setState(GuideState state) {
        this.state = state;
    }
}
