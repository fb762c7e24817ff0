/*
 * A single object that implements several callback interfaces, each of which casts target and
 * forwards to a static method. type chooses the cast for the two-argument overload: 2 picks ho, 3
 * picks l6 and any other value picks qd. The boolean overload uses v5, the string overload a
 * Ref.ObjectRef, and execute a WorkInitializer.
 */
package unnamed

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.ironsource.a0
import com.ironsource.c0
import com.ironsource.g0
import com.ironsource.ho
import com.ironsource.l6
import com.ironsource.n6
import com.ironsource.ot
import com.ironsource.qd
import com.ironsource.v5
import com.ironsource.z
import kotlin.jvm.internal.Ref

class ProxyWrapper(@JvmField val target: Any?, @JvmField val type: Int) :
    SynchronizationGuard.CriticalSection<Any?>, c0, com.ironsource.mediationsdk.p.c, n6 {

    /**
     * The when has only an else branch, so every type takes this path.
     */
    override fun a(shouldFlush: Boolean): l6? = when (type) {
        else -> v5.b(target as v5?, shouldFlush)
    }

    override fun a(a: a0?, g: g0?): z? = when (type) {
        2 -> ho.m(target as ho?, a, g)
        3 -> l6.m(target as l6?, a, g)
        else -> qd.j(target as qd?, a, g)
    }

    override fun a(str: String?) {
        ot.b(target as Ref.ObjectRef<*>?, str)
    }

    override fun execute(): Any? = WorkInitializer.a(target as WorkInitializer?)
}
