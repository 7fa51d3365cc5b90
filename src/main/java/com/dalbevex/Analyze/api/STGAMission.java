/*
 * Tracks one checkpoint run at a time in static state. Begin builds a CheckpointEvent and notes
 * the start time. Completed fills in the end time, duration, result and reason, saves the event
 * and clears the slot. Calls must come as begin then completed: a second begin replaces an unsaved
 * run, and completed without begin only logs.
 */
package com.dalbevex.Analyze.api;

import android.content.Context;

import com.dalbevex.Analyze.bean.events.CheckpointEvent;
import com.dalbevex.Analyze.manager.LogUtils;
import com.dalbevex.Analyze.manager.DalbevexDbManager;
import com.dalbevex.Analyze.manager.Utiles;

public class STGAMission {
	 private static CheckpointEvent checkpoinEvent;
     private static long checkpoinEventInTime; 
		private static STGAMission instance = null;
	    
	    private STGAMission(){}
	    
	    	    private static STGAMission getInstance(){
	        if(instance == null)
	        	instance = new STGAMission();
	        
	        return instance;
	    }
	    
	    static void init(Context context){
	    	 getInstance();
	    }
		
	public static void onCheckpoinBegin(String pointname,
			String pointType ) {
		// The nickname is taken from the shared user's name field.
		onCheckpoinBegin(pointname, pointType,
				STGAAccount.getUser().name);
	}
	public static void onCheckpoinBegin(String pointname, String pointType,
			String nickname) {
		checkpoinEvent = new CheckpointEvent();
		checkpoinEvent.uid=STGAAccount.getUser().getUid();
		checkpoinEvent.currentLevel= STGAAccount.getUser().getLevel();
		checkpoinEvent.pointname=pointname;
		checkpoinEvent.nickname=nickname;
		checkpoinEvent.pointType=pointType;
		checkpoinEvent.startTime=Utiles.getCurrentTimeFormat();
		// Raw start time, used for gameTime when the run completes.
		checkpoinEventInTime= Utiles.getCurrentTime();

	}
	/**
	 * 副本事件
	 * 
	 * @param result: 副本结果
	 * @param reason: 请保证命名规则绝对一致，否则会影响游戏分析功能
	 */
	public static void onCheckpoinCompleted( String result,
			String reason) {
		if(checkpoinEvent==null)
		 {
			LogUtils.i("null onCheckpoinBegin");
			return;
		}
		checkpoinEvent.outTime=Utiles.getCurrentTimeFormat();
		checkpoinEvent.gameTime=Utiles.getTimeDifferenceSeconds( checkpoinEventInTime);
		checkpoinEvent.result=result;
		checkpoinEvent.reason=reason;
        DalbevexDbManager.getInstance().save(checkpoinEvent);
		// Clearing the slot means each begun run is saved at most once.
		checkpoinEvent = null;

	}
	
}
