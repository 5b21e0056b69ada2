package app.ui3

import app.holders.GroceryListsHolder
import app.recipes.RecipeApi
import java.time.YearMonth

suspend fun MonthRangeQuery.invoke(entriesHolder: GroceryListsHolder, recipeApi: RecipeApi, yearMonth: YearMonth) {
    // The month is not zero-padded: February of a leap year gives yyyy-2-01 to yyyy-2-29.
    val from = yearMonth.year.toString().plus("-").plus(yearMonth.monthValue).plus("-").plus("01")
    val to = yearMonth.year.toString().plus("-").plus(yearMonth.monthValue).plus("-").plus(yearMonth.lengthOfMonth())
    entriesHolder.value = recipeApi.getCalendarEntries(from, to)
}
