package talmeza.shop.com.talmeza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part, shared by the tests and the start: the backend replacement behind the proxy
 * setting, the device's location, and waiting for the app's answers.
 */
public final class TestApp {
    private static BackendServer backend;

    /**
     * Starts the backend replacement once and points the app's HTTP at it.
     */
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start();
        }
        proxyTo(backend.port());
    }

    public static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Gives the device a last known GPS location, and its address in that city.
     */
    public static void placeDevice(double latitude, double longitude, String city, String street) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setAddressLine(0, city + street);
        ShadowCityGeocoder.setAddress(address);
    }

    /**
     * Runs the main looper, on a moving clock, until done holds; the app's requests answer on
     * other threads meanwhile.
     */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /**
     * The texts of the shown text views under root, one a line.
     */
    public static String screenText(View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
