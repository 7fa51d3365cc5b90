/*
 * Records billing requests. onBillingRequest copies the shared user's uid and level into a
 * BillingEvent and stores it. When the save reports success, it calls DalbevexService.uploading2
 * at once, so billing data goes out without waiting for another trigger.
 */
package com.dalbevex.Analyze.api;

import android.content.Context;

import com.dalbevex.Analyze.DalbevexService;
import com.dalbevex.Analyze.bean.events.BillingEvent;
import com.dalbevex.Analyze.manager.DalbevexDbManager;
import com.dalbevex.Analyze.manager.Utiles;

public class STGABilling {
	
	private static STGABilling  instance = null;
    static Context sContext;
    private STGABilling(){}
    
    private static STGABilling getInstance(){
        if(instance == null)
            instance = new STGABilling();
        
        return instance;
    }
    
    static void init(Context context){
    	sContext = context;
    	getInstance();
    }
    /**
	 * 功能描述: <br>
	 * 请求计费事件
	 * @param money
	 * @param event
	 * @param payMethod
	 */
	public static void onBillingRequest(int money,String event,String payMethod) {
        BillingEvent temp = new BillingEvent();
        if(STGAAccount.getUser()!=null)
        temp.uid = STGAAccount.getUser().getUid();
        else 
        	temp.uid="";
        temp.payTime=Utiles.getCurrentTimeFormat();
        temp.money=money;
        temp.event=event;
        temp.payMethod=payMethod;
        temp.currentLevel=STGAAccount.getUser().getLevel();
        // Upload runs only when the save reports success. A failed save leaves nothing new to
        // send.
        boolean isSave= DalbevexDbManager.getInstance().save(temp);
        if(isSave) DalbevexService.uploading2();
	}
    
}
