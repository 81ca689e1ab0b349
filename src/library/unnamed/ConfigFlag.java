/*
 * Names 28 shared flag handles, each tied by its index to one case of getValue, which reads a
 * configuration value on every call and returns it boxed. select does not use the index; it picks
 * between a primary and a secondary version reported by a VersionSource. Most cases read the main
 * flag set with a fixed key and default. Case 13 reads the test set, cases 25 and 26 the
 * attribution set, and cases 0, 22 and 23 their own holders. Nothing is cached here, so each
 * getValue call asks the flag again.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class ConfigFlag implements FlagValueSupplier, VersionSelector {
    /**
     * Selects the getValue branch: 0 to 26 each have their own case, and any other value, 27 and
     * negatives included, falls to the default ad-id cache lookup.
     */
    public final int index;

    public ConfigFlag(int index) {
        this.index = index;
    }

    /**
     * Shared instances, one per index: FLAG_n carries index n, so FLAG_27 reaches the default
     * branch. The constructor is public, so other indexes can also be built.
     */
    public static final ConfigFlag FLAG_0 = new ConfigFlag(0);
    public static final ConfigFlag FLAG_1 = new ConfigFlag(1);
    public static final ConfigFlag FLAG_2 = new ConfigFlag(2);
    public static final ConfigFlag FLAG_3 = new ConfigFlag(3);
    public static final ConfigFlag FLAG_4 = new ConfigFlag(4);
    public static final ConfigFlag FLAG_5 = new ConfigFlag(5);
    public static final ConfigFlag FLAG_6 = new ConfigFlag(6);
    public static final ConfigFlag FLAG_7 = new ConfigFlag(7);
    public static final ConfigFlag FLAG_8 = new ConfigFlag(8);
    public static final ConfigFlag FLAG_9 = new ConfigFlag(9);
    public static final ConfigFlag FLAG_10 = new ConfigFlag(10);
    public static final ConfigFlag FLAG_11 = new ConfigFlag(11);
    public static final ConfigFlag FLAG_12 = new ConfigFlag(12);
    public static final ConfigFlag FLAG_13 = new ConfigFlag(13);
    public static final ConfigFlag FLAG_14 = new ConfigFlag(14);
    public static final ConfigFlag FLAG_15 = new ConfigFlag(15);
    public static final ConfigFlag FLAG_16 = new ConfigFlag(16);
    public static final ConfigFlag FLAG_17 = new ConfigFlag(17);
    public static final ConfigFlag FLAG_18 = new ConfigFlag(18);
    public static final ConfigFlag FLAG_19 = new ConfigFlag(19);
    public static final ConfigFlag FLAG_20 = new ConfigFlag(20);
    public static final ConfigFlag FLAG_21 = new ConfigFlag(21);
    public static final ConfigFlag FLAG_22 = new ConfigFlag(22);
    public static final ConfigFlag FLAG_23 = new ConfigFlag(23);
    public static final ConfigFlag FLAG_24 = new ConfigFlag(24);
    public static final ConfigFlag FLAG_25 = new ConfigFlag(25);
    public static final ConfigFlag FLAG_26 = new ConfigFlag(26);
    public static final ConfigFlag FLAG_27 = new ConfigFlag(27);

    @Override // unnamed.FlagValueSupplier
    public final Object getValue() {
        // Every branch does a fresh lookup through the flag's get(), so a changed flag value shows
        // up on the next call. Each key and default is fixed at its call site.
        switch (this.index) {
            case 0:
                // Returns a newly allocated Boolean rather than a cached one, so callers must
                // compare with equals, not with Boolean.TRUE by identity.
                Flag0Values flag0Values = (Flag0Values) Flag0Provider.INSTANCE.supplier.instance;
                boolean flag0Value = ((Boolean) Flag0Values.FLAG.get()).booleanValue();
                return new Boolean(flag0Value);
            case 1:
                List list = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Returns the comma-separated string as stored. With the default, splitting on
                // commas yields three entries; the parsing is left to the caller.
                return (String) MainFlagValues.FLAGS.stringFlag(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get();
            case 2:
                List list2 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // The long flag is narrowed to int: 1000 comes back as Integer 1000, while a value
                // outside the int range keeps only its low 32 bits.
                int maxErrorEventsPerDay = (int) ((Long) MainFlagValues.FLAGS.longFlag(69, 1000L, "measurement.upload.max_error_events_per_day").get()).longValue();
                return Integer.valueOf(maxErrorEventsPerDay);
            case 3:
                List list3 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                int maxStoredEventsPerApp = (int) ((Long) MainFlagValues.FLAGS.longFlag(20, 100000L, "measurement.store.max_stored_events_per_app").get()).longValue();
                return Integer.valueOf(maxStoredEventsPerApp);
            case 4:
                List list4 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // The default lists four codes, 404, 429, 503 and 504, in one string.
                return (String) MainFlagValues.FLAGS.stringFlag(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get();
            case 5:
                List list5 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Boxed back to Long, so no range is lost; the default is 1800000.
                Long batchRetryInterval = Long.valueOf(((Long) MainFlagValues.FLAGS.longFlag(41, 1800000L, "measurement.sgtm.batch.retry_interval").get()).longValue());
                return batchRetryInterval;
            case 6:
                List list6 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Narrowed to Integer, so the default 5 comes back as Integer 5.
                int batchesRetrievalLimit = (int) ((Long) MainFlagValues.FLAGS.longFlag(46, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get()).longValue();
                return Integer.valueOf(batchesRetrievalLimit);
            case 7:
                List list7 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Stays Long; the default is 240000.
                Long longQueuingThreshold = Long.valueOf(((Long) MainFlagValues.FLAGS.longFlag(40, 240000L, "measurement.sgtm.batch.long_queuing_threshold").get()).longValue());
                return longQueuingThreshold;
            case 8:
                List list8 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Stays Long; the default is 3600000, the same default as case 17.
                Long uploadInterval = Long.valueOf(((Long) MainFlagValues.FLAGS.longFlag(65, 3600000L, "measurement.upload.interval").get()).longValue());
                return uploadInterval;
            case 9:
                List list9 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Stays Long; the default is 60000.
                Long alarmMinimumInterval = Long.valueOf(((Long) MainFlagValues.FLAGS.longFlag(27, 60000L, "measurement.alarm_manager.minimum_interval").get()).longValue());
                return alarmMinimumInterval;
            case 10:
                List list10 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // The default scheme string is https.
                return (String) MainFlagValues.FLAGS.stringFlag(8, "measurement.config.url_scheme", "https").get();
            case 11:
                List list11 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Stays Long; the default is 605000.
                Long googleSignalMaxQueueTime = Long.valueOf(((Long) MainFlagValues.FLAGS.longFlag(15, 605000L, "measurement.upload.google_signal_max_queue_time").get()).longValue());
                return googleSignalMaxQueueTime;
            case 12:
                List list12 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                Long reconnectMillis = Long.valueOf(((Long) MainFlagValues.FLAGS.longFlag(38, 1000L, "measurement.service_client.reconnect_millis").get()).longValue());
                return reconnectMillis;
            case 13:
                List list13 = FlagRegistry.ENTRIES;
                TestFlagsProvider.INSTANCE.get();
                // The test flag set has a default of -1 and returns it as Long, so the negative
                // default survives unchanged.
                long testLongFlag = ((Long) TestFlagValues.FLAGS.longFlag(4, -1L, "measurement.test.long_flag").get()).longValue();
                return Long.valueOf(testLongFlag);
            case 14:
                List list14 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Read as a long but returned as Integer: the default 50 becomes Integer 50,
                // unlike the Long-returning cases.
                long maxExperimentIds = ((Long) MainFlagValues.FLAGS.longFlag(21, 50L, "measurement.experiment.max_ids").get()).longValue();
                return Integer.valueOf((int) maxExperimentIds);
            case 15:
                List list15 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Stays Long; the default 604800000 would not fit in a narrower int-based scheme
                // used elsewhere without care, so it is not narrowed.
                Long attributionCacheTtl = Long.valueOf(((Long) MainFlagValues.FLAGS.longFlag(61, 604800000L, "measurement.sdk.attribution.cache.ttl").get()).longValue());
                return attributionCacheTtl;
            case 16:
                List list16 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Narrowed to Integer; the default is 1.
                long maxDailyDcuRealtimeEvents = ((Long) MainFlagValues.FLAGS.longFlag(18, 1L, "measurement.dma_consent.max_daily_dcu_realtime_events").get()).longValue();
                return Integer.valueOf((int) maxDailyDcuRealtimeEvents);
            case 17:
                List list17 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                Long engagementInterval = Long.valueOf(((Long) MainFlagValues.FLAGS.longFlag(12, 3600000L, "measurement.session.engagement_interval").get()).longValue());
                return engagementInterval;
            case 18:
                List list18 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Returns the raw string; with no override, the caller receives the empty default.
                return (String) MainFlagValues.FLAGS.stringFlag(59, "measurement.rb.attribution.query_parameters_to_remove", "").get();
            case 19:
                List list19 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Narrowed to Integer; the default is 90.
                int minTimeAfterBootSeconds = (int) ((Long) MainFlagValues.FLAGS.longFlag(55, 90L, "measurement.rb.attribution.client.min_time_after_boot_seconds").get()).longValue();
                return Integer.valueOf(minTimeAfterBootSeconds);
            case 20:
                List list20 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // booleanFlag takes the key first, the default second and the number last, an
                // argument order different from longFlag and stringFlag. The default is true.
                Boolean notifyTriggerUris = Boolean.valueOf(((Boolean) MainFlagValues.FLAGS.booleanFlag("measurement.config.notify_trigger_uris_on_backgrounded", true, 31).get()).booleanValue());
                return notifyTriggerUris;
            case 21:
                List list21 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Narrowed to Integer; the default 65536 fits, so it comes back as Integer 65536.
                int maxBundleSize = (int) ((Long) MainFlagValues.FLAGS.longFlag(66, 65536L, "measurement.upload.max_bundle_size").get()).longValue();
                return Integer.valueOf(maxBundleSize);
            case 22:
                List list22 = FlagRegistry.ENTRIES;
                // Returns the holder's Boolean as is, without re-boxing, unlike case 0.
                Flag22Values flag22Values = (Flag22Values) Flag22Provider.INSTANCE.supplier.instance;
                return (Boolean) Flag22Values.FLAG.get();
            case 23:
                List list23 = FlagRegistry.ENTRIES;
                Flag23Values flag23Values = (Flag23Values) Flag23Provider.INSTANCE.supplier.instance;
                // The holder's long is narrowed and returned as Integer.
                long flag23Value = ((Long) Flag23Values.FLAG.get()).longValue();
                return Integer.valueOf((int) flag23Value);
            case 24:
                List list24 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                // Narrowed to Integer; the default is 1000, the same as case 2.
                int maxEventsPerBundle = (int) ((Long) MainFlagValues.FLAGS.longFlag(70, 1000L, "measurement.upload.max_events_per_bundle").get()).longValue();
                return Integer.valueOf(maxEventsPerBundle);
            case 25:
                List list25 = FlagRegistry.ENTRIES;
                AttributionFlagsProvider.INSTANCE.get();
                // Reads from the attribution flag set; the default is true.
                Boolean uuidGeneration = Boolean.valueOf(((Boolean) AttributionFlagValues.FLAGS.booleanFlag("measurement.rb.attribution.uuid_generation", true, 8).get()).booleanValue());
                return uuidGeneration;
            case 26:
                List list26 = FlagRegistry.ENTRIES;
                AttributionFlagsProvider.INSTANCE.get();
                // Also reads from the attribution set, with a default of true.
                Boolean triggerUrisHighPriority = Boolean.valueOf(((Boolean) AttributionFlagValues.FLAGS.booleanFlag("measurement.rb.attribution.service.trigger_uris_high_priority", true, 2).get()).booleanValue());
                return triggerUrisHighPriority;
            // Reached by index 27 and by every unlisted value; returns the ad-id cache time as
            // Long, with a default of 10000.
            default:
                List list27 = FlagRegistry.ENTRIES;
                MainFlagsProvider.INSTANCE.get();
                Long adIdCacheTime = Long.valueOf(((Long) MainFlagValues.FLAGS.longFlag(0, 10000L, "measurement.ad_id_cache_time").get()).longValue());
                return adIdCacheTime;
        }
    }

    /**
     * Asks for the primary version first, and asks for the secondary only when the primary is 0,
     * passing true. For example, primary 2 gives selected -1, skips the secondary call and leaves
     * secondaryVersion at its default. Primary 0 with secondary 3 gives selected 1 and records 3.
     * Primary 0 with secondary 0 leaves selected as VersionSelection initialised it.
     */
    @Override // unnamed.VersionSelector
    public final VersionSelection select(Context context, String flagName, VersionSource provider) {
        VersionSelection selection = new VersionSelection();
        // The primary version is stored in every case, even when the secondary is chosen.
        int primaryVersion = provider.getPrimaryVersion(context, flagName);
        selection.primaryVersion = primaryVersion;
        // -1 picks the primary version, 1 the secondary one
        if (primaryVersion != 0) {
            selection.selected = -1;
        } else {
            int secondaryVersion = provider.getSecondaryVersion(context, flagName, true);
            selection.secondaryVersion = secondaryVersion;
            if (secondaryVersion != 0) {
                selection.selected = 1;
            }
        }
        return selection;
    }

}
