/*
 * Records item trades and virtual-coin changes. Each is stored as an event stamped with the shared
 * user's uid and level and the current formatted time, and saved through DalbevexDbManager.
 */
package com.dalbevex.Analyze.api;

import android.content.Context;

import com.dalbevex.Analyze.bean.events.PropEvent;
import com.dalbevex.Analyze.bean.events.VirtualCoinEvent;
import com.dalbevex.Analyze.manager.DalbevexDbManager;
import com.dalbevex.Analyze.manager.Utiles;

public class STGAItem{
	private static STGAItem  instance = null;
	/**
	 * Trade codes for PropEvent.tradeType: 1 means buy, 2 means use.
	 */
	public static final int TRADETYPE_BUY = 1;
	public static final int TRADETYPE_USE = 2;
	/**
	 * Change codes for VirtualCoinEvent.changeType: 1 means buy, 2 means sell. Values are stored
	 * as passed, with no range check.
	 */
	public static final int CHANGETYPE_BUY = 1;
	public static final int CHANGETYPE_SELL = 2;
    private STGAItem(){}
    
    private static STGAItem getInstance(){
        if(instance == null)
            instance = new STGAItem();
        
        return instance;
    }
    
    static void init(Context context){
    	 getInstance();
    }
	
	
	/**
	 * Unit price and count are stored separately; no total is computed.
	 */
	public static void onPropEvent(String propName,String propType,int tradeType,int price,int num){
		PropEvent  temp = new PropEvent();
		temp.uid = STGAAccount.getUser().getUid();
		temp.propName = propName;
		temp.propType=propType;
		temp.tradeType=tradeType;
		temp.price=price;
		temp.num=num;
		temp.payTime=Utiles.getCurrentTimeFormat();
		temp.currentLevel=STGAAccount.getUser().getLevel();
        DalbevexDbManager.getInstance().save(temp);
	}
	
	
	/**
	 * num is the amount changed and surplusCoin is the balance after the change, stored as coin.
	 */
	public static void onUseVirtualCoinEvent(int changeType, int num,int surplusCoin){
		VirtualCoinEvent  temp = new VirtualCoinEvent();
		temp.uid = STGAAccount.getUserId();
		temp.changeType=changeType;
		temp.tradeTime=Utiles.getCurrentTimeFormat();
		temp.num=num;
		temp.coin=surplusCoin;
		temp.currentLevel=STGAAccount.getUser().getLevel();
		DalbevexDbManager.getInstance().save(temp);
	}

}
