/*
 * Wraps two platform calls. One hands an EditorInfo the whole text as its initial surrounding
 * text, starting at offset 0. The other marks a view as important for content capture.
 */
package app.syromex;

import android.view.View;
import android.view.inputmethod.EditorInfo;

public abstract class InputMethodCompat
{
   public static void setSurroundingText(EditorInfo info, CharSequence text) 
   {
      info.setInitialSurroundingSubText(text, 0);
   }


   public static void enableContentCapture(View v) 
   {
      v.setImportantForContentCapture(
         View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
      );
   }
}
