package unnamed;

/**
 * count particles of one renderer that each cross the screen in duration ms.
 */
public final class ParticleLayer {
    public final ParticleRenderer renderer;
    public final int count;
    public final int duration;

    public ParticleLayer(ParticleRenderer renderer, int count, int duration) {
        this.renderer = renderer;
        this.count = count;
        this.duration = duration;
    }
}
