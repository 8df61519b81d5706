/*
 * Supplies the CCI service's product-level parameters from the CTF configuration. getProductParam
 * requires the CCIService block and a usable service entry, then copies the block's params into a
 * fresh Params. Any failure is logged as a warning, and a possibly empty Params is returned
 * instead of an exception.
 */
package com.valmeto.ctf.product.cciservice.impl;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.models.Service;
import com.valmeto.ctf.product.PrePostProductExe;

public class CCIServicePrePostExec extends PrePostProductExe {
    /**
     * A missing CCIService block throws a checked exception, which getProductParam turns into a
     * warning.
     */
    private CTF.Products.CCIService getServiceConf() throws Exception {
        CCTFConf utils = CCTFUtils.getConf();
        CTF.Products.CCIService cctfConfig = utils.getCtfModel().getProducts().getCCIService();
        if (cctfConfig == null) {
            throw new Exception("Missing CCIService configuration in CTF Config file.");
        }
        return cctfConfig;
    }

    /**
     * Unlike the other selectors, this loop has no break, so the last default-flagged entry wins.
     * For [A, B(default), C(default)] it returns C. The pod URL is checked only on the chosen
     * entry.
     */
    private Service getService(CTF.Products.CCIService service) throws Exception {
        Service ms = null;
        if (service.getService() != null && service.getService().size() > 0) {
            ms = service.getService().get(0);
            for (Service s: service.getService()) {
                if (s.isDefault() != null && s.isDefault()) {
                   ms = s; 
                }
            }
                if (ms.getPodURL() == null) {
                    throw new Exception("Missing CCIService [Base URL] configuration in CTF Config file.");
                }
        } else  {
            throw new Exception("Missing Service entry in CTF Config file CCIService block.");
        }
            return ms;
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
        try {
                CTF.Products.CCIService service = getServiceConf();
                // The returned service is discarded. This call only makes a missing service entry
                // or pod URL stop the copy below.
                getService(service);
                if (service.getParams() != null && service.getParams().getParam() != null) {
                    pa.getParam().addAll(service.getParams().getParam());
                }

        } catch (Exception e)
        {
                // When an exception occurs, pa is still returned. It is empty, because the copy
                // comes after both checks.
                CCTFUtils.logger.warn("Exception while returning individual product paramters"
                     + e.getMessage());
        }
        return pa;

    }

}
