package crop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import java.util.Arrays;

import org.junit.Test;

public class CropUtilsTest {

    private static CropModel withActions(Integer... actions) {
        CropModel model = new CropModel();
        model.setCropActionList(Arrays.asList(actions));
        return model;
    }

    private static String flags(CropModel model) {
        return CropUtils.isLeftRightFlip(model) + "," + CropUtils.isHorizontalFlip(model) + "," + CropUtils.isVerticalFlip(model);
    }

    @Test
    public void actionsReduceToQuarterTurnAndFlips() {
        assertEquals("false,false,false", flags(withActions()));
        assertEquals("false,true,false", flags(withActions(CropModel.CROP_ACTION_HOR_FLIP)));
        assertEquals("false,false,true", flags(withActions(CropModel.CROP_ACTION_VER_FLIP)));
        // Both flips are a half turn; two flips of one kind cancel.
        assertEquals("false,true,true", flags(withActions(CropModel.CROP_ACTION_HOR_FLIP, CropModel.CROP_ACTION_VER_FLIP)));
        assertEquals("false,false,false", flags(withActions(CropModel.CROP_ACTION_HOR_FLIP, CropModel.CROP_ACTION_HOR_FLIP)));
        assertEquals("true,false,false", flags(withActions(CropModel.CROP_ACTION_BASE_ROT)));
        assertEquals("true,true,true", flags(withActions(CropModel.CROP_ACTION_BASE_ROT, CropModel.CROP_ACTION_BASE_ROT, CropModel.CROP_ACTION_BASE_ROT)));
    }

    @Test
    public void imagePointFollowsTurnFlipAndCrop() {
        CropModel turned = withActions(CropModel.CROP_ACTION_BASE_ROT);
        // A clockwise quarter turn takes the top-left corner to the top-right.
        assertArrayEquals(new float[]{1f, 0f}, CropUtils.imageToDisplay(0f, 0f, 400, 200, turned), 1e-5f);
        CropModel flipped = withActions(CropModel.CROP_ACTION_HOR_FLIP);
        flipped.setCropWidthRatio(0.5f);
        flipped.setCropXRatio(0.25f);
        // The right edge of the image lands on the left edge of a crop of the left half.
        assertArrayEquals(new float[]{0f, 0.5f}, CropUtils.imageToDisplay(400f, 100f, 400, 200, flipped), 1e-5f);
    }
}
