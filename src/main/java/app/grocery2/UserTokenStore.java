/*
 * Exposes the user's authentication token from a preferences DataStore named userToken. The static
 * delegate is read with the KProperty that ModuleHolder builds, and authenticationToken maps that
 * store's data to the value under TOKEN_KEY. SaveTokenCoroutine writes through the same key.
 */
package app.grocery2;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import kotlin.properties.ReadOnlyProperty;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import app.runtime.KotlinDefaults;

public final class UserTokenStore {
    public final Context context;
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> userTokenDataStore = KotlinDefaults.preferencesDataStore("userToken");
    public static final ModuleHolder userTokenPropertyHolder = new ModuleHolder();
    /**
     * The key SaveTokenCoroutine writes the token under and authenticationToken reads it from;
     * renaming it would hide tokens already stored.
     */
    public static final Preferences.Key<String> TOKEN_KEY = new Preferences.Key<>("user_token");
    /** The stored token, or null while none is stored. */
    public final Flow<String> authenticationToken;

    public UserTokenStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The mapped flow is cold: it reads nothing until collected, then emits the token again
        // each time the stored preferences change.
        this.authenticationToken = FlowKt.map(getUserTokenDataStore(context).getData(), (preferences, continuation) -> preferences.get(TOKEN_KEY));
    }

    /** The store behind context.userTokenDataStore (ModuleHolder holds the property it is read as). */
    public static DataStore<Preferences> getUserTokenDataStore(Context context) {
        // properties[0] is the single reference ModuleHolder builds, so the delegate is read as
        // the userTokenDataStore property.
        return userTokenDataStore.getValue(context, ModuleHolder.properties[0]);
    }
}
