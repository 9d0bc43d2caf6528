package com.weltetec.depthEditor.app.page.debugDepthDetectionParam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The depth-detection parameter screen (nothing in the program opens it; a developer starts it by
 * name): its fields show the render settings, and a number typed in one is stored at once.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugDepthDetectionParamActivityTest {

    @Test
    public void aTypedNumberIsStoredAndTextThatIsNoNumberKeepsTheLastOne() throws Exception {
        AppStart.firstStart();
        RenderDebugManager settings = RenderDebugManager.Holder.INSTANCE;
        int exportResolution = settings.exportResolution;
        int innerEdge = settings.depthDetectorInnerProcessEdgeSize;
        DebugDepthDetectionParamActivity screen = (DebugDepthDetectionParamActivity) AppStart.open(
                new Intent(App.instance, DebugDepthDetectionParamActivity.class));
        assertEquals(String.valueOf(settings.exportResolution), screen.binding.etExportResolution.getText().toString());
        assertEquals(String.valueOf(settings.depthDetectorInnerProcessEdgeSize),
                screen.binding.etGp13DepthDetectorInnerProcessEdgeSize.getText().toString());

        screen.binding.etExportResolution.setText("1440");
        screen.binding.etGp13DepthDetectorInnerProcessEdgeSize.setText("512");
        assertEquals(1440, settings.exportResolution);
        assertEquals(512, settings.depthDetectorInnerProcessEdgeSize);
        // a cleared field parses to nothing: the stored value stays
        screen.binding.etExportResolution.setText("");
        assertEquals(1440, settings.exportResolution);
        // the settings live on in this JVM: the next test's app starts from the device's values
        settings.exportResolution = exportResolution;
        settings.depthDetectorInnerProcessEdgeSize = innerEdge;
    }
}
