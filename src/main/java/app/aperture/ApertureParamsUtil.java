package app.aperture;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;

import params.FocusParams;

/**
 * Moves the aperture model's values into the focus render's settings, as LensParamsUtil does for
 * the lens: focus into focus, highLight into highlight, and the aperture size into aperture and
 * into the blur amount that the focus nodes test after binding (blurAmount, blurStrength; size 0,
 * SIZE_MIN, is no blur, and the nodes then copy the input). The model's shapeId and vivid have no
 * field of that name and role in FocusParams and are not moved.
 */
public final class ApertureParamsUtil {

    private ApertureParamsUtil() {
    }

    public static void bindAperture(FocusParams params, ApertureModel aperture) {
        params.focus = aperture.getFocus();
        params.highlight = aperture.getHighLight();
        params.aperture = aperture.getSize();
        params.blurAmount = aperture.getSize();
        params.blurStrength = aperture.getSize();
    }
}
