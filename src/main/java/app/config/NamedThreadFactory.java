/*
 * Thread factory whose kind, fixed at construction, picks the name of each thread that
 * FragmentUtils.newNamedThread creates: 0 gives CameraManager, 1 ExportWatermarkMediaManager, 2
 * TuneParamsManager, 3 TuneZendaTiaNode, and any other value Export Render.
 */
package app.config;

import java.util.concurrent.ThreadFactory;

import app.event.EventCenter;
import app.task4.MediaExporter;
import app.media4.GLVideoExporter;

public final class NamedThreadFactory implements ThreadFactory {
   /**
    * Chooses the thread name; the same value is used for every thread this factory makes.
    */
   public final int kind;

   public NamedThreadFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      switch(this.kind) {
      case 0:
         return FragmentUtils.newNamedThread(runnable, "CameraManager");
      case 1:
         // Reading the singleton makes MediaExporter initialise before the thread is made; kind 2
         // does the same for EventCenter.
         MediaExporter exporter = MediaExporter.INSTANCE;
         return FragmentUtils.newNamedThread(runnable, "ExportWatermarkMediaManager");
      case 2:
         EventCenter eventCenter = EventCenter.INSTANCE;
         return FragmentUtils.newNamedThread(runnable, "TuneParamsManager");
      case 3:
         return FragmentUtils.newNamedThread(runnable, "TuneZendaTiaNode");
      // Also reached for negative kinds and kinds above 3.
      default:
         boolean fenceSyncSupported = GLVideoExporter.FENCE_SYNC_SUPPORTED;
         return FragmentUtils.newNamedThread(runnable, "Export Render");
      }
   }
}
