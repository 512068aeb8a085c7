/*
 * Parcelable creator for SafProgressBar.SavedState: createFromParcel rebuilds one saved state from
 * a Parcel, and newArray allocates a typed array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import safiap.framework.ui.res.SafProgressBar;

public final class ProgressStateCreator implements Parcelable.Creator
{
  @Override
   public final Object createFromParcel(Parcel in)
   {
    return new SafProgressBar.SavedState(in, (byte) 0);
  }

  @Override
   public final Object[] newArray(int size)
   {
    return new SafProgressBar.SavedState[size];
  }
}
