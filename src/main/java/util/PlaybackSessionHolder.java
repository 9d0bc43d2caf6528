package util;

import android.media.metrics.LogSessionId;
import util.timed.AndroidVersion;
import util.timed.Assertions;

/**
 * Holds a log session id for a playback session.
 */
public final class PlaybackSessionHolder {

  static {
    // Below API 31 this builds a holder with no session id, which is the only case the no-argument
    // constructor's state check accepts.
    if (AndroidVersion.SDK_INT < 31) {
      new PlaybackSessionHolder();
    } else {
      int unsetValue = SessionIdHolder.UNSET_VALUE;
    }

  }

  public PlaybackSessionHolder() {
    this((SessionIdHolder) null);
    // A holder without a session id may only be created below API level 31.
    Assertions.checkState(AndroidVersion.SDK_INT < 31);
  }

  /**
   * LogSessionId exists only from API 31, so this constructor is for API 31 and above.
   */
  public PlaybackSessionHolder(LogSessionId sessionId) {
    this(new SessionIdHolder(sessionId));
  }

  public PlaybackSessionHolder(SessionIdHolder sessionHolder) {
    this.sessionHolder = sessionHolder;
  }

  /** Session id wrapper. */
  public static final class SessionIdHolder {

    public static final int UNSET_VALUE;

    public final LogSessionId logSessionId;

    static {
      UNSET_VALUE = 0;
      LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public SessionIdHolder(LogSessionId sessionId) {
      this.logSessionId = sessionId;
    }
  }

  public final SessionIdHolder sessionHolder;
}
