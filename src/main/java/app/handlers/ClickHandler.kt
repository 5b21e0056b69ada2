/*
 * Routes one View click to a behaviour chosen by an integer mode, casting the stored target to the
 * type that mode expects. Modes 0 to 2 clear a field, run an action or toggle password masking.
 * Modes 3 and 5 validate an account form, submit it and navigate on success. Mode 4 saves a
 * calendar entry and rebuilds its list, and any other mode shows or hides a search panel. The
 * suspend helpers report back through Ref holders filled inside runBlocking, so each branch reads
 * a result only after the blocking call returns.
 */
package app.handlers

import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.grocery2.CalendarEntry
import app.grocery2.Recipe2
import app.grocery2.SessionManager
import app.recipes.RecipeApi
import app.ui3.accountSubmit
import app.ui3.CalendarDateDialogFragment
import app.ui3.CallbackBridge
import app.ui3.createAccount
import app.ui3.currentPasswordCheck
import app.ui3.DeferredAction
import app.ui3.addCalendarEntryJob
import app.ui3.EntryListAdapter
import app.ui3.SpacingDefaults
import kotlin.jvm.internal.Ref
import com.selmevan.stephanieskitchen.Account
import com.selmevan.stephanieskitchen.CreateAccount
import com.selmevan.stephanieskitchen.MainActivity
import com.selmevan.stephanieskitchen.R
import com.selmevan.stephanieskitchen.Recipes
import kotlinx.coroutines.runBlocking

/**
 * Every branch casts target without a check, so a mode paired with the wrong target type throws
 * ClassCastException when clicked.
 */
class ClickHandler(
    val mode: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> with (target as ClearFieldHandler) {
                editText?.let {
                    it.text?.clear()
                    this.refresh()
                }
            }
            1 -> with (target as ActionHandler) {
                perform()
            }
            2 -> with (target as TogglePasswordHandler) {
                // The selection end is read before the transformation method is swapped so it can
                // be restored afterwards; a negative value means there is no selection and is not
                // restored.
                textView?.let { tv ->
                    val selEnd = tv.selectionEnd
                    val isMasked = textView?.transformationMethod is PasswordTransformationMethod
                    // A null transformation method shows plain text, so each click flips between
                    // masked and visible.
                    textView?.transformationMethod = if (isMasked) null else PasswordTransformationMethod.getInstance()
                    if (selEnd >= 0) tv.setSelection(selEnd)
                    refresh()
                }
            }
            // Updates an account: the name is always required, while the password rules apply only
            // when a new password or its confirmation is typed.
            3 -> with (target as Account) {
                val ctx = requireContext()
                val sessionMgr = SessionManager(ctx)
                var valid = true
                if (name.text.toString() == "") {
                    name.error = ctx.getString(R.string.validation_name_required)
                    valid = false
                }
                // Both fields empty means only the name changes, so the current password is not
                // needed; "abc12345" with an empty confirmation is still checked and fails as a
                // mismatch.
                val skipCurrentPassword = password.text.toString() == "" && passwordConfirm.text.toString() == ""
                // The rules run in order and stop at the first failure: current password present,
                // passwords match, length at least 8, then the stored password check. Only that
                // one field gets an error.
                if (!skipCurrentPassword) {
                    if (passwordCurrent.text.toString() == "") {
                        passwordCurrent.error =
                            ctx.getString(R.string.validation_current_password_required)
                        valid = false
                    } else if (password.text.toString() != passwordConfirm.text.toString()) {
                        password.error = ctx.getString(R.string.validation_passwords_dont_match)
                        valid = false
                    } else if (password.text.toString().length < 8) {
                        password.error = ctx.getString(R.string.validation_password_length)
                        valid = false
                    } else {
                        val pwdOk = Ref.BooleanRef()
                        // runBlocking holds the calling thread until the check finishes; pwdOk
                        // starts false, so if the helper never sets it the current password counts
                        // as invalid.
                        runBlocking {
                            currentPasswordCheck(pwdOk, sessionMgr, this@with)
                        }
                        if (!pwdOk.element) {
                            passwordCurrent.error =
                                ctx.getString(R.string.validation_password_invalid)
                            valid = false
                        }
                    }
                }
                // Submission happens only when every earlier check passed.
                if (valid) {
                    val ok = Ref.BooleanRef()
                    val ctx2 = requireContext()
                    val sessionMgr2 = SessionManager(ctx2)
                    runBlocking {
                        accountSubmit(ok, sessionMgr2, this@with)
                    }
                    if (ok.element) {
                        Toast.makeText(
                            ctx2, ctx2.getString(R.string.account_success), Toast.LENGTH_SHORT).show()
                        sessionMgr2.isLoggedIn(false)
                        (requireActivity() as MainActivity).updateLoginItem()
                        ((ctx2 as MainActivity).supportFragmentManager
                            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                            .navController
                            .navigate(SpacingDefaults.DEFAULT_SPACING.accountUpdatedDirections())
                    } else {
                        Toast.makeText(ctx2, ctx2.getString(R.string.account_error), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Adds a calendar entry for the selected date, linking a recipe when the typed text
            // exactly equals a pending recipe's name.
            4 -> with (target as CalendarDateDialogFragment) {
                val text = newEntryText.text.toString()
                var recipeId = 0
                var recipeName = ""
                var finalText = text
                // The first exact match wins. "Soup" matching a recipe with id 7 gives recipeId 7,
                // name "Soup" and empty free text. Text with no match keeps recipeId 0 and an
                // empty name.
                for (it in pendingEntries) {
                    val r = it as Recipe2
                    if (r.name == text) {
                        recipeId = r.recipeId
                        recipeName = r.name
                        finalText = ""
                        break
                    }
                }
                val api = RecipeApi(context, 5)
                // Id 0 is a placeholder until the save returns one; selectedDate must already be
                // set or this throws.
                val entry = CalendarEntry(0, selectedDate!!, recipeId, recipeName, finalText)
                val newId = Ref.IntRef()
                runBlocking { addCalendarEntryJob(newId, api, entry) }
                // newId starts at 0, so 0 after the call means no id came back. The entry is then
                // not added and the typed text stays for another try.
                if (newId.element == 0) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.error_saving_entry),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    entry.id = newId.element
                    entries!!.add(entry)
                    // A new adapter is built over the same list rather than notifying the old one,
                    // binding the row callbacks to this fragment.
                    entriesList.adapter = EntryListAdapter(
                        context,
                        entries!!,
                        CallbackBridge(2, this),
                        DeferredAction(3, this)
                    )
                    CalendarDateDialogFragment.refreshCalendarFunc()
                    newEntryText.text.clear()
                }
            }
            // Creates an account. Unlike mode 3 every check runs, so a later error on the same
            // field replaces an earlier one.
            5 -> with (target as CreateAccount) {
                val ctx = requireContext()
                val ctx2 = requireContext()
                var valid = true
                if (name.text.toString() == "") {
                    name.error = ctx2.getString(R.string.validation_name_required)
                    valid = false
                }
                if (email.text.toString() == "") {
                    email.error = ctx2.getString(R.string.validation_email_required)
                    valid = false
                }
                // An empty email also fails this pattern, so its "required" error is always
                // replaced by the "invalid" one.
                if (!Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches()) {
                    email.error = ctx2.getString(R.string.validation_email_invalid)
                    valid = false
                }
                // A mismatch takes precedence over length: "abc"/"abc" gets the length error,
                // "abc"/"abd" the mismatch error.
                if (password.text.toString() != passwordConfirm.text.toString()) {
                    password.error = ctx2.getString(R.string.validation_passwords_dont_match)
                    valid = false
                } else if (password.text.toString().length < 8) {
                    password.error = ctx2.getString(R.string.validation_password_length)
                    valid = false
                }
                if (valid) {
                    val sessionMgr = SessionManager(ctx)
                    val ok = Ref.BooleanRef()
                    runBlocking {
                        createAccount(ok, sessionMgr, this@with)
                    }
                    if (ok.element) {
                        Toast.makeText(ctx, ctx.getString(R.string.account_created), Toast.LENGTH_SHORT)
                            .show()
                        ((ctx as MainActivity).supportFragmentManager
                            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                            .navController
                            .navigate(SpacingDefaults.DEFAULT_SPACING.accountCreatedDirections())
                    } else {
                        Toast.makeText(
                            ctx,
                            ctx.getString(R.string.account_creation_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            else -> with (target as Recipes) {
                // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE; VISIBLE becomes
                // GONE.
                advancedSearch.visibility =
                    if (advancedSearch.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}
