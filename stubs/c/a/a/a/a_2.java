/*
 * Stand-in for the Play install-referrer client, which is not served here. No Play Store runs, so
 * it answers 1 (service unavailable) unless a test has set a referrer text: then 0, with that text.
 */
package c.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

public final class a_2 {
    private static String installReferrer;

    public static void setInstallReferrer(String referrer) {
        installReferrer = referrer;
    }

    public static b_2 a(Context context) {
        return new b_2();
    }

    /** Starts the connection; the listener hears the result on the UI looper. */
    public void a(final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(installReferrer == null ? 1 : 0);
            }
        });
    }

    public d_2 b() throws RemoteException {
        return new d_2(installReferrer);
    }

    /** Ends the connection. */
    public void a() {
        Log.i("InstallReferrerClient", "endConnection");
    }

    public static final class b_2 {
        public a_2 a() {
            return new a_2();
        }
    }

    public static final class d_2 {
        private final String referrer;

        d_2(String referrer) {
            this.referrer = referrer;
        }

        public String a() {
            return referrer;
        }
    }
}
