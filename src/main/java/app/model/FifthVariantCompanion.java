/*
 * serializer() returns the object held in FifthVariantSerializer.instance.
 */
package app.model;

public final class FifthVariantCompanion {
   public final gc.a_2 serializer() {
      return FifthVariantSerializer.instance;
   }
}
