/*
 * Id and name pair, compared and hashed on both fields.
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;

public final class Tag {

    public final int id;
    public final String name;

    /**
     * Arguments come name first, then id: the reverse of the field order and of toString's output.
     */
    public Tag(String name, int id) {
        super();

        this.id = id;
        this.name = name;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Tag) {
                Tag that = (Tag) other;

                if (this.id != that.id) {
                    return false;
                }

                return Intrinsics.areEqual(this.name, that.name);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // For id 2 and name "a" the hash is 2 * 31 + 97 = 159; a null name makes this throw.
        return Integer.hashCode(this.id) * 31 + this.name.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder;

        builder = new StringBuilder();

        builder.append("Tag(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(")");

        return builder.toString();
    }


}
