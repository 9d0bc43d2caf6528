package camera;

/** Which way the camera looks. */
public enum CameraFacing {
    FRONT,
    BACK
}
