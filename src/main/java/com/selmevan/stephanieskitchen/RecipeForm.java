/*
 * Shows a form for creating or editing a recipe, with its name, ingredient rows, preheat
 * temperature, photo, cost level, tags and rich-text directions. onCreate reads the recipe id from
 * the arguments, stores the context, registers the photo picker and a back-press callback.
 * onCreateView blocks on loading the recipe when an id is present, then inflates the layout, and
 * onViewCreated binds the views, wires the formatting toolbar and fills each field from the recipe
 * or leaves it blank. The ingredient rows are never edited in place: removeIngredient and
 * addEmptyIngredientRow copy the adapter's rows, change the copy and install a new adapter. Fields
 * are checked before use and throw when unset, so the lifecycle order matters.
 */
package com.selmevan.stephanieskitchen;

import android.content.Context;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.activity.result.contract.ActivityResultContracts.GetContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import editor.DecorationChangeListener;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.CallbackBridge;
import app.ui3.ExitConfirmBackCallback;
import app.ui3.IngredientEditAdapter;
import app.ui3.IngredientEditItem;
import app.ui3.RecipeFormClickListener;
import app.ui3.RecipeLoadCoroutineKt;
import app.ui3.RecipeLoaderKt;
import app.ui3.SessionHolder;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import okhttp3.OkHttpClient;

import app.grocery2.ApiClient;
import app.grocery2.FullRecipe;
import app.grocery2.Ingredient;
import app.grocery2.Tag;
import app.runtime.KotlinDefaults;

/**
 * Every click listener and callback bridge built here receives this fragment together with an
 * integer code, and the view fields are public and set in onViewCreated.
 */
public class RecipeForm extends Fragment {
    public static final int DEFAULT_CODE = 0;
    public ImageView underlineButton;
    public ImageView h1Button;
    public ImageView h2Button;
    public ImageView h3Button;
    public ImageView h4Button;
    public ImageView indentButton;
    public ImageView outdentButton;
    public ImageView bulletsButton;
    public ImageView numbersButton;
    /**
     * The String input of GetContent is the MIME type filter given at launch. The chosen Uri, or
     * null when the user backs out, is handed to the CallbackBridge created with code 11 in
     * onCreate.
     */
    public ActivityResultLauncher<String> photoPicker;
    /**
     * Stays null when the fragment is created without arguments. onCreateView checks it to decide whether to
     * load a recipe.
     */
    public Integer recipeId;
    /**
     * Leaving this null makes onViewCreated build the new-recipe form, not the edit form.
     */
    public FullRecipe recipe;
    public String imageUrl;
    /**
     * Set once in onCreate from requireContext and used for colors, strings and every adapter
     * built in this class.
     */
    public Context context;
    public TextView titleView;
    public EditText name;
    public ImageView ingredientsAddButton;
    public ListView ingredientsList;
    /**
     * Replaced with a new adapter whenever the row count changes, so its current items are the
     * only record of the rows on screen. Both removeIngredient and addEmptyIngredientRow read it
     * first and throw if it is still null.
     */
    public IngredientEditAdapter ingredientsListAdapter;
    public EditText preheatTemperatureField;
    public ImageView photo;
    public Button photoUploadButton;
    public RadioButton cost1;
    public RadioButton cost2;
    public RadioButton cost3;
    public RadioButton cost4;
    /**
     * Its items, defaultText and checked fields are assigned directly near the end of
     * onViewCreated, after the tags have been loaded.
     */
    public MultiSpinner tagsSpinner;
    /**
     * Loaded with setHtml from recipe.directions in edit mode, so its content is HTML.
     */
    public RichEditor directions;
    public Button saveButton;
    public ScrollView scrollView;
    public ImageView boldButton;
    public ImageView italicButton;
    public ImageView strikethroughButton;
    /**
     * This is a raw list, but the tag setup in onViewCreated casts every element to Tag. Anything else put in
     * here causes a ClassCastException when the form is built.
     */
    public ArrayList availableTags = new ArrayList<>();

    /**
     * Rebuilds the rows without the one at index i. For rows [flour, sugar, eggs] and i = 1, the
     * copy becomes [flour, eggs] and the later rows shift down one place. An i outside 0 to count
     * - 1 makes ArrayList.remove throw IndexOutOfBoundsException before any view is touched.
     */
    public static final void removeIngredient(RecipeForm recipeForm, int i) {
        // The only effect of this call is a NullPointerException when recipeForm is null.
        recipeForm.getClass();
        ArrayList ingredients = new ArrayList();
        IngredientEditAdapter ingredientEditAdapter = recipeForm.ingredientsListAdapter;
        if (ingredientEditAdapter != null) {
            int count = ingredientEditAdapter.getCount();
            // The count is read once, before the loop, and the adapter field is then read again on
            // each pass.
            for (int i2 = 0; i2 < count; i2++) {
                IngredientEditAdapter ingredientEditAdapter2 = recipeForm.ingredientsListAdapter;
                if (ingredientEditAdapter2 != null) {
                    IngredientEditItem item = ingredientEditAdapter2.getItem(i2);
                    // Only itemId, ingredient and amount are copied from each item into a new
                    // Ingredient, so any other state an item holds does not reach the new adapter.
                    ingredients.add(new Ingredient(item.itemId, item.ingredient, item.amount));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ingredientsListAdapter");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ingredientsListAdapter");
            throw null;
        }
        // The list is a raw ArrayList and i is an int, so this resolves to remove(int index) and
        // not remove(Object).
        ingredients.remove(i);
        Context context = recipeForm.context;
        if (context != null) {
            // The new adapter gets bridge code 12. That code differs from 8, 9 and 10 used by the
            // other adapter constructions.
            recipeForm.ingredientsListAdapter = new IngredientEditAdapter(context, ingredients, new CallbackBridge(12, recipeForm));
            ListView listView = recipeForm.ingredientsList;
            if (listView != null) {
                listView.setAdapter(recipeForm.ingredientsListAdapter);
                ListView listView2 = recipeForm.ingredientsList;
                if (listView2 != null) {
                    // Called after each adapter swap in this class, so the list's measured size
                    // follows the new row count. The one swap without it, in the new-recipe branch
                    // of onViewCreated, is followed at once by addEmptyIngredientRow, which makes
                    // the call itself.
                    SessionHolder.setListViewHeight(listView2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ingredientsList");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ingredientsList");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

    /**
     * Runs after onCreateView and so after any blocking recipe load. It looks up all views and
     * styles the directions editor. It tints and wires the twelve formatting buttons, then fills
     * either the edit form or a blank one. After that it loads the photo, fills the tags spinner
     * and wires the upload and save buttons.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws at once when view is null.
        Intrinsics.checkNotNullParameter(view, "view");
        // findViewById returns null for an id missing from the inflated layout. Each check after a
        // lookup then throws NullPointerException right away, so the failure does not wait for the
        // field's first use.
        this.titleView = (TextView) view.findViewById(R.id.recipe_form_title);
        Intrinsics.checkNotNullExpressionValue(this.titleView, "findViewById(...)");
        this.name = (EditText) view.findViewById(R.id.recipe_form_name);
        Intrinsics.checkNotNullExpressionValue(this.name, "findViewById(...)");
        this.ingredientsAddButton = (ImageView) view.findViewById(R.id.recipe_form_ingredient_add_button);
        Intrinsics.checkNotNullExpressionValue(this.ingredientsAddButton, "findViewById(...)");
        this.ingredientsList = (ListView) view.findViewById(R.id.recipe_form_ingredients_list);
        Intrinsics.checkNotNullExpressionValue(this.ingredientsList, "findViewById(...)");
        this.preheatTemperatureField = (EditText) view.findViewById(R.id.recipe_form_preheat_temperature);
        Intrinsics.checkNotNullExpressionValue(this.preheatTemperatureField, "findViewById(...)");
        this.photo = (ImageView) view.findViewById(R.id.recipe_form_photo);
        Intrinsics.checkNotNullExpressionValue(this.photo, "findViewById(...)");
        this.photoUploadButton = (Button) view.findViewById(R.id.recipe_form_upload_photo_button);
        Intrinsics.checkNotNullExpressionValue(this.photoUploadButton, "findViewById(...)");
        this.cost1 = (RadioButton) view.findViewById(R.id.recipe_form_cost_1);
        Intrinsics.checkNotNullExpressionValue(this.cost1, "findViewById(...)");
        this.cost2 = (RadioButton) view.findViewById(R.id.recipe_form_cost_2);
        Intrinsics.checkNotNullExpressionValue(this.cost2, "findViewById(...)");
        this.cost3 = (RadioButton) view.findViewById(R.id.recipe_form_cost_3);
        Intrinsics.checkNotNullExpressionValue(this.cost3, "findViewById(...)");
        this.cost4 = (RadioButton) view.findViewById(R.id.recipe_form_cost_4);
        Intrinsics.checkNotNullExpressionValue(this.cost4, "findViewById(...)");
        this.tagsSpinner = (MultiSpinner) view.findViewById(R.id.recipe_form_tags_spinner);
        Intrinsics.checkNotNullExpressionValue(this.tagsSpinner, "findViewById(...)");
        this.directions = (RichEditor) view.findViewById(R.id.recipe_form_directions);
        Intrinsics.checkNotNullExpressionValue(this.directions, "findViewById(...)");
        this.saveButton = (Button) view.findViewById(R.id.recipe_form_save);
        Intrinsics.checkNotNullExpressionValue(this.saveButton, "findViewById(...)");
        this.boldButton = (ImageView) view.findViewById(R.id.editor_action_bold);
        Intrinsics.checkNotNullExpressionValue(this.boldButton, "findViewById(...)");
        this.italicButton = (ImageView) view.findViewById(R.id.editor_action_italic);
        Intrinsics.checkNotNullExpressionValue(this.italicButton, "findViewById(...)");
        this.strikethroughButton = (ImageView) view.findViewById(R.id.editor_action_strikethrough);
        Intrinsics.checkNotNullExpressionValue(this.strikethroughButton, "findViewById(...)");
        this.underlineButton = (ImageView) view.findViewById(R.id.editor_action_underline);
        Intrinsics.checkNotNullExpressionValue(this.underlineButton, "findViewById(...)");
        this.h1Button = (ImageView) view.findViewById(R.id.editor_action_heading1);
        Intrinsics.checkNotNullExpressionValue(this.h1Button, "findViewById(...)");
        this.h2Button = (ImageView) view.findViewById(R.id.editor_action_heading2);
        Intrinsics.checkNotNullExpressionValue(this.h2Button, "findViewById(...)");
        this.h3Button = (ImageView) view.findViewById(R.id.editor_action_heading3);
        Intrinsics.checkNotNullExpressionValue(this.h3Button, "findViewById(...)");
        this.h4Button = (ImageView) view.findViewById(R.id.editor_action_heading4);
        Intrinsics.checkNotNullExpressionValue(this.h4Button, "findViewById(...)");
        this.indentButton = (ImageView) view.findViewById(R.id.editor_action_indent);
        Intrinsics.checkNotNullExpressionValue(this.indentButton, "findViewById(...)");
        this.outdentButton = (ImageView) view.findViewById(R.id.editor_action_outdent);
        Intrinsics.checkNotNullExpressionValue(this.outdentButton, "findViewById(...)");
        this.bulletsButton = (ImageView) view.findViewById(R.id.editor_action_insert_bullets);
        Intrinsics.checkNotNullExpressionValue(this.bulletsButton, "findViewById(...)");
        this.numbersButton = (ImageView) view.findViewById(R.id.editor_action_insert_numbers);
        Intrinsics.checkNotNullExpressionValue(this.numbersButton, "findViewById(...)");
        this.scrollView = (ScrollView) view.findViewById(R.id.recipe_form_scroll_view);
        Intrinsics.checkNotNullExpressionValue(this.scrollView, "findViewById(...)");
        // The directions editor gets its font color, height, font size and background before any
        // HTML is loaded into it.
        RichEditor richEditor = this.directions;
        if (richEditor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("directions");
            throw null;
        }
        // Color.BLACK is 0xFF000000 (-16777216 as a signed int), which is opaque black in ARGB.
        richEditor.setEditorFontColor(Color.BLACK);
        RichEditor richEditor2 = this.directions;
        if (richEditor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("directions");
            throw null;
        }
        richEditor2.setEditorHeight(200);
        RichEditor richEditor3 = this.directions;
        if (richEditor3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("directions");
            throw null;
        }
        richEditor3.setEditorFontSize(18);
        RichEditor richEditor4 = this.directions;
        if (richEditor4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("directions");
            throw null;
        }
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Context.getColor resolves the color resource to a packed ARGB int for the current theme.
        richEditor4.setEditorBackgroundColor(context.getColor(R.color.lightestgray));
        // The same black color resource is applied as a tint to all twelve formatting buttons,
        // from bold through numbers.
        ImageView imageView = this.boldButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boldButton");
            throw null;
        }
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView.setColorFilter(context2.getColor(R.color.black));
        ImageView imageView2 = this.italicButton;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("italicButton");
            throw null;
        }
        Context context3 = this.context;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView2.setColorFilter(context3.getColor(R.color.black));
        ImageView imageView3 = this.strikethroughButton;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strikethroughButton");
            throw null;
        }
        Context context4 = this.context;
        if (context4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView3.setColorFilter(context4.getColor(R.color.black));
        ImageView imageView4 = this.underlineButton;
        if (imageView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("underlineButton");
            throw null;
        }
        Context context5 = this.context;
        if (context5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView4.setColorFilter(context5.getColor(R.color.black));
        ImageView imageView5 = this.h1Button;
        if (imageView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("h1Button");
            throw null;
        }
        Context context6 = this.context;
        if (context6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView5.setColorFilter(context6.getColor(R.color.black));
        ImageView imageView6 = this.h2Button;
        if (imageView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("h2Button");
            throw null;
        }
        Context context7 = this.context;
        if (context7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView6.setColorFilter(context7.getColor(R.color.black));
        ImageView imageView7 = this.h3Button;
        if (imageView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("h3Button");
            throw null;
        }
        Context context8 = this.context;
        if (context8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView7.setColorFilter(context8.getColor(R.color.black));
        ImageView imageView8 = this.h4Button;
        if (imageView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("h4Button");
            throw null;
        }
        Context context9 = this.context;
        if (context9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView8.setColorFilter(context9.getColor(R.color.black));
        ImageView imageView9 = this.indentButton;
        if (imageView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indentButon");
            throw null;
        }
        Context context10 = this.context;
        if (context10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView9.setColorFilter(context10.getColor(R.color.black));
        ImageView imageView10 = this.outdentButton;
        if (imageView10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outdentButton");
            throw null;
        }
        Context context11 = this.context;
        if (context11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView10.setColorFilter(context11.getColor(R.color.black));
        ImageView imageView11 = this.bulletsButton;
        if (imageView11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bulletsButton");
            throw null;
        }
        Context context12 = this.context;
        if (context12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView11.setColorFilter(context12.getColor(R.color.black));
        ImageView imageView12 = this.numbersButton;
        if (imageView12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("numbersButton");
            throw null;
        }
        Context context13 = this.context;
        if (context13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        imageView12.setColorFilter(context13.getColor(R.color.black));
        // A listener receives only this fragment and a code, so the code alone tells the buttons
        // apart. The twelve toolbar buttons use codes 3 through 14, and they are not in button
        // order: bullets and numbers take 4 and 5. Save, upload and add use 0, 1 and 2.
        ImageView imageView13 = this.boldButton;
        if (imageView13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boldButton");
            throw null;
        }
        imageView13.setOnClickListener(new RecipeFormClickListener(this, 3));
        ImageView imageView14 = this.italicButton;
        if (imageView14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("italicButton");
            throw null;
        }
        imageView14.setOnClickListener(new RecipeFormClickListener(this, 6));
        ImageView imageView15 = this.strikethroughButton;
        if (imageView15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strikethroughButton");
            throw null;
        }
        imageView15.setOnClickListener(new RecipeFormClickListener(this, 7));
        ImageView imageView16 = this.underlineButton;
        if (imageView16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("underlineButton");
            throw null;
        }
        imageView16.setOnClickListener(new RecipeFormClickListener(this, 8));
        ImageView imageView17 = this.h1Button;
        if (imageView17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("h1Button");
            throw null;
        }
        imageView17.setOnClickListener(new RecipeFormClickListener(this, 9));
        ImageView imageView18 = this.h2Button;
        if (imageView18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("h2Button");
            throw null;
        }
        imageView18.setOnClickListener(new RecipeFormClickListener(this, 10));
        ImageView imageView19 = this.h3Button;
        if (imageView19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("h3Button");
            throw null;
        }
        imageView19.setOnClickListener(new RecipeFormClickListener(this, 11));
        ImageView imageView20 = this.h4Button;
        if (imageView20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("h4Button");
            throw null;
        }
        imageView20.setOnClickListener(new RecipeFormClickListener(this, 12));
        ImageView imageView21 = this.indentButton;
        if (imageView21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indentButon");
            throw null;
        }
        imageView21.setOnClickListener(new RecipeFormClickListener(this, 13));
        ImageView imageView22 = this.outdentButton;
        if (imageView22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outdentButton");
            throw null;
        }
        imageView22.setOnClickListener(new RecipeFormClickListener(this, 14));
        ImageView imageView23 = this.bulletsButton;
        if (imageView23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bulletsButton");
            throw null;
        }
        imageView23.setOnClickListener(new RecipeFormClickListener(this, 4));
        ImageView imageView24 = this.numbersButton;
        if (imageView24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("numbersButton");
            throw null;
        }
        imageView24.setOnClickListener(new RecipeFormClickListener(this, 5));
        RichEditor richEditor5 = this.directions;
        if (richEditor5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("directions");
            throw null;
        }
        // RichEditor reports the formatting state at the cursor through this listener, which also
        // receives this fragment.
        richEditor5.setOnDecorationChangeListener(new DecorationChangeListener(this));
        // A recipe already set at this point means the edit form. onCreateView stores it through
        // the blocking load when a recipeId was present.
        if (this.recipe != null) {
            TextView textView = this.titleView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
                throw null;
            }
            StringBuilder builder = new StringBuilder();
            Context contextForTitle = this.context;
            if (contextForTitle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The title is the edit string, a space, then the recipe name. For a recipe named
            // Pancakes it reads as the edit string followed by " Pancakes".
            StringBuilder titleBuilder = builder.append(contextForTitle.getString(R.string.edit)).append(' ');
            FullRecipe recipe = this.recipe;
            // recipe is read from the field again before each use, and each check throws if it has
            // become null since the branch test.
            Intrinsics.checkNotNull(recipe);
            textView.setText(titleBuilder.append(recipe.name).toString());
            EditText editText = this.name;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("name");
                throw null;
            }
            // One Editable.Factory instance serves both the name field and the temperature field.
            Editable.Factory factory = Editable.Factory.getInstance();
            FullRecipe recipe2 = this.recipe;
            Intrinsics.checkNotNull(recipe2);
            editText.setText(factory.newEditable(recipe2.name));
            initIngredientsAddButton();
            Context context14 = this.context;
            if (context14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            FullRecipe recipe3 = this.recipe;
            Intrinsics.checkNotNull(recipe3);
            // The recipe's own ingredients list is passed as is, with no copy made here, and the
            // bridge uses code 9. No blank row is added in edit mode.
            IngredientEditAdapter adapter = new IngredientEditAdapter(context14, recipe3.ingredients, new CallbackBridge(9, this));
            this.ingredientsListAdapter = adapter;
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
            SessionHolder.setListViewHeight(listView2);
            EditText preheatTemperatureField = this.preheatTemperatureField;
            if (preheatTemperatureField == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preheatTemperature");
                throw null;
            }
            FullRecipe recipe4 = this.recipe;
            Intrinsics.checkNotNull(recipe4);
            // String.valueOf turns the stored temperature into text, so a value of 350 shows as
            // 350.
            preheatTemperatureField.setText(factory.newEditable(String.valueOf(recipe4.preheatTemperature)));
            FullRecipe recipe5 = this.recipe;
            Intrinsics.checkNotNull(recipe5);
            // Only values 1 to 4 check a radio button. Any other relativeCost, such as 0 or 5,
            // leaves all four as the layout sets them.
            if (recipe5.relativeCost == 1) {
                RadioButton radioButton = this.cost1;
                if (radioButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cost1");
                    throw null;
                }
                radioButton.setChecked(true);
            } else {
                FullRecipe recipe6 = this.recipe;
                Intrinsics.checkNotNull(recipe6);
                if (recipe6.relativeCost == 2) {
                    RadioButton radioButton2 = this.cost2;
                    if (radioButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cost2");
                        throw null;
                    }
                    radioButton2.setChecked(true);
                } else {
                    FullRecipe recipe7 = this.recipe;
                    Intrinsics.checkNotNull(recipe7);
                    if (recipe7.relativeCost == 3) {
                        RadioButton radioButton3 = this.cost3;
                        if (radioButton3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cost3");
                            throw null;
                        }
                        radioButton3.setChecked(true);
                    } else {
                        FullRecipe recipe8 = this.recipe;
                        Intrinsics.checkNotNull(recipe8);
                        if (recipe8.relativeCost == 4) {
                            RadioButton radioButton4 = this.cost4;
                            if (radioButton4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cost4");
                                throw null;
                            }
                            radioButton4.setChecked(true);
                        }
                    }
                }
            }
            RichEditor richEditor6 = this.directions;
            if (richEditor6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("directions");
                throw null;
            }
            FullRecipe recipe9 = this.recipe;
            Intrinsics.checkNotNull(recipe9);
            richEditor6.setHtml(recipe9.directions);
        } else {
            TextView titleView = this.titleView;
            if (titleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
                throw null;
            }
            Context context15 = this.context;
            if (context15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            titleView.setText(context15.getString(R.string.new_recipe));
            initIngredientsAddButton();
            Context context16 = this.context;
            if (context16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            IngredientEditAdapter adapter2 = new IngredientEditAdapter(context16, new ArrayList(), new CallbackBridge(10, this));
            this.ingredientsListAdapter = adapter2;
            ListView listView3 = this.ingredientsList;
            if (listView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ingredientsList");
                throw null;
            }
            // The adapter must be set before addEmptyIngredientRow, because that method reads
            // ingredientsListAdapter and throws when it is null. It then swaps in a one-row
            // adapter with code 8.
            listView3.setAdapter(adapter2);
            addEmptyIngredientRow();
        }
        FullRecipe recipe10 = this.recipe;
        // With no recipe, or a thumbnail equal to the empty string, the placeholder drawable is
        // shown and no network request is made.
        if (recipe10 == null || Intrinsics.areEqual(recipe10.thumbnail, "")) {
            ImageView imageView25 = this.photo;
            if (imageView25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            imageView25.setImageResource(R.drawable.no_photo);
        } else {
            OkHttpClient httpClient = ApiClient.httpClient;
            Context context17 = this.context;
            if (context17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // A new Picasso instance is built on every call, with the OkHttpClient held in
            // ApiClient.httpClient as its downloader.
            Picasso.Builder imageLoaderBuilder = new Picasso.Builder(context17);
            imageLoaderBuilder.downloader(new OkHttp3Downloader(httpClient));
            Picasso imageLoader = imageLoaderBuilder.build();
            // The image URL is the resolved prefix with the thumbnail appended directly and no
            // separator added here, so a prefix P and a thumbnail t.jpg give P immediately
            // followed by t.jpg.
            String imageUrlPrefix = ApiClient.address(requireContext().getResources().getString(R.string.image_url_prefix));
            FullRecipe recipe11 = this.recipe;
            Intrinsics.checkNotNull(recipe11);
            RequestCreator request = imageLoader.load(imageUrlPrefix + recipe11.thumbnail);
            // The no_photo drawable appears if the load fails, and the loading drawable is shown
            // until the load finishes.
            request.error(R.drawable.no_photo);
            request.placeholder(R.drawable.loading);
            ImageView imageView26 = this.photo;
            if (imageView26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photo");
                throw null;
            }
            // into starts the load asynchronously and sets the image on the ImageView when it
            // arrives.
            request.into(imageView26);
        }
        // This blocks the calling thread until RecipeLoaderKt.loadTags completes. availableTags is
        // read only after it returns.
        KotlinDefaults.runBlocking((scope, cont) -> RecipeLoaderKt.loadTags(this, cont));
        MultiSpinner multiSpinner = this.tagsSpinner;
        if (multiSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tags");
            throw null;
        }
        Context context18 = this.context;
        if (context18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        List items = CollectionsKt.emptyList();
        multiSpinner.setAdapter(new ArrayAdapter(context18, R.layout.tag_spinner_layout, items));
        // Without a recipe, no tags are preselected and the label stays the select_tags string.
        List tags = new ArrayList();
        Context context19 = this.context;
        if (context19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        String label = context19.getString(R.string.select_tags);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        FullRecipe recipe12 = this.recipe;
        if (recipe12 != null) {
            List recipeTags = recipe12.tags;
            Intrinsics.checkNotNullParameter(recipeTags, "<this>");
            // Collections.sort reorders recipe.tags in place, so the recipe keeps the sorted order
            // after this method. String tags ["soup", "dinner"] become ["dinner", "soup"].
            if (recipeTags.size() > 1) {
                Collections.sort(recipeTags);
            }
            FullRecipe recipe13 = this.recipe;
            Intrinsics.checkNotNull(recipe13);
            FullRecipe recipe14 = this.recipe;
            Intrinsics.checkNotNull(recipe14);
            // Joins with ", " and no prefix or suffix, and the limit of -1 means no truncation.
            // ["dinner", "soup"] becomes "dinner, soup", and an empty tag list gives an empty
            // label instead of the select_tags text.
            label = CollectionsKt.joinToString(recipe14.tags, ", ", "", "", -1, "...", null);
            // tags refers to the same sorted list object as recipe.tags, not to a copy.
            tags = recipe13.tags;
        }
        MultiSpinner tagsSpinner = this.tagsSpinner;
        if (tagsSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tags");
            throw null;
        }
        // The spinner lists every tag name and pre-checks the ones the recipe already has.
        int size = CollectionsKt.collectionSizeOrDefault(this.availableTags, 10);
        // The spinner options come from availableTags. If it is still empty at this point, the
        // spinner gets no options and checked becomes a zero-length array.
        ArrayList tagNames = new ArrayList(size);
        Iterator it = this.availableTags.iterator();
        while (it.hasNext()) {
            tagNames.add(((Tag) it.next()).name);
        }
        Intrinsics.checkNotNullParameter(tags, "selectedItems");
        tagsSpinner.items = tagNames;
        tagsSpinner.defaultText = label;
        // checked runs parallel to items, with one flag per index. Entry i is true only when the
        // recipe's tag list contains the exact same name string, so names that differ only in case
        // do not match.
        tagsSpinner.checked = new boolean[tagNames.size()];
        int size2 = tagNames.size();
        for (int i = 0; i < size2; i++) {
            if (tags.contains(tagNames.get(i))) {
                boolean[] selected = tagsSpinner.checked;
                Intrinsics.checkNotNull(selected);
                selected[i] = true;
            }
        }
        // The adapter holds only the label, so the closed spinner shows either the joined tag
        // names or the select_tags text, not the individual options.
        Context spinnerContext = tagsSpinner.getContext();
        String[] spinnerEntries = {label};
        tagsSpinner.setAdapter(new ArrayAdapter(spinnerContext, android.R.layout.simple_spinner_item, spinnerEntries));
        Button button = this.photoUploadButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoUploadButton");
            throw null;
        }
        // The upload button uses code 1 and the save button uses code 0.
        button.setOnClickListener(new RecipeFormClickListener(this, 1));
        Button button2 = this.saveButton;
        if (button2 != null) {
            button2.setOnClickListener(new RecipeFormClickListener(this, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("saveButton");
            throw null;
        }
    }

    /**
     * Appends one blank row to the current rows. Two rows become three, with the new last row
     * holding id 0 and empty ingredient and amount strings. It throws if no adapter is set yet, so
     * the new-recipe branch of onViewCreated installs an empty adapter before calling it.
     */
    public final void addEmptyIngredientRow() {
        ArrayList ingredients = new ArrayList();
        IngredientEditAdapter ingredientEditAdapter = this.ingredientsListAdapter;
        if (ingredientEditAdapter != null) {
            int count = ingredientEditAdapter.getCount();
            // Copies each current row into a fresh Ingredient, the same copy step as in
            // removeIngredient, so the existing rows keep their order.
            for (int i = 0; i < count; i++) {
                IngredientEditAdapter ingredientEditAdapter2 = this.ingredientsListAdapter;
                if (ingredientEditAdapter2 != null) {
                    IngredientEditItem item = ingredientEditAdapter2.getItem(i);
                    ingredients.add(new Ingredient(item.itemId, item.ingredient, item.amount));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ingredientsListAdapter");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ingredientsListAdapter");
            throw null;
        }
        // The id 0 and the two empty strings mark the row as blank, and whatever handles saving
        // gets them as they are.
        ingredients.add(new Ingredient(0, "", ""));
        Context context = this.context;
        if (context != null) {
            // The rebuilt adapter gets bridge code 8, the code addEmptyIngredientRow always uses.
            IngredientEditAdapter adapter = new IngredientEditAdapter(context, ingredients, new CallbackBridge(8, this));
            this.ingredientsListAdapter = adapter;
            ListView listView = this.ingredientsList;
            if (listView != null) {
                listView.setAdapter(adapter);
                ListView ingredientsList = this.ingredientsList;
                if (ingredientsList != null) {
                    SessionHolder.setListViewHeight(ingredientsList);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ingredientsList");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ingredientsList");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

    /**
     * Gives the add button its click code (2) and gray tint. Both branches of onViewCreated call this, before
     * the ingredient adapter is created.
     */
    public final void initIngredientsAddButton() {
        ImageView imageView = this.ingredientsAddButton;
        if (imageView != null) {
            // Code 2 ties the add button to its own action in RecipeFormClickListener.
            imageView.setOnClickListener(new RecipeFormClickListener(this, 2));
            ImageView ingredientsAddButton = this.ingredientsAddButton;
            if (ingredientsAddButton != null) {
                Context context = this.context;
                if (context != null) {
                    ingredientsAddButton.setColorFilter(context.getColor(R.color.gray));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ingredientsAddButton");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ingredientsAddButton");
            throw null;
        }
    }

    /**
     * Reads the id from the arguments when they exist. Bundle.getInt returns 0 when the key is
     * absent, so arguments without "recipeId" still leave recipeId non-null (0), and onCreateView will then
     * start a load. No arguments at all leaves recipeId null.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.recipeId = arguments.getInt("recipeId");
        }
        // Every other method here reads context and throws when it is unset, so this assignment
        // has to happen before onViewCreated or any of the helper methods run.
        this.context = requireContext();
        // Code 11 lets the bridge handle the Uri the photo picker returns.
        CallbackBridge callback = new CallbackBridge(11, this);
        GetContent resultContract = new GetContent();
        // Activity result registration has to happen before the fragment reaches the created state.
        this.photoPicker = registerForActivityResult(resultContract, uri -> callback.invoke(uri));
        FragmentActivity activity = requireActivity();
        FragmentManager fragmentManager = getParentFragmentManager();
        // Registering with this fragment as the LifecycleOwner makes the callback active only
        // while the fragment is started. It is removed when the fragment is destroyed.
        ExitConfirmBackCallback backPressedCallback = new ExitConfirmBackCallback(activity, fragmentManager);
        activity.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Throws at once when inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This blocks until RecipeLoadCoroutineKt.loadRecipe completes, before the layout is
        // inflated. onViewCreated chooses the edit form only when recipe is non-null, so the load
        // has to store the recipe before this returns.
        if (this.recipeId != null) {
            KotlinDefaults.runBlocking((scope, cont) -> RecipeLoadCoroutineKt.loadRecipe(this, cont));
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recipe_form, group, false);
    }
}
