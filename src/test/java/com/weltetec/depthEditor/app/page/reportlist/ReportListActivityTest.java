package com.weltetec.depthEditor.app.page.reportlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The report list, opened as the report page's result row opens it (behind its WeChat sign-in,
 * which no stand-in passes): without the servers' cipher IV the list request can't be built, and
 * the page shows its network-error row instead of the spinner.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {

    @After
    public void leave() throws InterruptedException {
        AppStart.stop();
    }

    @Test
    public void listWithoutCipherIvShowsTheNetworkError() throws Exception {
        assertNull(System.getProperty("cipher.iv"));
        AppStart.returningStart();
        ReportListPageContext page = new ReportListPageContext(PageNavigator.Holder.instance);
        page.setReports(new ArrayList<>());
        page.setReportIds(new ArrayList<>());
        page.setLoading(true);
        page.loadReportList();
        page.showThisPage();

        ReportListActivity activity = (ReportListActivity) AppStart.open(shadowOf(App.instance).getNextStartedActivity());

        assertEquals(View.VISIBLE, activity.getBinding().llNetError.getVisibility());
        assertEquals(View.GONE, activity.getBinding().ivLoading.getVisibility());
    }

    /** The on-screen back arrow closes the page, not only its activity. */
    @Test
    public void backArrowTakesThePageOffTheStack() throws Exception {
        AppStart.returningStart();
        ReportListPageContext page = new ReportListPageContext(PageNavigator.Holder.instance);
        page.setReports(new ArrayList<>());
        page.showThisPage();
        ReportListActivity activity = (ReportListActivity) AppStart.open(shadowOf(App.instance).getNextStartedActivity());

        activity.getBinding().ivBack.performClick();

        assertFalse(PageNavigator.Holder.instance.pageStack.contains(page));
    }
}
