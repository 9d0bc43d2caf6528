/*
 * Runs a CPU face parser on an image for every face in a FrameSequence, and returns one output
 * image and flag per face. Each face's raw points are copied into landmarkBuffer and remapped by
 * PathMorpher.reorderPoints into a 278-point array, and a bounding box is taken from them. Faces
 * are sent to VNN in batches through one reused frame-data array from ensureFrameData and a lazily
 * loaded VnnFaceMaskHelper. Because landmarkBuffer, frameData and tracker are shared fields,
 * detectFaces is synchronized. Each parser output is copied out before the next batch reuses the
 * helper's image array.
 */
package app.geometry3;

import com.duowan.vnnlib.VNN;

import java.util.Arrays;

import util.CommonUtils;
import tracking2.DataBlock;
import tracking2.FlagHolder;
import tracking2.FrameSequence;
import tracking2.ModelData;
import dordavia.VnnFaceMaskHelper;

public final class FaceLandmarkDetector {
    /**
     * Also the length of the reused frameData arrays, so batchSize must never exceed it.
     */
    private static final int BATCH = 5;

    public VnnFaceMaskHelper tracker = null;
    public VNN.VNN_FaceFrameDataArr frameData = null;
    /**
     * Scratch space for one face's 106 x,y pairs. It is overwritten for every face.
     */
    public final float[] landmarkBuffer = new float[2 * 106];

    /**
     * Returns null for a null or empty sequence, when the face mask fails to load, or on any
     * throwable.
     */
    public final synchronized ModelData detectFaces(byte[] pixels, int imgW, int imgH, FrameSequence sequence) {

        try {
            if (sequence == null || sequence.count <= 0)
                return null;

            int totalFaces = sequence.count;
            VNN.VNN_Image vnnImage = new VNN.VNN_Image();
            vnnImage.width = imgW;
            vnnImage.height = imgH;
            vnnImage.data = pixels;
            vnnImage.ori_fmt = 0L;
            vnnImage.pix_fmt = 6;
            vnnImage.mode_fmt = 1;

            // Sized to the total face count. Batches fill it in order by the running faceIdx.
            ModelData result = new ModelData();
            result.count = totalFaces;
            result.buffers = new DataBlock[totalFaces];
            result.flags = new FlagHolder[totalFaces];

            // Faces are parsed in batches of at most BATCH
            int faceIdx = 0;
            while (faceIdx < totalFaces) {
                int remaining = totalFaces - faceIdx;
                int batchSize = Math.min(remaining, BATCH);

                // The same arrays come back on every batch and call, so their contents are
                // overwritten. facesNum tells the parser how many entries are valid.
                VNN.VNN_FaceFrameDataArr batchData = ensureFrameData();
                batchData.facesNum = batchSize;

                for (int j = 0; j < batchSize; ++j) {
                    VNN.VNN_FaceFrameData faceData = batchData.facesArr[j];
                    float[] lm = faceData.faceLandmarks;
                    // faceIdx + j is the face's index across all batches. With 7 faces, the second
                    // batch reads faces 5 and 6.
                    sequence.getFrame(faceIdx + j, landmarkBuffer, null);
                    // Writes into the preallocated 556-float array that this entry owns.
                    PathMorpher.reorderPoints(landmarkBuffer, lm);

                    faceData.faceScore = 1.0f;

                    // Bounds start at ±100000, so the first point within that range replaces them.
                    float minX = 100000;
                    float maxX = -100000;
                    float maxY = -100000;
                    float minY = 100000;
                    int ptCount = 278;
                    // Scans all 278 points of lm.
                    for (int k = 0; k < ptCount; ++k) {
                        float cx = lm[k * 2];
                        float cy = lm[k * 2 + 1];
                        minX = Math.min(minX, cx);
                        maxX = Math.max(maxX, cx);
                        minY = Math.min(minY, cy);
                        maxY = Math.max(maxY, cy);
                    }
                    // Stored in left, top, right, bottom order.
                    faceData.faceRect = new float[]{minX, minY, maxX, maxY};
                    faceData.inputWidth = 1;
                    faceData.inputHeight = 1;
                    faceData.faceLandmarksNum = 278;
                    faceData.faceLandmarks = lm;
                }

                // The mask helper is created and loaded when absent; a failed load is tried again on
                // the next call.
                if (tracker == null) {
                    tracker = new VnnFaceMaskHelper(CommonUtils.baseContext);
                    tracker.loadFaceMask();
                }

                VnnFaceMaskHelper maskHelper = tracker;
                // maskId −1 means the mask did not load. The call then returns null, even if
                // earlier batches succeeded.
                if (maskHelper.maskId != -1) {
                    VNN.VNN_ImageArr output = maskHelper.vnnImageArr;
                    // Tells the helper how many output images to produce, matching this batch.
                    output.imgsNum = batchData.facesNum;
                    VNN.applyFaceParserCpu(maskHelper.maskId, vnnImage, batchData, output);
                } else {
                    tracker = null;
                    return null;
                }

                VNN.VNN_ImageArr output = tracker.vnnImageArr;
                for (int j = 0; j < batchSize; ++j) {
                    VNN.VNN_Image img = output.imgsArr[j];
                    DataBlock block = new DataBlock();
                    // Copied because the helper's output images are reused by the next batch and
                    // the next call.
                    block.bytes = img.data.clone();
                    block.count = img.width;
                    block.size = img.height;

                    float sx = img.rect[0];
                    float sy = img.rect[1];
                    float dx = img.rect[2];
                    float dy = img.rect[3];
                    // Converts corners to x, y, width, height. For example, [10, 20, 50, 80]
                    // becomes [10, 20, 40, 60].
                    block.values = new float[]{sx, sy, dx - sx, dy - sy};

                    result.buffers[faceIdx] = block;

                    VNN.VNN_FaceFrameData src = batchData.facesArr[j];
                    FlagHolder flag = new FlagHolder();
                    float[] faceRect = src.faceRect;
                    float left = faceRect[0];
                    float top = faceRect[1];
                    float right = faceRect[2];
                    float bottom = faceRect[3];
                    src.faceLandmarks.clone();
                    result.flags[faceIdx] = flag;
                    // The only place faceIdx advances, which ends the outer loop once every face
                    // has been stored.
                    faceIdx++;
                }
            }
            return result;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Lazily builds one reused batch of BATCH entries. Each entry has a 278-point landmark array
     * and scores preset to 1.
     */
    public final VNN.VNN_FaceFrameDataArr ensureFrameData() {
        if (frameData == null) {
            VNN.VNN_FaceFrameDataArr data = new VNN.VNN_FaceFrameDataArr();
            data.facesNum = BATCH;
            data.facesArr = new VNN.VNN_FaceFrameData[BATCH];
            for (int i = 0; i < BATCH; ++i) {
                VNN.VNN_FaceFrameData faceData = new VNN.VNN_FaceFrameData();
                faceData.faceLandmarks = new float[2 * 278];
                faceData.faceLandmarkScores = new float[278];
                Arrays.fill(faceData.faceLandmarkScores, 1.0f);
                data.facesArr[i] = faceData;
            }
            frameData = data;
        }
        return frameData;
    }
}
