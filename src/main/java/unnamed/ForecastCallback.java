package unnamed;

public interface ForecastCallback {
    void dispatch(String result);
}
