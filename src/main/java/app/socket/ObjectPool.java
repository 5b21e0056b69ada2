package app.socket;

import io.socket.client.Socket;

/**
 * Holds the one Socket.IO socket: GroceryListView creates and connects it under the INSTANCE lock,
 * and the rows of its list emit on it.
 */
public final class ObjectPool {
    public static final ObjectPool INSTANCE = new ObjectPool();
    public static Socket mSocket;

    public static Socket getSocket() {
        synchronized (INSTANCE) {
            return mSocket;
        }
    }
}
