/*
 * Shows the account form. onCreateView inflates the layout. onViewCreated then binds the name,
 * current password, new password and confirmation fields and the save button to public fields. It
 * prefills the name from the current session and gives the save button a ClickHandler built with 3
 * and this fragment.
 */
package com.selmevan.stephanieskitchen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.handlers.ClickHandler;

import app.ui3.SessionHolder;

import kotlin.jvm.internal.Intrinsics;

public final class Account extends Fragment {
	/**
	 * These fields are bound in onViewCreated from the inflated view and are null until then.
	 */
	public EditText name;
	public EditText passwordCurrent;
	public EditText password;
	public EditText passwordConfirm;
	public Button saveButton;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.fragment_account, container, false);
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");

		View accountNameView = view.findViewById(R.id.account_name);
		Intrinsics.checkNotNullExpressionValue(accountNameView, "findViewById(...)");
		// Each cast assumes that the layout's view under that id has this type; otherwise it
		// throws ClassCastException.
		this.name = (EditText)accountNameView;

		View accountCurrentView = view.findViewById(R.id.account_current_password);
		Intrinsics.checkNotNullExpressionValue(accountCurrentView, "findViewById(...)");
		this.passwordCurrent = (EditText)accountCurrentView;

		View accountPasswordView = view.findViewById(R.id.account_password);
		Intrinsics.checkNotNullExpressionValue(accountPasswordView, "findViewById(...)");
		this.password = (EditText)accountPasswordView;

		View accountConfirmView = view.findViewById(R.id.account_password_confirm);
		Intrinsics.checkNotNullExpressionValue(accountConfirmView, "findViewById(...)");
		this.passwordConfirm = (EditText)accountConfirmView;

		View accountSaveView = view.findViewById(R.id.account_save);
		Intrinsics.checkNotNullExpressionValue(accountSaveView, "findViewById(...)");
		this.saveButton = (Button)accountSaveView;

		// name was just assigned a non-null view, so this check cannot fire here.
		if (name == null) {
			Intrinsics.throwUninitializedPropertyAccessException("name");
		}
		// Only the name is prefilled; the password fields start empty. A null current session
		// throws NullPointerException here.
		name.setText(SessionHolder.current().name);

		View saveButton = this.saveButton;
		if (saveButton == null) {
			Intrinsics.throwUninitializedPropertyAccessException("save");
		}
		// The listener is set last, after every field is bound, so a click never finds one of them
		// null.
		saveButton.setOnClickListener(new ClickHandler(3, this));
	}

	public static final int defaultValue = 0;
}
