package app.grocery2;

public final class ModuleHolder {
    public static final b4.e_2[] modules;
    static {
        // Built once when the class loads, and holds exactly one module, made for ModuleHolder
        // itself.
        b4.e_2[] moduleArray = new b4.e_2[1];
        w3.j_2 userTokenModule = new w3.j_2(ModuleHolder.class);
        moduleArray[0] = userTokenModule;
        modules = moduleArray;

    }
}
