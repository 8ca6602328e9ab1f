/*
 * Base for dispatchers that run blocks for a coroutine context and are themselves a context
 * element under the key s52.d. Subclasses supply dispatch, and dispatchYield forwards to s31.B.
 * limitedParallelism passes the value to ln.q and then wraps this dispatcher in a
 * LimitedDispatcher with that parallelism. The get and minusKey overrides let this element be
 * found or removed by s52.d itself or by a polymorphic key built on it, such as Key, whose
 * safeCast decides whether this instance matches.
 */
package unnamed;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement implements t40 {
   public static final AbstractCoroutineContextKey Key;

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName());
      builder.append('@');
      String address = ha0.m(this);
      builder.append(address);
      String result = builder.toString();
      return result;
   }

   public abstract void dispatch(CoroutineContext context, Runnable block);

   public void dispatchYield(CoroutineContext context, Runnable block) {
      s31.B(this, context, block);
   }

   public boolean isDispatchNeeded(CoroutineContext context) {
      boolean needed;
      // Only instances of or3 report that no dispatch is needed; every other dispatcher returns
      // true.
      if (!(this instanceof or3)) {
         needed = true;
      } else {
         needed = false;
      }

      return needed;
   }

   public CoroutineDispatcher limitedParallelism(int parallelism) {
      ln.q(parallelism);
      LimitedDispatcher dispatcher = new LimitedDispatcher(this, parallelism);
      return dispatcher;
   }

   static {
      u40 interceptorKey = s52.d;
      w40 safeCast = new w40(0);
      // Key is built on s52.d with a w40 safe cast, so a lookup with Key takes the polymorphic
      // branch of get.
      Key = new AbstractCoroutineContextKey(interceptorKey, safeCast);
   }

   public CoroutineDispatcher() {
      super(s52.d);
   }

   @Override
   public final t40 get(u40 key) {
      if (key instanceof AbstractCoroutineContextKey) {
         AbstractCoroutineContextKey contextKey = (AbstractCoroutineContextKey) key;
         u40 ownKey = this.key;
         // only keys equal to this element's key or derived from it match
         if (ownKey != contextKey && contextKey.topmostKey != ownKey) {
            return null;
         }
         // Even when the base key matches, a null from safeCast means this instance is not of the
         // requested kind, and no element is returned.
         t40 element = (t40) contextKey.safeCast.invoke(this);
         if (element != null) {
            return element;
         }
         return null;
      }

      // A plain key matches only by identity with s52.d.
      if (s52.d == key) {
         return this;
      }
      return null;
   }

   @Override
   public final CoroutineContext minusKey(u40 key) {
      if (key instanceof AbstractCoroutineContextKey) {
         AbstractCoroutineContextKey contextKey = (AbstractCoroutineContextKey) key;
         u40 ownKey = this.key;
         if (ownKey != contextKey && contextKey.topmostKey != ownKey) {
            return this;
         }
         // A polymorphic key that matches by key but whose safeCast rejects this instance leaves
         // the context unchanged.
         if ((t40) contextKey.safeCast.invoke(this) == null) {
            return this;
         }
      } else if (s52.d != key) {
         return this;
      }

      // This element forms the whole context, so removing its key leaves the empty context.
      return EmptyCoroutineContext.INSTANCE;
   }
}
