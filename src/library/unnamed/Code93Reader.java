/*
 * Decodes one row of pixels as a Code 93 barcode. decodeRow slides a six-run window along the row
 * until countersToBits turns it into the asterisk pattern. It then reads six-run characters up to
 * the next asterisk, verifies the two trailing check characters with checkChecksum, and expands
 * shift pairs into full ASCII. The result carries the midpoints of the start and stop patterns.
 * The counters and decodedChars buffers are instance fields that every call resets, so one
 * instance decodes one row at a time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends RowBarcodeReader {
    /**
     * A character's position in this string is its value: digits are 0-9, A-Z are 10-35, and the
     * asterisk is last at 47. Checksums and table lookups both use this index.
     */
    public static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
    public static final int[] CHARACTER_ENCODINGS = {};
    public static final int ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];
    public final StringBuilder decodedChars = new StringBuilder(20);
    public final int[] counters = new int[6];

    /**
     * Weights start at 1 for the character just left of checkPosition, grow moving left and wrap
     * after weightMax. Example: for "ABV" with checkPosition 2, B (11) gets weight 1 and A (10)
     * weight 2, giving 31, so position 2 must hold ALPHABET[31], 'V'.
     */
    public static void checkChecksum(CharSequence resultString, int checkPosition, int weightMax) throws BadChecksumException {
        int weight = 1;
        int total = 0;
        for (int i = checkPosition - 1; i >= 0; i--) {
            total += weight * "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(resultString.charAt(i));
            if (++weight > weightMax) {
                weight = 1;
            }
        }
        // The modulus 47 limits the index to 0-46, so a check character can never be the asterisk.
        if (resultString.charAt(checkPosition) != ALPHABET[total % 47]) {
            throw BadChecksumException.getInstance();
        }
    }

    // Quantizes the bar/space widths into nine modules and packs them as bits.
    public static int countersToBits(int[] counters) {
        int total = 0;
        for (int counter : counters) {
            total += counter;
        }
        int bits = 0;
        for (int i = 0, numCounters = counters.length; i < numCounters; i++) {
            // Each run is scaled so the six together span nine modules. Widths 2,2,2,2,2,8 total
            // 18, round to 1,1,1,1,1,4 and pack to binary 101010000. All-zero counters give NaN,
            // which rounds to 0 and returns -1.
            int unitBarWidth = Math.round((float) counters[i] * 9.0f / total);
            // A run under one module or over four rejects the window with -1, which decodeRow
            // treats as no character.
            if (unitBarWidth < 1 || unitBarWidth > 4) {
                return -1;
            }
            // Even-indexed runs are bars and append 1 bits; odd-indexed runs are spaces and append
            // 0 bits.
            if ((i & 0x01) == 0) {
                for (int j = 0; j < unitBarWidth; j++) {
                    bits = (bits << 1) | 1;
                }
            } else {
                bits <<= unitBarWidth;
            }
        }
        return bits;
    }

    @Override
    public final DecodeResult decodeRow(int rowNumber, BitRow row, Map hints)
            throws InvalidFormatException, BadChecksumException, BarcodeNotFoundException {

        int end = row.size;
        int rowOffset = row.getNextSet(0);
        int[] counters = this.counters;
        Arrays.fill(counters, 0, counters.length, 0);
        // Counting starts with a bar at the first set pixel; isWhite flips at each colour change
        // and tells which colour the current run counts.
        boolean isWhite = false;

        int counterPosition = 0;
        int patternStart = rowOffset;
        // Scan for the start pattern, then decode characters up to the stop pattern
        for (int i = rowOffset; i < end; i++) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                // A colour change with all six counters filled closes a full window, which is
                // tested against the asterisk before the window slides.
                if (counterPosition == counters.length - 1) {
                    if (countersToBits(counters) == ASTERISK_ENCODING) {

                        int[] start = {patternStart, i};
                        int patternEnd = start[1];
                        // The first data character starts at the next bar after the start pattern,
                        // skipping the space that follows it.
                        int quietStart = row.getNextSet(patternEnd);
                        int quietEnd = row.size;
                        Arrays.fill(counters, 0, counters.length, 0);
                        StringBuilder decodedChars = this.decodedChars;
                        decodedChars.setLength(0);
                        int next = quietStart;
                        int lastStart;

                        for (;;) {

                            // The counters are refilled for the character at next and then read as
                            // its six run widths.
                            RowBarcodeReader.recordPattern(next, row, counters);
                            int pattern = countersToBits(counters);
                            if (pattern < 0) {
                                throw BarcodeNotFoundException.getInstance();
                            }

                            int entry = 0;
                            for (; entry < CHARACTER_ENCODINGS.length; entry++) {
                                if (CHARACTER_ENCODINGS[entry] == pattern) {
                                    break;
                                }
                            }
                            if (entry >= CHARACTER_ENCODINGS.length) {
                                throw BarcodeNotFoundException.getInstance();
                            }
                            char decodedChar = ALPHABET[entry];
                            decodedChars.append(decodedChar);

                            // Adding the character's width moves next past it, and getNextSet
                            // skips the gap to the following bar. lastStart keeps where this
                            // character began, so the stop character's position survives the loop.
                            int counterTotal = 0;
                            for (int w : counters) {
                                counterTotal += w;
                            }
                            lastStart = next;
                            next = row.getNextSet(next + counterTotal);
                            if (decodedChar == '*') {
                                break;
                            }
                        }

                        // This drops the stop asterisk. The counters still hold its widths, which
                        // are summed next to place the right end point.
                        decodedChars.deleteCharAt(decodedChars.length() - 1);

                        int lastPatternSize = 0;
                        for (int counter : counters) {
                            lastPatternSize += counter;
                        }

                        // If next reached the row size or sits on an unset pixel, no bar follows
                        // the stop character and the row is rejected.
                        if (next == quietEnd || !row.get(next)) {
                            throw BarcodeNotFoundException.getInstance();
                        }

                        if (decodedChars.length() < 2) {
                            throw BarcodeNotFoundException.getInstance();
                        }

                        int dcLength = decodedChars.length();
                        // The second check character's sum includes the first check character.
                        checkChecksum(decodedChars, dcLength - 2, 20);
                        checkChecksum(decodedChars, dcLength - 1, 15);

                        decodedChars.setLength(decodedChars.length() - 2);

                        // Shift characters a-d select the extended character set for the next character
                        int lastCharacterPosition = decodedChars.length();
                        StringBuilder result = new StringBuilder(lastCharacterPosition);
                        for (int i2 = 0; i2 < lastCharacterPosition; i2++) {
                            char cc = decodedChars.charAt(i2);
                            if (cc >= 'a' && cc <= 'd') {
                                char decodedChar;
                                // A shift character in the last position has no partner and is a
                                // format error.
                                if (i2 >= lastCharacterPosition - 1) {
                                    throw InvalidFormatException.getInstance();
                                }
                                char nextC = decodedChars.charAt(++i2);
                                switch (cc) {
                                    case 'd':

                                        // d adds 32 to A-Z, so 'A' (65) becomes 'a' (97).
                                        if (nextC >= 'A' && nextC <= 'Z') {
                                            decodedChar = (char) (nextC + ' ');
                                        } else {
                                            throw InvalidFormatException.getInstance();
                                        }
                                        break;
                                    case 'a':

                                        // a maps A-Z to the control codes 1-26.
                                        if (nextC >= 'A' && nextC <= 'Z') {
                                            decodedChar = (char) (nextC - 64);
                                        } else {
                                            throw InvalidFormatException.getInstance();
                                        }
                                        break;
                                    case 'b':

                                        // b maps A-E to 27-31, F-J to ';'-'?', K-O to '['-'_', and
                                        // P-T to '{' through 127. U maps to 0, V to '@', W to '`'
                                        // and X-Z to 127.
                                        if (nextC >= 'A' && nextC <= 'E') {
                                            decodedChar = (char) (nextC - 38);
                                        } else if (nextC >= 'F' && nextC <= 'J') {
                                            decodedChar = (char) (nextC - 11);
                                        } else if (nextC >= 'K' && nextC <= 'O') {
                                            decodedChar = (char) (nextC + 16);
                                        } else if (nextC >= 'P' && nextC <= 'T') {
                                            decodedChar = (char) (nextC + 43);
                                        } else if (nextC == 'U') {
                                            decodedChar = 0;
                                        } else if (nextC == 'V') {
                                            decodedChar = '@';
                                        } else if (nextC == 'W') {
                                            decodedChar = '`';
                                        } else if (nextC >= 'X' && nextC <= 'Z') {
                                            decodedChar = 127;
                                        } else {
                                            throw InvalidFormatException.getInstance();
                                        }
                                        break;
                                    case 'c':

                                        // c maps A-O to '!' through '/' (33-47) and Z to ':'.
                                        if (nextC >= 'A' && nextC <= 'O') {
                                            decodedChar = (char) (nextC - 32);
                                        } else if (nextC == 'Z') {
                                            decodedChar = ':';
                                        } else {
                                            throw InvalidFormatException.getInstance();
                                        }
                                        break;
                                    // cc is always one of a-d here, so this branch is never taken.
                                    default:
                                        decodedChar = 0;
                                        break;
                                }
                                result.append(decodedChar);
                            } else {
                                result.append(cc);
                            }
                        }
                        String resultString = result.toString();

                        // Both end points are midpoints. A start pattern spanning 10 to 19 gives
                        // 14.5, and a stop character at 200 with width 18 gives 209.
                        float left = (float) (start[1] + start[0]) / 2.0f;
                        float right = lastPatternSize / 2.0f + lastStart;
                        ResultPosition[] tempStart = new ResultPosition[]{
                                new ResultPosition(left, rowNumber),
                                new ResultPosition(right, rowNumber),};
                        BarcodeType format = BarcodeType.CODE_93;
                        DecodeResult resultObject = new DecodeResult(resultString,
                                null,
                                tempStart,
                                format);
                        resultObject.putMetadata(MetadataKey.SYMBOLOGY_IDENTIFIER, "");
                        return resultObject;
                    }

                    // With no asterisk, the window slides by one bar-space pair: patternStart
                    // moves past them and counters 2-5 shift to 0-3. counterPosition drops to 4,
                    // so the run just begun lands in counters[4].
                    patternStart += counters[0] + counters[1];
                    int temp = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, temp);
                    counters[temp] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite ^= true;
            }
        }
        // Reaching the row's end without an asterisk window means no barcode was found on this
        // row.
        throw BarcodeNotFoundException.getInstance();
    }
}
