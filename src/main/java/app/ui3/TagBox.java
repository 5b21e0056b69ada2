/*
 * Selectable tag row holding a tag id, a name and a checked flag that always starts false and can
 * be changed later. equals, hashCode and toString cover all three.
 */
package app.ui3;

import app.util.DataUtil;
import kotlin.jvm.internal.Intrinsics;

public final class TagBox {
    public final int tagId;
    public final String name;
    public boolean isChecked;

    public TagBox(int tagId, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.tagId = tagId;
        this.name = name;
        // The constructor takes no checked value, so two TagBoxes with the same id and name are
        // equal until one of them is toggled.
        this.isChecked = false;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof TagBox)) {
            return false;
        } else {
            TagBox tagBox = (TagBox)object;
            int otherId = tagBox.tagId;
            if (this.tagId != otherId) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, tagBox.name)) {
                return false;
            } else if (this.isChecked != tagBox.isChecked) {
                return false;
            }
        }

        return true;
    }

    /**
     * Toggling isChecked moves the hash by exactly 1, so a TagBox flipped while it sits in a
     * hash-based collection can no longer be found there.
     */
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.tagId) * 31;
        int nameHash = DataUtil.hashInto(this.name, hashCode, 31);
        return nameHash + (this.isChecked ? 1 : 0);
    }

    public final String toString() {
        return "TagBox(id=" + this.tagId + ", name=" + this.name + ", isChecked=" + this.isChecked + ")";
    }
}
