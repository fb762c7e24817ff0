package unnamed;

public final class SubscriptionOffer {
    public String offerToken;
}
