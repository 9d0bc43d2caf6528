package image.format;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class DebugLog {

    public static final Logger LOGGER = Logger.getLogger(DebugLog.class.getName());

    /** Set at start from the app's debug flag. */
    public static boolean enabled;

    public static void debug(String message) {
        // Logs only when FINEST is enabled for this class's logger.
        if (LOGGER.isLoggable(Level.FINEST)) {
            LOGGER.finest(message);
        }
    }
}
