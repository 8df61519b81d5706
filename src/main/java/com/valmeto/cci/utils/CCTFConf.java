/*
 * Holds the settings of one test run on top of the three home paths kept by EnvConf: a base
 * directory, adapter info, the CTF model, a product name, a config property file path and a map
 * from each product to its pre/post executor. The folder getters build their paths from
 * baseDirPath on every call, so a later setBaseDirPath moves all of them at once.
 */
package com.valmeto.cci.utils;

import com.valmeto.cci.reginfo.AdapterInfo;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.product.PrePostProductExe;
import com.valmeto.ctf.product.Products;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CCTFConf extends EnvConf{
	private String adapterAttriFile;
	private String baseDirPath;
	private AdapterInfo adapInfo;
	private CTF ctfModel;
	/**
	 * Holds at most one executor per Products key. Adding again for the same key replaces the
	 * earlier executor, and asking for a product never added returns null.
	 */
	private Map<Products,PrePostProductExe> productPrePostExecutor = new HashMap<Products, PrePostProductExe>();
	private String configPropertyFile;
	private String product;
	public CCTFConf(String baseDirPath, String cci_home, String adp_home, String adp_tpl_home) {
		super(cci_home, adp_home, adp_tpl_home);
		this.baseDirPath = baseDirPath;
	}
	/**
	 * Chains to the four-argument constructor first, so the base path and the home paths are set
	 * before the adapter info.
	 */
	public CCTFConf(String baseDirPath, String cci_home, String adp_home, String adp_tpl_home,AdapterInfo adapInfo) {
		this(baseDirPath, cci_home, adp_home, adp_tpl_home);
		this.adapInfo = adapInfo;
	}
	public String getAdapterAttriFile() {
		return adapterAttriFile;
	}

	public void setAdapterAttriFile(String adapterAttriFile) {
		this.adapterAttriFile = adapterAttriFile;
	}
	public String getBaseDirPath() {
		return baseDirPath;
	}
	public String getTgtDir()
	{
		// With base "/run" on a Unix-like system this gives "/run/TgtFiles/". The trailing
		// separator lets callers append a file name directly, and nothing checks that the folder
		// exists.
		return baseDirPath+File.separator+"TgtFiles"+File.separator;
	}
	public String getBaseLineDir() {
		return baseDirPath+File.separator+"Baseline"+File.separator;
	}
	public String getConfigDir()
	{
		return baseDirPath+File.separator+"ConfigFiles"+File.separator;
	}
	public void setBaseDirPath(String baseDirPath) {
		this.baseDirPath = baseDirPath;
	}
	public String getmapObjectsDir() {
		return baseDirPath+File.separator+"MappingObjects"+File.separator;
	}
	public AdapterInfo getAdapInfo() {
		return adapInfo;
	}
	public void setAdapInfo(AdapterInfo adapInfo) {
		this.adapInfo = adapInfo;
	}
	public CTF getCtfModel() {
		return ctfModel;
	}
	public void setCtfModel(CTF ctfModel) {
		this.ctfModel = ctfModel;
	}

	public void addProductExecutor(Products prod, PrePostProductExe executor)
	{
		productPrePostExecutor.put(prod, executor);
	}
	public PrePostProductExe getProductExecutor(Products prod)
	{
		return productPrePostExecutor.get(prod);
	}
	public String getConfigPropertyFile()
	{
		return this.configPropertyFile;
	}
	public void setConfigPropertyFile(String file)
	{
		this.configPropertyFile = file;
	}
	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}
}
