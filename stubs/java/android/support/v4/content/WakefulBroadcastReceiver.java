/*
 * Stand-in for the Android support library v4 class
 * android.support.v4.content.WakefulBroadcastReceiver: a BroadcastReceiver base that starts its
 * service while holding a partial wake lock (framework PowerManager; the app needs the WAKE_LOCK
 * permission) and lets the service release it when its work is done (completeWakefulIntent).
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_WAKE_LOCK_ID = "android.support.v4.content.WAKE_LOCK_ID";
    private static final long TIMEOUT_MS = 60 * 1000;
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    private static int nextId = 1;

    /** Starts the service of the intent and holds a wake lock until completeWakefulIntent. */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (wakeLocks) {
            int id = nextId++;
            if (nextId <= 0) {
                nextId = 1;
            }
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            ComponentName service = context.startService(intent);
            if (service == null) {
                return null;
            }
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock lock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "WakefulBroadcastReceiver:" + service.getClassName());
            lock.setReferenceCounted(false);
            lock.acquire(TIMEOUT_MS);
            wakeLocks.put(id, lock);
            return service;
        }
    }

    /** Releases the wake lock taken for the intent; false when it held none. */
    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (wakeLocks) {
            PowerManager.WakeLock lock = wakeLocks.get(id);
            if (lock != null) {
                lock.release();
                wakeLocks.remove(id);
            }
            return true;
        }
    }

}
