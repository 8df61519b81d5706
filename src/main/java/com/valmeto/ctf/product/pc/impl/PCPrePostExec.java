/*
 * Supplies the PC product's common parameters after checking its configuration. The domain and
 * service lookups read the PC section of the shared configuration model from CCTFUtils on each
 * call, so getProductParam must run after that configuration is loaded. getProductParam first
 * requires an IS service and a PC_REPO service on the selected domain and a non-blank host port,
 * and only then copies the configured parameter list. init and deinit do nothing.
 */
package com.valmeto.ctf.product.pc.impl;

import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Domain;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.models.ServiceType;
import com.valmeto.ctf.product.PrePostProductExe;

public class PCPrePostExec extends PrePostProductExe {

    /**
	 * @return the default PC domain, or the first one if none is marked default
	 * @throws Exception if no domain is configured
	 */
	private Domain getDomain() throws  Exception{
		CTF ctfModel = CCTFUtils.getConf().getCtfModel();
		Domain domain = null;

		com.valmeto.ctf.models.CTF.Products.PC ps = ctfModel.getProducts().getPC();
		if (ps.getDomain() != null && ps.getDomain().size() > 0) {
			
			//get the default if one is present
			domain = ps.getDomain().get(0);
			for (Domain d : ps.getDomain()) {
				if (d.isDefault() != null && d.isDefault()) {
					domain = d;
					break;
				}
			}
		}
		if (domain == null){
			throw new Exception("No Domain info found. [domain] is missing or empty.");
		}
		
		// A host port made only of spaces counts as missing.
		if (domain.getHostPort() == null || domain.getHostPort().trim().isEmpty() ) {
			throw new RuntimeException("[HostPort] is missing or empty.");
		}
		return domain;
	}

	private Domain.Service getService(Domain domain, ServiceType serviceType) {

		Domain.Service service = null;
		if (domain.getService() != null && domain.getService().size() > 0) {

			//get the default if one is present
			Domain.Service defualtService = null;

			// Example: asked for IS with services [A:IS, B:PC_REPO default, C:IS default], the
			// loop takes A first, ignores B's default flag because its type differs, then takes C
			// and stops, so C is returned.
			for (Domain.Service s : domain.getService()) {
				if(service == null && s.getType() == serviceType){
					service = s;
				}

				if (s.isDefault() != null && s.isDefault()) {
					if (s.getType() == serviceType) {
						defualtService = s;
						break;
					}
				}
			}
			if (defualtService != null) {
				service = defualtService;
			}

			if (service == null) {
				throw new RuntimeException("Missing ["+serviceType+"] Service Information.");
			}

		} else {
			throw new RuntimeException("Missing Service config.");
		}

		return service;

	}
	private com.valmeto.ctf.models.CTF.Products.PC getPCParams(){

		CTF ctfModel = CCTFUtils.getConf().getCtfModel();

		com.valmeto.ctf.models.CTF.Products.PC ps = ctfModel.getProducts().getPC();
		if (ps == null) {
			throw new RuntimeException("PC Details are missing");
		}
		return ps;
	}

	@Override
	public void init() throws Exception {
	}

   @Override
	public void deinit() throws Exception {
	}

	@Override
	public Params getProductParam() {

		Params productParams = new Params();

		try{
			com.valmeto.ctf.models.CTF.Products.PC ps = getPCParams();
			//validate service domain and hostname
			getService(getDomain(), ServiceType.IS);
			getService(getDomain(), ServiceType.PC_REPO);
			getDomain();

			//load common params
			if (ps.getParams() != null && ps.getParams().getParam() != null  && !ps.getParams().getParam().isEmpty()) {
				productParams.getParam().addAll(ps.getParams().getParam());
			}

		}catch(Exception e){
			CCTFUtils.logger.warn("Exception while returning individual product paramters" + e.getMessage());
		}
		return productParams;
	}

}
