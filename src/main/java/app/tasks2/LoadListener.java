package app.tasks2;

/**
 * What RemoteConfigLoader.loadInternal hands on to its fetch task with each load. Every caller
 * passes null and no member is called on it.
 */
public interface LoadListener {
}
