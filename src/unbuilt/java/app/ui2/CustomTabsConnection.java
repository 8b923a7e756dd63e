/*
 * Keeps one process-wide client and session in static fields, guarded by a single ReentrantLock.
 * When the service connects, callback a stores the client and asks the prefetcher to create a
 * session. mayLaunchUrl first makes sure a session exists, then passes the URL through it under
 * the lock. A session is only created while none is stored, so once set it is reused by all later
 * calls.
 */
package app.ui2;

import android.content.ComponentName;
import android.net.Uri;
import android.os.RemoteException;

import java.util.concurrent.locks.ReentrantLock;

import p6.z;

public final class CustomTabsConnection extends p.d_2 {

    @Override
    public final void a(ComponentName name, p.c_2 client) {
        z.f(name, "name");
        try {
            // A RemoteException here is ignored, so the client is stored and a session attempted
            // either way.
            client.a.p();
        } catch (RemoteException e) {
        }
        CustomTabsConnection.client = client;
        CustomTabsConnection.prefetcher.ensureSession();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        z.f(componentName, "componentName");
    }

    public static final CustomTabsConnection.Prefetcher prefetcher = new CustomTabsConnection.Prefetcher();
    public static p.c_2 client;
    public static p.e session;
    public static final ReentrantLock lock = new ReentrantLock();

    public static final class Prefetcher {

        public final void mayLaunchUrl(Uri url) {
            ensureSession();
            // ensureSession has already released the lock, so it is taken again here before the
            // session is read.
            CustomTabsConnection.lock.lock();
            p.e session = CustomTabsConnection.session;
            if (session != null) {
                try {
                    ((a.b_2) session.b).o((a.a_2) session.c, url);
                } catch (RemoteException e) {
                }
            }
            CustomTabsConnection.lock.unlock();
        }

        // Creates a session from the connected client once, if none exists yet.
        public final void ensureSession() {
            CustomTabsConnection.lock.lock();
            if (CustomTabsConnection.session == null) {
                p.c_2 currentClient = CustomTabsConnection.client;
                if (currentClient != null) {
                    p.e newSession = null;
                    p.b_2 callback = new p.b_2();
                    try {
                        // The session is only built when d(callback) returns true; on false or a
                        // RemoteException, null is stored and the next call tries again.
                        if (currentClient.a.d(callback)) {
                            newSession = new p.e(currentClient.a, callback, currentClient.b);
                        }
                    } catch (RemoteException e) {
                    }
                    CustomTabsConnection.session = newSession;
                }
            }
            CustomTabsConnection.lock.unlock();
        }
    }
}
