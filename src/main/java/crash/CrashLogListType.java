/*
 * A Jackson type token for LinkedList<CrashLog>, so the element type survives erasure when
 * CrashRecorder parses its JSON.
 */
package crash;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prilaren.crash.bean.CrashLog;

import java.util.LinkedList;

class CrashLogListType extends TypeReference<LinkedList<CrashLog>> {
    // 此处用于泛型逃逸
    // ref: {@link CrashRecorder#CrashRecorder()}
    public CrashLogListType() {}
}
