/*
 * Caches the views of one recipe row so binding code reads fields instead of searching the layout
 * each time. The constructor looks up twelve views by id in a fixed order: the title, the image,
 * the drop-down, five star images and four cost images. The row view passed in must come from a
 * layout that has every one of these ids.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.selmevan.stephanieskitchen.R;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeViewHolder extends RecyclerView.ViewHolder {
    public final TextView recipeTitle;
    public final ImageView recipeImage;
    public final Spinner addRecipeDropDown;
    /**
     * The star and cost images are separate fields rather than arrays, so callers set each one
     * individually.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final ImageView cost1;
    public final ImageView cost2;
    public final ImageView cost3;
    public final ImageView cost4;

    public RecipeViewHolder(View recipeView) {
        super(recipeView);
        View foundView = recipeView.findViewById(R.id.recipe_title);
        // A missing id fails here with a null-check exception naming findViewById, rather than
        // later during binding.
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        // Each cast must match the view's real type, so changing a widget type in the layout
        // throws ClassCastException at construction.
        this.recipeTitle = (TextView) foundView;
        foundView = recipeView.findViewById(R.id.recipe_image);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.recipeImage = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.add_recipe_drop_down);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        // This id must hold a Spinner, because any other widget fails the cast.
        this.addRecipeDropDown = (Spinner)foundView;
        foundView = recipeView.findViewById(R.id.recipe_star_1);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.star1 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_star_2);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.star2 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_star_3);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.star3 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_star_4);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.star4 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_star_5);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.star5 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_cost_1);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.cost1 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_cost_2);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.cost2 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_cost_3);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.cost3 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_cost_4);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        // All twelve fields are final and are set only in this constructor.
        this.cost4 = (ImageView)foundView;
    }
}
