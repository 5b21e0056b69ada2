/*
 * Tests RecipeApi directly, without any screen: how it builds a recipe map, how searchRecipes
 * filters and pages, and that a recipe is rated only once. The await helper, which the other test
 * classes also use, runs the app's suspend functions to completion from Java.
 */
package com.selmevan.stephanieskitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import androidx.datastore.preferences.core.PreferencesKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.grocery2.FullRecipe;
import app.grocery2.RatingsStore;
import app.grocery2.Recipe2;
import app.grocery2.RecipeList;
import app.grocery2.Tag;
import app.recipes.RecipeApi;
import app.ui3.SearchParams;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

@RunWith(RobolectricTestRunner.class)
public class RecipeApiTest {
    @ClassRule public static final StandIn standIn = new StandIn();

    /** Runs a suspend call of the app from Java, as the app's own runBlocking callers do. */
    static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        // runBlocking blocks the calling thread until the lambda's suspend call finishes. Tests
        // pass the continuation c on to the app's suspend function and get back its result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    private static List<String> names(RecipeList list) {
        List<String> names = new ArrayList<>();
        for (Object r : list.recipes) names.add(((Recipe2) r).name);
        return names;
    }

    @Test
    public void buildRecipeMapLeavesOutEmptyFields() {
        // Empty text, zero, null and empty lists are all left out, so only the name and the tags
        // remain.
        Map<String, Object> map = RecipeApi.Companion.buildRecipeMap(
                "Soup", "", 0, null, new ArrayList<>(), new ArrayList<>(List.of(new Tag("Dinner", 4))), "");
        assertEquals(Set.of("name", "tags"), map.keySet());
        // Each tag is sent as a map holding only its id, here 4.
        assertEquals(List.of(Map.of("tag_id", 4)), map.get("tags"));
    }

    @Test
    public void searchRecipesSendsEveryCostAndTagAndPageOneByDefault() throws Exception {
        RecipeApi api = new RecipeApi(RuntimeEnvironment.getApplication(), 8);
        // Seed costs: Pancakes 1, Pasta Bake 2, Beef Stew 4, Cookies 2; newest first.
        SearchParams costs = new SearchParams("", "", new ArrayList<>(List.of(1, 4)), 0, "", new ArrayList<>());
        // Both costs, 1 and 4, are sent, and they match two of the four recipes.
        assertEquals(List.of("Beef Stew", "Pancakes"), names(await((s, c) -> api.searchRecipes(costs, null, c))));
        // Every tag must match: only the Pasta Bake has both Dinner (3) and Vegetarian (5).
        SearchParams tags = new SearchParams("", "", new ArrayList<>(), 0, "", new ArrayList<>(List.of(3, 5)));
        assertEquals(List.of("Vegetable Pasta Bake"), names(await((s, c) -> api.searchRecipes(tags, null, c))));
        // With null parameters all four recipes come back. Page 2 still reports the total count of
        // 4 but holds no recipes.
        assertEquals(4, names(await((s, c) -> api.searchRecipes(null, null, c))).size());
        RecipeList page2 = await((s, c) -> api.searchRecipes(null, 2, c));
        assertEquals(4, page2.count);
        assertTrue(page2.recipes.isEmpty());
    }

    @Test
    public void aRecipeIsRatedOnlyOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecipeApi api = new RecipeApi(context, 4);
        ImageView[] s = new ImageView[5];
        for (int i = 0; i < 5; i++) s[i] = new ImageView(context);
        // Recipe 4 (Cookies) has no ratings in the seed; forget what other tests rated here.
        await((x, c) -> PreferencesKt.edit(RatingsStore.getRatingsDataStore(context),
                (prefs, c2) -> { prefs.remove(RatingsStore.ratingsPreferenceKey); return Unit.INSTANCE; }, c));
        // A refused rating (no recipe 99) is not remembered, so it may be sent again.
        api.loadRatingStars(s[0], s[1], s[2], s[3], s[4], 3, 99);
        api.loadRatingStars(s[0], s[1], s[2], s[3], s[4], 4, 4);
        // The second rating of recipe 4 is ignored, leaving one rater, an average of 4, and only
        // "4" remembered.
        api.loadRatingStars(s[0], s[1], s[2], s[3], s[4], 1, 4);
        FullRecipe cookies = await((x, c) -> api.getRecipe(4, c));
        assertEquals(1, cookies.countRaters);
        assertEquals(4.0, cookies.rating, 0.0);
        assertEquals(Set.of("4"), new RatingsStore(context).loadPreferences());
    }
}
