/*
 * Delivers messages to a callback on the main thread's Looper. Only the set-token code is handled;
 * other codes are left to the Handler's default processing. getInstance creates one shared
 * instance lazily.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

final public class MainThreadDispatcher {

    private static final int MSG_SET_TOKEN = 0;

    public final Object lock = new Object();
    /**
     * The callback runs on the main thread. Returning false for unknown codes passes them on to
     * the Handler's own handleMessage.
     */
    public final Handler handler = new Handler(
            Looper.getMainLooper(),
            message -> {
                switch (message.what) {
                case MSG_SET_TOKEN:
                    onSetToken((Token) message.obj);
                    return true;
                default:
                    return false;
                }
            }
    );

    // A message that carries no token fails here.
    private void onSetToken(final Token newToken) {
        synchronized (lock) {
            Objects.requireNonNull(newToken);
        }
    }

    static final public class Token {
    }

    public static MainThreadDispatcher instance;

    /**
     * Creates the instance on the first call and returns the same object afterwards. instance is a
     * public field, so assigning it directly changes what later calls return.
     */
    public static MainThreadDispatcher getInstance() {
        if (instance == null) {
            instance = new MainThreadDispatcher();
        }
        return instance;
    }
}
