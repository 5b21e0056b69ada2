package com.selmevan.stephanieskitchen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (`mvn -q test -Dtest=Launcher`): starts the stand-in, points the app
 * at it, launches MainActivity through Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @ClassRule public static final StandIn standIn = new StandIn();

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Stand-in: " + standIn.address);
        System.out.println("Screen: " + texts(activity.findViewById(R.id.nav_host_fragment)));
        System.out.println("Drawer: " + drawer(activity));
    }

    /** The texts of the shown text views under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The titles of the drawer's shown items. */
    static List<String> drawer(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        Menu menu = activity.navView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }
}
