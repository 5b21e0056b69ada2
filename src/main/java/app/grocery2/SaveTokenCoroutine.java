package app.grocery2;

public final class SaveTokenCoroutine extends o3.h_2 implements v3.p {
    public Object scope;
    public final String token;

    public SaveTokenCoroutine(String token, m3.d_2 continuation) {
        super(2, continuation);
        this.token = token;
    }

    @Override
    public final m3.d_2 e(Object scope, m3.d_2 continuation) {
        // Each launch gets its own copy carrying the scope, and the scope on the original stays
        // unset.
        SaveTokenCoroutine copy = new SaveTokenCoroutine(token, continuation);
        copy.scope = scope;
        return copy;
    }

    /**
     * Entry point: binds the scope on a new copy, then runs that copy's body once.
     */
    @Override
    public final Object i(Object scope, Object other) {
        m3.d_2 continuation = (m3.d_2) other;
        SaveTokenCoroutine copy = (SaveTokenCoroutine) e(scope, continuation);
        return copy.j(k3.i_2.a);
    }

    @Override
    public final Object j(Object value) {
        e4.x_2.h0(value);
        // Stores the token in the preferences being edited.
        ((s0.a_2) this.scope).b(UserTokenStore.userTokenPreferenceKey, this.token);
        return k3.i_2.a;
    }
}
