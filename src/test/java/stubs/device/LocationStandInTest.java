package stubs.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The location the device holds reaches the listener as GDLocationUtil sets up the client (once,
 * with address); without location permission the listener gets error 12, which GDLocationUtil
 * reports as missing permission. Once GDLocationUtil compiles this should go through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationStandInTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<AMapLocation> locate() {
        AMapLocationClient client = new AMapLocationClient(app);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        final List<AMapLocation> received = new ArrayList<>();
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                received.add(location);
            }
        });
        client.startLocation();
        shadowOf(Looper.getMainLooper()).idle();
        return received;
    }

    @Test
    public void deviceLocationReachesListener() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        List<AMapLocation> received = locate();

        assertEquals(1, received.size());
        assertEquals(0, received.get(0).getErrorCode());
        assertEquals(30.2741, received.get(0).getLatitude(), 1e-9);
        assertEquals(120.1551, received.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void withoutPermissionListenerGetsError12() {
        List<AMapLocation> received = locate();

        assertEquals(1, received.size());
        assertEquals(12, received.get(0).getErrorCode());
    }
}
