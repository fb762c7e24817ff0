package unnamed;

import java.util.WeakHashMap;

// Base class for textures whose backing size is rounded up to a power of two
public abstract class  TextureBase
{
    /**
     * Holds no entries of its own here; being weak-keyed, an entry never keeps its key alive.
     */
    public static final WeakHashMap cache = new WeakHashMap();
    public static final ThreadLocal finalizingOwner = new ThreadLocal();
    public TexturePool texturePool;
    public int state;
    public int textureId;
    public int paddedWidth; 			// power of 2
    public int paddedHeight; 		// power of 2
    public int requestedWidth;   		// real width
    public int requestedHeight;  		// real height

    /**
     * Stores the requested size as given. A side of zero or less gets a padded size of 0 and skips
     * the rounding helper.
     */
    public final void setSize(int widthInPixels, int heightInPixels)
     {
        requestedWidth = widthInPixels;
        requestedHeight = heightInPixels;
        paddedWidth = widthInPixels > 0 ? MathUtils3.nextPowerOfTwo(widthInPixels) : 0;
        paddedHeight = heightInPixels > 0 ? MathUtils3.nextPowerOfTwo(heightInPixels) : 0;

        if (paddedWidth > 4096 || paddedHeight > 4096) {
            // The message and exception are built but never reported
            String.format("texture is too large: %d x %d",
                    paddedWidth, paddedHeight);
            new Exception();
        }
    }

    public final void release()
     {
        if (texturePool != null && textureId != -1)
        {
            // The id goes back to the pool only when state is 1; otherwise it is dropped. Either
            // way the texture ends with id -1, state 0 and no pool.
            if (state == 1)
                synchronized (texturePool.cache)
                {
                    texturePool.cache.add(textureId);
                }
            textureId = -1;
        }
        state = 0;
        texturePool = null;
    }

    public int getPaddedHeight()
     {
        return paddedHeight;
    }

    public int getPaddedWidth()
     {
        return paddedWidth;
    }

    // Marks the current thread as finalizing while the texture is released
    @Override
    public final void finalize()
     {
        // The flag stays set across both release and freeContent and is cleared only after both
        // have run.
        finalizingOwner.set(TextureBase.class);
        ((ManagedTexture) this).release();
        if (((ManagedTexture) this).content != null)
             ((ManagedTexture) this).freeContent();
        finalizingOwner.set(null);
    }
}
