/*
 * Value of a user id, a name and a completion flag, compared field by field, hashed from all three
 * and printed as Share(userId=..., name=..., complete=...).
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;
import app.util.DataUtil;

public final class Share {
    public final int userId;
    public final String name;
    public final boolean complete;

    public Share(int userId, String name, boolean complete) {
        super();

        this.userId = userId;
        this.name = name;
        this.complete = complete;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Share) {
                Share that;
                that = (Share) other;

                // Comparison order is userId, then name through null-tolerant Intrinsics.areEqual,
                // then the flag.
                if (this.userId != that.userId) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                }

                return this.complete == that.complete;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // userId times 31 seeds DataUtil.hashInto for name, so userId 3 seeds 93. complete then
        // adds 1 or 0 with no further multiply.
        return DataUtil.hashInto(this.name, Integer.hashCode(this.userId) * 31, 31) + (this.complete ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder;

        builder = new StringBuilder();

        builder.append("Share(userId=");
        builder.append(this.userId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", complete=");
        builder.append(this.complete);
        builder.append(")");

        return builder.toString();
    }


}
