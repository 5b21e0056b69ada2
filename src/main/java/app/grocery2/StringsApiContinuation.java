package app.grocery2;

public final class StringsApiContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionManager apiRef;
    public Object result;
    public int label;
    public String firstString;
    public String secondString;
    public String thirdString;

    public StringsApiContinuation(SessionManager apiRef, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.apiRef = apiRef;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= 0x80000000;
        // Resumes through SessionManager; all three strings are null placeholders, and the sign
        // bit marks a resumption.
        return this.apiRef.register(null, null, null, this);
    }
}
