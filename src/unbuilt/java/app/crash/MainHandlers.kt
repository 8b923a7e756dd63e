/*
 * Builds handlers that post asynchronous messages where possible, and keeps a main-looper
 * dispatcher that stays null if building it throws.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {

    private val mainDispatcher: AbstractDelegate? = runCatching {
        HandlerDispatcher(createMainHandler(Looper.getMainLooper()), null, false)
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler =
        when {
            // From API 28, the public createAsync factory is used, called reflectively.
            Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            else -> try {
                // Below API 28, the three-argument constructor is tried with async set to true,
                // falling back to an ordinary handler.
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java).newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                Handler(looper)
            }
        }
}
