package app.grocery2;

import app.recipes.RecipeApi;

public final class ApiIntPairContinuation extends o3.c_2 {
    public final RecipeApi api;
    public Object result;
    public int label;
    public int firstInt;
    public int secondInt;

    public ApiIntPairContinuation(RecipeApi api, m3.d_2 completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object j(Object value) {
        result = value;
        label |= 0x80000000;
        // The sign bit marks a resumption; zeros are passed, not the firstInt and secondInt
        // fields.
        return this.api.submitIdPair(0, 0, this);
    }
}
