/*
 * Adds a calendar entry through the API and writes the Int it returns into holder.
 */
package app.ui3

import app.grocery2.CalendarEntry
import app.recipes.RecipeApi
import kotlin.jvm.internal.Ref

suspend inline fun addCalendarEntryJob(holder: Ref.IntRef, api: RecipeApi, entry: CalendarEntry) {
    holder.element = api.addCalendarEntry(entry)
}
