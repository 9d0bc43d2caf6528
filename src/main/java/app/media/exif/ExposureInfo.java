/*
 * Holds exposure values as strings and joins the non-empty ones into one display line. Each value
 * gets its unit or prefix, and the values are separated by " | ".
 */
package app.media.exif;

import android.text.TextUtils;

public final class ExposureInfo {
    public String focalLength;
    public String aperture;
    public String shutterSpeed;
    public String iso;

    @Override
    public final String toString() {
        // The flag adds a separator only after an earlier value was written. For example, focal
        // length "35", aperture "1.8", an empty shutter speed and ISO "100" give "35mm | f/1.8 |
        // ISO100".
        boolean hasPrevious = false;
        StringBuilder string = new StringBuilder();
        if (!TextUtils.isEmpty(focalLength)) {
            string.append(focalLength);
            string.append("mm");
            hasPrevious = true;
        }

        if (!TextUtils.isEmpty(aperture)) {
            if (hasPrevious) {
                string.append(" | ");
            }

            string.append("f/");
            string.append(aperture);
            hasPrevious = true;
        }

        if (!TextUtils.isEmpty(shutterSpeed)) {
            if (hasPrevious) {
                string.append(" | ");
            }

            string.append("1/");
            string.append(shutterSpeed);
            string.append("s");
            hasPrevious = true;
        }

        if (!TextUtils.isEmpty(iso)) {
            if (hasPrevious) {
                string.append(" | ");
            }

            // The ISO value is last, so no flag needs setting after it.
            string.append("ISO");
            string.append(iso);
        }

        return string.toString();
    }
}
