/*
 * Test activity that starts the tracking layer with a fixed game ID and an empty channel, then
 * wires one button to each tracking call: counting stored events, clearing the store, uploading,
 * registering an account, and recording billing, checkpoint, level, item and virtual-coin events.
 * The lifecycle callbacks forward to DalbevexAnalyze, so each resume stores a login event and each
 * pause stores a logout event. A signature string from SignTool is written into a text field when
 * the screen is created.
 */
package com.dalbevex.Analyze;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.vellalia.daybrook.qihu360.R;
import com.dalbevex.Analyze.api.STGAAccount;
import com.dalbevex.Analyze.api.STGABilling;
import com.dalbevex.Analyze.api.STGAItem;
import com.dalbevex.Analyze.api.STGAMission;
import com.dalbevex.Analyze.api.DalbevexAnalyze;
import com.dalbevex.Analyze.bean.NetMessage;
import com.dalbevex.Analyze.bean.events.BaseEvent;
import com.dalbevex.Analyze.bean.events.EventType;
import com.dalbevex.Analyze.manager.LogUtils;
import com.dalbevex.Analyze.manager.DalbevexDbManager;
import com.dalbevex.Analyze.manager.SignTool;

import java.util.List;

/**
 * Test screen that drives each tracking call from a button; every handler relies on
 * DalbevexAnalyze.init having run in onCreate first.
 */
public class MainActivity extends Activity {
	static int uid=11;
	List<EventType<BaseEvent>> eventTypes;
	 NetMessage<Object> successMessage;
	STGAAccount account;
    public MainActivity() {
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LogUtils.i("onCreate onCreate");
        // The empty channel ID leaves GlobalParams.DALBEVEX_CHANNEL at its earlier value, because
        // setChannelID ignores empty strings.
        DalbevexAnalyze.init(this, "xingji", "");
        
        Button queryButton=this.findViewById(com.dalbevex.redeem.sdk.R.string.app_name);
        Button clearButton=this.findViewById(R.string.g_class_name);
        
        Button uploadButton=this.findViewById(R.string.gc_billing_islow_version);
        Button registerButton=this.findViewById(R.string.gc_billing_title);
        
        Button billingButton=this.findViewById(R.string.gc_billing_title_2);
        Button checkpointBeginButton=this.findViewById(R.string.gc_billing_sending);
        Button checkpointCompletedButton=this.findViewById(R.string.gc_billing_info_sms_1);
        
        Button gradeButton=this.findViewById(R.string.gc_billing_info_sms_2);
        Button propButton=this.findViewById(R.string.gc_billing_info_sms_3);
        Button virtualCoinButton=this.findViewById(R.string.gc_billing_info_sms_4);
        // Placed after init, which passes the context to DalbevexDbManager.
        String signStr= SignTool.getSign(DalbevexDbManager.sContext);
      EditText signText=findViewById( R.string.gc_billing_is_no_sound);
        signText.setText(signStr);
        successMessage=new NetMessage<Object>();
        successMessage.resultcode="200";
        queryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DalbevexAnalyze.query();
			}
		});
        clearButton.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		DalbevexDbManager dbManager = DalbevexDbManager.getInstance();
        		dbManager.clearDB(); 	
        	}
        });
        
        uploadButton.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        // Uploads directly. The billing path, by contrast, uploads only after its own save
        // succeeds.
        DalbevexService.uploading2();
        	}
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		// setAccount returns the STGAAccount singleton, which exists only after init. The
        		// ID "23" goes into the shared User object, and later events read their uid from
        		// it.
        		account = STGAAccount.setAccount("23");
        		STGAAccount.setAccountName("玩家李小明");
        		// Takes the uid that was just set and passes gender code 2 and age 18. These
        		// values go only into the stored event, not into the User.
        		STGAAccount.onUserRegister(STGAAccount.getUserId(),"大陆服","北京",2,18);
        	}
        });
        billingButton.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		 // Amount 100. Because this save succeeds in the normal case, it also triggers an
        		 // upload right away.
        		 STGABilling.onBillingRequest( 100, "计费事件1111", "sdfdf");
        	}
        });
        checkpointBeginButton.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		// Begin only keeps the checkpoint in memory. Nothing is stored until the completed
        		// button is pressed.
        		STGAMission.onCheckpoinBegin( "第一关", "关卡类型3");
        	}
        });
        checkpointCompletedButton.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		// Without a prior begin this only logs, so two presses in a row store one event.
        		STGAMission.onCheckpoinCompleted("失败", "陷阱死亡");
        	}
        });
        gradeButton.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		      // Also sets the shared user's level to 10, which later events copy as
        		      // currentLevel.
        		      STGAAccount.onGradeEvent(10);
        	}
        });
        propButton.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		// One item bought, priced 6.
        		STGAItem.onPropEvent("道具名称：爆菊枪","类型：武器", STGAItem.TRADETYPE_BUY, 6, 1);
        	}
        });
        virtualCoinButton.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		  // 10 coins changed, 90 left.
        		  STGAItem.onUseVirtualCoinEvent(STGAItem.CHANGETYPE_SELL, 10, 90);
        	}
        });
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Stores a login event and, once per install, the device info.
    	DalbevexAnalyze.onResume();
    }
    @Override
    protected void onPause() {
    	super.onPause();
     // Stores a logout event whose play time is measured from the last onResume.
     DalbevexAnalyze.onPause();
    }
}
