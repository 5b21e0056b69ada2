package app.grocery2;

import app.recipes.RecipeApi;

public final class ApiKeyContinuation extends o3.c_2 {
    public final RecipeApi api;
    public Object result;
    public int label;
    public int key;

    public ApiKeyContinuation(RecipeApi api, m3.d_2 completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object j(Object value) {
        result = value;
        label |= 0x80000000;
        // The sign bit marks a resumption; zero is passed, not the key field.
        return api.fetchByKey(0, this);
    }
}
