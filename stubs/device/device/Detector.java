/* Stand-in for the air detector: a Bluetooth LE PM2.5 meter whose name contains "MN", on top of
   Robolectric's Bluetooth shadows. Once made it is in range of the phone: while not connected it
   advertises to every LE scan the phone's adapter runs; it accepts a GATT connection with service
   fff0 (fff1 notify, fff2 write) and answers each command written on fff2 with a notification on
   fff1 (api.md part B): tp=1 -> "tp=1,pm25=<reading>\r\n", tp=4 -> "tp=4,bv=<battery>\r\n"
   ("vc=" while charging), tp=5 -> "tp=5\r\n" (sleep acknowledged). Its reading, battery and
   charging are settable. */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.UUID;

public class Detector {

    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /** Advertising interval, time to set up a link, and time to answer a command. */
    private static final long ADVERTISE_MS = 100, CONNECT_MS = 150, ANSWER_MS = 50;

    private final BluetoothDevice device;
    private final byte[] advertisement;
    private final Handler radio = new Handler(Looper.getMainLooper());
    private volatile int pm25 = 35, battery = 80;
    private volatile boolean charging;
    /** The connection the phone holds, while it is connected. */
    private BluetoothGatt link;

    /** A detector with this name and address, in range of the phone from now on. */
    public Detector(String name, String address) {
        device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        advertisement = advertisement(name);
        radio.post(advertise);
    }

    /** The PM2.5 value (ug/m3) it measures from now on. */
    public void setPm25(int value) {
        pm25 = value;
    }

    public void setBattery(int percent, boolean charging) {
        battery = percent;
        this.charging = charging;
    }

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            // A connected detector no longer advertises.
            if (link == null) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                List<BluetoothAdapter.LeScanCallback> scans;
                try {
                    scans = new ArrayList<>(shadowOf(adapter).getLeScanCallbacks());
                } catch (ConcurrentModificationException e) {
                    // A scan stopped on another thread meanwhile; the next interval reaches it.
                    scans = new ArrayList<>();
                }
                for (BluetoothAdapter.LeScanCallback scan : scans) {
                    scan.onLeScan(device, -60, advertisement);
                }
            }
            radio.postDelayed(this, ADVERTISE_MS);
        }
    };

    /** The phone opens a GATT connection to this detector. */
    private void accept(final BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new Link(gatt, notify, shadow.getGattCallback()));
        radio.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!shadow.isClosed()) {
                    link = gatt;
                    shadow.notifyConnection(device.getAddress());
                }
            }
        }, CONNECT_MS);
    }

    private String answer(String command) {
        switch (command) {
            case "tp=1":
                return "tp=1,pm25=" + pm25 + "\r\n";
            case "tp=4":
                return "tp=4," + (charging ? "vc=" : "bv=") + battery + "\r\n";
            case "tp=5":
                return "tp=5\r\n";
            default:
                return null;
        }
    }

    /** Flags, the complete local name and the 16-bit service UUID fff0, as the detector advertises. */
    private static byte[] advertisement(String name) {
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(n.length + 1);
        out.write(0x09);
        out.write(n, 0, n.length);
        out.write(3);
        out.write(0x03);
        out.write(0xf0);
        out.write(0xff);
        return out.toByteArray();
    }

    /** The radio link between the phone's GATT client and this detector: the phone's callback gets
     *  every event, and what the phone writes on fff2 reaches the detector. */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCharacteristic notify;
        final BluetoothGattCallback app;

        Link(BluetoothGatt gatt, BluetoothGattCharacteristic notify, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.notify = notify;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && link == gatt) {
                link = null;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] written = characteristic.getValue();
            app.onCharacteristicWrite(g, characteristic, status);
            if (link != gatt || !WRITE.equals(characteristic.getUuid()) || written == null) {
                return;
            }
            final String reply = answer(new String(written, StandardCharsets.US_ASCII));
            if (reply == null) {
                return;
            }
            radio.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (link == gatt) {
                        byte[] value = reply.getBytes(StandardCharsets.US_ASCII);
                        notify.setValue(value);
                        app.onCharacteristicChanged(gatt, notify, value);
                    }
                }
            }, ANSWER_MS);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }
    }
}
