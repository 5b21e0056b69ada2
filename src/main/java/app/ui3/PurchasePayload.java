/*
 * Immutable value that pairs a grocery list item id with a purchased flag; equality, hash and
 * toString cover both fields.
 */
package app.ui3;

public final class PurchasePayload {
    public final int groceryListItemId;
    public final boolean purchased;

    public PurchasePayload(int groceryListItemId, boolean purchased) {
        this.groceryListItemId = groceryListItemId;
        this.purchased = purchased;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof PurchasePayload)) {
            return false;
        } else {
            PurchasePayload purchasePayload = (PurchasePayload)object;
            int otherId = purchasePayload.groceryListItemId;
            if (this.groceryListItemId != otherId) {
                return false;
            } else if (this.purchased != purchasePayload.purchased) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // For id 4 and purchased true this gives 4*31 + 1 = 125; the same id not purchased gives
        // 124.
        return (Integer.hashCode(this.groceryListItemId) * 31) + (this.purchased ? 1 : 0);
    }

    public final String toString() {
        return "PurchasePayload(groceryListItemId=" + this.groceryListItemId + ", purchased=" + this.purchased + ")";
    }
}
