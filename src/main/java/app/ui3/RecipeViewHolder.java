package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.selmevan.stephanieskitchen.R;
import o3.f_2;

/**
 * Resolves every child view once at construction so binding does not repeat findViewById. The row
 * layout must contain each id below with a matching view type.
 */
public final class RecipeViewHolder extends RecyclerView.ViewHolder {
    public final TextView recipeTitle;
    public final ImageView recipeImage;
    public final Spinner addRecipeDropDown;
    /**
     * The number of views is fixed at five stars and four cost images. Binding code has no view
     * for a rating or cost beyond those counts.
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
        // A missing id or a view of the wrong type fails here, when the holder is created, not
        // later during binding.
        View foundView = recipeView.findViewById(R.id.recipe_title);
        f_2.h("findViewById(...)", foundView);
        this.recipeTitle = (TextView) foundView;
        foundView = recipeView.findViewById(R.id.recipe_image);
        f_2.h("findViewById(...)", foundView);
        this.recipeImage = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.add_recipe_drop_down);
        f_2.h("findViewById(...)", foundView);
        this.addRecipeDropDown = (Spinner)foundView;
        foundView = recipeView.findViewById(R.id.recipe_star_1);
        f_2.h("findViewById(...)", foundView);
        this.star1 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_star_2);
        f_2.h("findViewById(...)", foundView);
        this.star2 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_star_3);
        f_2.h("findViewById(...)", foundView);
        this.star3 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_star_4);
        f_2.h("findViewById(...)", foundView);
        this.star4 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_star_5);
        f_2.h("findViewById(...)", foundView);
        this.star5 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_cost_1);
        f_2.h("findViewById(...)", foundView);
        this.cost1 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_cost_2);
        f_2.h("findViewById(...)", foundView);
        this.cost2 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_cost_3);
        f_2.h("findViewById(...)", foundView);
        this.cost3 = (ImageView)foundView;
        foundView = recipeView.findViewById(R.id.recipe_cost_4);
        f_2.h("findViewById(...)", foundView);
        this.cost4 = (ImageView)foundView;
    }
}
