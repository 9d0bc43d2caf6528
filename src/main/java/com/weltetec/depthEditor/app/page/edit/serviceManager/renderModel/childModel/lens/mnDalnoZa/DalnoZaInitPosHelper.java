/*
 * Keeps a static map from a file location to a point, and later uses that point as a flare model's
 * start position. put has to run for a file before setInitPosToModel is called for it; otherwise
 * the model is left unchanged. Both methods lock on the class.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa;

import android.graphics.PointF;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.HashMap;
import java.util.Map;

public class DalnoZaInitPosHelper {

    /**
     * Shared by all callers; a second put for the same location replaces the first.
     */
    private static final Map<FileLocation, PointF> map = new HashMap<>();

    public static synchronized void put(FileLocation fileLocation, PointF pointF) {
        map.put(fileLocation, pointF);
    }

    public static synchronized void setInitPosToModel(PrjFileModel prjFileModel, BaseMNDalnoZaModel flareModel) {
        PointF positionDrawPoint = map.get(prjFileModel.origFile);
        if (positionDrawPoint == null) {
            return;
        }

        // Only a point with y at or below 0.3 is used; anything else moves the flare to 0, 0.
        // Example: y 0.25 keeps the point, while y 0.4 gives 0, 0.
        if (positionDrawPoint.y <= 0.3f) {
            flareModel.setFlareX(positionDrawPoint.x);
            flareModel.setFlareY(positionDrawPoint.y);
        } else {
            flareModel.setFlareX(0);
            flareModel.setFlareY(0);
        }
    }
}
