/*
 * Keeps three home directory paths given at construction, each with its own getter and setter and
 * no checks on the values. CCTFConf extends it with the settings of a single run.
 */
package com.valmeto.cci.utils;

public class EnvConf {
private String cci_home;
private String adp_home;
private String adp_tpl_home;


public EnvConf(String cci_home, String adp_home, String adp_tpl_home) {
	this.cci_home = cci_home;
	this.adp_home = adp_home;
	this.adp_tpl_home = adp_tpl_home;
}
public String getCci_home() {
	return cci_home;
}
public void setCci_home(String cci_home) {
	this.cci_home = cci_home;
}
public String getAdp_home() {
	return adp_home;
}
public void setAdp_home(String adp_home) {
	this.adp_home = adp_home;
}
public String getAdp_tpl_home() {
	return adp_tpl_home;
}
public void setAdp_tpl_home(String adp_tpl_home) {
	this.adp_tpl_home = adp_tpl_home;
}

}
