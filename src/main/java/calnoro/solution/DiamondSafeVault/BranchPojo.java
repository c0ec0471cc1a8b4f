/*
 * Holds one branch's details as eight String fields, filled one by one through setters while a
 * reply is read, then read back through getters by the screens that show branches.
 */
package calnoro.solution.DiamondSafeVault;

/**
 * One branch, as APIManager.getAllBranch reads it.
 */
public class BranchPojo {

	/**
	 * These fields are package-private and null until set, so a getter for a field the reply never
	 * filled returns null.
	 */
	String id,name,address,phone,otherinfo,email,time,photo;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getOtherinfo() {
		return otherinfo;
	}
	public void setOtherinfo(String otherinfo) {
		this.otherinfo = otherinfo;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
