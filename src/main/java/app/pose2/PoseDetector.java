/*
 * Runs a TensorFlow Lite pose model loaded from an asset. ensureInterpreter builds the interpreter
 * once with the requested delegate, and falls back to the CPU when the GPU setup throws.
 * buildInputs resizes both input tensors to the bitmap and packs the pixels and the image size
 * into direct buffers. close frees the interpreter and then the GPU delegate.
 */
package app.pose2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.gpu.GpuDelegate;

public final class PoseDetector implements AutoCloseable {
    public final String modelAsset = "app_ad_lib";
    public InferenceDelegate delegateType;
    public Interpreter interpreter;
    public GpuDelegate gpuDelegate;

    public float smoothedX;
    public float smoothedY;

    public PoseDetector(Context context, InferenceDelegate delegateType) {
        this.delegateType = delegateType;
    }

    /**
     * Returns the cached interpreter when there is one. A failure with the GPU delegate switches
     * delegateType to CPU for good and retries once. A failure on CPU or NNAPI leaves interpreter
     * null, so the next call tries again.
     */
    public final Interpreter ensureInterpreter() {
        if (interpreter != null) {
            return interpreter;
        }
        try {
            Interpreter.Options options = new Interpreter.Options();
            options.setNumThreads(4);
            if (delegateType.equals(InferenceDelegate.GPU)) {
                gpuDelegate = new GpuDelegate();
                options.addDelegate(gpuDelegate);
            } else if (delegateType.equals(InferenceDelegate.NNAPI)) {
                options.setUseNNAPI(true);
            }
            byte[] modelBytes = EncryptShaderUtil.instance.getBinFromAsset(this.modelAsset);
            // The interpreter gets a direct buffer in native byte order, rewound so it reads the
            // model from the start.
            ByteBuffer modelBuffer = ByteBuffer.allocateDirect(modelBytes.length);
            modelBuffer.clear();
            modelBuffer.order(ByteOrder.nativeOrder());
            modelBuffer.put(modelBytes, 0, modelBytes.length);
            modelBuffer.rewind();
            interpreter = new Interpreter(modelBuffer, options);
            int[] inputShape = interpreter.getInputTensor(0).shape();
            System.out.println("pose input shapes " + Arrays.toString(inputShape));
        } catch (Throwable t) {
            t.printStackTrace();
            if (delegateType.equals(InferenceDelegate.GPU)) {
                delegateType = InferenceDelegate.CPU;
                return ensureInterpreter();
            }
        }
        return interpreter;
    }

    public final Object[] buildInputs(Bitmap bitmap) {
        // Input 0 is resized to one image of the bitmap's height by width with three channels, and
        // input 1 to a pair of ints. The tensors are reallocated after the resize.
        ensureInterpreter().resizeInput(0, new int[]{1, bitmap.getHeight(), bitmap.getWidth(), 3});
        interpreter.resizeInput(1, new int[]{1, 2});
        interpreter.allocateTensors();

        // Goes row by row; each pixel adds its red, green and blue values scaled to 0..1, and
        // alpha is dropped. A channel value of 255 becomes 1.0 and 51 becomes 0.2.
        float[] pixelData = new float[bitmap.getHeight() * bitmap.getWidth() * 3];
        int idx = 0;
        for (int y = 0; y < bitmap.getHeight(); ++y) {
            for (int x = 0; x < bitmap.getWidth(); ++x) {
                int color = bitmap.getPixel(x, y);
                pixelData[idx++] = Color.red(color) / 255.0f;
                pixelData[idx++] = Color.green(color) / 255.0f;
                pixelData[idx++] = Color.blue(color) / 255.0f;
            }
        }

        Object[] inputs = new Object[2];
        // Four bytes per float: a bitmap of 384 rows and 512 columns needs 589,824 floats, or
        // 2,359,296 bytes.
        FloatBuffer floatBuffer = ByteBuffer.allocateDirect(bitmap.getHeight() * bitmap.getWidth() * 3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        inputs[0] = floatBuffer;
        floatBuffer.put(pixelData);
        floatBuffer.rewind();
        // The second input carries the height first, then the width.
        int[] inputShape = new int[]{bitmap.getHeight(), bitmap.getWidth()};
        IntBuffer intBuffer = ByteBuffer.allocateDirect(2 * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        inputs[1] = intBuffer;
        intBuffer.put(inputShape);
        intBuffer.rewind();
        return inputs;
    }

    @Override
    public final void close() {
        Interpreter interpreter = this.interpreter;
        if (interpreter != null) {
            interpreter.close();
            this.interpreter = null;
        }
        GpuDelegate gpuDelegate = this.gpuDelegate;
        if (gpuDelegate != null) {
            gpuDelegate.close();
            this.gpuDelegate = null;
        }
    }
}
