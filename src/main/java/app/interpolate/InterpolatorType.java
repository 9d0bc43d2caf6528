/*
 * Carries a name, always "identity" from its only constructor, which toString returns; typeNames
 * lists four further names.
 */
package app.interpolate;

public class InterpolatorType {

    public static final String[] typeNames = {
            "standard", "accelerate", "decelerate", "linear"
    };

    public final String name;

    public InterpolatorType() {
        name = "identity";
    }

    @Override
    public final String toString() {
        return name;
    }
}
