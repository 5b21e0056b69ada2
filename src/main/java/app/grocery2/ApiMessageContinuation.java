package app.grocery2;

import app.ui3.SearchParams;
import app.recipes.RecipeApi;

public final class ApiMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RecipeApi api;
    public Object result;
    public int label;
    public Integer page;
    public SearchParams searchParams;

    public ApiMessageContinuation(RecipeApi api, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= 0x80000000;
        // The sign bit marks a resumption; nulls are passed, not the page and searchParams fields.
        return this.api.searchRecipes(null, null, this);
    }
}
