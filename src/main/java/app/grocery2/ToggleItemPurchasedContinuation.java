/*
 * Suspended state for RecipeApi.toggleItemPurchased; invokeSuspend saves the resume value, sets
 * bit 31 of label and calls toggleItemPurchased again with this object, returning its result.
 */
package app.grocery2;

import app.recipes.RecipeApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleItemPurchasedContinuation extends ContinuationImpl {
    public int groceryListItemId;
    public Object result;
    /**
     * A state number of 1 reads 0x80000001 once flagged.
     */
    public int label;
    public final RecipeApi api;

    public ToggleItemPurchasedContinuation(RecipeApi api, Continuation completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.api.toggleItemPurchased(0, this);
    }
}
