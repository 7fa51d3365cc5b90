/*
 * Stored row for table VirtualCoinEvent, type 9; every numeric column is an Integer object, so
 * each may be null when not filled before saving.
 */
package com.dalbevex.Analyze.bean.events;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "VirtualCoinEvent")
public class VirtualCoinEvent extends BaseEvent{
		public VirtualCoinEvent() {
			type = 9;
		}
		
		@Column(name = "uid")
		public String uid;
		@Column(name = "coin")
		public Integer coin;
		@Column(name = "tradeTime")
		public String tradeTime;
		@Column(name = "currentLevel")
		public Integer currentLevel;
		@Column(name = "num")
		public Integer num;
		@Column(name = "changeType")
		public Integer changeType;
}
