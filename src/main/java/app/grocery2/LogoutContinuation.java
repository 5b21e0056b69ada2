/*
 * Resumption point for SessionManager.logout; invokeSuspend stores the resume value, sets label's
 * top bit and re-enters logout with this continuation, returning its result.
 */
package app.grocery2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final SessionManager repository;


    public LogoutContinuation(SessionManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.logout(this);
    }
}
