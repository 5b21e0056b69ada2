package app.grocery2;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class ModuleHolder {
    public static final KProperty[] modules;
    static {
        // Built once when the class loads, and holds exactly one module, made for ModuleHolder
        // itself.
        KProperty[] moduleArray = new KProperty[1];
        PropertyReference1Impl userTokenModule = new PropertyReference1Impl(ModuleHolder.class, "userTokenDataStore", "getUserTokenDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        moduleArray[0] = userTokenModule;
        modules = moduleArray;

    }
}
