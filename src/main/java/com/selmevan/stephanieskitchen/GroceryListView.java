/*
 * Shows one grocery list. onCreate reads the list id from the fragment arguments. onViewCreated
 * binds the header, item list, edit and delete icons and pull-to-refresh layout, then opens a
 * websocket-only socket.io connection in the shared ObjectPool.mSocket and registers a callback
 * for "purchased_emitted" events. setupItemsList runs loadGroceryList and builds the adapter from
 * groceryList.items. onDestroy disconnects the pooled socket. Every read or write of
 * ObjectPool.mSocket is made while holding the ObjectPool.INSTANCE lock.
 */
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

import kotlin.jvm.internal.Intrinsics;

import app.refresh.GroceryListRefreshListener;
import app.ui3.GroceryActionClickListener;
import app.ui3.GroceryListViewCallback;
import app.ui3.GroceryListCountJobKt;
import app.ui3.ItemListAdapter;
import app.ui3.SessionHolder;

import app.grocery2.ApiClient;
import app.grocery2.FullGroceryList;

import app.recipes.RecipeApi;

import io.socket.client.IO;
import io.socket.client.Socket;
import app.runtime.KotlinDefaults;

public final class GroceryListView extends Fragment {
    public static final int DEFAULT_ID = 0;
    public Context context;
    /**
     * Must be non-null once loadGroceryList has run in setupItemsList, because its items and then
     * its name are read straight after.
     */
    public FullGroceryList groceryList;
    /**
     * Boxed, so it stays null when the fragment was created without arguments.
     */
    public Integer groceryListId;
    public ListView groceryListItemsList;
    public ItemListAdapter itemAdapter;
    public ImageView groceryListEditIcon;
    public ImageView groceryListDeleteIcon;
    public SwipeRefreshLayout groceryListRefreshLayout;
    public TextView groceryListNameHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // groceryListId is only set when getArguments() is non-null; otherwise it keeps its previous value.
        if (getArguments() != null)
            groceryListId = getArguments().getInt("groceryListId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View v = inflater.inflate(R.layout.fragment_grocery_list_view, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireContext throws IllegalStateException if the fragment is not attached; the stored
        // context is reused by setupItemsList and the adapter.
        context = requireContext();

        groceryListNameHeader = view.findViewById(R.id.grocery_list_name_header);
        groceryListItemsList = view.findViewById(R.id.grocery_list_items);
        groceryListEditIcon = view.findViewById(R.id.grocery_list_view_edit_icon);
        groceryListDeleteIcon = view.findViewById(R.id.grocery_list_view_delete_icon);
        groceryListRefreshLayout = view.findViewById(R.id.grocery_list_pull_to_refresh);

        groceryListEditIcon.setColorFilter(context.getColor(R.color.blue));
        groceryListDeleteIcon.setColorFilter(context.getColor(R.color.red));

        // Create the websocket, connect it and listen for purchase updates.
        synchronized (ObjectPool.INSTANCE) {
            try {
                IO.Options options = new IO.Options();
                // Limiting transports to websocket makes the client skip HTTP long-polling and
                // connect over a websocket directly.
                options.transports = new String[]{"websocket"};
                // The pooled socket is overwritten, so whichever instance ran onViewCreated last
                // owns ObjectPool.mSocket; on a URISyntaxException the field keeps whatever it
                // held before.
                ObjectPool.mSocket = IO.socket(ApiClient.address(context.getString(R.string.api_url)), options);
            } catch (URISyntaxException e) {
                System.err.println(e);
            }
        }
        // Connecting and reading back the socket take the lock separately, so another thread may
        // replace mSocket between them.
        synchronized (ObjectPool.INSTANCE) {
            ObjectPool.mSocket.connect();
        }
        Socket socket;
        synchronized (ObjectPool.INSTANCE) {
            socket = ObjectPool.mSocket;
        }

        socket.on("purchased_emitted", new GroceryListViewCallback(this));

        // Must run before the header text is set, since groceryList.name is read from the list
        // loaded here.
        setupItemsList();

        groceryListEditIcon.setOnClickListener(new GroceryActionClickListener(this, 0));
        groceryListDeleteIcon.setOnClickListener(new GroceryActionClickListener(this, 1));
        groceryListRefreshLayout.setOnRefreshListener(new GroceryListRefreshListener(this));

        groceryListNameHeader.setText(groceryList.name);
    }


    public void setupItemsList() {
        RecipeApi ra = new RecipeApi(context, 6);

        // The adapter built next reads this.groceryList.items, so the list has to be in place once
        // this call returns.
        KotlinDefaults.runBlocking((scope, cont) -> GroceryListCountJobKt.loadGroceryList(this, ra, cont));

        itemAdapter = new ItemListAdapter(this.context, this.groceryList.items, 0);
        groceryListItemsList.setAdapter(itemAdapter);
        SessionHolder.setListViewHeight(groceryListItemsList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Socket socket;
        synchronized (ObjectPool.INSTANCE) {
            // Reads whatever socket is pooled now, which may belong to a later instance if another
            // onViewCreated replaced it.
            socket = ObjectPool.mSocket;
        }
        // Unlike in onViewCreated, this call is made outside the pool lock; only the read of mSocket is
        // locked.
        socket.disconnect();
    }
}
