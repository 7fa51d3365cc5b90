/*
 * Stored row for table BillingEvent, with type 4 set in the constructor; money is a primitive int,
 * so an unset amount is saved as 0 rather than null.
 */
package com.dalbevex.Analyze.bean.events;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BillingEvent")
public class BillingEvent extends BaseEvent{
		public BillingEvent() {
			type = 4;
		}
		
		@Column(name = "uid")
		public String uid;
		@Column(name = "event")
		public String event;
		@Column(name = "currentLevel")
		public Integer currentLevel;
		@Column(name = "payTime")
		public String payTime;
		@Column(name = "money")
		public int money;
		@Column(name = "payMethod")
		public String payMethod;
}
