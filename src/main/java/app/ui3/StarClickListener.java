/*
 * Click handler for one of five rating stars. It turns kind into a rating, 1 to 4 for kinds 0 to 3
 * and 5 for any other value, and calls loadRatingStars on the API. That call gets all five star
 * views, the rating and the stored position. Each branch first checks the API and all five views
 * for null.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;

import app.recipes.RecipeApi;
import kotlin.jvm.internal.Intrinsics;

public final class StarClickListener implements View.OnClickListener {

  public final ImageView star1;

  public final ImageView star2;

  public final ImageView star3;

  public final ImageView star4;

  public final ImageView star5;

  /**
   * Passed unchanged to loadRatingStars with the rating.
   */
  public final int position;

  public final RecipeApi owner;

  /**
   * Rating is kind + 1 for kinds 0 to 3: kind 2 gives rating 3, while kind 7 falls to the default
   * and gives 5.
   */
  public final int kind;

  public StarClickListener(RecipeApi owner, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, int position,int kind) {
    this.kind = kind;

    this.owner = owner;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // The API and position are copied to locals once, before the switch.
    final RecipeApi api = owner;
    int position = this.position;
    switch (kind) {
      case 0: {
        Intrinsics.checkNotNullParameter(api, "this$0");
        Intrinsics.checkNotNullParameter(this.star1, "$stars1");
        Intrinsics.checkNotNullParameter(this.star2, "$stars2");
        Intrinsics.checkNotNullParameter(this.star3, "$stars3");
        Intrinsics.checkNotNullParameter(this.star4, "$stars4");
        Intrinsics.checkNotNullParameter(this.star5, "$stars5");
        // Kind 0 passes rating 1 with the same five views and position as every other branch.
        api.loadRatingStars(this.star1, this.star2, this.star3, this.star4, this.star5, 1, position);
        return;
      }
      case 1: {
        Intrinsics.checkNotNullParameter(api, "this$0");
        Intrinsics.checkNotNullParameter(this.star1, "$stars1");
        Intrinsics.checkNotNullParameter(this.star2, "$stars2");
        Intrinsics.checkNotNullParameter(this.star3, "$stars3");
        Intrinsics.checkNotNullParameter(this.star4, "$stars4");
        Intrinsics.checkNotNullParameter(this.star5, "$stars5");
        api.loadRatingStars(this.star1, this.star2, this.star3, this.star4, this.star5, 2, position);
        return;
      }
      case 2: {
        Intrinsics.checkNotNullParameter(api, "this$0");
        Intrinsics.checkNotNullParameter(this.star1, "$stars1");
        Intrinsics.checkNotNullParameter(this.star2, "$stars2");
        Intrinsics.checkNotNullParameter(this.star3, "$stars3");
        Intrinsics.checkNotNullParameter(this.star4, "$stars4");
        Intrinsics.checkNotNullParameter(this.star5, "$stars5");
        api.loadRatingStars(this.star1, this.star2, this.star3, this.star4, this.star5, 3, position);
        return;
      }
      case 3: {
        Intrinsics.checkNotNullParameter(api, "this$0");
        Intrinsics.checkNotNullParameter(this.star1, "$stars1");
        Intrinsics.checkNotNullParameter(this.star2, "$stars2");
        Intrinsics.checkNotNullParameter(this.star3, "$stars3");
        Intrinsics.checkNotNullParameter(this.star4, "$stars4");
        Intrinsics.checkNotNullParameter(this.star5, "$stars5");
        api.loadRatingStars(this.star1, this.star2, this.star3, this.star4, this.star5, 4, position);
        return;
      }
      default: {
        {
          Intrinsics.checkNotNullParameter(api, "this$0");
          Intrinsics.checkNotNullParameter(this.star1, "$stars1");
          Intrinsics.checkNotNullParameter(this.star2, "$stars2");
          Intrinsics.checkNotNullParameter(this.star3, "$stars3");
          Intrinsics.checkNotNullParameter(this.star4, "$stars4");
          Intrinsics.checkNotNullParameter(this.star5, "$stars5");
          // The default branch catches every kind above 3, so any such kind gives the top rating
          // of 5.
          api.loadRatingStars(this.star1, this.star2, this.star3, this.star4, this.star5, 5, position);
          return;
        }
      }
    }
  }
}
