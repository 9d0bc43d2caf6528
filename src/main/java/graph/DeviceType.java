package graph;

/**
 * Where a model runs.
 */
public enum DeviceType {
    CPU
}
