/*
 * Back-press callback that stops the default back action and asks for confirmation in an alert
 * dialog.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.Context;

import com.selmevan.stephanieskitchen.R;

public final class ExitConfirmBackCallback extends androidx.activity.OnBackPressedCallback {
    public final androidx.fragment.app.FragmentActivity activity;
    public final androidx.fragment.app.FragmentManager fragmentManager;

    public ExitConfirmBackCallback(androidx.fragment.app.FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager) {
        // Passing true enables the callback as soon as it is built, so once registered it takes
        // every back press.
        super(true);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Each back press builds a new confirmation dialog. Confirming hands off to
     * DialogClickListener kind 0 with fragmentManager; the cancel button only closes the dialog.
     */
    public final void handleOnBackPressed() {
        // The activity serves as the Context for the dialog builder and for all string lookups, so
        // the dialog belongs to that activity.
        Context ctx = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(ctx.getString(R.string.exit_sure));
        String goBack = ctx.getString(R.string.go_back);
        builder.setPositiveButton(goBack, new DialogClickListener(0, this.fragmentManager));
        builder.setNegativeButton(ctx.getString(R.string.cancel), new DialogCancelListener(0));
        builder.show();
    }
}
