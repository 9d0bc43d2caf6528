/*
 * Final GLVideoExporter subclass that adds no members and overrides nothing.
 */
package app.media4;

public final class DefaultVideoSink extends GLVideoExporter {
}
