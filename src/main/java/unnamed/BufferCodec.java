package unnamed;

import java.nio.ByteBuffer;

/**
 * A named codec that consumes input from a ByteBuffer.
 */
public abstract class BufferCodec {
    public final String name;

    protected BufferCodec(String name) {
        this.name = name;
    }

    public abstract void skipBytes(ByteBuffer byteBuffer);
}
