package talmeza.shop.com.talmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part, shared by the tests and the start: the backend replacement behind the proxy
 * setting, the device's location, and waiting for the app's answers. Tests extend it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestApp {
    private static BackendServer backend;

    @Before
    public void setUpHost() throws IOException {
        startBackend();
        placeDevice(22.5431, 114.0579, "深圳市", "福田区深南大道1001号");
    }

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
     * Points the app's HTTP at a port where nothing listens, as if the backend were down.
     */
    public static void stopBackend() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        proxyTo(socket.getLocalPort());
    }

    /**
     * Points the app's HTTP at a server that answers every request with this JSON.
     */
    public static void answerAll(String json) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        proxyTo(server.getAddress().getPort());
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
            sleep(10);
        }
        fail("timed out");
    }

    /**
     * Lets the app's requests run for a while, then runs the main looper.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * Starts a screen the way an intent from the app does, with string extras as name, value pairs.
     */
    public static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void waitForText(final Activity screen, final String text) {
        waitUntil(() -> screenText(screen.getWindow().getDecorView()).contains(text));
    }

    /**
     * A pull on the list as a person makes it, up for the next page or down to start again.
     */
    @SuppressWarnings("unchecked")
    public static void pull(PullToRefreshListView list, boolean up) throws ReflectiveOperationException {
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<android.widget.ListView> listener =
                (PullToRefreshBase.OnRefreshListener2<android.widget.ListView>) field.get(list);
        if (up) {
            listener.onPullUpToRefresh(list);
        } else {
            listener.onPullDownToRefresh(list);
        }
    }

    /**
     * Taps the list's row at position, which counts the pull header as row 0.
     */
    public static void clickRow(PullToRefreshListView list, int position) {
        list.getRefreshableView().performItemClick(null, position, position);
    }

    public static Intent nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Opens a details screen while the main screen, left on another tab, is stopped; checks what
     * it shows, then taps buy: the details close, and the main screen is on the map tab once it
     * starts again.
     */
    public static void buyReturnsToMap(Class<? extends Activity> details, String id, String... shown) {
        ActivityController<MainWithFragmentActivity> main =
                Robolectric.buildActivity(MainWithFragmentActivity.class).setup();
        main.get().findViewById(R.id.rb_experts).performClick();
        main.pause().stop();
        Activity screen = open(details, "id", id);
        waitForText(screen, shown[shown.length - 1]);
        String text = screenText(screen.getWindow().getDecorView());
        for (String expected : shown) {
            assertTrue(expected, text.contains(expected));
        }
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.pg_roll_image)).getChildCount());

        screen.findViewById(R.id.btn_buy).performClick();
        assertTrue(screen.isFinishing());
        main.restart().start().resume();
        assertTrue(((RadioButton) main.get().findViewById(R.id.rb_map)).isChecked());
    }
}
