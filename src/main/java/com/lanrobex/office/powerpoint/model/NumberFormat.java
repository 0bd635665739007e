/*
 * Holds the settings for a named number format with plain getters and setters. Type, pattern and
 * positive format start with defaults. The range starts at zero, and the negative format, null
 * format and condition are unset until assigned; no setter validates its input.
 */
package com.lanrobex.office.powerpoint.model;

import org.checkerframework.checker.nullness.qual.Nullable;

public class NumberFormat {
	private String formatType = "decimal";
	private String pattern = "0";
	/**
	 * Both bounds default to 0.0, and nothing enforces minValue <= maxValue.
	 */
	private double minValue;
	private double maxValue;
	private String positiveFormat = "+ve";
	/**
	 * Stays null, along with nullFormat and condition, until its setter is called.
	 */
	private String negativeFormat;
	private String nullFormat;
	private Condition condition;
	/**
	 * Marked nullable even though the constructor always assigns it; the constructor accepts null
	 * here.
	 */
	private @Nullable String name;
	private String title;

	public NumberFormat(String inName, String inTitle) {
		name = inName;
		title = inTitle;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String inName) {
		name = inName;
	}

	public String getTitle() {
		return title;
	}
	
	public void setTitle(String inTitle) {
		title = inTitle;
	}
	
	public String getFormatType() {
		return formatType;
	}
	public void setFormatType(String formatType) {
		this.formatType = formatType;
	}
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public double getMinValue() {
		return minValue;
	}
	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}
	public double getMaxValue() {
		return maxValue;
	}
	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}
	public String getPositiveFormat() {
		return positiveFormat;
	}
	public void setPositiveFormat(String positiveFormat) {
		this.positiveFormat = positiveFormat;
	}
	public String getNegativeFormat() {
		return negativeFormat;
	}
	public void setNegativeFormat(String negativeFormat) {
		this.negativeFormat = negativeFormat;
	}
	public String getNullFormat() {
		return nullFormat;
	}
	public void setNullFormat(String nullFormat) {
		this.nullFormat = nullFormat;
	}
	public Condition getCondition() {
		return condition;
	}
	public void setCondition(Condition condition) {
		this.condition = condition;
	}
}
