package standin;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in, under Robolectric, for the device's installed Google Play services (Robolectric's device has none, and
 * the library checks the installed package's Google signature): GoogleApiAvailability finds them present. Registered
 * for the start host and the tests that need them with @Config(shadows = ShadowPlayServices.class).
 */
@Implements(GoogleApiAvailability.class)
public class ShadowPlayServices {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
