package com.selmevan.stephanieskitchen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.handlers.ClickHandler;

import ui.SessionHolder;

import o3.Intrinsics;

public final class Account extends Fragment {
	/**
	 * These fields are bound in A from the inflated view and are null until then.
	 */
	public EditText nameField;
	public EditText currentPasswordField;
	public EditText passwordField;
	public EditText passwordConfirmField;
	public Button saveButton;

	@Override
	public final void q(Bundle savedInstanceState) {
		super.q(savedInstanceState);
	}

	@Override
	public final View r(LayoutInflater inflater, ViewGroup container) {
		Intrinsics.i("inflater", inflater);
		View view = inflater.inflate(R.layout.fragment_account, container, false);
		return view;
	}

	@Override
	public final void A(View view) {
		Intrinsics.i("view", view);

		View accountNameView = view.findViewById(R.id.account_name);
		Intrinsics.h("findViewById(...)", accountNameView);
		this.nameField = (EditText)accountNameView;

		View accountCurrentView = view.findViewById(R.id.account_current_password);
		Intrinsics.h("findViewById(...)", accountCurrentView);
		this.currentPasswordField = (EditText)accountCurrentView;

		View accountPasswordView = view.findViewById(R.id.account_password);
		Intrinsics.h("findViewById(...)", accountPasswordView);
		this.passwordField = (EditText)accountPasswordView;

		View accountConfirmView = view.findViewById(R.id.account_password_confirm);
		Intrinsics.h("findViewById(...)", accountConfirmView);
		this.passwordConfirmField = (EditText)accountConfirmView;

		View accountSaveView = view.findViewById(R.id.account_save);
		Intrinsics.h("findViewById(...)", accountSaveView);
		this.saveButton = (Button)accountSaveView;

		if (nameField == null) {
			Intrinsics.w0("name");
		}
		// Prefills the name field with the username of the current session.
		nameField.setText(SessionHolder.current().username);

		// All fields are bound before the listener is set, so the handler, which receives this
		// fragment, never sees them unassigned.
		View saveButton = this.saveButton;
		if (saveButton == null) {
			Intrinsics.w0("save");
		}
		saveButton.setOnClickListener(new ClickHandler(3, this));
	}

	public static final int defaultValue = 0;
}
