package app.session;

import android.os.SystemClock;

import java.util.LinkedHashMap;

/**
 * Holds start times keyed by request; INSTANCE is the shared timer.
 */
public final class RequestTimer implements Timer {
   public final LinkedHashMap startTimes = new LinkedHashMap();
   public static final RequestTimer INSTANCE = new RequestTimer();

   // Removes the start time recorded for the key and returns the time elapsed since then, or null if none was recorded.
   public final Vb.a_2 takeElapsed(RequestKey key) {
      // Removing the entry means a second call for the same key returns null.
      Long startTime = (Long)this.startTimes.remove(key);
      return startTime == null ? null : new Vb.a_2(J4.e_2.j0(SystemClock.uptimeMillis() - startTime, Vb.c_2.MILLISECONDS));
   }
}
