/*
 * Stored row for table LogoutEvent, type 3; gameTime is a primitive long, so an unset value is
 * stored as 0.
 */
package com.dalbevex.Analyze.bean.events;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "LogoutEvent")
public class LogoutEvent extends BaseEvent{
		public LogoutEvent() {
			type = 3;
		}
		
		@Column(name = "uid")
		public String uid;
		@Column(name = "outTime")
		public String outTime;
		@Column(name = "gameTime")
		public long gameTime;
		@Column(name = "deviceType")
		public String deviceType;
}
