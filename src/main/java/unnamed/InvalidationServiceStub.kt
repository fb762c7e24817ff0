/*
 * Serves a Binder interface through which clients register a callback under a name, unregister it,
 * and send table invalidations to each other. onTransact decodes each call and routes it to
 * registerObserver, to inline unregistration, or to broadcastInvalidation. These steps read or
 * change the service's counter a, the id-to-name entries in b and the callback list c, always
 * while holding the lock on c.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import androidx.room.MultiInstanceInvalidationService

class InvalidationServiceStub(val service: MultiInstanceInvalidationService) :
    Binder(), IInvalidationService {
    init {
        // Attaching under the descriptor makes queryLocalInterface return this object to callers
        // in the same process, so they skip the proxy.
        attachInterface(this, IInvalidationService.DESCRIPTOR)
    }

    override fun asBinder(): IBinder {
        return this
    }

    fun broadcastInvalidation(clientId: Int, tables: Array<String>) {
        synchronized(service.c) {
            // An unknown sender id produces no broadcast.
            val name = service.b[clientId] ?: return
            var count = service.c.beginBroadcast()
            try {
                for (i in 0 until count) {
                    val targetId = service.c.getBroadcastCookie(i) as Int
                    val targetName = service.b[targetId]
                    // Only other clients registered under the same name receive the tables; the
                    // sender itself is skipped.
                    if (clientId != targetId && name == targetName) {
                        try {
                            // A RemoteException from one client is swallowed so the loop still
                            // reaches the remaining clients.
                            val callback = service.c.getBroadcastItem(i)
                            callback.onInvalidated(tables)
                        } catch (ignored: RemoteException) {
                        }
                    }
                }
            } finally {
                // Every beginBroadcast needs a matching finishBroadcast even when a callback
                // throws, so the call sits in finally.
                service.c.finishBroadcast()
            }
        }
    }

    fun registerObserver(callback: IInvalidationCallback, name: String?): Int {
        // A null name returns 0, the same value returned when registration fails.
        if (name == null) return 0
        synchronized(service.c) {
            val clientId = ++service.a
            return if (service.c.register(callback, clientId)) {
                service.b[clientId] = name
                clientId
            } else {
                // On failure the counter is rolled back, so the unused id is handed out again next
                // time.
                service.a--
                0
            }
        }
    }

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        var descriptor: String = IInvalidationService.DESCRIPTOR
        // Codes from 1 to 0xffffff are user calls and must carry this interface's token; system
        // codes outside that range skip the check.
        if (code in 1..0xffffff) {
            data.enforceInterface(descriptor)
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString(descriptor)
            return true
        }
        when (code) {
            1 -> {
                // A callback in the same process is used as is, and a remote binder is wrapped in
                // a proxy. A null binder makes the !! below throw.
                val callback = data.readStrongBinder()?.let {
                    ((it.queryLocalInterface(IInvalidationCallback.DESCRIPTOR)) as? IInvalidationCallback)
                        ?: InvalidationCallbackProxy().also { proxy -> proxy.binder = it }
                }
                val clientId = registerObserver(callback!!, data.readString())
                reply!!.writeNoException()
                reply.writeInt(clientId)
                return true
            }

            2 -> {
                val callback = data.readStrongBinder()?.let {
                    ((it.queryLocalInterface(IInvalidationCallback.DESCRIPTOR)) as? IInvalidationCallback)
                        ?: InvalidationCallbackProxy().also { proxy -> proxy.binder = it }
                }
                val clientId = data.readInt()
                synchronized(service.c) {
                    service.c.unregister(callback!!)
                    // Once the id leaves b, a broadcast sent under that id returns early.
                    service.b.remove(clientId)
                }
                reply!!.writeNoException()
                return true
            }

            3 -> {
                val clientId = data.readInt()
                val tables = data.createStringArray()
                broadcastInvalidation(clientId, tables!!)
                return true
            }

            else -> return super.onTransact(code, data, reply, flags)
        }
    }
}
