package com.weltetec.depthEditor.app.page.personalizedRecommendation;

import com.weltetec.depthEditor.app.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.base.PageNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The personalized recommendation page as showThisPage opens it (its context on the navigator's
 * stack, then its activity; the splash has handed the navigator the application): personalized
 * ads start on, and tapping the switch turns them off.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalizedRecommendationActivityTest {

    @Test
    public void tappingSwitchTurnsPersonalizedAdsOff() throws Exception {
        AppStart.firstStart();
        Application app = RuntimeEnvironment.getApplication();
        PageNavigator navigator = PageNavigator.Holder.instance;
        navigator.pageStack.clear();
        navigator.pageStack.add(new PersonalizedRecommendationPageContext(navigator));
        PersonalizedRecommendationActivity activity = Robolectric.buildActivity(
                PersonalizedRecommendationActivity.class,
                new Intent(app, PersonalizedRecommendationActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.rlPersonalizedSel.getVisibility());

        activity.binding.rlPersonalizedSel.performClick();

        assertEquals(View.VISIBLE, activity.binding.rlPersonalizedNor.getVisibility());
        assertEquals(View.GONE, activity.binding.rlPersonalizedSel.getVisibility());
        assertFalse(PersonalizedRecommendationPageContext.isPersonalizedAds());
    }
}
