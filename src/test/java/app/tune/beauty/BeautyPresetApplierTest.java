/*
 * Builds a new project whose beauty model has level 2 and one face holding 0.4 under key 600, runs
 * applyBeautyPreset, and checks that the face's value is unchanged.
 */
package app.tune.beauty;

import static org.junit.Assert.assertEquals;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The one-time move of an older project's level-based beauty setting, run when it is opened. */
@RunWith(RobolectricTestRunner.class)
public class BeautyPresetApplierTest {

    @Test
    public void aFaceWithoutTheOldKeyKeepsItsValue() {
        PrjFileModel project = new PrjFileModel();
        TuneBeautyModel beauty = project.renderModel.getTuneModel().getTuneBeautyModel();
        // A level is set so that the applier has a level-based setting to move, and the face must
        // still keep its own value.
        beauty.setLevel(2);
        HashMap<Integer, Float> args = new HashMap<>();
        args.put(600, 0.4f);
        beauty.getBeautyArgs().add(new TuneBeautyModel.TuneSinglePersonBeautyArg(args));

        BeautyPresetApplier.applyBeautyPreset(project);

        // Zero delta: the float must be exactly as stored, not merely close.
        assertEquals(0.4f, beauty.getBeautyArgs().get(0).getCustomArgs().get(600), 0f);
    }
}
