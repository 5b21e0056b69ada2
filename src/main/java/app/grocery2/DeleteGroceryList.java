/*
 * Request naming the grocery list to delete; equality and hash depend only on its id.
 */
package app.grocery2;

public final class DeleteGroceryList {
    public final int id;

    public DeleteGroceryList(int id) {
        this.id = id;
    }

    public final int hashCode() {
        // Integer.hashCode returns the id itself, so id 7 hashes to 7.
        return Integer.hashCode(id);
    }

    public final String toString() {
        return "DeleteGroceryList(id=" + id + ')';
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeleteGroceryList) {
                return this.id == ((DeleteGroceryList) other).id;
            } else {
                return false;
            }
        }
        return true;
    }
}
