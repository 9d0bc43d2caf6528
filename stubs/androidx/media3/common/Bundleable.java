// Stand-in for media3's Bundleable, which media3 removed (1.4.1 and 1.5.1, the versions served,
// no longer have it): an object that can be saved to a Bundle, and its Creator that rebuilds one.
package androidx.media3.common;

import android.os.Bundle;

public interface Bundleable {
    Bundle toBundle();

    interface Creator<T> {
        T fromBundle(Bundle bundle);
    }
}
