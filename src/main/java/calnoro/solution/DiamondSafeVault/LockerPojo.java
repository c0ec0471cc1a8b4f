/*
 * Holds one locker type's name and charges as seven String fields, set one by one while a branch's
 * locker list is read, then shown row by row through the getters.
 */
package calnoro.solution.DiamondSafeVault;

/**
 * One locker type of a branch, as APIManager.getlockersbybranchid reads it.
 */
public class LockerPojo {

	/**
	 * Every value stays text, as it arrived, so a service tax of "18%" keeps its sign; each field
	 * is null until its setter runs.
	 */
	String type,fixrate,registrationfee,annualrent,deposite,security,servicetax;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getFixrate() {
		return fixrate;
	}
	public void setFixrate(String fixrate) {
		this.fixrate = fixrate;
	}
	public String getRegistrationfee() {
		return registrationfee;
	}
	public void setRegistrationfee(String registrationfee) {
		this.registrationfee = registrationfee;
	}
	public String getAnnualrent() {
		return annualrent;
	}
	public void setAnnualrent(String annualrent) {
		this.annualrent = annualrent;
	}
	public void setDeposite(String deposite) {
		this.deposite = deposite;
	}
	public String getSecurity() {
		return security;
	}
	public void setSecurity(String security) {
		this.security = security;
	}
	public String getServicetax() {
		return servicetax;
	}
	public void setServicetax(String servicetax) {
		this.servicetax = servicetax;
	}
}
