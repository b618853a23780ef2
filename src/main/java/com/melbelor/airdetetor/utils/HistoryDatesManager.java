/*
 * Keeps two lists in SharedPreferences: JSON history date records in the "datelist" file, read
 * back newest first, and connected device names or addresses in the "HISTORYDEVICE" file. Each
 * list is stored as numbered string keys plus a count key, so reads walk the keys by index. The
 * static device-history methods reach the context through the singleton, so getInstance must run
 * before any of them.
 */
package com.melbelor.airdetetor.utils;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melbelor.airdetetor.info.HistoryDateModel;

import java.util.ArrayList;

public class HistoryDatesManager {

    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;
    private static HistoryDatesManager instance;
    private Context context;

    public HistoryDatesManager(Context context) {
        this.context=context;
    }
    /**
     * Keeps the first context it receives; later calls return that same instance whatever context
     * they pass.
     */
    public static HistoryDatesManager getInstance(Context context){
        if(instance == null){
            instance =new HistoryDatesManager(context);
       }
            return instance;
        }
     public ArrayList getFromSP(){
        ArrayList array=new ArrayList();
        //SharedPreferences 创建对象，datelist是文件的名称 ，MODE_PRIVATE是指文件只能被本应用访问
        sp =context.getSharedPreferences("datelist", Context.MODE_PRIVATE);
        editor = sp.edit();
        Gson gson =new Gson();
        int id = sp.getInt("id",0);
        // The stored id is one past the last written key, so with id 4 the loop reads keys 3, 2,
        // 1; an id of 0 or 1 gives an empty list.
        if(id!=0){
            id-=1;
        }
        for(int i=id;i>0; i--){
            array.add(gson.fromJson(sp.getString(""+i,""), HistoryDateModel.class));
        }
         return array;
    }

    private static String[] getConnectHistoryList() {
        SharedPreferences sp = instance.context.getSharedPreferences("HISTORYDEVICE",
                Context.MODE_PRIVATE);
        sp.edit();
        // Entries sit under keys "0" to length-1, and an absent key leaves a null slot.
        int lenght = sp.getInt("lenght", 0);
        String[] the = new String[lenght];
        for (int i = 0; i < lenght; i++) {
            the[i] = sp.getString("" + i, null);
        }
        return the;
    }
    public static void saveConnectedHistory(String address) {
        SharedPreferences sp = instance.context.getSharedPreferences("HISTORYDEVICE",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String[] history = getConnectHistoryList();
        for (String item : history) {
            if (item != null && item.equals(address)) {
                if (item.equals("")) {

                } else
                    return;
            }
        }
        // Appends at the next free index and bumps the count, e.g. with three stored entries the
        // address goes under key "3" and the count becomes 4.
        editor.putString("" + history.length, address);
        editor.putInt("lenght", history.length + 1);
        editor.commit();
    }
    public static boolean checkHistory(String name) {
        boolean isin = false;
        if (name != null) {
            String[] history = getConnectHistoryList();
            for (String item : history) {
                if (name.equals(item)) {
                    isin = true;
                    return isin;
                }
            }
            return isin;
        } else
            return isin;
    }
    public static void saveConnectedHistory(BluetoothGatt gatt) {
        // Records the device name rather than its hardware address; devices without a name are
        // skipped.
        String name = gatt.getDevice().getName();
        if (name == null) {
            return;
        }
        saveConnectedHistory(name);
    }
        }
