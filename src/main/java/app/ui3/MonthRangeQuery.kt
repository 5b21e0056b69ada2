/*
 * Loads the given month's calendar entries, from the first day to the last, into entriesHolder.
 */
package app.ui3

import app.grocery2.CalendarEntry
import app.recipes.RecipeApi
import java.time.YearMonth
import kotlin.jvm.internal.Ref

suspend fun monthRangeQuery(entriesHolder: Ref.ObjectRef<ArrayList<CalendarEntry>>, recipeApi: RecipeApi, yearMonth: YearMonth) {
    // The month is not zero-padded, so month 3 yields year-3-01.
    val from = yearMonth.year.toString().plus("-").plus(yearMonth.monthValue).plus("-").plus("01")
    // lengthOfMonth covers leap years, so February can end at 29.
    val to = yearMonth.year.toString().plus("-").plus(yearMonth.monthValue).plus("-").plus(yearMonth.lengthOfMonth())
    entriesHolder.element = recipeApi.getCalendarEntries(from, to)
}
