package app.grocery2;

public final class StringsApiContinuation extends o3.c_2 {
    public final SessionManager apiRef;
    public Object result;
    public int label;
    public String firstString;
    public String secondString;
    public String thirdString;

    public StringsApiContinuation(SessionManager apiRef, m3.d_2 completion) {
        super(completion);
        this.apiRef = apiRef;
    }

    @Override
    public final Object j(Object value) {
        result = value;
        label |= 0x80000000;
        // Resumes through SessionManager; all three strings are null placeholders, and the sign
        // bit marks a resumption.
        return this.apiRef.submitStrings(null, null, null, this);
    }
}
