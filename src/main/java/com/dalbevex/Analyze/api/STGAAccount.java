/*
 * Holds the current player in one static User and turns account actions into stored events. The
 * setters write to that User. The event methods copy its uid and level into register, login,
 * logout, grade or device events and save them through DalbevexDbManager. init must run first,
 * because events read the device ID and shared preferences through the stored context.
 * onLoginEvent records the start time that onLogOutEvent uses for play time, and level-up timing
 * is kept in shared preferences across runs.
 */
package com.dalbevex.Analyze.api;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dalbevex.Analyze.bean.entity.User;
import com.dalbevex.Analyze.bean.events.DeviceEvent;
import com.dalbevex.Analyze.bean.events.GradeEvent;
import com.dalbevex.Analyze.bean.events.LoginEvent;
import com.dalbevex.Analyze.bean.events.LogoutEvent;
import com.dalbevex.Analyze.bean.events.RegisterEvent;
import com.dalbevex.Analyze.manager.OperatorUtils;
import com.dalbevex.Analyze.manager.GlobalParams;
import com.dalbevex.Analyze.manager.SharedPreferencesUtils;
import com.dalbevex.Analyze.manager.DalbevexDbManager;
import com.dalbevex.Analyze.manager.Utiles;

public class STGAAccount {
	private static Context sContext;
	/**
	 * Time value from Utiles.getCurrentTime at the last login. It stays at the default 0 until
	 * onLoginEvent runs.
	 */
	static long inTime;
	public static enum Gender{
		MALE,FEMALE,UNKNOWN
	}
	
	
	public static enum AccountType{
		/**
		 * 匿名账号
		 */
		ANONYMOUS,
		/**
		 * 注册用户
		 */
		REGISTERED
	}
	
	private static STGAAccount instance = null;
	/**
	 * Shared by every tracker class. It is created eagerly and never reassigned, so getUser never
	 * returns null.
	 */
	private static User user = new User();

    private STGAAccount(){}
    
    private static STGAAccount getInstance(){
        if(instance == null)
            instance = new STGAAccount();
        
        return instance;
    }
    
    static void init(Context c){
    	sContext = c;
    	getInstance();
    }
	/**
	 * 设置用户ID
	 * 
	 * @param userId
	 */
	static public STGAAccount setAccount(String userId) {
		// Returns the singleton, which is still null if init has not run.
		user.setUid(userId);
		return instance;
	}
	public static String getUserId(){
		return user.getUid();
	}
	/**
	 * 设置用户类型
	 * 
	 * @param type
	 */

	private final void setAccountType(AccountType type) {

	}
	/**
	 * 设置用户名称
	 * 
	 * @param name
	 */
	static public void setAccountName(String name) {
		user.setName(name);
	}

	/**
	 * 设置游戏等级
	 * 
	 * @param level
	 */
	static public void setLevel(int level) {
		user.setLevel(level);
	}
	

	
	/**
	 * 设置游戏服务器
	 * 
	 * @param gameServer
	 * @Descripion:用来标识用户绑定在哪个服务器上<br>
	 */
	 
	final public void setGameServer(String gameServer) {
		user.setServer(gameServer);
	}
	
	/**
	 * 设置用户性别
	 * 
	 * @param gender
	 */
	final public void setGender(Gender gender) {
        // Maps the enum to codes 1, 2 and 3 on the User. A null gender throws NullPointerException
        // from the switch.
        switch (gender) {
            case MALE:
                setGender(1);
                break;
            case FEMALE:
                setGender(2);
                break;
            case UNKNOWN:
                setGender(3);
                break;
            default:
                break;
        }
    
	}
	public static void onGradeEvent( int currentLevel ){
		GradeEvent event= new GradeEvent();
		event.uid=getUserId();
		event.currentLevel=currentLevel;
		event.upgradeTime=Utiles.getCurrentTimeFormat();
		// Updates the shared user's level, so later events carry it.
		setLevel(currentLevel);
		// Stored time of the previous level-up. The default 0 means there was none, so the first
		// grade event gets a retainTime of 0.
		long lastLevelTime= SharedPreferencesUtils.getLong(sContext, GlobalParams.SP_KEY_CURRENTLEVEL, 0);
		if(lastLevelTime!=0)
		   event.retainTime=Utiles.getTimeDifferenceSeconds(lastLevelTime);
		else
		 event.retainTime=0;
		// Saved after retainTime is computed, so the next grade event measures the time spent at
		// this level.
		SharedPreferencesUtils.saveLong(sContext, GlobalParams.SP_KEY_CURRENTLEVEL, Utiles.getCurrentTime());
		DalbevexDbManager.getInstance().save(event);
	}
	
	public static void setGender(int gender) {
		user.setGender(gender);
	}

	public static void setAge(int age) {
		user.setAge(age);
	}
    

	/**
	 * 用户注册事件
	 */
	public static void onUserRegister(String uid,String server,String area,int gender,int age) {
Log.i("Testi", "onUserRegister");

        RegisterEvent  temp = new RegisterEvent();
	
        temp.uid = uid;
        temp.server= server;
        temp.channel= GlobalParams.DALBEVEX_CHANNEL;
        temp.area=area;
        temp.gender= gender;
        temp.age=age;
        temp.deviceId = Utiles.getDeviceId(sContext);
        temp.registerTime = Utiles.getCurrentTimeFormat();
        
      
        DalbevexDbManager.getInstance().save(temp);
	}
	
	
	public static void onLoginEvent(){
        LoginEvent temp = new LoginEvent();
        temp.uid = getUserId();
        temp.inTime=Utiles.getCurrentTimeFormat();
        temp.deviceId = Utiles.getDeviceId(sContext);
        temp.deviceType=Utiles.DEVICE_TYPE;
        temp.currentLevel=user.getLevel();
        // Kept as a raw time so that onLogOutEvent can compute the play-time difference.
        inTime=Utiles.getCurrentTime();
        DalbevexDbManager.getInstance().save(temp);
	}
	public static void onLogOutEvent(){
        LogoutEvent temp = new LogoutEvent();
        temp.uid = getUserId();
        temp.outTime=Utiles.getCurrentTimeFormat();
        // Seconds since inTime was last set by onLoginEvent.
        temp.gameTime=Utiles.getTimeDifferenceSeconds( inTime);
        temp.deviceId = Utiles.getDeviceId(sContext);
        temp.deviceType=Utiles.DEVICE_TYPE;
        DalbevexDbManager.getInstance().save(temp);
	}
	public static void  saveDeviceInfo(){
		// Stored once per install. The flag is set only when the save reports success, so a failed
		// save is retried on the next onResume.
		if(!SharedPreferencesUtils.getBoolean(sContext, GlobalParams.SP_KEY_ISDEVICEINFO, false)){
		DeviceEvent  event = new DeviceEvent();
		event.model=Build.MODEL;
		DisplayMetrics dm = sContext.getResources().getDisplayMetrics();
		// Width times height in pixels, for example "1080*1920".
		event.resolution=dm.widthPixels+"*"+dm.heightPixels;
		event.system=Build.VERSION.RELEASE;
		event.networking="";
		// The operator is stored as its enum ordinal in string form.
		event.operator=OperatorUtils.getOperator(sContext).ordinal()+"";
		event.eventTime=Utiles.getCurrentTimeFormat();
		event.channel=GlobalParams.DALBEVEX_CHANNEL;
		 boolean isSave= DalbevexDbManager.getInstance().save(event);
		 if(isSave) SharedPreferencesUtils.saveBoolean(sContext, GlobalParams.SP_KEY_ISDEVICEINFO, true);
		}
	}
	

 
 public static User getUser(){
	 return user;
 }


}
