/*
 * Drives MainActivity's start screen, navigation drawer, login, logout, account creation, password
 * reset and account editing through its real views under Robolectric. Each test starts from
 * startLoggedOut. The static helpers act on whichever fragment the nav host shows: choose fires a
 * drawer menu item, type fills an EditText, and click presses a button. choose and click then run
 * the main looper so that navigation, errors and toasts are in place before the next assertion.
 * type does not run the looper; its text is read on the following click.
 */
package com.selmevan.stephanieskitchen;

import static com.selmevan.stephanieskitchen.Launcher.drawer;
import static com.selmevan.stephanieskitchen.Launcher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.grocery2.SessionManager;
import app.runtime.KotlinDefaults;

/** Start, the drawer and the account screens, run from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * As a JUnit ClassRule, StandIn wraps all the tests of this class once, rather than each test
     * on its own.
     */
    @ClassRule public static final StandIn standIn = new StandIn();

    /**
     * Replaced by start before every test, so no test inherits another's activity.
     */
    MainActivity a;

    /** Starts MainActivity logged out: the token a test before left behind is logged out first. */
    static MainActivity startLoggedOut() {
        // runBlocking waits until logout has finished, so the activity is only built once the
        // stored session is cleared.
        KotlinDefaults.runBlocking((s, c) -> new SessionManager(RuntimeEnvironment.getApplication()).logout(c));
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Before
    public void start() {
        a = startLoggedOut();
    }

    static void idle() {
        // Runs all tasks queued on the main looper, so posted work such as navigation and toasts
        // has happened before an assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int screenId(MainActivity a) {
        // The result is compared with destination ids such as R.id.HomeFragment.
        return Navigation.findNavController(a, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    static View screen(MainActivity a) {
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the one the NavHostFragment currently shows;
        // requireView throws if its view does not exist yet.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    static void choose(MainActivity a, int item) {
        // performIdentifierAction runs the item's action as a tap in the drawer would, then idle
        // lets the navigation finish.
        a.navView.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    static void type(MainActivity a, int field, String text) {
        ((EditText) screen(a).findViewById(field)).setText(text);
    }

    static void click(MainActivity a, int button) {
        screen(a).findViewById(button).performClick();
        idle();
    }

    static CharSequence error(MainActivity a, int field) {
        // getError is null when no error is set, which accountValidation relies on for the current
        // password field.
        return ((EditText) screen(a).findViewById(field)).getError();
    }

    static String text(int id) {
        // Resolving the app's own strings keeps the assertions in step with the resources.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void logIn(MainActivity a, String email, String password) {
        // Logged out, this drawer item opens the login screen, so callers must be logged out
        // first; the caller checks where the login lands.
        choose(a, R.id.nav_login_logout);
        type(a, R.id.login_email, email);
        type(a, R.id.login_password, password);
        click(a, R.id.login_button);
    }

    private void assertLoggedOutDrawer() {
        // Logged out, the drawer has no greeting and no Account or Sharing items, and it ends with
        // Login.
        assertEquals(List.of("Home", "Recipes", "New recipe", "Grocery lists", "Calendar", "About", "Login"), drawer(a));
    }

    @Test
    public void startsOnHomeWithToggleAndLoggedOutDrawer() {
        assertEquals(R.id.HomeFragment, screenId(a));
        assertEquals(List.of(text(R.string.home_welcome), text(R.string.home_intro)), texts(screen(a)));
        // Both the up affordance in the action bar and the toggle's drawer icon must be on at
        // start.
        assertTrue((a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(a.actionBarDrawerToggle.isDrawerIndicatorEnabled());
        assertLoggedOutDrawer();
    }

    /** Robolectric draws no frames, so this runs the drawer's slide to its end. */
    static void settle(MainActivity a) {
        // Twenty 50 ms sleeps, a second in all, each followed by computeScroll, which advances the
        // drawer's slide a step.
        for (int i = 0; i < 20; i++) {
            SystemClock.sleep(50);
            a.drawerLayout.computeScroll();
        }
        idle();
    }

    @Test
    public void drawerOpensScreensAndCloses() {
        // android.R.id.home is the up button. The drawer toggle handles it, so
        // onOptionsItemSelected returns true and the drawer opens.
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(a);
        assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(a);
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The drawer is opened again so that About is chosen from an open drawer, which must be
        // closed afterwards.
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(a);
        choose(a, R.id.AboutFragment);
        settle(a);
        assertEquals(R.id.AboutFragment, screenId(a));
        assertEquals(List.of(text(R.string.app_name), text(R.string.about_text)), texts(screen(a)));
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        choose(a, R.id.nav_login_logout);
        assertEquals(R.id.LoginFragment, screenId(a));
    }

    @Test
    public void logInRefusesAWrongPasswordAndTakesTheRightOne() {
        // A wrong password leaves the user on LoginFragment with the login_failed toast. The email
        // typed stays in place, so the retry only retypes the password.
        logIn(a, "bob@example.com", "wrong-password");
        assertEquals(text(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.LoginFragment, screenId(a));
        type(a, R.id.login_password, "password123");
        click(a, R.id.login_button);
        assertEquals(R.id.HomeFragment, screenId(a));
        // Logged in, the drawer gains a greeting line at the top plus Account and Sharing, and its
        // last item becomes Logout.
        assertEquals(List.of("Hello Bob Cook", "Home", "Recipes", "New recipe", "Grocery lists", "Calendar", "Account",
                "Sharing", "About", "Logout"), drawer(a));
    }

    @Test
    public void logOutFromTheDrawer() {
        logIn(a, "bob@example.com", "password123");
        choose(a, R.id.nav_login_logout);
        assertLoggedOutDrawer();
        // A fresh SessionManager must also report no login, not just the menu.
        assertFalse(new SessionManager(a).isLoggedIn(false));
    }

    private void createAccount(String email) {
        choose(a, R.id.nav_login_logout);
        // From the login screen, the create account button leads to the create account form.
        click(a, R.id.create_account_button);
        type(a, R.id.account_name, "Dan Diner");
        type(a, R.id.account_email, email);
        type(a, R.id.account_password, "password123");
        type(a, R.id.account_password_confirm, "password123");
        click(a, R.id.account_save);
    }

    @Test
    public void createAccountThenRefuseTheSameEmail() {
        createAccount("dan@example.com");
        assertEquals(text(R.string.account_created), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.LoginFragment, screenId(a));
        // The same email a second time is refused with account_creation_error, and the form stays
        // open.
        createAccount("dan@example.com");
        assertEquals(text(R.string.account_creation_error), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.CreateAccountFragment, screenId(a));
    }

    @Test
    public void createAccountValidation() {
        choose(a, R.id.nav_login_logout);
        click(a, R.id.create_account_button);
        // Saving the empty form sets errors on both the name and email fields.
        click(a, R.id.account_save);
        assertEquals(text(R.string.validation_name_required), error(a, R.id.account_name));
        // An empty email fails the pattern too, whose message replaces "required".
        assertEquals(text(R.string.validation_email_invalid), error(a, R.id.account_email));
        type(a, R.id.account_name, "Dan");
        type(a, R.id.account_email, "dan@example.com");
        type(a, R.id.account_password, "password1");
        type(a, R.id.account_password_confirm, "password2");
        click(a, R.id.account_save);
        // Mismatched passwords put the error on the password field, not on the confirmation.
        assertEquals(text(R.string.validation_passwords_dont_match), error(a, R.id.account_password));
        type(a, R.id.account_password, "short");
        type(a, R.id.account_password_confirm, "short");
        click(a, R.id.account_save);
        // Matching but short passwords trip the length rule instead.
        assertEquals(text(R.string.validation_password_length), error(a, R.id.account_password));
        assertEquals(R.id.CreateAccountFragment, screenId(a));
    }

    @Test
    public void forgotPasswordTellsSuccessAndFailure() {
        choose(a, R.id.nav_login_logout);
        click(a, R.id.forgot_password_button);
        assertEquals(R.id.ForgotPasswordFragment, screenId(a));
        type(a, R.id.forgot_email, "bob@example.com");
        click(a, R.id.forgot_send);
        // These two messages are literal texts, not looked up from resources.
        assertEquals("A link to reset your password was sent to your email.", ShadowToast.getTextOfLatestToast());
        type(a, R.id.forgot_email, "nobody@example.com");
        click(a, R.id.forgot_send);
        assertEquals("The reset email could not be sent.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountUpdatesNameThenPassword() {
        logIn(a, "admin@example.com", "password123");
        choose(a, R.id.nav_account);
        // The stored account name is loaded into the form when the account screen opens.
        assertEquals("Stephanie Admin", ((EditText) screen(a).findViewById(R.id.account_name)).getText().toString());
        type(a, R.id.account_name, "Stephanie Cook");
        click(a, R.id.account_save);
        assertEquals(text(R.string.account_success), ShadowToast.getTextOfLatestToast());
        // A successful save returns to Home, and the drawer greeting shows the new name at once.
        assertEquals(R.id.HomeFragment, screenId(a));
        assertEquals("Hello Stephanie Cook", drawer(a).get(0));
        choose(a, R.id.nav_account);
        // Changing the password takes the current one; logging out and back in with only the new
        // password proves it was stored.
        type(a, R.id.account_current_password, "password123");
        type(a, R.id.account_password, "password456");
        type(a, R.id.account_password_confirm, "password456");
        click(a, R.id.account_save);
        assertEquals(R.id.HomeFragment, screenId(a));
        choose(a, R.id.nav_login_logout);
        logIn(a, "admin@example.com", "password456");
        assertEquals("Hello Stephanie Cook", drawer(a).get(0));
    }

    @Test
    public void accountValidation() {
        logIn(a, "carol@example.com", "password123");
        choose(a, R.id.nav_account);
        type(a, R.id.account_name, "");
        click(a, R.id.account_save);
        assertEquals(text(R.string.validation_name_required), error(a, R.id.account_name));
        // With just the name wrong, the current password field has no error; it is required only
        // once a new password is typed, as the next save shows.
        assertNull(error(a, R.id.account_current_password));
        type(a, R.id.account_name, "Carol Chef");
        type(a, R.id.account_password, "password456");
        type(a, R.id.account_password_confirm, "password456");
        click(a, R.id.account_save);
        assertEquals(text(R.string.validation_current_password_required), error(a, R.id.account_current_password));
        type(a, R.id.account_current_password, "password123");
        type(a, R.id.account_password_confirm, "password457");
        click(a, R.id.account_save);
        assertEquals(text(R.string.validation_passwords_dont_match), error(a, R.id.account_password));
        type(a, R.id.account_password, "short");
        type(a, R.id.account_password_confirm, "short");
        click(a, R.id.account_save);
        assertEquals(text(R.string.validation_password_length), error(a, R.id.account_password));
        // The current password is wrong but the new pair is valid, so the error moves to the
        // current password field.
        type(a, R.id.account_current_password, "wrong-password");
        type(a, R.id.account_password, "password456");
        type(a, R.id.account_password_confirm, "password456");
        click(a, R.id.account_save);
        assertEquals(text(R.string.validation_password_invalid), error(a, R.id.account_current_password));
        // Each refused save leaves the account screen showing.
        assertEquals(R.id.AccountFragment, screenId(a));
    }
}
