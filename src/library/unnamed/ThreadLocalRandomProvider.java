/*
 * Supplies the calling thread's ThreadLocalRandom as the Random that y1 asks for.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends y1 {
    @Override
    public final Random a() {
        return ThreadLocalRandom.current();
    }
}
