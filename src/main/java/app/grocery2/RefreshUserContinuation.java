/*
 * Resumption point for SessionManager.refreshUser; invokeSuspend saves the resume value, sets
 * label's top bit and re-enters refreshUser with this continuation, returning that result.
 */
package app.grocery2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshUserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SessionManager repository;

    public RefreshUserContinuation(SessionManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshUser(this);
    }
}
