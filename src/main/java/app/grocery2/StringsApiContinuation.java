/*
 * Continuation for a suspended SessionManager.register call; it keeps name, email and password
 * across the suspension and re-enters register with itself on resume.
 */
package app.grocery2;

public final class StringsApiContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionManager repository;
    public Object result;
    public int label;
    public String name;
    public String email;
    public String password;

    public StringsApiContinuation(SessionManager repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // The sign bit marks a resumption; nulls are passed in place of the saved name, email and
        // password.
        label |= 0x80000000;
        return this.repository.register(null, null, null, this);
    }
}
