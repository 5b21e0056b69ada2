/*
 * Continuation holding the state of a suspended RecipeApi.deleteCalendarEntry call; on resume it
 * re-enters that method with itself.
 */
package app.grocery2;

import app.recipes.RecipeApi;

public final class ApiIntContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RecipeApi api;
    public Object result;
    public int label;
    public int id;

    public ApiIntContinuation(RecipeApi api, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // The sign bit marks a resumption; zero is passed in place of the saved id field.
        label |= 0x80000000;
        return this.api.deleteCalendarEntry(0, this);
    }
}
