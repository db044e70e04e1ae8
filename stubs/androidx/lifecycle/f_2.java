// Stand-in for AndroidX Lifecycle's Lifecycle: declaration only, for its event enum.
package androidx.lifecycle;

public class f_2 {
    public enum a_2 {
        ON_CREATE,
        ON_DESTROY
    }
}
