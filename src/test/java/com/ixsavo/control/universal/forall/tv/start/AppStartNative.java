package com.ixsavo.control.universal.forall.tv.start;

import org.robolectric.annotation.GraphicsMode;

/**
 * The start with Robolectric's native graphics, so each screen is drawn to a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartNative extends AppStart {
    @Override
    protected boolean drawsScreens() {
        return true;
    }
}
