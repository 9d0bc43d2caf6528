/*
 * Carries one failed request's exception, status code and body through the switcher's queue.
 */
package cdn.dispatch;

import java.io.IOException;

/**
 * Error record.
 */
public final class ErrorRecord {

	public IOException exception;

	public int code;

	public String responseBody;
}
