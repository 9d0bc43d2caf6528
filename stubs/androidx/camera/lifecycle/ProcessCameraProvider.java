// Stand-in for CameraX (androidx.camera:camera-lifecycle), which no registry here serves: the
// process's camera provider, which the camera view keeps once its future completes. It reports
// the cameras of a plain phone: a back camera (zoom 1x to 10x) and a front camera (1x to 4x),
// each with its exposure time and ISO ranges and the JPEG output sizes that the camera code sorts
// into its ratio and resolution lists. No camera device opens here, so no frame or picture comes.
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Size;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<CameraInfo> mCameras = Arrays.asList(
            new StandInCamera(CameraSelector.LENS_FACING_BACK, 10f, new Range<>(100_000L, 1_000_000_000L),
                    new Range<>(100, 3200), sizes(4032, 3024, 4000, 2250, 3840, 2160, 3264, 2448, 2560, 1440,
                    1920, 1440, 1920, 1080, 1440, 1080, 1280, 960, 1280, 720, 960, 720, 640, 480)),
            new StandInCamera(CameraSelector.LENS_FACING_FRONT, 4f, new Range<>(100_000L, 500_000_000L),
                    new Range<>(100, 1600), sizes(3264, 2448, 2560, 1440, 1920, 1440, 1920, 1080, 1440, 1080,
                    1280, 720, 960, 720, 640, 480)));

    private ProcessCameraProvider() {
    }

    /** The provider, at once: the stand-in has nothing to wait for. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public List<CameraInfo> getAvailableCameraInfos() {
        return mCameras;
    }

    public boolean hasCamera(CameraSelector cameraSelector) {
        return getCameraInfo(cameraSelector) != null;
    }

    /** The camera that the selector picks (its lens facing), or null. */
    public CameraInfo getCameraInfo(CameraSelector cameraSelector) {
        for (CameraInfo camera : mCameras) {
            if (camera.getLensFacing() == cameraSelector.getLensFacing()) {
                return camera;
            }
        }
        return null;
    }

    private static List<Size> sizes(int... widthsAndHeights) {
        Size[] sizes = new Size[widthsAndHeights.length / 2];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = new Size(widthsAndHeights[2 * i], widthsAndHeights[2 * i + 1]);
        }
        return Arrays.asList(sizes);
    }

    /** One camera of the plain phone: its facing, zoom range, characteristics and output sizes. */
    public static final class StandInCamera implements CameraInfoInternal, ZoomState {
        private final int mLensFacing;
        private final float mMaxZoom;
        private final List<Size> mSizes;
        private final Map<CameraCharacteristics.Key<?>, Object> mCharacteristics = new HashMap<>();
        private final MutableLiveData<ZoomState> mZoomState = new MutableLiveData<>(this);

        StandInCamera(int lensFacing, float maxZoom, Range<Long> exposureTimes, Range<Integer> isos, List<Size> sizes) {
            mLensFacing = lensFacing;
            mMaxZoom = maxZoom;
            mSizes = sizes;
            mCharacteristics.put(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, exposureTimes);
            mCharacteristics.put(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, isos);
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return mZoomState;
        }

        @Override
        public int getLensFacing() {
            return mLensFacing;
        }

        @Override
        public List<Size> getSupportedResolutions(int format) {
            return mSizes;
        }

        @SuppressWarnings("unchecked")
        public <T> T getCharacteristic(CameraCharacteristics.Key<T> key) {
            return (T) mCharacteristics.get(key);
        }

        @Override
        public float getZoomRatio() {
            return 1f;
        }

        @Override
        public float getMaxZoomRatio() {
            return mMaxZoom;
        }

        @Override
        public float getMinZoomRatio() {
            return 1f;
        }
    }
}
