/*
 * Resumption point for SessionManager.forgotPassword: it keeps the repository and the resume
 * value, and invokeSuspend re-enters forgotPassword with this continuation, handing back that
 * call's result.
 */
package app.grocery2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForgotPasswordContinuation extends ContinuationImpl {
    public String email;
    public Object result;
    /**
     * After invokeSuspend this is negative, since bit 31 is set over the state number.
     */
    public int label;
    public final SessionManager repository;

    public ForgotPasswordContinuation(SessionManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.forgotPassword(null, this);
    }
}
