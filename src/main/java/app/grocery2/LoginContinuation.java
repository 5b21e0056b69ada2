/*
 * Resumption point for SessionManager.login; invokeSuspend records the resume value, sets bit 31
 * of label and calls login again with this object, returning its result.
 */
package app.grocery2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SessionManager repository;


    public LoginContinuation(SessionManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.login(null, null, this);
    }
}
