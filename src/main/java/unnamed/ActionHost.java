package unnamed;

public interface ActionHost {
    void sendUpdate(Object payload, int type);
}
