package unnamed;

/**
 * Two roles chosen by kind. Kinds 0 and 1 build the app drawer's page transition for horizontal
 * and vertical paging (forDirection, then withEffect). Kind 5 is one stored photo-frame slot:
 * slot is its widget id, files/paths the stored photo file names, name the frame, uri/photoUri
 * the picked photo and sourceFile its copy.
 */
public final class CurrentConditions {
    public final int kind;
    public int slot;
    public Object files;
    public Object name;
    public Object paths;
    public Object photoUri;
    public Object sourceFile;
    public Object uri;

    public CurrentConditions(int kind, byte unused) {
        this.kind = kind;
    }

    public static CurrentConditions forDirection(boolean isVertical) {
        return new CurrentConditions(isVertical ? 1 : 0, (byte) 0);
    }

    /**
     * effectId is one of DeviceUtils.getTransitionEffectId's values.
     */
    public PageTransition withEffect(int effectId) {
        return new PageTransition(kind == 1, effectId);
    }
}
