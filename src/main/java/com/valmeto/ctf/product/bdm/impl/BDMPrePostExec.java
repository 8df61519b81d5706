/*
 * Reads the BDM section of the CTF configuration and returns its parameters as the product
 * parameters. Before copying them, it resolves the domain and its DIS and MRS services, so missing
 * or incomplete domain or service settings abort the call with a RuntimeException. init and deinit
 * do nothing.
 */
package com.valmeto.ctf.product.bdm.impl;

import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Domain;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.models.ServiceType;
import com.valmeto.ctf.product.PrePostProductExe;

public class BDMPrePostExec extends PrePostProductExe {
	
	
	/**
	 * Picks the first domain flagged default, or else the first configured domain. A missing or
	 * empty list throws, and so does a chosen domain without a non-blank HostPort.
	 */
	private Domain getDomain()  throws Exception {
		
	CTF ctfModel = CCTFUtils.getConf().getCtfModel(); 	
 	CTF.Products.BDM bdm = ctfModel.getProducts().getBDM();
 		
 		Domain d = null;
 			if (bdm.getDomain() != null && bdm.getDomain().size() > 0) {
 				d = bdm.getDomain().get(0); // get first domain by default
 		
 					for (Domain dd : bdm.getDomain()) { // check domain with default attribute specified
 						if (dd.isDefault() != null && dd.isDefault()) {
 		
 							d = dd;
 							break;
 						}
 					}
 		
 				}

 
 		if (d == null)
 			throw new Exception("No Domain info found. [domain] is missing or empty.");
 
 		if (d.getHostPort() == null || d.getHostPort().trim().isEmpty())
 			throw new RuntimeException("[HostPort] is missing or empty.");
 
 		return d;
 	}

	/**
	 * Returns the first service of the requested type that is flagged default, else the first
	 * service of that type. Example: asking for DIS from [MRS, DIS, DIS default] gives the third,
	 * and from [MRS, DIS] the second. No service of the type, or no services at all, throws
	 * RuntimeException.
	 */
	private Domain.Service getService(Domain d,  ServiceType st) {

		if (d.getService() != null && d.getService().size() > 0) {
			Domain.Service service = null;
			Domain.Service firstService = null;

			for (Domain.Service s : d.getService()) {
				if(firstService == null)
				{
					if (s.getType() == st) firstService = s;
				}
				
				if (s.isDefault() != null && s.isDefault() && s.getType() == st) {
					service = s;
					break;
				}
			}

			if(service == null)  service = firstService;
			
			if (service == null)
				throw new RuntimeException("Missing [" + st + "] Service Information.");

			return service;
		}
		else
			throw new RuntimeException("Missing Service config.");
	}

	private CTF.Products.BDM getBDMParams() {

		CTF ctfModel = CCTFUtils.getConf().getCtfModel();
		CTF.Products.BDM bdm = ctfModel.getProducts().getBDM();
		if (bdm == null) {
			throw new RuntimeException("BDM Details are missing");
		}
		return bdm;
	}

	@Override
	public void init() throws Exception {

	}

	@Override
	public void deinit() throws Exception {

	}


	@Override
	public Params getProductParam() {
		   Params pa = new Params();
		    
	    try 
	    {
		    CTF.Products.BDM bdmParams  = getBDMParams();
		        	        	        
		    Domain.Service serviceDis = getService(getDomain(),  ServiceType.DIS);
		    Domain.Service serviceMRS = getService(getDomain(),  ServiceType.MRS);
		    
		    Domain dom = getDomain();
		   
		    if (bdmParams.getParams() != null && bdmParams.getParams().getParam() != null
					&&  !bdmParams.getParams().getParam().isEmpty()) {
		    	
		        pa.getParam().addAll( bdmParams.getParams().getParam());
		        
			}      	
	      }		    
	    catch(Exception e)
	    {
	    	// Exceptions from the lookups are logged and rethrown unchecked, keeping the original
	    	// as the cause.
	    	CCTFUtils.logger.warn("Exception while returning individual product paramters" + e.getMessage());
	    	throw new RuntimeException(e.getMessage(), e);
	    }
		return pa;
	}

	
}
