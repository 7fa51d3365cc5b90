/*
 * Stored row for table LoginEvent, type 2; it has a primitive level that defaults to 0 and a
 * separate Integer currentLevel that may be null.
 */
package com.dalbevex.Analyze.bean.events;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "LoginEvent")
public class LoginEvent extends BaseEvent{
	public LoginEvent() {
		type = 2;
	}
	
	@Column(name = "uid")
	public String uid;
	@Column(name = "inTime")
	public String inTime;
	@Column(name = "level")
	public int level;
	@Column(name = "deviceType")
	public String deviceType;
	@Column(name = "currentLevel")
	public Integer currentLevel;
}
