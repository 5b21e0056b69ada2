/*
 * Checks that a CheckedChangeDispatcher of kind 0 hands onCheckedChanged to the listener the Chip
 * holds at the moment of the call. It must pass the original button and checked value through
 * unchanged.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckedChangeDispatcherTest {
    @Test
    public void kindZeroPassesTheChangeToTheListenerTheChipHolds() {
        // The MaterialComponents theme is wrapped around the application context because Chip
        // needs a theme of that family to be inflated.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        Chip chip = new Chip(context);
        CheckBox button = new CheckBox(context);
        CheckedChangeDispatcher dispatcher = new CheckedChangeDispatcher(0, chip);
        // skipped while the chip holds no listener
        dispatcher.onCheckedChanged(button, true);

        List<Object> calls = new ArrayList<>();
        chip.setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
            calls.add(view);
            calls.add(checked);
        });
        // The listener is set after the dispatcher was built, so this call shows that the
        // dispatcher looks the listener up when the change arrives.
        dispatcher.onCheckedChanged(button, true);
        assertEquals(List.of(button, true), calls);
    }
}
