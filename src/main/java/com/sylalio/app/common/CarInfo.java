/*
 * Car record with setters for every field and a getter for the brand only. MainApp.setCarInfo
 * stores it as JSON under sharestore_car, and getCarInfo parses it back from there when no copy is
 * held in memory.
 */
package com.sylalio.app.common;

public class CarInfo {
	
	private String brand;
	private String model;
	private String plateNumber;
	private String remark;
	private String vin;
	private String color;

	/**
	 * These are primitive ints, so any value never set reads as 0 rather than null.
	 */
	private int displacement;
	private int mileage;
	private int year;
	private int seats;

	public final String getBrand() {
		return brand;
	}
	public final void setSeats(int seats) {
		this.seats = seats;
	}
	public final void setBrand(String brand) {
		this.brand = brand;
	}
	public final void setYear(int year) {
		this.year = year;
	}
	public final void setModel(String model) {
		this.model = model;
	}
	public final void setMileage(int mileage) {
		this.mileage = mileage;
	}
	public final void setColor(String color) {
		this.color = color;
	}
	public final void setDisplacement(int displacement) {
		this.displacement = displacement;
	}
	
	public final void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
	public final void setVin(String vin) {
		this.vin = vin;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
}
