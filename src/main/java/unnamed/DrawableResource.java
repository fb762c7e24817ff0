/*
 * Resource wrapper around a Drawable whose kind field selects the behaviour: kind 0 treats it as a
 * plain Drawable, kind 1 as a GifDrawable with frame and decoder state, and other kinds use the
 * drawable's own class. get hands out a fresh copy from the drawable's constant state when one
 * exists, and getSize estimates memory in bytes. initialize warms up a bitmap for drawing, and
 * recycle does work only for kind 1, where it stops the animation and returns its bitmaps and
 * buffers to their pools.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements SizedResource, InitializableResource {
    /**
     * 0 for a plain drawable, 1 for a GIF drawable, anything else generic; fixed at construction.
     */
    public final int kind;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable2, int kind2) {
        this.kind = kind2;
        // The drawable is passed to ActivityScopes.checkNotNull with an argument message before it
        // is stored.
        ActivityScopes.checkNotNull(drawable2, "Argument must not be null");
        this.drawable = drawable2;
    }

    private final void recycleDrawable() {
    }

    private final void recycleOther() {
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return Drawable.class;
            case 1:
                return GifDrawable.class;
            default:
                return this.drawable.getClass();
        }
    }

    @Override
    public final int getSize() {
        Drawable drawable2 = this.drawable;
        switch (this.kind) {
            case 0: {
                Drawable.ConstantState constantState = drawable2.getConstantState();
                // Four bytes per pixel from the intrinsic size, e.g. 100x50 gives 20000. Both
                // dimensions come from a fresh copy when a constant state exists.
                // getIntrinsicWidth returns -1 for drawables without a size, so the result is
                // clamped to 1 as in the default branch.
                int intrinsicWidth = (constantState == null ? drawable2 : constantState.newDrawable()).getIntrinsicWidth();
                Drawable.ConstantState constantState2 = drawable2.getConstantState();
                return Math.max(1, (constantState2 != null ? constantState2.newDrawable() : drawable2).getIntrinsicHeight() * intrinsicWidth * 4);
            }
            case 1: {
                GifFrameState state = (GifFrameState) ((GifDrawable) drawable2).state.frameState;
                GifDecoderState decoderState = state.decoderState;
                // Sums the frame state's byteSize, the decoder's data buffer limit, the block
                // buffer length and four bytes per colour table entry; for example a 256-entry
                // table adds 1024.
                return state.byteSize + decoderState.dataBuffer.limit() + decoderState.blockBuffer.length + (decoderState.colorTable.length * 4);
            }
            default: {
                // Same four-bytes-per-pixel estimate as kind 0, but read from the wrapped drawable
                // itself, with a floor of 1.
                int intrinsicWidth = drawable2.getIntrinsicWidth();
                return Math.max(1, drawable2.getIntrinsicHeight() * intrinsicWidth * 4);
            }
        }
    }

    @Override
    public void initialize() {
        switch (this.kind) {
            case 1:
                ((GifFrameState) ((GifDrawable) this.drawable).state.frameState).frameBitmap.prepareToDraw();
                return;
            default:
                Drawable drawable2 = this.drawable;
                // Other kinds prepare only BitmapDrawable bitmaps or GIF frame bitmaps; any other
                // drawable type is left as is.
                if (drawable2 instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable2).getBitmap().prepareToDraw();
                    return;
                } else if (drawable2 instanceof GifDrawable) {
                    ((GifFrameState) ((GifDrawable) drawable2).state.frameState).frameBitmap.prepareToDraw();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0:
                // Kind 0 and unknown kinds release nothing.
                return;
            case 1:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                // Playback is stopped and the drawable marked released before its frame and
                // decoder state is torn down.
                gifDrawable.stop();
                gifDrawable.released = true;
                GifFrameState gifFrameState = (GifFrameState) gifDrawable.state.frameState;
                PresenterHolder presenter = gifFrameState.presenter;
                gifFrameState.frames.clear();
                Bitmap bitmap = gifFrameState.frameBitmap;
                // The current frame bitmap goes back to the bitmap pool, and the field is nulled
                // so it cannot be handed back twice.
                if (bitmap != null) {
                    gifFrameState.bitmapPool.put(bitmap);
                    gifFrameState.frameBitmap = null;
                }
                gifFrameState.ready = false;
                FrameTarget frameTarget = gifFrameState.currentTarget;
                // Each of the three frame targets is given to the presenter for release and then
                // cleared; null targets are skipped.
                if (frameTarget != null) {
                    presenter.release(frameTarget);
                    gifFrameState.currentTarget = null;
                }
                FrameTarget frameTarget2 = gifFrameState.nextTarget;
                if (frameTarget2 != null) {
                    presenter.release(frameTarget2);
                    gifFrameState.nextTarget = null;
                }
                FrameTarget frameTarget3 = gifFrameState.pendingTarget;
                if (frameTarget3 != null) {
                    presenter.release(frameTarget3);
                    gifFrameState.pendingTarget = null;
                }
                GifDecoderState gifDecoderState = gifFrameState.decoderState;
                ArrayPoolHolder arrayPoolHolder = gifDecoderState.pools;
                gifDecoderState.workingBuffer = null;
                byte[] bArr = gifDecoderState.blockBuffer;
                // Byte and int arrays go back to the array pool only when both the array and the
                // pool are non-null.
                if (!(bArr == null || ((ArrayPool2) arrayPoolHolder.arrayPool) == null)) {
                    ((ArrayPool2) arrayPoolHolder.arrayPool).put(bArr);
                }
                int[] iArr = gifDecoderState.colorTable;
                if (!(iArr == null || ((ArrayPool2) arrayPoolHolder.arrayPool) == null)) {
                    ((ArrayPool2) arrayPoolHolder.arrayPool).put(iArr);
                }
                Bitmap bitmap2 = gifDecoderState.stagingBitmap;
                if (bitmap2 != null) {
                    ((BitmapPool) arrayPoolHolder.bitmapPool).put(bitmap2);
                }
                gifDecoderState.stagingBitmap = null;
                gifDecoderState.dataBuffer = null;
                gifDecoderState.previousFrame = null;
                byte[] bArr2 = gifDecoderState.lzwCodes;
                if (!(bArr2 == null || ((ArrayPool2) arrayPoolHolder.arrayPool) == null)) {
                    ((ArrayPool2) arrayPoolHolder.arrayPool).put(bArr2);
                }
                // Set last, after every pooled object has been handed back.
                gifFrameState.recycled = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable2 = this.drawable;
        Drawable.ConstantState constantState = drawable2.getConstantState();
        // newDrawable gives each caller its own drawable sharing the constant state, so bounds or
        // alpha set by one caller do not reach another; without a constant state the single
        // instance is shared.
        return constantState == null ? drawable2 : constantState.newDrawable();
    }
}
