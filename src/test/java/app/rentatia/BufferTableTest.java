/*
 * Checks BufferTable.getFieldOffset against a vtable written by hand, and checks that creating a
 * BufferTable does not replace the shared ObjectPool.instance.
 */
package app.rentatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.pool.ObjectPool;

import java.nio.ByteBuffer;

import org.junit.Test;

public class BufferTableTest {
    @Test
    public void readsFieldOffsetsFromTheVtableAndZeroPastIt() {
        // A vtable at byte 2 of 8 bytes: its length, the table's length, then offsets 4 and 12 of two fields.
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putShort(2, (short) 8).putShort(4, (short) 16).putShort(6, (short) 4).putShort(8, (short) 12);
        BufferTable table = new BufferTable() { };
        table.buffer = buffer;
        table.bufferOffset = 2;
        table.vtableLength = 8;
        // With bufferOffset 2, vtable offset 4 reads the short at byte 6 (4) and offset 6 reads
        // byte 8 (12). Offset 8 equals vtableLength, so it lies past the table and gives 0.
        assertEquals(4, table.getFieldOffset(4));
        assertEquals(12, table.getFieldOffset(6));
        assertEquals(0, table.getFieldOffset(8));

        ObjectPool pool = ObjectPool.instance;
        assertNotNull(pool);
        // Another construction must leave ObjectPool.instance as the very same object.
        new BufferTable() { };
        assertSame(pool, ObjectPool.instance);
    }
}
