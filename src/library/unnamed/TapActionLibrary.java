// The library kinds of TapAction.invoke (see src/library/README.md).
            case 0:
               ((Host) target).invoke((CameraHost) argument);
               return unit;
            /**
             * The thunk runs on every invoke, and its result replaces whatever the holder held
             * before.
             */
            case 1:
               ((ValueHolder) target).value = ((ThunkFunction) argument).invoke();
               return unit;
            /**
             * The argument is handed to the collector unchanged, with no cast.
             */
            case 2:
               ((Collector) target).accept(argument);
               return unit;
            case 3: {
               LayoutContainer container = (LayoutContainer) target;
               LayoutContext context = (LayoutContext) argument;
               // The resolver gets the owner node's identity, the current layout direction and the
               // context itself. The result overwrites container.resolved on every call, even when
               // it is equal to the old value.
               container.resolved = container.resolver.resolve(context.owner.node.getIdentity(), context.getLayoutDirection(), context);
               return unit;
            }
            case 4: {
               Dimension dimension = (Dimension) target;
               // getValue is read twice below, and each read is cast to Dimension, so a state
               // holding any other type throws ClassCastException before anything is written.
               MutableState state = (MutableState) argument;
               // Writes the state only when the bounds or the text differ, so an equal value never
               // triggers a redundant state change.
               if (!RectUtils.equals(dimension.bounds, ((Dimension) state.getValue()).bounds) || !TypefaceStyles.isEqual(dimension.text, ((Dimension) state.getValue()).text)) {
                  state.setValue(dimension);
               }

               return unit;
            }
            /**
             * Cases 6, 7 and 8 all unregister an availability callback. They differ only in how
             * the manager is reached and in the callback's static type.
             */
            case 6:
               ((CameraManager) target).unregisterAvailabilityCallback((AvailabilityCallback) argument);
               return unit;
            case 7: {
               CameraMonitor monitor = (CameraMonitor) target;
               CameraCallback callback = (CameraCallback) argument;
               // The manager is reached through the monitor's own field, not passed in.
               monitor.cameraManager.unregisterAvailabilityCallback(callback);
               return unit;
            }
            case 8:
               ((CameraManager) target).unregisterAvailabilityCallback((CameraCallback) argument);
               return unit;
            /**
             * Finds the argument in the slot table of the holder's composition. The result pairs
             * the source path to that spot, followed by the parent trace, with the composition
             * key.
             */
            case 9: {
               ComposeNode composition = ((ProvidedHolder) target).node;
               SlotTable table = composition.slotTable;
               SlotReader reader = table.openReader();
               // This stays null when no node or slot holds the argument.
               SlotLocation location = null;

               // Find the first group whose node or one of whose slots holds the argument
               try {
                  search:
                  for (int group = 0; group < table.groupsSize; group++) {
                     if (reader.isNode(group)) {
                        Object node = reader.node(group);
                        // Matches the object itself, or a ProvidedValue whose wrapped value is the
                        // argument.
                        if (node == argument || (node instanceof ProvidedValue ? ((ProvidedValue) node).value : null) == argument) {
                           location = new SlotLocation(group, null);
                           // This break is in the group loop itself, so it ends the whole scan. A
                           // node match wins over slot matches in the same group because the node
                           // test runs first, and it records a null slot.
                           break;
                        }
                     }

                     int[] groups = reader.groups;
                     // The anchor returned here is the starting point subtracted in the slot count
                     // below.
                     int anchor = SlotKt.anchorIndex(groups, group);
                     int next = group + 1;
                     // Each group takes five ints in groups. The slot count is entry 4 of the
                     // following group minus this group's anchor, or slotsSize for the last group.
                     // For example, anchor 10 and next entry 14 give 4 slots.
                     int slotCount = (next < reader.groupsSize ? groups[next * 5 + 4] : reader.slotsSize) - anchor;
                     for (int slot = 0; slot < slotCount; slot++) {
                        Object value = reader.groupGet(group, slot);
                        if (value == argument || (value instanceof ProvidedValue ? ((ProvidedValue) value).value : null) == argument) {
                           location = new SlotLocation(group, slot);
                           // Leaving both loops through the label means the first match in group
                           // order wins, even if later groups also hold the argument.
                           break search;
                        }
                     }
                  }
               } finally {
                  // The reader is closed even if the scan throws; the path lookup below opens its
                  // own reader.
                  reader.close();
               }

               List trace;
               if (location != null) {
                  int group = location.group;
                  Integer slot = location.slot;
                  // A fresh reader is needed here because the scanning reader is already closed by
                  // this point.
                  SlotReader pathReader = table.openReader();
                  ArrayList path;

                  try {
                     path = SlotKt2.collectSourceInformation(pathReader, group, slot);
                  } finally {
                     pathReader.close();
                  }

                  // The path comes first and the parent trace is appended after it.
                  trace = Collections.plus(path, composition.getParentTrace());
               } else {
                  // No match yields an empty trace, but the composition key is still returned.
                  trace = EmptyList.INSTANCE;
               }

               return new ResultPair(trace, composition.key);
            }
            case 11: {
               Measurer measurer = (Measurer) target;
               // The thunk is invoked here to supply the request, so the work of building the
               // request happens on every call.
               MeasureRequest request = (MeasureRequest) ((ThunkFunction) argument).invoke();
               // The measured size is packed into one long and returned boxed in LongValue rather
               // than as unit.
               long packed = SizeUtils.pack(measurer.measure(request));
               return new LongValue(packed);
            }
            case 12: {
               Holder holder = (Holder) target;
               HolderArg holderArg = (HolderArg) argument;
               // The holder's callback receives the argument as is, and its result is dropped.
               holder.callback.invoke(holderArg);
               return unit;
            }
            case 15:
               ((ValueHolder) target).value = AndroidCompatUtils.readCompositionLocal((SyncScheduler) argument, LocalDefault.INSTANCE);
               return unit;
            case 16: {
               Decoder descriptor = (Decoder) target;
               Json json = (Json) argument;
               // Maps each alternative JSON name to its element index, keeping declaration order.
               Map names = new LinkedHashMap<>();
               JsonConfig config = json.config;
               // checkKey runs before any element is read, so a failing check throws with names
               // still empty.
               AppHelper.checkKey(json, descriptor);
               int count = descriptor.getElementsCount();

               for (int index = 0; index < count; index++) {
                  Iterable annotations = descriptor.getElementAnnotations(index);
                  ArrayList matches = new ArrayList<>();

                  for (Object annotation : annotations) {
                     if (annotation instanceof JsonNames) {
                        matches.add(annotation);
                     }
                  }

                  // Alternative names are used only when the element carries exactly one JsonNames
                  // annotation.
                  JsonNames jsonNames = (JsonNames) (matches.size() == 1 ? matches.get(0) : null);
                  if (jsonNames != null) {
                     String[] alternatives = jsonNames.names();
                     // An annotation whose names array is null adds nothing, just like an element
                     // without the annotation.
                     if (alternatives != null) {
                        for (String name : alternatives) {
                           String kindName;
                           // The kind is only used to word the error message, so "enum value" or
                           // "property" never affects which names are stored.
                           if (TypefaceStyles.isEqual(descriptor.getKind(), Kind.kindEnum)) {
                              kindName = "enum value";
                           } else {
                              kindName = "property";
                           }

                           // A name claimed twice fails. For example, element 0 naming "a" and
                           // element 2 also naming "a" throws, and the message names both
                           // elements.
                           if (names.containsKey(name)) {
                              throw new SerializationException("The suggested name '" + name + "' for " + kindName + " " + descriptor.getElementName(index)
                                    + " is already one of the names for " + kindName + " "
                                    + descriptor.getElementName(((Number) MapsKt.getValue(name, names)).intValue()) + " in " + descriptor);
                           }

                           // The value stored is the element index, so later lookups return the
                           // position of the first element that used the name.
                           names.put(name, index);
                        }
                     }
                  }
               }

               // Returns the shared empty map when no element declares alternative names.
               return !names.isEmpty() ? names : EmptyMap.INSTANCE;
            }
            case 17: {
               ContextualDeserializer deserializer = (ContextualDeserializer) target;
               ContextualSerializer serializer = (ContextualSerializer) argument;
               // The result is built directly from both arguments with an empty map between them,
               // and nothing is checked.
               return new DecoderResult(deserializer, EmptyMap.INSTANCE, serializer);
            }
            case 18: {
               InputHolder holder = (InputHolder) target;
               String text = ((Event) argument).text;
               // getClass throws NullPointerException on a null text, before the state is written.
               text.getClass();
               holder.textState.setValue(text);
               return unit;
            }
            case 21: {
               CounterHolder holder = (CounterHolder) target;
               PendingTask task = (PendingTask) argument;
               // The task runs only while the counter reads zero.
               if (((AtomicCounter) holder.counter).get() == 0) {
                  task.invoke();
               }

               return unit;
            }
            case 22: {
               Table table = (Table) target;
               Consumer consumer = (Consumer) argument;
               Object[] elements = table.elements;
               long[] metadata = table.metadata;
               // A metadata array of length 1 gives last = -1, so nothing is visited.
               int last = metadata.length - 2;
               if (last >= 0) {
                  // The scan starts at word 0 and never runs past last, so at most last + 1 words
                  // are read.
                  int index = 0;

                  // Visit every occupied slot, eight control bytes per metadata word
                  while (true) {
                     long word = metadata[index];
                     // Words whose masked test equals the constant are skipped whole. Otherwise
                     // each byte below 128 marks an occupied slot.
                     if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // Every word before last yields 8. The word at last yields 7, because ~0
                        // >>> 31 is 1. For example, index 0 and last 2 give ~(-2) = 1, then 1 >>>
                        // 31 = 0, so 8.
                        int slots = 8 - (~(index - last) >>> 31);

                        for (int slot = 0; slot < slots; slot++) {
                           if ((0xffL & word) < 128L) {
                              // Slot s of word i is element i*8+s; word 2, slot 5 is element 21.
                              consumer.accept(elements[(index << 3) + slot]);
                           }

                           // Shifting by a byte brings the next control byte into the low
                           // position. Only the low byte is tested, so the sign bits shifted in do
                           // not matter.
                           word >>= 8;
                        }

                        // Only the word at last gives fewer than 8 slots, so this break ends the
                        // walk after the final partial word. For any other word, the check at
                        // index == last decides.
                        if (slots != 8) {
                           break;
                        }
                     }

                     if (index == last) {
                        break;
                     }

                     index++;
                  }
               }

               return unit;
            }
            case 23: {
               CharacteristicsWrapper wrapper = (CharacteristicsWrapper) target;
               List streams = (List) argument;
               KeyRegistry keys = Keys.DEFAULT;
               CameraInfo cameraInfo = wrapper.cameraInfo;
               // getClass throws NullPointerException on a null cameraInfo, and it runs on every
               // API level.
               cameraInfo.getClass();
               // Before API 33, or when the camera lists no use cases, the answer is always false.
               if (Build.VERSION.SDK_INT >= 33) {
                  CameraCharacteristics.Key key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
                  key.getClass();
                  long[] useCases = (long[]) ((CharacteristicsCompat) cameraInfo).get(key);
                  if (useCases != null && useCases.length != 0) {
                     // Copying the use cases into a set makes each stream check a hash lookup
                     // instead of a scan of the array.
                     HashSet supported = new HashSet<>();

                     for (long useCase : useCases) {
                        supported.add(useCase);
                     }

                     Iterator iterator = streams.iterator();

                     // One stream with an unsupported use case makes the result false. An empty
                     // stream list gives true.
                     while (iterator.hasNext()) {
                        if (!supported.contains(((StreamItem) iterator.next()).useCase.value)) {
                           return false;
                        }
                     }

                     return true;
                  }
               }

               return false;
            }
            case 24: {
               Context context = (Context) target;
               TextClassification classification = (TextClassification) argument;
               String text = classification.getText();
               // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
               PendingIntent pendingIntent = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, classification.getIntent(), 201326592);
               if (Build.VERSION.SDK_INT >= 34) {
                  try {
                     // From API 34, the intent is sent with a bundle built from basic
                     // ActivityOptions, and a cancelled intent is only logged.
                     pendingIntent.send(ActivityOptionsCompat.toCompat(ActivityOptions.makeBasic()).toBundle());
                  } catch (PendingIntent.CanceledException e) {
                     Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e);
                  }
               } else {
                  // Below API 34 a CanceledException is not caught and leaves invoke.
                  pendingIntent.send();
               }

               return unit;
            }
            case 25: {
               CoroutineScopeHolder scope = (CoroutineScopeHolder) target;
               Function2 block = (Function2) argument;
               // The block is wrapped with a null and a 0 before launching.
               SuspendWrapper wrapper = new SuspendWrapper(block, null, 0);
               // UNDISPATCHED starts the block on the calling thread until its first suspension.
               CoroutineUtils.launch(scope, null, CoroutineStart.UNDISPATCHED, wrapper, 1);
               return unit;
            }
            default: {
               // Works out a packed x/y point on the text line at the selection offset chosen by
               // the dragging handle, or leaves the unspecified value. Every early exit keeps that
               // unspecified value except the unreachable branch.
               Node node = (Node) target;
               // size is the packed value of the Offset held in the state.
               long size = ((Offset) ((MutableState) argument).getValue()).packed;
               // Without a current drag position, the result is unspecified at once.
               Selection dragPosition = node.currentDragPosition();
               // Packed unspecified position
               long result = 9205357640488583168L;
               if (dragPosition != null) {
                  long position = dragPosition.packed;
                  Text text = node.annotatedText();
                  // A null or empty text leaves the result unspecified.
                  if (text != null && text.text.length() != 0) {
                     Mode mode = (Mode) node.draggingHandle.getValue();
                     int handle;
                     // A null handle maps to -1, which leaves the result unspecified.
                     if (mode == null) {
                        handle = -1;
                     } else {
                        // The handle number comes from the switch map indexed by the mode's
                        // ordinal.
                        handle = ModeSwitchMap.switchMap[mode.ordinal()];
                     }

                     if (handle != -1) {
                        long offsetBits;
                        // Handles 1 and 2 read the offset from the upper 32 bits of the selection
                        // and handle 3 from the lower 32. Any other value hits unreachable and
                        // returns null.
                        if (handle != 1 && handle != 2) {
                           if (handle != 3) {
                              Log2.unreachable();
                              return null;
                           }

                           long selection = node.fieldValue().selection;
                           int stable = RectUtils.stable;
                           offsetBits = selection & 0xffffffffL;
                        } else {
                           long selection = node.fieldValue().selection;
                           int stable = RectUtils.stable;
                           offsetBits = selection >> 32;
                        }

                        // Casting to int keeps only the low 32 bits, which is where each branch
                        // has placed the offset it chose.
                        int offset = (int) offsetBits;
                        TextLayoutInput layoutInput = node.layoutInput;
                        if (layoutInput != null) {
                           TextLayout layout = layoutInput.layoutResult();
                           if (layout != null) {
                              // layoutInput is read again, and any null along this chain leaves
                              // the result unspecified.
                              TextLayoutInput currentInput = node.layoutInput;
                              if (currentInput != null) {
                                 Text layoutText = currentInput.textDelegate.text;
                                 if (layoutText != null) {
                                    // The mapped offset is clamped to 0..length; with a length of
                                    // 12, an offset of 15 becomes 12.
                                    int transformed = MathKt.coerceIn(node.offsetMapping.originalToTransformed(offset), 0, layoutText.text.length());
                                    // The pointer's x comes from the upper 32 bits of its inner
                                    // position, read as float bits.
                                    float x = Float.intBitsToFloat((int) (layout.toInnerPosition(position) >> 32));
                                    LayoutHelper helper = layout.helper;
                                    Helper lines = helper.lines;
                                    // The line is found from the transformed offset, not the raw
                                    // one, so it matches the laid-out text.
                                    int line = lines.lineForOffset(transformed);
                                    float left = helper.lineLeft(line);
                                    float right = helper.lineRight(line);
                                    // Left and right may come in either order, so min and max set
                                    // the clamp range.
                                    float clampedX = MathKt.clamp(x, Math.min(left, right), Math.max(left, right));
                                    // A nonzero size limits how far x may sit outside the line.
                                    // The distance must not exceed half the value in size's upper
                                    // 32 bits; otherwise the result stays unspecified.
                                    if (Offset.equalsPacked(size, 0L) || !(Math.abs(x - clampedX) > (int) (size >> 32) / 2)) {
                                       float top = lines.lineTop(line);
                                       // The vertical center of the line; top 10 and bottom 30
                                       // give 20.
                                       float centerY = (lines.lineBottom(line) - top) / 2.0F + top;
                                       // Packs clampedX into the upper 32 bits and centerY into
                                       // the lower 32, both as raw float bits.
                                       result = (long) Float.floatToRawIntBits(clampedX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               // Both the computed point and the unspecified value are returned wrapped in a
               // Selection.
               return new Selection(result);
            }
