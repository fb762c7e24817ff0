package unnamed;

public abstract class AdapterBase {
}
