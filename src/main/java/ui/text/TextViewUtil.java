/*
 * Sets a TextView's line height to 10 pixels.
 */
package ui.text;

import android.widget.TextView;

public final class TextViewUtil {

    public static void setCompactLineHeight(TextView tv) {
        tv.setLineHeight(10);
    }
}
