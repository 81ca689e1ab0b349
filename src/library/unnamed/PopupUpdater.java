/*
 * Zero-argument callback that, each time it is invoked, passes the captured content, density, test
 * tag and popup settings to the PopupLayout's m method and returns the unit value.
 */
package unnamed;

import androidx.compose.ui.window.PopupLayout;

public final class PopupUpdater extends LambdaBase implements ThunkFunction {
    public final PopupLayout layout;
    public final ThunkFunction content;
    public final DensityProvider density;
    public final String testTag;
    public final PopupSettings properties;

    public PopupUpdater(PopupLayout layout, ThunkFunction content, DensityProvider density, String testTag, PopupSettings properties) {
        // Passes 0 to LambdaBase, which matches invoke taking no arguments.
        super(0);
        this.layout = layout;
        this.content = content;
        this.density = density;
        this.testTag = testTag;
        this.properties = properties;
    }

    @Override
    public final Object invoke() {
        // Uses the fields fixed at construction, so every invocation hands m the same values.
        layout.m(content, density, testTag, properties);
        return UnitValue.INSTANCE;
    }
}
