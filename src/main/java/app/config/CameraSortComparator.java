package app.config;

import com.weltetec.ccd.model.CcdCamera;

import java.util.Comparator;

// Orders cameras by the position of their ids in the loader's sort list.
public final class CameraSortComparator implements Comparator {
   /**
    * sortOrder is read at compare time, so it must be set before sorting starts.
    */
   public final CameraConfigLoader owner;

   public CameraSortComparator(CameraConfigLoader owner) {
      this.owner = owner;
   }

   @Override
   public final int compare(Object first, Object second) {
      CcdCamera firstCamera = (CcdCamera) first;
      CcdCamera secondCamera = (CcdCamera) second;
      CameraConfigLoader owner = this.owner;
      // indexOf gives -1 for unlisted ids, so those cameras sort ahead of listed ones. With the
      // list ["b","a"], b gets 0 and a gets 1, so b comes first.
      return owner.sortOrder.indexOf(firstCamera.getCameraId()) - owner.sortOrder.indexOf(secondCamera.getCameraId());
   }
}
