/*
 * Builds a SegmentModel with a fixed model type, a model file read from assets (source 1) and
 * sized input, so width and height must be positive.
 */
package ai.segment;

import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class DefaultSegmentModel extends SegmentModel {
    public DefaultSegmentModel(int width, int height) {
        super(
                205,
                new FileLocation("f6dc287a5e37190f.dat", 1),
                true,
                width,
                height
        );
    }
}
