package app.rentatia;

import app.pool.ObjectPool;

import java.nio.ByteBuffer;

/**
 * Base for tables read out of a {@link ByteBuffer}.
 */
public abstract class BufferTable {

  public int position;
  public int vtableLength;

  public int bufferOffset;
  public ByteBuffer buffer;
  
  public BufferTable() {
    // The shared pool is created the first time any table is constructed, and it is reused
    // afterwards.
    if (ObjectPool.instance == null) ObjectPool.instance = new ObjectPool();
  }

	/**
   * Reads the offset stored for a field slot.
   *
   * @param slot offset of the field's entry
   * 
   * @return the stored offset, or 0 if the slot is out of range
   */

	public final int getFieldOffset(int slot) {
    // A slot at or past vtableLength reads as 0. Otherwise a short is read at bufferOffset + slot.
    return slot < vtableLength ? buffer.getShort(bufferOffset + slot) : 0;
	}
}
