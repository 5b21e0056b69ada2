/*
 * Hosts the navigation drawer. onCreate ties a drawer toggle to the action bar home button, makes
 * this activity the NavigationView item listener, then reads login state and updates the drawer
 * menu. Selecting an item either logs out through SessionManager and refreshes the menu, or
 * navigates the nav_host_fragment controller. checkLoggedIn, updateLoginItem and
 * updateAccountItems share the loggedIn field and run in that order.
 */
package com.selmevan.stephanieskitchen;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.internal.Intrinsics;

import app.grocery2.SessionManager;
import app.ui3.SessionFetchJobKt;
import app.ui3.SessionHolder;
import app.runtime.KotlinDefaults;

public final class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle actionBarDrawerToggle;
    public NavigationView navView;

    /**
     * Boxed; null until checkLoggedIn first runs, and both menu update methods read it.
     */
    public Boolean loggedIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll switches off every StrictMode check for this thread, so disk or network access
        // on the main thread is neither flagged nor penalized.
        StrictMode.ThreadPolicy tp = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(tp);
        // The layout must be set before findViewById, or the lookups below return null.
        setContentView(R.layout.activity_main);

//        Main drawer layout.
        View v = findViewById(R.id.drawerLayout);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        drawerLayout = (DrawerLayout) v;

//        Button to open/close layout.
        ActionBarDrawerToggle toggle = actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                0, 0 // no content descriptions for opening and closing the drawer
        );

        // Registering the toggle as a drawer listener keeps its icon in step with the drawer as it
        // slides open or shut.
        drawerLayout.addDrawerListener(toggle);

//       Show the home button in the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

//       Sync the drawer icon with the drawer's state
        ActionBarDrawerToggle drawerToggle = this.actionBarDrawerToggle;
        if (drawerToggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionBarDrawerToggle");
        }
        // Called after the up button is enabled, so the indicator matches the drawer's current
        // open or closed state.
        drawerToggle.syncState();

//        Main nav layout.
        navView = findViewById(R.id.navView);

        getNavView().setNavigationItemSelectedListener(this);

        // Order matters: both update calls read the loggedIn value set here.
        checkLoggedIn();
        updateLoginItem();
        updateAccountItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int res;

        if (actionBarDrawerToggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionBarDrawerToggle");
        }
        // Example: tapping the up arrow (android.R.id.home) sets res to 1, passes the item to the
        // toggle and returns true whatever the toggle returned; any other item sets res to 0 and
        // goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            res = 0;
        } else {
            actionBarDrawerToggle.onOptionsItemSelected(item);
            res = 1;
        }
        if (res == 0) {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Drawer items: top-level items carry their destination ids; account, sharing and login/logout
     * open their screens, except that login/logout logs out when logged in. The drawer closes after.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        int id = item.getItemId();
        // areEqual accepts a null loggedIn, so null or FALSE falls through to navigating to the
        // login screen.
        if (id == R.id.nav_login_logout && Intrinsics.areEqual(loggedIn, Boolean.TRUE)) {
            SessionManager sessionManager = new SessionManager(this);
            // After logout the state is read again and the menu rebuilt, with no navigation on
            // this path.
            KotlinDefaults.runBlocking((scope, continuation) -> SessionFetchJobKt.logoutJob(sessionManager, continuation));
            checkLoggedIn();
            updateLoginItem();
            updateAccountItems();
        } else if (id == R.id.nav_login_logout) {
            navController.navigate(R.id.LoginFragment);
        } else if (id == R.id.nav_account) {
            navController.navigate(R.id.AccountFragment);
        } else if (id == R.id.nav_sharing) {
            navController.navigate(R.id.SharingFragment);
        } else {
            // Relies on the menu item id also being a destination id; NavController.navigate
            // throws IllegalArgumentException for an unknown one.
            navController.navigate(id);
        }
        // Runs on every branch, logout included.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    public void checkLoggedIn() {
        loggedIn = new SessionManager(this).isLoggedIn(false);
    }

    public void updateLoginItem() {
        final MenuItem loginLogoutItem = getNavView().getMenu().findItem(R.id.nav_login_logout);
        final MenuItem loggedInNameItem = getNavView().getMenu().findItem(R.id.logged_in_name);
        // Any value other than FALSE, null included, shows the logout title and a greeting made of
        // the hello string, a space and the current session's name.
        if (Intrinsics.areEqual(loggedIn, Boolean.FALSE)) {
            loginLogoutItem.setTitle(getString(R.string.nav_login));
            loggedInNameItem.setVisible(false);
        } else {
            loginLogoutItem.setTitle(getString(R.string.nav_logout));
            loggedInNameItem.setVisible(true);
            loggedInNameItem.setTitle(this.getString(R.string.hello) + " " + SessionHolder.current().name);
        }
    }

    public void updateAccountItems() {
        final MenuItem accountItem = getNavView().getMenu().findItem(R.id.nav_account);
        final MenuItem sharingItem = getNavView().getMenu().findItem(R.id.nav_sharing);
        // Here null counts as logged out, so both items are hidden.
        accountItem.setVisible(loggedIn != null && loggedIn);
        sharingItem.setVisible(loggedIn != null && loggedIn);
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when navView has not
     * been assigned.
     */
    public NavigationView getNavView() {
        NavigationView nv = navView;
        if (nv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navView");
        }
        return nv;
    }
}
