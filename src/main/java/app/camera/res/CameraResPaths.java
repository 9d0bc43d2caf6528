/*
 * Holds relative paths to camera resource folders, all fixed once when the class is first loaded.
 * Each path joins name segments with File.separator, which is '/' on Android. The LUT paths share
 * one base folder under camera_res/render_res, while the time stamp, UI and online config paths
 * are built on their own.
 */
package app.camera.res;

import util.StringConcatHelper;

import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils;

import java.io.File;

public final class CameraResPaths {
   public static final String whiteBalancePath;
   public static final String exposureTimePath;
   public static final String isoPath;
   public static final String timeStampPath;
   public static final String onlineConfigPath;
   public static final String uiResPath;
   public static final String editWhiteBalancePath;


   static {
      String separator = File.separator;
      // Built first because the white balance, exposure time, ISO and edit white balance paths all
      // extend it.
      String lutDir = CameraUtils.concat("camera_res/render_res" + separator, "lut", separator);
      // The segment "whilte_balance" is used exactly as spelled, so it must match the folder name
      // on disk.
      whiteBalancePath = CameraUtils.concat(lutDir, "whilte_balance", separator);
      exposureTimePath = CameraUtils.concat(lutDir, "exposure_time", separator);
      isoPath = CameraUtils.concat(lutDir, "iso", separator);
      timeStampPath = StringConcatHelper.concatStrings("camera_res/time_stamp", separator);
      onlineConfigPath = CameraUtils.concat(StringConcatHelper.concatStrings("config", separator), "online_config", separator);
      uiResPath = StringConcatHelper.concatStrings("camera_res/ui_res", separator);
      editWhiteBalancePath = CameraUtils.concat(lutDir, "edit_white_balance", separator);
   }
}
