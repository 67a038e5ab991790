package com.dream.at.the.home.game.fifa.tax.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's spinner shadow calls the selection listener inside setSelection(int); a device
 * reports the selection later, on layout. The app's screens rely on the device's order (they call
 * setSelection before all their views are found), so this host keeps it.
 */
@Implements(AbsSpinner.class)
public class DeviceSpinnerShadow extends ShadowAbsSpinner {
    @RealObject AbsSpinner realSpinner;

    @Implementation
    @Override
    protected void setSelection(int position) {
        reflector(SpinnerReflector.class, realSpinner).setSelection(position);
    }

    @ForType(AbsSpinner.class)
    interface SpinnerReflector {
        @Direct
        void setSelection(int position);
    }
}
