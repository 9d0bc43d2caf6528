/*
 * Lazily opens the MMKV store holding the persisted task list; a failed open leaves store null for
 * the next call to retry.
 */
package app.enhance.remote;

import com.tencent.mmkv.MMKV;

public final class TaskCache {
  public static MMKV store;

  public static synchronized void open() {
    if (store == null) {
      try {
        store = MMKV.mmkvWithID("enhance_task_cache");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
