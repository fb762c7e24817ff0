/*
 * Action whose apply step only calls its host's sendUpdate with null and the code 8.
 */
package unnamed;

public final class ApplyAction extends BaseAction {
    @Override
    public final void onApply(ActionHost host) {
        host.sendUpdate(null, 8);
    }
}
