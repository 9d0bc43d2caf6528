/*
 * Passes the model type, file location, sizing flag and size straight to SegmentModel, so callers
 * choose every setting themselves.
 */
package ai.segment;

import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class ConfigurableSegmentModel extends SegmentModel {

    public ConfigurableSegmentModel(int modelType, FileLocation location, boolean sized, int width, int height) {
        super(modelType, location, sized, width, height);
    }

}
