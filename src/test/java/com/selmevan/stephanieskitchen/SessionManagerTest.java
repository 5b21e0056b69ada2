package com.selmevan.stephanieskitchen;

import static com.selmevan.stephanieskitchen.RecipeApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.grocery2.FullRecipe;
import app.grocery2.SessionManager;
import app.grocery2.Share;
import app.recipes.RecipeApi;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    @ClassRule public static final StandIn standIn = new StandIn();

    @Test
    public void loginTokenIsSentAndIsLoggedInCachesForAnHour() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(context);
        RecipeApi api = new RecipeApi(context, 7);
        // Without this reset, a session cached by an earlier test could make the isLoggedIn(true)
        // check below pass without this login.
        SessionManager.Companion.setExpiresAt(0L);

        assertTrue(await((s, c) -> session.login("alice@example.com", "password123", c)));
        // Alice is shared with by Bob only; /sharing needs the stored token.
        List<?> shares = await((s, c) -> api.getSharingUsers(c));
        assertEquals("Bob Cook", ((Share) shares.get(0)).name);
        assertTrue(session.isLoggedIn(true));
        assertEquals("alice@example.com", SessionManager.Companion.getCurrentUser().email);

        // The server drops the token: a cached check still says yes, a fresh one says no.
        assertTrue(await((s, c) -> session.logout(c)));
        assertTrue(session.isLoggedIn(true));
        assertFalse(session.isLoggedIn(false));

        // Refused answers give each getter's empty result.
        assertTrue(((List<?>) await((s, c) -> api.getSharingUsers(c))).isEmpty());
        assertTrue(((List<?>) await((s, c) -> api.getGroceryLists(c))).isEmpty());
        assertEquals(0, (int) await((s, c) -> api.createGroceryList("Groceries", c)));
        assertFalse(await((s, c) -> api.toggleItemPurchased(1, c)));
        FullRecipe missing = await((s, c) -> api.getRecipe(999, c));
        // A refused getRecipe still gives a FullRecipe object rather than null, with id 0 and no
        // ingredients.
        assertEquals(0, missing.recipeId);
        assertTrue(missing.ingredients.isEmpty());
        SessionManager.Companion.setExpiresAt(0L); // later tests start with no cached session
    }
}
