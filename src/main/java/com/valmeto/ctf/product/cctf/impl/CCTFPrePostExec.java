/*
 * Pre/post hook for the CCTF product that checks the CCTF section exists in the loaded CTF
 * configuration. init throws when that section is missing, and deinit does nothing.
 * getProductParam returns that section's params, or logs a warning and returns null.
 */
package com.valmeto.ctf.product.cctf.impl;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.PrePostProductExe;

public class CCTFPrePostExec extends PrePostProductExe {

	private CTF.Products.CCTF getCCTFConf() throws Exception {
		CCTFConf utils = CCTFUtils.getConf();
		CTF.Products.CCTF cctfConfig = utils.getCtfModel().getProducts().getCCTF();
		if (cctfConfig == null) {
			throw new Exception("Missing CCTF configuration in CTF Config file.");
		}
		return cctfConfig;
	}

	@Override
	public void init() throws Exception {
		getCCTFConf();

	}

	@Override
	public void deinit() throws Exception {
	}

	@Override
	public Params getProductParam() {

		try { 
			CTF.Products.CCTF cctf = getCCTFConf();
			return cctf.getParams();
		} catch (Exception e) {
			CCTFUtils.logger.warn("Exception while returning individual product paramters" + e.getMessage());
		}
		return null;
	}

}
