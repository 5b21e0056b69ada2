/*
 * Pairs an email with a password as a value, comparing, hashing and printing both fields.
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;

public final class LoginData {
    public final String email;
    public final String password;

    public LoginData(String email, String password) {
        super();

        this.email = email;
        this.password = password;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginData) {
                LoginData that = (LoginData) other;

                // Email is checked first; Intrinsics.areEqual lets null fields compare without
                // throwing.
                if (!Intrinsics.areEqual(this.email, that.email)) {
                    return false;
                }

                return Intrinsics.areEqual(this.password, that.password);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Both strings are dereferenced, so hashCode needs non-null fields; email "a" and password
        // "b" give 97 * 31 + 98 = 3105.
        return this.email.hashCode() * 31 + this.password.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder;

        builder = new StringBuilder();

        builder.append("LoginData(email=");
        builder.append(this.email);
        builder.append(", password=");
        builder.append(this.password);
        builder.append(")");

        return builder.toString();
    }
}
