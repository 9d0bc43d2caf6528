/*
 * Immutable metadata entry pairing an application control code with a URL. It implements
 * Parcelable so it can be passed in Android Parcels. writeToParcel and CREATOR must use the same
 * field order: the string first, then the int.
 */
package dvb.ait;

import util.MessageHelper;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

import java.util.Objects;

/** Application entry of an application information table: control code and application URL. */
public final class AitApplication implements Metadata.Entry {
  public final int controlCode;
  public final String url;

  public AitApplication(int controlCode, String url) {
    this.controlCode = controlCode;
    this.url = url;
  }

  public static final Parcelable.Creator<AitApplication> CREATOR = new Parcelable.Creator<>() {
    @Override
    public AitApplication createFromParcel(Parcel in) {
      // Fields are read in the order writeToParcel writes them, url and then controlCode. A null
      // url read from the parcel throws here.
      String url = Objects.requireNonNull(in.readString());
      int controlCode = in.readInt();
      return new AitApplication(controlCode, url);
    }

    @Override
    public AitApplication[] newArray(int size) {
      return new AitApplication[size];
    }
  };

  @Override
  public final String toString() {
    return MessageHelper.appendBoth(
        new StringBuilder("Ait(controlCode=").append(controlCode).append(",url="), url, ")");
  }

  @Override
  public final int describeContents() {
    // Returns 0 because the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
    dest.writeInt(controlCode);
  }
}
