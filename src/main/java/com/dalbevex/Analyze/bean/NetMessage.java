/*
 * Envelope that DalbevexDbManager fills with a game id and grouped events; the constructor starts
 * eventsList empty, never null.
 */
package com.dalbevex.Analyze.bean;

import com.dalbevex.Analyze.bean.events.EventType;

import java.util.ArrayList;

public class NetMessage<T> {
	public String gameId;
	public T  resultContent;
	public String resultcode;
	public String reason;
	public ArrayList<EventType> eventsList;


	
	public NetMessage(){
		eventsList=new ArrayList<EventType>();
	}
	

}
