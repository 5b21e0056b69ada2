package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.grocery2.SessionManager;
import app.grocery2.UserSession;

import com.selmevan.stephanieskitchen.R;

/**
 * The current session, the list-view height helper, and the shared direction instances built in
 * SpacingDefaults, GridDefaults, MarginDefaults and IntRanges.
 */
public final class SessionHolder {
    public final int kind;

    public SessionHolder(int kind, int flags) {
        this.kind = kind;
    }

    /** The signed-in user as SessionManager last loaded it. */
    public static UserSession current() {
        return SessionManager.Companion.getCurrentUser();
    }

    /** Sets the list's height to the sum of its rows and dividers, so it shows every row. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(0, 0);
            totalHeight += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public NavDirections accountUpdatedDirections() {
        return new ActionOnlyNavDirections(R.id.action_AccountFragment_to_HomeFragment);
    }

    public NavDirections accountCreatedDirections() {
        return new ActionOnlyNavDirections(R.id.action_CreateAccountFragment_to_LoginFragment);
    }
}
