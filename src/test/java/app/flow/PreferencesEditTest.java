/*
 * Checks that running an AddToSetAction through PreferencesCopier and FlagUpdater adds the rated
 * id as the string "42" to the ratings set. The edit must leave the snapshot it started from
 * unchanged, and it must return preferences that refuse later writes. run drives the suspending
 * update to completion with runBlocking, and the second run starts from the first run's output.
 */
package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

import app.grocery2.AddToSetAction;
import app.grocery2.RatingsStore;

import java.util.Collections;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

public class PreferencesEditTest {
    @Test
    public void anEditAddsTheRatedIdOnceToAFlaggedCopy() throws Exception {
        Preferences.Key<Set<String>> ratings = RatingsStore.ratingsPreferenceKey;
        // As DataStore's edit runs it: AddToSetAction on a mutable copy, then the result flagged.
        PreferencesCopier copier = new PreferencesCopier(new AddToSetAction(42, null));
        FlagUpdater update = new FlagUpdater((prefs, cont) -> copier.invoke(prefs, cont));
        Preferences snapshot = PreferencesFactory.createEmpty();
        Preferences once = run(update, snapshot);
        // Running the same edit on its own result checks that an id already in the set is not
        // added again, so the set keeps one element.
        Preferences twice = run(update, once);

        assertEquals(Collections.singleton("42"), twice.get(ratings));
        assertNull(snapshot.get(ratings));
        // The test expects the returned preferences, though typed as MutablePreferences, to throw
        // IllegalStateException on set.
        assertThrows(IllegalStateException.class, () -> ((MutablePreferences) twice).set(ratings, Collections.emptySet()));
    }

    private static Preferences run(FlagUpdater update, Preferences snapshot) throws InterruptedException {
        // runBlocking with the empty context runs the suspend lambda on the calling thread and
        // returns its result once it finishes.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> update.invoke(snapshot, cont));
    }
}
