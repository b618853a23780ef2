/* Stand-in for the phone's location fix and reverse geocoder: the fix the start and the tests set,
   given to Android's LocationManager (Robolectric's shadow) and, through this shadow, to every
   Geocoder the app creates. */
package device;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

@Implements(Geocoder.class)
public class DeviceLocation {

    private static Address address;

    /** Puts the device at the given place: the GPS fix and the address it geocodes to. */
    public static void set(LocationManager locationManager, double latitude, double longitude,
                           String province, String city, String district) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address a = new Address(Locale.CHINA);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setAdminArea(province);
        a.setLocality(city);
        a.setSubLocality(district);
        a.setAddressLine(0, province + city + district);
        address = a;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return address == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
    }
}
