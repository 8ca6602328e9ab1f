/*
 * Narrows Kotlin's zero-argument function type to an invoke() that returns Object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

// 无参返回结果的调用接口。
public interface ResultSupplier extends Function0 {
    Object invoke();
}
