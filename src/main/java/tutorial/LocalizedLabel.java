/*
 * Holds a text string, an integer level and a list of tags in final fields set by the constructor.
 */
package tutorial;

import java.util.List;

public final class LocalizedLabel {
    public final String text;
    public final int level;
    public final List<String> tags;

    public LocalizedLabel(String text, int level, List<String> tags) {
        this.text = text;
        this.level = level;
        this.tags = tags;
    }
}
