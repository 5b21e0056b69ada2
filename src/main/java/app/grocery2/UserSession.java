/*
 * Value holding a user's id, email, name and admin flag; equals, hashCode and toString each use
 * all four fields in declaration order.
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;
import app.util.DataUtil;

public final class UserSession {

    public final int userId;
    public final String email;
    public final String name;
    public final boolean admin;

    public UserSession(int userId, String email, String name, boolean admin) {
        super();

        this.userId = userId;
        this.email = email;
        this.name = name;
        this.admin = admin;
    }


    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true and a non-UserSession gives false; otherwise fields are
        // compared in order, and the first difference returns false.
        if (this != other) {
            if (other instanceof UserSession) {
                UserSession that;
                that = (UserSession) other;

                if (this.userId != that.userId) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.email, that.email)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                }

                return this.admin == that.admin;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The id times 31 seeds the hash, so userId 5 gives 155; email and name then each pass
        // through DataUtil.hashInto with the running value and 31.
        int result = Integer.hashCode(this.userId) * 31;
        result = DataUtil.hashInto(this.email, result, 31);
        result = DataUtil.hashInto(this.name, result, 31);
        // admin adds 1 or 0 without another multiply, so two sessions that differ only in that
        // flag hash exactly one apart.
        return result + (this.admin ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder;
        builder = new StringBuilder();
        builder.append("UserSession(userId=");
        builder.append(this.userId);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", admin=");
        builder.append(this.admin);
        builder.append(")");
        return builder.toString();
    }

}
