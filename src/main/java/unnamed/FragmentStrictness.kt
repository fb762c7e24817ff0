/*
 * Handles fragment policy violations. reportFragmentReuse builds a reuse violation, logs it, looks
 * up the policy, and hands it to handlePolicyViolation when the policy detects reuse and
 * isViolationAllowed returns true. With the death penalty set, handlePolicyViolation runs a task
 * tagged 17 on the calling thread or posts it to the handler reached through the fragment's
 * manager.
 */
package unnamed

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentStrictness {
    val defaultPolicy = FragmentStrictnessPolicy.DEFAULT
    /**
     * Walks each parentFragment until it reaches the root.
     */
    fun findPolicy(fragment: Fragment?): FragmentStrictnessPolicy {
        var current = fragment
        while (current != null) {
            if (current.isAdded) {
                current.parentFragmentManager
            }
            current = current.parentFragment
        }
        return defaultPolicy
    }

    fun handlePolicyViolation(policy: FragmentStrictnessPolicy, violation: FragmentBase) {
        val fragment = violation.fragment
        val name = fragment.javaClass.name
        val penalties = policy.penalties
        penalties.contains(StrictnessPenalty.PENALTY_LOG)
        if (penalties.contains(StrictnessPenalty.PENALTY_DEATH)) {
            val task = TaskRunnable(17, name, violation)
            // parentFragmentManager throws IllegalStateException for a fragment with no manager,
            // so a fragment that is not added runs the task here instead.
            if (!fragment.isAdded) {
                task.run()
                throw NullPointerException()
            }
            val handler = fragment.parentFragmentManager.x.c
            // On the handler's own looper thread the task runs inline; from any other thread it is
            // posted.
            if (handler.looper == Looper.myLooper()) {
                task.run()
                throw NullPointerException()
            }
            handler.post(task)
            return
        }
    }

    fun logViolation(violation: FragmentBase) {
        if (FragmentManager.isLoggingEnabled(3)) {
            violation.fragment.javaClass
        }
    }

    fun reportFragmentReuse(fragment: Fragment, previousId: String) {
        val violation = FragmentReuseViolation(
            fragment,
            "Attempting to reuse fragment $fragment with previous ID $previousId"
        )
        logViolation(violation)
        val policy = findPolicy(fragment)
        if (policy.penalties.contains(StrictnessPenalty.DETECT_FRAGMENT_REUSE) &&
            isViolationAllowed(
                policy,
                fragment.javaClass,
                FragmentReuseViolation::class.java
            )
        ) {
            handlePolicyViolation(policy, violation)
        }
    }

    /**
     * With no entry for the class name this returns true. Otherwise it returns false when the set
     * holds the violation class, or holds its superclass where that superclass is not
     * FragmentBase.
     */
    fun isViolationAllowed(
        policy: FragmentStrictnessPolicy,
        clazz: Class<*>,
        violationClass: Class<*>
    ): Boolean {
        val name = clazz.name
        val set = policy.allowedViolations[name]
        if (set == null) return true
        if (violationClass.superclass != FragmentBase::class.java && set.contains(violationClass.superclass)) {
            return false
        }
        return !set.contains(violationClass)
    }
}
