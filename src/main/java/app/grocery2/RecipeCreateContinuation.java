/*
 * Continuation holding the state of a suspended RecipeApi.updateRecipe call; on resume it
 * re-enters updateRecipe with itself as the continuation.
 */
package app.grocery2;

import java.util.ArrayList;
import app.recipes.RecipeApi;

public final class RecipeCreateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Only apiRef is set by the constructor and used in invokeSuspend; this api field is not set
     * here.
     */
    public RecipeApi api;
    public final RecipeApi apiRef;
    public Object result;
    public int label;
    public int id;
    public String name;
    public String directions;
    public String picture;
    public ArrayList tags;
    public ArrayList ingredients;
    public Integer relativeCost;
    public Integer preheatTemperature;

    public RecipeCreateContinuation(RecipeApi apiRef, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.apiRef = apiRef;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= 0x80000000;
        // The sign bit marks a resumption; all eight arguments are zero or null rather than the
        // saved id, name and other fields.
        return this.apiRef.updateRecipe(0, null, null, null, null, null, null, null, this);
    }
}
