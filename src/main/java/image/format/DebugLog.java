package image.format;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class DebugLog {

    public static final Logger LOGGER = Logger.getLogger(DebugLog.class.getName());

    /** Set by the start-up from the build's debug switch. */
    public static boolean enabled;

    public static void debug(String message) {
        // Logs only when FINEST is enabled for this class's logger.
        if (LOGGER.isLoggable(Level.FINEST)) {
            LOGGER.finest(message);
        }
    }
}
