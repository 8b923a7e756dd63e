@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Continuation that calls [block] with [receiver] and itself on its first resumption and hands
 * the result back unchanged on its second.
 *
 * @param uCont the completion [Continuation] to resume when the coroutine completes
 * @param block the block of code to forward [receiver] to when the coroutine begins execution
 * @param receiver the object to forward to [block] when the coroutine begins execution
 */
class BlockCoroutine<R>(
        uCont: Continuation<R>,
        val block: Function2<Any?, Continuation<Any?>, Any?>,
        val receiver: Any?) : RestrictedContinuationImpl(uCont as Continuation<Any?>) {
    var label = 0
    /**
     * label 0 means not started, 1 means block has been invoked and 2 means done. A third
     * resumption throws.
     */
    override fun invokeSuspend(result: Result<Any?>) : Any? = if (label == 0) {
        label = 1
        // A failure passed to the first resumption is rethrown here, so block never runs.
        result.getOrThrow()
        block.invoke(receiver, this)
    } else if (label == 1) {
        label = 2
        result.getOrThrow()
    } else {
        throw IllegalStateException("This coroutine had already completed")
    }
}
