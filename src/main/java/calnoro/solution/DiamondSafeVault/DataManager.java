package calnoro.solution.DiamondSafeVault;

import java.util.ArrayList;

/**
 * What APIManager loads, kept in static fields for the screens that show it.
 */
public class DataManager {

	/**
	 * The service's base URL, ending in "/": the stand-in service on this machine, unless the
	 * system property service.url names another.
	 */
	public static String url=System.getProperty("service.url", "http://localhost:8085/");
	public static String status="";
	public static String message="";
	public static String aboutus="";
	public static ArrayList<BranchPojo> branchlist=new ArrayList<BranchPojo>();
	public static ArrayList<LockerPojo> lockerlist=new ArrayList<LockerPojo>();
	public static int position;
}
