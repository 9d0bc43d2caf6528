/*
 * Serves the events of an EventStream as samples, one per entry in its timesUs array, with a
 * single fixed format. currentIndex is the read cursor into the parallel timesUs and events
 * arrays. readData advances it, skipData jumps it forward, and updateManifest rebinds both arrays
 * to a new manifest and moves the cursor to the matching position. readData returns -5 after
 * handing out the format, -4 when it fills the buffer or sets flags to 4, and -3 when it has
 * nothing to give.
 */
package chunk;

import androidx.media3.common.u_2;

import app.eventbus.meta.OverlayViewHolder;

import app.task.SampleStream;

import decoder.InputBuffer;

import manifest.EventStream;

import media.packet.PacketData;
import media.packet.PacketWriter;

import util.timed.AndroidVersion;

public final class ChunkSampleStream implements SampleStream {
    public final PacketWriter sampleBuffer;
    /**
     * Same array as manifest.timesUs, indexed in step with manifest.events.
     */
    public long[] sampleTimesUs;
    public EventStream manifest;
    /**
     * -9223372036854775807L is the "no pending seek" sentinel. Any other value decides the cursor
     * on the next updateManifest.
     */
    public long pendingSeekUs;
    public final u_2 format;


    public boolean sentFormat;
    public boolean loadingFinished;
    /**
     * Index of the next sample to hand out, from 0 up to sampleTimesUs.length inclusive.
     */
    public int currentIndex;

    public ChunkSampleStream(EventStream manifest, u_2 format,
            boolean isLive) {
        this.format = format;
        this.manifest = manifest;
        this.sampleBuffer = new PacketWriter();
        this.pendingSeekUs = -9223372036854775807L;
        this.sampleTimesUs = manifest.timesUs;
        updateManifest(manifest, isLive);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void maybeThrowError() {
    }

    public final void updateManifest(EventStream manifest, boolean isLive) {
        int index = this.currentIndex;
        // The time of the last sample handed out is taken before the arrays are swapped, so the
        // same spot can be found again in the new manifest. It is the sentinel when nothing has
        // been read yet.
        long lastReadTimeUs = index == 0 ? -9223372036854775807L : this.sampleTimesUs[index - 1];
        // loadingFinished takes the isLive value. readData sets flags to 4 at the end only while
        // this is false.
        this.loadingFinished = isLive;
        this.manifest = manifest;
        long[] timesUs = manifest.timesUs;
        this.sampleTimesUs = timesUs;
        long seekUs = this.pendingSeekUs;
        if (seekUs != -9223372036854775807L) {
            // A pending seek takes precedence over the last-read time when placing the cursor in
            // the new times.
            int seekIndex = AndroidVersion.binarySearchCeil(timesUs, seekUs, true);
            this.currentIndex = seekIndex;
            // The seek is kept only when loadingFinished is true and it lands past the last
            // sample, so a later manifest can place it again. Otherwise it is cleared.
            this.pendingSeekUs = (this.loadingFinished && seekIndex == this.sampleTimesUs.length) ? seekUs : -9223372036854775807L;
        } else if (lastReadTimeUs != -9223372036854775807L) {
            // With no seek, the cursor is re-found from the last-read time. With nothing read yet,
            // currentIndex keeps its value.
            this.currentIndex = AndroidVersion.binarySearchCeil(timesUs, lastReadTimeUs, false);
        }
    }

    @Override
    public final int readData(OverlayViewHolder overlayViewHolder, InputBuffer buffer, int readFlags) {
        int index = this.currentIndex;
        boolean atEnd = index == this.sampleTimesUs.length;
        // This end check comes before the format check, so at the end with loadingFinished false
        // the format is not sent.
        if (atEnd && !this.loadingFinished) {
            buffer.flags = 4;
            return -4;
        }
        // The format goes out on the first read, or whenever flag value 2 is set. No sample is
        // consumed.
        if ((readFlags & 2) != 0 || !this.sentFormat) {
            overlayViewHolder.viewModel = this.format;
            this.sentFormat = true;
            return -5;
        }
        // At the end with loadingFinished true, nothing is read.
        if (atEnd) {
            return -3;
        }
        // With flag value 1 set, the cursor stays put, so the same sample is returned again.
        if ((readFlags & 1) == 0) {
            this.currentIndex = index + 1;
        }
        // With flag value 4 set, only time and flags are written, with no payload bytes.
        if ((readFlags & 4) == 0) {
            PacketData event = this.manifest.events[index];
            byte[] bytes = this.sampleBuffer.serialize(event);
            buffer.ensureCapacity(bytes.length);
            buffer.data.put(bytes);
        }
        buffer.timeUs = this.sampleTimesUs[index];
        buffer.flags = 1;
        return -4;
    }

    @Override
    public final int skipData(long positionUs) {
        // Math.max stops the cursor from moving backward. For example, cursor 3 and a search
        // result of 7 skip 4 samples, while a search result of 1 skips 0.
        int max = Math.max(this.currentIndex, AndroidVersion.binarySearchCeil(this.sampleTimesUs, positionUs, true));
        int skipped = max - this.currentIndex;
        this.currentIndex = max;
        return skipped;
    }
}
