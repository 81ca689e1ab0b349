package unnamed

// Collects the stream through a wrapper around the given collector.
suspend fun ValueStream.collectWrapped(collector: ValueCollector) {
    collect(WrappedCollector(collector))
}

/**
 * Unlike collectWrapped, hands the collector over without a wrapper.
 */
suspend fun ValueStream.collectInto(collector: ValueCollector) {
    collect(collector)
}
