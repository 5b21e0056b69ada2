/*
 * Value object holding the parameters of a recipe search: the query text, a search type, a
 * relative-cost list, an int rating, a sort key and a tag-id list. equals compares all six fields
 * in order, hashCode folds them together with the 31 multiplier, and toString lists each field.
 */
package app.ui3;

import java.util.ArrayList;
import app.util.DataUtil;
import kotlin.jvm.internal.Intrinsics;

public final class SearchParams {
    public final String search;
    public final String searchType;
    public final ArrayList relativeCost;
    public final int rating;
    public final String sort;
    public final ArrayList tagId;

    public SearchParams(String search, String searchType, ArrayList relativeCost, int rating, String sort, ArrayList tagId) {
        Intrinsics.checkNotNullParameter(search, "search");
        this.search = search;
        // Only search is null-checked. relativeCost and tagId may be null as far as the
        // constructor is concerned, but hashCode calls hashCode() on both and then throws; equals
        // uses Intrinsics.areEqual, which accepts nulls.
        this.searchType = searchType;
        this.relativeCost = relativeCost;
        this.rating = rating;
        this.sort = sort;
        this.tagId = tagId;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof SearchParams)) {
            return false;
        } else {
            SearchParams searchParams = (SearchParams)object;
            String otherSearch = searchParams.search;
            if (!Intrinsics.areEqual(this.search, otherSearch)) {
                return false;
            } else if (!Intrinsics.areEqual(this.searchType, searchParams.searchType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.relativeCost, searchParams.relativeCost)) {
                return false;
            } else if (this.rating != searchParams.rating) {
                return false;
            } else if (!Intrinsics.areEqual(this.sort, searchParams.sort)) {
                return false;
            } else {
                // The last comparison's result is returned directly instead of falling through to
                // a shared return.
                return Intrinsics.areEqual(this.tagId, searchParams.tagId);
            }
        }
    }

    public final int hashCode() {
        // The search hash times 31 goes into hashInto with searchType. relativeCost's hash is
        // added and the sum multiplied by 31, then rating is added and the sum multiplied by 31
        // again. The result goes into hashInto with sort, and tagId's hash is added last.
        return this.tagId.hashCode() + DataUtil.hashInto(this.sort, (Integer.hashCode(this.rating) + ((this.relativeCost.hashCode() + DataUtil.hashInto(this.searchType, this.search.hashCode() * 31, 31)) * 31)) * 31, 31);
    }

    public final String toString() {
        return "SearchParams(search=" + this.search + ", searchType=" + this.searchType + ", relativeCost=" + this.relativeCost + ", rating=" + this.rating + ", sort=" + this.sort + ", tagId=" + this.tagId + ")";
    }
}
