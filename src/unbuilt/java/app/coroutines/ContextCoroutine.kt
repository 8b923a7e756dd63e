@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation with an explicit [CoroutineContext] that calls [block] with [receiver] and itself
 * on its first resumption and hands the result back unchanged on its second.
 *
 * @param uCont the completion [Continuation] to resume when the coroutine completes
 * @param block the block of code to forward [receiver] to when the coroutine begins execution
 * @param receiver the object to forward to [block] when the coroutine begins execution
 */
class ContextCoroutine<R>(
        uCont: Continuation<R>,
        coroutineContext: CoroutineContext,
        val block: Function2<Any?, Continuation<Any?>, Any?>,
        val receiver: Any?) : ContinuationImpl(uCont as Continuation<Any?>, coroutineContext) {
    var label = 0
    /**
     * Same three-state label as BlockCoroutine. The second resumption returns the value as-is and
     * any later one throws.
     */
    override fun invokeSuspend(result: Result<Any?>) : Any? = if (label == 0) {
        label = 1
        result.getOrThrow()
        // If block suspends, its eventual value arrives as the second resumption and is returned
        // unchanged.
        block.invoke(receiver, this)
    } else if (label == 1) {
        label = 2
        result.getOrThrow()
    } else {
        throw IllegalStateException("This coroutine had already completed")
    }
}
