/*
 * Suspended state for RecipeApi.updateGroceryList; on resumption invokeSuspend records the resume
 * value, flags label's top bit and re-enters updateGroceryList with this continuation, returning
 * its result.
 */
package app.grocery2;

import app.recipes.RecipeApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateGroceryListContinuation extends ContinuationImpl {
    public FullGroceryList groceryList;
    public Object result;
    public int label;
    public final RecipeApi api;


    public UpdateGroceryListContinuation(RecipeApi api, Continuation completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.api.updateGroceryList(null, this);
    }
}
