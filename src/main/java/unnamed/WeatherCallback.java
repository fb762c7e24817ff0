package unnamed;

public interface WeatherCallback {
    void dispatch(String result);
}
