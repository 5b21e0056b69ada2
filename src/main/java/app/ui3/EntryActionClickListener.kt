/*
 * Handles three kinds of click, chosen by kind, and casts owner and payload to the types that kind
 * expects. A mismatched owner or payload throws ClassCastException. Kind 0 opens the entry's
 * recipe through the activity's navigation host and then calls the adapter's onRecipeOpened. Kind
 * 1 deletes the entry on the clicking thread inside runBlocking and reports the outcome with a
 * toast. Any other kind runs LoginCoroutine. On success it refreshes MainActivity's login and
 * account state and then navigates home. On failure it shows a long toast.
 */
package app.ui3

import android.view.View
import android.widget.Toast
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.grocery2.CalendarEntry
import app.grocery2.SessionManager
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.Login
import com.selmevan.stephanieskitchen.MainActivity
import com.selmevan.stephanieskitchen.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

class EntryActionClickListener(val owner: Any, val kind: Int, val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The owner must be an EntryListAdapter whose context is a MainActivity, because
                // the nav host is looked up in that activity's fragment manager.
                val adapter = owner as EntryListAdapter
                val entry = payload as CalendarEntry
                val mainActivity = adapter.context as MainActivity
                val navHost = mainActivity.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val navController = navHost.navController
                navController.navigate(ActionCalendarFragmentToRecipeFragment(entry.recipeId))
                // onRecipeOpened runs only after navigate has returned.
                adapter.onRecipeOpened.invoke()
            }
            1 -> {
                val adapter = owner as EntryListAdapter
                val entry = payload as CalendarEntry
                val context = adapter.context
                val api = RecipeApi(
                    context, 5
                )
                val result = Ref.BooleanRef()
                // runBlocking holds the click thread until deleteEntryJob has set result, so the
                // value is read only after the delete call has returned.
                runBlocking {
                    deleteEntryJob(result, api, entry)
                }
                val removed = result.element
                if (removed) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.removed_entry),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // onEntryRemoved receives the entry's id only after the delete reports success.
                    adapter.onEntryRemoved.invoke((entry.id))

                } else {
                    // On failure onEntryRemoved is not invoked, and the error toast uses
                    // LENGTH_LONG instead of LENGTH_SHORT.
                    Toast.makeText(
                        context,
                        context.getString(R.string.error_removing),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
            else -> {
                val loginFragment = owner as Login
                val loginView = payload as View
                val session = SessionManager(loginFragment.requireContext())
                val success = Ref.BooleanRef()
                runBlocking {
                    // LoginCoroutine is built with the success holder and invoked at once. Its
                    // outcome is read from success.element only after runBlocking returns.
                    LoginCoroutine(success, session, loginFragment)()
                }
                // The three MainActivity refreshes run before navigation, and getActivity is cast
                // to MainActivity for each one.
                if (success.element) {
                    (loginFragment.getActivity() as MainActivity).checkLoggedIn()
                    (loginFragment.getActivity() as MainActivity).updateAccountItems()
                    (loginFragment.getActivity() as MainActivity).updateLoginItem()
                    Navigation.findNavController(loginView).navigate(LoginDirections.actionLoginToHome())
                } else {
                    Toast.makeText(
                        loginFragment.requireContext(),
                        loginFragment.requireContext().getResources()
                            .getString(R.string.login_failed),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
