// Stand-in for AndroidX Lifecycle's OnLifecycleEvent annotation: declaration only, nothing calls
// the annotated methods for it.
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface v_2 {
    f_2.a_2 value();
}
