/*
 * Plain data holder pairing a name with a long timestamp.
 */
package app.model2;

public final class VersionStamp {
    public String name;
    public long timestamp;
}
