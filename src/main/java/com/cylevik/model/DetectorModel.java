/*
 * Wraps one discovered Bluetooth device with its last known readings and UI state. It derives a
 * display name and an avatar drawable from the last character of the device name. The constructor
 * reads address and name from the device once, so later changes to name do not update displayName,
 * iconIndex or rawName.
 */
package com.cylevik.model;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import com.melbelor.airdetetor.R;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DetectorModel {
	public BluetoothDevice device;
	public String name, address, serial, firmwareVersion = "2.21";
	/**
	 * Readings are kept as strings; both start as "0", and setBattery replaces bvReading with the
	 * decimal text of its argument.
	 */
	public String displayName, remark, pmReading="0", bvReading=0+"";
	public boolean connected = false ,charging=false;
	public int iconIndex, level = 100;
	public boolean sleeping = false ;
	public boolean stateChanged = false;


	public String rawName;
	
	/**
	 * Six drawables, one for each remainder iconForChar can produce.
	 */
	private int[] iconResIds = new int[]{
	    R.drawable.head0
		,R.drawable.head1
		,R.drawable.head2
		,R.drawable.head3
	    ,R.drawable.head4
	    ,R.drawable.head5
		};


	
	/**
	 * obj must be non-null, because its address and name are read right away.
	 */
	public DetectorModel(BluetoothDevice obj) {
		super();
		device = obj;
		this.address = obj.getAddress();
		this.name = obj.getName();
		this.displayName = displayNameFor(this.name);
		this.iconIndex = iconForName(this.name);


		this.rawName = this.name;
	}
	
	public String getName() {
		return this.name;
	}
	public int iconForName(String name) {
		int result = iconResIds[0];
		// A null or empty name falls back to the first drawable.
		if(name == null || name.equals(""))
			return result;
		char lastChar = name.charAt(name.length()-1);
		return iconForChar(lastChar);
	}
	
	 public int iconForChar(char lastChar){
		 int result = iconResIds[0];
		 // The char code modulo 6 picks the drawable: 'A' is 65 and 65 % 6 = 5, giving head5; '0'
		 // is 48, giving head0.
		 switch(lastChar % 6) {
			case 0:
				result = iconResIds[0];
				break;
			case 1:
				result = iconResIds[1];
				break;
			case 2:
				result = iconResIds[2];
				break;
			case 3:
				result = iconResIds[3];
				break;case 4:
				result = iconResIds[4];
				break;case 5:
				result = iconResIds[5];
				break;
			}
		 return result;
	 }
	public String displayNameFor(String name) {
		if(name == null || name.equals(""))
			return displayNameFor("0");
		char lastChar = name.charAt(name.length()-1);

		return nameForChar(lastChar);

	}
	public String nameForChar(char c) {
		String result = "甜甜圈";
		
		// Only the digits and uppercase A to F have their own names; any other last character,
		// lowercase hex letters included, keeps the default set above.
		switch(c) {
			case '0':
				result =  "R2D2";
				break;
			case '1':
				result =  "大白";
				break;
			case '2':
				result =  "C3P0";
				break;
			case '3':
				result =  "奥特曼";
				break;
			case '4':
				result =  "高达";
				break;
			case '5':
				result =  "伊娃";
				break;
			case '6':
				result =  "瓦力";
				break;
			case '7':
				result =  "美少女";
				break;
			case '8':
				result =  "娘口三三";
				break;
			case '9':
				result =  "龙猫";
				break;
			case 'A':
				result =  "HelloKitty";
				break;
			case 'B':
				result =  "蓝胖子";
				break;
			case 'C':
				result =  "比卡丘";
				break;
			case 'D':
				result =  "小可";
				break;
			case 'E':
				result =  "葫芦娃";
				break;
			case 'F':
				result =  "阿童木";
				break;
			
		}
		return result;
	}
	public BluetoothDevice  getDevice(){
		return device;
	}

	public String getRemark() {
		return this.remark;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getRawName() {
		return this.rawName;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSleeping(boolean sleep) {
		this.sleeping = sleep;
	}

	public String getMac() {
		return this.address;
	}

	public void setBattery(int battery) {
		this.bvReading = battery + "";
	}

	public void setStateChanged(boolean stateChanged) {
		this.stateChanged = stateChanged;
	}
}
