package app.ui3;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selmevan.stephanieskitchen.R;

/** Where the login screen goes: home after a successful login, leaving the login screen. */
public final class LoginDirections {
    public static NavDirections actionLoginToHome() {
        return new ActionOnlyNavDirections(R.id.action_LoginFragment_to_HomeFragment);
    }
}
