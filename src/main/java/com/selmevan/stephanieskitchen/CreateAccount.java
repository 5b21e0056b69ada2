/*
 * Shows the sign-up form. onCreateView inflates the layout, and onViewCreated binds the name,
 * email, password and confirmation fields to public fields. It then gives the save button, held
 * only as a local, a ClickHandler built with 5 and this fragment.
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

import kotlin.jvm.internal.Intrinsics;

public final class CreateAccount extends Fragment {
	public EditText name;
	public EditText email;
	public EditText password;
	public EditText passwordConfirm;

	public static final int defaultValue = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.fragment_create_account, container, false);
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");

		// The ids repeat those of the account screen, but they are looked up only inside this
		// fragment's inflated view, so they resolve to this layout's fields.
		View accountNameView = view.findViewById(R.id.account_name);
		Intrinsics.checkNotNullExpressionValue(accountNameView, "findViewById(...)");
		// Each cast throws ClassCastException if the view under the id has another type.
		this.name = (EditText)accountNameView;

		View accountEmailView = view.findViewById(R.id.account_email);
		Intrinsics.checkNotNullExpressionValue(accountEmailView, "findViewById(...)");
		this.email = (EditText)accountEmailView;

		View accountPasswordView = view.findViewById(R.id.account_password);
		Intrinsics.checkNotNullExpressionValue(accountPasswordView, "findViewById(...)");
		this.password = (EditText)accountPasswordView;

		View accountConfirmView = view.findViewById(R.id.account_password_confirm);
		Intrinsics.checkNotNullExpressionValue(accountConfirmView, "findViewById(...)");
		this.passwordConfirm = (EditText)accountConfirmView;

		View accountSaveView = view.findViewById(R.id.account_save);
		Intrinsics.checkNotNullExpressionValue(accountSaveView, "findViewById(...)");
		Button accountSaveButton = (Button)accountSaveView;
		// Attached after all four fields are bound, so a click always finds them set.
		accountSaveButton.setOnClickListener(new ClickHandler(5, this));
	}
}
