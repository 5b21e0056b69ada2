package app.grocery2;

import app.recipes.RecipeApi;

public final class ApiIntPairContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RecipeApi api;
    public Object result;
    public int label;
    public int rating;
    public int recipeId;

    public ApiIntPairContinuation(RecipeApi api, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= 0x80000000;
        // The sign bit marks a resumption; zeros are passed, not the rating and recipeId
        // fields.
        return this.api.rateRecipe(0, 0, this);
    }
}
