/*
 * Loads camera configuration from three JSON assets, read through EncryptShaderUtil, into the
 * fields of a loader. loadConfigs reads the camera list, then reads an optional list of camera ids
 * and sorts the cameras in place through CameraSortComparator, then reads the camera descriptions
 * and finally runs the callback. An asset that is empty or fails to parse leaves its field null
 * and the load goes on. A shared loader lives in InstanceHolder, and each loader owns a
 * single-thread executor whose thread is named by NamedThreadFactory kind 0.
 */
package app.config;

import android.text.TextUtils;

import com.weltetec.ccd.model.CcdCamera;
import com.weltetec.ccd.model.camera.CameraDescription;
import com.prilaren.utils.EncryptShaderUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util2.JsonUtils;
import app.camera.res.AppResPaths;

public final class CameraConfigLoader {
   public static final int DEFAULT_VALUE;
   /**
    * Null when the descriptions asset is empty or fails to parse.
    */
   public List<CameraDescription> cameraDescriptions;
   /**
    * Null when the camera asset is empty or fails to parse; otherwise it holds the cameras in sort
    * order.
    */
   public List<CcdCamera> cameras;
   /**
    * Kind 0 gives the worker thread the name CameraManager; loadConfigs itself runs on the
    * caller's thread.
    */
   public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
   /**
    * Ids in display order; CameraSortComparator reads this field, so it must be set before
    * sorting.
    */
   public List<String> sortOrder;

   static {
      DEFAULT_VALUE = 0;
      // Reading the field makes AppResPaths initialise before this class finishes initialising.
      String basePath = AppResPaths.basePath;
      String separator = File.separator;
   }

   // Loads the camera list, orders it by camera_sort.json when present, then loads the descriptions.
   public static void loadConfigs(CameraConfigLoader loader, Runnable onLoaded) {
      int flags = CameraConfigPaths.DEFAULT_FLAGS;
      EncryptShaderUtil shaderUtil = EncryptShaderUtil.instance;
      String configPath = CameraConfigPaths.resolvePath("camera_config.json");
      String configJson = shaderUtil.getShaderStringFromAsset(configPath);
      TextUtils.isEmpty(configJson);
      List<CcdCamera> cameras;
      // An empty asset and a parse failure both end with cameras set to null.
      if (!TextUtils.isEmpty(configJson)) {
         try {
            cameras = JsonUtils.fromJsonType(configJson, new CcdCameraListType());
         } catch (IOException e) {
            e.printStackTrace();
            cameras = null;
         }
      } else {
         cameras = null;
      }

      if (cameras != null) {
         new LinkedList(cameras);
         String sortJson = EncryptShaderUtil.instance.getShaderStringFromAsset(CameraConfigPaths.resolvePath("camera_sort.json"));
         List<String> sortOrder;
         if (!TextUtils.isEmpty(sortJson)) {
            try {
               sortOrder = JsonUtils.fromJsonType(sortJson, new StringListType());
            } catch (IOException e) {
               e.printStackTrace();
               sortOrder = null;
            }
         } else {
            sortOrder = null;
         }

         // Assigned before the sort because the comparator reads loader.sortOrder. When the camera
         // list is null this step is skipped and the previous value stays.
         loader.sortOrder = sortOrder;
         if (sortOrder != null) {
            // Example: with order ["b","a"], id a gets index 1 and id b gets index 0, so b sorts
            // first. Ids missing from the list get -1 and come before every listed id, and the
            // stable sort keeps their relative order.
            Collections.sort(cameras, new CameraSortComparator(loader));
         }
      }

      loader.cameras = cameras;
      // Descriptions load whether or not the camera list loaded.
      String describeJson = EncryptShaderUtil.instance.getShaderStringFromAsset(CameraConfigPaths.resolvePath("cameras_describe_config.json"));
      List<CameraDescription> descriptions = null;
      if (!TextUtils.isEmpty(describeJson)) {
         try {
            descriptions = JsonUtils.fromJsonType(describeJson, new CameraDescriptionListType());
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      loader.cameraDescriptions = descriptions;
      new HashMap();
      // The callback runs on the calling thread after all three fields are set; a null callback is
      // skipped.
      if (onLoaded != null) {
         onLoaded.run();
      }

   }

   /**
    * Holder-class singleton: INSTANCE is created the first time InstanceHolder is accessed.
    */
   public static final class InstanceHolder {
      public static final CameraConfigLoader INSTANCE = new CameraConfigLoader();
   }
}
