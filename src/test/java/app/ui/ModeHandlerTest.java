/*
 * Checks ModeHandler in its two roles. Built from kind 0 (horizontal) or kind 1 (vertical) and a
 * LinearLayoutManager, it reads a laid-out child's edges along one axis. Those edges include the
 * decoration insets and the margins, and the available space it reports subtracts only the end
 * padding. Built from a Flow of preferences with kind 1, it maps each value to its ratings set,
 * giving an empty set when the key is absent. Built from a block, it emits what the block emits.
 * collect drains a flow into a list under runBlocking.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grocery2.RatingsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModeHandlerTest {
    @Test
    public void edgesTakeInDecorInsetsAndMarginsAndSpaceLeavesOutEndPadding() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        list.setLayoutManager(layout);
        list.setPadding(1, 2, 3, 5);
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(2, 3, 4, 5);
            }
        });
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(50, 40);
                params.setMargins(6, 7, 8, 9);
                view.setLayoutParams(params);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        // Exact 200 by 300 measure and layout place the adapter's single item, so getChildAt(0) is
        // that item's view.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 300);
        View child = list.getChildAt(0);

        // The child sits at left 1 + 6 + 2 = 9, top 2 + 7 + 3 = 12, and is 50 x 40.
        ModeHandler horizontal = new ModeHandler(0, layout), vertical = new ModeHandler(1, layout);
        // Horizontal end: right 9 + 50 = 59, plus decoration right 4 and margin right 8, giving
        // 71.
        assertEquals(59 + 4 + 8, horizontal.getEndEdgeWithMargin(child));
        // Start: 9 minus decoration left 2 and margin left 6 gives 1, the left padding.
        assertEquals(9 - 2 - 6, horizontal.getStartEdgeWithMargin(child));
        // Only the right padding 3 comes off the width 200; the left padding 1 is not subtracted.
        assertEquals(200 - 3, horizontal.getAvailableSpace());
        // Vertical end: bottom 12 + 40 = 52, plus decoration bottom 5 and margin bottom 9, giving
        // 66.
        assertEquals(52 + 5 + 9, vertical.getEndEdgeWithMargin(child));
        assertEquals(12 - 3 - 7, vertical.getStartEdgeWithMargin(child));
        assertEquals(300 - 5, vertical.getAvailableSpace());
    }

    @Test
    public void asAFlowItMapsToTheRatedIdsOrRunsTheBlock() throws Exception {
        MutablePreferences rated = PreferencesFactory.createMutable();
        rated.set(RatingsStore.ratingsPreferenceKey, Collections.singleton("3"));
        Flow<Object> data = FlowKt.<Object>flowOf(PreferencesFactory.createEmpty(), rated);
        // Each upstream value yields one item in order: the empty preferences map to an empty set
        // and the rated ones to {"3"}.
        assertEquals(Arrays.asList(Collections.emptySet(), Collections.singleton("3")), collect(new ModeHandler(data, 1)));

        ModeHandler block = new ModeHandler((collector, cont) -> collector.emit("emitted", cont));
        assertEquals(Collections.singletonList("emitted"), collect(block));
    }

    private static List<Object> collect(Flow<Object> flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.toList(flow, new ArrayList<>(), (Continuation) cont));
    }
}
