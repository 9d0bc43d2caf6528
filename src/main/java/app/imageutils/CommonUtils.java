/*
 * Static helpers for the image code: stream reading, zlib compression and little-endian integers,
 * head-pose estimation from normalized face landmarks with OpenCV solvePnP, normalized crop boxes
 * from landmark subsets, DES/CBC encryption wrapped in Base64, argument and state checks,
 * analytics events and click throttling. estimateHeadPose fills a MatBundle, and projectPoints
 * later reads its rotation, translation, camera and distortion mats, which only the successful
 * solvePnP path sets. Each region builder sends its landmark points through computeBounds and then
 * buildQuadCoords. Shared mutable state lives in public static fields: the click timestamp, the
 * model-loaded flag, the analysis start time and the application reference.
 */
package app.imageutils;

import util.MessageHelper;

import support.CipherConfig;
import scope.PrjFileHelper;

import analytics2.Analytics;

import app.scroll.FixedDurationScroller;

import app.matrix.MatBundle;

import media.packet.PacketWriter;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import geometry.RectHelper;

import android.app.Application;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.common.base.Preconditions;
import com.prilaren.jni.exceptionhandle.ExceptionHelper2;
import com.prilaren.utils.EncryptShaderUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.opencv.calib3d.Calib3d;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.MatOfPoint3f;
import org.opencv.core.Point;
import org.opencv.core.Point3;

public final class CommonUtils {
    /**
     * Read and written only by tryAcquireClick; starting at 0 lets the first call pass, because
     * the current time is far more than 300 ms past the epoch.
     */
    public static long lastClickTime = 0;
    /**
     * Volatile so a reader outside the lock sees the value that loadEyePupilModel last wrote.
     */
    public static volatile boolean eyePupilLoaded;
    /**
     * Start of the timed span that reportAnalysisDuration subtracts from the current time; this
     * class never assigns it.
     */
    public static long analysisStartTime;

    /**
     * Synchronized together with the flag check, so concurrent callers hand the asset to the
     * native helper once per process.
     */
    public static synchronized void loadEyePupilModel() {
        if (!eyePupilLoaded) {
            ExceptionHelper2.l111lll1lll(EncryptShaderUtil.instance.getBinFromAsset("eyepupil/9d9b578100bae248.dat"), new byte[1], 3);
            // Set only after the load call returns normally, so a thrown exception leaves the flag
            // false and the next call tries again.
            eyePupilLoaded = true;
        }
    }

    /**
     * Copies the stream to its end in 16 KB chunks and leaves the stream open. Any IOException
     * gives null, and the warning is logged only when the "Utils" tag is loggable at level 5
     * (Log.WARN).
     */
    public static byte[] readStreamToBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            if (Log.isLoggable("Utils", 5)) {
                Log.w("Utils", "Error reading data from stream", e);
            }
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Compresses at level 1, the fastest zlib setting. Closing the try-with-resources stream
     * writes the final deflate block before toByteArray runs. end() in finally frees the
     * Deflater's native memory, which the stream does not free for a Deflater supplied by the
     * caller.
     */
    public static byte[] deflate(byte[] bArr) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(bArr);
        } finally {
            deflater.end();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Keeps only the low 16 bits, low byte first; 0x1234 is written as 0x34 then 0x12.
     */
    public static void writeUnsignedShort(ByteArrayOutputStream byteArrayOutputStream, int i) throws IOException {
        writeLittleEndian(byteArrayOutputStream, i, 2);
    }

    /**
     * Byte k holds bits 8k to 8k+7, so the value is little-endian and any bits above i bytes are
     * dropped; j=258 with i=4 is written as 02 01 00 00.
     */
    public static void writeLittleEndian(ByteArrayOutputStream byteArrayOutputStream, long j, int i) throws IOException {
        byte[] bArr = new byte[i];
        for (int i2 = 0; i2 < i; i2++) {
            bArr[i2] = (byte) (255 & (j >> (i2 * 8)));
        }
        byteArrayOutputStream.write(bArr);
    }

    /**
     * Inflates exactly i compressed bytes from the stream into a buffer sized i2, the expected
     * uncompressed length, and returns that whole buffer. The stream must be positioned at the
     * start of the compressed data. Data that ends early, is malformed, or doesn't reach the end
     * of the deflate stream raises IllegalStateException. end() in finally releases the native
     * Inflater on every path.
     */
    public static byte[] inflateStream(FileInputStream fileInputStream, int i, int i2) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] bArr = new byte[i2];
            byte[] bArr2 = new byte[2048];
            int i3 = 0;
            int i4 = 0;
            // Stops once the deflate stream ends, a preset dictionary is required, or i compressed
            // bytes have been consumed.
            while (!inflater.finished() && !inflater.needsDictionary() && i3 < i) {
                int read = fileInputStream.read(bArr2);
                if (read < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + i3 + " bytes. Expected " + i + " bytes");
                }
                inflater.setInput(bArr2, 0, read);
                try {
                    // Output is appended at offset i4 and capped at the buffer's remaining space
                    // i2 - i4.
                    i4 += inflater.inflate(bArr, i4, i2 - i4);
                    i3 += read;
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
            // The compressed byte count must match i exactly. If it ends too early or too late,
            // the caller's size bookkeeping is off.
            if (i3 != i) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + i + " actual=" + i3);
            }
            if (inflater.finished()) {
                return bArr;
            }
            throw new IllegalStateException("Inflater did not finish");
        } finally {
            inflater.end();
        }
    }

    /**
     * Loops because a single read may return fewer bytes than requested. A -1 ends the loop early
     * and leads to the exception below. i=0 returns an empty array.
     */
    public static byte[] readBytesExactly(int i, InputStream inputStream) throws IOException {
        int i2;
        byte[] bArr = new byte[i];
        int i3 = 0;
        while (i3 < i && (i2 = inputStream.read(bArr, i3, i - i3)) >= 0) {
            i3 += i2;
        }
        if (i3 >= i) {
            return bArr;
        }
        throw new IllegalStateException(MessageHelper.concatInt("Not enough bytes to read: ", i));
    }

    /**
     * Decodes i little-endian bytes, masking each with 255 so it is taken as unsigned; bytes 02 01
     * give 2 + 1<<8 = 258.
     */
    public static long readUnsignedLong(int i, InputStream inputStream) throws IOException {
        byte[] readBytesExactly = readBytesExactly(i, inputStream);
        long j = 0;
        for (int i2 = 0; i2 < i; i2++) {
            j += (long) (readBytesExactly[i2] & 255) << (i2 * 8);
        }
        return j;
    }

    /**
     * Landmarks are interleaved normalized pairs, so entry k sits at [2k] and [2k+1] and is scaled
     * to pixels; index 3 reads [6] and [7], and x=0.5 with width 640 gives 320.
     */
    public static Point landmarkPoint(int index, int width, int height, float[] landmarks) {
        float x = landmarks[index * 2];
        float y = landmarks[index * 2 + 1];
        return new Point(x * width, y * height);
    }

    /**
     * estimately pnp, just get matrix, do not render.
     */
    public static MatBundle estimateHeadPose(int width, int height,
                                             float[] landmarks) {
        // The nine image points pair one-to-one, by position, with landmarks3D below, so
        // reordering either list alone corrupts the pose.
        Point[] points = {landmarkPoint(52, width, height, landmarks),
                landmarkPoint(55, width, height, landmarks),
                landmarkPoint(43, width, height, landmarks),
                landmarkPoint(58, width, height, landmarks),
                landmarkPoint(61, width, height, landmarks),
                landmarkPoint(46, width, height, landmarks),
                landmarkPoint(84, width, height, landmarks),
                landmarkPoint(90, width, height, landmarks),
                landmarkPoint(16, width, height, landmarks)};

        MatOfPoint2f matOfPoint2f = new MatOfPoint2f(points);

        MatBundle ret = new MatBundle();

        try {
            // key landmarks (9-pts) of a common 3D face
            Point3[] landmarks3D = new Point3[]{new Point3(-4.739, -3.831, -8.575),
                    new Point3(-1.8, -3.511, -8.727),
                    new Point3(0.0, -4.201, -10.468),
                    new Point3(1.97, -3.532, -8.647),
                    new Point3(4.783, -3.879, -8.499),
                    new Point3(0.0, -0.406, -12.325),
                    new Point3(-2.445, 2.953, -9.064),
                    new Point3(2.602, 3.098, -9.034),
                    new Point3(0.0, 6.537, -9.241)};

            MatOfPoint3f _3d = new MatOfPoint3f(landmarks3D);

            // Camera internals, consider the image is not distorted
            double focal_length = width / 0.47278;
            double center_x = width * 0.5;
            double center_y = height * 0.5;
            // Row-major pinhole intrinsics [f 0 cx; 0 f cy; 0 0 1] with the principal point at the
            // image centre; width 720 and height 1280 give f ≈ 1522.9, cx=360, cy=640.
            double[] internal = {focal_length, 0.0, center_x,
                    0.0, focal_length, center_y,
                    0.0, 0.0, 1.0};
            // All-zero distortion, so lens distortion is ignored in both the pose solve and the
            // projection.
            double[] dist_coeffs = {0.0, 0.0, 0.0, 0.0};
            // reshape(0, 3) keeps the channel count and turns the 9x1 column into the 3x3 matrix
            // that solvePnP expects.
            Mat cameraMatrix = new MatOfDouble(internal).reshape(0, 3);
            MatOfDouble distCoeffs = new MatOfDouble(dist_coeffs);
            distCoeffs.reshape(0, 4);

            // Rotation vector
            double[] rvecs = {0.0, 0.0, 1.0};
            Mat rvec = new MatOfDouble(rvecs);
            // Initial rotation and translation values. The first solvePnP call runs with
            // useExtrinsicGuess false, so it overwrites them.
            rvec = rvec.reshape(0, 3);

            // Translation vector
            double[] tvecs = {0.0, 0.0, 60.0};
            Mat tvec = new MatOfDouble(tvecs);
            tvec = tvec.reshape(0, 3);

            // calculate rotation and translation vector
            Calib3d.solvePnP(_3d, matOfPoint2f, cameraMatrix, distCoeffs,
                    rvec, tvec,
                    false, 8);

            // The second pass sets useExtrinsicGuess true, so the iterative solver starts from the
            // first pass's rvec and tvec and refines them in place.
            Calib3d.solvePnP(_3d, matOfPoint2f, cameraMatrix, distCoeffs,
                    rvec, tvec,
                    true, Calib3d.SOLVEPNP_ITERATIVE);

            float[] t = new float[]{(float) tvec.get(0, 0)[0], (float) tvec.get(1, 0)[0], (float) tvec.get(2, 0)[0]};

            // get rotation and rotation vector to matrix.
            Mat rmat = new Mat();
            // Rodrigues expands the 3x1 axis-angle rotation vector into a 3x3 rotation matrix.
            Calib3d.Rodrigues(rvec, rmat);
            // Values are read column by column so that view is column-major, with each rotation
            // column filling one 4-float group.
            double m0 = rmat.get(0, 0)[0], m1 = rmat.get(1, 0)[0], m2 = rmat.get(2, 0)[0];
            double m3 = rmat.get(0, 1)[0], m4 = rmat.get(1, 1)[0], m5 = rmat.get(2, 1)[0];
            double m6 = rmat.get(0, 2)[0], m7 = rmat.get(1, 2)[0], m8 = rmat.get(2, 2)[0];
            float[] view = new float[16];
            view[0] = (float) m0;
            // Negating the second and third rows of the rotation, and the Y and Z of the
            // translation, turns OpenCV's camera frame (Y down, Z forward) into OpenGL's (Y up,
            // looking down -Z).
            view[1] = (float) -m1;
            view[2] = (float) -m2;
            view[3] = 0;

            view[4] = (float) m3;
            view[5] = (float) -m4;
            view[6] = (float) -m5;
            view[7] = 0;

            view[8] = (float) m6;
            view[9] = (float) -m7;
            view[10] = (float) -m8;
            view[11] = 0;

            view[12] = t[0];
            view[13] = -t[1];
            view[14] = -t[2];
            view[15] = 1;

            // The bundle carries the GL view matrix plus the mats that projectPoints reuses.
            ret.floats = view;

            ret.mat1 = rvec;
            ret.mat3 = tvec;
            ret.mat2 = cameraMatrix;
            ret.matOfDouble = distCoeffs;

        } catch (Exception e) {
            // Any failure in the block above gives a fixed pose. Its identity rotation has the
            // same Y/Z flip and a fixed translation, and the bundle's mat fields are left
            // unassigned.
            float[] view = new float[16];
            view[0] = 1;
            view[1] = 0;
            view[2] = 0;
            view[3] = 0;

            view[4] = 0;
            view[5] = -1;
            view[6] = 0;
            view[7] = 0;

            view[8] = 0;
            view[9] = 0;
            view[10] = -1;
            view[11] = 0;

            view[12] = -0.653459f;
            view[13] = -0.23804033f;
            view[14] = -84.630554f;
            view[15] = 1f;
            ret.floats = view;
        }
        return ret;
    }


    /**
     * Projects model-space 3D points through the pose, intrinsics and distortion stored by
     * estimateHeadPose. The result holds interleaved pixel x,y pairs, 2n floats for n points,
     * copied out of the two-channel float mat.
     */
    public static float[] projectPoints(MatBundle bundle, Point3[] point3s) {
        MatOfPoint3f matOfPoint3f = new MatOfPoint3f(point3s);
        MatOfPoint2f _2d_h = new MatOfPoint2f();
        Calib3d.projectPoints(matOfPoint3f, bundle.mat1, bundle.mat3, bundle.mat2, bundle.matOfDouble, _2d_h);
        float[] ret = new float[point3s.length * 2];
        _2d_h.get(0, 0, ret);
        return ret;
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller with a FixedDurationScroller. If
     * the field is missing or not accessible, the stack trace is printed and the pager keeps its
     * own scroller.
     */
    public static void setViewPagerScroller(ViewPager viewpager, Context context){
        try {
            //获取viewPager对象的private属性
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewpager, new FixedDurationScroller(context));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The event name is the caller's source followed by a fixed suffix; the four purchase
     * reporters differ only in that suffix.
     */
    public static void reportAnnualPurchaseSuccess(String source) {
        Analytics.logPurchaseEvent(source.concat("_升级终身_买断内购页_年会员_购买成功"));
    }

    public static void reportAnnualPurchaseEntry(String source) {
        Analytics.logPurchaseEvent(source.concat("_升级终身_买断内购页_年会员_进入"));
    }

    public static void reportMonthlyPurchaseSuccess(String source) {
        Analytics.logPurchaseEvent(source.concat("_升级终身_买断内购页_月会员_购买成功"));
    }

    public static void reportMonthlyPurchaseEntry(String source) {
        Analytics.logPurchaseEvent(source.concat("_升级终身_买断内购页_月会员_进入"));
    }

    /**
     * 相机预设模版应用埋点，按来源区分
     */
    public static void reportPresetTemplateEvent(String source){
        // Here the source is appended after a fixed prefix instead.
        Analytics.logCameraEvent("相机_预设_模版_应用_".concat(source));
    }

    /**
     * Debounce with a 300 ms window. If the last accepted click was at 1000 ms, a call at 1200
     * returns false and leaves the timestamp alone, while a call at 1301 returns true and stores
     * 1301. Rejected clicks never extend the window.
     */
    public static boolean tryAcquireClick(){
        boolean can= System.currentTimeMillis() - lastClickTime > 300;
        if(can){
            lastClickTime = System.currentTimeMillis();
        }
        return can;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @throws NullPointerException if {@code reference} is null
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ensures the given value lies within [lower, upper].
     *
     * @param value the value to check
     * @param lower the lower bound (inclusive)
     * @param upper the upper bound (inclusive)
     * @param valueName a human-readable name for the value
     * @throws IllegalArgumentException if <tt>value</tt> is outside the range
     */
    public static void checkInRange(int value, int lower, int upper,
                             String valueName) {
        // Both bounds are inclusive, so value 5 against [0, 4] fails with "too high" and value -1
        // fails with "too low".
        if (value < lower) {
            throw new IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%d, %d] (too low)",
                            valueName, lower, upper));
        }

        if (value > upper) {
            throw new IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%d, %d] (too high)",
                            valueName, lower, upper));
        }
    }

    /**
     * Ensures the given value is not negative.
     *
     * @param value the value to check
     * @throws IllegalArgumentException if <tt>value</tt> is negative
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * A variant of {@link #checkNonNegative(int)} with a custom message.
     *
     * @param value the value to check
     * @param valueName a human-readable name for the value
     * @throws IllegalArgumentException if <tt>value</tt> is negative
     */
    public static void checkNonNegative(int value, String valueName) {
        if (value < 0) {
            throw new IllegalArgumentException(valueName + " cannot be negative but was: " + value);
        }
    }

    /**
     * Ensures the given key and value are not null.
     *
     * @param key the key to check
     * @param value the value to check
     * @throws NullPointerException if either argument is null
     */
    public static void checkNotNullEntry(Object key, Object value) {
        if (key == null) {
            // Either null is reported together with its partner, so the message shows the whole
            // entry.
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Ensures the current thread is the main thread.
     *
     * @throws IllegalStateException if not in application's main thread
     */
    public static void checkMainThread() {
        // Compares the main Looper's thread with the calling thread by identity.
        checkState("Not in application's main thread",
                Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    /**
     * Ensures the truth of an expression involving the state of the calling instance.
     *
     * @param errorMessage the exception message to use if the check fails
     * @param expression a boolean expression
     * @throws IllegalStateException if {@code expression} is false
     */
    public static void checkState(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * A variant of {@link #checkArgument(boolean)} with a custom message.
     *
     * @param expression a boolean expression
     * @param errorMessage the exception message to use if the check fails
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Preconditions shared by the various iterator operations
     */
    public static void checkIteratorCanRemove(boolean canRemove) {
        // Delegates to Guava's Preconditions, which throws IllegalStateException with this message
        // when canRemove is false.
        Preconditions.checkState(
                canRemove, "no calls to next()" + " since the last call to remove()");
    }

    /**
     * Not read or assigned anywhere in this class.
     */
    public static Application application;

    /**
     * DES加密
     */
    public static byte[] desEncrypt(byte[] datasource, byte[] password) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // DESKeySpec takes the first 8 bytes of the password and throws InvalidKeyException if it
        // has fewer than 8.
        DESKeySpec desKey = new DESKeySpec(password);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(desKey);
        // Adding a provider whose name is already installed returns -1 and changes nothing, so
        // repeated calls don't stack copies of it.
        Security.addProvider(new BouncyCastleProvider());
        // The "BC" provider is requested by name because it accepts the PKCS7Padding
        // transformation name.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding", "BC");
        String iv = CipherConfig.iv;
        if (iv == null) {
            throw new RuntimeException("IvParameterSpec init error!");
        }
        // The IV comes from the platform-default-charset bytes of CipherConfig.iv, and DES/CBC
        // rejects any IV that isn't 8 bytes with InvalidAlgorithmParameterException.
        cipher.init(Cipher.ENCRYPT_MODE, securekey, new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(datasource);
    }
    /**
     * DES解密
     */
    public static byte[] desDecrypt(byte[] src, byte[] password) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESKeySpec desKey = new DESKeySpec(password);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(desKey);
        Security.addProvider(new BouncyCastleProvider());
        // Same key, provider and IV setup as desEncrypt, so text encrypted there decrypts here
        // with the same password.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding", "BC");
        String iv = CipherConfig.iv;
        if (iv == null) {
            throw new RuntimeException("IvParameterSpec init error!");
        }
        cipher.init(Cipher.DECRYPT_MODE, securekey, new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(src);
    }
    /**
     * 加密，结果以Base64返回
     */
    public static String encryptString(String psw, String type) {
        // Returns null when the text, the key or the IV is null, and also when encryption throws,
        // since that exception is swallowed. NO_WRAP keeps line breaks out of the Base64 output.
        if (psw != null && type != null && CipherConfig.iv != null) {
            byte[] password = null;
            try {
                password = desEncrypt(psw.getBytes("utf-8"), type.getBytes("utf-8"));
            } catch (Exception e) {
            }
            if (password == null) {
                return null;
            }
            return Base64.encodeToString(password, Base64.NO_WRAP);
        }
        return null;
    }
    /**
     * 解密Base64文本
     */
    public static String decryptString(String psw, String type) {
        // Returns null when any input or the IV is missing, but an empty string when decoding or
        // decryption fails, so callers can tell the two cases apart.
        if (psw != null && type != null && CipherConfig.iv != null) {
            byte[] password = null;
            try {
                password = desDecrypt(Base64.decode(psw.getBytes("utf-8"), Base64.NO_WRAP), type.getBytes());
            } catch (Exception e) {
            }
            if (password == null) {
                return "";
            }
            try {
                return new String(password, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return null;
    }

    /**
     * Plain Euclidean distance; (0,0) to (3,4) gives 5.
     */
    public static float pointDistance(PointF p0, PointF p1) {
        float dx = p1.x - p0.x;
        float dy = p1.y - p0.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float pointDistance2D(float x0, float y0, float x1, float y1) {
        // Math.hypot computes the same distance without overflow in the intermediate squares.
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    /**
     * Puts the elapsed time since analysisStartTime into 5-second buckets, each with an inclusive
     * lower and exclusive upper bound. 12,000 ms lands in the 10-to-15 bucket, and a negative span
     * logs nothing.
     */
    public static void reportAnalysisDuration() {
        long cost = System.currentTimeMillis() - analysisStartTime;
        long fiveSec = TimeUnit.SECONDS.toMillis(5);
        long tenSec = TimeUnit.SECONDS.toMillis(10);
        long fifteenSec = TimeUnit.SECONDS.toMillis(15);
        long twentySec = TimeUnit.SECONDS.toMillis(20);
        long twentyFiveSec = TimeUnit.SECONDS.toMillis(25);

        if (cost >= 0 && cost < fiveSec) {
            Analytics.logEvent("景深分析时长_0_5");
        } else if (cost >= fiveSec && cost < tenSec) {
            Analytics.logEvent("景深分析时长_5_10");
        } else if (cost >= tenSec && cost < fifteenSec) {
            Analytics.logEvent("景深分析时长_10_15");
        } else if (cost >= fifteenSec && cost < twentySec) {
            Analytics.logEvent("景深分析时长_15_20");
        } else if (cost >= twentySec && cost < twentyFiveSec) {
            Analytics.logEvent("景深分析时长_20_25");
        } else if (cost >= twentyFiveSec) {
            Analytics.logEvent("景深分析时长_25以上");
        }
    }

    /**
     * Takes the bounds of five landmarks and pads x by 0.05 on each side. In the [-1,1] space that
     * buildQuadCoords expects, that pad becomes 0.025 of the width, and y is left unpadded.
     */
    public static PacketWriter buildRegion1(int width, int height, float[] lmArray) {
        List<PointF> points = Arrays.asList(
                PrjFileHelper.Companion.getPoint(65, lmArray),
                PrjFileHelper.Companion.getPoint( 70, lmArray),
                PrjFileHelper.Companion.getPoint(87, lmArray),
                PrjFileHelper.Companion.getPoint(1, lmArray),
                PrjFileHelper.Companion.getPoint( 31, lmArray)
        );

        // The region builders share computeBounds and buildQuadCoords and differ only in which
        // landmark indices they gather.
        float[] xy = computeBounds(points);
        xy[0] -= 0.05f;
        xy[2] += 0.05f;

        return buildQuadCoords(width, height, xy);
    }

    public static PacketWriter buildRegion2(int width, int height, float[] lmArray) {
        List<PointF> points = Arrays.asList(
                PrjFileHelper.Companion.getPoint(6, lmArray),
                PrjFileHelper.Companion.getPoint(26, lmArray),
                PrjFileHelper.Companion.getPoint(43, lmArray),
                PrjFileHelper.Companion.getPoint(16, lmArray)
        );

        float[] xy = computeBounds(points);
        xy[0] -= 0.05f;
        xy[2] += 0.05f;

        return buildQuadCoords(width, height, xy);
    }

    public static PacketWriter buildRegion3(int width, int height, float[] lmArray) {
        List<PointF> points = Arrays.asList(
                PrjFileHelper.Companion.getPoint( 46, lmArray),
                PrjFileHelper.Companion.getPoint( 7, lmArray),
                PrjFileHelper.Companion.getPoint(25, lmArray),
                PrjFileHelper.Companion.getPoint(16, lmArray)
        );

        float[] xy = computeBounds(points);
        xy[0] -= 0.05f;
        xy[2] += 0.05f;

        return buildQuadCoords(width, height, xy);
    }

    public static PointF rotatePoint(float angle, float pointX, float pointY, float rotateCenterX, float rotateCenterY) {
        // Rotates by angle degrees about the centre. With angle 90, point (1,0) and centre (0,0),
        // x = cos·1 + sin·0 = 0 and y = cos·0 − sin·1 = −1, giving (0,−1).
        float rotatedX = (float) (Math.cos(Math.toRadians(angle)) * (pointX - rotateCenterX) + Math.sin(Math.toRadians(angle)) * (pointY - rotateCenterY) + rotateCenterX);
        float rotatedY = (float) (Math.cos(Math.toRadians(angle)) * (pointY - rotateCenterY) - Math.sin(Math.toRadians(angle)) * (pointX - rotateCenterX) + rotateCenterY);
        return new PointF(rotatedX, rotatedY);
    }

    public static PacketWriter buildQuadCoords(int width, int height, float[] xy) {
        // Modifies xy in place, mapping x from [-1,1] to [0,1] and flipping y so that [-1,1] with
        // y up becomes [0,1] with y down; (-1,1) becomes (0,0).
        for (int i = 0; i < xy.length / 2; i++) {
            xy[i * 2] = (xy[i * 2] + 1) / 2;
            xy[i * 2 + 1] = 1 - (xy[i * 2 + 1] + 1) / 2;
        }
        RectF oldRectF = RectHelper.boundingRect(xy);
        // Clamps the box to the unit square so that crops at the image edge stay inside the image.
        RectF box = new RectF(
                Math.max(oldRectF.left, 0f),
                Math.max(oldRectF.top, 0f),
                Math.min(oldRectF.right, 1f),
                Math.min(oldRectF.bottom, 1f)
        );

        // Align to the pixel grid
        box.left = Math.round(box.left * width) * 1f / width;
        // Snaps each edge to the pixel grid; width 640 and left 0.1234 give round(78.98)=79, then
        // 79/640 = 0.1234375.
        box.right = Math.round(box.right * width) * 1f / width;
        box.top = Math.round(box.top * height) * 1f / height;
        box.bottom = Math.round(box.bottom * height) * 1f / height;

        // The corners are flipped back to y-up and listed in the order top-left, top-right,
        // bottom-left, bottom-right, so consumers depend on this order.
        float[] in = new float[]{
                box.left, 1f - box.top,
                box.right, 1f - box.top,
                box.left, 1f - box.bottom,
                box.right, 1f - box.bottom
        };

        float[] inNDC = new float[in.length];

        for (int i = 0; i < inNDC.length; i++) {
            // 2v−1 maps each [0,1] coordinate to [-1,1] normalized device coordinates; 0.25
            // becomes −0.5.
            inNDC[i] = 2 * in[i] - 1f;
        }

        return new PacketWriter(in, inNDC);
    }

    /**
     * Returns {minX, minY, maxX, maxY}. An empty list gives inverted bounds, with minX at
     * Float.MAX_VALUE and maxX at −Float.MAX_VALUE.
     */
    public static float[] computeBounds(List<PointF> points) {
        float maxX = -Float.MAX_VALUE;
        float minX = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;

        for (PointF p : points) {
            minX = Math.min(p.x, minX);
            maxX = Math.max(p.x, maxX);
            minY = Math.min(p.y, minY);
            maxY = Math.max(p.y, maxY);
        }

        return new float[] {minX, minY, maxX, maxY};
    }

    public static int calculateInSampleSize(int rawWidth, int rawHeight, int targetWidth, int targetHeight) {
        // Integer division gives the whole-number downscale on each axis, and the smaller one is
        // used so neither side drops below its target.
        int hScale = rawHeight / targetHeight;
        int wScale = rawWidth / targetWidth;
        int minScale = Math.min(hScale, wScale);
        // largest power of two not above the smaller scale
        int sampleSize = Math.max(1, minScale == 0 ? 0 : Integer.highestOneBit(minScale));
        // Level 2 is Log.VERBOSE, and the log line appears only when the image is actually
        // downsampled.
        if (Log.isLoggable("Utils", 2) && sampleSize > 1) {
            Log.v("Utils", "Downsampling WEBP, sampleSize: " + sampleSize
                    + ", target dimens: [" + targetWidth + "x" + targetHeight + "]"
                    + ", actual dimens: [" + rawWidth + "x" + rawHeight + "]");
        }
        return sampleSize;
    }

}
