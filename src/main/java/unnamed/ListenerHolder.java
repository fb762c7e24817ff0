/*
 * Groups a host, a scheduler and a shared main-thread callback with a listener list and list state
 * in revision, items and pending.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerHolder {
	public final MultiRoleHandler host;
	public final ActionHandler2 scheduler;
	public final MainThreadExecutor2 callback;
	/**
	 * Copy-on-write, so a loop over it sees a snapshot even while listeners are added or removed.
	 */
	public final CopyOnWriteArrayList<ValueHolder> listeners;
	/**
	 * One instance shared by every holder.
	 */
	public static final MainThreadExecutor2 defaultCallback = new MainThreadExecutor2(0);

	public int revision;
	public List items;
	public List pending = Collections.EMPTY_LIST;

	public ListenerHolder(MultiRoleHandler host , ActionHandler2 handler) {
		this.listeners = new CopyOnWriteArrayList<>();
		this.host = host;
		this.scheduler = handler;
		this.callback = defaultCallback;
	}

	public final void notifyListeners() {
		for (ValueHolder entry : listeners) {
			DecorationAdapter adapter = entry.value;
		}
	}
}
