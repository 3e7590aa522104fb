/*
 * Exposes Typefaces.DEFAULT as a static default, assigned once during class initialization.
 */
package app.flow;

public abstract class TextFieldDefaults
{
   public static final Typefaces defaultInstance;

   static
   {
      defaultInstance = Typefaces.DEFAULT;
   }
}
