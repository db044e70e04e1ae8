// Stand-in for the Facebook SDK's callback manager: hands an activity result to the callback
// registered for its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface y {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Registers the handler of one request code's results. */
    void register(int requestCode, Handler handler);

    interface Handler {
        void onActivityResult(int resultCode, Intent data);
    }

    class a {
        /** Makes a callback manager. */
        public static y a() {
            Map<Integer, Handler> handlers = new HashMap<>();
            return new y() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    Handler handler = handlers.get(requestCode);
                    if (handler == null) {
                        return false;
                    }
                    handler.onActivityResult(resultCode, data);
                    return true;
                }

                @Override
                public void register(int requestCode, Handler handler) {
                    handlers.put(requestCode, handler);
                }
            };
        }
    }
}
