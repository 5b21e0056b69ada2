package app.grocery2;

import android.content.Context;

public final class RatingsStore {
    /**
     * Static, so every RatingsStore shares this key and the two static fields below.
     */
    public static final s0.d_2 ratingsPreferenceKey = new s0.d_2("ratings");

    public final Context context;
    public static final r0.c_2 ratingsDataStore = o3.f_2.j0("ratings");
    public static final AppModules ratingsSerializer = new AppModules();

    public RatingsStore(Context context) {
        o3.f_2.i("context", context);
        this.context = context;
    }
}
