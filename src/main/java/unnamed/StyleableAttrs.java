package unnamed;

public abstract class StyleableAttrs {

    /**
     * Two attribute resource ids. Callers index this array by position, so its order is part of
     * the contract.
     */
    public static final int[] CoreAttrs = new int[]{2130968950, 2130969398};

}
