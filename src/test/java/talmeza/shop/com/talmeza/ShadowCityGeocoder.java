/*
 * A Robolectric shadow for android.location.Geocoder, which the LocationClient here asks to turn a
 * fix into an address and city.
 */
package talmeza.shop.com.talmeza;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder: every Geocoder answers with the address that the host set, none at first.
 */
@Implements(Geocoder.class)
public class ShadowCityGeocoder {
    private static List<Address> addresses = new ArrayList<>();

    public static void setAddress(Address address) {
        // A fresh list is assigned rather than clearing the old one, so a list already handed to a
        // caller stays unchanged.
        addresses = new ArrayList<>();
        addresses.add(address);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // The coordinates and maxResults are ignored; every point gets the same list.
        return addresses;
    }

    @Resetter
    public static void reset() {
        addresses = new ArrayList<>();
    }
}
