/*
 * A plain holder for the player's profile. Only uid and level have getters, since those are the
 * values read back. name is a public field, while server, gender and age can only be written here.
 */
package com.dalbevex.Analyze.bean.entity;

/**
 * The current player, whose id and level are stamped on account, billing, item and mission
 * events.
 */
public class User {
	private String uid;
	public String name;
	private int level;
	private String server;
	private int gender;
	private int age;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
