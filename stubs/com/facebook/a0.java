// Stand-in for the Facebook SDK's result callback.
package com.facebook;

public interface a0<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    /** An error. */
    void a(c0 error);
}
