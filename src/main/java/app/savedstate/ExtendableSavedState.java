/*
 * A view saved state that carries a map of named Bundles through a Parcel along with the
 * superclass state. writeToParcel writes the super state, the entry count, the keys as a string
 * array and the values as a typed Bundle array; the parcel constructor reads them back in the same
 * order and rebuilds the map. The CREATOR rebuilds an instance with the class loader it is given,
 * or with null.
 */
package app.savedstate;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int i10) {
            return new ExtendableSavedState[i10];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;


    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count sizes both arrays; readStringArray and readTypedArray fill arrays passed in,
        // so the lengths written by writeToParcel must match this count.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        source.readTypedArray(values, Bundle.CREATOR);
        states = new SimpleArrayMap<>(size);
        // Keys and values join by index; if a key repeats, the later Bundle replaces the earlier
        // one.
        for (int i = 0; i < size; i++) {
            states.put(keys[i], values[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + states +
                "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int size = states.size();
        dest.writeInt(size);
        // Both arrays are filled from the same index, so position i in each belongs to one map
        // entry, and the reader pairs them back the same way.
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }
}
