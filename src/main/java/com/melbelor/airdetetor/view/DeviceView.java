/*
 * Renders one device row with an avatar, a name, a battery gauge with percentage text and a
 * connect button, fed from either a DetectorModel or a BLEdeviceModel. A caller builds the view,
 * then calls createByDetectorModel or createByBLEmodel to copy the model's name, icon, battery
 * level and connection flag into the widgets, and registers the matching listener. onClick
 * forwards taps to that listener together with the stored model. setConnectStatus later moves the
 * button text and battery visibility through the connecting, connected, disconnecting and
 * disconnected states, and writes the connected flag back into the stored DetectorModel. On the
 * detector path, a Handler and a background Runnable re-enable the connect button two seconds
 * after each tap.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylevik.model.DetectorModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.BLEdeviceModel;

public class DeviceView extends RelativeLayout implements View.OnClickListener {
    private View view;
    private SimpleDraweeView circleImageView;
    private TextView tvnickName,tvdeviceStatu;
    private BatteryView batteryView;
    private TextView tvpower;
    Button btConnect;
    private Context context;//注意上下文传递时机
    /**
     * Status codes for setConnectStatus; any other value leaves the view unchanged.
     */
    public static final int CONNECT_STATUS_CONNECTING=1;
    public static final int CONNECT_STATUS_CONNECTED=2;
    public static final int CONNECT_STATUS_DISCONNECTING=3;
    public static final int CONNECT_STATUS_DISCONNECTIED=4;
    public static final int CONNECT_STATUS_DISCOVER_FAIL=5;

    /**
     * Only one model path drives clicks: onClick checks the detector model and its listener first,
     * so if both models are set the BLE listener is never called.
     */
    private DetectorModel detectorModel;
    private BLEdeviceModel blEdeviceModel;
    private OnDeviceDetectorListener onDeviceDetectorListener;
    private OnDeviceOperationListener onDeviceOperationListener;

    public DeviceView(Context context) {
        super(context);

        // Because attachToRoot is true, inflate returns this view itself as the root, so view is
        // this instance and findViewById searches the inflated children.
        view = LayoutInflater.from(context).inflate(R.layout.device_infomation, this, true);

        batteryView = (BatteryView) view.findViewById(R.id.battery);
        tvnickName= (TextView) view.findViewById(R.id.tv_nick_name);
        circleImageView= (SimpleDraweeView) view.findViewById(R.id.circle_imageview);
        tvpower= (TextView) view.findViewById(R.id.tv_battary_power);
        btConnect= (Button) view.findViewById(R.id.bt_connect);

        this.context=context;
        // This constructor starts the gauge at full battery and the attribute constructor starts
        // it at zero; createByDetectorModel and createByBLEmodel overwrite either value.
        setBatteryPower(100);

        // This constructor wires btConnect here, while the attribute constructor leaves that to
        // createByDetectorModel or createByBLEmodel, which set it in both branches.
        btConnect.setOnClickListener(this);
        tvnickName.setOnClickListener(this);
        circleImageView.setOnClickListener(this);

    }

    public DeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        view = LayoutInflater.from(context).inflate(R.layout.device_infomation, this, true);
        btConnect= (Button) view.findViewById(R.id.bt_connect);
        batteryView = (BatteryView) view.findViewById(R.id.battery);
        tvpower= (TextView) view.findViewById(R.id.tv_battary_power);
        setBatteryPower(0);
        view.setBackgroundColor(Color.WHITE);

        tvnickName= (TextView) view.findViewById(R.id.tv_nick_name);
        StringBuilder  sb=new StringBuilder();

        if(blEdeviceModel!=null&&blEdeviceModel.sequence.contains("MN"))
        {
            char file=blEdeviceModel.sequence.charAt(blEdeviceModel.sequence.length()-1);
            sb.append(BLEdeviceModel.formatImage(file));
                if (blEdeviceModel.history) {
                    sb.append("(\u8FDE\u8FC7)");
                }
                tvnickName.setText(sb.toString());

        }
        tvnickName.setOnClickListener(this);

        circleImageView= (SimpleDraweeView) view.findViewById(R.id.circle_imageview);
        circleImageView.setOnClickListener(this);
        if(tvdeviceStatu!=null)
            tvdeviceStatu.setText("未连接");
    }

    private final int MSG_TIMER =0;

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the view, so
     * handleMessage re-enables the button on that thread even though timer posts from a background
     * thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
           if (msg.what==MSG_TIMER) {
               btConnect.setClickable(true);
           }
        }
    };
    /**
     * Each connect tap runs this on a new Thread, and it only schedules MSG_TIMER 2000 ms ahead,
     * so btConnect becomes clickable again about two seconds after the tap.
     */
    Runnable timer=new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessageDelayed(MSG_TIMER,2000);
        }
    };
    public void setCircleImageView(String imageUrl) {
    }

    public void setTvnickName( String nickName) {
        // A null or empty name is ignored, so the name already shown stays.
        if(nickName!=null&&!nickName.equals(""))
        tvnickName.setText(nickName);
    }

    public void setBatteryPower(int power) {
        batteryView.setPower(power);
        // The label mirrors the gauge; for example, power 80 shows "电量80%".
        tvpower.setText("电量"+power+"%");
    }

    /**
     * Stores the model for onClick and setConnectStatus, then returns this so the call can chain
     * onto construction; detectorModel must be non-null because its fields are read at once.
     */
    public DeviceView createByDetectorModel(DetectorModel detectorModel){
        this.detectorModel=detectorModel;
        setTvnickName(detectorModel.displayName);
        circleImageView.setImageResource(detectorModel.iconIndex) ;
        setBatteryPower(detectorModel.level);

        // Here sleeping works as the connected flag. When true, the button shows 断开, the battery
        // is visible, and the name and avatar are clickable. When false, the button shows 连接, the
        // battery is hidden, and the name and avatar listeners are cleared so only the button
        // reacts.
        if(detectorModel.sleeping){
            btConnect.setText("断开");
            batteryView.setVisibility(VISIBLE);
            tvpower.setVisibility(VISIBLE);
            btConnect.setOnClickListener(this);
            tvnickName.setOnClickListener(this);
            circleImageView.setOnClickListener(this);
        }else{
            btConnect.setText("连接");
            batteryView.setVisibility(INVISIBLE);
            btConnect.setOnClickListener(this);
            tvpower.setVisibility(INVISIBLE);
            tvnickName.setOnClickListener(null);
            circleImageView.setOnClickListener(null);
        }


        setBatteryPower(detectorModel.level);

        return this;
    }

    public  DeviceView createByBLEmodel(BLEdeviceModel blEdeviceModel){
        Log.i("DeviceView","createByBLEmodel--------------------------");
        this.blEdeviceModel=blEdeviceModel;
        // sequence must have at least two characters: its second-to-last char picks the display
        // name through formatName, and its last char picks the avatar drawable through
        // formatImage.
        char name=blEdeviceModel.sequence.charAt(blEdeviceModel.sequence.length()-2);
        Log.i("11111", "name=" + name);
        Log.i("11111", "name=" + BLEdeviceModel.formatName(name));
        setTvnickName(BLEdeviceModel.formatName(name));
        char file=blEdeviceModel.sequence.charAt(blEdeviceModel.sequence.length()-1);

        circleImageView.setImageResource(BLEdeviceModel.formatImage(file));
        String[]nickNames=getResources().getStringArray(R.array.device_names);
        setBatteryPower(blEdeviceModel.power);

        // Uses the same connected and disconnected layouts as createByDetectorModel, driven by
        // connectStatus instead of sleeping.
        if(this.blEdeviceModel.connectStatus){
            btConnect.setText("断开");
            batteryView.setVisibility(VISIBLE);
            tvpower.setVisibility(VISIBLE);
            btConnect.setOnClickListener(this);
            tvnickName.setOnClickListener(this);
            circleImageView.setOnClickListener(this);
        }else{
            btConnect.setText("连接");
            batteryView.setVisibility(INVISIBLE);
            btConnect.setOnClickListener(this);
            tvpower.setVisibility(INVISIBLE);
            tvnickName.setOnClickListener(null);
            circleImageView.setOnClickListener(null);
        }
        setBatteryPower(blEdeviceModel.power);

        return this;

    }



    @Override
    public void onClick(View v) {
        int id=v.getId();

        // Clicks do nothing until a DetectorModel and a detector listener, or a BLEdeviceModel and
        // an operation listener, are both set.
        if(detectorModel!=null&&onDeviceDetectorListener!=null){
            switch (id){
                case R.id.bt_connect:
                    // Checking isClickable and then calling setClickable(false) drops repeat taps
                    // until the handler re-enables the button; the listener runs before the button
                    // is disabled.
                    if(btConnect.isClickable()){
                        new Thread(timer).start();
                        onDeviceDetectorListener.onConnectClicked(detectorModel);
                        btConnect.setClickable(false);
                    }
                    break;
                case R.id.circle_imageview:
                    onDeviceDetectorListener.onDeviceImageClicked(detectorModel);
                    break;
            }
        }else if(blEdeviceModel!=null&&onDeviceOperationListener!=null){
            // BLE taps are forwarded without the two-second guard; taps on the name view reach
            // onClick but match no case in either switch.
            switch (id){
                case R.id.bt_connect:
                    onDeviceOperationListener.onConnectClicked(blEdeviceModel);
                    break;
                case R.id.circle_imageview:
                    onDeviceOperationListener.onDeviceImageClicked(blEdeviceModel);
                    break;
            }
        }

    }

    /**
     * CONNECTED and DISCONNECTIED write detectorModel.sleeping, so they need createByDetectorModel
     * to have run first; the other codes touch only the button.
     */
    public void setConnectStatus(int status){
        switch (status) {
            case CONNECT_STATUS_CONNECTING:
                btConnect.setText("正在连接...");
                break;
            case CONNECT_STATUS_CONNECTED:
                detectorModel.sleeping=true;
                btConnect.setText("断开");
                batteryView.setVisibility(VISIBLE);
                tvpower.setVisibility(VISIBLE);
                break;
            // Disabling the button here blocks new taps while disconnecting, until the
            // DISCONNECTIED case makes it clickable again.
            case CONNECT_STATUS_DISCONNECTING:
                btConnect.setText("正在断开...");
                btConnect.setBackgroundResource(R.drawable.bt3);
                btConnect.setClickable(false);
                break;
            case CONNECT_STATUS_DISCONNECTIED:
                detectorModel.sleeping=false;
                btConnect.setText("连接");
                batteryView.setVisibility(INVISIBLE);
                tvpower.setVisibility(INVISIBLE);
                btConnect.setClickable(true);
                btConnect.setBackgroundResource(R.drawable.bt3);
                break;
            case CONNECT_STATUS_DISCOVER_FAIL:
                btConnect.setText("连接失败");
                break;
        }
    }

    /**
     * Callbacks for views built with createByDetectorModel; each one receives the model stored on
     * this view.
     */
    public interface OnDeviceDetectorListener{
        public void onConnectClicked(DetectorModel detectorModel);
        public void onDeviceImageClicked(DetectorModel detectorModel);
    }

    /**
     * Callbacks for views built with createByBLEmodel; each one receives the stored
     * BLEdeviceModel.
     */
    public interface OnDeviceOperationListener{
        public void onConnectClicked(BLEdeviceModel blEdeviceModel);
        public void onDeviceImageClicked(BLEdeviceModel blEdeviceModel);
    }

    public void setOnDetectorListener(OnDeviceDetectorListener onDeviceDetectorListener){
        this.onDeviceDetectorListener=onDeviceDetectorListener;
    }

    public void setOnOperationListener(OnDeviceOperationListener onDeviceOperationListener){
        this.onDeviceOperationListener=onDeviceOperationListener;
    }



}
