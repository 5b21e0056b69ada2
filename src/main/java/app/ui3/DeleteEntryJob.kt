/*
 * Deletes a calendar entry by id through the API and writes the Boolean result into holder.
 */
package app.ui3

import app.grocery2.CalendarEntry
import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

suspend inline fun deleteEntryJob(holder: Ref.BooleanRef, api: RecipeApi, entry: CalendarEntry) {
    holder.element = api.deleteCalendarEntry(entry.id)
}
