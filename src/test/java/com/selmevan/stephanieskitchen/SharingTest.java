package com.selmevan.stephanieskitchen;

import static com.selmevan.stephanieskitchen.AccountScreensTest.choose;
import static com.selmevan.stephanieskitchen.AccountScreensTest.logIn;
import static com.selmevan.stephanieskitchen.AccountScreensTest.screen;
import static com.selmevan.stephanieskitchen.AccountScreensTest.startLoggedOut;
import static com.selmevan.stephanieskitchen.AccountScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Sharing screen lists who shares with you. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    @ClassRule public static final StandIn standIn = new StandIn();

    /**
     * Each test gets a fresh activity that starts logged out, so the login step decides whose
     * shares are shown.
     */
    private View sharingScreen(String email) {
        MainActivity a = startLoggedOut();
        logIn(a, email, "password123");
        choose(a, R.id.nav_sharing);
        return screen(a);
    }

    @Test
    public void listsWhoSharesWithYouWithClickableLinks() {
        View screen = sharingScreen("bob@example.com");
        assertEquals("Alice Baker, Carol Chef", ((TextView) screen.findViewById(R.id.current_shares)).getText().toString());
        // Without LinkMovementMethod, links in the paragraph would show but would not respond to
        // taps.
        assertTrue(((TextView) screen.findViewById(R.id.share_paragraph)).getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void withNoneKeepsTheLayoutText() {
        assertEquals(text(R.string.sharing_none), ((TextView) sharingScreen("carol@example.com").findViewById(R.id.current_shares)).getText().toString());
    }
}
