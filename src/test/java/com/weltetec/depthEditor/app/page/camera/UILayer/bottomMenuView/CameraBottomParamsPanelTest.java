package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.base.PageNavigator;
import app.camera.control.CameraZoomHelper;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The camera page's bottom parameter bar, drawn from its page context's state. */
@RunWith(RobolectricTestRunner.class)
public class CameraBottomParamsPanelTest {

    @After
    public void leave() throws InterruptedException {
        AppStart.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theShutterSpeedStepShowsTheShutterSpeedNotTheIsoOpenedBeforeIt() throws Exception {
        Activity home = AppStart.returningStart();
        CameraBottomParamsPanel panel = new CameraBottomParamsPanel(home);
        panel.state = new CameraZoomHelper(new CameraPageContext(PageNavigator.Holder.instance));
        panel.handleEvent(new Event(1));
        // the ISO step, then the shutter speed step, each drawn as the page's event draws it
        panel.state.setLastStepIndex(1);
        panel.handleEvent(new Event(5));
        assertEquals("1625", panel.getBinding().tvCircleValue.getText().toString());
        panel.state.setLastStepIndex(2);
        panel.handleEvent(new Event(5));
        // the shutter at its middle, 0.5, is 1/1004 s
        assertEquals("1/1004", panel.getBinding().tvCircleValue.getText().toString());
    }
}
