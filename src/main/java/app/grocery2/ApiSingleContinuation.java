/*
 * Continuation holding the state of a suspended RecipeApi.addCalendarEntry call; on resume it
 * re-enters addCalendarEntry with itself.
 */
package app.grocery2;

import app.recipes.RecipeApi;

public final class ApiSingleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RecipeApi api;
    public Object result;
    public int label;
    public CalendarEntry calendarEntry;

    public ApiSingleContinuation(RecipeApi api, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // The sign bit marks a resumption; null is passed in place of the saved calendarEntry
        // field.
        label |= 0x80000000;
        return this.api.addCalendarEntry((CalendarEntry) null, this);
    }
}
