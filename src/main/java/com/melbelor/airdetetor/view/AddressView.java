/*
 * Compound layout that inflates an address layout into itself and fills its province, city, region
 * and street text views through one setter each.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class AddressView extends LinearLayout {

    Spinner spinner_address;
    Context context;
    View root;
    TextView provence,city,region,street;
    String[]  addresslist;
    public AddressView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so lookups through root search
        // the inflated children.
        root=inflater.inflate(R.layout.address_view_layout,this,true);
        spinner_address= (Spinner)root.findViewById(R.id.spinner_address);
        provence=(TextView)root.findViewById(R.id.provence);
        city=(TextView)root.findViewById(R.id.city);
        region=(TextView)root.findViewById(R.id.region);
        street=(TextView)root.findViewById(R.id.street);
    }
    public void setCity(String str) {
        // Null or empty input is ignored, keeping whatever text the view already shows; the other
        // three setters follow the same rule.
        if(str==null||str.equals("")){
            return;
        }
        city.setText(str);
    }
    public void setProvence(String str) {
        if(str==null||str.equals("")){
            return;
        }
        provence.setText(str);
    }
    public void setregion(String str) {
        if(str==null||str.equals("")){
            return;
        }
        region.setText(str);
    }
    public void setStreet(String str) {
        if(str==null||str.equals("")){
            return;
        }
        street.setText(str);
    }
}
