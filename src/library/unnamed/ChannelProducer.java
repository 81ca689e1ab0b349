/*
 * Flow source whose collect takes a producer scope, options and a continuation.
 */
package unnamed;

public interface ChannelProducer extends FlowSource {
    public abstract Object collect(ProducerScope scope, ChannelOptions options, SuspendContinuation continuation);
}
