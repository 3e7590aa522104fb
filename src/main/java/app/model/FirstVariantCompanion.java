/*
 * serializer() returns the object held in FirstVariantSerializer.instance.
 */
package app.model;

public final class FirstVariantCompanion {
   public final gc.a_2 serializer() {
      return FirstVariantSerializer.instance;
   }
}
