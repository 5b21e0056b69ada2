package app.debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.selmevan.stephanieskitchen.R;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A debug decoration that draws a line on the RecyclerView for each carousel keyline.
 */
public final class CarouselDebugDecoration extends ItemDecoration {

	public final Paint debugPaint = new Paint();
	/**
	 * Starts empty and unmodifiable, so nothing is drawn until keylines is replaced with another
	 * list.
	 */
	public List keylines = Collections.unmodifiableList(new ArrayList());

	public CarouselDebugDecoration() {
		super();

		debugPaint.setStrokeWidth(5f);
		debugPaint.setColor(Color.MAGENTA);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent) {
		// Replaces the 5f width set in the constructor with the dimension resource on every draw.
		debugPaint.setStrokeWidth(
				parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));

		for (final KeylineInfo keyline : (List<KeylineInfo>) keylines) {
      //Blends magenta toward blue with the keyline's mask as the fraction
      float keep = 1.0F - keyline.mask;
      float alpha = Color.alpha(Color.BLUE) * keyline.mask + Color.alpha(Color.MAGENTA) * keep;
      float red = Color.red(Color.BLUE) * keyline.mask + Color.red(Color.MAGENTA) * keep;
      float green = Color.green(Color.BLUE) * keyline.mask + Color.green(Color.MAGENTA) * keep;
      float blue = Color.blue(Color.BLUE) * keyline.mask + Color.blue(Color.MAGENTA) * keep;
			debugPaint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
      // The RecyclerView's layout manager must be a CarouselLayoutManager, or this cast throws.
      float paddingTop = ((CarouselLayoutManager) parent.getLayoutManager()).getPaddingTop();
      LayoutManager layoutManager = parent.getLayoutManager();
			// Every line is drawn at its keyline's offset, running from the top padding down to height
			// minus the bottom padding.
			c.drawLine(keyline.locOffset, paddingTop, keyline.locOffset, layoutManager.getHeight() - layoutManager.getPaddingBottom(), debugPaint);
		}
	}
}
