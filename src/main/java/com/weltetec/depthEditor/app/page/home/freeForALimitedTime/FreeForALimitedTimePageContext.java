/*
 * Page logic for the limited-time offer page. onStartPage records in MMKV that the page was shown.
 * Once per instance, it also starts an 800 ms animator running from 0 to 1, whose listeners
 * receive this context and the start offset.
 */
package com.weltetec.depthEditor.app.page.home.freeForALimitedTime;

import app.context.ScreenUtil;
import app.prefs.MiscHelper;
import dranenia.FreeAnimEndListener;
import dranenia.FreeAnimUpdateListener;

import android.animation.ValueAnimator;
import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.tencent.mmkv.MMKV;

public class FreeForALimitedTimePageContext extends BasePageContext<FreeForALimitedTimeActivity> {
    /**
     * Static, so one MMKV instance is opened lazily and shared by every instance of this class.
     */
    public static MMKV preferences;

    protected FreeForALimitedTimePageContext() {
        super(null);
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return FreeForALimitedTimeActivity.class;
    }

    public int startTranslationY;
    public boolean animationStarted;

    /** The page's one button ("get it now") takes the offer and closes the page. */
    public final void onPrimaryAction() {
        finish();
    }

    @Override
    public final void onStartPage() {
        super.onStartPage();

        if (preferences == null) {
            preferences = MMKV.mmkvWithID("SP_NAME_FREE_FOR_A_LIMITED_TIME_VIEW");
        }
        MiscHelper.saveBoolean(preferences, "SP_KEY_HAS_SHOW_BEFORE", true);

        // The flag keeps repeated onStartPage calls from starting a second animator.
        // startTranslationY is set before the update listener is built because it is passed to
        // that listener by value.
        if (!animationStarted) {
            animationStarted = true;
            startTranslationY = -ScreenUtil.dpToPx(75.0F);
            var animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(800);
            animator.addUpdateListener(new FreeAnimUpdateListener(FreeForALimitedTimePageContext.this, startTranslationY));
            animator.addListener(new FreeAnimEndListener(FreeForALimitedTimePageContext.this));
            animator.start();
        }
    }
}
