/*
 * Collects static wrappers around newer Android platform APIs: activity transition overrides,
 * grapheme-cluster segment finding, and reading or building Health Connect types. Each method
 * forwards straight to a single platform call with no API-level check. Callers must therefore only
 * reach these methods on platforms that provide the classes.
 */
package app.flow;

import android.app.Activity;
import android.health.connect.HealthConnectException;
import android.health.connect.datatypes.DataOrigin;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class PlatformCompat
{
   // ====================== overrideActivityTransition ======================

   public static void applyActivityTransition(Activity activity)
   {
      // The three arguments are passed to the platform unchanged. The last two are fixed
      // resource-style integers for the enter and exit animations.
      activity.overrideActivityTransition(
            1,
            2130772030,
            2130772031
      );
   }


   // ====================== Text compat ======================

   public static void noop(){}

   public static GraphemeClusterSegmentFinder createGraphemeClusterFinder(CharSequence text, TextPaint p) {
      return new GraphemeClusterSegmentFinder(text, p);
   }

   public static SegmentFinder asSegmentFinder(Object obj) {
      // The cast throws ClassCastException for any object that is not a SegmentFinder, and passes
      // null through.
      return (SegmentFinder)obj;
   }


   // ====================== Health Connect compat ======================
 
   
   public static int errorCodeOf(HealthConnectException e) 
   {
         return e.getErrorCode();
   }

   public static String messageOf(HealthConnectException e) 
   {
         return e.getMessage();
   }


   public static DataOrigin.Builder newDataOriginBuilder() 
   {
        return new DataOrigin.Builder();
   }
}
