package app.config;

/**
 * Options a PreviewController may be built with; every creator passes none (null), so it holds no
 * members yet.
 */
public class PreviewConfig {
}
