/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package apk;

public final class LibraryLoadException extends RuntimeException{
	public LibraryLoadException(String s) {
		super(s);
	}
}
