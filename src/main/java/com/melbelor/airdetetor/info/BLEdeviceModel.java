/*
 * Wraps a scanned BluetoothDevice with app-side state: connection flag, registration flag, battery
 * level and the open BluetoothGatt. Static helpers keep a list of these models in step with
 * Bluetooth events. A model is matched to a device by comparing the device name with the model's
 * sequence field, and only the first match in a list is changed. A list filled by createFromDevice
 * is flagged by setModelConnectState and resetModelConnectState, and removeDisconnectModel trims
 * it to connected entries.
 */
package com.melbelor.airdetetor.info;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.melbelor.airdetetor.R;

import java.util.ArrayList;
import java.util.Iterator;

public class BLEdeviceModel {
    private static final String TAG = BLEdeviceModel.class.getSimpleName();
    public String address, sequence, id, icon, nickname, user, password, version, type, url, brand;
    public boolean history, isRegist; //设备是否为新连接的IOT设备标志位
    public boolean connectStatus;//设备终端标志
    public int power;//电池电量
    public BluetoothDevice mBLEdDevice;
    public BluetoothGatt gatt;
    /**
     * Holds six drawable ids; formatImage picks one by a character's value modulo six.
     */
    private static int[] imgdevice = {R.drawable.device_03,
            R.drawable.device_06, R.drawable.device_09, R.drawable.device_12, R.drawable.device_15, R.drawable.device_18};

    /**
     * Fills defaults (power 100, not connected, not registered) and copies the address and name
     * from the device. The name must be non-null and at least two characters long, or the charAt
     * lookup throws. For a name ending in "12", the character '1' goes to formatName.
     */
    public BLEdeviceModel(BluetoothDevice device) {
        this.version = "2.21";
        this.type = "0";
        this.brand = "0";
        this.history = false;
        this.isRegist = false;
        this.power = 100;
        this.connectStatus = false;
        this.mBLEdDevice = device;
        this.address = device.getAddress();
        this.sequence = device.getName();
        this.nickname = formatName(device.getName().charAt(device.getName().length() - 2));
    }

    /**
     * Appends one new model per device to the given list and returns that same list, so the
     * caller's list is changed in place. A null device list leaves it untouched.
     */
    public static ArrayList createFromDevice(ArrayList<BLEdeviceModel> modellist, ArrayList<BluetoothDevice> devicelist) {
        if (devicelist != null)
            for (BluetoothDevice device : devicelist) {
                modellist.add(new BLEdeviceModel(device));
            }
        return modellist;
    }

    /**
     * Throws on a null list instead of answering false. An empty list gives false; otherwise it
     * returns true as soon as any model is connected.
     */
    public static boolean hasConnectedModel(ArrayList<BLEdeviceModel> model) {
        if (model == null) {
            throw new NullPointerException("paramer modellist can not be null !");
        }
        if (model.size() == 0) {
            return false;
        } else {
            for (BLEdeviceModel m : model) {
                if (m.connectStatus) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Disconnected models are removed from the argument in place, and connected ones are collected
     * into a new list that is returned. Both lists end up holding the same connected models in the
     * same order.
     */
    public static ArrayList<BLEdeviceModel> removeDisconnectModel(ArrayList<BLEdeviceModel> model) {
        int size = model.size();
        ArrayList<BLEdeviceModel> connectModels = new ArrayList<>();
        for (int i = 0; i < model.size(); i++) {
            if (!model.get(i).connectStatus) {
                // After a removal the next element shifts into index i, so i is stepped back to
                // test it. With [A on, B off, C off, D on]: A is kept, B is removed, C moves to
                // index 1 and is removed, D is kept, leaving [A, D].
                model.remove(i);
                i--;
            } else {
                connectModels.add(model.get(i));
            }
        }
        return connectModels;
    }


    /**
     * Marks as connected the first model whose sequence equals the gatt device's name and stores
     * the gatt on that model. If no model matches, nothing changes.
     */
    public static void setModelConnectState(ArrayList<BLEdeviceModel> model, BluetoothGatt g) {
        for (BLEdeviceModel m : model) {
            if (g.getDevice().getName().equals(m.sequence)) {
                setModelConnectState(m);
                m.gatt = g;
                break;
            }

        }
    }

    /**
     * This overload and the next two only take the name from a device, a gatt or a model, then
     * defer to the String version.
     */
    public static void resetModelConnectState(ArrayList<BLEdeviceModel> model, BluetoothDevice d) {
        resetModelConnectState(model, d.getName());
    }

    public static void resetModelConnectState(ArrayList<BLEdeviceModel> model, BluetoothGatt g) {
        resetModelConnectState(model, g.getDevice().getName());
    }

    public static void resetModelConnectState(ArrayList<BLEdeviceModel> model, BLEdeviceModel sourceModel) {
        resetModelConnectState(model, sourceModel.sequence);
    }

    /**
     * Clears the connection flag on the first model whose sequence equals s; the stored gatt is
     * left in place. A null s throws.
     */
    public static void resetModelConnectState(ArrayList<BLEdeviceModel> model, String s) {
        for (BLEdeviceModel m : model) {
            if (s.equals(m.sequence)) {
                resetModelListConnectState(m);
                break;
            }

        }
    }

    /**
     * Null-safe, and setting an already set flag changes nothing.
     */
    public static void setModelConnectState(BLEdeviceModel model) {
        if (model != null)
            if (!model.connectStatus) {
                model.connectStatus = true;
            }
    }

    /**
     * Null-safe counterpart that clears the flag.
     */
    public static void resetModelListConnectState(BLEdeviceModel model) {
        if (model != null)
            if (model.connectStatus) {
                model.connectStatus = false;
            }

    }

    //给与注册标签，表示该设备为新连接|| 已连接的设备
    public static void setRegistTag(BLEdeviceModel model) {
        if (model != null)
            if (!model.isRegist) {
                model.isRegist = true;
            }
    }

    /**
     * Builds the copy through the constructor, so power, nickname, version and both flags are
     * reset from the device rather than copied. Only type, address, sequence, brand and url are
     * carried over, and the remaining fields, gatt included, keep constructor defaults. Because
     * new String(null) throws, url must be set before copying.
     */
    public BLEdeviceModel copyModel() {
        BLEdeviceModel model = new BLEdeviceModel(mBLEdDevice);
        model.type = new String(this.type);
        model.address = new String(this.address);
        model.sequence = new String(this.sequence);
        model.brand = new String(this.brand);
        model.url = new String(this.url);
        return model;
    }

    public static int formatImage(char iconname) {
        int img = imgdevice[0];
        // The character's numeric value picks the slot: '7' is 55, and 55 % 6 is 1, which gives
        // device_06. Every remainder from 0 to 5 has a case.
        switch (iconname % 6) {
            case 0x0:
                img = imgdevice[0];
                break;
            case 0x1:
                img = imgdevice[1];
                break;
            case 0x2:
                img = imgdevice[2];
                break;
            case 0x3:
                img = imgdevice[3];
                break;
            case 0x4:
                img = imgdevice[4];
                break;
            case 0x5:
                img = imgdevice[5];
                break;
        }
        return img;
    }

    /**
     * Maps the characters '0' to '9' and upper-case 'A' to 'F' to sixteen fixed nicknames. Any
     * other character, lower-case hex letters included, gets the default.
     */
    public static String formatName(char conname) {
        String nname;

        switch (conname) {
            case '0':
                nname = "R2D2";
                break;
            case '1':
                nname = "大白";
                break;
            case '2':
                nname = "C3P0";
                break;
            case '3':
                nname = "奥特曼";
                break;
            case '4':
                nname = "高达";
                break;
            case '5':
                nname = "伊娃";
                break;
            case '6':
                nname = "瓦力";
                break;
            case '7':
                nname = "美少女";
                break;
            case '8':
                nname = "娘口三三";
                break;
            case '9':
                nname = "龙猫";
                break;
            case 'A':
                nname = "HelloKitty";
                break;
            case 'B':
                nname = "蓝胖子";
                break;
            case 'C':
                nname = "比卡丘";
                break;
            case 'D':
                nname = "小可";
                break;
            case 'E':
                nname = "葫芦娃";
                break;
            case 'F':
                nname = "阿童木";
                break;
            default:
                nname = "甜甜圈";
                break;
        }
        return nname;
    }
}
