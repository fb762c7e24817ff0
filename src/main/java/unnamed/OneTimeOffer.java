package unnamed;

/**
 * The one-time purchase offer of a store product: its price as shown to the user.
 */
public final class OneTimeOffer {

    public String formattedPrice;
}
