/*
 * Extends ToggleLock with an int index, built from the camera page modules.
 */
package app.editor.overlay;

import app.camera.state.CameraPageModules;
import app.camera.state.ToggleLock;

/** 相机页浮层提示的状态。 */
public final class ZenteRioState extends ToggleLock {
  public int index;

  public ZenteRioState(CameraPageModules pageModules) {
    super(pageModules);
  }
}
