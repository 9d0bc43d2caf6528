/*
 * Decodes an application information table section into Metadata holding AitApplication entries. A
 * bit reader walks the section header and skips the common descriptors. For each application it
 * reads the control code and a descriptor loop that supplies a URL base and a path. Every loop is
 * bounded by a byte position computed from a length field. Returns null when the table id is not
 * 0x74 or when no application has both URL parts.
 */
package dvb.ait;

import frame.source.TimedSample;

import android.support.v4.media.a_2;

import androidx.media3.common.Metadata;

import com.google.common.base.c_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import util.timed.ConfigAssetHolder;

/** Decodes application information table sections (table id 0x74) into application URL entries. */
public final class AitParser extends a_2 {

  public AitParser() {
    super(0);
  }

  @Override
  public final Metadata c(TimedSample sample, ByteBuffer data) {
    if (data.get() == 0x74) {
      ConfigAssetHolder payload = new ConfigAssetHolder(data.array(), data.limit());
      payload.skipBits(12);
      // The section length is a 12-bit count of the bytes that follow this field.
      int sectionLength = payload.readBits(12); // section_length
      // The end of the section is set four bytes before section_length runs out, which leaves the
      // trailing CRC out of the application loop.
      int sectionSize = payload.getBytePosition() + sectionLength - 4;
      payload.skipBits(44);
      // Reads the 12-bit common descriptors length and skips that many bytes.
      payload.skipBytes(payload.readBits(12));
      // These 16 bits hold the reserved bits and the application loop length; the loop is bounded
      // by sectionSize instead.
      payload.skipBits(16);
      ArrayList<AitApplication> apps = new ArrayList<>();
      while (payload.getBytePosition() < sectionSize) {
        // Skips the 48-bit application identifier (a 32-bit organisation id and a 16-bit
        // application id).
        payload.skipBits(48);
        int ctrlCode = payload.readBits(8);
        payload.skipBits(4);
        int appInfoCount = payload.readBits(12);
        // appLength is the byte position where this application's descriptors end.
        int appLength = payload.getBytePosition() + appInfoCount;
        String base = null;
        String path = null;
        while (payload.getBytePosition() < appLength) {
          int tag = payload.readBits(8);
          int tagLength = payload.readBits(8);
          int tagEnd = payload.getBytePosition() + tagLength;
          // Tag 0x02 is the transport protocol descriptor. Only protocol id 0x0003 (HTTP) supplies
          // a URL base, and the 8 bits skipped after the id are the protocol label.
          if (tag == 0x02) {
            int type = payload.readBits(16);
            payload.skipBits(8);
            if (type == 0x0003) {
              while (payload.getBytePosition() < tagEnd) {
                int urlLength = payload.readBits(8);
                byte[] urlBytes = new byte[urlLength];
                payload.readBytes(urlLength, urlBytes);
                base = new String(urlBytes, c_2.a);
                // Each URL extension that follows is skipped by its length byte. If several bases
                // are listed, the last one is kept.
                int c = payload.readBits(8);
                for (int i = 0; i < c; i++) {
                  payload.skipBytes(payload.readBits(8));
                }
              }
            }
          } else if (tag == 0x15) {
            byte[] bytes = new byte[tagLength];
            payload.readBytes(tagLength, bytes);
            path = new String(bytes, c_2.a);
          }
          // Jumping to tagEnd, however much was read, keeps the loop aligned after unknown tags or
          // partly read descriptors.
          payload.setBitPosition(tagEnd * 8);
        }
        // The same realignment at application level: the next application starts exactly at
        // appLength.
        payload.setBitPosition(appLength * 8);
        if (base != null && path != null) {
          // The URL is base and path joined with nothing between them, so base "a/" and path "b"
          // give "a/b".
          apps.add(new AitApplication(ctrlCode, base + path));
        }
      }
      if (!apps.isEmpty()) {
        return new Metadata(apps);
      }
    }
    return null;
  }
}
