/*
 * Forwards a click on any item of an AdapterView to the holder's own onClick, passing the holder's
 * item view and ignoring the position and id that were clicked.
 */
package app.ui3;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

public final class HolderItemClickListener implements AdapterView.OnItemClickListener {

	public final CalendarDayViewHolder holder;

	public HolderItemClickListener(CalendarDayViewHolder holder) {
		this.holder = holder;
	}

  @Override public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    CalendarDayViewHolder viewHolder = holder;

    Intrinsics.checkNotNullParameter(viewHolder, "$holder");
    //Forwards the click to the holder's own item view
    View itemView = viewHolder.itemView;
    // The holder's item view is checked non-null before it is passed on.
    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
    viewHolder.onClick(itemView);
  }
}
