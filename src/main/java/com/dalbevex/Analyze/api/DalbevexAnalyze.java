/*
 * Entry point that wires up the analytics layer. init records the context, game ID and channel,
 * sets up the xUtils HTTP library with hostname checks passed to the platform default verifier,
 * opens the event database, reads the device ID, starts DalbevexService and hands the context to
 * the four STGA trackers. onResume and onPause turn the activity lifecycle into login and logout
 * events. query reads every stored event group and shows the counts in a toast. An instance method
 * can also request network location updates and toast the geocoded country and locality.
 */
package com.dalbevex.Analyze.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalbevex.Analyze.DalbevexService;
import com.dalbevex.Analyze.bean.events.BaseEvent;
import com.dalbevex.Analyze.bean.events.EventType;
import com.dalbevex.Analyze.manager.GlobalParams;
import com.dalbevex.Analyze.manager.LogUtils;
import com.dalbevex.Analyze.manager.DalbevexDbManager;
import com.dalbevex.Analyze.manager.Utiles;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.xutils.x;

public class DalbevexAnalyze {
	private static DalbevexAnalyze instance = null;
	private static Context sContext;
   /**
    * Created when the class loads, so it binds to the looper of the loading thread. The
    * no-argument Handler constructor throws if that thread has no looper.
    */
   static    Handler handler=new Handler();
	private DalbevexAnalyze() {
	}

	private static DalbevexAnalyze getInstance() {
		if (instance == null)
			instance = new DalbevexAnalyze();

		return instance;
	}

	/**
	 * A null or empty channel leaves the previous GlobalParams value unchanged.
	 */
	public static void setChannelID(String channelID) {
		if (!TextUtils.isEmpty(channelID))
			GlobalParams.DALBEVEX_CHANNEL = channelID;
	}
	 public static void init(Context context, String gameID) {
	        init(context, gameID, "");
	    }
	 
	/**
	 * Order matters: the database and device ID are set up before the trackers, whose event
	 * methods save through DalbevexDbManager and read the stored contexts.
	 */
	public static void init(Context context, String gameID, String channelID) {
		sContext = context;
		GlobalParams.DALBEVEX_GAME_ID = gameID;
		DalbevexAnalyze.setChannelID(channelID);
		getInstance();
		// The application context is cast to Application because xUtils init takes an Application.
		x.Ext.init((Application) context.getApplicationContext());
		// Passes each check to HttpsURLConnection's default verifier, so xUtils requests get the
		// platform's standard hostname matching.
		x.Ext.setDefaultHostnameVerifier(new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
			}
		});
		DalbevexDbManager.init(context);
		// The result is discarded here. STGAAccount calls this again each time it builds an event.
		Utiles.getDeviceId(context);

		 Intent intent = new Intent(context, DalbevexService.class); 
	        context.startService(intent); 
		STGAAccount.init(context);
	        	        
            STGABilling.init(context);
            STGAItem.init(context);
            STGAMission.init(context);
            LogUtils.i("init DalbevexAnalyze");
	}
 
 
	 /**
	  * The login event is saved first. saveDeviceInfo then stores device data only if its
	  * preference flag is not yet set.
	  */
	 public static void  onResume(){
	    	STGAAccount.onLoginEvent();
	    	STGAAccount.saveDeviceInfo();
	    }
	    public static void  onPause(){
	    	STGAAccount.onLogOutEvent();
	    }
	
	/**
	 * Shows the number of stored events per type. Needs init first, since the toast uses sContext.
	 */
	public static void query(){
		List<EventType<BaseEvent>>  eventTypes;
	    DalbevexDbManager  dbManager=DalbevexDbManager.getInstance();
    	// Each returned group adds one line. For example, a type holding 3 events appends
    	// "type:<type>  num:3".
    	eventTypes= dbManager.findAll();
    	StringBuffer sb = new StringBuffer("");
    	for (EventType<BaseEvent> eventType : eventTypes) 
    	{
    		sb.append("\n"+"type:"+eventType.type+"  num:"+eventType.eventList.size()); 
		}
    	Toast.makeText(sContext, "结果:"+sb, Toast.LENGTH_LONG).show(); 
    	
	}
	
	
	 /**
	  * Needs sContext from init. It reads the network provider's last known fix at once, then asks
	  * for updates no more often than every 60000 ms or 10 m of movement.
	  */
	 public void  startLocationUpdates(){
		  LocationManager locationManager=(LocationManager)sContext.getSystemService(Context.LOCATION_SERVICE);  
	         
	//Criteria是查询条件
	Criteria criteria = new Criteria();  
	criteria.setAccuracy(Criteria.ACCURACY_FINE);  // 设置定位精度   
	criteria.setAltitudeRequired(false);  // 设置是否需要海拔信息  
	criteria.setBearingRequired(false);  // 设置是否需要方位信息  
	criteria.setCostAllowed(true);  // 是否允许付费
	criteria.setPowerRequirement(Criteria.POWER_LOW); // 电源要求 
	        
	String provider = LocationManager.NETWORK_PROVIDER;  

	Location location = locationManager.getLastKnownLocation(provider);  // 通过该提供者获得设备的位置信息  
	 updateWithNewLocation(location);             

	                locationManager.requestLocationUpdates(provider, 60000, 10f, locationListener);  
	 
	    }
	 private final LocationListener locationListener = new LocationListener() {  
		    public void onLocationChanged(Location location) {  
		           
		    	updateWithNewLocation(location);  
		    }  
		  
		    public void onProviderDisabled(String provider) {  
		    	// A disabled provider passes null, which updateWithNewLocation ignores.
		    	updateWithNewLocation(null);  
		    }  
		  
		    public void onProviderEnabled(String provider) {  }  
		  
		    public void onStatusChanged(String provider, int status,  
		            Bundle extras) {  
		    }  
		};  
		  
		/**
		 * Geocodes the fix to at most one address and toasts its country name and locality
		 * separated by ';'. A null location, an IOException from the geocoder or an empty result
		 * shows nothing.
		 */
		private void updateWithNewLocation(Location location) {  
			
		if(location!=null){
			List<android.location.Address> addList=null;
			Geocoder  ge=new Geocoder(sContext);
			try {
				double lat=location.getLatitude();
				double lng=location.getLongitude();
				addList=ge.getFromLocation(lat,lng,1);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(addList!=null&&addList.size()>0){
				 for(int i=0;i<addList.size();i++){
			            android.location.Address ad=addList.get(i);
			            String  latLongString="";
			            latLongString+="\n";
			            latLongString+=ad.getCountryName()+";";
			            latLongString+=ad.getLocality();
			            Toast.makeText(sContext, latLongString, Toast.LENGTH_SHORT).show();
			        }
			}
		     
		}
		 
		 }
}
