// Stand-in for Play Core's task completion listener.
package d.c.a.d.a.f;

public interface a<ResultT> {
    /** Called when the task completes. */
    void a(e_2<ResultT> task);
}
