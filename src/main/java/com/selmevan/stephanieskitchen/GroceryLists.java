/*
 * Shows all grocery lists. onViewCreated fetches the lists into a shared holder, builds a
 * GroceryListAdapter on the holder's ArrayList, and wires the save button to a
 * CreateGroceryListClickListener that gets the same holder, list view, context and RecipeApi.
 */
package com.selmevan.stephanieskitchen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.recipes.RecipeApi;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.GroceryListAdapter;
import app.ui3.CreateGroceryListClickListener;
import app.ui3.ResultFetchCoroutineKt;
import app.ui3.SessionHolder;

import kotlin.jvm.internal.Ref;
import app.runtime.KotlinDefaults;

public final class GroceryLists extends Fragment {
    public static final int DEFAULT_ID = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_grocery_lists, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final Context context = requireContext();
        final Button saveButton = view.findViewById(R.id.new_grocery_list_save);
        final ListView groceryListsView = view.findViewById(R.id.grocery_lists);

        // One mutable box is shared by the fetch job and the save listener, so both work on the
        // same element reference; it starts out null.
        Ref.ObjectRef holder = new Ref.ObjectRef();

        // Fetch the grocery lists into the holder.
        RecipeApi ra = new RecipeApi(context, 6);
        // The adapter below is built right after this is started, from whatever holder.element holds
        // at that time.
        KotlinDefaults.runBlocking((scope, cont) -> ResultFetchCoroutineKt.fetchGroceryLists(holder, ra, cont));

        // Unchecked cast of the holder's element; the adapter is given that reference, null
        // included if nothing was stored.
        GroceryListAdapter adapter = new GroceryListAdapter(context, (ArrayList) holder.element);

        groceryListsView.setAdapter(adapter);
        SessionHolder.setListViewHeight(groceryListsView);

        // The listener gets the holder rather than the adapter, so it sees any later change to
        // holder.element.
        saveButton.setOnClickListener(new CreateGroceryListClickListener(
                view,
                holder,
                groceryListsView,
                context,
                ra
        ));



    }
}
