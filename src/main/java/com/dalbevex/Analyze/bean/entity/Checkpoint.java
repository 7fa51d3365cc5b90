/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.dalbevex.Analyze.bean.entity;

public class Checkpoint {

}
