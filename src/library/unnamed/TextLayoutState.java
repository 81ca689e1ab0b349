package unnamed;

import java.util.List;

/**
 * Working state for one cursor move. selection packs the selected range into a long, with the start
 * in the high 32 bits and the end in the low 32, as PackedIntPair.pack does. It begins as the
 * initial selection, and each move replaces it.
 */
public final class TextLayoutState {

    public final tg text;
    public final long initialSelection;
    public final tr3 textLayout;
    public final ui2 offsetMapping;
    public final as3 selectionState;
    public final tg originalText;
    public final fr3 textRange;
    public final ur3 layoutResult;
    public long selection;

    /**
     * Creates a state object to handle complex cursor navigation operations.
     *
     * @param state         Contains the selection range to use as the starting point.
     * @param offsetMapping Maps between transformed text coordinates and the original text.
     * @param layoutResult  The layout and geometry data for the text.
     * @param selectionState Stores the preferred horizontal position.
     */
    public TextLayoutState(
            final fr3 state,
            final ui2 offsetMapping,
            final ur3 layoutResult,
            final as3 selectionState) {

        final tg text = state.a;
        final long initialSelection = state.b;
        // With no layout result the layout stays null, and every method that needs it returns null
        // or does nothing.
        final tr3 textLayout = (layoutResult != null) ? layoutResult.a : null;

        this.text = text;
        this.initialSelection = initialSelection;
        this.textLayout = textLayout;
        this.offsetMapping = offsetMapping;
        this.selectionState = selectionState;

        // initialSelection stays unchanged so that extendSelectionToEnd can restore its start
        // later.
        this.selection = this.initialSelection;
        this.originalText = this.text;

        this.textRange = state;
        this.layoutResult = layoutResult;
    }

    /**
     * Returns the result of the given function as a list when the selection is collapsed;
     * otherwise an empty text item followed by a collapsed selection.
     *
     * @param cursorUpdate Provides the result for a collapsed selection.
     */
    public final List createSelectionPath(final yb1 cursorUpdate) {
        if (bs3.c(selection)) {
            fx0 tempPath = (fx0) cursorUpdate.invoke(this);
            // A null result from cursorUpdate gives a null list, not an empty one.
            return (tempPath != null) ? fa0.E(tempPath) : null;
        }

        // For a non-collapsed selection: an empty text item, then a selection collapsed to
        // bs3.f(selection).
        rb0 tempPath = new rb0(
                "",
                0
        );

        return fa0.F(new fx0[]{
                tempPath,
                new nc3(
                        bs3.f(selection),
                        bs3.f(selection))
        });
    }

    /**
     * Finds the character position for the start of the current line.
     */
    public final Integer getLineStartOffset() {
        tr3 textLayout = this.textLayout;
        if (textLayout != null) {
            id2 layoutInput = textLayout.b;
            // The offset goes into transformed coordinates through h to find the line, and the
            // line offset comes back through c.
            int transformedOffset = bs3.e(selection);
            ui2 transformation = this.offsetMapping;
            int lineIndex = layoutInput.d(
                    transformation.h(
                            transformedOffset));

            return transformation.c(
                    textLayout.f(lineIndex));
        }
        return null;
    }

    /**
     * Finds the character position for the end of the current line.
     */
    public final Integer getLineEndOffset() {
        tr3 textLayout = this.textLayout;
        if (textLayout != null) {
            int transformedOffset = bs3.f(selection);
            ui2 transformation = this.offsetMapping;
            int lineIndex = textLayout.b.d(
                    transformation.h(
                            transformedOffset));

            return transformation.c(
                    textLayout.b.c(lineIndex, true));
        }
        return null;
    }

    /**
     * Finds the offset in the text where the next word ends.
     */
    public final Integer getNextWordEnd() {
        tr3 textLayout = this.textLayout;
        if (textLayout != null) {
            int lineStartOffset = getCursorOffset();
            int wordStart;

            while (true) {

                final tg currentText = this.text;
                // At or past the end of the text, the answer is the text length.
                if (lineStartOffset >= currentText.b.length()) {
                    wordStart = this.text.b.length();
                    break;
                }

                // Probe position, capped at the last character index.
                int lineEndOffset = originalText.b.length() - 1;

                if (lineStartOffset <= lineEndOffset) {
                    lineEndOffset = lineStartOffset;
                }

                // The low 32 bits of this packed value are used as the word end here, and the high
                // 32 bits as the word start in getPreviousWordStart.
                long wordBounds = textLayout.i(lineEndOffset);

                // A word ending at or before the position is no progress, so step forward one
                // character and retry.
                if ((int) (wordBounds & 0xFFFFFFFFL) <= lineStartOffset) {
                    lineStartOffset++;
                    continue;
                }

                wordStart =
                        offsetMapping.c(
                                (int) (wordBounds & 0xFFFFFFFFL));

                break;
            }
            return wordStart;
        }
        return null;
    }

    /**
     * Finds the starting offset of the word preceding the cursor position.
     */
    public final Integer getPreviousWordStart() {
        tr3 textLayout = this.textLayout;
        if (textLayout != null) {
            int cursorPosition = getCursorOffset();
            int newIndex;
            while (true) {

                if (cursorPosition <= 0) {
                    newIndex = 0;
                    break;
                }

                int index = originalText.b.length() - 1;

                if (cursorPosition <= index) {
                    index = cursorPosition;
                }

                long wordBoundary = textLayout.i(index);

                // A word start that is not before the cursor is no progress, so step back one
                // character. The loop stops at 0.
                if ((int) (wordBoundary >> 32) >= cursorPosition) {
                    cursorPosition--;
                    continue;
                }

                newIndex =
                        offsetMapping.c(
                                (int) (wordBoundary >> 32));

                break;
            }
            return newIndex;
        }
        return null;
    }

    public final boolean isLtrAtCursor() {
        tr3 textLayout = this.textLayout;
        // Without a layout the comparison is null != Rtl, so the direction defaults to
        // left-to-right.
        return (textLayout != null ? textLayout.g(getCursorOffset()) : null)
                != m23.Rtl;
    }

    /**
     * Calculates the new cursor offset after moving by the given number of lines,
     * keeping the preferred horizontal position.
     */
    public final int moveVertically(
            final tr3 textLayout,
            final int lineOffset) {

        int cursorPosition = getCursorOffset();

        // The preferred x is taken on the first vertical move and reused by later ones. Horizontal
        // moves clear it to null.
        if (selectionState.a == null) {
            selectionState.a = textLayout.c(cursorPosition).a;
        }

        id2 layoutInput = textLayout.b;

        int currentLine = layoutInput.d(cursorPosition) + lineOffset;

        // Moving above the first line gives 0, and moving past the last line gives the text
        // length.
        if (currentLine < 0) {
            return 0;
        } else if (currentLine >= layoutInput.f) {
            return originalText.b.length();
        }

        // The probed y is 1 less than layoutInput.b for the target line.
        float lineY = (layoutInput.b(currentLine)) - 1f;

        Number horizontalPosition = selectionState.a;
        horizontalPosition.getClass();

        float preferredX = horizontalPosition.floatValue();

        // If the preferred x lies past the edge (e for left-to-right, d otherwise), the result is
        // layoutInput.c(currentLine, true), with no hit test.
        if ((isLtrAtCursor() && preferredX >= textLayout.e(currentLine)) ||
                (!isLtrAtCursor() && preferredX <= textLayout.d(currentLine))) {
            return layoutInput.c(currentLine, true);
        }

        // Packs the point as two raw float bit patterns, x high and y low. For example, x 12.5f
        // puts 0x41480000 in the high half.
        long linePoint =
                ((long) Float.floatToRawIntBits(horizontalPosition.floatValue())) << 32;
        long linePosition = linePoint | ((long) Float.floatToRawIntBits(lineY) & 0xFFFFFFFFL);

        return offsetMapping.c(
                layoutInput
                        .g(linePosition));
    }

    /**
     * Calculates the offset reached by moving the cursor vertically by the given
     * multiple of the visible area's height.
     */
    public final int getCursorPosition(
            final ur3 textLayoutResult,
            final int verticalShift) {
        h03 visibleBounds;

        // The page height comes from the visible bounds when both b and c exist; otherwise h03.e
        // is used.
        gw1 innerCoordinates = textLayoutResult.b;
        tr3 layoutInput = textLayoutResult.a;
        if (innerCoordinates != null) {
            gw1 outerCoordinates = textLayoutResult.c;
            visibleBounds =
                    (outerCoordinates != null)
                            ? outerCoordinates.I(innerCoordinates, true) : null;
            if (visibleBounds == null) {
                visibleBounds = h03.e;
            }
        } else {
            visibleBounds = h03.e;
        }

        // Starts from the end of the original selection, not from the current one.
        long range = textRange.b;

        int upstreamOffset =
                (int) (range & 0xFFFFFFFFL);

        ui2 mapping = offsetMapping;
        int transformedOffset = mapping.h(upstreamOffset);

        h03 cursorRect = layoutInput.c(transformedOffset);

        float lineX = cursorRect.a;

        // The low 32 bits of c() are read as a float height. For example, y 100 with height 400
        // and shift -1 probes y -300.
        float lineY = cursorRect.b + (verticalShift * Float.intBitsToFloat((int) (visibleBounds.c() & 0xFFFFFFFFL)));

        long linePoint = ((long) Float.floatToRawIntBits(lineX)) << 32;
        long probePoint = linePoint | ((long) Float.floatToRawIntBits(lineY) & 0xFFFFFFFFL);

        return mapping.c(layoutInput.b.g(probePoint));
    }

    /**
     * Moves the cursor one character to the left, taking the text direction
     * at the cursor into account.
     */
    public final void moveLeftChar() {
        // Every horizontal move clears the preferred x, so the next vertical move measures it
        // again.
        selectionState.a = null;
        tg text = this.originalText;
        if (text.b.length() > 0) {
            // In left-to-right text this delegates to moveRightChar; otherwise yb4.k steps from
            // the selection end. A result of -1 leaves the selection unchanged.
            if (isLtrAtCursor()) {
                moveRightChar();
                return;
            }

            selectionState.a = null;
            if (text.b.length() > 0) {
                String b = text.b;

                long start = selection;

                int startIx = (int) (
                        start & 0xFFFFFFFFL);

                int lastIx = yb4.k(startIx, b);

                if (lastIx != -1) {
                    setSelection(lastIx, lastIx);
                }
            }
        }
    }

    /**
     * Moves the cursor to the next word boundary.
     */
    public final void moveToNextWordEnd() {
        selectionState.a = null;
        tg text = originalText;
        String b = text.b;
        if (b.length() > 0) {
            int cursor = bs3.e(selection);
            int wordEnd = xb4.q(cursor, b);
            // If the cursor is already on a boundary that is not the end, search again from one
            // character further so the cursor actually moves.
            if (wordEnd == bs3.e(selection) && wordEnd != b.length()) {
                wordEnd = xb4.q(wordEnd + 1, b);
            }
            setSelection(wordEnd, wordEnd);
        }
    }

    /**
     * Moves the cursor to the adjacent character boundary found from the
     * selection end, in logical order.
     */
    public final void moveRightChar() {
        selectionState.a = null;
        tg text = originalText;
        if (text.b.length() > 0) {
            String b = text.b;

            long start = selection;

            int startIx = (int) (
                    start & 0xFFFFFFFFL);

            int nextIx = yb4.l(startIx, b);

            if (nextIx != -1) {
                setSelection(nextIx, nextIx);
            }
        }
    }

    /**
     * Moves the cursor to the previous word boundary.
     */
    public final void moveToPreviousWordBoundary() {
        selectionState.a = null;
        tg text = originalText;
        String b = text.b;
        if (b.length() > 0) {
            int cursor = bs3.f(selection);
            int wordStart = xb4.r(cursor, b);
            // The same rule backward: at a boundary other than 0, search again from one character
            // back.
            if (wordStart == bs3.f(selection) && wordStart != 0) {
                wordStart = xb4.r(wordStart - 1, b);
            }
            setSelection(wordStart, wordStart);
        }
    }

    /**
     * Moves the cursor one character in the visual direction opposite to
     * {@link #moveLeftChar()}.
     */
    public final void moveLeftWord() {
        selectionState.a = null;
        tg text = this.originalText;
        if (text.b.length() > 0) {
            // Mirror of moveLeftChar: yb4.k in left-to-right text, and moveRightChar otherwise.
            if (isLtrAtCursor()) {
                selectionState.a = null;
                if (text.b.length() > 0) {
                    String b = text.b;

                    long start = selection;

                    int startIx = (int) (
                            start & 0xFFFFFFFFL);

                    int ix = yb4.k(startIx, b);

                    if (ix != -1) {
                        setSelection(ix, ix);
                    }
                }
                return;
            }
            moveRightChar();
        }
    }

    /**
     * Moves the cursor to the start of the current line.
     */
    public final void moveToLineStart() {
        selectionState.a = null;
        if (originalText.b.length() > 0) {

            Number value =
                    getLineStartOffset();

            if (value != null) {
                int ix = value.intValue();
                setSelection(ix, ix);
            }
        }
    }

    /**
     * Moves the cursor to the end of the current line.
     */
    public final void moveToLineEnd() {
        selectionState.a = null;
        if (originalText.b.length() > 0) {

            Number value =
                    getLineEndOffset();

            if (value != null) {
                int ix = value.intValue();
                setSelection(ix, ix);
            }
        }
    }

    /**
     * Restores the start of the initial selection while keeping the current end.
     */
    public final void extendSelectionToEnd() {
        if (originalText.b.length() > 0) {
            // Keeps the start of the initial selection and the end of the current one. For
            // example, initial (2, 2) and current (7, 7) give (2, 7).
            selection = of2.h(
                    (int) (initialSelection >> 32),
                    (int) (selection & 0xFFFFFFFFL));
        }
    }

    public final void setSelection(final int start, final int end) {
        selection = of2.h(start, end);
    }

    /**
     * Returns the selection end mapped through the offset mapping into the
     * text used by the layout.
     */
    public final int getCursorOffset() {
        int start = (int) (
                this.selection & 0xFFFFFFFFL);

        // The end is returned in transformed-text coordinates, not in original-text ones.
        return offsetMapping.h(start);
    }
}
