/*
 * Stored row for table PropEvent with type 8; currentLevel is a primitive int defaulting to 0,
 * while num, price and tradeType are Integer columns that stay null unless filled before saving.
 */
package com.dalbevex.Analyze.bean.events;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "PropEvent")
public class PropEvent extends BaseEvent{
		public PropEvent() {
			type = 8;
		}
		
		@Column(name = "uid")
		public String uid;
		@Column(name = "payTime")
		public String payTime;
		@Column(name = "currentLevel")
		public int currentLevel;
		@Column(name = "propName")
		public String propName;
		@Column(name = "propType")
		public String propType;
		@Column(name = "num")
		public Integer num;
		@Column(name = "price")
		public Integer price;

		@Column(name = "tradeType")
		public Integer tradeType;
}
