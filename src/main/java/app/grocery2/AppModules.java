/*
 * Builds, once at class load, a one-element array holding a reference to a ratingsDataStore
 * property that takes a Context and yields a DataStore.
 */
package app.grocery2;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class AppModules {
    public static final KProperty[] properties;


    static {
        KProperty[] descriptors = new KProperty[1];
        PropertyReference1Impl descriptor = new PropertyReference1Impl(AppModules.class, "ratingsDataStore", "getRatingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        descriptors[0] = descriptor;
        properties = descriptors;
    }
}
