package facedata;

import java.util.List;

/** The faces found in one image. */
public final class FaceResult {
    public final int faceCount;
    public final List<FaceInfo> faces;

    public FaceResult(List<FaceInfo> faces) {
        this.faces = faces;
        this.faceCount = faces.size();
    }
}
