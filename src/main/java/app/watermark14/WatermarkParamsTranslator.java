/*
 * Copies frame settings and EXIF data into a WatermarkParams object, one field group after
 * another, in a single static call. applyFrameParams fills in the image size and file length, the
 * background and cover types, and a logo file chosen from frame id, logo type and background type.
 * It also sets the author names, date parts, line value, device name, shape and position, plus
 * four exposure values, and finally copies the whole ExifInfoBean. Each exposure value takes the
 * frame's own value first, then the EXIF value, then a fixed default used only for frame "w14".
 */
package app.watermark14;

import app.media.exif.CaptureDateTime;
import app.media.exif.CameraInfo;
import app.media.exif.ColorSpace2;
import app.media.exif.ExposureInfo;
import app.media.exif.ImageHeight;
import app.media.exif.ImageWidth;
import app.media.exif.MediaDimensions;
import app.media.exif.Orientation;
import app.media.exif.SourceLocation;
import app.media3.GeometryUtils;
import app.bitmap.BitmapUtil;

import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameBgColorModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameNameModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.weltetec.frame.params.watermark.WatermarkParams;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.io.IOException;

/**
 * 将 FrameModel 与 ExifInfoBean 的数据写入 WatermarkParams
 */
public final class WatermarkParamsTranslator {
    /**
     * Shared logo assets reused by the logo selection below; the other logo choices build a new
     * FileLocation on each call.
     */
    public static final FileLocation albumTabLogoBlack = new FileLocation("frame/album_tab_logo_black.png", 1);
    public static final FileLocation albumTabLogoWhite = new FileLocation("frame/album_tab_logo_white.png", 1);

    public static void applyFrameParams(WatermarkParams params, FrameModel frameModel, ExifInfoBean exifInfo, FileLocation fullImageFile, int orientation, int bitDepth) {
        MediaDimensions size = params.getSizeStrInfoBean();
        if (fullImageFile != null) {
            int[] imageSize = BitmapUtil.getImageSize(fullImageFile);
            size.width = imageSize[0];
            size.height = imageSize[1];
            // Starts at 1 and stays 1 if the asset cannot be opened or fileFrom is neither 0 nor
            // 1; otherwise it holds the length in bytes.
            long sizeMib = 1;
            // fileFrom: 0 = file on disk, 1 = bundled asset
            if (fullImageFile.fileFrom == 1) {
                try (AssetFileDescriptor fd = App.context.getAssets().openFd(fullImageFile.path)) {
                    sizeMib = fd.getLength();
                } catch (IOException ex) {
                    Log.e("WatermarkParamsTranslat", "getSizeStr: ", ex);
                    sizeMib = 1;
                }
            } else if (fullImageFile.fileFrom == 0) {
                File file = new File(fullImageFile.getAbsPath());
                // File.length returns 0 when the file does not exist, so a missing file yields a
                // size of 0.
                sizeMib = file.length();
            }
            size.fileSize = sizeMib;
        }
        // Orientation and bit depth are set even when fullImageFile is null; in that case the
        // other size fields keep their earlier values.
        size.orientation = orientation;
        size.bitDepth = bitDepth;
        ImageWidth bgColorBean = params.getBgColorBean();
        int bgType = frameModel.getFrameBgColorModel().getType();
        // Only types 0 and 1 are copied; any other type leaves bgColorBean.value as it was.
        if (bgType == 0) {
            bgColorBean.value = 0;
        } else if (bgType == 1) {
            bgColorBean.value = 1;
        }
        SourceLocation logoBean = params.getLogoBean();
        FrameLogoModel frameLogoModel = frameModel.getFrameLogoModel();
        FrameBgColorModel frameBgColorModel = frameModel.getFrameBgColorModel();
        String frameId = frameModel.getFrameId();

        int baseColor = frameBgColorModel.getType();
        int logoType = frameLogoModel.getType();
        boolean isW2 = TextUtils.equals(frameId, "w2");
        boolean isW14 = TextUtils.equals(frameId, "w14");
        FileLocation res;
        // Trace for logo type 0: frame "w2" gets the black logo and "w14" the white one. Any other
        // frame picks white for background 0, black for background 1 and the plain album logo
        // otherwise.
        if (logoType == 0) {
            res = albumTabLogoBlack;
            if (!isW2) {
                res = albumTabLogoWhite;
                if (!isW14) {
                    if (baseColor == 0) {
                        res = albumTabLogoWhite;
                    } else if (baseColor == 1) {
                        res = albumTabLogoBlack;
                    } else {
                        res = new FileLocation("frame/album_tab_logo.png", 1);
                    }
                }
            }
        } else if (logoType == 1) {
            // Type 1 makes the same choice with the watermark images; for other frames, only
            // background 1 picks the file without the white suffix, e.g. background 2 gets the
            // white one.
            if (isW2) {
                res = new FileLocation("frame/watermark_iphone.png", 1);
            } else if (isW14) {
                res = new FileLocation("frame/watermark_iphone_white.png", 1);
            } else {
                if (baseColor == 0) {
                    res = new FileLocation("frame/watermark_iphone_white.png", 1);
                } else if (baseColor == 1) {
                    res = new FileLocation("frame/watermark_iphone.png", 1);
                } else {
                    res = new FileLocation("frame/watermark_iphone_white.png", 1);
                }
            }
        } else if (logoType == 2) {
            // Type 2 uses the model's custom file, type -1 leaves the logo location null, and any
            // other type falls back to the plain album logo.
            res = frameLogoModel.getCustomFileLoc();
        } else if (logoType == -1) {
            res = null;
        } else {
            res = new FileLocation("frame/album_tab_logo.png", 1);
        }
        logoBean.location = res;

        CameraInfo nameBean = params.getNameBean();
        FrameNameModel frameNameModel = frameModel.getFrameNameModel();
        nameBean.make = frameNameModel.getAuthorName1();
        nameBean.model = frameNameModel.getAuthorName2();

        CaptureDateTime dateBean = params.getDateBean();
        FrameDateModel frameDateModel = frameModel.getFrameDateModel();
        dateBean.year = frameDateModel.getYear();
        dateBean.month = frameDateModel.getMonth();
        dateBean.day = frameDateModel.getDayOfMonth();
        dateBean.hour = frameDateModel.getHourOfDay();
        dateBean.minute = frameDateModel.getMinute();
        dateBean.second = frameDateModel.getSecond();

        ImageHeight coverBean = params.getCoverBean();
        int coverType = frameModel.getFrameCoverType();
        // Same rule as the background: cover types other than 0 and 1 leave the value unchanged.
        if (coverType == 0) {
            coverBean.value = 0;
        } else if (coverType == 1) {
            coverBean.value = 1;
        }

        // The stored value is cast to Integer, so a value of another type throws
        // ClassCastException; GeometryUtils.normalizeInt receives it with the bounds -100 and 100.
        params.getLinearBean().value = GeometryUtils.normalizeInt((Integer) frameModel.getValue("watermark_liner"), -100, 100);

        params.getDeviceInfoBean().value = frameModel.getDeviceName();

        ColorSpace2 shapeBean = params.getShapeBean();
        Integer shapeType = (Integer) frameModel.getValue("shape");
        // A missing shape falls back to 0; the same rule applies to position below.
        if (shapeType == null) {
            shapeBean.value = 0;
        } else {
            shapeBean.value = shapeType;
        }

        ExposureInfo photoInfoBean = params.getPhotoInfoBean();
        boolean isW14Frame = TextUtils.equals(frameModel.getFrameId(), "w14");
        String tmp;
        tmp = (String) frameModel.getValue("watermark_photo_info_focal");
        // The EXIF focal length is used only when it is not null and not "0", so a zero value
        // falls through to the w14 default or stays null.
        if (tmp == null && !"0".equals(exifInfo.getMm()) && exifInfo.getMm() != null) {
            tmp = exifInfo.getMm();
        }
        if (tmp == null && isW14Frame) {
            tmp = "35";
        }
        photoInfoBean.focalLength = tmp;

        tmp = (String) frameModel.getValue("watermark_photo_info_iso");
        if (tmp == null && exifInfo.getISO() != null) {
            tmp = exifInfo.getISO();
        }
        if (tmp == null && isW14Frame) {
            tmp = "1000";
        }
        photoInfoBean.iso = tmp;

        tmp = (String) frameModel.getValue("watermark_photo_info_aperture");
        if (tmp == null && exifInfo.getfNumber() != null) {
            tmp = exifInfo.getfNumber();
        }
        if (tmp == null && isW14Frame) {
            tmp = "2.8";
        }
        photoInfoBean.aperture = tmp;

        tmp = (String) frameModel.getValue("watermark_photo_info_shutter");
        if (tmp == null && !TextUtils.isEmpty(exifInfo.getExposureTime()) && exifInfo.getExposureTime() != null) {
            // The exposure time string is parsed as a float and inverted: "0.005" gives
            // round(200.0) = 200, stored as "200"; a non-numeric string throws
            // NumberFormatException.
            tmp = String.valueOf(Math.round(1f / Float.parseFloat(exifInfo.getExposureTime())));
        }
        if (tmp == null && isW14Frame) {
            tmp = "200";
        }
        photoInfoBean.shutterSpeed = tmp;

        Orientation positionBean = params.getPositionBean();
        Integer positionType = (Integer) frameModel.getValue("position");
        if (positionType == null) {
            positionBean.value = 0;
        } else {
            positionBean.value = positionType;
        }

        // The full EXIF bean is copied last, after the exposure fields were filled from it.
        params.getExifInfoBean().copyValueFrom(exifInfo);
    }
}
