/*
 * Prepares the face-mask segmentation model from the VNN library. The constructor copies the
 * bundled vnn_models assets into the app's files directory. loadFaceMask then creates a face
 * parser from the model file in that copied folder and allocates five 128 by 128 sample images.
 * maskId and the sample sizes keep their defaults until loadFaceMask runs.
 */
package dordavia;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;

import com.duowan.vnnlib.VNN;

import com.weltetec.depthEditor.app.App;
import strutil.StringConcat;
import util2.FileUtils2;

public final class VnnFaceMaskHelper {
    /**
     * mask采样 小图宽
     **/
    public int sampleW;
    /**
     * mask采样 小图高
     **/
    public int sampleH;
    /**
     * 对应人脸分割
     */
    public int maskId = 0;

    public final VNN.VNN_ImageArr vnnImageArr;

    public VnnFaceMaskHelper(Context ctx) {
        new Paint();
        new VNN.VNN_FaceFrameDataArr();
        new VNN.VNN_FaceFrameDataArr();
        vnnImageArr = new VNN.VNN_ImageArr();
        new VNN.VNN_ImageArr();
        new VNN.VNN_ImageArr();
        new VNN.VNN_ImageArr();
        new VNN.VNN_GestureFrameDataArr();
        new VNN.VNN_ObjCountDataArr();
        new VNN.VNN_MultiClsTopNAccArr();
        new VNN.VNN_BodyFrameDataArr();
        FileUtils2.copyAssets(ctx, "vnn_models", ctx.getFilesDir().getPath() + "/vnn_models");
    }

    public void loadFaceMask() {
        //--------初始化mask模型-----------------------------
        String vnnModelsDir = App.context.getFilesDir().getPath() + "/vnn_models";
        String model = StringConcat.concat(vnnModelsDir, "/vnn_face_mask_data/face_mask[1.0.0].vnnmodel");
        // Stores the handle the library returns for the new parser and logs it.
        maskId = VNN.createFaceParser(new String[]{model});
        Log.i("DordaVia", "mVnnMaskID: " + maskId);
        //mask采样 小图宽
        sampleW = 128;
        //mask采样 小图高
        sampleH = 128;

        // A new array replaces any earlier one, so calling loadFaceMask again reallocates all five
        // images.
        vnnImageArr.imgsArr = new VNN.VNN_Image[5];
        for (int i = 0; i < 5; i++) {
            vnnImageArr.imgsArr[i] = new VNN.VNN_Image();
            // One byte per pixel gives 128 * 128 = 16384 bytes per image, and rect holds four
            // floats per image.
            vnnImageArr.imgsArr[i].data = new byte[sampleW * sampleH];
            vnnImageArr.imgsArr[i].rect = new float[4];
            vnnImageArr.imgsArr[i].width = sampleW;
            vnnImageArr.imgsArr[i].height = sampleH;
        }
    }
}
