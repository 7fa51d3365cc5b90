/*
 * Stored row for table RegisterEvent, type 1; gender and age are primitive ints, so values not
 * filled before saving are written as 0 rather than null.
 */
package com.dalbevex.Analyze.bean.events;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "RegisterEvent")
public class RegisterEvent extends BaseEvent{
		public RegisterEvent() {
			type = 1;
		}
		@Column(name = "uid")
		public String uid;
		@Column(name = "registerTime")
		public String registerTime;
		@Column(name = "gender")
		public int gender;
		@Column(name = "age")
		public int age;
		@Column(name = "area")
		public String area;
		@Column(name = "server")
		public String server;
}
