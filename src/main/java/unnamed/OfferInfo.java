package unnamed;

import java.util.ArrayList;

/**
 * One subscription offer of a store product, with its pricing phases (trial, then the regular
 * price) in order.
 */
public final class OfferInfo {

    public final Phases phases = new Phases();

    /**
     * The pricing phases of an offer.
     */
    public static final class Phases {
        public final ArrayList pricingPhases = new ArrayList();
    }
}
