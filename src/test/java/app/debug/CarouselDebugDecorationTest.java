/*
 * Checks that the carousel debug decoration draws nothing while it has no keylines, then draws one
 * vertical line per keyline, colored by its mask. A 400 by 200 carousel of three 100-wide items is
 * measured and laid out, and a canvas that records every drawLine call is passed to draw.
 */
package app.debug;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.MaskableFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarouselDebugDecorationTest {
    @Test
    public void drawsOneLinePerKeylineDownTheCarousel() {
        RecyclerView carousel = new RecyclerView(RuntimeEnvironment.getApplication());
        carousel.setLayoutManager(new CarouselLayoutManager());
        // A top padding of 10 and a bottom padding of 20 give the expected line span, from y 10 to
        // 200 − 20 = 180.
        carousel.setPadding(0, 10, 0, 20);
        carousel.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                MaskableFrameLayout item = new MaskableFrameLayout(parent.getContext());
                // Each item is 100 wide and full height, so the three items fit in the 400 width.
                item.setLayoutParams(new RecyclerView.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        CarouselDebugDecoration decoration = new CarouselDebugDecoration();
        carousel.addItemDecoration(decoration);
        // Exact measure and layout fix the height at 200, which the expected line ends rely on.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 400, 200);

        List<float[]> lines = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                // Each call is kept as x0, y0, x1, y1 and the paint color, so one array comparison
                // checks both position and color.
                lines.add(new float[] {startX, startY, stopX, stopY, paint.getColor()});
            }
        };
        carousel.draw(canvas);
        assertEquals(0, lines.size());

        // Three keylines cover the mask range: 0 for a focal item, 1 for a fully masked one, and
        // 0.5 halfway.
        decoration.keylines = Arrays.asList(new KeylineInfo(50, 0), new KeylineInfo(200, 1), new KeylineInfo(350, 0.5f));
        // The same recorder is reused, and the first draw added no lines, so the list now holds
        // exactly these three.
        carousel.draw(canvas);
        assertEquals(3, lines.size());
        // at each keyline's offset, from the top padding to the height less the bottom padding,
        // magenta for a focal keyline, blue for a masked one
        assertEquals(Arrays.toString(new float[] {50, 10, 50, 180, Color.MAGENTA}), Arrays.toString(lines.get(0)));
        assertEquals(Arrays.toString(new float[] {200, 10, 200, 180, Color.BLUE}), Arrays.toString(lines.get(1)));
        // Halfway from magenta (255, 0, 255) to blue (0, 0, 255), red is 255 × 0.5 = 127.5, and
        // the expected value takes 127, with green 0 and blue 255.
        assertEquals(Arrays.toString(new float[] {350, 10, 350, 180, Color.argb(255, 127, 0, 255)}), Arrays.toString(lines.get(2)));
    }
}
