// Stand-in for AndroidX Lifecycle's LifecycleObserver: a marker interface, declaration only.
package androidx.lifecycle;

public interface m_2 {
}
