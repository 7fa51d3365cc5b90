/*
 * Groups three non-static inner types; only Data has fields, two strings.
 */
package com.dalbevex.Analyze.bean;

public class ResultContent{
	public class Data{
		public String buyFive,buyFivePri;
	}
	
	public class DapanData{	}
	public class Gopicture{	}
	
	public Data data;
	public DapanData dapanData;
	public Gopicture gopicture;

}
