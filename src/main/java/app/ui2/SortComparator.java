/*
 * One comparator whose ordering is fixed by the kind passed in at construction. It can order views
 * by elevation or by top edge, layout items by a ranking, Comparables by their natural order,
 * constructors by parameter count, or strings. compare switches on kind and hands views to
 * compareViews and strings to compareStrings, which switch on the same kind again. So kinds 0 and
 * 2 differ only inside compareViews, and kind 5 differs from the default only inside
 * compareStrings.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.LayoutItem;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Constructor;
import java.util.Comparator;

public final class SortComparator implements Comparator {

	/**
	 * Kinds 0 and 2 expect Views, 1 LayoutItems, 3 Comparables, 4 Constructors, and any other kind
	 * Strings; other arguments fail the cast.
	 */
	public final int kind;

	public SortComparator(int kind) {
		this.kind = kind;
	}

  @Override public int compare(Object x, Object y) {
    switch (kind) {
      case 0: return compareViews((View)x, (View)y);
      case 1: {//Items with a RecyclerView first, then pinned ones, then by descending position, then by ascending order
        LayoutItem xItem = (LayoutItem)x;
        LayoutItem yItem = (LayoutItem)y;
        RecyclerView xRV = xItem.recyclerView;
        if ((xRV == null) != (yItem.recyclerView == null)) {
          return xRV != null ? -1 : 1;
        }
        boolean xPinned = xItem.pinned;
        if (xPinned != yItem.pinned) {
          return xPinned ? -1 : 1;
        }
        // Subtracting x from y gives a descending order: positions 2 and 7 give 7 - 2 = 5, so the
        // item at 7 sorts first.
        int ret = yItem.position - xItem.position;
        if (ret == 0) ret = xItem.order - yItem.order;
        return ret;
      }
      case 2: return compareViews((View)x, (View)y);
      case 3: return  ((Comparable)x).compareTo(y);
      case 4: {//Constructors with more parameters first
        // Comparing y's count against x's reverses the usual order: x with 1 parameter and y with
        // 3 gives a positive result, so y sorts first.
        Integer yParamCount = ((Constructor)y).getParameterTypes().length;
        Integer xParamCount = ((Constructor)x).getParameterTypes().length;
        int ret;
        if (yParamCount == xParamCount) ret = 0;
        else if (yParamCount == null) ret = -1;
        else if (xParamCount == null) ret = 1;
        else ret = yParamCount.compareTo(xParamCount);

        return ret;
      }
      case 5: return compareStrings((String)x, (String)y);
      default: return compareStrings((String)x, (String)y);
    }
  }

  public final int compareViews(final View v0, final View v1) {

    switch (kind) {
      case 0: {
        final float xElevation = ViewCompat.getElevation(v0);
        final float yElevation = ViewCompat.getElevation(v1);
        //Higher elevation first
        return xElevation > yElevation ? -1 : 
               xElevation < yElevation ?  1 : 0;
      }
      default: {
        // Kind 2, or any non-zero kind, orders views by ascending top coordinate, so the view
        // nearer the top sorts first.
        return v0.getTop() - v1.getTop();
      }
    }
  }

  public final int compareStrings(String s0, String s1) {
    switch (kind) {
      case 5: {//Compares from the fifth character on, then by length
        final int commonMin = Math.min(s0.length(), s1.length());
        // The loop starts at index 4, so the first four characters never count, and strings of
        // length 4 or less compare by length alone.
        for (int i = 4; i < commonMin;i++) {
          final char c0 = s0.charAt(i);
          final char c1 = s1.charAt(i);
          if (c0 == c1) continue;
          if (c0 < c1) return -1;
          return 1;
        }

        // If the strings match from index 4 on, the shorter one sorts first: "item1" against
        // "item12" has equal chars at index 4, then 5 < 6 returns -1.
        final int ilen = s0.length();
        final int olen = s1.length();
        if (ilen == olen) return 0;
        if (ilen < olen) return -1;
        return 1;
      }
      default: {
        // Any kind other than 5 uses String.compareTo, which is lexicographic by UTF-16 char
        // value.
        return s0.compareTo(s1);
      }
    }
  }
}
