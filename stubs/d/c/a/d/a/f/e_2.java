// Stand-in for Play Core's task: finished when it is made, so a listener is called at once.
package d.c.a.d.a.f;

public class e_2<ResultT> {
    private final ResultT result;
    private final boolean successful;

    public e_2(ResultT result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    /** Adds a completion listener. */
    public e_2<ResultT> a(a<ResultT> listener) {
        listener.a(this);
        return this;
    }

    /** Whether the task succeeded. */
    public boolean g() {
        return successful;
    }

    /** The task's result. */
    public ResultT e() {
        // A failed Play Core task throws here, but this stub returns result.
        return result;
    }
}
