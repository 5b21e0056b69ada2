package app.pool;

/**
 * The pool that every BufferTable shares; BufferTable's constructor makes it once.
 */
public final class ObjectPool {
    public static ObjectPool instance;
}
