package app.tasks2;

/**
 * What RemoteConfigLoader.loadInternal hands on to its load task with each load: the step that runs
 * on the main thread once the list is set, before the loader's callbacks (TaskRunner 6). The splash
 * hands the USP group config's filter (TaskRunnable 8); other callers pass null.
 */
public interface LoadListener extends Runnable {
}
