/*
 * Edits one grocery list. onCreate takes the list id from the arguments and registers a back-press
 * callback. onViewCreated binds the views, tints both plus icons green, loads the list through a
 * blocking reload and shows its items in a ListView through a GroceryEditAdapter. While editing,
 * the adapter holds the working rows: addBlankItem and removeItemAt copy them out, change the
 * copy, install a new adapter and call setListViewHeight. Those two need the context and views
 * bound in onViewCreated, so they must run after it.
 */
package com.selmevan.stephanieskitchen;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.recipes.RecipeApi;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.CallbackBridge;
import app.ui3.ExitConfirmBackCallback;
import app.ui3.GroceryEditAdapter;
import app.ui3.GroceryListEditClickListener;
import app.ui3.GroceryListEditItem;
import app.ui3.GroceryListSaveKt;
import app.ui3.SessionHolder;

import app.grocery2.FullGroceryList;
import app.grocery2.GroceryListItem;
import app.runtime.KotlinDefaults;

public final class GroceryListEdit extends Fragment {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseBundle arguments = this.getArguments();
		if (arguments != null) {
			// getInt returns 0 for a missing key, so arguments without groceryListId give 0, not
			// null.
			this.groceryListId = arguments.getInt("groceryListId");
		}

		// The back callback is built from the hosting activity and this fragment's getParentFragmentManager(), then
		// registered through the activity's getOnBackPressedDispatcher() with this fragment as first argument.
		FragmentActivity activity = this.requireActivity();
		FragmentManager parentFragmentManager = this.getParentFragmentManager();
		ExitConfirmBackCallback backCallback = new ExitConfirmBackCallback(activity, parentFragmentManager);
		// With this fragment as the lifecycle owner, the callback is active only while the
		// fragment is started, and it is removed when the fragment is destroyed.
		activity.getOnBackPressedDispatcher().addCallback(this, backCallback);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.fragment_grocery_list_edit, container, false);
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");

		// Stored for addBlankItem and removeItemAt, which build their adapters from it.
		this.context = this.requireContext();

		View nameHeader = view.findViewById(R.id.grocery_list_edit_name_header);
		Intrinsics.checkNotNullExpressionValue(nameHeader, "findViewById(...)");
		this.nameHeader = (TextView) nameHeader;

		View itemsView = view.findViewById(R.id.grocery_list_edit_items);
		Intrinsics.checkNotNullExpressionValue(itemsView, "findViewById(...)");
		this.itemsList = (ListView) itemsView;

		View plusIconView = view.findViewById(R.id.grocery_list_edit_plus_icon);
		Intrinsics.checkNotNullExpressionValue(plusIconView, "findViewById(...)");
		this.plusIcon = (ImageView) plusIconView;

		View plusIconView2 = view.findViewById(R.id.grocery_list_edit_plus_icon_2);
		Intrinsics.checkNotNullExpressionValue(plusIconView2, "findViewById(...)");
		this.plusIcon2 = (ImageView) plusIconView2;

		View groceryListSaveButton = view.findViewById(R.id.grocery_list_edit_save);
		Intrinsics.checkNotNullExpressionValue(groceryListSaveButton, "findViewById(...)");
		this.saveButton = (Button) groceryListSaveButton;

		ImageView plusIcon = this.plusIcon;
		// These checks throw UninitializedPropertyAccessException naming the property; right after
		// the assignments above they cannot fire.
		if (plusIcon == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListPlusIcon");
		}

		Context context = this.context;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");

		}

		plusIcon.setColorFilter(context.getColor(R.color.green));
		ImageView plusIcon2 = this.plusIcon2;
		if (plusIcon2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListPlusIcon2");
		}

		Context context2 = this.context;
		if (context2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
		}

		plusIcon2.setColorFilter(context2.getColor(R.color.green));
		Context viewContext = view.getContext();
		Intrinsics.checkNotNullExpressionValue(viewContext, "getContext(...)");
		RecipeApi api = new RecipeApi(viewContext, 6);
		// GroceryListSave is started before groceryList is read below, so it must have assigned
		// groceryList by the time runBlocking returns.
		KotlinDefaults.runBlocking((scope, cont) -> GroceryListSaveKt.reloadGroceryList(api, this, cont));
		// Typed Object because it ends up holding either a new one-row list or the list's own
		// items.
		Object finalItems = new ArrayList();
		FullGroceryList fullGroceryList = this.groceryList;
		if (fullGroceryList == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryList");
		}
		// An empty list is shown as one blank row, the same row addBlankItem appends: id 0, empty
		// texts, recipe id 0, not purchased and last argument 0.
		if (fullGroceryList.items.isEmpty()) {
			((ArrayList) finalItems).add(new GroceryListItem(0, "", "", 0, "", false, 0));
		} else {
			fullGroceryList = this.groceryList;
			if (fullGroceryList == null) {
				Intrinsics.throwUninitializedPropertyAccessException("groceryList");
			}
			// The adapter gets the list's own items object, and the cast below requires it to be
			// an ArrayList.
			finalItems = fullGroceryList.items;
		}

		Context context1 = view.getContext();
		Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
		CallbackBridge callback = new CallbackBridge(4, this);
		GroceryEditAdapter groceryListItemsAdapter = new GroceryEditAdapter(context1, (ArrayList) finalItems, callback);
		this.itemsAdapter = groceryListItemsAdapter;
		TextView nameHeaderText = this.nameHeader;
		if (nameHeaderText == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListNameHeader");
		}

		fullGroceryList = this.groceryList;
		if (fullGroceryList == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryList");
		}
		nameHeaderText.setText(fullGroceryList.name);
		ListView itemListView = this.itemsList;
		if (itemListView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsList");
		}

		GroceryEditAdapter itemAdapter = this.itemsAdapter;
		if (itemAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsAdapter");
		}

		itemListView.setAdapter(itemAdapter);
		ListView adjustGroceryItemsList = this.itemsList;
		if (adjustGroceryItemsList == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsList");
		}

		// Every setAdapter in this class is followed by this call, so keep the two together when
		// adding another.
		SessionHolder.setListViewHeight(adjustGroceryItemsList);
		plusIcon = this.plusIcon;
		if (plusIcon == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListPlusIcon");
		}

		// All three clickable views share GroceryListEditClickListener, told apart by 0, 1 and 2.
		plusIcon.setOnClickListener(new GroceryListEditClickListener(this, 0));
		plusIcon2 = this.plusIcon2;
		if (plusIcon2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListPlusIcon2");
		}

		plusIcon2.setOnClickListener(new GroceryListEditClickListener(this, 1));
		Button saveButton = this.saveButton;
		if (saveButton == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListSaveButton");
		}

		saveButton.setOnClickListener(new GroceryListEditClickListener(this, 2));
	}

	/**
	 * Rebuilds the rows from the current adapter, appends a blank row and installs a new adapter
	 * over the copy. Each copied row gets its position as the last argument while the blank row
	 * gets 0, so with two rows the new list is passed 0, 1 and 0.
	 */
	public final void addBlankItem() {
		ArrayList finalItems = new ArrayList();
		GroceryEditAdapter adapter = this.itemsAdapter;
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsAdapter");
		}

		// count is read once. The adapter is replaced only after the loop, so re-reading the field
		// inside it returns the same adapter.
		int count = adapter.getCount();

		for (int i = 0; i < count; ++i) {
			GroceryEditAdapter currentAdapter = this.itemsAdapter;
			if (currentAdapter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsAdapter");
			}

			GroceryListEditItem item = currentAdapter.getItem(i);
			finalItems.add(new GroceryListItem(item.id, item.amount, item.item, item.recipeId, item.recipe, item.purchased, i));
		}

		finalItems.add(new GroceryListItem(0, "", "", 0, "", false, 0));
		Context context = this.context;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
		}

		CallbackBridge callback = new CallbackBridge(3, this);
		GroceryEditAdapter newItemsAdapter = new GroceryEditAdapter(context, finalItems, callback);
		this.itemsAdapter = newItemsAdapter;
		ListView newItemsList = this.itemsList;
		if (newItemsList == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsList");
		}

		adapter = this.itemsAdapter;
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsAdapter");
		}

		newItemsList.setAdapter(adapter);
		ListView adjustedItemsList = this.itemsList;
		if (adjustedItemsList == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsList");
		}

		SessionHolder.setListViewHeight(adjustedItemsList);
	}

	/**
	 * Rebuilds the rows without the one at position and installs a new adapter. A position outside
	 * 0 to count - 1 removes nothing but still rebuilds. Kept rows pass their old index, so with
	 * three rows and position 1 the new list holds rows 0 and 2, passed 0 and 2.
	 */
	public static final void removeItemAt(GroceryListEdit edit, final int position) {
		final ArrayList finalItems = new ArrayList();
		GroceryEditAdapter currentAdapter = edit.itemsAdapter;
		if (currentAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsAdapter");
		}

		int count = currentAdapter.getCount();

		for (int i = 0; i < count; ++i) {
			if (i != position) {
				GroceryEditAdapter rowAdapter = edit.itemsAdapter;
				if (rowAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsAdapter");
				}

				GroceryListEditItem item = rowAdapter.getItem(i);
				finalItems.add(new GroceryListItem(item.id, item.amount, item.item, item.recipeId, item.recipe, item.purchased, i));
			}
		}

		Context context = edit.context;
		if (context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
		}

		// Each rebuild passes a different first value to CallbackBridge: 4 after loading, 3 after
		// adding and 5 after removing.
		CallbackBridge callback = new CallbackBridge(5, edit);
		GroceryEditAdapter newItemsAdapter = new GroceryEditAdapter(context, finalItems, callback);
		edit.itemsAdapter = newItemsAdapter;
		ListView newItemsList = edit.itemsList;
		if (newItemsList == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsList");
		}

		GroceryEditAdapter adapter = edit.itemsAdapter;
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsAdapter");
		}

		newItemsList.setAdapter(adapter);
		ListView adjustedItemsList = edit.itemsList;
		if (adjustedItemsList == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsList");
		}

		SessionHolder.setListViewHeight(adjustedItemsList);
	}

	/**
	 * Null until the arguments supply it in onCreate.
	 */
	public Integer groceryListId;
	/**
	 * Must be set by the time onViewCreated reads it, which happens right after GroceryListSave is started.
	 */
	public FullGroceryList groceryList;

	/**
	 * Set in onViewCreated; addBlankItem and removeItemAt throw if they are called before it.
	 */
	public Context context;

	/**
	 * View references, null until onViewCreated binds them.
	 */
	public ListView itemsList;
	public ImageView plusIcon;
	public ImageView plusIcon2;

	public Button saveButton;
	/**
	 * Replaced by every rebuild; addBlankItem and removeItemAt read the current rows from it
	 * before replacing it.
	 */
	public GroceryEditAdapter itemsAdapter;
	public TextView nameHeader;

	public static final int defaultValue = 0;

}
