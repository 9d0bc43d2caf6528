/*
 * Mutable holder for one completer of a Void future; the field stays null until assigned.
 */
package app.camera.download;

import app.concurrent.FutureFactory;

public final class CompleterHolder {
    public FutureFactory.Completer<Void> completer;
}
