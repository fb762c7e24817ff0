package unnamed;

public interface TextCallback {
    void dispatch(String result);
}
