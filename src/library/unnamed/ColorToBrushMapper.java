/*
 * Mapping function that turns a packed color value into a brush, except that a value of exactly 16
 * yields Boolean.FALSE.
 */
package unnamed;

public final class ColorToBrushMapper implements ComposeSlot2 {
    public static final ColorToBrushMapper INSTANCE = new ColorToBrushMapper();

    @Override // unnamed.ComposeSlot2
    public final Object invoke(Object obj, Object obj2) {
        MappingScope scope = (MappingScope) obj;
        long color = ((ColorValue) obj2).value;
        return color == 16L ? Boolean.FALSE : SharedContent.brushFromColor(color);
    }
}
