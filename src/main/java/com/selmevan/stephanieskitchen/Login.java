/*
 * Login screen. onViewCreated binds the email and password fields and three buttons. The login
 * button gets an EntryActionClickListener holding this fragment, code 2 and the root view, while
 * create-account and forgot-password get LoginNavClickListener with codes 0 and 1 and the root
 * view.
 */
package com.selmevan.stephanieskitchen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.LoginNavClickListener;
import app.ui3.EntryActionClickListener;

/**
 * Login screen. Its widget fields are assigned in onViewCreated, so they are null until the view exists.
 */
public final class Login extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public Button loginButton;
    public EditText loginEmail;
    public EditText loginPassword;
    public Button createAccountButton;

    public Button forgotPasswordButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_login, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // findViewById returns null for an id missing from fragment_login, which would make the
        // setOnClickListener calls below throw.
        loginButton = view.findViewById(R.id.login_button);
        loginEmail = view.findViewById(R.id.login_email);
        loginPassword = view.findViewById(R.id.login_password);
        createAccountButton = view.findViewById(R.id.create_account_button);
        forgotPasswordButton = view.findViewById(R.id.forgot_password_button);



        // All five fields are assigned before any listener is attached, and this listener is
        // handed this fragment itself.
        loginButton.setOnClickListener(new EntryActionClickListener(this, 2, view));
        createAccountButton.setOnClickListener(new LoginNavClickListener(view, 0));
        forgotPasswordButton.setOnClickListener(new LoginNavClickListener(view, 1));

    }
}
