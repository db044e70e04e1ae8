// Stand-in for an AndroidX Lifecycle data holder that IAPManager only creates: declaration only.
package androidx.lifecycle;

public class t_2 {
}
