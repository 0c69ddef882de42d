/*
 * User profile that MainApp caches and stores as JSON, both as the current user and in the login
 * history list.
 */
package com.sylalio.app.common;

/**
 * 用户信息
 * 
 */
public class UserInfo {
	private String userCode;
	private String userName;
	private String realName;
	private String department;
	private String phone;
	private String email;
	private String avatarUrl;
	private String title;
	private String role;
	/**
	 * Boxed, so an absent score stays null rather than 0.
	 */
	private Double score;
	private String orgCode;
	private String company;
	private String cityName;
	
	private String remark;

	public final String getUserName() {
		return userName;
	}

	public final void setScore(Double score) {
		this.score = score;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getRole() {
		return role;
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	public final String getCityName() {
		return cityName;
	}

	public final void setDepartment(String department) {
		this.department = department;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setRole(String role) {
		this.role = role;
	}
	/**
	 * Equality depends only on userName, so logout's contains check treats two records with the
	 * same userName but different other fields as one entry and adds no duplicate to the history.
	 */
	@Override
	public boolean equals(Object o){
		UserInfo other=(UserInfo)o;
		return userName.equals(other.userName);
	}

	public final String getTitle() {
		return title;
	}

	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public final String getRealName() {
		return realName;
	}

	public final void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Hashes userName alone, matching equals, so equal records share a hash in hash-based
	 * collections.
	 */
	@Override
	public int hashCode() {
		return userName.hashCode();
	}

	public final Double getScore() {
		return score;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public final void setRealName(String realName) {
		this.realName = realName;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}
}
