/*
 * Serves as a MediaDecoder frame listener and keeps the given VideoRenderer in a public final
 * field.
 */
package app.media4;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExportListenerAdapter implements MediaDecoder.FrameListener {

    public final VideoRenderer exporter;

    public ExportListenerAdapter(VideoRenderer exporter) {
        this.exporter = exporter;
        new AtomicInteger(0);
    }

}
