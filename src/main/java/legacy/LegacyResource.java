package legacy;

/**
 * A filter resource of the older kind that AnalogFilter.release3 refuses to release (it throws on
 * one). No analog filter registers one.
 */
public class LegacyResource {
}
