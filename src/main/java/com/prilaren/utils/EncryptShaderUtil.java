/*
 * Loads whole files from app assets, raw resources or absolute paths into memory, optionally
 * passes the bytes through the native decryptPictureData routine, and turns them into UTF-8
 * strings, Bitmaps or a LutBitmap. All work goes through the one shared instance, whose
 * constructor loads the native library. init supplies the Context used for asset and raw reads and
 * the isEncrypt flag that most public getters pass down. The public getters only delegate to
 * private readers that follow the same read, decrypt, decode path. Caught failures are printed and
 * reported as null, or as an empty string for shader text.
 */
package com.prilaren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import util2.CubeLutPngChecker;

import app.ui2.LutBitmap;

public class EncryptShaderUtil {

    /**
     * Created eagerly, so initialising the class runs the private constructor and loads the native
     * library once per class loader.
     */
    public static EncryptShaderUtil instance = new EncryptShaderUtil();
    /**
     * Set by init and read by the asset and raw readers; volatile, so a Context set on one thread
     * is visible to readers running on another. Until init runs it is null, and those readers
     * fail.
     */
    private volatile Context context;
    /**
     * Decides whether the getters that pass it on will decrypt; it stays false until an init
     * overload runs, and init(Context) sets it to true.
     */
    private boolean isEncrypt;
    /**
     * Becomes true when the native library could not be loaded; decryptPictureData then has no
     * native implementation to bind to.
     */
    public boolean isInitFailure = false;

    /**
     * Native decryption of a whole byte array; it is static synchronized, so calls from every
     * thread are serialised on the class lock.
     */
    private native static synchronized byte[] decryptPictureData(byte[] src);

    /**
     * Shorthand for init(context, true), so decryption is on unless the two-argument overload
     * turns it off.
     */
    public void init(Context context) {
        this.context = context;
        this.isEncrypt = true;
    }

    public void init(Context context, boolean isEncrypt) {
        this.context = context;
        this.isEncrypt = isEncrypt;
    }

    private EncryptShaderUtil() {
        try {
            // Loaded once, when the shared instance is built; catching UnsatisfiedLinkError and
            // OutOfMemoryError lets class initialisation finish, and the failure is recorded in
            // isInitFailure.
            System.loadLibrary("ArmArchNewEncrypt");
        } catch (UnsatisfiedLinkError | OutOfMemoryError e) {
            e.printStackTrace();
            // todo 标记是否初始化失败
            isInitFailure = true;
        }

    }

    public byte[] getBinFromAsset(String assetFile) {
        return privateGetBinFromAsset(assetFile, isEncrypt);
    }

    public byte[] getBinFromFullPath(String fullPath) {
        return privateGetBinFromFullPath(fullPath, isEncrypt);
    }

    public String getShaderStringFromAsset(String assetFile) {
        return privateGetShaderStringFromAsset(assetFile, isEncrypt);
    }

    /**
     * Always decrypts, whatever isEncrypt says, and returns an empty string rather than null when
     * the file cannot be read.
     */
    public String getShaderFromFullPath(String fullPath) {
        byte[] shaderBytes = privateGetBinFromFullPath(fullPath, true);
        String shaderValue = "";
        if (shaderBytes == null) {
            return shaderValue;
        }
        try {
            shaderValue = new String(shaderBytes,"utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return shaderValue;
    }

    public String getShaderStringFromRaw(int resId) {
        return privateGetShaderStringFromRaw(resId, isEncrypt);
    }

    public Bitmap getImageFromAsset(String assetFile) {
        return privateGetImageFromAsset(assetFile, isEncrypt);
    }

    /**
     * Looks the name up under the assets' tmp/ folder, e.g. "a.png" becomes asset "tmp/a.png", and
     * follows isEncrypt like getImageFromAsset.
     */
    public Bitmap getImageFromFN(String fileName) {
        return getImageFromAsset("tmp/" + fileName);
    }

    public Bitmap getImageFromFullPath(String fullPath) {
        return privateGetImageFromFullPath(fullPath, isEncrypt);
    }

    /**
     * Decodes with default BitmapFactory options; the overload below always decrypts, and does so
     * twice.
     */
    public Bitmap getImageFromFullPathBi(String fullPath) {
        return getImageFromFullPathBi(fullPath, null);
    }

    /**
     * The options go unchanged to BitmapFactory.decodeByteArray; decryption is forced on
     * regardless of isEncrypt.
     */
    public Bitmap getImageFromFullPathBi(String fullPath, BitmapFactory.Options options) {
        return privateGetImageFromFullPathBi(fullPath, true, options);
    }

    public LutBitmap getLutImageFromAsset(String assetFile) {
        return privateGetLutImageFromAsset(assetFile, isEncrypt);
    }

    /**
     * Reads the asset fully into memory in 1000-byte chunks, then decrypts the whole array at once
     * if asked; any Exception, such as a missing asset or a null context, yields null.
     */
    private byte[] privateGetBinFromAsset(String fileName, boolean isNeedDecrypt) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inputStream.close();
            outStream.close();
            byte[] picData = outStream.toByteArray();
            // The native routine takes the complete array, so the stream is drained before it is
            // called.
            if (isNeedDecrypt) {
                return decryptPictureData(picData);
            }
            return picData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same read-then-decrypt path as the asset reader but from a file path, so it needs no Context
     * from init; an OutOfMemoryError from buffering a large file is also caught and gives null.
     */
    private byte[] privateGetBinFromFullPath(String fullPath, boolean isNeedDecrypt) {
        try {
            InputStream inputStream = new FileInputStream(fullPath);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inputStream.close();
            outStream.close();
            byte[] picData = outStream.toByteArray();
            if (isNeedDecrypt) {
                return decryptPictureData(picData);
            }
            return picData;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null or empty bytes leave the initial empty string in place, so this method always returns a
     * non-null String.
     */
    private String privateGetShaderStringFromAsset(String assetFile, boolean isDecrypt) {
        String shaderString = "";
        try {
            byte[] shaderBytes = privateGetBinFromAsset(assetFile, isDecrypt);
            if (shaderBytes != null && shaderBytes.length != 0) {
                shaderString = new String(shaderBytes, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shaderString;
    }

    /**
     * Unlike the other readers, only IOException is caught here, so other exceptions, such as a
     * NullPointerException when init has not supplied a Context, reach the caller.
     */
    private String privateGetShaderStringFromRaw(final int resId, boolean isNeedDecrypt) {
        String shaderString = "";
        try {
            InputStream inputStream = context.getResources().openRawResource(resId);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inputStream.close();
            outStream.close();
            byte[] shaderBytes = outStream.toByteArray();
            if (isNeedDecrypt) {
                shaderBytes = decryptPictureData(shaderBytes);
            }
            shaderString = new String(shaderBytes, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return shaderString;
    }

    /**
     * BitmapFactory returns null when the decrypted bytes do not form a supported image; read
     * failures and OutOfMemoryError also end in null.
     */
    private Bitmap privateGetImageFromAsset(String assetFile, boolean needDecrypt) {
        Bitmap bm;
        try {
            InputStream is = context.getAssets().open(assetFile);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int len;
            while ((len = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            is.close();
            outStream.close();
            byte[] imageBytes = outStream.toByteArray();
            if (needDecrypt) {
                imageBytes = decryptPictureData(imageBytes);
            }
            bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            return bm;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same as the asset image reader but from a file path; bm starts as null, so any caught
     * failure falls through to returning null.
     */
    private Bitmap privateGetImageFromFullPath(String filePath, boolean needDecrypt) {
        Bitmap bm = null;
        try {
            InputStream is = new FileInputStream(filePath);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int len;
            while ((len = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            is.close();
            outStream.close();
            byte[] imageBytes = outStream.toByteArray();
            if (needDecrypt) {
                imageBytes = decryptPictureData(imageBytes);
            }
            bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bm;
    }

    private Bitmap privateGetImageFromFullPathBi(String filePath, boolean needDecrypt) {
        return privateGetImageFromFullPathBi(filePath, needDecrypt, null);
    }

    /**
     * Catches Throwable, so any error, including OutOfMemoryError or a failure to bind the native
     * method, ends in null.
     */
    private Bitmap privateGetImageFromFullPathBi(String filePath, boolean needDecrypt, BitmapFactory.Options options) {
        try {
            InputStream is = new FileInputStream(filePath);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int len;
            while ((len = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            is.close();
            outStream.close();
            byte[] imageBytes = outStream.toByteArray();
            if (needDecrypt) {
                // 此类文件需要连续解密两次
                imageBytes = decryptPictureData(imageBytes);
                // The second pass works on the output of the first, so both calls must stay in
                // this order on the same array.
                imageBytes = decryptPictureData(imageBytes);
            }

            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like the asset image reader, but it also records whether the decrypted bytes pass
     * CubeLutPngChecker.isCubeLutPng and returns that flag with the bitmap in a LutBitmap.
     */
    private LutBitmap privateGetLutImageFromAsset(String assetFile, boolean needDecrypt) {
        Bitmap bm;
        try {
            InputStream is = context.getAssets().open(assetFile);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int len;
            while ((len = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            is.close();
            outStream.close();
            byte[] imageBytes = outStream.toByteArray();
            if (needDecrypt) {
                imageBytes = decryptPictureData(imageBytes);
            }
            // The check runs on the decrypted bytes before decoding; if decoding then fails, the
            // LutBitmap is still built, holding a null bitmap.
            boolean newLut = CubeLutPngChecker.isCubeLutPng(imageBytes);
            bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            return new LutBitmap(bm, newLut);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return null;
    }

}
