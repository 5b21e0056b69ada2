package com.selmevan.stephanieskitchen;

import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.drawerlayout.widget.DrawerLayout;

import c2.a_2;

import com.google.android.material.navigation.NavigationView;

import app.grocery.c_2;
import app.grocery.h_2;
import app.grocery.r_2;
import app.grocery.y0_2;

import java.util.ArrayList;

import o3.f_2;

import app.grocery2.SessionManager;
import app.ui3.SessionHolder;

/**
 * Hosts the navigation drawer. The login state decides which nav menu items are visible and what
 * they say.
 */
public final class MainActivity extends r_2 implements a_2 {
    public DrawerLayout drawerLayout;
    public h_2 actionBarDrawerToggle;
    public NavigationView navView;

    public Boolean loggedIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With permitAll, StrictMode does not flag disk or network access made on the main thread.
        StrictMode.ThreadPolicy tp = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(tp);
        setContentView(R.layout.activity_main);

//        Main drawer layout.
        View v = findViewById(R.id.drawerLayout);
        f_2.h("findViewById(...)", v);
        drawerLayout = (DrawerLayout) v;

//        Button to open/close layout.
        h_2 toggle = actionBarDrawerToggle = new h_2(
                this,
                drawerLayout
        );

        // The list is created on first use, so the add below never hits null.
        if (drawerLayout.z == null) {
            drawerLayout.z = new ArrayList<>();
        }
        drawerLayout.z.add(toggle);

//       Show the home button in the action bar
        y0_2 actionBar = n();
        if (actionBar != null) {
            ToolbarWidgetWrapper decorToolbar = (ToolbarWidgetWrapper) actionBar.N;
            int displayOptions = decorToolbar.b;
            actionBar.Q = true;
            // Clearing bit 4 and then setting it leaves the other bits unchanged and always sets
            // 4. Example: 10 becomes 14.
            decorToolbar.a(displayOptions & ~4 | 4);
        }

//       Sync the drawer icon with the drawer's state
        h_2 drawerToggle = this.actionBarDrawerToggle;
        if (drawerToggle == null) {
            f_2.w0("actionBarDrawerToggle");
        }
        DrawerLayout toggleDrawerLayout = drawerToggle.b;
        View view = toggleDrawerLayout.e(8388611);
        float f2 = 1.0f;
        // f2 is 1.0 only when e(8388611) returns a view and DrawerLayout.m reports true for it.
        // Otherwise it is 0.0.
        if ((view != null ? DrawerLayout.m(view) : false) == false) {
            f2 = 0.0f;
        }
        drawerToggle.a(f2);
        int indicatorRes;
        View drawerView = toggleDrawerLayout.e(8388611);
        // The same lookup as above chooses between indicator e and indicator d.
        if (drawerView != null ? DrawerLayout.m(drawerView) : false) {
            indicatorRes = drawerToggle.e;
        } else {
            indicatorRes = drawerToggle.d;
        }
        boolean warned = drawerToggle.f;
        c_2 delegate = drawerToggle.a;
        // The warning is logged at most once, because f is set after the first log.
        if (!warned && !delegate.e()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerToggle.f = true;
        }

        delegate.h(drawerToggle.c, indicatorRes);

//        Main nav layout.
        navView = findViewById(R.id.navView);

        // The activity itself handles nav item selections.
        getNavView().setNavigationItemSelectedListener(this);

        // checkLoggedIn must run first, because both update methods read loggedIn.
        checkLoggedIn();
        updateLoginItem();
        updateAccountItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        f_2.i("item", item);
        int res;

        if (actionBarDrawerToggle == null) {
            f_2.w0("actionBarDrawerToggle");
        }
        // Only this item id toggles the drawer. Every other item goes to super.
        if (item.getItemId() != 16908332) {
            res = 0;
        } else {
            actionBarDrawerToggle.b();
            res = 1;
        }
        if (res == 0) {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void checkLoggedIn() {
        loggedIn = new SessionManager(this).isLoggedIn(false);
    }

    public void updateLoginItem() {
        final MenuItem loginLogoutItem = getNavView().getMenu().findItem(R.id.nav_login_logout);
        final MenuItem loggedInNameItem = getNavView().getMenu().findItem(R.id.logged_in_name);
        if (f_2.a(loggedIn, Boolean.FALSE)) {
            loginLogoutItem.setTitle(getString(R.string.nav_login));
            loggedInNameItem.setVisible(false);
        } else {
            loginLogoutItem.setTitle(getString(R.string.nav_logout));
            loggedInNameItem.setVisible(true);
            loggedInNameItem.setTitle(this.getString(R.string.hello) + " " + SessionHolder.getSession().name);
        }
    }

    public void updateAccountItems() {
        final MenuItem accountItem = getNavView().getMenu().findItem(R.id.nav_account);
        final MenuItem sharingItem = getNavView().getMenu().findItem(R.id.nav_sharing);
        // A null loggedIn counts as logged out, so account and sharing stay hidden.
        accountItem.setVisible(loggedIn != null && loggedIn);
        sharingItem.setVisible(loggedIn != null && loggedIn);
    }

    /**
     * All nav menu lookups go through here, so the null check on navView sits in one place.
     */
    public NavigationView getNavView() {
        NavigationView nv = navView;
        if (nv == null) {
            f_2.w0("navView");
        }
        return nv;
    }
}
