/*
 * Value type for two colour longs, a selected border and a placeholder. Equality goes through
 * ColorHelper.areEqual, and toString prints both colours through ColorHelper.describe.
 */
package app.forms;

import app.compose.graphics.ColorHelper;
import app.util.Strings;

public final class OtpElementColors {
   public final long selectedBorder;
   public final long placeholder;

	public OtpElementColors(long selectedBorder, long placeholder) {
		super();
		this.selectedBorder = selectedBorder;
		this.placeholder = placeholder;
	}

	/**
	 * Identity returns true, and another type or a different selectedBorder returns false.
	 * Otherwise the result is whether the placeholders match.
	 */
	public final boolean equals(Object object) {
      if(this == object) {
         return true;
      } else {
         long first;
         long second;
         label46: {
            if(object instanceof OtpElementColors) {
               OtpElementColors other = (OtpElementColors)object;
               first = this.selectedBorder;
               second = other.selectedBorder;
               if(ColorHelper.areEqual(first, second)) {
                  first = this.placeholder;
                  second = other.placeholder;
                  break label46;
               }
            }

            return false;
         }

         if(ColorHelper.areEqual(first, second)) {
            return true;
         }

         return false;
      }
   }

	public final int hashCode() {
      int defaultValue = ColorHelper.defaultValue;
      // Example: Long.hashCode(1) is 1 and Long.hashCode(2) is 2, so selectedBorder 1 and
      // placeholder 2 hash to 2 + 1 * 31 = 33.
      return Long.hashCode(this.placeholder) + Long.hashCode(this.selectedBorder) * 31;
   }

	public final String toString() {
      return Strings.concat("OTPElementColors(selectedBorder=", ColorHelper.describe(this.selectedBorder), ", placeholder=", ColorHelper.describe(this.placeholder), ")");
   }
}
