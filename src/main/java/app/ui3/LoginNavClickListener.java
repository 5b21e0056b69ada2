/*
 * Click handler for the login screen's two links. Kind 0 navigates to account creation, and any
 * other kind navigates to password recovery.
 */
package app.ui3;

import android.view.View;

import com.selmevan.stephanieskitchen.R;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import kotlin.jvm.internal.Intrinsics;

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
        // The nav controller is found from the view stored at construction, not from the clicked
        // view passed in, so that stored view must sit inside a navigation host.
        View view = this.view;
        NavController navController;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "$view");
                navController = Navigation.findNavController(view);
                // ActionOnlyNavDirections carries no arguments, only the action id.
                navController.navigate(new ActionOnlyNavDirections(R.id.action_LoginFragment_to_CreateAccountFragment));
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "$view");
                navController = Navigation.findNavController(view);
                navController.navigate(new ActionOnlyNavDirections(R.id.action_LoginFragment_to_ForgotPasswordFragment));
        }

    }
}
