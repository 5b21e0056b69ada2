/*
 * Fragment that shows one recipe. onCreate takes the recipe id from the arguments, onCreateView
 * inflates fragment_recipe, and onViewCreated binds every view, runs two load jobs, and then fills
 * the header, preheat line, author and date, picture, spinner, edit and delete buttons, rating
 * stars, cost icons, ingredient list, directions and tags from the recipe field. The view fields,
 * context, recipe, recipeId and shares are state shared between these steps, so onCreate has to
 * run before onViewCreated. Recipe and shares are assigned nowhere in this class and must be set
 * before onViewCreated reads them, or each read throws UninitializedPropertyAccessException. Any
 * failure inside onViewCreated, checked or not, is rethrown unchanged.
 */
package com.selmevan.stephanieskitchen;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.grocery2.ApiClient;
import app.grocery2.FullRecipe;
import app.grocery2.Ingredient;
import app.grocery2.Share;
import app.grocery2.UserSession;
import app.recipes.RecipeApi;
import app.ui3.LoadRecipeJobKt;
import app.ui3.LoadRecipeListJobKt;
import app.ui3.RecipeActionClickListener;
import app.ui3.SessionHolder;

import okhttp3.OkHttpClient;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.runtime.KotlinDefaults;

public final class Recipe extends Fragment {
    public static final int $stable = 0;
    public Button deleteButton;
    public Button editButton;
    public TextView preheatTemperature;
    public TextView recipeAuthor;
    public ImageView recipeCost1;
    public ImageView recipeCost2;
    public ImageView recipeCost3;
    public ImageView recipeCost4;
    public TextView recipeDirections;
    public TextView recipeHeader;
    public ImageView recipeImage;
    public Spinner addRecipeSpinner;
    public ListView ingredientsList;
    public ImageView recipeStar1;
    public ImageView recipeStar2;
    public ImageView recipeStar3;
    public ImageView recipeStar4;
    public ImageView recipeStar5;
    public TextView tags;
    /**
     * Recipe being shown. Every step of onViewCreated after the load jobs reads it, and if it is
     * still null at that point the read throws UninitializedPropertyAccessException.
     */
    public FullRecipe recipe;
    /**
     * Set from the recipeId argument in onCreate. It stays null when the fragment has no
     * arguments, and then onViewCreated fails at the checkNotNull before the spinner is set up.
     */
    public Integer recipeId;
    /**
     * Captured from requireContext during binding and reused for both RecipeApi helpers, the image
     * loader and the ingredient adapter.
     */
    public Context context;
    /**
     * Untyped list whose elements are cast to Share. It is read only when the session is neither
     * admin nor has the recipe's userId.
     */
    public ArrayList shares;

    /**
     * Binds the views, loads the data and fills the screen, in that order, because each filling
     * step reads a view field bound here.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Wrapping the whole body lets any Throwable, including a ParseException from the date
        // parse, leave through sneakyThrow unchanged.
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            // Each lookup is checked for non-null, so a layout that lacks one of these ids stops
            // binding at that id with an exception.
            View findViewById = view.findViewById(R.id.recipe_header);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.recipeHeader = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.preheat_temperature);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.preheatTemperature = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.recipe_author);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.recipeAuthor = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.recipe_image);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            this.recipeImage = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.add_recipe_spinner);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
            this.addRecipeSpinner = (Spinner) findViewById5;
            View findViewById6 = view.findViewById(R.id.recipe_edit_button);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
            this.editButton = (Button) findViewById6;
            View findViewById7 = view.findViewById(R.id.recipe_delete_button);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
            this.deleteButton = (Button) findViewById7;
            View findViewById8 = view.findViewById(R.id.recipe_star_1);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
            this.recipeStar1 = (ImageView) findViewById8;
            View findViewById9 = view.findViewById(R.id.recipe_star_2);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
            this.recipeStar2 = (ImageView) findViewById9;
            View findViewById10 = view.findViewById(R.id.recipe_star_3);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
            this.recipeStar3 = (ImageView) findViewById10;
            View findViewById11 = view.findViewById(R.id.recipe_star_4);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
            this.recipeStar4 = (ImageView) findViewById11;
            View findViewById12 = view.findViewById(R.id.recipe_star_5);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
            this.recipeStar5 = (ImageView) findViewById12;
            View findViewById13 = view.findViewById(R.id.recipe_cost_1);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
            this.recipeCost1 = (ImageView) findViewById13;
            View findViewById14 = view.findViewById(R.id.recipe_cost_2);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
            this.recipeCost2 = (ImageView) findViewById14;
            View findViewById15 = view.findViewById(R.id.recipe_cost_3);
            Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(...)");
            this.recipeCost3 = (ImageView) findViewById15;
            View findViewById16 = view.findViewById(R.id.recipe_cost_4);
            Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(...)");
            this.recipeCost4 = (ImageView) findViewById16;
            View findViewById17 = view.findViewById(R.id.recipe_ingredients_list);
            Intrinsics.checkNotNullExpressionValue(findViewById17, "findViewById(...)");
            this.ingredientsList = (ListView) findViewById17;
            View findViewById18 = view.findViewById(R.id.recipe_directions);
            Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(...)");
            this.recipeDirections = (TextView) findViewById18;
            View findViewById19 = view.findViewById(R.id.recipe_tags);
            Intrinsics.checkNotNullExpressionValue(findViewById19, "findViewById(...)");
            this.tags = (TextView) findViewById19;
            this.context = requireContext();
            // The two load jobs are started one after the other through
            // KotlinDefaults.runBlocking, each given this fragment. The recipe and shares fields
            // are read only after both calls return.
            KotlinDefaults.runBlocking((scope, cont) -> LoadRecipeJobKt.loadRecipeJob(this, cont));
            KotlinDefaults.runBlocking((scope, cont) -> LoadRecipeListJobKt.loadRecipeListJob(this, cont));
            Context context = this.context;
            // This check recurs before every field read. A null field throws
            // UninitializedPropertyAccessException naming that field, and the throw null after it
            // is never reached.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Two RecipeApi helpers with different second arguments. The first sets up the
            // add-recipe spinner; the second handles the stars, the star clicks and the cost
            // icons.
            RecipeApi recipeApi = new RecipeApi(context, 2);
            Context context2 = this.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            RecipeApi recipeApi2 = new RecipeApi(context2, 4);
            TextView textView = this.recipeHeader;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeHeader");
                throw null;
            }
            FullRecipe fullRecipe = this.recipe;
            if (fullRecipe == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            textView.setText(fullRecipe.name);
            FullRecipe fullRecipe2 = this.recipe;
            if (fullRecipe2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            // Only a positive temperature is shown: 350 becomes "350 °". A value of 0 or less
            // hides the view with GONE, so it takes no space.
            if (fullRecipe2.preheatTemperature > 0) {
                View view2 = this.preheatTemperature;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preheatTemperature");
                    throw null;
                }
                view2.setVisibility(View.VISIBLE);
                TextView textView2 = this.preheatTemperature;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preheatTemperature");
                    throw null;
                }
                StringBuilder sb = new StringBuilder();
                FullRecipe fullRecipe3 = this.recipe;
                if (fullRecipe3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recipe");
                    throw null;
                }
                textView2.setText(sb.append(fullRecipe3.preheatTemperature).append(" °").toString());
            } else {
                View view3 = this.preheatTemperature;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preheatTemperature");
                    throw null;
                }
                view3.setVisibility(View.GONE);
            }
            // The stored timestamp uses unpadded hour, minute and second fields, which accept one
            // or two digits when parsing. Locale.US keeps both parsing and the month names
            // independent of the device locale.
            DateFormat storedDateFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s", Locale.US);
            FullRecipe fullRecipe4 = this.recipe;
            if (fullRecipe4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            // A dateInserted value that does not match the pattern throws ParseException, which
            // ends onViewCreated before the author line is set.
            Date insertedDate = storedDateFormat.parse(fullRecipe4.dateInserted);
            DateFormat displayDateFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);
            TextView textView3 = this.recipeAuthor;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeAuthor");
                throw null;
            }
            StringBuilder sb2 = new StringBuilder();
            FullRecipe fullRecipe5 = this.recipe;
            if (fullRecipe5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            // The author line is the user, one space, then the date as day, short month name and
            // four-digit year.
            textView3.setText(sb2.append(fullRecipe5.user).append(' ').append(displayDateFormat.format(insertedDate)).toString());
            FullRecipe fullRecipe6 = this.recipe;
            if (fullRecipe6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            // A non-empty picture name is fetched over the network. An empty one shows no_photo at
            // once, without building a loader.
            if (!Intrinsics.areEqual(fullRecipe6.picture, "")) {
                OkHttpClient httpClient = ApiClient.httpClient;
                Context context3 = this.context;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // A new Picasso instance is built on each view creation. It downloads through the
                // static ApiClient.httpClient, so image requests use that client's settings.
                Picasso.Builder imageLoaderBuilder = new Picasso.Builder(context3);
                imageLoaderBuilder.downloader(new OkHttp3Downloader(httpClient));
                Picasso imageLoader = imageLoaderBuilder.build();
                // The URL is ApiClient.address applied to the image_url_prefix string resource,
                // with the picture name appended directly. Any separator between them has to come
                // from the prefix or the name.
                StringBuilder imageUrl = new StringBuilder().append(ApiClient.address(requireContext().getResources().getString(R.string.image_url_prefix)));
                FullRecipe fullRecipe7 = this.recipe;
                if (fullRecipe7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recipe");
                    throw null;
                }
                RequestCreator request = imageLoader.load(imageUrl.append(fullRecipe7.picture).toString());
                // While the image loads, the loading drawable shows. On failure it falls back to
                // no_photo, the same image used when there is no picture.
                request.error(R.drawable.no_photo);
                request.placeholder(R.drawable.loading);
                ImageView imageView = this.recipeImage;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recipeImage");
                    throw null;
                }
                // into starts the asynchronous load and shows the placeholder straight away.
                request.into(imageView);
            } else {
                ImageView imageView2 = this.recipeImage;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recipeImage");
                    throw null;
                }
                imageView2.setImageResource(R.drawable.no_photo);
            }
            Spinner spinner = this.addRecipeSpinner;
            if (spinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addRecipeSpinner");
                throw null;
            }
            Integer recipeId = this.recipeId;
            // Throws when onCreate found no arguments and left recipeId null.
            Intrinsics.checkNotNull(recipeId);
            recipeApi.setupRecipeSpinner(spinner, recipeId, null);
            // The session is read once. Its admin flag and userId decide the edit rights below.
            UserSession session = SessionHolder.current();
            // Admins, the recipe's owner and users the owner shares with may edit or delete it
            boolean canEdit;
            // Reaching the end of this block sets canEdit to true, while break accessCheck skips
            // that assignment. Admins, and a session whose userId equals the recipe's userId, fall
            // straight through to true. Otherwise the loop exits with a plain break, which also
            // leads to true, on the first share whose userId equals the recipe's userId. Running
            // out of shares, including an empty list, sets canEdit to false.
            accessCheck:
            {
                if (!session.admin) {
                    FullRecipe fullRecipe8 = this.recipe;
                    if (fullRecipe8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recipe");
                        throw null;
                    }
                    if (session.userId != fullRecipe8.userId) {
                        ArrayList shares = this.shares;
                        if (shares == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shares");
                            throw null;
                        }
                        Iterator it = shares.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                canEdit = false;
                                break accessCheck;
                            }
                            int shareUserId = ((Share) it.next()).userId;
                            FullRecipe fullRecipe9 = this.recipe;
                            if (fullRecipe9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                                throw null;
                            }
                            if (shareUserId == fullRecipe9.userId) {
                                break;
                            }
                        }
                    }
                }
                canEdit = true;
            }
            // Without edit rights both buttons are hidden with GONE and get no listener. With
            // them, each button gets a RecipeActionClickListener bound to this fragment: 0 for
            // edit and 1 for delete.
            if (!canEdit) {
                Button button4 = this.editButton;
                if (button4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editButton");
                    throw null;
                }
                button4.setVisibility(View.GONE);
                Button button5 = this.deleteButton;
                if (button5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteButton");
                    throw null;
                }
                button5.setVisibility(View.GONE);
            } else {
                Button button2 = this.editButton;
                if (button2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editButton");
                    throw null;
                }
                button2.setOnClickListener(new RecipeActionClickListener(this, 0));
                Button button3 = this.deleteButton;
                if (button3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteButton");
                    throw null;
                }
                button3.setOnClickListener(new RecipeActionClickListener(this, 1));
            }
            ImageView star1 = this.recipeStar1;
            if (star1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeStar1");
                throw null;
            }
            ImageView star2 = this.recipeStar2;
            if (star2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeStar2");
                throw null;
            }
            ImageView star3 = this.recipeStar3;
            if (star3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeStar3");
                throw null;
            }
            ImageView star4 = this.recipeStar4;
            if (star4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeStar4");
                throw null;
            }
            ImageView star5 = this.recipeStar5;
            if (star5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeStar5");
                throw null;
            }
            FullRecipe fullRecipe10 = this.recipe;
            if (fullRecipe10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            // The stars are filled from rating first. Then each star gets a click listener
            // carrying the loaded recipe's own recipeId rather than the argument field.
            recipeApi2.setRatingStars(star1, star2, star3, star4, star5, fullRecipe10.rating);
            ImageView star1b = this.recipeStar1;
            if (star1b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeStar1");
                throw null;
            }
            ImageView star2b = this.recipeStar2;
            if (star2b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeStar2");
                throw null;
            }
            ImageView star3b = this.recipeStar3;
            if (star3b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeStar3");
                throw null;
            }
            ImageView star4b = this.recipeStar4;
            if (star4b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeStar4");
                throw null;
            }
            ImageView star5b = this.recipeStar5;
            if (star5b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeStar5");
                throw null;
            }
            FullRecipe fullRecipe11 = this.recipe;
            if (fullRecipe11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            recipeApi2.setStarClickListeners(star1b, star2b, star3b, star4b, star5b, fullRecipe11.recipeId);
            ImageView cost1 = this.recipeCost1;
            if (cost1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeCost1");
                throw null;
            }
            ImageView cost2 = this.recipeCost2;
            if (cost2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeCost2");
                throw null;
            }
            ImageView cost3 = this.recipeCost3;
            if (cost3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeCost3");
                throw null;
            }
            ImageView cost4 = this.recipeCost4;
            if (cost4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeCost4");
                throw null;
            }
            FullRecipe fullRecipe12 = this.recipe;
            if (fullRecipe12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            // The four cost icons are set from relativeCost by the same helper that handles the
            // stars.
            recipeApi2.setCostIcons(cost1, cost2, cost3, cost4, fullRecipe12.relativeCost);
            Context context4 = this.context;
            if (context4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Each ingredient becomes one row string: the amount, a space, then the name, so
            // amount 2 and ingredient eggs give "2 eggs". An empty ingredient list leaves the
            // adapter empty.
            ArrayAdapter adapter = new ArrayAdapter<>(context4, R.layout.ingredient);
            FullRecipe fullRecipe13 = this.recipe;
            if (fullRecipe13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            for (Ingredient ingredient : (ArrayList<Ingredient>) fullRecipe13.ingredients) {
                adapter.add(ingredient.amount + " " + ingredient.ingredient);
            }
            ListView listView = this.ingredientsList;
            if (listView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ingredientsList");
                throw null;
            }
            listView.setAdapter(adapter);
            ListView listView2 = this.ingredientsList;
            if (listView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ingredientsList");
                throw null;
            }
            // Called after setAdapter, so the helper works on the list with its rows already
            // added.
            SessionHolder.setListViewHeight(listView2);
            TextView textView4 = this.recipeDirections;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipeDirections");
                throw null;
            }
            FullRecipe fullRecipe14 = this.recipe;
            if (fullRecipe14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            // Directions are stored as HTML. Compact mode separates block elements with single
            // newlines, which the next step doubles, so "Mix\nBake" becomes "Mix\n\nBake".
            Spanned spanned = Html.fromHtml(fullRecipe14.directions, Html.FROM_HTML_MODE_COMPACT);
            Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(...)");
            // Double every line break so the steps stand apart
            Pattern pattern = Pattern.compile("\n");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            String directions = pattern.matcher(spanned).replaceAll("\n\n");
            Intrinsics.checkNotNullExpressionValue(directions, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            // replaceAll returns a plain String, so the styling spans produced by fromHtml are
            // dropped and only the text is shown.
            textView4.setText(directions);
            TextView textView5 = this.tags;
            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tags");
                throw null;
            }
            FullRecipe fullRecipe15 = this.recipe;
            if (fullRecipe15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recipe");
                throw null;
            }
            // Tags are joined with a comma and a space, with no prefix or suffix. A limit of -1
            // means no limit, so "..." never appears. Tags soup and vegan give "soup, vegan", and
            // no tags give an empty string.
            textView5.setText(CollectionsKt.joinToString(fullRecipe15.tags, ", ", "", "", -1, "...", null));
        } catch (Throwable thrown) {
            // sneakyThrow itself throws the original Throwable unchanged, so this outer throw
            // never runs.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the bundle has no recipeId key. recipeId stays null only when
        // there are no arguments at all.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.recipeId = Integer.valueOf(arguments.getInt("recipeId"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recipe, container, false);
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is, with its own
        // stack trace.
        throw (T) thrown;
    }
}
