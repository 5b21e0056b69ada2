package app.grocery2;

import app.recipes.RecipeApi;

public final class ApiIntPairContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RecipeApi api;
    public Object result;
    public int label;
    public int recipeId;
    public int groceryListId;

    public ApiIntPairContinuationB(RecipeApi api, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= 0x80000000;
        // The sign bit marks a resumption; zeros are passed, not the recipeId and groceryListId
        // fields.
        return this.api.addRecipeToList(0, 0, this);
    }
}
