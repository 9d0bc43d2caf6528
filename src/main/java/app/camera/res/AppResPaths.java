package app.camera.res;

import app.dispatch6.CommonUtils;

import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils;

import java.io.File;

public final class AppResPaths {
   public static final String cameraUiResPath;
   public static final String frameResPath;
   /** The app's files directory with a trailing separator, under which these paths lie. */
   public static final String basePath;

   static {
      // These are absolute paths resolved once at class load. appContext must already be set
      // before this class is first touched.
      String absolutePath = CommonUtils.appContext.getFilesDir().getAbsolutePath();
      String separator = File.separator;
      String filesDir = absolutePath + separator;
      basePath = filesDir;
      cameraUiResPath = CameraUtils.concat(CameraUtils.concat(filesDir, "camera_res", separator), "ui_res", separator);
      String onlineConfigDir = CameraUtils.concat(filesDir, "online_config", separator);
      // The built path is not used.
      new StringBuilder().append(onlineConfigDir).append("camera_configs/");
      frameResPath = filesDir + "frame/common/res/";
   }
}
