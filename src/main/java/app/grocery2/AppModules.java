package app.grocery2;

import app.meta.TypeDescriptor;
import app.reflection.ClassDescriptor;

public final class AppModules {
    /**
     * Filled once at class load with a single descriptor for AppModules itself.
     */
    public static final TypeDescriptor[] modules;


    static {
        TypeDescriptor[] descriptors = new TypeDescriptor[1];
        ClassDescriptor descriptor = new ClassDescriptor(AppModules.class);
        descriptors[0] = descriptor;
        modules = descriptors;
    }
}
