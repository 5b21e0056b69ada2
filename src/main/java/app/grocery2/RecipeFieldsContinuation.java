/*
 * Continuation holding the state of a suspended RecipeApi.createRecipe call; on resume it
 * re-enters createRecipe with itself.
 */
package app.grocery2;

import java.util.ArrayList;
import app.recipes.RecipeApi;

public final class RecipeFieldsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Only apiRef is set by the constructor and called in invokeSuspend; this api field is not set
     * here.
     */
    public RecipeApi api;
    public final RecipeApi apiRef;
    public Object result;
    public int label;
    public String name;
    public String directions;
    public String picture;
    public ArrayList tags;
    public ArrayList ingredients;
    public Integer relativeCost;
    public Integer preheatTemperature;

    public RecipeFieldsContinuation(RecipeApi apiRef, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.apiRef = apiRef;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= 0x80000000;
        // The sign bit marks a resumption; all seven arguments are null rather than the saved
        // name, directions and other fields.
        return this.apiRef.createRecipe(null, null, null, null, null, null, null, this);
    }
}
