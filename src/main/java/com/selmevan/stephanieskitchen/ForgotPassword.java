/*
 * Shows a password reset screen with one email field. onViewCreated binds that field and gives the
 * send button a ForgotPasswordClickListener that holds this fragment and its context.
 */
package com.selmevan.stephanieskitchen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import ui.ForgotPasswordClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPassword extends Fragment {
	/**
	 * Null until onViewCreated binds it to the forgot_email view.
	 */
	public EditText emailField;

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
		return view;
	}


	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		// The context is taken once when the view is created, then passed to the listener together
		// with this fragment.
		Context context = this.requireContext();

		View emailFieldView = view.findViewById(R.id.forgot_email);
		Intrinsics.checkNotNullExpressionValue(emailFieldView, "findViewById(...)");
		this.emailField = (EditText)emailFieldView;

		View forgotSendView = view.findViewById(R.id.forgot_send);
		Intrinsics.checkNotNullExpressionValue(forgotSendView, "findViewById(...)");
		// The button is not stored in a field; only emailField is.
		Button sendButton = (Button)forgotSendView;

		// The listener is set after emailField is bound, so a click finds the field set.
		sendButton.setOnClickListener(new ForgotPasswordClickListener(this, context));
	}

	public static final int defaultValue = 0;
}
