package gpufilter;

/** How far a texture is turned when it is sampled. */
public enum BottomMenuState {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
