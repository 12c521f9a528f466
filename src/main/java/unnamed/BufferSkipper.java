/*
 * Codec whose skip step consumes everything left in the buffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferSkipper extends BufferCodec {
    public BufferSkipper(String name) {
        super(name);
    }

    @Override
    public final void skipBytes(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        ((Buffer) byteBuffer).position(byteBuffer.remaining() + position);
    }
}
