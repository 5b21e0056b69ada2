/*
 * Wraps a single name, so instances compare, hash and print by that name alone.
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;

public final class NewGroceryList {
    public final String name;

    public NewGroceryList(String name) {
        super();

        this.name = name;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NewGroceryList) {
                NewGroceryList that = (NewGroceryList) other;

                // Null names compare equal here through Intrinsics.areEqual.
                return Intrinsics.areEqual(this.name, that.name);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is exactly name.hashCode(), so a null name makes hashCode throw a
        // NullPointerException.
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder;
        builder = new StringBuilder();
        builder.append("NewGroceryList(name=");
        builder.append(this.name);
        builder.append(")");
        return builder.toString();
    }

}
