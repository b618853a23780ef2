/*
 * Gathers the fields of one publish (city and road, PM2.5 value, coordinates, picture path and
 * sequence) into a PublishDataModel and turns them into extras on an Intent aimed at the class
 * given to the constructor. The constructor must run first, since it creates the model and sets
 * the Intent target; the put methods then fill the model in any order before getCarryIntent copies
 * it. Separately, requestRedBagRain sends an asynchronous request whose result goes to the
 * callback set through the setter, and checkRedbagType reduces such a result to a type constant.
 */
package com.melbelor.airdetetor.utils;

import android.content.Context;
import android.content.Intent;

import com.melbelor.airdetetor.info.PublishDataModel;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.httpresult.HttpRedbagRequestResult;

import java.util.Map;

public class PublishDataManager
{
	private  Intent carryIntent = new Intent();
	private PublishDataModel dataModel;
	
	/**
	 * Copies the model into one Intent kept for the object's lifetime, so every call returns the
	 * same instance with its extras overwritten; the sequence stays in the model and is not
	 * copied.
	 */
	public Intent getCarryIntent()
	{
		carryIntent.putExtra("city", dataModel.getCity());
		carryIntent.putExtra("road", dataModel.getRoad());
		carryIntent.putExtra("pm2.5", dataModel.getPmValue());
		carryIntent.putExtra("latitude", dataModel.getLatitude());
		carryIntent.putExtra("longitude", dataModel.getLongitude());
		carryIntent.putExtra("imgpath", dataModel.getPicPath());
		return carryIntent;
	}
	
	public void putPmValue(int pm_value)
	{
		// Any negative reading is stored as -1, e.g. -7 becomes -1, while 0 and above pass through
		// unchanged.
		if (pm_value >=0 )
			dataModel.setPmValue(pm_value);
		else {
			dataModel.setPmValue(-1);
		}
	}
	
	public void putLocation(double longitude, double latitude)
	{
		dataModel.setLatitude(latitude);
		dataModel.setLongitude(longitude);
	}
	
	public void putCity(String city,String road)
	{
		dataModel.setCity(city);
		dataModel.setRoad(road);
	}
	
	public void putPicPath(String picPath)
	{
		// A null path is ignored, keeping any path set earlier.
		if (picPath!=null)
			dataModel.setPicPath(picPath);
	}
	
	public void putSequence(String sequence)
	{
		dataModel.setSequence(sequence);
	}
	
	public PublishDataManager(Context mContext,Class<?> classType)
	{
		carryIntent.setClass(mContext,classType);
		dataModel=new PublishDataModel();
	}
	
    public static final int REDBAG_TYPE_DEVICE =0;
    public static final int REDBAG_TYPE_EXTRA  =1;
    public static final int REDBAG_TYPE_RAIN  =2;
    public static final int REDBAG_TYPE_NULL =3;

    /**
     *  返回遇到红包数据类型
     * @return 没有任何红包时为REDBAG_TYPE_NULL，否则为REDBAG_TYPE_DEVICE
     */
    public int checkRedbagType(HttpRedbagRequestResult  mhttpRedbagRequestResult){
    	
    	int devive=mhttpRedbagRequestResult.getDevice();
    	int extra=mhttpRedbagRequestResult.getExtra();
    	int rain=mhttpRedbagRequestResult.getRain();
    	String info=mhttpRedbagRequestResult.getInfo();
    	HttpAaynClient.HttpLogInfor(info);
    	// Only NULL or DEVICE is ever returned: any non-zero count, e.g. device 0, extra 2, rain
    	// 0, yields REDBAG_TYPE_DEVICE.
    	if (devive==0 && extra==0 && rain==0)
		{
			return REDBAG_TYPE_NULL;
		} else {
			return REDBAG_TYPE_DEVICE;
		}
    }
    
    RequestRedBagRainHttpCallback requestRedBagRainHttpCallback;
	
	/**
	 * 获取红包雨
	 * @param latitude
	 * @param longitude
	 */
	public void requestRedBagRain(String latitude,String longitude)
	{
		UserRequest.requestRedBag(latitude, longitude, new OnMyResult()
		{
			
			@Override
			public void onResult(boolean success, String failInfo, Map<String, Object> map)
			{
				if (success)
				{
					HttpRedbagRequestResult mhttpRedbagRequestResult=(HttpRedbagRequestResult) map.get("data");
					
					// The callback field is read when the response arrives, so it may be set after
					// the request starts; with none set the result is dropped.
					if (requestRedBagRainHttpCallback!=null)
					{
						requestRedBagRainHttpCallback.onRequestRainSuccess(mhttpRedbagRequestResult);
					}
				} else {
					if (requestRedBagRainHttpCallback!=null)
					{
						requestRedBagRainHttpCallback.onRequestRainFail();						
					}					
				}
			}
		});
	}
	
	public void setRequestRedBagRainHttpCallback(RequestRedBagRainHttpCallback requestRedBagRainHttpCallback)
	{
		this.requestRedBagRainHttpCallback = requestRedBagRainHttpCallback;
	}


	/**
	 * 请求红包雨回调
	 *
	 */
	public interface RequestRedBagRainHttpCallback
	{
		public void onRequestRainSuccess(HttpRedbagRequestResult mhttpRedbagRequestResult);
		public void onRequestRainFail();
	}
}
