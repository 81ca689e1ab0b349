/*
 * Function object bound to processResultSelectReceive on ChannelCore. It passes a receive result
 * through unchanged unless the result is the closed marker, in which case it throws the channel's
 * receive exception.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class ResultSelectReceiveFunction extends FunctionRef implements TriFunction {
    /**
     * Single shared instance; arity 3 matches the channel, clause and result that apply takes.
     */
    public static final ResultSelectReceiveFunction INSTANCE = new ResultSelectReceiveFunction(3, ChannelCore.class, "processResultSelectReceive", "processResultSelectReceive(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public ResultSelectReceiveFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // unnamed.TriFunction
    public final Object apply(Object channel, Object clause, Object result) {
        try {
            AtomicLongFieldUpdater updater = ChannelCore.COUNTER_UPDATER;
            ChannelCore core = (ChannelCore) channel;
            if (result == ChannelSymbols.CLOSED) {
                throw core.receiveException();
            }
            return result;
        } catch (Throwable thrown) {
            // The receive exception thrown above also lands here and is rethrown as is, not
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable unwrapped, checked ones included
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
