/*
 * Callback interface whose single no-argument method, onEndFinish, implementers receive.
 */
package brivavik.welrovan.com;

public interface RiseListener {
    void onEndFinish();
}
