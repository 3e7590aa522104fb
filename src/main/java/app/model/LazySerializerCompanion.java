/*
 * serializer() returns getValue() of LazySerializers.serializer, cast to gc.a_2.
 */
package app.model;

public final class LazySerializerCompanion {
   public final gc.a_2 serializer() {
      return (gc.a_2)((na.i_2)LazySerializers.serializer).getValue();
   }
}
