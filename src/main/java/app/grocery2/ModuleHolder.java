package app.grocery2;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class ModuleHolder {
    public static final KProperty[] properties;
    static {
        // Built once when the class loads, and holds exactly one property reference, made for ModuleHolder
        // itself.
        KProperty[] propertyArray = new KProperty[1];
        PropertyReference1Impl userTokenProperty = new PropertyReference1Impl(ModuleHolder.class, "userTokenDataStore", "getUserTokenDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        propertyArray[0] = userTokenProperty;
        properties = propertyArray;

    }
}
