/*
 * Keeps only map entries whose value is non-null, so calculateSign omits unset fields.
 */
package cloud.interceptor;

import java.util.Map;
import java.util.function.Predicate;

public final class NonNullValueFilter implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Map.Entry) obj).getValue() != null;
    }
}
