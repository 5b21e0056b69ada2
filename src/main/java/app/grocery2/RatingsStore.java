package app.grocery2;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;

import app.ui3.PreferenceLoaderKt;

import java.util.Set;

import kotlin.jvm.internal.Ref;
import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.internal.Intrinsics;
import app.runtime.KotlinDefaults;

public final class RatingsStore {
    /**
     * Static, so every RatingsStore shares this key and the two static fields below.
     */
    public static final Preferences.Key<Set<String>> ratingsPreferenceKey = new Preferences.Key<>("ratings");

    public final Context context;
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> ratingsDataStore = KotlinDefaults.preferencesDataStore("ratings");
    public static final AppModules ratingsPropertyHolder = new AppModules();

    public RatingsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /** The store behind context.ratingsDataStore (AppModules holds the property it is read as). */
    public static DataStore<Preferences> getRatingsDataStore(Context context) {
        return ratingsDataStore.getValue(context, AppModules.properties[0]);
    }

    /** The ids (as strings) of the recipes rated here, empty while none is stored (PreferenceLoader reads them). */
    public final Set<String> loadPreferences() {
        Ref.ObjectRef<Object> ids = new Ref.ObjectRef<>();
        KotlinDefaults.runBlocking((scope, continuation) -> PreferenceLoaderKt.preferenceLoader(ids, this, continuation));
        return (Set<String>) ids.element;
    }

    /** Adds the recipe id to the stored set (AddToSetAction does the edit). */
    public final void savePreferences(String recipeId) {
        KotlinDefaults.runBlocking((scope, continuation) -> PreferencesKt.edit(getRatingsDataStore(context), new AddToSetAction(Integer.parseInt(recipeId), null), continuation));
    }
}
