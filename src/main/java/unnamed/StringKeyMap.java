/*
 * A HashMap that also implements the desugared j$.util.Map interface. compute, merge, putIfAbsent,
 * replace, replaceAll and forEach are routed to the Map$_CC default implementations. Only the key
 * lookups get, containsKey, getOrDefault and both remove overloads guard their key type.
 */
package unnamed;

import j$.util.Map;
import j$.util.Map$_CC;

import java.util.HashMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

// 关键逻辑：覆盖 get/remove/contains 等方法仅接受 String（或 null）键，其他类型直接返回缺失或失败。
public final class StringKeyMap extends HashMap implements Map {
    @Override
    public Object compute(Object obj, BiFunction function) {
        return Map$_CC.$default$compute(this, obj, function);
    }

    @Override
    public Object computeIfAbsent(Object obj, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, obj, function);
    }

    @Override
    public Object computeIfPresent(Object obj, BiFunction function) {
        return Map$_CC.$default$computeIfPresent(this, obj, function);
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A null key passes the guard and is looked up as HashMap allows. containsKey(42) is false
        // even if an equal-hashing entry exists.
        return (obj == null || (obj instanceof String)) && super.containsKey((String) obj);
    }

    @Override
    public void forEach(BiConsumer consumer) {
        Map$_CC.$default$forEach(this, consumer);
    }

    @Override
    public final Object get(Object obj) {
        return (obj == null || (obj instanceof String)) ? super.get((String) obj) : null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // A non-String key returns the supplied default, exactly like a missing entry.
        return (obj == null || (obj instanceof String)) ? Map$_CC.$default$getOrDefault(this, (String) obj, obj2) : obj2;
    }

    @Override
    public Object merge(Object obj, Object obj2, BiFunction function) {
        return Map$_CC.$default$merge(this, obj, obj2, function);
    }

    @Override
    public Object putIfAbsent(Object obj, Object obj2) {
        return Map$_CC.$default$putIfAbsent(this, obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        // A non-String key returns null and leaves the map unchanged, which callers cannot tell
        // apart from an absent key.
        return (obj == null || (obj instanceof String)) ? super.remove((String) obj) : null;
    }

    @Override
    public Object replace(Object obj, Object obj2) {
        return Map$_CC.$default$replace(this, obj, obj2);
    }

    @Override
    public void replaceAll(BiFunction function) {
        Map$_CC.$default$replaceAll(this, function);
    }

    @Override
    public boolean replace(Object obj, Object obj2, Object obj3) {
        return Map$_CC.$default$replace(this, obj, obj2, obj3);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        // The two-argument remove returns false for a non-String key without touching the map.
        return (obj == null || (obj instanceof String)) && Map$_CC.$default$remove(this, (String) obj, obj2);
    }
}
