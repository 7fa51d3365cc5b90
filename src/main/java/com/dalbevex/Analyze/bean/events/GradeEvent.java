/*
 * Stored row for table GradeEvent with upgrade time, retainTime and current level; its constructor
 * sets type 7.
 */
package com.dalbevex.Analyze.bean.events;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "GradeEvent")
public class GradeEvent extends BaseEvent{
		public GradeEvent() {
			type = 7;
		}
		
		@Column(name = "uid")
		public String uid;
		@Column(name = "upgradeTime")
		public String upgradeTime;
		@Column(name = "retainTime")
		public Integer retainTime;		
		@Column(name = "currentLevel")
		public Integer currentLevel;
}
