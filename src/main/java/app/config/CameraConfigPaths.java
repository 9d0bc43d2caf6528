/*
 * Builds config asset paths by passing a new StringBuilder, CameraResPaths.onlineConfigPath and a
 * file name to MessageHelper.appendBoth. The static block forces AppResPaths to initialise first.
 */
package app.config;

import app.camera.res.AppResPaths;
import app.camera.res.CameraResPaths;
import util.MessageHelper;

public final class CameraConfigPaths {
   /**
    * Reading this value forces this class, and through its static block AppResPaths, to
    * initialise.
    */
   public static final int DEFAULT_FLAGS;

   static {
      DEFAULT_FLAGS = 0;
      // Reading the field makes sure AppResPaths is initialised first.
      String basePath = AppResPaths.basePath;
   }

   public static String resolvePath(String fileName) {
      return MessageHelper.appendBoth(new StringBuilder(), CameraResPaths.onlineConfigPath, fileName);
   }
}
