package app.pose2;

/**
 * Where the pose model runs: on the CPU, on the GPU delegate, or through NNAPI.
 */
public enum InferenceDelegate {
    CPU, GPU, NNAPI
}
