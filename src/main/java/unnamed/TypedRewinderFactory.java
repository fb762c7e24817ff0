/*
 * Rewinder factory whose behaviour is chosen by the integer type. Type 0 handles ByteBuffer data
 * with a BufferRewinder. Type 1 wraps any object in a PassThroughRewinder. Every other value
 * handles ParcelFileDescriptor data through ObjectHolder.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class TypedRewinderFactory implements RewinderFactory {
    public final int type;

    public TypedRewinderFactory(int i) {
        this.type = i;
    }

    @Override
    public Class getDataClass() {
        switch (this.type) {
            case 0: return ByteBuffer.class;
            // For type 1, getDataClass throws UnsupportedOperationException, while newRewinder
            // still returns a rewinder.
            case 1: throw new UnsupportedOperationException("Not implemented");
            default: return ParcelFileDescriptor.class;
        }
    }

    @Override
    public Rewinder newRewinder(Object data) {
        switch (this.type) {
            case 0: return new BufferRewinder((ByteBuffer) data);
            case 1: return new PassThroughRewinder(data);
            // The cast throws ClassCastException when data is not a ParcelFileDescriptor.
            default: return new ObjectHolder((ParcelFileDescriptor) data);
        }
    }
}
