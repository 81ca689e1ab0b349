package com.calbedex.gzapp;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ContentSetter;
import unnamed.JsonCodec;
import unnamed.JsonFormat;
import unnamed.JsonHolder;
import unnamed.KotlinClasses;
import unnamed.LineEntry;
import unnamed.LineInfo;
import unnamed.LineScreenKt;
import unnamed.LineViewModel;
import unnamed.LineViewModelLambda;
import unnamed.ObjectArraySerializer;
import unnamed.ObservableState;
import unnamed.OrderSyncer;
import unnamed.SystemBarStyler;
import unnamed.ValueDeserializer;

public final class LineActivity extends BaseActivity {

  public final OrderSyncer viewModel$delegate;

  public LineActivity() {
    LineViewModelLambda factory = new LineViewModelLambda(this, 0);
    this.viewModel$delegate = new OrderSyncer(KotlinClasses.of(LineViewModel.class), new LineViewModelLambda(this, 1), factory, new LineViewModelLambda(this, 2));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SystemBarStyler.enableEdgeToEdge(this);
    LineViewModel viewModel = (LineViewModel) this.viewModel$delegate.getValue();
    ObservableState lineState = viewModel.currentLine;
    JsonCodec codec = JsonHolder.json;
    GZlibUtils lib = GZlib.Companion;
    Object line = null;
    String lineInfosJson = GZlibUtils.syncCall$default(lib, "getLineInfos", null, 6);
    Object lineInfos;

    // If getLineInfos returns JSON that cannot be decoded, the error is logged and an empty array
    // is used, so viewModel.lineInfos is never null.
    try {
      JsonFormat format = JsonHolder.json;
      lineInfos = format.decode(new ObjectArraySerializer(KotlinClasses.of(LineEntry.class), LineEntry.Companion.serializer()), lineInfosJson);
    } catch (Exception e) {
      e.printStackTrace();
      lineInfos = null;
    }

    LineEntry[] entries = (LineEntry[]) lineInfos;
    viewModel.lineInfos = entries == null ? new LineEntry[0] : entries;
    JsonCodec lineCodec = JsonHolder.json;
    String lineJson = GZlibUtils.syncCall$default(GZlib.Companion, "getLine", null, 6);
    // A getLine value that cannot be decoded leaves line null, and a default LineInfo is used
    // below.
    try {
      JsonFormat format = JsonHolder.json;
      line = format.decode((ValueDeserializer) LineInfo.Companion.serializer(), lineJson);
    } catch (Exception e) {
      e.printStackTrace();
    }

    LineInfo current = (LineInfo) line;
    // lineState always holds a non-null LineInfo from here on.
    lineState.setValue(current == null ? new LineInfo() : current);
    int length = viewModel.lineInfos.length;
    String lineId = ((LineInfo) lineState.getValue()).id;
    // The selection starts at the id of the current line.
    viewModel.selectedLineId.setValue(lineId);
    ContentSetter.setContent(this, LineScreenKt.content);
  }
}
