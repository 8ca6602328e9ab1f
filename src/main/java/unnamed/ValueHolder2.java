package unnamed;

/**
 * Holds one value and returns it unchanged from get().
 */
public final class ValueHolder2 implements ValueFactory, ValueSupplier {
   public final Object value;

   public ValueHolder2(Object value) {
      this.value = value;
   }

   /**
    * Wraps a non-null instance. For null it passes the message on and returns null.
    */
   public static ValueHolder2 of(Object instance) {
      if (instance != null) {
         return new ValueHolder2(instance);
      } else {
         com.facebook.appevents.m.q("instance cannot be null");
         return null;
      }
   }

   @Override
   public final Object get() {
      return this.value;
   }
}
