/*
 * Loads the list of lines and the current line from GZlib as JSON, decodes both with
 * kotlinx.serialization, and seeds LineViewModel before the screen is composed. Each decode
 * failure is printed and replaced by a default: an empty array for the list and a blank LineInfo
 * for the current line. The view model's selected id starts as the current line's id, so the
 * screen opens with it selected.
 */
package com.calbedex.gzapp;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import unnamed.BaseActivity;
import unnamed.JsonHolder;
import unnamed.LineEntry;
import unnamed.LineInfo;
import unnamed.LineScreenKt;
import unnamed.LineViewModel;
import unnamed.ViewModelStoreSupplier;

public final class LineActivity extends BaseActivity {
  public final ViewModelLazy viewModelLazy;

  public LineActivity() {
    ViewModelStoreSupplier factory = new ViewModelStoreSupplier(this, 0);
    this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LineViewModel.class), new ViewModelStoreSupplier(this, 1), factory, new ViewModelStoreSupplier(this, 2));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    LineViewModel viewModel = (LineViewModel) this.viewModelLazy.getValue();
    MutableState<LineInfo> lineState = viewModel.currentLine;
    Object line = null;
    String lineInfosJson = GZlib.syncCall("getLineInfos");
    Object lineInfos;

    try {
      // Decoding into a typed array needs both the element KClass and the element serializer.
      lineInfos = JsonHolder.json.decodeFromString(BuiltinSerializersKt.ArraySerializer(Reflection.getOrCreateKotlinClass(LineEntry.class), LineEntry.Companion.serializer()), lineInfosJson);
    } catch (Exception e) {
      e.printStackTrace();
      lineInfos = null;
    }

    LineEntry[] entries = (LineEntry[]) lineInfos;
    // From here lineInfos is never null; a failed decode leaves an empty array.
    viewModel.lineInfos = entries == null ? new LineEntry[0] : entries;
    String lineJson = GZlib.syncCall("getLine");
    try {
      // On failure line stays null and is replaced by a default below.
      line = JsonHolder.json.decodeFromString((DeserializationStrategy<LineInfo>) LineInfo.Companion.serializer(), lineJson);
    } catch (Exception e) {
      e.printStackTrace();
    }

    LineInfo current = (LineInfo) line;
    // A default LineInfo keeps getValue() non-null, so reading the id below cannot dereference
    // null.
    lineState.setValue(current == null ? new LineInfo() : current);
    int length = viewModel.lineInfos.length;
    String lineId = lineState.getValue().getId();
    // Selection starts on the current line, which may not appear in lineInfos if the two calls
    // disagree.
    viewModel.selectedLineId.setValue(lineId);
    ComponentActivityKt.setContent(this, null, LineScreenKt.content);
  }
}
