/*
 * Forwards an exception to the thread's uncaught-exception pre-handler only on API 26 and 27,
 * finding the getter by reflection on Thread. The first call resolves the method and caches the
 * Method, or null on failure, in a volatile field; later calls reuse that cache. The handler
 * itself is fetched anew on every call and receives the current thread.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import p6.v_2;

/**
 * Exception handler that, on API 26 and 27, passes the exception to the thread's
 * uncaught exception pre-handler, if one is available.
 */
public final class PreHandlerExceptionHandler extends a6.a_2 implements v_2 {

  // holds this until the pre-handler method has been looked up
  private volatile Object _preHandler = this;

  public PreHandlerExceptionHandler() {
    super(v_2.a_2.c);
  }

  @Override
  public void I(Throwable exception) throws IllegalAccessException, InvocationTargetException {
    // On any other API level the exception is not forwarded here.
    if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
      Object prehandlerRaw = _preHandler;
      Method prehandler;
      // _preHandler still being this means no lookup has run; afterwards it holds a Method or
      // null, so a failed lookup is cached and never retried.
      if (prehandlerRaw != this) {
        prehandler = (Method) prehandlerRaw;
      } else {
        try {
          // Any Throwable, such as NoSuchMethodException, leaves the cached value null.
          prehandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
          // It must be static because it is invoked with a null receiver below.
          boolean accessible = Modifier.isPublic(prehandler.getModifiers()) && Modifier.isStatic(prehandler.getModifiers());
          if (!accessible) {
            prehandler = null;
          }
        } catch (Throwable e) {
          prehandler = null;
        }
        // Two threads may both do the lookup, but each stores the same result, and the volatile
        // write makes it visible to later calls.
        _preHandler = prehandler;
      }
      Object handler;
      Thread.UncaughtExceptionHandler handleCoroutineExceptionImpl;
      if (prehandler != null) {
        handler = prehandler.invoke(null);
      } else {
        handler = null;
      }
      // instanceof also rejects a null handler, so nothing is forwarded when none is installed.
      if (handler instanceof Thread.UncaughtExceptionHandler) {
        handleCoroutineExceptionImpl = (Thread.UncaughtExceptionHandler) handler;
      } else {
        handleCoroutineExceptionImpl = null;
      }
      if (handleCoroutineExceptionImpl != null) {
        handleCoroutineExceptionImpl.uncaughtException(Thread.currentThread(), exception);
      }
    }
  }

}
