/*
 * Wraps one fixed object and hands it out unchanged from get; of rejects null instead of wrapping
 * it.
 */
package unnamed;

public final class InstanceSupplier implements ValueFactory, ValueSupplier {
   public final Object value;

   public InstanceSupplier(Object value) {
      this.value = value;
   }

   /**
    * A null instance runs the error-reporting call and returns null rather than a supplier.
    */
   public static InstanceSupplier of(Object instance) {
      if (instance != null) {
         return new InstanceSupplier(instance);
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
