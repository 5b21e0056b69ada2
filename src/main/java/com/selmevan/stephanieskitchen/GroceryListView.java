package com.selmevan.stephanieskitchen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.socket.ObjectPool;

import java.net.URISyntaxException;

import o3.f_2;

import app.refresh.GroceryListRefreshListener;
import app.ui3.GroceryActionClickListener;
import app.ui3.GroceryListViewCallback;
import app.ui3.GroceryListCountJob;
import app.ui3.ItemListAdapter;
import app.ui3.SessionHolder;

import app.grocery2.FullGroceryList;

import app.recipes.RecipeApi;

import z2.a_2;
import z2.b_2;
import z2.u_2;
import z2.w_2;

/**
 * Shows one grocery list with its items, edit and delete icons and pull to refresh, and listens
 * for "purchased_emitted" events on the pooled socket.
 */
public final class GroceryListView extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public FullGroceryList groceryList;
    public Integer groceryListId;
    public ListView groceryListItemsList;
    public ItemListAdapter itemAdapter;
    public ImageView groceryListEditIcon;
    public ImageView groceryListDeleteIcon;
    public SwipeRefreshLayout groceryListRefreshLayout;
    public TextView groceryListNameHeader;

    @Override
    public void q(Bundle savedInstanceState) {
        super.q(savedInstanceState);

        // groceryListId is only set when m is non-null; otherwise it keeps its previous value.
        if (m != null)
            groceryListId = m.getInt("groceryListId");
    }

    @Override
    public View r(LayoutInflater inflater, ViewGroup container) {
        f_2.i("inflater", inflater);
        final View v = inflater.inflate(R.layout.fragment_grocery_list_view, container, false);

        return v;
    }

    @Override
    public void A(View view) {
        f_2.i("view", view);
        context = E();

        groceryListNameHeader = view.findViewById(R.id.grocery_list_name_header);
        groceryListItemsList = view.findViewById(R.id.grocery_list_items);
        groceryListEditIcon = view.findViewById(R.id.grocery_list_view_edit_icon);
        groceryListDeleteIcon = view.findViewById(R.id.grocery_list_view_delete_icon);
        groceryListRefreshLayout = view.findViewById(R.id.grocery_list_pull_to_refresh);

        groceryListEditIcon.setColorFilter(context.getColor(R.color.blue));
        groceryListDeleteIcon.setColorFilter(context.getColor(R.color.red));

        // Create the websocket, connect it and listen for purchase updates.
        synchronized (ObjectPool.INSTANCE) {
            // Each call replaces ObjectPool.mSocket. If the URI is rejected, the error is printed
            // and the pool keeps whatever socket it held before.
            try {
                a_2 options = new a_2();
                options.k = new String[]{"websocket"};
                ObjectPool.mSocket = b_2.a(context.getString(R.string.api_url), options);
            } catch (URISyntaxException e) {
                System.err.println(e);
            }
        }
        // Every read and write of ObjectPool.mSocket takes the ObjectPool.INSTANCE lock, so it is
        // ordered with other threads that use the same lock.
        synchronized (ObjectPool.INSTANCE) {
            g3.a_2.a(new u_2(ObjectPool.mSocket, 0));
        }
        w_2 socket;
        synchronized (ObjectPool.INSTANCE) {
            socket = ObjectPool.mSocket;
        }

        // The handler gets this fragment, so events reach the fields set above.
        socket.e("purchased_emitted", new GroceryListViewCallback(this));

        // Must run after context and groceryListItemsList are assigned, since setupItemsList uses
        // both.
        setupItemsList();

        groceryListEditIcon.setOnClickListener(new GroceryActionClickListener(this, 0));
        groceryListDeleteIcon.setOnClickListener(new GroceryActionClickListener(this, 1));
        groceryListRefreshLayout.setOnRefreshListener(new GroceryListRefreshListener(this));

        // groceryList is dereferenced here and in setupItemsList, so it must be non-null by this
        // point.
        groceryListNameHeader.setText(groceryList.name);
    }


    /**
     * Starts the count job, then binds groceryList.items to the list view and resizes it.
     */
    public void setupItemsList() {
        RecipeApi ra = new RecipeApi(context, 6);

        // The job is started before the adapter is built, and the adapter is built from
        // groceryList.items as it is at that moment.
        f_2.q0(new GroceryListCountJob(this, ra, null));

        itemAdapter = new ItemListAdapter(this.context, this.groceryList.items, 0);
        groceryListItemsList.setAdapter(itemAdapter);
        // Runs after setAdapter so the height is worked out from the adapter just set.
        SessionHolder.setListViewHeight(groceryListItemsList);
    }

    @Override
    public void s() {
        super.s();
        w_2 socket;
        synchronized (ObjectPool.INSTANCE) {
            socket = ObjectPool.mSocket;
        }
        // Unlike in A, this call is made outside the pool lock; only the read of mSocket is
        // locked.
        g3.a_2.a(new u_2(socket, 1));
    }
}
