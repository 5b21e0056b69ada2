package app.grocery2;

import android.content.Context;

public final class UserTokenStore {
    public final Context context;
    public static final r0.c_2 userTokenDataStore = o3.f_2.j0("userToken");
    public static final ModuleHolder userTokenSerializer = new ModuleHolder();
    /**
     * SaveTokenCoroutine writes the token under this key, and all three fields here are static.
     */
    public static final s0.d_2 userTokenPreferenceKey = new s0.d_2("user_token");

    public UserTokenStore(Context context) {
        o3.f_2.i("context", context);
        this.context = context;
    }
}
