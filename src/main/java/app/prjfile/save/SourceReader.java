/*
 * Wraps one source object, chosen at construction: an input stream, a hardware PlayerSession, or a
 * software SDecoder given a native handle and a prepared latch with count 1. readLine casts source
 * to InputStream, so it only works on the stream form; on a decoder form the cast throws
 * ClassCastException.
 */
package app.prjfile.save;

import app.dalnoza.TiffFormatException;
import hwdecode.PlayerSession;
import videodecode.DecodeMode;

import com.prilaren.vavcomposition.video.softdecoder.SDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

public final class SourceReader {

    public final Object source;

    public SourceReader(InputStream source) {
        this.source = source;
    }

    public SourceReader(DecodeMode mode) {

        if(mode == DecodeMode.HARDWARE_DECODE){
            source = new PlayerSession();

        } else {
            SDecoder decoder = new SDecoder();
            decoder.preparedLatch = new CountDownLatch(1);
            decoder.handle = decoder.nativeInit();
            source = decoder;
        }
    }

    public String readLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        while(true) {
            // Reads one byte at a time, and the char cast maps each byte 0 to 255 to the same code
            // point, so no charset decoding takes place.
            int i = ((InputStream) source).read();

            // End of stream before a newline throws, even if some characters have already been
            // read.
            if(i < 0) {
                throw new TiffFormatException("HDR: Unexpected EOF");
            }

            char c = (char) i;
            // The newline is consumed and dropped, but a preceding '\r' is kept; example: bytes
            // "AB\r\n" return "AB\r".
            if(c == '\n') {
                break;
            }

            sb.append(c);
        }

        return sb.toString();
    }
}
