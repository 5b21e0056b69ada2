/*
 * Saves a view's state together with a sparse array of child Parcelables keyed by int id.
 * writeToParcel writes the superclass state, then a count, then an id array and a value array in
 * the same order. The parcel constructor lets the superclass read its part first and then reads
 * the count and both arrays back in that order. Both CREATOR paths lead to that constructor.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

import android.os.Parcelable.ClassLoaderCreator;

/**
 * Saved state that also keeps a sparse array of child states, keyed by id.
 */
public final class SavedState extends AbsSavedState {
  
  public SparseArray children;
  
  public SavedState(Parcelable superState) {
    super(superState);
  }
  
  public SavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    
    int size = source.readInt();
    // The count read just before sizes this array, so it has the length the writer used for its id
    // array.
    int ids[] = new int[size];
    source.readIntArray(ids);
    Parcelable values[] = source.readParcelableArray(loader);
    children = new SparseArray(size);
    // Ids and values are paired by index, just as they were written, so each child state returns
    // under its own id.
    for (int i = 0;i < size;i++) children.append(ids[i], values[i]);
  }
  
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getSuperState(), flags);
    // A null children array is written as size 0, so reading it back gives an empty SparseArray
    // rather than null.
    int size = children != null ? children.size() : 0;
    dest.writeInt(size);

    int ids[] = new int[size];
    Parcelable values[] = new Parcelable[size];

    for (int i = 0;i < size;i++) {
      ids[i] = children.keyAt(i);
      values[i] = (Parcelable) children.valueAt(i);
    }

    dest.writeIntArray(ids);
    dest.writeParcelableArray(values, flags);
  }
  
  public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
    @Override public SavedState createFromParcel(Parcel in, ClassLoader loader) {
      return new SavedState(in, loader);
    }

    @Override public SavedState createFromParcel(Parcel in) {
      // Without a loader argument, the constructor gets null and passes it on to the superclass
      // and to readParcelableArray.
      return new SavedState(in, null);
    }

    @Override public SavedState[] newArray(int size) {
      return new SavedState[size];
    }
  };
  

}
