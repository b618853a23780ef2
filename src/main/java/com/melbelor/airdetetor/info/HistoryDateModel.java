/*
 * Accumulates integer readings for one history record, keeping their sum and count to give an
 * integer average, next to public location, time and device strings.
 */
package com.melbelor.airdetetor.info;

import android.util.Log;

public class HistoryDateModel {
    public String beginTime;
    public String finishTime;
    public String loaction;
    public String sequence;
    public String city;
    public String road;
    public String district;
    public String deviceIdentify;
    public String username;


    public int dateLengh=0;
    public int averageValue=0;
    public long valueSum=0;
    public long timemillis=0;
    public double latitude;
    public double longitude;

    public boolean hasLocation = false;

    public boolean canBePublish = true;
    public HistoryDateModel(){
        loaction="";
        sequence="";
        city="";
        road="";
        district="";
    }
    int prevalue=0;
    /**
     * Adds value to the long sum and increments the count; readings 10, 20 and 31 give sum 61 and
     * length 3.
     */
    public void addDate(int value){
        if(value>prevalue){
            int max=value-prevalue;
        }else{
            int max = prevalue-value;
        }

        prevalue=value;
        valueSum = valueSum + (long)value;
        dateLengh++;
        Log.i("Historymanager","addDate sum="+valueSum+"  lengh="+dateLengh);
    }
    public int getAverageValue(){
        // Integer division truncates, so that example averages 20; with no readings, the cached
        // averageValue, initially 0, is returned.
        if(dateLengh!=0)
            averageValue=(int)(valueSum/(dateLengh));
        return averageValue;
    }
}
