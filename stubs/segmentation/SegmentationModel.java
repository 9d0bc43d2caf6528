// Stand-in for the segmentation model library's segmentation.SegmentationModel (an on-device ML
// model), which no registry here serves: no model loads, so every detection answers "no mask",
// three empty matte arrays.
package segmentation;

import android.graphics.Bitmap;

import graph.DeviceType;
import kotlin.Triple;

public class SegmentationModel {

    public SegmentationModel(DeviceType deviceType) {
    }

    public Triple<float[], float[], float[]> detectClearData(Bitmap bitmap) {
        return new Triple<>(new float[0], new float[0], new float[0]);
    }
}
