package app.grocery2;

import app.recipes.RecipeApi;

public final class ApiIdContinuation extends o3.c_2 {
    public final RecipeApi api;
    public Object result;
    public int label;
    public int id;

    public ApiIdContinuation(RecipeApi api, m3.d_2 completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object j(Object value) {
        result = value;
        label |= 0x80000000;
        // The sign bit marks a resumption; zero is passed, not the id field.
        return this.api.fetchById(0, this);
    }
}
