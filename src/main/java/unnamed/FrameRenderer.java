package unnamed;

/**
 * Draws one frame of an animation at a time; currentFrame is the frame shown.
 */
public abstract class FrameRenderer {
    public int currentFrame;

    public abstract void applyFrame(int frame);
}
