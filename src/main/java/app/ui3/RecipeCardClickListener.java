/*
 * Click handler for a recipe card in a CalendarRecipeAdapter that asks the adapter to navigate to
 * the card's recipe id. Both kind values take the same action, so kind does not change the
 * outcome.
 */
package app.ui3;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeCardClickListener implements View.OnClickListener {
    public RecipeCardClickListener(CalendarRecipeAdapter owner, RecipeCardModel recipeCardModel, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.recipeCardModel = recipeCardModel;
    }

    public final CalendarRecipeAdapter owner;
    public final RecipeCardModel recipeCardModel;

    @Override
    public final void onClick(View it) {
        CalendarRecipeAdapter adapter;
        RecipeCardModel model;
        switch (this.kind) {
            case 0:
                adapter = this.owner;
                model = this.recipeCardModel;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$recipeCardModel");
                // The id comes from the model captured when the listener was made, so a rebound
                // card needs a new listener to point elsewhere.
                adapter.navigateTo(model.recipeId);
                break;
            default:
                adapter = this.owner;
                model = this.recipeCardModel;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$recipeCardModel");
                adapter.navigateTo(model.recipeId);
        }

    }

    public final int kind;
}
