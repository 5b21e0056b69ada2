package app.ui3;

import android.view.View;

import com.selmevan.stephanieskitchen.R;
import d1.u_2;
import o3.f_2;

/**
 * Kind 0 goes to account creation and any other kind goes to the forgot-password screen. The
 * NavController comes from the view given at construction, not from the clicked view.
 */
public final class LoginNavClickListener implements View.OnClickListener {
    public final int kind;
    public final View view;

    public LoginNavClickListener(View view, int kind) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        View view = this.view;
        u_2 navController;
        switch (kind) {
            case 0:
                f_2.i("$view", view);
                navController = t3.a_2.o(view);
                navController.j(new d1.a_2(R.id.action_LoginFragment_to_CreateAccountFragment));
                break;
            default:
                f_2.i("$view", view);
                navController = t3.a_2.o(view);
                navController.j(new d1.a_2(R.id.action_LoginFragment_to_ForgotPasswordFragment));
        }

    }
}
