/*
 * Checks that the application Robolectric builds from the manifest is the same object as
 * App.instance and App.Holder.instance, and that App.context is its application context.
 */
package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertSame(app, App.Holder.instance);
        assertSame(app.getApplicationContext(), App.context);
    }
}
