package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.ArraySerializer;
import unnamed.BaseActivity;
import unnamed.ComposeHost;
import unnamed.CoroutineBuilders;
import unnamed.DeviceItem;
import unnamed.DeviceProducer;
import unnamed.DeviceViewModel;
import unnamed.Json;
import unnamed.JsonCodec;
import unnamed.JsonHolder;
import unnamed.LazyViewModel;
import unnamed.Reflection;
import unnamed.StringEqualityKt;
import unnamed.SystemBarStyler;

public final class DeviceActivity extends BaseActivity {
    public static final int $stable;
    public final LazyViewModel viewModel;

    static {
        $stable = 0;
    }

    public DeviceActivity() {
        DeviceProducer factoryProducer = new DeviceProducer(this, 0);
        viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(DeviceViewModel.class), new DeviceProducer(this, 1), factoryProducer, new DeviceProducer(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyler.enableEdgeToEdge(this);
        DeviceViewModel deviceViewModel = (DeviceViewModel) this.viewModel.getValue();
        Object decoded = null;
        // Only the exact string "1" marks the user as manager; anything else, including an empty
        // string, does not.
        deviceViewModel.isManager = StringEqualityKt.areEqual(GZlibUtils.syncCall$default(GZlib.Companion, "isManager", null, 6), "1");
        deviceViewModel.devno = GZlibUtils.syncCall$default(GZlib.Companion, "getDevno", null, 6);
        Json json = JsonHolder.json;
        String userDevs = GZlibUtils.syncCall$default(GZlib.Companion, "getUserDevs", null, 6);
        // Malformed or empty getUserDevs JSON is logged. It then falls back to an empty device
        // array, so the view model never receives null.
        try {
            JsonCodec codec = JsonHolder.json;
            decoded = codec.decodeFromString(new ArraySerializer(Reflection.getOrCreateKotlinClass(DeviceItem.class), DeviceItem.Companion.serializer()), userDevs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceItem[] deviceItems = (DeviceItem[]) decoded;
        DeviceItem[] deviceItemArr = deviceItems == null ? new DeviceItem[0] : deviceItems;
        deviceViewModel.devices.setValue(deviceItemArr);
        ComposeHost.setContent(this, CoroutineBuilders.deviceScreen);
    }
}
