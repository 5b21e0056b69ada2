package app.grocery2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String token;

    public SaveTokenCoroutine(String token, Continuation continuation) {
        super(2, continuation);
        this.token = token;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // Each launch gets its own copy carrying the preferences, and the preferences on the original stay
        // unset.
        SaveTokenCoroutine copy = new SaveTokenCoroutine(token, continuation);
        copy.preferences = preferences;
        return copy;
    }

    /**
     * Entry point: binds the preferences on a new copy, then runs that copy's body once.
     */
    @Override
    public final Object invoke(Object preferences, Object completion) {
        Continuation continuation = (Continuation) completion;
        SaveTokenCoroutine copy = (SaveTokenCoroutine) create(preferences, continuation);
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // Stores the token in the preferences being edited.
        ((MutablePreferences) this.preferences).set(UserTokenStore.TOKEN_KEY, this.token);
        return Unit.INSTANCE;
    }
}
