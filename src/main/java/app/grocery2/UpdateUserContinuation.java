/*
 * Resumption point for SessionManager.updateUser; invokeSuspend stores the resume value, sets bit
 * 31 of label and calls updateUser again with this object, handing back whatever that call
 * returns.
 */
package app.grocery2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateUserContinuation extends ContinuationImpl {
    public String name;
    public String password;
    public Object result;
    /**
     * Flagging turns state 3 into 0x80000003.
     */
    public int label;
    public final SessionManager repository;

    public UpdateUserContinuation(SessionManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateUser(null, null, this);
    }
}
