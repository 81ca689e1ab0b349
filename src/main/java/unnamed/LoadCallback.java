/*
 * Receives the result of a library call. When kind is 5, it copies the success flag into the GZapp
 * target's loaded field. The target is cast only in that case, and the result string is never
 * read.
 */
package unnamed;

import com.calbedex.gzapp.GZapp;
import com.calbedex.gzapp.GZlib;

/** The result of the library's "load" call made by GZapp (kind 5): it marks the app loaded. */
public final class LoadCallback implements GZlib.ResultListener {
    private final int kind;
    private final Object target;

    public LoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (kind == 5) {
            ((GZapp) target).loaded = success;
        }
    }
}
