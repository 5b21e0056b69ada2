package app.grocery2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

// The two preference stores as Kotlin reads them: context.userTokenDataStore, context.ratingsDataStore.
val Context.userTokenDataStore: DataStore<Preferences> get() = UserTokenStore.getUserTokenDataStore(this)
val Context.ratingsDataStore: DataStore<Preferences> get() = RatingsStore.getRatingsDataStore(this)
