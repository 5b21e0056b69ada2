package app.grocery2;

import app.recipes.RecipeApi;

public final class RecipeApiContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String startDate;
    public String endDate;
    public Object result;
    public final RecipeApi api;
    public int label;

    public RecipeApiContinuation(RecipeApi api, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= 0x80000000;
        // The sign bit marks a resumption; the call gets null placeholders, not the startDate and
        // endDate fields.
        return this.api.getCalendarEntries(null, null, this);
    }
}
