package app.base;

/**
 * Base of the build-wide settings class; AppConfig holds the values.
 */
public class BaseAppConfig {
}
