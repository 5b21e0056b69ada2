package app.grocery2;

import app.recipes.RecipeApi;

public final class ApiKeyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RecipeApi api;
    public Object result;
    public int label;
    public int recipeId;

    public ApiKeyContinuation(RecipeApi api, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= 0x80000000;
        // The sign bit marks a resumption; zero is passed, not the recipeId field.
        return api.deleteRecipe(0, this);
    }
}
