/*
 * Adds one recipe id, as a string, to the string set stored in preferences under
 * RatingsStore.ratingsPreferenceKey, as a suspend block run against MutablePreferences. invoke
 * builds a fresh instance through create, which attaches the preferences. It then runs
 * invokeSuspend on that instance once with Unit.
 */
package app.grocery2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AddToSetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to MutablePreferences, so it must hold one before
     * that runs.
     */
    public Object preferences;
    public final int recipeId;

    public AddToSetAction(int recipeId, Continuation completion) {
        super(2, completion);
        this.recipeId = recipeId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AddToSetAction action = new AddToSetAction(this.recipeId, completion);
        action.preferences = value;
        return action;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        // A fresh instance per call carries its own preferences, leaving this instance's preferences
        // untouched; state must be a MutablePreferences or the cast throws.
        AddToSetAction action = (AddToSetAction) this.create((MutablePreferences) state, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    // Adds the recipe id to the string set stored under the ratings key.
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value it was resumed with carries a failure, before any preferences are
        // read or written.
        ResultKt.throwOnFailure(result);
        MutablePreferences state = (MutablePreferences) this.preferences;
        Preferences.Key key = RatingsStore.ratingsPreferenceKey;
        Set oldSet = (Set) state.get(key);
        Set newSet;
        // A missing key starts from an empty LinkedHashSet; an existing set is copied so the set
        // already held by the preferences is not changed in place.
        if (oldSet != null) {
            newSet = CollectionsKt.toMutableSet(oldSet);
        } else {
            newSet = new LinkedHashSet<>();
        }
        // Being a set, duplicates collapse: with {"3"} stored, recipeId 3 leaves {"3"} while
        // recipeId 5 gives {"3", "5"}.
        newSet.add(String.valueOf(this.recipeId));
        state.set(key, newSet);
        return Unit.INSTANCE;
    }

}
